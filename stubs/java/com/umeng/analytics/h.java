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
	private final File dir;
	private final SharedPreferences prefs;

	private h(Context context) {
		dir = context.getDir("umeng", Context.MODE_PRIVATE);
		prefs = context.getSharedPreferences("umeng", Context.MODE_PRIVATE);
	}

	public static h a(Context context) {
		return new h(context);
	}

	/** The report interval. */
	public int d() {
		return prefs.getInt("interval", 0);
	}

	/** The encryption mode. */
	public int d(int mode) {
		return prefs.getInt("encrypt", mode);
	}

	/** The latent window in ms. */
	public int e() {
		return prefs.getInt("latent", 0);
	}

	/** The report policy: its type, then its parameter. */
	public int[] c() {
		return new int[] {prefs.getInt("policy", 0), prefs.getInt("param", 0)};
	}

	public byte[] f() {
		return read("message");
	}

	public void a(byte[] message) {
		write("message", message);
	}

	public void g() {
		write("message", null);
	}

	public void b(byte[] envelope) {
		write("envelope", envelope);
	}

	public boolean h() {
		return new File(dir, "envelope").isFile();
	}

	public byte[] i() {
		return read("envelope");
	}

	private byte[] read(String name) {
		try {
			return Files.readAllBytes(new File(dir, name).toPath());
		} catch (IOException e) {
			return null;
		}
	}

	private void write(String name, byte[] data) {
		File file = new File(dir, name);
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
