/*
 * Base for the Robolectric tests: each test gets a fresh MainActivity with standard output
 * captured, and helpers to press dialog buttons by label and to walk a purchase through its
 * confirmation. payItem posts its dialog to the UI thread, so the helpers idle the main looper
 * before looking for dialogs.
 */
package org.cocos2dx.activity;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.cocos2dx.plugins.DeviceUnits;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the game as the manifest joins it and reads what the engine's stand-in prints. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
	private final PrintStream out = System.out;
	protected MainActivity activity;

	@Before
	public void start() {
		// Autoflushing, so each printed line reaches the buffer at once; restore puts the real
		// stream back after every test.
		System.setOut(new PrintStream(engine, true, StandardCharsets.UTF_8));
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void restore() {
		System.setOut(out);
	}

	/** The lines that the engine's natives printed. */
	protected String engine() {
		return engine.toString(StandardCharsets.UTF_8);
	}

	protected AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected void click(String label) {
		AlertDialog dialog = dialog();
		// BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE is -2, so only those two buttons are compared;
		// a neutral button (-3) is never pressed.
		for (int which = DialogInterface.BUTTON_POSITIVE; which >= DialogInterface.BUTTON_NEGATIVE; which--) {
			if (dialog.getButton(which).getText().toString().equals(label)) {
				dialog.getButton(which).performClick();
			}
		}
		// Runs whatever the click posted to the main looper before the test reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void buy(String payId) {
		DeviceUnits.openpayById(payId);
		click("确定");
	}

	/** Buys with the billing SDK answering paid, which only a test can make it do. */
	protected void buyPaid(String payId) {
		try (MockedStatic<SFCommonSDKInterface> sdk = mockStatic(SFCommonSDKInterface.class)) {
			// Index 2 is the listener; answering onSuccess synchronously lets the purchase finish
			// inside buy, before the static mock closes.
			sdk.when(() -> SFCommonSDKInterface.pay(any(), anyString(), any())).thenAnswer(call -> {
				call.<SFIPayResultListener>getArgument(2).onSuccess("paid");
				return null;
			});
			buy(payId);
		}
	}
}
