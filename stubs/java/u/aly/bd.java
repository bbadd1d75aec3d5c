package u.aly;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's id entry: a time in seconds and the ms since the last delivery. */
public class bd extends JSONObject {
	public bd(int time, int elapsed) {
		bn.put(this, "time", time);
		bn.put(this, "elapsed", elapsed);
	}
}
