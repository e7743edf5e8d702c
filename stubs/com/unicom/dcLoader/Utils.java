package com.unicom.dcLoader;

import android.content.Context;

/**
 * Stand-in for the Unicom billing SDK, not the billing service: every payment answers unpaid
 * (flag 2), unless a test sets the flag with setFlag.
 */
public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String desc);
	}

	private static Utils instance;

	private static int flag = 2;

	public static Utils getInstances() {
		if (null == instance) {
			instance = new Utils();
		}
		return instance;
	}

	/** For tests only: the flag every later payment answers with. */
	public static void setFlag(int payFlag) {
		flag = payFlag;
	}

	public void initSDK(Context context, int mode) {
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		// Answers synchronously; the real SDK answers after its payment screen.
		listener.PayResult(payCode, flag, flag == 9 || flag == 15 ? "paid" : "not paid");
	}
}
