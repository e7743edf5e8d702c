package com.umeng.mobclickcpp;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics helper of the engine: it records nothing.
 */
public class MobClickCppHelper {

	public static void init(Context context) {
	}
}
