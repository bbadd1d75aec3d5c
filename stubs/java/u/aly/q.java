package u.aly;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's log: named values that add themselves to a list of a message. */
public class q {
	final JSONObject values;
	private final String list;

	q(String list, JSONObject values) {
		this.values = values;
		this.list = list;
	}

	public q(String list, Object... pairs) {
		this(list, new JSONObject());
		for (int i = 0; i < pairs.length; i += 2) {
			bn.put(values, (String) pairs[i], pairs[i + 1]);
		}
	}

	public void a(bn msg) {
		msg.list(list).put(values);
	}
}
