package com.snowfish.cn.ganga.offline.helper;

/** Stand-in for the billing SDK's payment listener: the SDK reports each payment's outcome here. */
public interface SFIPayResultListener {
	public void onCanceled(String msg);
	public void onFailed(String msg);
	public void onSuccess(String msg);
}
