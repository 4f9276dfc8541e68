/*
 * Computes simple interest on a fixed deposit held between two dates and passes the result to the
 * result screen. The amount and rate fields open CAL_NumericKeypad, and the typed value comes back
 * through onActivityResult. Each date field opens a date picker seeded from its own text, and the
 * choice is stored in c1 (start) or c2 (end). On Start, the whole days between c1 and c2 and a
 * daily rate based on a 360-day year give the interest, which Intent_pass sends on as a tax string
 * and a total string.
 */
package mobi.elvolor.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CAL_SaveActivity extends Activity{

	private TextView inputD;
	private TextView inputAmt;
	private TextView rate;
	private TextView outputD;
	private Button btnStart;
	private Button btnback;
	/**
	 * Share of the interest withheld as tax; at 0 the tax total is 0.00 and the whole interest
	 * goes into the total.
	 */
	float interestRate=0;//临时利息税按0%计算
	/**
	 * rr is the daily rate, in the principal and number the last value returned by the keypad.
	 */
	float rr=0,in=0,number = 0;
	/**
	 * c is only scratch for seeding the pickers; c1 and c2 hold the chosen start and end dates and
	 * both begin at the moment the screen is created, so leaving both untouched gives 0 days.
	 */
	Calendar c,c1,c2;
	/**
	 * Request codes given to startActivityForResult and matched again in onActivityResult.
	 */
	private final int QIAN = 1; //输入金额
	private final int RATE = 2; //输入利率
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_save);

		inputD = (TextView) findViewById(R.id.Input);
		inputAmt = (TextView) findViewById(R.id.inAmt);
		rate = (TextView) findViewById(R.id.Rate);
        outputD = (TextView) findViewById(R.id.Output);
		btnStart = (Button)findViewById(R.id.Start);
		btnback = (Button)findViewById(R.id.back);

		c1 = Calendar.getInstance();
		c2 = Calendar.getInstance();
		
		inputAmt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent in = new Intent(CAL_SaveActivity.this, CAL_NumericKeypad.class);
				// Sends the current amount so the keypad starts from it; the field text must parse
				// as a float here.
				float number = Float.valueOf(inputAmt.getText().toString());//转换字符成数字
				in.putExtra("NUMBER",number);
				startActivityForResult(in, QIAN);//返回标示1
			}
		});
		
		rate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent in = new Intent(CAL_SaveActivity.this, CAL_NumericKeypad.class);
				float number = Float.valueOf(rate.getText().toString());
				in.putExtra("NUMBER",number);
				startActivityForResult(in, RATE);//返回标示2
			}
		});
		
		c = Calendar.getInstance();
		inputD.setText(new StringBuilder().append(c.get(Calendar.YEAR)).append("-")
				.append((c.get(Calendar.MONTH) + 1)).append("-")
				.append(c.get(Calendar.DAY_OF_MONTH)));
		inputD.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Re-parse the shown y-m-d text into c so the picker opens on the last chosen
				// date; the text month is 1-based and Calendar's is 0-based, hence the minus one.
				String dateStr = inputD.getText().toString();
				String[] split = dateStr.split("-");
				if(split.length == 3){
					int theYear = Integer.parseInt(split[0]);
					int theMonth = Integer.parseInt(split[1]);
					int theDay = Integer.parseInt(split[2]);
					c.set(theYear, theMonth -1, theDay);
				}
				new DatePickerDialog(CAL_SaveActivity.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker dp, int year, int month,
									int dayOfMonth) {
					            int m = month+1;

								inputD.setText(new StringBuilder().append(year).append("-")
										.append(m).append("-")
										.append(dayOfMonth));
								// Only c1 feeds the calculation; the text is for display.
								c1.set(year,month,dayOfMonth);
							}

						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		outputD.setText(new StringBuilder().append(c.get(Calendar.YEAR)).append("-")
				.append((c.get(Calendar.MONTH) + 1)).append("-")
				.append(c.get(Calendar.DAY_OF_MONTH)));
		outputD.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String dateStr = outputD.getText().toString();
				String[] split = dateStr.split("-");
				if(split.length == 3){
					int theYear = Integer.parseInt(split[0]);
					int theMonth = Integer.parseInt(split[1]);
					int theDay = Integer.parseInt(split[2]);
					c.set(theYear, theMonth -1, theDay);
				}
				new DatePickerDialog(CAL_SaveActivity.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker dp, int year, int month,
									int dayOfMonth) {
					            int m = month+1;

								outputD.setText(new StringBuilder().append(year).append("-")
										.append(m).append("-")
										.append(dayOfMonth));
								// End date for the calculation, paired with c1 from the start-date
								// picker.
								c2.set(year,month,dayOfMonth);
							}

						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		
		btnback.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v){
				CAL_SaveActivity.this.finish();
			}
		});
		btnStart.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Annual percent to daily rate on a 360-day year: 3.6 becomes 3.6/100/360 =
				// 0.0001.
				rr= Float.valueOf(rate.getText().toString())/100/360;//换算成日利率
				in= Float.valueOf(inputAmt.getText().toString());

				// The millisecond difference is divided down to days and truncated: dates 30 days
				// apart give 2,592,000,000 ms, which becomes 30.
				int day = Math.abs((int) ((c2.getTimeInMillis()-c1.getTimeInMillis())/1000/60/60/24));
				// An end date before the start shows a warning and nothing is computed.
				if((c2.getTimeInMillis()-c1.getTimeInMillis())<0)
					Toast.makeText(CAL_SaveActivity.this, R.string.checkYear, Toast.LENGTH_LONG).show();
				else{//计算利息总和
					// With 1000 at 0.0001 a day for 30 days the interest is 3, so Rsum is 1003.00
					// and Tsum is 0.00.
					float Rsum= in*rr*day*(1-interestRate)+in;
					float Tsum= in*rr*day*interestRate;
					DecimalFormat df = new DecimalFormat("#0.00");
                	Intent_pass m_pass = new Intent_pass(CAL_SaveActivity.this);
                	// Strings and labels pair by position: the tax amount first, then the total.
                	m_pass.startactivity(new String[]{df.format(Tsum),df.format(Rsum)},new int[]{R.string.taxSum,R.string.fullSum});//传递到计算结果显示界面
				}
			}	
		});
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A value comes back only when the result code is 1; with any other code the field keeps
		// its text.
		switch (requestCode) {
		case QIAN:
			if (resultCode == 1) {
				number = data.getFloatExtra("NUMBER", 0);
				inputAmt.setText(String.valueOf(number));
			}
			break;

		case RATE:
			if (resultCode == 1) {
				number = data.getFloatExtra("NUMBER", 0);
				rate.setText(String.valueOf(number));
			}
			break;

		default:
			break;
		}
	}

}
