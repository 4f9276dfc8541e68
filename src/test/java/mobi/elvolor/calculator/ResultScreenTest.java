/*
 * Starts the result screen the way the calculators do, through Intent_pass from the home screen.
 * String amounts and label ids are paired by index. The overload with four float arrays also
 * carries a schedule, which shows the tz button that opens the list screen. Each list row shows
 * its number in t1 and the four arrays in t2 to t5.
 */
package mobi.elvolor.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own home screen.
	 */
	private final Activity home = Robolectric.buildActivity(CAL_FirstActivity.class).setup().get();

	@Test
	public void showsEachLabelWithItsAmountInOrder() {
		new Intent_pass(home).startactivity(new String[] { "1.50", "2.00" },
				new int[] { R.string.taxSum, R.string.fullSum });
		Activity result = Ui.next(home);
		Ui.check(Ui.rows(result), 0, R.string.taxSum, "1.50", R.string.fullSum, "2.00");
		// Without schedule arrays the list button stays hidden.
		assertEquals(View.GONE, result.findViewById(R.id.tz).getVisibility());
		result.findViewById(R.id.back).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void scheduleOpensTheListRowByRow() {
		new Intent_pass(home).startactivity(new String[] { "3.00" }, new int[] { R.string.intAmt },
				new float[] { 100.4f, 99.5f }, new float[] { 1.5f, 0.5f }, new float[] { 7f, 8f },
				new float[] { 20f, 0f });
		Activity result = Ui.next(home);
		assertEquals(View.VISIBLE, result.findViewById(R.id.tz).getVisibility());
		result.findViewById(R.id.tz).performClick();
		Activity list = Ui.next(result);
		ListView listView = list.findViewById(R.id.listview);
		ListAdapter rows = listView.getAdapter();
		assertEquals(2, rows.getCount());
		// Whole numbers, rounded half to even.
		assertEquals("1 100 2 7 20", row(rows, 0, listView));
		assertEquals("2 100 0 8 0", row(rows, 1, listView));
		list.findViewById(R.id.back).performClick();
		assertTrue(list.isFinishing());
	}

	private static String row(ListAdapter rows, int i, ListView parent) {
		// Passing no view to reuse makes the adapter create a new row, which is then read field by
		// field.
		View row = rows.getView(i, null, parent);
		StringBuilder s = new StringBuilder();
		for (int id : new int[] { R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5 }) {
			s.append(s.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
		}
		return s.toString();
	}
}
