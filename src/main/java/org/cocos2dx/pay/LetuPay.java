/*
 * PayInterface whose payment and exit calls do nothing, and startPay never calls cb.
 */
package org.cocos2dx.pay;

public class LetuPay implements PayInterface {

	@Override
	public void startPay(String payId, IPayCallBack cb) {
	}

	@Override
	public void onExist() {
	}
}
