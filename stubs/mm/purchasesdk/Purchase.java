package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the MM billing SDK, not the billing service: init always succeeds and every order
 * answers unpaid, unless a test sets the billing code with setBillingCode.
 */
public class Purchase {

	private static final int INIT_OK = 100;

	private static final int NOT_PAID = 401;

	private static Purchase instance;

	private static int billingCode = NOT_PAID;

	private static long orderCount = 0;

	public static Purchase getInstance() {
		if (null == instance) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: the code every later order answers with. */
	public static void setBillingCode(int code) {
		billingCode = code;
	}

	public static String getReason(int code) {
		return code == NOT_PAID ? "not paid" : "code " + code;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, int count, String tradeId, boolean needUI,
			OnPurchaseListener listener) {
		// Count, trade id and needUI are ignored here; one item is ordered.
		order(context, payCode, listener);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Paycode", payCode);
		map.put("OrderId", String.valueOf(++orderCount));
		listener.onBillingFinish(billingCode, map);
	}
}
