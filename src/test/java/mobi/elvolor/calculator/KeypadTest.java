/*
 * Drives the numeric keypad that a deposit amount field opens, pressing its buttons through
 * Ui.press and reading the text it shows. The tests cover the entry rules (leading zero, one
 * point, two decimals, a digit limit), deleting, clearing with a long press, and how Done and
 * Finish end the keypad with a result code.
 */
package mobi.elvolor.calculator;

import static mobi.elvolor.calculator.Ui.press;
import static mobi.elvolor.calculator.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
	/** The keypad as the demand-deposit screen's amount field opens it. */
	private static Activity pad() {
		// A fresh deposit screen is opened each time, so no typed value carries over from one pad
		// to the next.
		return Ui.keypad(Ui.open(R.id.btnsave), R.id.inAmt);
	}

	private static String shown(Activity pad) {
		return text(pad, R.id.tvNumKeypad);
	}

	@Test
	public void typedValueGoesBackIntoTheField() {
		Activity save = Ui.open(R.id.btnsave);
		Ui.type(save, R.id.inAmt, "250.5");
		assertEquals("250.5", text(save, R.id.inAmt));
		// The field's value comes back only as a hint; the keypad starts empty.
		Activity pad = Ui.keypad(save, R.id.inAmt);
		assertEquals("250.5", ((TextView) pad.findViewById(R.id.tvNumKeypad)).getHint().toString());
		assertEquals("", shown(pad));
	}

	@Test
	public void digitsAndPointFollowTheEntryRules() {
		Activity pad = pad();
		press(pad, "0");
		assertEquals("0", shown(pad));
		// A second leading zero is ignored, and the 7 that follows replaces the zero rather than
		// being appended to it.
		press(pad, "0");
		assertEquals("0", shown(pad));
		press(pad, "7");
		assertEquals("7", shown(pad));
		press(pad, "..");
		assertEquals("7.", shown(pad));
		// Only two decimals are taken, so the 5 is dropped.
		press(pad, "125");
		assertEquals("7.12", shown(pad));

		pad = pad();
		press(pad, ".");
		assertEquals("0.", shown(pad));

		pad = pad();
		// Ten digits and a point leave nine digits, and the point pressed after them is not taken
		// either.
		press(pad, "1234567890.");
		assertEquals("123456789", shown(pad));
	}

	@Test
	public void deleteStepsBackAndLongPressClears() {
		Activity pad = pad();
		press(pad, "1.5<");
		assertEquals("1.", shown(pad));
		press(pad, "<");
		assertEquals("1", shown(pad));
		// With the point gone, a new point and two new decimals are taken again.
		press(pad, ".25");
		assertEquals("1.25", shown(pad));
		press(pad, "<<<<");
		// Deleting past the last digit leaves "0", never an empty field.
		assertEquals("0", shown(pad));
		press(pad, "<");
		assertEquals("0", shown(pad));

		press(pad, "1.25");
		pad.findViewById(R.id.btNumKeyjian).performLongClick();
		assertEquals("0", shown(pad));
		press(pad, "3");
		assertEquals("3", shown(pad));
	}

	@Test
	public void doneReturnsTheNumberAndOtherwiseCancels() {
		Activity pad = pad();
		press(pad, "12.D");
		assertTrue(pad.isFinishing());
		// Done with a number gives result code 1 and the value as a float extra under "NUMBER".
		assertEquals(1, shadowOf(pad).getResultCode());
		assertEquals(12f, shadowOf(pad).getResultIntent().getFloatExtra("NUMBER", -1f), 0f);

		pad = pad();
		// Done with nothing typed cancels instead of returning a number.
		press(pad, "D");
		assertTrue(pad.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pad).getResultCode());

		pad = pad();
		// Finish cancels even when a digit has been typed.
		press(pad, "5F");
		assertTrue(pad.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pad).getResultCode());
	}
}
