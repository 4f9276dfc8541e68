package mobi.elvolor.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a person would: screens open the way the app opens them. */
final class Ui {
	private Ui() {
	}

	/** Opens the home screen, taps one of its buttons and returns the screen that it starts. */
	static Activity open(int homeButton) {
		// A fresh home on each call leaves no intent from an earlier call in its started queue.
		Activity home = Robolectric.buildActivity(CAL_FirstActivity.class).setup().get();
		home.findViewById(homeButton).performClick();
		return next(home);
	}

	/** Builds and shows the screen that the given one started last. */
	static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// The started intent is passed on, so the screen reads the extras its caller set.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a field and returns the keypad that it opens. */
	static Activity keypad(Activity screen, int field) {
		screen.findViewById(field).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		// The keypad is built from the started intent, so it sees what the field passed in, such
		// as its hint.
		return Robolectric.buildActivity(CAL_NumericKeypad.class, started).setup().get();
	}

	/** Taps a field, types the keys on the keypad that it opens, presses Done and hands the result back. */
	static void type(Activity screen, int field, String keys) {
		Activity pad = keypad(screen, field);
		// Done is always appended, so an empty key string sends Done on an empty entry, which
		// cancels.
		press(pad, keys + "D");
		// Robolectric does not pass results between activities it builds. receiveResult hands the
		// keypad's result to the screen, matched to the request through the keypad's intent.
		shadowOf(screen).receiveResult(pad.getIntent(), shadowOf(pad).getResultCode(),
				shadowOf(pad).getResultIntent());
	}

	/** Presses keypad keys: digits, '.', '<' (delete), 'F' (finish) and 'D' (done). */
	static void press(Activity pad, String keys) {
		for (char k : keys.toCharArray()) {
			int id;
			switch (k) {
			case '.': id = R.id.btNumKeypoint; break;
			case '<': id = R.id.btNumKeyjian; break;
			case 'F': id = R.id.btNumKeyFinish; break;
			case 'D': id = R.id.btNumKeyDone; break;
			// Any key other than '.', '<', 'F' and 'D' is taken as a digit; a character outside
			// '0' to '9' indexes past this array and throws.
			default: id = new int[] { R.id.btNumKey0, R.id.btNumKey1, R.id.btNumKey2, R.id.btNumKey3,
					R.id.btNumKey4, R.id.btNumKey5, R.id.btNumKey6, R.id.btNumKey7, R.id.btNumKey8,
					R.id.btNumKey9 }[k - '0'];
			}
			pad.findViewById(id).performClick();
		}
	}

	/** Taps a view that opens a list dialog and picks the item at which. */
	static void pick(Activity screen, int view, int which) {
		screen.findViewById(view).performClick();
		// The latest alert dialog is the one this tap opened; clickOnItem runs its item listener.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/** Taps a date field and sets year, month (1 to 12) and day in the picker that it opens. */
	static void date(Activity screen, int view, int year, int month, int day) {
		screen.findViewById(view).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the posted work lets the field show the new date before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/** Presses start and returns the result screen that it opens. */
	static Activity start(Activity screen, int start) {
		screen.findViewById(start).performClick();
		return next(screen);
	}

	/** Presses start and returns the rows of the result screen that it opens, "label amount" each. */
	static List<String> result(Activity screen, int start) {
		return rows(start(screen, start));
	}

	/** Presses start and checks that only the toast with the given message follows, no new screen. */
	static void refused(Activity screen, int start, String message) {
		screen.findViewById(start).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		// A null intent shows that the refused press started no screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	static List<String> rows(Activity result) {
		LinearLayout ll = result.findViewById(R.id.ll);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < ll.getChildCount(); i++) {
			View row = ll.getChildAt(i);
			// Each row is built as label (tv2), then amount (tv1), joined by one space.
			rows.add(text(row, R.id.tv2) + " " + text(row, R.id.tv1));
		}
		return rows;
	}

	/**
	 * Checks a result screen's rows against label ids and amounts in turn: a String amount must
	 * match as shown, a number may be off by the tolerance.
	 */
	static void check(List<String> rows, double tolerance, Object... labelsAndAmounts) {
		// Labels and amounts come in pairs, so there is one row per pair; every message prints all
		// rows to show the whole screen on failure.
		assertEquals(rows.toString(), labelsAndAmounts.length / 2, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			// The first space ends the label, so a label must hold no space, while the amount may.
			String[] row = rows.get(i).split(" ", 2);
			Object amount = labelsAndAmounts[2 * i + 1];
			assertEquals(rows.toString(),
					RuntimeEnvironment.getApplication().getString((Integer) labelsAndAmounts[2 * i]), row[0]);
			if (amount instanceof String) {
				assertEquals(rows.toString(), amount, row[1]);
			} else {
				// parseDouble takes only a point as the decimal sign, so amounts shown with a
				// comma fail here.
				assertEquals(rows.toString(), ((Number) amount).doubleValue(), Double.parseDouble(row[1]), tolerance);
			}
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
