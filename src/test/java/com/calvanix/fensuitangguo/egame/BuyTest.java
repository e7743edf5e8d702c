/*
 * Buys items through EliminateCandy.buy and Yule.pay on a started game, then runs the main looper
 * so the delayed purchase completes. Each outcome is checked either in the engine's log or in a
 * Result callback. The outcomes come from static settings, the billing code in Purchase and the
 * flag in Utils, so each test runs with the defaults unless it changes them. Those settings
 * outlive a test, which is why @After restores them. The last two tests call IAPListener and
 * PayResultListener directly to pin down which codes count as paid.
 */
package com.calvanix.fensuitangguo.egame;

import static com.calvanix.fensuitangguo.egame.EliminateCandyStartTest.logged;
import static com.calvanix.fensuitangguo.egame.EliminateCandyStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garmerio.Yule;
import com.pay.DefaultPayManager;
import com.pay.YulePayCallback;
import com.pay.YulePayManager;
import com.pay.mm.IAPListener;
import com.pay.unicom.PayResultListener;
import com.pay.unicom.UnipayManager;
import com.unicom.dcLoader.Utils;

import java.time.Duration;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {

	/**
	 * Records the item id of the last success or failure; a field left null means that callback
	 * never ran.
	 */
	static class Result extends YulePayCallback {
		String paid;
		String failed;

		@Override
		protected void onPaySuccessful(String itemId) {
			paid = itemId;
		}

		@Override
		protected void onPayFail(String itemId) {
			failed = itemId;
		}
	}

	@Before
	public void noPurchaseRunning() {
		// Static state survives between tests, so a purchase left marked as running must not cause
		// this test's first buy to be dropped.
		YulePayManager.isPaying = false;
	}

	@After
	public void billingUnpaid() {
		// Restores the unpaid defaults, Purchase code 401 and Utils flag 2, so a test that set a
		// paid code does not leak it into the next test.
		Purchase.setBillingCode(401);
		Utils.setFlag(2);
	}

	/** Runs the purchase that Yule.pay posted with a 100 ms delay. */
	private static void answer() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void mmBuyTellsTheEngine() {
		start();
		// With the default code 401 the order fails, and the engine is told "PayFailed 1".
		EliminateCandy.buy("1");
		answer();
		assertTrue(logged("cocos2dcpp", "PayFailed 1"));

		// 102 is one of the codes IAPListener treats as paid; the success message is matched
		// exactly as it is logged.
		Purchase.setBillingCode(102);
		EliminateCandy.buy("1");
		answer();
		assertTrue(logged("cocos2dcpp", "PayScucess 1"));
	}

	@Test
	public void secondBuyIsDroppedWhileOneRuns() {
		start();
		EliminateCandy.buy("1");
		// This buy is issued before answer lets the first one finish, so it is dropped with a log
		// line and never reports a result.
		EliminateCandy.buy("2");
		answer();
		assertTrue(logged("Yule", "a ordering is process"));
		assertFalse(logged("cocos2dcpp", "PayFailed 2"));

		// Once the first purchase has finished, buying item 2 goes through and fails under the
		// default code.
		EliminateCandy.buy("2");
		answer();
		assertTrue(logged("cocos2dcpp", "PayFailed 2"));
	}

	@Test
	public void unicomPaysThroughOtherSdk() {
		EliminateCandy game = start();
		UnipayManager unipay = new UnipayManager();
		unipay.init(game);
		// Routes Yule.pay to the Unicom manager: flag 2 makes item 2 fail, and flag 9 makes item 3
		// pay.
		Yule.setOtherSdk(unipay);
		Result result = new Result();
		Yule.pay("2", result);
		answer();
		assertEquals("2", result.failed);

		Utils.setFlag(9);
		result = new Result();
		Yule.pay("3", result);
		answer();
		assertEquals("3", result.paid);
	}

	@Test
	public void defaultPayManagerMakesItemsFreeAndLogsTheirValueInYuan() {
		start();
		Yule.setOtherSdk(new DefaultPayManager());
		Result result = new Result();
		Yule.pay("4", result);
		answer();
		assertEquals("4", result.paid);
		assertTrue(logged("Yule", "buy item  :\u3000" + "4 cost 10.0"));
	}

	@Test
	public void mmCodesThatCountAsPaid() {
		start();
		HashMap<String, String> map = new HashMap<String, String>();
		// The listener reports this Paycode as item "1", which the asserts below expect.
		map.put("Paycode", "30000000000001");
		for (int code : new int[] { 102, 104, 1001, 100, 401 }) {
			Result result = new Result();
			IAPListener listener = new IAPListener();
			listener.setPayCallback(result);
			listener.onBillingFinish(code, map);
			// Only 102, 104 and 1001 count as paid; 100, the code Purchase gives for a finished
			// init, and 401 both count as failure.
			boolean paid = code == 102 || code == 104 || code == 1001;
			assertEquals("code " + code, paid ? "1" : null, result.paid);
			assertEquals("code " + code, paid ? null : "1", result.failed);
		}
	}

	@Test
	public void unicomFlagsThatCountAsPaid() {
		start();
		for (int flag : new int[] { 9, 15, 2, 3, 6 }) {
			Result result = new Result();
			PayResultListener listener = new PayResultListener();
			listener.setPayCallback(result);
			listener.PayResult("90000002", flag, "");
			// Paycode "90000002" is reported as item "2", and only flags 9 and 15 count as paid.
			boolean paid = flag == 9 || flag == 15;
			assertEquals("flag " + flag, paid ? "2" : null, result.paid);
			assertEquals("flag " + flag, paid ? null : "2", result.failed);
		}
	}
}
