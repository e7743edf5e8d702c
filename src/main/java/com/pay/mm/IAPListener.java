/*
 * Receives the purchase SDK's results for MMPayManager. onInitFinish marks payment as ready, and
 * onBillingFinish maps the returned pay code back to an item ID and sends success or failure to
 * the YulePayCallback that was set last. Because that callback field is shared, each buy must set
 * it before ordering, and a second order started before the first finishes replaces it.
 */
package com.pay.mm;

import android.util.Log;

import com.rensabex.YuleJni;
import com.pay.YulePayCallback;
import com.pay.YulePayManager;
import com.garmerio.YuleConstant;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private YulePayCallback payCallback;

	public YulePayCallback getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(YulePayCallback payCallback) {
		this.payCallback = payCallback;
	}

	public void onAfterApply() {

	}

	public void onAfterDownload() {

	}

	public void onBeforeApply() {

	}

	public void onBeforeDownload() {

	}

	public void onInitFinish(int code) {
		// Only code 100 sets isPayInit; any other code is logged and the flag stays unchanged.
		if (code == 100) {
			YulePayManager.isPayInit = true;
		}
		Log.d("Yule", "init finish, status code = " + code);
	}

	public void onQueryFinish(int code, HashMap map) {

	}

	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		Log.d("Yule", result);
	}

	/**
	 * 订购回调
	 */
	public void onBillingFinish(int code, HashMap map) {
		Log.d("Yule", "billing finish, status code = " + code + " map: " + map);
		String result = "订购结果：订购成功";
		String paycode = (String) map.get("Paycode");
		String orderID = (String) map.get("OrderId");
		// The pay code is converted using the CHINA_MOBILE pay-code type, the same type
		// MMPayManager used to produce it.
		String itemId = YuleJni.getItemId(paycode,
				YuleConstant.Telecom_Type.CHINA_MOBILE.payCodeType);
		Log.d("Yule", "itemId  : " + itemId +" orderID : "+orderID);
		
		if (code == 102 || code == 104 || code == 1001) {
			// 102、104、1001均视为订购成功
			if (map != null) {
				payCallback.processPaySuccessful(itemId);
			}

		} else {
			// Any other code reports failure, and the SDK's reason text is logged.
			result = "订购结果：" + Purchase.getReason(code);
			payCallback.processPayFail(itemId);
		}
		Log.d("Yule", result);
	}

}
