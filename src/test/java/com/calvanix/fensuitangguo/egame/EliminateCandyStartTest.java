/*
 * Shared setup that the other test classes import statically. start launches the game with its
 * storage and SIM ready, logged searches the log, and sim reaches the shadow telephony manager.
 * The tests here check that the SDK starts, that the device ID is kept across starts, and how the
 * telecom type follows SIM state and operator.
 */
package com.calvanix.fensuitangguo.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.garmerio.Config;
import com.garmerio.LogManager;
import com.garmerio.YuleConstant.Telecom_Type;
import com.garmerio.util.Util;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Starts the game as the host does: EliminateCandy through onCreate and onResume, on a device with
 * a mounted SD card (the folder given by -Dgame.data, or a new one) and a China Mobile SIM.
 */
@RunWith(RobolectricTestRunner.class)
public class EliminateCandyStartTest {

	/**
	 * The SIM operator is set on the activity from controller.get() before create(), so onCreate
	 * already sees "46000" and Config records CHINA_MOBILE.
	 */
	static EliminateCandy start() {
		// Sends log output to stdout so a failing run shows what the game logged.
		ShadowLog.stream = System.out;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String data = System.getProperty("game.data");
		// Without the property, external storage keeps Robolectric's default directory.
		if (data != null) {
			ShadowEnvironment.setExternalStorageDirectory(Paths.get(data).toAbsolutePath());
		}
		ActivityController<EliminateCandy> controller = Robolectric.buildActivity(EliminateCandy.class);
		sim(controller.get()).setSimOperator("46000");
		EliminateCandy game = controller.create().resume().get();
		System.out.println("device id: " + LogManager.deviceId);
		return game;
	}

	/**
	 * Needs an exact match of the whole message under that tag, not a substring.
	 */
	static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> message.equals(log.msg));
	}

	static ShadowTelephonyManager sim(Context context) {
		return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void startsTheSdk() {
		start();
		assertTrue(logged("Yule", "initSDK end!"));
		assertEquals("2200000001", Config.getInstance().getChannelId());
		assertEquals(Telecom_Type.CHINA_MOBILE, Config.getInstance().getTelecom());
		assertNotNull(LogManager.deviceId);
	}

	@Test
	public void deviceIdIsMadeOnceThenFound() {
		start();
		String first = LogManager.deviceId;
		// The second start finds the ID the first one saved, so the ID is unchanged and "exists
		// device id" is logged.
		start();
		assertEquals(first, LogManager.deviceId);
		assertTrue(logged("Yule", "exists device id"));
	}

	@Test
	public void checkTelecomFollowsTheSim() throws Exception {
		EliminateCandy game = start();
		// Each row gives SIM state, operator and expected type. Absent and unknown states win over
		// the operator; a ready SIM is mapped by its operator, and an operator not listed, such as
		// "31026", gives UNKNOWN.
		Object[][] cases = {
				{ TelephonyManager.SIM_STATE_ABSENT, "46000", Telecom_Type.NONESIM },
				{ TelephonyManager.SIM_STATE_UNKNOWN, "46000", Telecom_Type.UNKNOWN },
				{ TelephonyManager.SIM_STATE_READY, "46000", Telecom_Type.CHINA_MOBILE },
				{ TelephonyManager.SIM_STATE_READY, "46002", Telecom_Type.CHINA_MOBILE },
				{ TelephonyManager.SIM_STATE_READY, "46007", Telecom_Type.CHINA_MOBILE },
				{ TelephonyManager.SIM_STATE_READY, "46001", Telecom_Type.CHINA_UNICOM },
				{ TelephonyManager.SIM_STATE_READY, "46003", Telecom_Type.CHINA_TELECOM },
				{ TelephonyManager.SIM_STATE_READY, "31026", Telecom_Type.UNKNOWN },
		};
		for (Object[] c : cases) {
			sim(game).setSimState((Integer) c[0]);
			sim(game).setSimOperator((String) c[1]);
			// checkTelecom reads the SIM again on each call and overwrites the telecom type stored
			// in Config.
			Util.checkTelecom(game);
			assertEquals(c[1] + " in state " + c[0], c[2], Config.getInstance().getTelecom());
		}
	}
}
