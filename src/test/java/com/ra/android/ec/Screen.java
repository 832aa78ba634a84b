package com.ra.android.ec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives a screen as its user would: starts it as Android does, types into its fields, picks
 * spinner rows, taps views, and reads what it shows.
 */
final class Screen {

	private Screen() {
	}

	static <T extends Activity> T start(Class<T> activityClass) {
		return Robolectric.buildActivity(activityClass).setup().get();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void pick(Activity activity, int id, int position) {
		((Spinner) activity.findViewById(id)).setSelection(position);
		idle();
	}

	/** Picks the spinner row that reads the given text. */
	static void choose(Activity activity, int id, String entry) {
		Spinner spinner = (Spinner) activity.findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (entry.equals(spinner.getItemAtPosition(i).toString())) {
				pick(activity, id, i);
				return;
			}
		}
		throw new AssertionError(entry + " is not offered");
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String string(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	/** The message of the error dialog on screen, or null when none shows. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
	}

	/** The rows of a result table, each as "label = value", one a line. */
	static String rows(Activity activity, int tableId) {
		TableLayout table = (TableLayout) activity.findViewById(tableId);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			rows.append(((TextView) row.getChildAt(0)).getText()).append(" = ")
					.append(((TextView) row.getChildAt(1)).getText()).append('\n');
		}
		return rows.toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
