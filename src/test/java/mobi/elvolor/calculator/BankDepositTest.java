/*
 * Each test opens a deposit screen from the home screen, then fills it the way a person would:
 * list picks, dates from the picker, and amounts typed on the keypad and handed back as its
 * result. It then presses start and compares the label and amount rows of the result screen with
 * sums worked out by hand. Every test builds its own home screen through the Ui helpers, so no
 * state carries from one test to the next. The last test only checks refusals, where a toast
 * appears and no result screen starts.
 */
package mobi.elvolor.calculator;

import static mobi.elvolor.calculator.Ui.check;
import static mobi.elvolor.calculator.Ui.date;
import static mobi.elvolor.calculator.Ui.open;
import static mobi.elvolor.calculator.Ui.pick;
import static mobi.elvolor.calculator.Ui.refused;
import static mobi.elvolor.calculator.Ui.result;
import static mobi.elvolor.calculator.Ui.text;
import static mobi.elvolor.calculator.Ui.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankDepositTest {
	@Test
	public void demandDepositEarnsDailyInterestBetweenTwoDates() {
		Activity s = open(R.id.btnsave);
		date(s, R.id.Input, 2026, 5, 1);
		date(s, R.id.Output, 2026, 7, 30);
		// The picker is set with a month of 1 to 12, and the field shows it as year-month-day
		// without zero padding, so July reads as 7.
		assertEquals("2026-7-30", text(s, R.id.Output));
		type(s, R.id.inAmt, "10000");
		type(s, R.id.Rate, "3.6");
		// 90 days at 3.6 / 100 / 360 a day: 10000 * 0.0001 * 90 = 90.
		check(result(s, R.id.Start), 0, R.string.taxSum, "0.00", R.string.fullSum, "10090.00");
	}

	@Test
	public void lumpSumDepositEarnsTheTermsRate() {
		Activity s = open(R.id.btnllump);
		pick(s, R.id.spinner, 2);
		// Picking the term also fills in its rate, which is why the rate field is read and never
		// typed in this test.
		assertEquals("一年", text(s, R.id.spinner));
		assertEquals("3.5", text(s, R.id.lRate));
		date(s, R.id.lsaveDate, 2026, 5, 1);
		type(s, R.id.lsaveAmt, "10000");
		// 10000 * 3.5% * 360 / 360 = 350.
		check(result(s, R.id.lStart), 0, R.string.taxSum, "0.00", R.string.sum, "10350.00");
	}

	@Test
	public void monthlyDepositAddsUpItsSeries() {
		Activity s = open(R.id.btnslump);
		pick(s, R.id.spin, 1);
		// Index 1 of this spinner fills in 3.3, the rate that the withdrawal test below also
		// relies on for its own index-1 term.
		assertEquals("3.3", text(s, R.id.sRate));
		date(s, R.id.saveDate, 2026, 5, 1);
		type(s, R.id.saveAmt, "100");
		// 36 deposits of 100; interest 100 * 0.033 * (3.041 * 12 * 3.041 / 2) = 183.10.
		check(result(s, R.id.sStart), 0, R.string.allsaveamt, "3600.00", R.string.taxSum, "0.00",
				R.string.allamt, "3783.10");
	}

	@Test
	public void lumpSumIsPaidBackInEqualWithdrawals() {
		Activity s = open(R.id.btnlumpsmall);
		pick(s, R.id.lsspin, 1);
		pick(s, R.id.pdspin, 1);
		// Four withdrawals a year over three years make 12: (12000 + 1188) / 12 = 1099.
		assertEquals("每三个月", text(s, R.id.pdspin));
		date(s, R.id.lssaveDate, 2026, 5, 1);
		assertEquals("2026-5-1", text(s, R.id.lssaveDate));
		type(s, R.id.lssaveAmt, "12000");
		// 12000 * 3.3% * 3 years = 1188, paid out with the principal in 3 * 4 withdrawals.
		check(result(s, R.id.sStart), 0, R.string.lixiamt, "1188.00", R.string.taxSum, "0.00",
				R.string.eachAmt, "1099.00");
	}

	@Test
	public void eachScreenRefusesWhatItChecks() {
		// Each typed amount is one below the figure in the expected message, so it sits just under
		// that screen's minimum.
		refuses(R.id.btnllump, R.id.lsaveAmt, "49", R.id.lStart, "50元起存");
		refuses(R.id.btnslump, R.id.saveAmt, "4", R.id.sStart, "5元起存");
		refuses(R.id.btnlumpsmall, R.id.lssaveAmt, "999", R.id.sStart, "1000元起存");

		Activity s = open(R.id.btnsave);
		date(s, R.id.Input, 2026, 5, 2);
		// The second date falls one day before the first, and that order alone is enough to refuse
		// the start.
		date(s, R.id.Output, 2026, 5, 1);
		refused(s, R.id.Start, s.getString(R.string.checkYear));
	}

	/**
	 * A fresh screen is opened and only the amount is typed, so every other field keeps its
	 * default and the refusal comes from the amount alone.
	 */
	private static void refuses(int home, int amount, String value, int start, String message) {
		Activity s = open(home);
		type(s, amount, value);
		refused(s, start, message);
	}
}
