package com.calvanix.fensuitangguo.egame.a4399;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
