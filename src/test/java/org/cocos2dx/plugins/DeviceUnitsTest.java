/*
 * Tests the DeviceUnits helpers that reach outside the game, each checked through the intent
 * Robolectric recorded, plus the signing-certificate digest, certificate parsing, the phone name
 * sent to the engine and a payment dialog that ignores the back key.
 */
package org.cocos2dx.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.cocos2dx.activity.GameHost;
import org.cocos2dx.activity.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class DeviceUnitsTest extends GameHost {
	/**
	 * getNextStartedActivity takes intents in the order they were started, so each call reads the
	 * one from the DeviceUnits call just before it.
	 */
	private Intent started() {
		return shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	private byte[] cert() throws Exception {
		// A DER certificate from the test resources, used both as the package signature and as
		// input to the key parser.
		return Files.readAllBytes(Paths.get(getClass().getResource("/cert.der").toURI()));
	}

	@Test
	public void storePagesFallBackToOwnPackage() {
		DeviceUnits.openMarket("com.other.game");
		assertEquals(Uri.parse("market://details?id=com.other.game"), started().getData());
		// A blank or empty package name falls back to this app's own package, as the next two
		// checks show.
		DeviceUnits.openMarket(" ");
		assertEquals(Uri.parse("market://details?id=org.cocos2dx.activity"), started().getData());
		DeviceUnits.downloadOnMarket("");
		assertEquals(Uri.parse("market://details?id=org.cocos2dx.activity"), started().getData());
		DeviceUnits.evaluationApp("com.other.game");
		assertEquals(Uri.parse("market://details?id=com.other.game"), started().getData());
	}

	@Test
	public void signIsTheFullMd5OfTheFirstSignature() throws Exception {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.signatures = new Signature[] {new Signature(cert())};
		assertEquals("00c5293b5e9391cbf87a28453fae225a", DeviceUnits.getSign(activity));
	}

	@Test
	public void certificatesParseAndOtherBytesGiveNull() throws Exception {
		assertTrue(DeviceUnits.getPublicKey(cert()).contains("P-256"));
		// parseSignature is only run, not checked: the test needs just that neither call throws.
		DeviceUnits.parseSignature(cert());
		assertNull(DeviceUnits.getPublicKey(new byte[] {1, 2, 3}));
		DeviceUnits.parseSignature(new byte[] {1, 2, 3});
	}

	@Test
	public void phoneNameTakesTheChineseBrand() {
		// The model's first word is the brand: the printed name turns SAMSUNG into its Chinese
		// name and keeps GT-I9300.
		ShadowBuild.setModel("SAMSUNG GT-I9300");
		DeviceUnits.getPhoneName("");
		assertEquals("setPhoneName 三星 GT-I9300\n", engine());
	}

	@Test
	public void browserShareAppAndBackgroundStartTheirIntents() {
		DeviceUnits.openWebBrower("http://example.com/");
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://example.com/"), intent.getData());

		DeviceUnits.openShare("标题", "正文", "/sdcard/shot.png");
		// The started intent carries the ACTION_SEND intent in EXTRA_INTENT, as a chooser does.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("正文", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("标题", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

		DeviceUnits.opAppWidthPrame(activity.getPackageName(), "");
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

		DeviceUnits.callAppToBack("");
		assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void backKeepsThePaymentConfirmation() {
		DeviceUnits.openpayById("1");
		AlertDialog dialog = dialog();
		dialog.onBackPressed();
		// Back leaves the dialog open and nothing is printed, so no payFailed reaches the engine.
		assertTrue(dialog().isShowing());
		assertEquals("", engine());
	}
}
