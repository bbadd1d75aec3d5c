package u.aly;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's session log. */
public class bl extends q {
	bl(JSONObject values) {
		super("sessions", values);
	}

	/** The pages viewed in the session. */
	public int p() {
		return values.optInt("pages");
	}
}
