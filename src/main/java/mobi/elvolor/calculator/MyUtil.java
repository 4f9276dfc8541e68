/*
 * Builds loan repayment tables of N monthly rows, each holding interest, principal, payment and
 * remaining balance. averageCapital repays an equal share of principal each month. averageInterest
 * repays an equal annuity and falls back to averageCapital when the rate is zero. Each call
 * replaces the shared list field with the new table.
 */
package mobi.elvolor.calculator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyUtil {
	float list[][];

	public float[][] averageCapital(int N, float M, float r) { // 等额本金
		// 每月月供额递减计算
		list = new float[N][4];
		float B = M / N;// 每月还款本金数
		for (int i = 0; i < N; i++)// 若想存日利率r=年利率/360
		{
			float D;
			if (i == 0)
				D = M;
			else
				D = list[i - 1][3];
			// Rounds r to seven decimals; Locale.US forces a dot separator so Float.valueOf can
			// read the text back.
			DecimalFormat df = new DecimalFormat("#0.0000000", new DecimalFormatSymbols(Locale.US));
			r = Float.valueOf(df.format(r));
			float I1 = D * r;// 每月还款利息数
			list[i][0] = I1;
			list[i][1] = B;
			// For M=1200, N=12 and r=0.01 the first row is 12 interest, 100 principal, 112 paid
			// and 1100 left, and the next row's interest is 11.
			list[i][2] = B + I1;
			list[i][3] = D - B;// 月末剩余还款总和
		}
		return list;
	}

	public float[][] averageInterest(int N, float M, float r) {
		if (r != 0) {// 银行年利率非为零，所以才有月供
			// 正常有月供额计算
			list = new float[N][4];
			DecimalFormat df = new DecimalFormat("#0.0000000", new DecimalFormatSymbols(Locale.US));
			r = Float.valueOf(df.format(r));
			DecimalFormat df2 = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.US));
			// The annuity payment M*r*(1+r)^N/((1+r)^N-1), rounded to 3 decimals; for M=1200,
			// r=0.01, N=12 this is about 106.62.
			float C = Float.valueOf(df2.format(M * r * Math.pow((1 + r), N)
					/ (Math.pow((1 + r), N) - 1)));

			for (int i = 0; i < N; i++) {
				// 分期筹划还款额
				float D;
				if (i == 0)
					D = M;
				else
					D = list[i - 1][3];
				float I1 = Float.valueOf(df2.format(D * r));
				list[i][0] = I1;
				list[i][1] = C - I1;
				list[i][2] = C;
				list[i][3] = D - (C - I1);// 月末剩余还款总和
			}
			return list;
		} else {// 银行利率若为零，所以无月供
			// A zero rate would make the annuity formula divide zero by zero, so equal-principal
			// rows are built instead, all with zero interest.
			return averageCapital(N, M, r);
		}

	}
}
