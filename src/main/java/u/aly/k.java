package u.aly;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.ReportPolicy;

import java.util.Iterator;

public final class k
		implements
			u.aly.w,
			u.aly.p,
			com.umeng.analytics.onlineconfig.c {
	private Context h_2;
	private s a = null;
	private com.umeng.analytics.h b_3 = null;
	private aa c_3 = null;
	private ak d_3 = new ak();
	private a e = null;
	/**
	 * Threshold for d(): once a.b() exceeds 10, a(boolean) persists through b() instead of
	 * sending.
	 */
	private int f_2 = 10;
	private int g;

	public k(Context context) {
		this.h_2 = context;
		this.a = new s(context);
		this.c_3 = new aa(context);
		this.b_3 = com.umeng.analytics.h.a(context);
		this.d_3.a(this.b_3.d());
		this.e = new a();
		this.g = b_3.d(-1);
	}

	private bn a(byte[] data) {
		bn message = null;
		if (data != null) {
			try {
				bn parsed = new bn();
				new ck().a(parsed, data);
				message = parsed;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return message;
	}

	private void a(bn msg) {
		if (msg != null) {
			d pkg = d.a(h_2);
			pkg.a();
			msg.a(pkg.b());
			byte[] data = b(msg);
			if (data != null) {
				c envolope = null;
				if (f()) {
					envolope = c.b(h_2,
							AnalyticsConfig.getAppkey(h_2), data);
				} else {
					envolope = c.a(h_2,
							AnalyticsConfig.getAppkey(h_2), data);
				}
				data = envolope.c();
				com.umeng.analytics.h config = com.umeng.analytics.h.a(h_2);
				config.g();
				config.b(data);
				pkg.d();
			}
		}
	}

	private void a(boolean isImmediately) {
		if (b(isImmediately)) {
			e();
		} else {
			if (d()) {
				b();
			}
		}

	}

	private boolean b(boolean isImmediately) {
		boolean should = true;
		// Without network, nothing is sent. With network, the policy decides, unless c_3.f() holds
		// or br.a and bq.w both hold; either case sends right away.
		if (!bq.l(h_2)) {
			should = false;
			if (br.a) {
				br.c("MobclickAgent", "network is unavailable");
			}
		} else {
			if (!c_3.f()
					&& !(br.a && bq.w(h_2))) {
				should = e.c().a(isImmediately);
			}

		}
		return should;
	}

	private byte[] b(bn bnData) {
		byte[] data = null;
		if (bnData != null) {
			try {
				cq serializer = new cq();
				byte[] serialized = serializer.a(bnData);
				if (br.a) {
					br.c("MobclickAgent", bnData.toString());
				}
				data = serialized;
			} catch (Exception e) {
				br.b("MobclickAgent",
						"Fail to serialize log ...", e);
			}
		}

		return data;
	}

	private void d(int time) {
		// The message carries time and the ms elapsed since c_3.o().
		bn bnData = a(new int[] {time,
				(int) (System.currentTimeMillis() - c_3.o())});
		a(bnData);
		com.umeng.analytics.f.a(new com.umeng.analytics.g() {
			@Override
			public void a() {
				k.this.a();
			}
		}, time);

	}

	private boolean d() {
		if (a.b() > f_2) {
			return true;
		} else {
			return false;
		}
	}

	private void e() {
		try {
			if (c_3.f()) {
				q msg = new am(c_3.n());
				a.a(msg);
			}
			if (b_3.h()) {
				y logTransport = new y(
						h_2, c_3);
				logTransport.a(this);
				if (d_3.c()) {
					logTransport.b(true);
				}
				logTransport.a();
			} else {
				bn orSendData = a(new int[0]);
				if (orSendData == null) {
					br.a("MobclickAgent",
							"No data to report");
				} else {
					y logTransport = new y(
							h_2, c_3);
					logTransport.a(this);

					if (d_3.c()) {
						logTransport.b(true);
					}

					logTransport.a(orSendData);
					logTransport.a(f());
					logTransport.a();
				}
			}
		} catch (Throwable e) {
			if (e instanceof OutOfMemoryError) {
			}
			if (e != null)
				e.printStackTrace();
		}
	}

	/**
	 * Mode 1 gives true, -1 follows AnalyticsConfig.sEncrypt, and any other mode gives false. This
	 * value selects c.b or c.a in a(bn) and is passed to y.
	 */
	private boolean f() {
		boolean should = false;
		switch (this.g) {
			case 1 : {
				should = true;
				break;
			}
			case -1 : {
				should = AnalyticsConfig.sEncrypt;
				break;
			}
			default : {
				should = false;
				break;
			}
		}
		return should;
	}

	private void e(int time) {
		d(time);
	}

	public class a {
		/**
		 * 15 days = 1,296,000,000 ms; b() is true only when the gap since c_3.o() is longer than
		 * this.
		 */
		private final long  b_3        = 15 * 24 * 3600 * 1000L;
		/**
		 * Default of 10,000 ms, used when neither the stored window nor the configured window is
		 * positive.
		 */
		private final int   d          = 10 * 1000;
		/**
		 * Cap used by c(ms): any window above 1,800,000 ms (30 min) is clamped to it.
		 */
		private final int   c_3        = 30 * 60 * 1000;
		private ReportPolicy.g e;
		private boolean     j          = false;
		// 0: 实时发送；> 0：间隔发送
		private int         f;
		// MILLISECONDS
		private int         g;
		// 策略类型
		private int         h;
		// custom param
		private int         i = 0;

		public a() {

			this.f = k.this.b_3.d();
			int logicalWindow = k.this.b_3.e();

			// The stored window wins, then AnalyticsConfig.sLatentWindow, then the 10 s default.
			// The first two are capped at 30 min.
			if (logicalWindow > 0) {
				this.g = (int) c(logicalWindow);
			} else {
				if (AnalyticsConfig.sLatentWindow > 0) {
					this.g = (int) c(AnalyticsConfig.sLatentWindow);
				} else {
					this.g = (int) d;
				}
			}
			// Needs at least two entries: the policy type, then its parameter.
			int[] policyParameter = k.this.b_3.c();
			this.h = policyParameter[0];
			this.i = policyParameter[1];
		}

		/**
		 * Type 1 and any unknown type map to ReportPolicy.c; only type 6 uses policyParam.
		 */
		private ReportPolicy.g b(int policyType, int policyParam) {
			ReportPolicy.g target = null;
			switch (policyType) {

					case 0 :
						target = new ReportPolicy.g();
						break;
					case 1 :
						target = new ReportPolicy.c();
						break;
					case 4 :
						target = new ReportPolicy.f(k.this.c_3);
						break;
					case 5 :
						target = new ReportPolicy.h(k.this.h_2);
						break;
					case 6 :
						target = new ReportPolicy.d(
								k.this.c_3, policyParam);
						break;
					default : {
						target = new ReportPolicy.c();
					}
			}
			return target;
		}

		private int c(int ms) {
			return ms > c_3 ? c_3 : ms;
		}

		/**
		 * With f > 0, a ReportPolicy.a is kept while its a() holds. Otherwise a ReportPolicy.b is
		 * kept while its a() holds. Failing that, the 15-day check picks ReportPolicy.b plus
		 * e(se), or else the type set by h and i.
		 */
		protected void a() {
			if (f > 0) {
				boolean needUpdate = true;
				if (e instanceof ReportPolicy.a) {
					if (e.a()) {
						needUpdate = false;
					}
				}
				if (needUpdate) {
					e = new ReportPolicy.a(k.this.c_3,
							k.this.d_3);
				}
			} else {
				boolean isResetPolicy = false;
				if (e instanceof ReportPolicy.b) {
					if (e.a()) {
						isResetPolicy = true;
					}
				}
				if (!isResetPolicy) {
					if (b()) {
						String idArray = c.a(k.this.h_2);
						int se = com.umeng.analytics.b.a(g, idArray);

						e = new ReportPolicy.b(se);
						k.this.e(se);
					} else {
						e = b(h, i);
					}
				}
			}
			j = false;
		}

		public void a(int ms) {
			this.g = (int) c(ms);
			d();
		}

		public void a(int type, int param) {
			this.h = type;
			this.i = param;
			d();
		}

		public void b(int ms) {
			this.f = ms;
			d();
		}

		protected boolean b() {
			return !k.this.b_3.h()
					&& !k.this.c_3.f()
					&& (System.currentTimeMillis() - k.this.c_3
							.o() > b_3);
		}

		public ReportPolicy.g c() {
			a();
			return this.e;
		}

		protected void d() {
			this.j = true;
		}
	}

	@Override
	public void a(int interval) {
		// Only intervals 0 to 3 are applied; any other value is ignored.
		if (interval >= 0) {
			if (interval <= 3) {
				d_3.a(interval);
				this.e.b(interval);
			}
		}
	}

	protected bn a(int... idc) {
		bn bnData = null;
		try {
			if (TextUtils.isEmpty(AnalyticsConfig
					.getAppkey(h_2))) {
				br.b("MobclickAgent",
						"Appkey is missing "
								+ ",Please check AndroidManifest.xml");
			} else {
				byte[] persistedData = com.umeng.analytics.h
						.a(h_2).f();
				bnData = (persistedData == null)
						? null
						: a(persistedData);
				// A message is built only if persisted bytes parsed or a.b() is non-zero;
				// otherwise null is returned.
				if (bnData != null || a.b() != 0) {
					if (bnData == null) {
						bnData = new bn();
					}
					a.a(bnData);
					if (br.a) {
						if (bnData.B()) {
							boolean hasActivities = false;
							Iterator<bl> it = bnData.z()
									.iterator();
							while (it.hasNext()) {
								bl page = (bl) it.next();
								if (page.p() > 0) {
									hasActivities = true;
								}
							}
							if (!hasActivities) {
								br.e("MobclickAgent",
										"missing Activities or PageViews");
							}
						}
					}
					bnData = d_3.a(h_2,
							bnData);
					// Deal with idc info.
					if (idc != null && idc.length == 2) {
						aq idInfo = new aq();
						idInfo.a(new bd((int) (idc[0] / 1000),
								idc[1]));
						bnData.a(idInfo);
					}
				}
			}
		} catch (Exception e) {
			br.b("MobclickAgent",
					"Fail to construct message ...", e);
			// A failed build also calls g() on the stored config before returning null.
			com.umeng.analytics.h.a(h_2).g();
			return null;
		}
		return bnData;
	}

	@Override
	public void a(q log) {
		if (log != null) {
			a.a(log);
		}
		// Runs even for a null log; only bl logs request an immediate send.
		a(log instanceof bl);
	}

	@Override
	public void b() {
		if (a.b() > 0) {
			try {
				bn data = a(new int[0]);
				byte[] bs = b(data);
				if (bs != null) {
					b_3.a(bs);
				}
			} catch (Throwable e) {
				// Only OutOfMemoryError also calls b_3.g(); any other failure is just printed.
				if (e instanceof OutOfMemoryError) {
					b_3.g();
				}
				if (e != null)
					e.printStackTrace();
			}

		}
	}

	@Override
	public void b(q log) {
		a.a(log);
	}

	@Override
	public void c() {
		bn orSendData = a(new int[0]);
		a(orSendData);
	}

	@Override
	public void b(int latentWindow) {
		// Non-positive windows are ignored.
		if (latentWindow > 0) {
			e.a(latentWindow);
		}

	}

	@Override
	public void a(int reportPolicy, long value) {
		// The cast keeps only the low 32 bits of value.
		e.a(reportPolicy, (int) value);
	}

	@Override
	public void a() {
		if(bq.l(h_2)){
			e();
		}else{
			if (br.a) {
				br.c("MobclickAgent",
						"network is unavailable");
			}
		}
		
	}

	@Override
	public void c(int mode) {
		g = mode;
	}
}
