/*
 * Checks the two repayment schedules directly, without Robolectric. Each row holds interest,
 * principal, payment and balance in that order, as the sums below show: interest plus principal
 * equals the payment. Values are floats, so every comparison uses a tolerance.
 */
package mobi.elvolor.calculator;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class MyUtilTest {
	@Test
	public void equalInstalmentsPayTheAnnuity() {
		// 1200 * 0.01 * 1.01^12 / (1.01^12 - 1) = 106.619
		float[][] rows = new MyUtil().averageInterest(12, 1200, 0.01f);
		assertEquals(12, rows.length);
		for (float[] row : rows) {
			assertEquals(106.619f, row[2], 0.0005f);
			assertEquals(row[2], row[0] + row[1], 0.0005f);
		}
		assertEquals(12f, rows[0][0], 0.0005f);
		// After the first payment the balance is 1200 - (106.619 - 12) = 1105.381.
		assertEquals(1200f - 94.619f, rows[0][3], 0.001f);
		assertEquals(0f, rows[11][3], 0.01f);
	}

	@Test
	public void equalPrincipalPaysInterestOnWhatIsLeft() {
		float[][] rows = new MyUtil().averageCapital(12, 1200, 0.01f);
		for (int i = 0; i < 12; i++) {
			assertEquals(12f - i, rows[i][0], 0.0005f);
			assertEquals(100f, rows[i][1], 0.0005f);
			assertEquals(112f - i, rows[i][2], 0.0005f);
			// The balance counts the payment just made: 1100 after the first payment, down to 0
			// after the twelfth.
			assertEquals(1100f - 100 * i, rows[i][3], 0.001f);
		}
	}

	@Test
	public void equalInstalmentsWithoutInterestFallBackToEqualPrincipal() {
		float[][] rows = new MyUtil().averageInterest(12, 1200, 0f);
		// With no interest, 1200 spread over 12 months is 100 a month.
		assertEquals(100f, rows[0][2], 0f);
		assertEquals(0f, rows[11][3], 0f);
	}

	@Test
	public void schedulesAreTheSameWhereTheDecimalPointIsAComma() {
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma. The finally block restores the old
		// default so later tests are not affected.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(106.619f, new MyUtil().averageInterest(12, 1200, 0.01f)[0][2], 0.0005f);
			assertEquals(112f, new MyUtil().averageCapital(12, 1200, 0.01f)[0][2], 0.0005f);
		} finally {
			Locale.setDefault(locale);
		}
	}
}
