package u.aly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics SDK's message: header, logs, sessions and id info, as JSON. */
public class bn {
	JSONObject a = new JSONObject();

	static void a(JSONObject o, String name, Object value) {
		try {
			o.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The list of that name, made when missing. */
	JSONArray a(String name) {
		JSONArray list = a.optJSONArray(name);
		if (list == null) {
			list = new JSONArray();
			a(a, name, list);
		}
		return list;
	}

	public void a(JSONObject header) {
		a(a, "header", header);
	}

	public void a(aq idInfo) {
		a(a, "idc", idInfo);
	}

	public boolean B() {
		return a.has("sessions");
	}

	public List<bl> z() {
		List<bl> sessions = new ArrayList<bl>();
		JSONArray list = a("sessions");
		for (int i = 0; i < list.length(); i++) {
			sessions.add(new bl(list.optJSONObject(i)));
		}
		return sessions;
	}

	@Override
	public String toString() {
		return a.toString();
	}
}
