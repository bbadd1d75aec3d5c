package org.cocos2dx.pay;

/**
 * 所有的计费都需要继承此接口
 */
public interface PayInterface {
	/**
	 * 支付
	 * @param payId 计费ID 字符串形式
	 * @param cb 链接回调做为回调 
	 */
	public void startPay(String payId, IPayCallBack cb);
	/**
	 * 退出
	 */
	public void onExist();
}
