/*
 * Pay managers call processPaySuccessful or processPayFail instead of the abstract hooks, so the
 * subclass hook runs first and the shared isPaying flag is cleared after it.
 */
package com.pay;

/**
 * pay call back
 *
 */
public abstract class YulePayCallback{
	
	public void processPaySuccessful(String itemId){
		this.onPaySuccessful(itemId);
		YulePayManager.isPaying = false;
	}
	
	public void processPayFail(String itemId){
		this.onPayFail(itemId);
		YulePayManager.isPaying = false;
	}

	/**
	 * 通知购买成功
	 */
	protected abstract void onPaySuccessful(String itemId);
	
	/**
	 * 通知购买失败
	 */
	protected abstract void onPayFail(String itemId);
}
