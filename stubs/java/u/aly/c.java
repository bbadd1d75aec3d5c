package u.aly;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the analytics SDK's envelope: a line with the app key, a line with 1 when the data
 * is encrypted (AES, key from the app key's MD5), then the data.
 */
public class c {
	private final byte[] bytes;

	private c(String appkey, boolean encrypted, byte[] data) {
		byte[] head = (appkey + (encrypted ? "\n1\n" : "\n0\n")).getBytes(StandardCharsets.UTF_8);
		bytes = Arrays.copyOf(head, head.length + data.length);
		System.arraycopy(data, 0, bytes, head.length, data.length);
	}

	public static c a(Context context, String appkey, byte[] data) {
		return new c(appkey, false, data);
	}

	public static c b(Context context, String appkey, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(appkey.getBytes(StandardCharsets.UTF_8)), "AES"));
			return new c(appkey, true, cipher.doFinal(data));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] c() {
		return bytes;
	}

	/** The device's id. */
	public static String a(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
