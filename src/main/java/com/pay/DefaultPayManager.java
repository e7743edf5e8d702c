/*
 * Pay manager that grants every purchase at once: buyItem reports success synchronously, which
 * also clears YulePayManager.isPaying.
 */
package com.pay;

import android.content.Context;

/**
 * 默认的付费管理<br>
 * 此类将默认为应用全部为免费
 *
 */
public class DefaultPayManager extends YulePayManager {

	@Override
	public void buyItem(final String itemId,YulePayCallback payCallback) {
		payCallback.processPaySuccessful(itemId);
	}

	@Override
	public void init(Context context) {
	}

}
