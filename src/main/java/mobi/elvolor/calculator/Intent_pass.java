/*
 * Wraps a Context and opens CAL_Result, passing the value strings and their string-resource labels
 * as parallel arrays so that texts[i] is shown with values[i].
 */
package mobi.elvolor.calculator;

import android.content.Context;
import android.content.Intent;

public class Intent_pass {
	private Context context;

	public Intent_pass(Context c) {//传递参数
		context = c;
	}

	public void startactivity(String[] texts, int[] values) {
		Intent intent = new Intent(context, CAL_Result.class);
		intent.putExtra("texts", texts);
		intent.putExtra("values", values);
		context.startActivity(intent);
	}

	/**
	 * Repayment-table variant: Btnflag 1 flags the extra payload of four float arrays.
	 */
	public void startactivity(String[] texts, int[] values, float[] a1,float[] a2, float[] a3,float[] a4) {
		Intent intent = new Intent(context, CAL_Result.class);
		intent.putExtra("Btnflag", 1);
		intent.putExtra("texts", texts);
		intent.putExtra("values", values);
		intent.putExtra("a1", a1);
		intent.putExtra("a2", a2);
		intent.putExtra("a3", a3);
		intent.putExtra("a4", a4);
		context.startActivity(intent);
	}
}
