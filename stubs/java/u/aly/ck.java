package u.aly;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Stand-in for the analytics SDK's deserializer: bytes back into a message. */
public class ck {
	public void a(bn msg, byte[] data) throws JSONException {
		msg.json = new JSONObject(new String(data, StandardCharsets.UTF_8));
	}
}
