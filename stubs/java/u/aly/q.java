package u.aly;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's log: named values that add themselves to a list of a message. */
public class q {
	final JSONObject a;
	private final String b;

	q(String list, JSONObject values) {
		a = values;
		b = list;
	}

	public q(String list, Object... pairs) {
		this(list, new JSONObject());
		for (int i = 0; i < pairs.length; i += 2) {
			bn.a(a, (String) pairs[i], pairs[i + 1]);
		}
	}

	public void a(bn msg) {
		msg.a(b).put(a);
	}
}
