package u.aly;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's id info. */
public class aq extends JSONObject {
	public void a(bd info) {
		bn.put(this, "bd", info);
	}
}
