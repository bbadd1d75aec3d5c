package u.aly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics SDK's message: header, logs, sessions and id info, as JSON. */
public class bn {
	JSONObject json = new JSONObject();

	static void put(JSONObject o, String name, Object value) {
		try {
			o.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The list of that name, made when missing. */
	JSONArray list(String name) {
		JSONArray list = json.optJSONArray(name);
		if (list == null) {
			list = new JSONArray();
			put(json, name, list);
		}
		return list;
	}

	public void a(JSONObject header) {
		put(json, "header", header);
	}

	public void a(aq idInfo) {
		put(json, "idc", idInfo);
	}

	public boolean B() {
		return json.has("sessions");
	}

	public List<bl> z() {
		List<bl> sessions = new ArrayList<bl>();
		JSONArray list = list("sessions");
		for (int i = 0; i < list.length(); i++) {
			sessions.add(new bl(list.optJSONObject(i)));
		}
		return sessions;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
