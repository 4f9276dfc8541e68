package mobi.elvolor.calculator;

import static mobi.elvolor.calculator.Ui.check;
import static mobi.elvolor.calculator.Ui.date;
import static mobi.elvolor.calculator.Ui.pick;
import static mobi.elvolor.calculator.Ui.refused;
import static mobi.elvolor.calculator.Ui.result;
import static mobi.elvolor.calculator.Ui.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A loan of 12 (10,000s) over one year at 12% a year (1% a month), first paid in March 2026 and
 * repaid early in June 2026: March to May are paid, June is the early month. Amounts worked out by
 * hand from each formula.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlyRepayTest {
	/**
	 * Items of optspin: 0 is equal instalments and 1 is equal principal, as the worked amounts
	 * below assume.
	 */
	private static final int DEBX = 0, DEBJ = 1;

	/**
	 * Both dates fall on the 15th, so only the months count: from March, three months are paid
	 * before June.
	 */
	private static Activity loan(int payWay, int firstMonth) {
		Activity s = Ui.open(R.id.btnearly);
		type(s, R.id.loadAmt, "12");
		pick(s, R.id.years, 0);
		type(s, R.id.RateSel, "12");
		pick(s, R.id.optspin, payWay);
		date(s, R.id.firstTime, 2026, firstMonth, 15);
		date(s, R.id.earlyTime, 2026, 6, 15);
		return s;
	}

	/** A partial repayment of the given amount, shortening the term (0) or keeping it (1). */
	private static List<String> partial(Activity s, String amount, int shorten) {
		// Item 1 of ptspin makes the repayment partial; earlyAmt can only be typed once its group
		// is shown.
		pick(s, R.id.ptspin, 1);
		assertEquals(View.VISIBLE, s.findViewById(R.id.gone0).getVisibility());
		type(s, R.id.earlyAmt, amount);
		// Item 0 of dtspin shortens the term, item 1 keeps it.
		pick(s, R.id.dtspin, shorten);
		return result(s, R.id.Start);
	}

	/**
	 * Clearing in June with equal principal pays the 90000 left plus June's 900 interest: 90900.
	 */
	@Test
	public void oneTimeRepaymentClearsTheRest() {
		// Equal instalments of 10661.855: paid interest 1200 + 1105.38 + 1009.82.
		check(result(loan(DEBX, 3), R.id.Start), 0.5, R.string.payedIntAmt, 3315.20, R.string.payedSumAmt,
				31985.56, R.string.saveIntAmt, 3713.76, R.string.curMonAmt, 92242.93);
		// Equal principal of 10000: interest 1200, 1100, 1000 paid; 800 down to 100 saved.
		check(result(loan(DEBJ, 3), R.id.Start), 0.5, R.string.payedIntAmt, 3300, R.string.payedSumAmt, 33300,
				R.string.saveIntAmt, 3600, R.string.curMonAmt, 90900);
	}

	@Test
	public void partialRepaymentShortensTheTerm() {
		// In every partial case, curMonAmt is June's payment plus the 30000 repaid: 10661.85 +
		// 30000 = 40661.85, and 10900 + 30000 = 40900.
		check(partial(loan(DEBX, 3), "3", 0), 0.5, R.string.payedIntAmt, 3315.20, R.string.payedSumAmt,
				31985.56, R.string.saveIntAmt, 2156.07, R.string.curMonAmt, 40661.85, R.string.nextMonAmt,
				10627.75, R.string.newLastDate, "2026年11月");
		// 50000 left at 10000 a month: five more months, July to November.
		check(partial(loan(DEBJ, 3), "3", 0), 0.5, R.string.payedIntAmt, 3300, R.string.payedSumAmt, 33300,
				R.string.saveIntAmt, 2100, R.string.curMonAmt, 40900, R.string.nextMonAmt, 10500,
				R.string.newLastDate, "2026年11月");
	}

	@Test
	public void partialRepaymentKeepsTheTerm() {
		check(partial(loan(DEBX, 3), "3", 1), 0.5, R.string.payedIntAmt, 3315.20, R.string.payedSumAmt,
				31985.56, R.string.saveIntAmt, 1365.67, R.string.curMonAmt, 40661.85, R.string.nextMonAmt,
				6741.15, R.string.newLastDate, "2027年2月");
		// 50000 over the eight months left, July to February: 6250 principal and 500 interest first.
		check(partial(loan(DEBJ, 3), "3", 1), 0.5, R.string.payedIntAmt, 3300, R.string.payedSumAmt, 33300,
				R.string.saveIntAmt, 1350, R.string.curMonAmt, 40900, R.string.nextMonAmt, 6750,
				R.string.newLastDate, "2027年2月");
	}

	/**
	 * Row 5 is the newLastDate row, the sixth label of a partial result. Both cases end in month
	 * 12 of the year.
	 */
	@Test
	public void newLastDateEndingInDecemberIsDecember() {
		// 61581 left at 10661.855 a month takes six months, July to December.
		assertEquals("新的最后还款期 2026年12月", partial(loan(DEBX, 3), "2", 0).get(5));
		// Twelve months from January end in December of the same year.
		assertEquals("新的最后还款期 2026年12月", partial(loan(DEBX, 1), "3", 1).get(5));
	}

	/**
	 * An early amount of 3 exceeds the loan of 1, both in 10,000s, and the checkNumber message
	 * refuses it.
	 */
	@Test
	public void earlyAmountLargerThanTheLoanIsRefused() {
		Activity s = Ui.open(R.id.btnearly);
		type(s, R.id.loadAmt, "1");
		type(s, R.id.RateSel, "5");
		pick(s, R.id.ptspin, 1);
		type(s, R.id.earlyAmt, "3");
		date(s, R.id.firstTime, 2024, 1, 15);
		date(s, R.id.earlyTime, 2024, 6, 15);
		refused(s, R.id.Start, s.getString(R.string.checkNumber));
	}

	/**
	 * The first payment is set a month past today, whatever day the test runs, and earlyTime is
	 * never set.
	 */
	@Test
	public void earlyDateBeforeTheFirstRepaymentIsRefused() {
		Activity s = Ui.open(R.id.btnearly);
		type(s, R.id.loadAmt, "12");
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		// Calendar months run from 0 to 11, but date() takes 1 to 12.
		date(s, R.id.firstTime, next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 15);
		refused(s, R.id.Start, s.getString(R.string.checkYear));
	}
}
