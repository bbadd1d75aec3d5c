package com.umeng.analytics;

/** Stand-in for the analytics SDK's task that f runs. */
public interface g {
	public void a();
}
