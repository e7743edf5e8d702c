/*
 * Native entry points that Java calls to report purchase results by item code and to make native
 * code exit the game.
 */
package com.calvanix.fensuitangguo.egame;

public class JavaCallCpp {
	
	public static native void PayScucess(String itemCode); //参数为商品代码
	public static native void PayFailed(String itemCode);//参数为商品代码
	
	public static native void ExitGame();
}
