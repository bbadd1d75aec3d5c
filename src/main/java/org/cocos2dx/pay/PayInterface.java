package org.cocos2dx.pay;

/**
 * 所有的计费都需要继承此接口
 */
public interface PayInterface {
	/**
	 * 支付
	 * @param str 计费ID 字符串形式
	 * @param l 链接回调做为回调 
	 */
	public void startPay(String str, IPayCallBack l);
	/**
	 * 退出
	 */
	public void onExist();
}
