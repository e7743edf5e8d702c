/*
 * Payment manager over the Utils singleton. init starts that SDK and creates one shared
 * PayResultListener. buyItem converts the item ID to a CHINA_UNICOM pay code and starts payment
 * with the listener carrying the caller's callback.
 */
package com.pay.unicom;

import android.content.Context;
import android.util.Log;

import com.rensabex.YuleJni;
import com.pay.YulePayCallback;
import com.pay.YulePayManager;
import com.unicom.dcLoader.Utils;
import com.garmerio.YuleConstant;

/**
 * 联通支付方式
 *
 */
public class UnipayManager extends YulePayManager {

	private PayResultListener listener;
	private Context context;

	@Override
	public void init(Context context) {
		this.context = context;
		listener = new PayResultListener();
		try {
			// An SDK init failure is only logged; buyItem can still be called afterwards.
			Utils.getInstances().initSDK(context, 0);
			Log.i("Yule", "init sdk ok");
		} catch (Exception e) {
			Log.e("Yule", "", e);
		}
	}

	@Override
	public void buyItem(String itemId, YulePayCallback payCallback) {
		String payCode = YuleJni.getPayCode(itemId,
				YuleConstant.Telecom_Type.CHINA_UNICOM.payCodeType);
		// The callback is set before pay so the listener reports to this purchase.
		listener.setPayCallback(payCallback);
		Log.i("Yule", "payCode : " + payCode + " itemId :" + itemId);
		Utils.getInstances().pay(context, payCode, listener);
	}

}
