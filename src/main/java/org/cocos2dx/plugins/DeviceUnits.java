/*
 * Static helpers for device, store, sharing and payment tasks, all acting through
 * MainActivity.active. The payment flow shares PAY_ID: openpayById or setPayId records an id, and
 * payFailed or paySuccess later send that same id to NativeSinfo's native methods. A result
 * therefore reports whichever id was set last. Most Intent helpers catch and drop every exception,
 * so a bad argument or a missing target app has no effect instead of crashing.
 */
package org.cocos2dx.plugins;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.snowfish.android.ahelper.APaymentUnity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import org.cocos2dx.activity.MainActivity;
import org.cocos2dx.activity.MyApplication;

public class DeviceUnits {

	/**
	 * Empty until openpayById or setPayId runs, so a result reported before then sends an empty
	 * string.
	 */
	private static String PAY_ID = "";
	public static SensorManager stateManager = null;

	public static void callAppToBack(String s) { 
		Intent intent = new Intent(Intent.ACTION_MAIN); 
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		intent.addCategory(Intent.CATEGORY_HOME); 
		MainActivity.active.startActivity(intent); 
		}

	/** 关闭游戏 */
	public static void closeGame() {
		// Skips the exit call when there is no activity or it is already finishing. The exit is
		// then handled by whichever PayInterface MyApplication.getPayInterface() returns.
		if (MainActivity.active != null && !MainActivity.active.isFinishing()) {
			MyApplication.getPayInterface().onExist();
		}
	}

	/** 跳转到应用的下载页 */
	public static void downloadOnMarket(String packageName) {
		try {
			// A null packageName throws here and is dropped by the catch. A blank one falls back
			// to this app's own package, so "" opens this app's market page.
			if (packageName.trim().isEmpty()) {
				packageName = MainActivity.active.getPackageName();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainActivity.active.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/** 获得支付ID */
	public static String getPayID() {
		return PAY_ID;
	}

	/** 获得玩家支付码 */
	public static String getPayUserId() {
		String id = "";
		try {
			// Any exception from the SDK call leaves the result as an empty string.
			id = String.valueOf(APaymentUnity.getUserId(MainActivity.active));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/** 获得手机名称 */
	public static void getPhoneName(String s) {
		// Only the first key that Build.MODEL contains (case-sensitive) is replaced. For example,
		// "Coolpad 8720" becomes "酷派 8720", and a model with no key is sent unchanged.
		String name = Build.MODEL;
		String[] keys = { "Acer", "Coolpad", "Haier", "Hitachi", "ZTE", "SONY", "SonyERSSION", "SAMSUNG", "Philips", "LENOVO", "Motorola", "Ericsson", "Millet" };
		String[] values = { "宏基", "酷派", "海尔", "日立", "中兴", "索尼", "索爱", "三星", "飞利浦", "联想", "摩托罗拉", "爱立信", "小米" };
		for (int i = 0; i < keys.length; ++i) {
			if (name.contains(keys[i])) {
				name = name.replace(keys[i], values[i]);
				break;
			}
		}
		// A fresh instance is enough here, because setPhoneName is an instance native method and
		// NativeSinfo has no instance fields.
		new NativeSinfo().setPhoneName(name);
	}

	/** 解析证书 */
	public static String getPublicKey(byte[] signature) {
		// Returns null when the bytes are not a parseable X.509 certificate. The key's toString
		// text is logged under TRACK.
		String publicKey = null;
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			X509Certificate c = (X509Certificate) cf
					.generateCertificate(new ByteArrayInputStream(signature));
			publicKey = c.getPublicKey().toString();
			Log.d("TRACK", publicKey);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return publicKey;
	}

	/** 获得签名 */
	public static String getSign(Context context) {
		// Scans every installed package for this app's own entry and hashes only its first
		// signature. Returns null if no entry matches.
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_SIGNATURES);
		for (PackageInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(context.getPackageName())) {
				String sign = toMd5(packageInfo.signatures[0].toByteArray());
				Log.e("getSign", sign);
				return sign;
			}
		}
		return null;
	}

	/** 道具初始化 */
	public static void initItem(String s) {
		MainActivity.active.initItem();
	}

	public static void initTemperature(String s) {
	}

	/** 壳支付方法，用于开启充值界面 */
	public static void openpayById(String payId) {
		try {
			// PAY_ID is stored before the activity check, so a later paySuccess or payFailed
			// reports this id even if payItem was never reached.
			PAY_ID = payId;
			if (MainActivity.active != null && !MainActivity.active.isFinishing()) {
				MainActivity.active.payItem(payId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void opAppWidthPrame(String pkgName, String param) {
		try {
			Intent myIntent = MainActivity.active.getPackageManager().getLaunchIntentForPackage(pkgName);
			MainActivity.active.startActivity(myIntent);
		} catch (Exception e) {
		}
	}

	public static void openCheckSigne(String s) {
	}

	public static void openFaceBack(String s) {
	}

	/** 跳到应用市场 */
	public static void openMarket(String packageName) {
		try {
			if (packageName.trim().isEmpty()) {
				packageName = MainActivity.active.getPackageName();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainActivity.active.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/** 跳到应用市场 */
	public static void evaluationApp(String packageName) {
		try {
			if (packageName.trim().isEmpty()) {
				packageName = MainActivity.active.getPackageName();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainActivity.active.startActivity(intent);
		} catch (Exception e) {
		}
	}
	

	/** 弹出分享框 */
	public static void openShare(String title, String contentText, String imagePath) {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			sendIntent.putExtra(Intent.EXTRA_TEXT, contentText);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			sendIntent.setType("image/*");
			MainActivity.active.startActivity(Intent.createChooser(sendIntent, title));
		} catch (Exception e) {
		}
	}

	/** 跳转到默认的浏览器 */
	public static void openWebBrower(String url) {
		// Unlike the market helpers, this adds no NEW_TASK flag. A URL that no app can view throws
		// ActivityNotFoundException, which is dropped.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			MainActivity.active.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public static void parseSignature(byte[] signature) {
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(signature));
			cert.getPublicKey().toString();
			cert.getSerialNumber().toString();
		} catch (CertificateException e) {
			e.printStackTrace();
		}
	}

	/** 支付失败调用，转向C++ */
	public static void payFailed() {
		// Sends the last recorded PAY_ID rather than an id passed in, so it must follow
		// openpayById or setPayId for the same purchase.
		new NativeSinfo().payFailed(PAY_ID);
	}

	/** 支付成功调用，转向C++ */
	public static void paySuccess() {
		new NativeSinfo().paySucces(PAY_ID);
	}

	public static void setPayId(String payId) {
		PAY_ID = payId;
	}

	public static void showItem(String s) {
		MainActivity.active.showItem();
	}

	private static String toCharsString(byte[] byteArray) {
		int size = byteArray.length;
		char[] hextable = new char[size * 2];
		for (int i = 0; i < size; i++) {
			int bi = (0xf0 & byteArray[i]) >> 4;
			char c = (char) (bi + (bi > 9 ? 0x57 : 0x30));
			hextable[i * 2] = c;
			bi = (0xf & byteArray[i]);
			c = (char) (bi + (bi > 9 ? 0x57 : 0x30));
			hextable[i * 2 + 1] = c;
		}
		return new String(hextable);
	}

	/**
	 * Appends separator after every byte, including the last one.
	 */
	private static String toHexString(byte[] bytes, String separator) {
		StringBuilder ret = new StringBuilder();
		for (byte element : bytes) {
			// Masking with 0xFF turns negative bytes into 0 to 255, so each byte gives exactly two
			// lowercase hex digits; for example, -1 gives "ff".
			ret.append(String.format("%02x", element & 0xFF) + separator);
		}
		return ret.toString();
	}

	/**
	 * Returns the MD5 as lowercase hex: the 16 digest bytes become a 32-character string, because
	 * the separator is empty. A platform without MD5 raises a RuntimeException.
	 */
	private static String toMd5(byte[] bytes) {
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(bytes);
			byte[] messageDigest = algorithm.digest();
			return toHexString(messageDigest, "");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
