/*
 * Computes a housing loan repayment schedule for a business loan, a fund loan, or both combined.
 * Dialogs set the loan type (LT), repayment method (PT), term and rates, and a numeric keypad
 * activity returns amounts and rates through onActivityResult. The start button reads the amounts
 * and term and calls Computelist. Computelist first runs Compute, which fills one row per month in
 * BList and CList, then adds those rows into four per-month arrays and running totals. These go to
 * Intent_pass with labelled summary strings. BR and CR hold monthly rates kept in step with the
 * rate fields, and the totals are zeroed after each run.
 */
package mobi.elvolor.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class CAL_Houseloan extends Activity {
	private Button start, btnback;
	private LinearLayout llgjj, llsd, llgjj1, llsd1, llgjjAmt, llsdAmt;
	private TextView sprate, sprate1, spmonth, ltspin, payType, etRate,
			etRate1, years, loadBuzzAmt, loadCounAmt;

	/**
	 * Each is set to "0" only when the custom-entry option (item 0) was the latest pick in its
	 * rate dialog; any other pick leaves it null.
	 */
	String BRflag, CRflag;

	/**
	 * Request codes for the keypad activity, matched in onActivityResult to decide which field and
	 * rate the returned number updates.
	 */
	private final int BQIAN = 1;
	private final int CQIAN = 2;
	private final int BL = 3;
	private final int CL = 4;

	/**
	 * month is set only by the month dialog and stays 0 until then; N is the term in months built
	 * from year and month.
	 */
	int year, month, N;

	MyUtil my = new MyUtil();// 初始化对象
	String LT = new String();// 贷款类型，1 商贷，2 公积金贷款，3 组合贷款
	float BA = 0.0f, CA = 0.0f, BR = 0.0f, CR = 0.0f;// 商贷金额,公积金贷款金额，商贷月利率，公积金月利率
	float M = 0.0f, R1 = 0.0f;

	private float[] monthlyPaymentList;// 月供支付数组
	private float[] interestList;// 利息数组
	private float[] principalList;// 本金数组
	private float[] balanceList;// 剩余本金数组
	/**
	 * Each row is one month, read by Computelist as interest, principal, payment and remaining
	 * balance at indexes 0 to 3.
	 */
	private float[][] BList;// 计算每月支付本息金额
	private float[][] CList;
	float[][] DList;// 商贷和公积金贷款月供支付合并（每月计算）
	float[][] list;
	/**
	 * totalInt, totalAmt, buzzIntAmt and counIntAmt are added to with += in Computelist, so they
	 * must be zero before each calculation.
	 */
	float totalInt;// 总利息
	float totalAmt;// 总金额
	String PT;// 还款方式

	float buzzIntAmt;// 商贷利息(按月合计)
	float counIntAmt;// 公积金贷款利息（按月合计）

	Intent_pass intent;
	DecimalFormat format;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_houseloan);

		ltspin = (TextView) findViewById(R.id.ltspin);
		loadBuzzAmt = (TextView) findViewById(R.id.loadBuzzAmt);
		llsdAmt = (LinearLayout) findViewById(R.id.llsdAmt);
		llgjjAmt = (LinearLayout) findViewById(R.id.llgjjAmt);
		loadCounAmt = (TextView) findViewById(R.id.loadCounAmt);
		years = (TextView) findViewById(R.id.years);
		spmonth = (TextView) findViewById(R.id.spmonth);
		sprate = (TextView) findViewById(R.id.sprate);
		etRate = (TextView) findViewById(R.id.etRate);
		llgjj = (LinearLayout) findViewById(R.id.llgjj);
		llsd = (LinearLayout) findViewById(R.id.llsd);
		llgjj1 = (LinearLayout) findViewById(R.id.llgjj1);
		llsd1 = (LinearLayout) findViewById(R.id.llsd1);
		sprate1 = (TextView) findViewById(R.id.sprate1);
		etRate1 = (TextView) findViewById(R.id.etRate1);
		payType = (TextView) findViewById(R.id.payType);

		start = (Button) findViewById(R.id.Start);
		btnback = (Button) findViewById(R.id.back);

		loadBuzzAmt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(CAL_Houseloan.this,
						CAL_NumericKeypad.class);
				// The current text is parsed and sent so the keypad opens with it; text that is
				// not a number throws NumberFormatException here.
				float number = Float.valueOf(loadBuzzAmt.getText().toString());
				in.putExtra("NUMBER", number);
				startActivityForResult(in, BQIAN);
			}
		});
		loadCounAmt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(CAL_Houseloan.this,
						CAL_NumericKeypad.class);
				float number = Float.valueOf(loadCounAmt.getText().toString());
				in.putExtra("NUMBER", number);
				startActivityForResult(in, CQIAN);
			}
		});
	
		// 设置选择类型的默认值
		LT = "1";
		PT = "1";
		r1();
		llgjj1.setVisibility(View.GONE);
		llsd1.setVisibility(View.VISIBLE);

		// 贷款类型←→下拉框设置
		ltspin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Item 0 is the business loan, item 1 the fund loan and item 2 both. The
				// visibility switches show only the amount and rate rows for the chosen type.
				new AlertDialog.Builder(CAL_Houseloan.this)
						.setTitle(R.string.lt)
						.setItems(R.array.houselt_array,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Only the fund loan offers the third method, so the others fall
										// back to the first.
										if (which != 1 && PT == "3") {
											PT = "1";
											payType.setText(R.string.debx);
										}
										switch (which) {
										case 0:
											LT = "1";
											// r1 resets the rate text and BR to 0.
											r1();
											ltspin.setText(R.string.strB);
											llgjjAmt.setVisibility(View.GONE);
											llgjj.setVisibility(View.GONE);
											llgjj1.setVisibility(View.GONE);
											llsdAmt
													.setVisibility(View.VISIBLE);
											llsd.setVisibility(View.VISIBLE);
											llsd1.setVisibility(View.VISIBLE);
											break;
										case 1:
											LT = "2";
											r2();
											ltspin.setText(R.string.strC);
											llsdAmt.setVisibility(View.GONE);
											llsd.setVisibility(View.GONE);
											llsd1.setVisibility(View.GONE);
											llgjjAmt.setVisibility(View.VISIBLE);
											llgjj
													.setVisibility(View.VISIBLE);
											llgjj1
													.setVisibility(View.VISIBLE);
											break;
										case 2:
											LT = "3";
											// A combined loan resets both rate fields, so BR and
											// CR start at 0 and must be picked again.
											r1();
											r2();
											ltspin.setText(R.string.zuhe);
											llgjjAmt.setVisibility(View.VISIBLE);
											llgjj
													.setVisibility(View.VISIBLE);
											llgjj1
													.setVisibility(View.VISIBLE);
											llsdAmt
													.setVisibility(View.VISIBLE);
											llsd.setVisibility(View.VISIBLE);
											llsd1
													.setVisibility(View.VISIBLE);
											break;
										default:
											break;
										}
									}
								}).create().show();
			}
		});

		// 还款类型←→下拉框按纽设置
		payType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int payTypeArray;
				// Only the fund loan gets the array with a third method. The other types get a
				// two-item dialog, so PT can be "3" only while LT is "2".
				if (LT.equals("2")) {
					payTypeArray = R.array.housept_array;

					new AlertDialog.Builder(CAL_Houseloan.this).setTitle(
							R.string.pt).setItems(payTypeArray,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case 0:
										PT = "1";
										payType.setText(R.string.debx);
										break;
									case 1:
										PT = "2";
										payType.setText(R.string.debj);
										break;
									case 2:
										PT = "3";
										payType.setText(R.string.zyhk);
										break;
									default:
										break;
									}
								}
							}).create().show();
				} else {
					payTypeArray = R.array.opaytype_array;
					new AlertDialog.Builder(CAL_Houseloan.this).setTitle(
							R.string.pt).setItems(payTypeArray,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case 0:
										PT = "1";
										payType.setText(R.string.debx);
										break;
									case 1:
										PT = "2";
										payType.setText(R.string.debj);
										break;
									default:
										break;
									}
								}
							}).create().show();
				}
			}
		});

		// 贷款年数的下拉框设置（如果贷款年数超过50，可以通过修改下面的string数组）
		years.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the labels "1" to "50", so which + 1 is the chosen number of years.
				String[] str = new String[50];
				for (int i = 0; i < str.length; i++)
					str[i] = String.valueOf(i + 1);
				new AlertDialog.Builder(CAL_Houseloan.this).setTitle(
						R.string.loadyears).setItems(str,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int nian = which + 1;
								years.setText(String.valueOf(nian));
							}// end onClick
						}).create().show();
			}// END onClick
		});

		// 贷款月份设置
		spmonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Houseloan.this).setTitle(
						R.string.loadyears).setItems(R.array.month_array,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The month is the list index, so the first item gives 0 extra
								// months.
								month = which;
								spmonth.setText(String.valueOf(month));
							}// end onClick
						}).create().show();
			}// END onClick
		});

		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}//end method onClick
		});

		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 初始化商业贷款，公积金贷款的金额,默认为0
				BA = 0.0f;
				CA = 0.0f;
				// Amounts are entered in units of 10,000, so 50 becomes 500000. Non-numeric text
				// throws NumberFormatException. The amount of a type that is not chosen stays 0.
				if (LT != "2")
					BA = Float.valueOf(loadBuzzAmt.getText().toString()) * 10000;// 商贷
				if (LT != "1")
					CA = Float.valueOf(loadCounAmt.getText().toString()) * 10000;// 公积金贷款

				// A term such as 20 years plus 6 months gives N = 20 * 12 + 6 = 246 rows.
				year = Integer.valueOf(years.getText().toString());
				N = year * 12 + month;

				float result[] = Computelist(PT, BA, CA, N, BR, CR, LT);
				// "#0.00" always prints two decimals and at least one integer digit, so 1234.5
				// becomes "1234.50" and 0.5 becomes "0.50".
				format = new DecimalFormat("#0.00");
				intent = new Intent_pass(CAL_Houseloan.this);
				
				// For a combined loan the summary splits interest into the business and fund parts
				// and adds the overall interest and the sum of all payments.
				if (LT == "3") {
					intent
							.startactivity(
									new String[] {
											format.format( buzzIntAmt),
											format.format( counIntAmt),
											format.format( totalInt),
											format.format( totalAmt) },
									new int[] { R.string.BuzzIntAmt,
											R.string.CounIntAmt,
											R.string.intAmt, R.string.fullAmt },
									monthlyPaymentList, interestList,
									principalList, balanceList);
				} else if (((LT == "1") | ((LT == "2")) & ((PT == "2") | (PT == "1")))) {
				if (LT == "1") {
					// The full amount is interest plus the principal BA; for the fund loan the
					// next branch uses CA instead.
					intent.startactivity(new String[] {
							format.format(totalInt),
							format.format(totalInt + BA) },
							new int[] { R.string.intAmt, R.string.fullAmt },
							monthlyPaymentList, interestList, principalList,
							balanceList);
				} else if (LT == "2") {
					intent.startactivity(new String[] {
							format.format(totalInt),
							format.format(totalInt + CA) },
							new int[] { R.string.intAmt, R.string.fullAmt },
							monthlyPaymentList, interestList, principalList,
							balanceList);
				}
			} else if (PT == "3") {
						// For the third method the summary comes from Compute's result: the
						// regular monthly payment, the last month's principal, the last month's
						// interest and the total interest.
						intent
								.startactivity(
										new String[] {
												format.format( result[0]),
												format.format( result[1]),
												format.format( result[2]),
												format.format( result[3]) },
										new int[] { R.string.lessPay,
												R.string.lastAmount,
												R.string.lastInt, R.string.totalInt },
										monthlyPaymentList, interestList,
										principalList, balanceList);
				}

				// Without this reset the next press would add its totals onto this run's totals,
				// because Computelist only adds to them.
				totalAmt=0f;
				totalInt = 0f;
				counIntAmt = 0f;
				buzzIntAmt = 0f;
			}// END onClick
		
		}
		);
	}// END onCreate

	public float[] Computelist(String PT, float BA, float CA, int N, float BR,
			float CR, String LT) {
		// Compute must run first, because it replaces BList and CList. The loop then needs both to
		// have at least N rows.
		float result[] = Compute(PT, BA, CA, N, BR, CR, LT);
		DList = new float[N][4];
		monthlyPaymentList = new float[N];
		interestList = new float[N];
		principalList = new float[N];
		balanceList = new float[N];

		// Row sums merge the two loans month by month. Where one loan is not chosen, its amount is
		// 0, so its rows add nothing to the sums.
		for (int i = 0; i < N; i++) {
			float[] t = BList[i];
			float[] s = CList[i];
			DList[i][0] = t[0] + s[0];
			DList[i][1] = t[1] + s[1];
			DList[i][2] = t[2] + s[2];
			DList[i][3] = t[3] + s[3];


			monthlyPaymentList[i] = DList[i][2];// 每月支付本息金额(商贷和公积金合并)
			interestList[i] = DList[i][0];
			principalList[i] = DList[i][1];// (本金)
			balanceList[i] = DList[i][3];
			
			buzzIntAmt+=t[0];//每月商贷利息
			counIntAmt+=s[0];//每月公积金贷款利息

			totalInt += t[0] + s[0];

			totalAmt += t[2] + s[2];
		}

		return result;
	}

	public float[] Compute(String PT, float BA, float CA, int N, float BR,
			float CR, String LT) {

		// Both lists start as N zero rows. For the third method BList keeps them, so the merged
		// schedule equals the fund schedule.
		BList = new float[N][4];
		CList = new float[N][4];
		// result stays null for methods "1" and "2"; the start handler reads it only in the PT "3"
		// branch.
		float[] result = null;
		if (PT == "1") {

			BList = my.averageInterest(N, BA, BR);
			CList = my.averageInterest(N, CA, CR);

		} else if (PT == "2") {

			BList = my.averageCapital(N, BA, BR);
			CList = my.averageCapital(N, CA, CR);

		} else if (PT == "3") {
			float monthly, balance;
			float L = CA;
			float totalInt = 0f;// 总利息
			float rb = 0f;// 折扣系数
			// The discount factor rb depends only on whole years from the years field, not on
			// extra months. A term above 30 years matches no case, so rb stays 0.
			int y = Integer
					.valueOf(years.getText().toString());
			switch (y) {
			case 1:
				rb = 0.8304f;
				break;
			case 2:
				rb = 0.8108f;
				break;
			case 3:
				rb = 0.7912f;
				break;
			case 4:
				rb = 0.7716f;
				break;
			case 5:
				rb = 0.752f;
				break;
			case 6:
				rb = 0.7324f;
				break;
			case 7:
				rb = 0.7128f;
				break;
			case 8:
				rb = 0.6932f;
				break;
			case 9:
				rb = 0.6736f;
				break;
			case 10:
				rb = 0.654f;
				break;
			case 11:
				rb = 0.6344f;
				break;
			case 12:
				rb = 0.6148f;
				break;
			case 13:
				rb = 0.5952f;
				break;
			case 14:
				rb = 0.5756f;
				break;
			case 15:
				rb = 0.556f;
				break;
			case 16:
				rb = 0.5364f;
				break;
			case 17:
				rb = 0.5168f;
				break;
			case 18:
				rb = 0.4972f;
				break;
			case 19:
				rb = 0.4776f;
				break;
			case 20:
				rb = 0.458f;
				break;
			case 21:
				rb = 0.4384f;
				break;
			case 22:
				rb = 0.4188f;
				break;
			case 23:
				rb = 0.3992f;
				break;
			case 24:
				rb = 0.3796f;
				break;
			case 25:
				rb = 0.36f;
				break;
			case 26:
				rb = 0.3404f;
				break;
			case 27:
				rb = 0.3208f;
				break;
			case 28:
				rb = 0.3012f;
				break;
			case 29:
				rb = 0.2816f;
				break;
			case 30:
				rb = 0.262f;
				break;
			}
			// Terms under 60 months use one fixed rate in the ordinary annuity formula. For
			// example, L = 100000 and N = 12 give about 8492.16, which Math.ceil raises to 8493.
			if (N < 60) {
				float Rs = 0.0029166667f;// 月利率（年利率3.5%）
				monthly = (float) Math.ceil((L * Rs)
						* (Math.pow((1 + Rs), N) / (Math.pow(
								(1 + Rs), N) - 1)));
			} else {
				float Rs = 0.003525f;// 月利率（年利率4.23%）
				// Longer terms split the amount by rb. The (1 - rb) share is repaid as an annuity
				// over N - 1 months, and the rb share adds only its interest each month. With rb =
				// 0 this becomes a plain annuity over N - 1 months.
				monthly = (float) Math.ceil((CA * (1 - rb)) * Rs
						* (Math.pow((1 + Rs), N - 1) / (Math.pow(
								(1 + Rs), N - 1) - 1))
						+ L * rb * Rs);
			}

			// Both branches set the fixed payment from the constant rates Rs, but the
			// month-by-month interest below uses the user's rate CR.
			balance = L;
			// 等额本息贷款第N-1个月（含）以前计算
			for (int i = 1; i < N; i++) {
				float intamt = (Math.round((balance * CR * 100)) / 100f);// 利息
				totalInt += intamt;
				// The balance is also rounded to two decimals each month, so rounding does not
				// pile up past a cent per step.
				balance = (Math.round((balance - (monthly - intamt)) * 100)) / 100f;// 剩余贷款,
																			// 小数点保留两位
				CList[i - 1][0] = intamt;
				CList[i - 1][1] = monthly - intamt;// 本金
				CList[i - 1][2] = monthly;
				CList[i - 1][3] = balance;

			}
			// 等额本息贷款第N个月计算
			float LINT = Math.round((balance * CR * 100)) / 100f;// 最后一个月的利息
			totalInt = totalInt + LINT;
			System.out.println("totalInt==" + totalInt);
			CList[N - 1][0] = LINT;// 最后一个月的利息
			CList[N - 1][1] = balance;// 最后一个月归还本金
			CList[N - 1][2] = balance + LINT;// 最后一个月归还的本息
			CList[N - 1][3] = 0f;// 归还本息后剩余贷款（此时为0）

			// result holds the fixed monthly payment, the final principal, the final interest and
			// the total interest, in the order the start handler labels them.
			result = new float[4];
			result[0] = monthly;
			result[1] = balance;
			result[2] = LINT;
			result[3] = totalInt;
			return result;
		}

		return result;
	}

	// 商业贷款利率部分
	private void r1() {
		// Resets the business rate to the custom-entry state. BR becomes 0 until a rate is picked
		// or typed, and the keypad listener is attached.
		sprate.setText(R.string.shuru);
		etRate.setText("0.0");
		BR = 0.0f;

		etRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(CAL_Houseloan.this,
						CAL_NumericKeypad.class);
				float number = Float.valueOf(etRate.getText().toString());
				in.putExtra("NUMBER", number);
				startActivityForResult(in, BL);
			}
		});

		// 商业贷款利率 下拉框按钮
		sprate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Houseloan.this)
						.setTitle(R.string.strBrate).setItems(
								R.array.BRate_array, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Cleared on every pick so a preset choice cannot keep an
										// earlier "0".
										BRflag = null;
										switch (which) {
										case 0:
											sprate.setText(R.string.shuru);
											etRate.setText("0.0");
											BRflag = "0";
											break;
										case 1:
											sprate.setText(R.string.brate1);
											etRate.setText("4.28");
											break;
										case 2:
											sprate.setText(R.string.brate2);
											etRate.setText("6.73");
											break;
										case 3:
											sprate.setText(R.string.brate3);
											etRate.setText("6.73");
											break;
										case 4:
											sprate.setText(R.string.brate4);
											etRate.setText("6.73");
											break;
										case 5:
											sprate.setText(R.string.brate5);
											etRate.setText("4.16");
											break;
										case 6:
											sprate.setText(R.string.brate6);
											etRate.setText("4.75");
											break;
										case 7:
											sprate.setText(R.string.brate7);
											etRate.setText("5.05");
											break;
										case 8:
											sprate.setText(R.string.brate8);
											etRate.setText("6.53");
											break;
										case 9:
											sprate.setText(R.string.brate9);
											etRate.setText("5.94");
											break;
										case 10:
											sprate.setText(R.string.brate10);
											etRate.setText("6.53");
											break;
										case 11:
											sprate.setText(R.string.brate11);
											etRate.setText("6.14");
											break;
										case 12:
											sprate.setText(R.string.brate12);
											etRate.setText("6.4");
											break;
										case 13:
											sprate.setText(R.string.brate13);
											etRate.setText("6.6");
											break;
										case 14:
											sprate.setText(R.string.brate14);
											etRate.setText("6.8");
											break;
										case 15:
											sprate.setText(R.string.brate15);
											etRate.setText("7.05");
											break;
										}

										// BRflag is "0" only when option 0 was this pick, so a
										// preset pick disables the field and option 0 attaches
										// the keypad listener again.
										if (BRflag == "0") {
											etRate.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent in = new Intent(
															CAL_Houseloan.this,
															CAL_NumericKeypad.class);
													float number = Float
															.valueOf(etRate
																	.getText()
																	.toString());
													in.putExtra("NUMBER",
															number);
													startActivityForResult(in,
															BL);

												}
											});
										} else {
											etRate.setClickable(false);
										}

										// The rate field holds a yearly percentage, so "4.28"
										// gives 4.28 / 100 / 12, about 0.0035667 per month.
										BR = Float.valueOf(etRate.getText()
												.toString())
												/ 100.00f / 12.00f;// /12.00就是月利率
									}
								}).create().show();
			}
		});
	}

	// 公积金贷款利率部分
	private void r2() {
		// Does for the fund rate what r1 does for the business rate: it resets the rate field to
		// "0.0" and CR to 0, and attaches the keypad listener.
		sprate1.setText(R.string.shuru);
		etRate1.setText("0.0");
		CR = 0.0f;

		etRate1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(CAL_Houseloan.this,
						CAL_NumericKeypad.class);
				float number = Float.valueOf(etRate1.getText().toString());
				in.putExtra("NUMBER", number);
				startActivityForResult(in, CL);
			}
		});

		// 下拉框
		sprate1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(CAL_Houseloan.this).setTitle(
						R.string.strCrate).setItems(R.array.CRate_array,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								CRflag = null;
								switch (which) {
								case 0:
									sprate1.setText(R.string.shuru);
									etRate1.setText("0.0");
									CRflag = "0";
									break;
								case 1:
									sprate1.setText(R.string.crate1);
									etRate1.setText("4.05");
									break;
								case 2:
									sprate1.setText(R.string.crate2);
									etRate1.setText("3.87");
									break;
								case 3:
									sprate1.setText(R.string.crate3);
									etRate1.setText("4.05");
									break;
								case 4:
									sprate1.setText(R.string.crate4);
									etRate1.setText("4.3");
									break;
								case 5:
									sprate1.setText(R.string.crate5);
									etRate1.setText("4.5");
									break;
								case 6:
									sprate1.setText(R.string.crate6);
									etRate1.setText("4.7");
									break;
								case 7:
									sprate1.setText(R.string.crate7);
									etRate1.setText("4.9");
									break;
								}
								// CRflag follows the same rule as BRflag.
								if (CRflag == "0") {
									etRate1
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent in = new Intent(
															CAL_Houseloan.this,
															CAL_NumericKeypad.class);
													float number = Float
															.valueOf(etRate1
																	.getText()
																	.toString());
													in.putExtra("NUMBER",
															number);
													startActivityForResult(in,
															CL);

												}
											});
								} else {
									etRate1.setClickable(false);
								}
								// As with BR, "4.9" gives 4.9 / 100 / 12, about 0.0040833 per
								// month.
								CR = Float.valueOf(etRate1.getText().toString())
										/ 100.00f / 12.00f;
							}
						}).create().show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 1 is taken as a confirmed entry; any other result leaves the fields and
		// rates unchanged. getFloatExtra falls back to 0 when the extra is absent.
		switch (requestCode) {
		case BQIAN:
			if (resultCode == 1) {
				float number = data.getFloatExtra("NUMBER", 0);
				// Amounts are kept as plain numbers of ten-thousands, such as "50.0", and are
				// scaled by 10000 only when the start button is pressed.
				loadBuzzAmt.setText(String.valueOf(number));
			}
			break;
		case CQIAN:
			if (resultCode == 1) {
				float number = data.getFloatExtra("NUMBER", 0);
				loadCounAmt.setText(String.valueOf(number));
			}
			break;

		case BL:
			if (resultCode == 1) {
				float number = data.getFloatExtra("NUMBER", 0);
				etRate.setText(String.valueOf(number));
				// The rate is recomputed from the field's text so BR always matches what is shown,
				// the same way a dialog pick sets it.
				BR = Float.valueOf(etRate.getText().toString()) / 100.00f
						/ 12.00f;

			}
			break;
		case CL:
			if (resultCode == 1) {
				float number = data.getFloatExtra("NUMBER", 0);
				etRate1.setText(String.valueOf(number));
				CR = Float.valueOf(etRate1.getText().toString()) / 100.00f
						/ 12.00f;
			}
			break;
		}
	}

}
