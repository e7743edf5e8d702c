/*
 * Payment manager over the Purchase singleton. init registers the app ID and key from YuleJni
 * together with one shared IAPListener. buyItem converts the item ID to a CHINA_MOBILE pay code
 * and places an order whose result reaches the caller's callback through that listener. init must
 * run before buyItem, because buyItem uses the fields that init sets.
 */
package com.pay.mm;

import android.content.Context;
import android.util.Log;

import com.rensabex.YuleJni;
import com.pay.YulePayCallback;
import com.pay.YulePayManager;
import com.garmerio.Config;
import com.garmerio.Yule;
import com.garmerio.YuleConstant;

import mm.purchasesdk.Purchase;

/**
 *
 * 移动的付费方式
 *
 */
public class MMPayManager extends YulePayManager {
	private Purchase purchase;
	private IAPListener mListener;
	private Context context;

	@Override
	public void init(Context context) {
		mListener = new IAPListener();
		this.context = context;
		try {
			purchase = Purchase.getInstance();
			String appId = YuleJni.getAppId();
			String appKey = YuleJni.getAppKey();
			// Yule.isFocusNet selects which overloads are used here and in buyItem: the extra
			// setAppInfo argument 1, or the order call with quantity 1 and the app name.
			if (Yule.isFocusNet) {
				purchase.setAppInfo(appId, appKey);
			} else {
				purchase.setAppInfo(appId, appKey, 1);
			}
			purchase.init(context, mListener);
			Log.i("Yule", "appId : " + appId);
		} catch (Exception e) {
			// Failures are only logged, so purchase may stay null.
			Log.e("Yule", "", e);
		}

	}

	/**
	 * 购买
	 * 
	 * @param itemId
	 * @param payCallback
	 */
	@Override
	public void buyItem(String itemId, YulePayCallback payCallback) {
		String payCode = YuleJni.getPayCode(itemId,
				YuleConstant.Telecom_Type.CHINA_MOBILE.payCodeType);
		// The callback is set before ordering, so that the listener's result goes to this
		// purchase.
		mListener.setPayCallback(payCallback);
		Log.i("Yule", "buy itemId : " + payCode);
		if (Yule.isFocusNet) {
			purchase.order(context, payCode, 1, Config.getInstance().getAppName(), false, mListener);
		} else {
			purchase.order(context, payCode, mListener);
		}
	}

}
