package com.umeng.analytics;

/** Stand-in for the analytics SDK's latent delay: a spot within the window, taken from the device's id. */
public class b {
	public static int a(int window, String id) {
		return (String.valueOf(id).hashCode() & 0x7fffffff) % window;
	}
}
