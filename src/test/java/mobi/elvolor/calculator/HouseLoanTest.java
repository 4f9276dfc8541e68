/*
 * Loan screens are filled through the Ui helpers, and each test presses start and reads two
 * things: the totals on the result screen and, through its tz button, the month-by-month schedule
 * list. The loan type spinner decides which amount rows are visible, and the payment way spinner
 * depends on that type. Rows are compared with a tolerance because the totals are float sums.
 * Schedule cells are whole numbers.
 */
package mobi.elvolor.calculator;

import static mobi.elvolor.calculator.Ui.check;
import static mobi.elvolor.calculator.Ui.next;
import static mobi.elvolor.calculator.Ui.open;
import static mobi.elvolor.calculator.Ui.pick;
import static mobi.elvolor.calculator.Ui.rows;
import static mobi.elvolor.calculator.Ui.start;
import static mobi.elvolor.calculator.Ui.text;
import static mobi.elvolor.calculator.Ui.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loans of 12 (10,000s), amounts worked out by hand from each formula. */
@RunWith(RobolectricTestRunner.class)
public class HouseLoanTest {
	/** Opens the result screen's list; returns its rows. */
	private static ListAdapter list(Activity result) {
		// The schedule button is visible only when the result carries schedule data, so it is
		// checked before it is clicked.
		assertEquals(View.VISIBLE, result.findViewById(R.id.tz).getVisibility());
		result.findViewById(R.id.tz).performClick();
		return ((ListView) next(result).findViewById(R.id.listview)).getAdapter();
	}

	/** A list row as "payment interest principal balance". */
	private static String row(ListAdapter list, int i) {
		Map<?, ?> row = (Map<?, ?>) list.getItem(i);
		// t1 must hold the boxed Integer row number i + 1. A String or Long value would fail this
		// equals even with the same digits.
		assertEquals(i + 1, row.get("t1"));
		return row.get("t2") + " " + row.get("t3") + " " + row.get("t4") + " " + row.get("t5");
	}

	@Test
	public void commercialLoanInEqualInstalments() {
		Activity s = open(R.id.btnloan);
		assertEquals("商业贷款", text(s, R.id.ltspin));
		assertEquals("等额本息", text(s, R.id.payType));
		// A commercial loan hides the fund amount row, and the next test checks the reverse.
		assertEquals(View.GONE, s.findViewById(R.id.llgjjAmt).getVisibility());
		pick(s, R.id.years, 0);
		type(s, R.id.loadBuzzAmt, "12");
		pick(s, R.id.sprate, 0);
		type(s, R.id.etRate, "12");
		// 1% a month over 12 months: 120000 * 0.01 * 1.01^12 / (1.01^12 - 1) = 10661.855 a month.
		Activity result = start(s, R.id.Start);
		// Twelve payments of 10661.855 come to 127942.26, which leaves 7942.26 of interest.
		check(rows(result), 0.5, R.string.intAmt, 7942.26, R.string.fullAmt, 127942.26);
		ListAdapter list = list(result);
		assertEquals(12, list.getCount());
		// First month: interest is 120000 * 1% = 1200, principal is 10661.855 - 1200 = 9461.86,
		// and the balance left is 110538.14.
		assertEquals("10662 1200 9462 110538", row(list, 0));
		// A second press gives the same totals, not the sum of both.
		check(rows(start(s, R.id.Start)), 0.5, R.string.intAmt, 7942.26, R.string.fullAmt, 127942.26);
	}

	@Test
	public void fundLoanInEqualPrincipal() {
		Activity s = open(R.id.btnloan);
		pick(s, R.id.ltspin, 1);
		assertEquals(View.GONE, s.findViewById(R.id.llsdAmt).getVisibility());
		assertEquals(View.VISIBLE, s.findViewById(R.id.llgjjAmt).getVisibility());
		pick(s, R.id.payType, 1);
		pick(s, R.id.years, 0);
		type(s, R.id.loadCounAmt, "12");
		pick(s, R.id.sprate1, 0);
		type(s, R.id.etRate1, "12");
		// 10000 principal a month; interest 1200, 1100 ... 100.
		Activity result = start(s, R.id.Start);
		// Equal principal gives exact totals, so the amounts are compared as the shown strings:
		// 1200 + 1100 + ... + 100 = 7800.
		check(rows(result), 0, R.string.intAmt, "7800.00", R.string.fullAmt, "127800.00");
		ListAdapter list = list(result);
		assertEquals(12, list.getCount());
		assertEquals("11200 1200 10000 110000", row(list, 0));
		// The last row pays 10000 of principal plus 1% of the final 10000, and nothing is left.
		assertEquals("10100 100 10000 0", row(list, 11));
	}

	@Test
	public void fundLoanInItsThirdWay() {
		Activity s = open(R.id.btnloan);
		pick(s, R.id.ltspin, 1);
		pick(s, R.id.payType, 2);
		assertEquals("自由还款", text(s, R.id.payType));
		pick(s, R.id.years, 0);
		type(s, R.id.loadCounAmt, "12");
		type(s, R.id.etRate1, "3.5");
		// Under 60 months: the 3.5% annuity, 120000 * Rs * (1+Rs)^12 / ((1+Rs)^12 - 1) rounded up.
		Activity result = start(s, R.id.Start);
		// The tighter tolerance of 0.05 holds each figure to within about a cent of the hand
		// calculation.
		check(rows(result), 0.05, R.string.lessPay, 10191, R.string.lastAmount, 10156.45, R.string.lastInt, 29.62,
				R.string.totalInt, 2287.07);
		assertEquals(12, list(result).getCount());

		// From 60 months on: 24.8% of it amortized at 4.23% over 59 months, plus interest on 75.2%.
		pick(s, R.id.years, 4);
		result = start(s, R.id.Start);
		check(rows(result), 0.05, R.string.lessPay, 878, R.string.lastAmount, 86060.88, R.string.lastInt, 251.01,
				R.string.totalInt, 18113.89);
		assertEquals(60, list(result).getCount());
	}

	@Test
	public void combinedLoanAddsBothParts() {
		Activity s = open(R.id.btnloan);
		pick(s, R.id.ltspin, 2);
		assertEquals(View.VISIBLE, s.findViewById(R.id.llsdAmt).getVisibility());
		assertEquals(View.VISIBLE, s.findViewById(R.id.llgjjAmt).getVisibility());
		pick(s, R.id.years, 0);
		type(s, R.id.loadBuzzAmt, "12");
		type(s, R.id.etRate, "12");
		type(s, R.id.loadCounAmt, "12");
		type(s, R.id.etRate1, "6");
		// 10661.855 and 10327.972 a month for 12 months.
		Activity result = start(s, R.id.Start);
		check(rows(result), 0.5, R.string.BuzzIntAmt, 7942.26, R.string.CounIntAmt, 3935.66, R.string.intAmt,
				11877.91, R.string.fullAmt, 251877.92);
		ListAdapter list = list(result);
		assertEquals(12, list.getCount());
		// Both parts together: 10661.855 + 10327.972 = 20990 paid, 1200 + 600 = 1800 interest,
		// 19190 principal, and 240000 - 19190 = 220810 left.
		assertEquals("20990 1800 19190 220810", row(list, 0));
	}

	@Test
	public void switchingToCommercialLeavesTheFundLoanOut() {
		Activity s = open(R.id.btnloan);
		pick(s, R.id.ltspin, 1);
		pick(s, R.id.payType, 2);
		type(s, R.id.loadCounAmt, "12");
		type(s, R.id.etRate1, "3.5");
		// Going back to the commercial type must reset the payment way and drop the fund amount
		// typed above.
		pick(s, R.id.ltspin, 0);
		// The fund's third way is not offered for a commercial loan, and its hidden amount is not counted.
		assertEquals("等额本息", text(s, R.id.payType));
		pick(s, R.id.years, 0);
		type(s, R.id.loadBuzzAmt, "12");
		type(s, R.id.etRate, "12");
		// The totals are the same as those of the commercial-only test, so the earlier 120000 fund
		// amount adds nothing.
		check(rows(start(s, R.id.Start)), 0.5, R.string.intAmt, 7942.26, R.string.fullAmt, 127942.26);
	}
}
