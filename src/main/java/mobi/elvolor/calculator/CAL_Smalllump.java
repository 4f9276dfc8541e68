/*
 * Computes the return on a small monthly-deposit savings plan with a one-, three- or five-year
 * term and sends it to the result screen. The term dialog sets N, the term in days on a 360-day
 * year, together with a preset rate. The amount and rate can be retyped through CAL_NumericKeypad,
 * and the deposit date comes from a date picker into c1. On confirm, a deposit date before
 * 1999-12-01 uses a daily-rate formula and a later one uses a monthly-deposit formula. The total
 * deposited, the tax and the final sum then go to Intent_pass.
 */
package mobi.elvolor.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CAL_Smalllump extends Activity{
	private TextView saveDate;
	private TextView saveAmt;
	private TextView sRate;
	private TextView spin;
	private Button sStart;
	private Button btnback;
	
	/**
	 * c seeds the picker, c1 holds the chosen deposit date (initially the current time) and
	 * cspecialDay is the cut-off date that selects the formula.
	 */
	Calendar c,c1,cspecialDay;
	/**
	 * Term length in days on a 360-day year: 360, 1080 or 1800.
	 */
	int N;
	private final int Qian = 1; //输入金额
	private final int Rate = 2; //输入利率
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_smalllump);
		
		saveDate = (TextView) findViewById(R.id.saveDate);
		saveAmt = (TextView) findViewById(R.id.saveAmt);
		sRate = (TextView) findViewById(R.id.sRate);
		spin = (TextView) findViewById(R.id.spin);
		sStart = (Button)findViewById(R.id.sStart);
		btnback = (Button)findViewById(R.id.back);
		c=Calendar.getInstance();
		c1=Calendar.getInstance();
		cspecialDay=Calendar.getInstance();
		// Calendar months are 0-based, so 11 is December and the cut-off is 1999-12-01.
		cspecialDay.set(1999,11,1);
		
		//存入金额
		saveAmt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent in = new Intent(CAL_Smalllump.this, CAL_NumericKeypad.class);
				float number = Float.valueOf(saveAmt.getText().toString());
				in.putExtra("NUMBER",number);
				startActivityForResult(in, Qian);//返回标示1
			}
		});
		
		//存期利率
		sRate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent in = new Intent(CAL_Smalllump.this, CAL_NumericKeypad.class);
				float number = Float.valueOf(sRate.getText().toString());
				in.putExtra("NUMBER",number);
				startActivityForResult(in, Rate);//返回标示2
			}
		});
		
		/***************************************下拉菜单*******************************************/
		spin.setText(R.string.oneyear);
		// These defaults match the first term option, so the screen agrees with itself before the
		// dialog is opened.
		sRate.setText("3.1");
		N=360;
		spin.setOnClickListener(new View.OnClickListener(){
			  @Override
			public void onClick(View v) {
				  new AlertDialog.Builder(CAL_Smalllump.this).setTitle(R.string.savetime)
				                       .setItems(R.array.sl_array, new DialogInterface.OnClickListener()
				                       {// 设置一个下拉的列表选择项
				                          public void onClick(DialogInterface dialog, int which)
				                          {
				                                  // The position in sl_array sets the label, the
				                                  // preset annual percent and N together, so these
				                                  // cases must follow that array's order.
				                                  switch(which){
				                                  case 0: spin.setText(R.string.oneyear);
				                                          sRate.setText("3.1");
				                                          N=360;
				                                          break;
				                                  case 1: spin.setText(R.string.threeyear);
				                                          sRate.setText("3.3");
				                                          N=360*3;
				                                          break;
				                                  case 2: spin.setText(R.string.fiveyear);
				                                          sRate.setText("3.5");
				                                          N=360*5;
				                                          break;
				                                  }
				                          }
				                      }).create().show();
				  
			}
			
    	});
		
	  //存入时间
		saveDate.setText(new StringBuilder().append(c.get(Calendar.YEAR)).append("-")
				.append((c.get(Calendar.MONTH) + 1)).append("-")
				.append(c.get(Calendar.DAY_OF_MONTH)));
		saveDate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				String dateStr = saveDate.getText().toString();
				String[] split = dateStr.split("-");
				if(split.length == 3){
					int theYear = Integer.parseInt(split[0]);
					int theMonth = Integer.parseInt(split[1]);
					int theDay = Integer.parseInt(split[2]);
					c.set(theYear, theMonth -1, theDay);
				}
				new DatePickerDialog(CAL_Smalllump.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker dp, int year, int month,
									int dayOfMonth) {
					            int m = month+1;

								saveDate.setText(new StringBuilder().append(year).append("-")
										.append(m).append("-")
										.append(dayOfMonth));
								// Only c1 reaches the calculation, where it is compared with
								// cspecialDay.
								c1.set(year,month,dayOfMonth);
							}

						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

	  btnback.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v){
				CAL_Smalllump.this.finish();
			}
		});
	  
	  //确定
		sStart.setOnClickListener(new View.OnClickListener(){
		
			@Override
			public void onClick(View view) {
				float interestRate=0;
				// Annual percent to a fraction: 3.1 becomes 0.031.
				float R1=Float.valueOf(sRate.getText().toString())/100;
				float A = Float.valueOf(saveAmt.getText().toString());
				// Amounts under 5 are refused with a toast and nothing is computed.
				if(A<5)
				{
					Toast.makeText(CAL_Smalllump.this, "5元起存", Toast.LENGTH_LONG).show();
				}
				else{
				
				// M keeps the monthly deposit, because A is overwritten next with the total
				// deposited.
				float M=A;
				// Whole days between the deposit date and the cut-off, as an absolute value.
				int day = Math.abs((int) ((c1.getTimeInMillis()-cspecialDay.getTimeInMillis())/1000/60/60/24));
				// N/30 is the number of monthly deposits: 100 a month over 360 days gives 12
				// deposits, so A = 1200.
				A=A*(N/30);//存期内累计存入金额
				// N/360 is integer division giving whole years, so T is 1.041, 3.041 or 5.041.
				float T=0.041f+N/360;//存期年数
				float y,b;
				if((c1.getTimeInMillis()-cspecialDay.getTimeInMillis())<0)//iF YEAR <2000
				{
					// The pre-cut-off branch works with a daily rate on a 360-day year.
					R1=R1/360;//存期内日利率
					if(day>N){//超出存期，不计利息税
						b=A*R1*N+A;
					y=0;
					}
					else{//在存期内，边存边取
						// With interestRate at 0, y is 0 and b is the deposits plus the full
						// interest.
						y=interestRate*A*(N-day)*R1;
						b=N*A*R1+A-y;
					}
				}
				else
				{
					//根据天数换算成利息（考虑一直存的情况）
					float SumR=(M*R1)*((0+T)*12*T/2);
					// SumR is M*R1*6*T*T: for 100 a month at 3.1% over one year, T = 1.041 gives
					// about 20.16, so b is about 1220.16.
					y=SumR*interestRate;
					b=A+SumR-y;
				}
				
				DecimalFormat df = new DecimalFormat("#0.00");
            	Intent_pass m_pass = new Intent_pass(CAL_Smalllump.this);
            	// Three positional pairs: total deposited, tax, final sum.
            	m_pass.startactivity(new String[]{df.format(A),df.format(y),df.format(b)},new int[]{R.string.allsaveamt,R.string.taxSum,R.string.allamt});//传递到计算结果显示界面
			}
			}
		});
	  
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		float number;
		switch (requestCode) {
		case Qian:
			// A keypad value comes back only with result code 1.
			if (resultCode == 1) {
				number = data.getFloatExtra("NUMBER", 0);
				saveAmt.setText(String.valueOf(number));
			}
			break;

		case Rate:
			if (resultCode == 1) {
				number = data.getFloatExtra("NUMBER", 0);
				sRate.setText(String.valueOf(number));
			}
			break;

		default:
			break;
		}
	}
	
	
  
}
