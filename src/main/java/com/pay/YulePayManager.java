package com.pay;

import android.content.Context;

import com.rensabex.YuleJni;

/**
 * 
 * 抽象付费管理类
 *
 */
public abstract class YulePayManager {
	
	/**
	 * Static, so these flags are shared by every manager. Only IAPListener sets isPayInit, and
	 * only on init code 100.
	 */
	public static boolean isPayInit = false;
	public static boolean isPaying = false;
	public static int buyNumber = 0; 
	/**
	 * 购买道具
	 * @param itemId
	 * @param payCallback
	 */
	public abstract void buyItem(String itemId,YulePayCallback payCallback);
	
	/**
	 * 初始化
	 * @param context
	 */
	public abstract void init(Context context);
	

	/**
	 * 获取道具的价值
	 * @param itemId
	 */
	public float getItemValue(String itemId){
		// The native value is in hundredths, so 600 gives 6.0.
		return YuleJni.getValue(itemId) / 100.0f;
	}
}
