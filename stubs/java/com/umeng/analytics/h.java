package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the analytics SDK's stored state in the app's own storage: the settings that the
 * online config would store, the persisted message and the envelope waiting to be sent.
 */
public class h {
	private final File a;
	private final SharedPreferences b;

	private h(Context context) {
		a = context.getDir("umeng", Context.MODE_PRIVATE);
		b = context.getSharedPreferences("umeng", Context.MODE_PRIVATE);
	}

	public static h a(Context context) {
		return new h(context);
	}

	/** The report interval. */
	public int d() {
		return b.getInt("interval", 0);
	}

	/** The encryption mode. */
	public int d(int mode) {
		return b.getInt("encrypt", mode);
	}

	/** The latent window in ms. */
	public int e() {
		return b.getInt("latent", 0);
	}

	/** The report policy: its type, then its parameter. */
	public int[] c() {
		return new int[] {b.getInt("policy", 0), b.getInt("param", 0)};
	}

	public byte[] f() {
		return a("message");
	}

	public void a(byte[] message) {
		a("message", message);
	}

	public void g() {
		a("message", null);
	}

	public void b(byte[] envelope) {
		a("envelope", envelope);
	}

	public boolean h() {
		return i() != null;
	}

	public byte[] i() {
		return a("envelope");
	}

	private byte[] a(String name) {
		try {
			return Files.readAllBytes(new File(a, name).toPath());
		} catch (IOException e) {
			return null;
		}
	}

	private void a(String name, byte[] data) {
		File file = new File(a, name);
		if (data == null) {
			file.delete();
			return;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
