/*
 * Computes a lump-sum deposit paid out in equal instalments: total interest on a 360-day year, the
 * tax on it, and the amount paid each period. The amount and rate fields get their values from a
 * keypad activity through onActivityResult. The term dialog sets the rate text and the day count
 * N, and the frequency dialog sets F, the number of payouts per year. The start button combines
 * these and hands three formatted values, with their string ids, to Intent_pass.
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

//整存零取
public class CAL_Lumpsmall extends Activity {
    
	private Button lsStart, btnback;
	private TextView lssaveDate, lssaveAmt, lsRate;
	Calendar c = null;
	Calendar c1 = null;
	TextView lsspin, pdspin;
	/**
	 * Payouts per year: 12 monthly, 4 quarterly, 2 half-yearly.
	 */
	float F = 0;
	/**
	 * Multiplier on interest that gives the tax y; at 0 the tax is 0 and each payout carries the
	 * full interest.
	 */
	int interestRate = 0;// 利息税
	/**
	 * Term in days on a 360-day year, set together with the default rate by the term dialog.
	 */
	int N;
	/**
	 * Shared by both keypad launches, so the keypad opens on whichever value came back last, not
	 * on the field being edited.
	 */
	float number = 0f;
	private final int LSQian = 1;
	private final int LSRate = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_lumpsmall);
		lssaveDate = (TextView) findViewById(R.id.lssaveDate);
		lssaveAmt = (TextView) findViewById(R.id.lssaveAmt);
		lsRate = (TextView) findViewById(R.id.lsRate);
		lsStart = (Button) findViewById(R.id.sStart);
		lsspin = (TextView) findViewById(R.id.lsspin);
		pdspin = (TextView) findViewById(R.id.pdspin);
		btnback = (Button) findViewById(R.id.back);
		
		lssaveAmt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CAL_Lumpsmall.this,
						CAL_NumericKeypad.class);
				in.putExtra("NUMBER", number);
				startActivityForResult(in, LSQian);

			}
		});
		lsRate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CAL_Lumpsmall.this,
						CAL_NumericKeypad.class);
				in.putExtra("NUMBER", number);
				startActivityForResult(in, LSRate);

			}
		});
		
		// 时间设置
		c = Calendar.getInstance();
		c1 = Calendar.getInstance();
		lssaveDate.setText(new StringBuilder()
				.append(c.get(Calendar.YEAR)).append("-")
				.append(c.get(Calendar.MONTH) + 1).append("-")
				.append(c.get(Calendar.DAY_OF_MONTH)));// 显示时间 
		lssaveDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String date = lssaveDate.getText().toString();
				String[] dates = date.split("-");
				// Re-reads the shown date so the picker opens on it; the shown month starts at 1,
				// Calendar's at 0.
				if (dates.length == 3) {
					int theYear = Integer.parseInt(dates[0]);
					int theMonth = Integer.parseInt(dates[1]);
					int theDay = Integer.parseInt(dates[2]);
					c.set(theYear, theMonth - 1, theDay);
				}
				new DatePickerDialog(CAL_Lumpsmall.this,
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// Picker months start at 0: add one for display, then take it away
								// again for c1.
								monthOfYear = monthOfYear + 1;
								lssaveDate.setText(new StringBuilder().append(
										year).append("-").append(monthOfYear)
										.append("-").append(dayOfMonth));// 显示时间。 
								c1.set(year, monthOfYear - 1, dayOfMonth);
								
							}
						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
								.get(Calendar.DAY_OF_MONTH)).show();

			}

		});
		// 存期选择
		lsspin.setText(R.string.oneyear);
		lsRate.setText("3.1");
		N = 360;
		lsspin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Lumpsmall.this).setTitle(R.string.savetime)
						.setItems(R.array.sl_array,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Each choice sets the label, the default rate and N
										// together; a rate typed later through the keypad changes
										// only the text.
										switch (which) {
										case 0:
											lsspin.setText(R.string.oneyear);
											lsRate.setText("3.1");
											N = 360;
											break;
										case 1:
											lsspin.setText(R.string.threeyear);
											lsRate.setText("3.3");
											N = 1080;
											break;
										case 2:
											lsspin.setText(R.string.fiveyear);
											lsRate.setText("3.5");
											N = 360 * 5;
											break;
										default:
											break;
										}
									}
								}

						).create().show();

			}
		});

		// 本息支取周期
		F = 12;
		pdspin.setText(R.string.everymonth);
		pdspin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Lumpsmall.this).setTitle(R.string.zqpd)
						.setItems(R.array.pd_array,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										switch (which) {
										case 0:
											pdspin.setText(R.string.everymonth);
											F = 12;
											break;
										case 1:
											pdspin.setText(R.string.everythree);
											F = 4;
											break;
										case 2:
											pdspin.setText(R.string.everyhalf);
											F = 2;
											break;
										default:
											break;
										}
									}
								}).create().show();
			}

		});
		
		// 返回上一界面
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CAL_Lumpsmall.this.finish();

			}
		});
		
		//开始计算
		lsStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				  // Both fields must parse as floats, or Float.valueOf throws
				  // NumberFormatException.
				  float rate = (Float.valueOf(lsRate.getText().toString())) / 100;// 利率
				  float R1 = rate / 360;// 日息率
				  float A = (Float.valueOf(lssaveAmt
												.getText().toString()));// 本金
				  // Below 1000 only a toast appears and nothing is computed.
				  if (A < 1000)
						Toast.makeText(CAL_Lumpsmall.this, "1000元起存", Toast.LENGTH_LONG).show();
				  else {
							// Interest over the whole term, e.g. A=12000, rate 3.1, N=360 gives
							// 360*12000*0.031/360 = 372.
							float intAmt = N * A * R1;
							float y = intAmt * interestRate;//利息税   						   
						    // N/360 is integer division of ints, giving whole years (1, 3 or 5
						    // from the dialog), then times F payouts per year; e.g. N=360 and F=12
						    // give 12, so eachAmt=(372+12000-0)/12=1031.00.
						    float eachAmt=(intAmt+A-y) / (N / 360 * F);
						    // Writes the inputs to standard output, which Android sends to the
						    // log.
						    System.out.println(intAmt+"--"+A+"-"+y+"--"+N+"--"+F+"--");
	
						   // 创建Intent
							DecimalFormat format = new DecimalFormat("#0.00");  
			    		    Intent_pass intent=new Intent_pass(CAL_Lumpsmall.this);
			    		    intent.startactivity(
	    						   new String[]{format.format(intAmt),format.format(y),format.format(eachAmt)}, 
	    						   new int[]{R.string.lixiamt,R.string.taxSum,R.string.eachAmt}
	    					   );	
						
				}
						

			}

		});
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LSQian:
			// Only result code 1 is taken as a value; any other code leaves the field's text as it
			// was.
			if (resultCode == 1) {
				number = data.getFloatExtra("NUMBER", 0f);
				lssaveAmt.setText(String.valueOf(number));
			}
			break;
		case LSRate:
			if (resultCode == 1) {
				number = data.getFloatExtra("NUMBER", 0f);
				lsRate.setText(String.valueOf(number));
			}
			break;
		
		}
	}

}
