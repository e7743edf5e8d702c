/*
 * Calls the static entry points that the engine uses on EliminateCandy, then the SDK helpers in
 * Util, YuleConstant and YuleThreadPool. Most tests start the game first, because these calls read
 * state that startup sets up, such as the device ID and the channel ID.
 * gameParameterPartsAndDefaults and the tests after telecomTypesByName do not start it; they set
 * Config directly or need nothing from startup.
 */
package com.calvanix.fensuitangguo.egame;

import static com.calvanix.fensuitangguo.egame.EliminateCandyStartTest.logged;
import static com.calvanix.fensuitangguo.egame.EliminateCandyStartTest.sim;
import static com.calvanix.fensuitangguo.egame.EliminateCandyStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.garmerio.Config;
import com.garmerio.LogManager;
import com.garmerio.Yule;
import com.garmerio.YuleConstant;
import com.garmerio.YuleConstant.Telecom_Type;
import com.garmerio.YuleThreadPool;
import com.garmerio.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calls the engine makes into EliminateCandy, and the SDK's utilities. */
@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {

	/**
	 * Sets the raw string on the Config singleton, then checks the three values derived from it,
	 * using the parameter as the failure message.
	 */
	private static void assertGameParameter(String parameter, int channel, int gift, int confirm) {
		Config.getInstance().setGameParameter(parameter);
		assertEquals(parameter, channel, EliminateCandy.getGameParameter());
		assertEquals(parameter, gift, EliminateCandy.getGiftState());
		assertEquals(parameter, confirm, EliminateCandy.getShowPayConfirm());
	}

	@Test
	public void gameParameterPartsAndDefaults() {
		// "2-0-0" splits on dashes into channel 2, gift 0 and confirm 0. An empty or non-numeric
		// string falls back to 0, 1, 1, and "3-0" keeps its two parts and defaults confirm to 1.
		assertGameParameter("2-0-0", 2, 0, 0);
		assertGameParameter("", 0, 1, 1);
		assertGameParameter("x-y-z", 0, 1, 1);
		assertGameParameter("3-0", 3, 0, 1);
	}

	@Test
	public void secondBackPressWithinTwoSecondsLeaves() throws InterruptedException {
		start();
		// The first press returns 0 and arms a window; a second press inside it returns 1.
		// Sleeping 2001 ms of real time lets the window lapse, so the next press returns 0 again.
		assertEquals(0, EliminateCandy.isAppExit());
		assertEquals(1, EliminateCandy.isAppExit());
		Thread.sleep(2001);
		assertEquals(0, EliminateCandy.isAppExit());

		EliminateCandy.exitGame();
		assertTrue(logged("cocos2dcpp", "ExitGame"));
	}

	@Test
	public void deviceFacts() {
		EliminateCandy game = start();
		// The permission is granted before the IMEI is set so that getPhoneIMEI may read the
		// device ID.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		sim(game).setDeviceId("860000000000001");
		assertEquals(1, EliminateCandy.isSDExist());
		assertTrue(EliminateCandy.getSDPath().endsWith("/yule/EliminateCandy"));
		assertEquals("860000000000001", EliminateCandy.getPhoneIMEI());
		assertEquals("feifan-pay-id", EliminateCandy.getSdkId());
	}

	@Test
	public void payExtraJoinsDeviceItemAppAndPayType() {
		start();
		// The pay extra joins device ID, item id, app name and pay type with commas, for example
		// "<id>,3,EliminateCandy,jinyu".
		assertEquals(LogManager.deviceId + ",3,EliminateCandy,jinyu", Yule.getPayExtra("3"));
	}

	@Test
	public void utilFilesOrderNumbersDatesAndChannel() {
		EliminateCandy game = start();
		Util.saveFile("score", "120");
		assertEquals("120", Util.readFile("score"));
		// Reading a file that was never saved gives an empty string, not null.
		assertEquals("", Util.readFile("missing"));

		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The order number is today's date as yyyyMMdd followed by nine digits, 17 characters in
		// all.
		assertTrue(Util.getOrderNo().matches(today + "\\d{9}"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Util.getFormatDate());
		assertTrue(Util.getFormatFullDate().matches(Util.getFormatDate() + " \\d\\d:\\d\\d:\\d\\d"));
		// Matches the channel ID that startsTheSdk finds in Config after startup.
		assertEquals("2200000001", Util.LoadChannelID(game));
	}

	@Test
	public void telecomTypesByName() {
		// Lookup goes by exact constant name: lower case and null both give UNKNOWN.
		assertEquals(Telecom_Type.CHINA_UNICOM, YuleConstant.getTelecom_Type("CHINA_UNICOM"));
		assertEquals(Telecom_Type.UNKNOWN, YuleConstant.getTelecom_Type("china_unicom"));
		assertEquals(Telecom_Type.UNKNOWN, YuleConstant.getTelecom_Type(null));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what main prints; the finally block restores System.out even if main throws.
		System.setOut(new PrintStream(printed));
		try {
			YuleConstant.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// main prints each constant's name and index in declaration order, one per line.
		assertEquals("CHINA_MOBILE 0\nCHINA_UNICOM 1\nCHINA_TELECOM 2\nNONESIM 3\nUNKNOWN 4\n",
				printed.toString());
	}

	@Test
	public void threadPoolRunsItsTasks() throws InterruptedException {
		// Each task counts the latch down once. await gives up after 5 seconds and returns false,
		// so a task that never runs fails the test instead of hanging it.
		CountDownLatch done = new CountDownLatch(2);
		YuleThreadPool.getInstance().execute(done::countDown);
		YuleThreadPool.getInstance().execute(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}
}
