package com.umeng.analytics.onlineconfig;

/** Stand-in for the analytics SDK's online-config listener: the settings that k takes. */
public interface c {
	public void a(int interval);
	public void b(int latentWindow);
	public void a(int reportPolicy, long value);
	public void c(int mode);
}
