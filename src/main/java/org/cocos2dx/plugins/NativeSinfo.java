/*
 * Declares the native methods through which Java hands login, payment, device, battery and other
 * data to the C++ side. Calling any of them needs the native library to be loaded first, or the
 * JVM throws UnsatisfiedLinkError.
 */
package org.cocos2dx.plugins;

public class NativeSinfo {
	/**
	 * 处理C++与JAVA交互的C++部分
	 */

	static NativeSinfo _instance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards;
	 * DeviceUnits creates new instances directly instead.
	 */
	static NativeSinfo getInstance() {
		if (_instance == null) {
			_instance = new NativeSinfo();
		}
		return _instance;
	}

	/** 退出游戏接口 */
	public native void endgame(String data);

	/** 登陆失败 */
	public native void loginFailes(int failes, String msg);

	/** 用于C++区分是否处于登陆状态 */
	public native void loginState(boolean isLogin);

	/** 登陆成功 */
	public native void loginSuccess(String userId, String userName, String token);

	/** 支付失败 */
	public native void payFailed(String s);

	/** 支付成功 */
	public native void paySucces(String s);

	/** 设置手机名称 */
	public native void setPhoneName(String phoneName);

	/** 更新电池信息 */
	public native void updateBatteryInfo(int percent, int temperature);

	public native void updateNativeData(String key, String value);

	public native void updateRangeFail();

	public native void updateRangeSucces();

	public native void updateSing(String sign);
}
