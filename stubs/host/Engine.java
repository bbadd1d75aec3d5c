/*
 * Runs its one Robolectric test through JUnitCore, printing each failure's trace and exiting 1
 * unless it passed. The test handles each input line, then idles the main looper so posted work
 * runs before it reports: dialogs are kept in seen so each prints once, and started activities are
 * drained. Calls fill Context parameters with the activity, byte[] ones with the file at the next
 * word's path, and others with that word, or "" once words run out.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.activity.MainActivity;
import org.cocos2dx.plugins.DeviceUnits;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stand-in for the game's C++ engine, the host of this Java code: it starts the app in Robolectric
 * and reads engine calls from standard input, one a line: "<DeviceUnits method> [args]" or
 * "click <label>". After each line it prints the dialogs that opened (all of them AlertDialogs) and
 * the activities started.
 */
@RunWith(RobolectricTestRunner.class)
public class Engine {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Engine.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		List<Dialog> seen = new ArrayList<Dialog>();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (words[0].equals("click")) {
				Button button = button(line.trim().substring(5).trim());
				if (button == null) {
					System.out.println("no such button");
				} else {
					button.performClick();
				}
			} else if (!words[0].isEmpty()) {
				call(activity, words);
			}
			shadowOf(Looper.getMainLooper()).idle();
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (!seen.contains(dialog)) {
					seen.add(dialog);
					StringBuilder text = new StringBuilder("dialog: " + shadowOf((AlertDialog) dialog).getMessage());
					for (int which = DialogInterface.BUTTON_POSITIVE; which >= DialogInterface.BUTTON_NEUTRAL; which--) {
						CharSequence label = ((AlertDialog) dialog).getButton(which).getText();
						if (label.length() > 0) {
							text.append(" [").append(label).append("]");
						}
					}
					System.out.println(text);
				}
			}
			for (Intent intent; (intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null;) {
				System.out.println("activity: " + intent.getAction() + " " + intent.getData() + " " + intent.getExtras());
			}
		}
	}

	/** The button with that label on a dialog that is showing. */
	private static Button button(String label) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			for (int which = DialogInterface.BUTTON_POSITIVE; which >= DialogInterface.BUTTON_NEUTRAL && dialog.isShowing(); which--) {
				Button button = ((AlertDialog) dialog).getButton(which);
				if (button.getText().toString().equals(label)) {
					return button;
				}
			}
		}
		return null;
	}

	/** Calls the DeviceUnits method as the engine's JNI call would, and prints what it returns. */
	private static void call(Context activity, String[] words) throws Exception {
		for (Method method : DeviceUnits.class.getMethods()) {
			if (method.getName().equals(words[0])) {
				Class<?>[] types = method.getParameterTypes();
				Object[] args = new Object[types.length];
				int word = 1;
				for (int i = 0; i < types.length; i++) {
					if (types[i] == Context.class) {
						args[i] = activity;
					} else {
						String arg = word < words.length ? words[word++] : "";
						args[i] = types[i] == byte[].class ? Files.readAllBytes(Paths.get(arg)) : arg;
					}
				}
				try {
					Object result = method.invoke(null, args);
					if (method.getReturnType() != void.class) {
						System.out.println(words[0] + " returns " + result);
					}
				} catch (InvocationTargetException e) {
					System.out.println(words[0] + " throws " + e.getCause());
				}
				return;
			}
		}
		System.out.println("no such method");
	}
}
