/*
 * Turns Unipay result callbacks into YulePayCallback calls for UnipayManager. The item is looked
 * up from the last three characters of the returned pay code, using the CHINA_UNICOM pay-code
 * type.
 */
package com.pay.unicom;

import android.util.Log;

import com.rensabex.YuleJni;
import com.pay.YulePayCallback;
import com.unicom.dcLoader.Utils;
import com.garmerio.YuleConstant;

public class PayResultListener implements Utils.UnipayPayResultListener {

	private YulePayCallback payCallback;


	public YulePayCallback getPayCallback() {
		return payCallback;
	}


	public void setPayCallback(YulePayCallback payCallback) {
		this.payCallback = payCallback;
	}
	
	/**
	 * paycode:商品计费点编码，取其后三位查找道具
	 * flag :9、15视为支付成功；2、3、6视为支付失败
	 */
	@Override
	public void PayResult(String paycode, int flag, String desc) {
		Log.i("Yule", "paycode:" + paycode + "  flag:" + flag + " desc:"
				+ desc);
		try {
			// For example, "90123012" becomes "012". A code shorter than three characters throws
			// here and is logged, so no callback runs.
			String unicomPayCode = paycode.substring(paycode.length()-3);
			String itemId = YuleJni.getItemId(unicomPayCode, YuleConstant.Telecom_Type.CHINA_UNICOM.payCodeType);
			float f =  YuleJni.getValue(itemId) / 100.0f;
			// Flags other than 9, 15, 2, 3 and 6 call no callback, so YulePayManager.isPaying is
			// left as it was.
			if (flag == 9) {
				payCallback.processPaySuccessful(itemId);
			}
			if (flag == 15) {
				payCallback.processPaySuccessful(itemId);
			} else if (flag == 2) {
				payCallback.processPayFail(itemId);
			} else if (flag == 3) {
				payCallback.processPayFail(itemId);
			} else if (flag == 6) {
				payCallback.processPayFail(itemId);
			}
		} catch (Exception e) {
			// Exceptions thrown by the callbacks are also caught and logged here.
			Log.e("Yule", e.getMessage(), e);
		}
	}
}
