/*
 * Checks when analytics logs turn into delivered envelopes, counted as files in the app's files
 * directory: paid purchases, a run without network, the persist and send calls, the report
 * policies and the report interval.
 */
package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.analytics.h;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.cocos2dx.activity.GameHost;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class AnalyticsTest extends GameHost {
	private String[] delivered() throws Exception {
		// Assumes the files directory holds only envelopes named envelope0, envelope1 and so on;
		// the number of entries sets how many are read.
		String[] names = activity.getFilesDir().list();
		String[] envelopes = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			envelopes[i] = new String(Files.readAllBytes(new File(activity.getFilesDir(), "envelope" + i).toPath()),
					StandardCharsets.UTF_8);
		}
		return envelopes;
	}

	private void network(NetworkInfo info) {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void paidItemIsDeliveredWithItsLevel() throws Exception {
		buyPaid("3");
		buyPaid("99");
		String[] envelopes = delivered();
		assertEquals(2, envelopes.length);
		assertTrue(envelopes[0].contains("\"item\":\"3\""));
		// Each purchase leaves its own envelope: item 3 carries money 4, item 99 money 0.
		assertTrue(envelopes[0].contains("\"money\":4"));
		assertTrue(envelopes[1].contains("\"item\":\"99\""));
		assertTrue(envelopes[1].contains("\"money\":0"));
	}

	@Test
	public void withoutNetworkTheCacheIsPersistedPastTenLogs() throws Exception {
		network(null);
		for (int i = 0; i < 10; i++) {
			UMGameAgent.pay(4, "3", 1, 1.0, 1);
		}
		// Ten logs leave no persisted message; the eleventh persists all eleven in one pay list,
		// and without a network none is delivered.
		assertNull(h.a(activity).f());
		UMGameAgent.pay(4, "3", 1, 1.0, 1);
		JSONObject message = new JSONObject(new String(h.a(activity).f(), StandardCharsets.UTF_8));
		assertEquals(11, message.getJSONArray("pay").length());
		assertEquals(0, delivered().length);
	}

	@Test
	public void persistPackAndSendNow() throws Exception {
		k engine = new k(activity);
		engine.b(new q("pay", "item", "5"));
		engine.b();
		assertTrue(new String(h.a(activity).f(), StandardCharsets.UTF_8).contains("\"item\":\"5\""));
		engine.c(1);
		engine.c();
		assertNull(h.a(activity).f());
		assertFalse(new String(h.a(activity).i(), StandardCharsets.UTF_8).contains("item"));
		engine.a();
		assertFalse(h.a(activity).h());
		assertEquals(1, delivered().length);
	}

	@Test
	public void policiesDecideAsTheSwitchSays() throws Exception {
		k engine = new k(activity);
		engine.a(new q("pay", "item", "1"));
		// Each pair is a policy and the envelopes one more log should add: 0 sends at once, while
		// 1, 9 and 5 hold the log back.
		int[][] cases = {{0, 1}, {1, 0}, {9, 0}, {5, 0}};
		for (int[] policy : cases) {
			int before = delivered().length;
			engine.a(policy[0], 0L);
			engine.a(new q("pay", "item", "1"));
			assertEquals("policy " + policy[0], policy[1], delivered().length - before);
		}
		network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED));
		engine.a(new q("pay", "item", "1"));
		// Three in all: the first log, the one under policy 0, and this one, sent once Wi-Fi is
		// connected with policy 5 still set.
		assertEquals(3, delivered().length);
	}

	@Test
	public void intervalAbove3IsIgnored() throws Exception {
		k engine = new k(activity);
		engine.a(new q("pay", "item", "1"));
		engine.a(4);
		engine.a(new q("pay", "item", "1"));
		// Interval 4 is ignored, so this log is still delivered: 2 with the first.
		assertEquals(2, delivered().length);
		engine.a(3);
		engine.a(new q("pay", "item", "1"));
		// Interval 3 takes effect, and the next log is held back, leaving 2.
		assertEquals(2, delivered().length);
	}
}
