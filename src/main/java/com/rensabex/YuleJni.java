/*
 * Native lookups used by the pay managers: app credentials, an item's value in hundredths
 * (getItemValue divides by 100), and a two-way mapping between item IDs and pay codes for each
 * pay-code type.
 */
package com.rensabex;

public class YuleJni {
	

	public native static String  getAppId();
	public native static String getAppKey();
	
	
	public native static int getValue(String itemId);
	
	public native static String getItemId(String payCode,int payCodeType);
	public native static String getPayCode(String itemId,int payCodeType);
	public native static String md5(String plainText);
	
}
