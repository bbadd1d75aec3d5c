package u.aly;

import java.nio.charset.StandardCharsets;

/** Stand-in for the analytics SDK's serializer: a message to bytes. */
public class cq {
	public byte[] a(bn msg) {
		return msg.toString().getBytes(StandardCharsets.UTF_8);
	}
}
