/*
 * Callback through which a PayInterface payment reports success, failure or cancellation.
 */
package org.cocos2dx.pay;

public interface IPayCallBack {
	public void onSuccess();
	public void onFailed();
	public void onCancel();
}
