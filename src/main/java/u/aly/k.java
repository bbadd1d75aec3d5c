/*
 * Caches analytics records and decides for each one whether to send now or to persist. a(q) caches
 * a record and calls sendOrPersist. That asks shouldSend (network first, then the Strategy policy)
 * and either sends through y or, once the cache passes cacheLimit, serializes a built message into
 * store. buildMessage starts from persisted bytes and applies the cache to them. pack wraps a
 * message in an envelope, encrypted or not according to encryptMode. The overriding setters
 * a(int), b(int), a(int,long) and c(int) change what later calls use.
 */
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
	private Context context;
	private s cache = null;
	private com.umeng.analytics.h store = null;
	private aa state = null;
	/**
	 * Seeded from store.d() and updated by a(int), but only for values 0 to 3.
	 */
	private ak sendInterval = new ak();
	private Strategy strategy = null;
	/**
	 * Threshold for cacheIsFull(): once cache.b() exceeds 10, sendOrPersist persists through b()
	 * instead of sending.
	 */
	private int cacheLimit = 10;
	private int encryptMode;

	/**
	 * store is assigned before sendInterval.a(store.d()) and before new Strategy(), because both
	 * read it; a null store would make them throw.
	 */
	public k(Context context) {
		this.context = context;
		this.cache = new s(context);
		this.state = new aa(context);
		this.store = com.umeng.analytics.h.a(context);
		this.sendInterval.a(this.store.d());
		this.strategy = new Strategy();
		this.encryptMode = store.d(-1);
	}

	/**
	 * Returns null for null input or when decoding throws, so buildMessage treats corrupt
	 * persisted bytes the same as none.
	 */
	private bn parse(byte[] data) {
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

	/**
	 * Steps run in order: header.a() before header.b() is attached, envelope bytes in place of the
	 * serialized ones, config.g() before config.b(data), then header.d(). A null message or failed
	 * serialization stores nothing and skips header.d().
	 */
	private void pack(bn msg) {
		if (msg != null) {
			d header = d.a(context);
			header.a();
			msg.a(header.b());
			byte[] data = serialize(msg);
			if (data != null) {
				c envelope = null;
				if (shouldEncrypt()) {
					envelope = c.b(context,
							AnalyticsConfig.getAppkey(context), data);
				} else {
					envelope = c.a(context,
							AnalyticsConfig.getAppkey(context), data);
				}
				data = envelope.c();
				com.umeng.analytics.h config = com.umeng.analytics.h.a(context);
				config.g();
				config.b(data);
				header.d();
			}
		}
	}

	/**
	 * When not sending, records stay in the cache until cache.b() passes cacheLimit; only then
	 * does b() persist them.
	 */
	private void sendOrPersist(boolean isImmediately) {
		if (shouldSend(isImmediately)) {
			send();
		} else {
			if (cacheIsFull()) {
				b();
			}
		}

	}

	/**
	 * isImmediately is true only when a(q) received a bl record. Without a network the result is
	 * false either way.
	 */
	private boolean shouldSend(boolean isImmediately) {
		boolean should = true;
		// Without network, nothing is sent. With network, the policy decides, unless state.f() holds
		// or br.a and bq.w both hold; either case sends right away.
		if (!bq.l(context)) {
			should = false;
			if (br.a) {
				br.c("MobclickAgent", "network is unavailable");
			}
		} else {
			if (!state.f()
					&& !(br.a && bq.w(context))) {
				should = strategy.getPolicy().a(isImmediately);
			}

		}
		return should;
	}

	private byte[] serialize(bn bnData) {
		byte[] data = null;
		if (bnData != null) {
			try {
				byte[] serialized = new cq().a(bnData);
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

	private void sendAfter(int time) {
		// The message carries time and the ms elapsed since state.o().
		pack(buildMessage(new int[] {time,
				(int) (System.currentTimeMillis() - state.o())}));
		// Hands f.a a callback that calls this object's a(), so that path checks the network
		// before calling send().
		com.umeng.analytics.f.a(new com.umeng.analytics.g() {
			@Override
			public void a() {
				k.this.a();
			}
		}, time);

	}

	private boolean cacheIsFull() {
		if (cache.b() > cacheLimit) {
			return true;
		} else {
			return false;
		}
	}

	private void send() {
		try {
			if (state.f()) {
				cache.a(new am(state.n()));
			}
			// With store.h() true, y starts without a built message. Otherwise, an empty build is
			// only logged and nothing is sent.
			if (store.h()) {
				y logTransport = new y(
						context, state);
				logTransport.a(this);
				if (sendInterval.c()) {
					logTransport.b(true);
				}
				logTransport.a();
			} else {
				bn message = buildMessage();
				if (message == null) {
					br.a("MobclickAgent",
							"No data to report");
				} else {
					y logTransport = new y(
							context, state);
					logTransport.a(this);

					if (sendInterval.c()) {
						logTransport.b(true);
					}

					logTransport.a(message);
					logTransport.a(shouldEncrypt());
					logTransport.a();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mode 1 gives true, -1 follows AnalyticsConfig.sEncrypt, and any other mode gives false. This
	 * value selects c.b or c.a in pack(bn) and is passed to y.
	 */
	private boolean shouldEncrypt() {
		boolean should = false;
		switch (this.encryptMode) {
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

	/**
	 * getPolicy() rebuilds the policy through update() on every call, so setter changes take
	 * effect on the next shouldSend.
	 */
	public class Strategy {
		/**
		 * 15 days = 1,296,000,000 ms; isStale() is true only when the gap since state.o() is longer
		 * than this.
		 */
		private final long  maxGap        = 15 * 24 * 3600 * 1000L;
		private final int   defaultWindow = 10 * 1000;
		/**
		 * Cap used by cap(ms): any window above 1,800,000 ms (30 min) is clamped to it.
		 */
		private final int   maxWindow     = 30 * 60 * 1000;
		private ReportPolicy.g policy;
		private boolean     changed       = false;
		// 0: 实时发送；> 0：间隔发送
		private int         interval;
		// MILLISECONDS
		private int         latentWindow;
		// 策略类型
		private int         policyType;
		// custom param
		private int         policyParam = 0;

		/**
		 * Example: store.e() of 0 and sLatentWindow of 3,600,000 give a latentWindow of 1,800,000
		 * after cap. store.c() must return at least two ints: the type, then the parameter.
		 */
		public Strategy() {

			this.interval = k.this.store.d();
			int storedWindow = k.this.store.e();

			if (storedWindow > 0) {
				this.latentWindow = cap(storedWindow);
			} else {
				if (AnalyticsConfig.sLatentWindow > 0) {
					this.latentWindow = cap(AnalyticsConfig.sLatentWindow);
				} else {
					this.latentWindow = defaultWindow;
				}
			}
			int[] policyParameter = k.this.store.c();
			this.policyType = policyParameter[0];
			this.policyParam = policyParameter[1];
		}

		/**
		 * Types 2, 3 and any unknown value fall back to ReportPolicy.c, the same as type 1.
		 * policyParam is used only by type 6.
		 */
		private ReportPolicy.g create(int policyType, int policyParam) {
			ReportPolicy.g target = null;
			switch (policyType) {

					case 0 :
						target = new ReportPolicy.g();
						break;
					case 1 :
						target = new ReportPolicy.c();
						break;
					case 4 :
						target = new ReportPolicy.f(k.this.state);
						break;
					case 5 :
						target = new ReportPolicy.h(k.this.context);
						break;
					case 6 :
						target = new ReportPolicy.d(
								k.this.state, policyParam);
						break;
					default : {
						target = new ReportPolicy.c();
					}
			}
			return target;
		}

		/**
		 * Example: 2,000,000 becomes 1,800,000, while 5,000 is kept as is.
		 */
		private int cap(int ms) {
			return ms > maxWindow ? maxWindow : ms;
		}

		/**
		 * With interval > 0, a ReportPolicy.a is kept while its a() holds. Otherwise a
		 * ReportPolicy.b is kept while its a() holds. Failing that, the 15-day check picks
		 * ReportPolicy.b plus sendAfter(delay), or else the type set by policyType and policyParam.
		 */
		protected void update() {
			if (interval > 0) {
				boolean needUpdate = true;
				if (policy instanceof ReportPolicy.a) {
					if (policy.a()) {
						needUpdate = false;
					}
				}
				if (needUpdate) {
					policy = new ReportPolicy.a(k.this.state,
							k.this.sendInterval);
				}
			} else {
				boolean isResetPolicy = false;
				if (policy instanceof ReportPolicy.b) {
					if (policy.a()) {
						isResetPolicy = true;
					}
				}
				if (!isResetPolicy) {
					if (isStale()) {
						String deviceId = c.a(k.this.context);
						// The same delay goes both to ReportPolicy.b and to sendAfter, which packs
						// it into the message.
						int delay = com.umeng.analytics.b.a(latentWindow, deviceId);

						policy = new ReportPolicy.b(delay);
						k.this.sendAfter(delay);
					} else {
						policy = create(policyType, policyParam);
					}
				}
			}
			changed = false;
		}

		public void setLatentWindow(int ms) {
			this.latentWindow = cap(ms);
			markChanged();
		}

		public void setPolicy(int type, int param) {
			this.policyType = type;
			this.policyParam = param;
			markChanged();
		}

		public void setInterval(int interval) {
			this.interval = interval;
			markChanged();
		}

		/**
		 * Example: a state.o() 16 days ago gives a gap of 1,382,400,000 ms, which is above maxGap.
		 * That counts as stale when store.h() and state.f() are both false; a gap of exactly 15
		 * days does not.
		 */
		protected boolean isStale() {
			return !k.this.store.h()
					&& !k.this.state.f()
					&& (System.currentTimeMillis() - k.this.state
							.o() > maxGap);
		}

		public ReportPolicy.g getPolicy() {
			update();
			return this.policy;
		}

		protected void markChanged() {
			this.changed = true;
		}
	}

	/**
	 * Values outside 0 to 3 leave sendInterval and strategy unchanged. A value of 0 sends update()
	 * down its non-interval branch.
	 */
	@Override
	public void a(int interval) {
		if (interval >= 0) {
			if (interval <= 3) {
				sendInterval.a(interval);
				this.strategy.setInterval(interval);
			}
		}
	}

	/**
	 * Returns null if the app key is empty, if there are neither parsed persisted bytes nor cached
	 * records, or on any exception; an exception also calls h.g().
	 */
	protected bn buildMessage(int... idc) {
		bn bnData = null;
		try {
			if (TextUtils.isEmpty(AnalyticsConfig
					.getAppkey(context))) {
				br.b("MobclickAgent",
						"Appkey is missing "
								+ ",Please check AndroidManifest.xml");
			} else {
				byte[] persistedData = com.umeng.analytics.h
						.a(context).f();
				bnData = (persistedData == null)
						? null
						: parse(persistedData);
				// A message is built only if persisted bytes parsed or cache.b() is non-zero;
				// otherwise null is returned.
				if (bnData != null || cache.b() != 0) {
					if (bnData == null) {
						bnData = new bn();
					}
					cache.a(bnData);
					if (br.a) {
						if (bnData.B()) {
							boolean hasActivities = false;
							Iterator<bl> it = bnData.z()
									.iterator();
							while (it.hasNext()) {
								bl page = it.next();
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
					bnData = sendInterval.a(context,
							bnData);
					// Deal with idc info.
					if (idc != null && idc.length == 2) {
						aq idInfo = new aq();
						idInfo.a(new bd(idc[0] / 1000,
								idc[1]));
						bnData.a(idInfo);
					}
				}
			}
		} catch (Exception e) {
			br.b("MobclickAgent",
					"Fail to construct message ...", e);
			com.umeng.analytics.h.a(context).g();
			return null;
		}
		return bnData;
	}

	@Override
	public void a(q log) {
		if (log != null) {
			cache.a(log);
		}
		sendOrPersist(log instanceof bl);
	}

	@Override
	public void b() {
		// Does nothing when the cache is empty. A null message or failed serialization leaves
		// store untouched.
		if (cache.b() > 0) {
			try {
				byte[] data = serialize(buildMessage());
				if (data != null) {
					store.a(data);
				}
			} catch (Throwable e) {
				// Only OutOfMemoryError also calls store.g(); any other failure is just printed.
				if (e instanceof OutOfMemoryError) {
					store.g();
				}
				e.printStackTrace();
			}

		}
	}

	@Override
	public void b(q log) {
		// Caches without making any send or persist decision, and unlike a(q) it does not filter
		// out null.
		cache.a(log);
	}

	@Override
	public void c() {
		pack(buildMessage());
	}

	@Override
	public void b(int latentWindow) {
		// Windows of zero or less are ignored; larger ones are capped at 1,800,000 ms by
		// setLatentWindow.
		if (latentWindow > 0) {
			strategy.setLatentWindow(latentWindow);
		}

	}

	@Override
	public void a(int reportPolicy, long value) {
		// The cast keeps only the low 32 bits, so 4,294,967,297 becomes 1.
		strategy.setPolicy(reportPolicy, (int) value);
	}

	@Override
	public void a() {
		// Without a network it only logs, and only when br.a is set.
		if(bq.l(context)){
			send();
		}else{
			if (br.a) {
				br.c("MobclickAgent",
						"network is unavailable");
			}
		}
		
	}

	@Override
	public void c(int mode) {
		// Any value is stored as is; shouldEncrypt() interprets it on the next pack or send.
		encryptMode = mode;
	}
}
