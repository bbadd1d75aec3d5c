package com.umeng.analytics;

import android.content.Context;

import u.aly.aa;
import u.aly.ak;
import u.aly.bq;

/**
 * Stand-in for the analytics SDK's report policies: a(boolean) tells whether to send now, a()
 * whether the policy is still in force.
 */
public class ReportPolicy {
	/** 0: every log. */
	public static class g {
		public boolean a(boolean isImmediately) {
			return true;
		}

		public boolean a() {
			return true;
		}
	}

	/** 1: only when an immediate send is asked for. */
	public static class c extends g {
		@Override
		public boolean a(boolean isImmediately) {
			return isImmediately;
		}
	}

	/** 6: once param ms have passed since the last delivery. */
	public static class d extends g {
		private final aa state;
		private final long ms;

		public d(aa state, long ms) {
			this.state = state;
			this.ms = ms;
		}

		/** The ms to wait. */
		long b() {
			return ms;
		}

		@Override
		public boolean a(boolean isImmediately) {
			return System.currentTimeMillis() - state.o() > b();
		}
	}

	/** 4: once a day. */
	public static class f extends d {
		public f(aa state) {
			super(state, 24 * 3600 * 1000L);
		}
	}

	/** By the interval that ak holds, while it is on. */
	public static class a extends d {
		private final ak interval;

		public a(aa state, ak interval) {
			super(state, 0);
			this.interval = interval;
		}

		@Override
		long b() {
			return interval.b();
		}

		@Override
		public boolean a() {
			return interval.c();
		}
	}

	/** Sends once its latent delay has run out; in force until then. */
	public static class b extends g {
		private final long until;

		public b(int delay) {
			until = System.currentTimeMillis() + delay;
		}

		@Override
		public boolean a(boolean isImmediately) {
			return !a();
		}

		@Override
		public boolean a() {
			return System.currentTimeMillis() < until;
		}
	}

	/** 5: on Wi-Fi only. */
	public static class h extends g {
		private final Context context;

		public h(Context context) {
			this.context = context;
		}

		@Override
		public boolean a(boolean isImmediately) {
			return bq.w(context);
		}
	}
}
