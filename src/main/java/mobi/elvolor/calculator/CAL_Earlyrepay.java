/*
 * Computes what repaying a home loan early changes, from inputs the user gathers on one screen.
 * Amounts and rates come from a numeric keypad activity through onActivityResult, choices come
 * from list dialogs, and dates come from date pickers; all of them land in fields such as oPT, PT,
 * DT, r, month and the year/month pairs. The Start button builds a month-by-month schedule with
 * MyUtil, splits its rows at the last paid month n and the early month n+1, and sums columns into
 * the result totals. Formatted totals then go to Intent_pass. The monthly rate r is shared by both
 * loan types, and r1 or r2 resets it whenever the type changes.
 */
package mobi.elvolor.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 贷款购房提前还款计算器
 * number存放从数字小键盘输入的值
 */
public class CAL_Earlyrepay extends Activity{
	private TextView loadAmt;//本金
	private TextView years;//年
	private TextView spinner0;//月
	private TextView spinner2;//公积金利率选择
	private TextView spinner1;//商贷利率选择
	private TextView ltspin;//贷款类型 0为商贷，1为公积金
	private TextView optspin;//还款方式
	private TextView ptspin;//还款类型 1一次性还，2部分还
	private TextView dtspin;//缩短类型 1月供不变，2还款期不变
	private TextView firstTime;//首次还款日
	private TextView earlyTime;//提前还款日
	private TextView earlyAmt;//提前还款额
	private TextView RateSel,RateSel1;//商贷和公积金利率
	private Button start;
	private Button btnback;
	LinearLayout gone0,gone1;
	LinearLayout gjj,sd,gjj1,sd1;
	
	/**
	 * c seeds the first-repayment picker and c1 seeds the early-repayment picker; both start at
	 * the current date.
	 */
	Calendar c;
	Calendar c1;
	int firstMonth;
	/**
	 * A and W are the field values multiplied by 10000, and r is the monthly rate as a fraction.
	 * The Start button and onActivityResult read and write these between presses.
	 */
	float A=0,W=0,M=0,r;
	/**
	 * N is the whole term in months, n is the index of the last schedule row counted as paid, and
	 * T is the length in months of the schedule rebuilt after a partial repayment.
	 */
	int T=0,n,N=0;
	int month;
	int firstYear,earlyYear,year=0;
	/**
	 * Result totals, reset to 0 at the start of every calculation because the fields outlive each
	 * press.
	 */
	float SIA,CMA,PCA,PSA,NMA;
	/**
	 * Schedule from MyUtil with one row per month. The rows are read by column 0, 1 and 2 below.
	 */
	float[][] list;
	float number=0;
	String oPT=new String();//还款方式
	String PT=new String();//提前还款类型
	String DT =new String();//缩短类型
	int earlyMonth;//提前还款月份
	MyUtil my=new MyUtil();
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int QIAN=1;
	private final int EARLYQIAN=2;
	private final int BL=3;
	private final int CL=4;
	/**
	 * Bflag starts as null and Cflag as an empty string; each becomes "0" only when the
	 * manual-entry item (index 0) of its rate dialog is picked.
	 */
	String Bflag,Cflag=new String();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_early);
		loadAmt=(TextView)findViewById(R.id.loadAmt);
		years=(TextView)findViewById(R.id.years);
		spinner0=(TextView)findViewById(R.id.spinner0);
		spinner2=(TextView)findViewById(R.id.spinner2);
		spinner1=(TextView)findViewById(R.id.spinner1);
		ltspin=(TextView)findViewById(R.id.ltspin);
		optspin=(TextView)findViewById(R.id.optspin);
		ptspin=(TextView)findViewById(R.id.ptspin);
		dtspin=(TextView)findViewById(R.id.dtspin);
		firstTime=(TextView)findViewById(R.id.firstTime);
		earlyTime=(TextView)findViewById(R.id.earlyTime);
		earlyAmt=(TextView)findViewById(R.id.earlyAmt);
		RateSel=(TextView)findViewById(R.id.RateSel);
		RateSel1=(TextView)findViewById(R.id.RateSel1);
		start=(Button)findViewById(R.id.Start);
		gone0=(LinearLayout)findViewById(R.id.gone0);
		gone1=(LinearLayout)findViewById(R.id.gone1);
		sd=(LinearLayout)findViewById(R.id.sd);
		gjj=(LinearLayout)findViewById(R.id.gjj);
		sd1=(LinearLayout)findViewById(R.id.sd1);
		gjj1=(LinearLayout)findViewById(R.id.gjj1);
		btnback=(Button)findViewById(R.id.back);
		
		//数字输入监听事件1
		loadAmt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in=new Intent(CAL_Earlyrepay.this,CAL_NumericKeypad.class);
				// The current text is parsed so that the keypad opens with the value already
				// shown; text that is not a number makes Float.valueOf throw
				// NumberFormatException.
				float number=Float.valueOf(loadAmt.getText().toString());
				in.putExtra("NUMBER", number);
			    startActivityForResult(in, QIAN);	
			}
		});
		//数字输入监听事件2
		earlyAmt.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent in=new Intent(CAL_Earlyrepay.this,CAL_NumericKeypad.class);
				float number=Float.valueOf(earlyAmt.getText().toString());
				in.putExtra("NUMBER", number);
			    startActivityForResult(in, EARLYQIAN);	
			}
		});
		//默认贷款类型为商贷
		ltspin.setText(R.string.strB);
		// Commercial is the starting type, so r1 wires the commercial rate controls and sets r to
		// 0 before anything is entered.
		r1();
        gjj.setVisibility(View.GONE);
        sd.setVisibility(View.VISIBLE);
        gjj1.setVisibility(View.GONE);
        sd1.setVisibility(View.VISIBLE);
        //贷款类型监听事件
        ltspin.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				 new AlertDialog.Builder(CAL_Earlyrepay.this)
		            .setTitle(R.string.oloadtype)
		            .setItems(R.array.loadtype_array,
		                    new DialogInterface.OnClickListener() {

		                        public void onClick(DialogInterface dialog,
		                                int whichButton) {
		                        	switch (whichButton) {
		        					case 0:
		        						ltspin.setText(R.string.strB);
		        						r1();
		        				        gjj.setVisibility(View.GONE);
		        				        sd.setVisibility(View.VISIBLE);
		        				        gjj1.setVisibility(View.GONE);
		        				        sd1.setVisibility(View.VISIBLE);
		        						break;
		        					case 1:
		        						ltspin.setText(R.string.strC);
		        						// Switching type rewires the provident-fund rate views and
		        						// sets r back to 0, so a rate chosen under the other type
		        						// does not carry over.
		        						r2();
		        						sd.setVisibility(View.GONE);
		        				        gjj.setVisibility(View.VISIBLE);
		        				        sd1.setVisibility(View.GONE);
		        				        gjj1.setVisibility(View.VISIBLE);
		        						break;
		        					}	
		                        }
		                    }).create().show();
			}
		});
        
        //还款方式监听事件
        optspin.setText(R.string.debx);
        // oPT "1" selects my.averageInterest and "2" selects my.averageCapital when Start is
        // pressed.
        oPT = "1";
        optspin.setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Earlyrepay.this)
	            .setTitle(R.string.opaytype)
	            .setItems(R.array.opaytype_array,
	                    new DialogInterface.OnClickListener() {

	                        public void onClick(DialogInterface dialog,
	                                int whichButton) {
	                        	switch (whichButton) {
	        					case 0:
	        						optspin.setText(R.string.debx);
	        						oPT = "1";
	        						break;
	        					case 1:
	        						optspin.setText(R.string.debj);
	        						oPT = "2";
	        						break;
	        					}
	                        }
	                    }).create().show();
			}
		});
		
        /**
         * 提前还款类型监听事件，包括一次性还款和部分还款
         */
        ptspin.setText(R.string.onetime);
        // PT "1" is the one-time branch and "2" the partial branch, both in the calculation and in
        // the choice of which results are shown.
        PT = "1";
        ptspin.setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Earlyrepay.this)
	            .setTitle(R.string.pt)
	            .setItems(R.array.pt_array,
	                    new DialogInterface.OnClickListener() {

	                        public void onClick(DialogInterface dialog,
	                                int whichButton) {
	                        	switch (whichButton) {
	        					case 0:
	        						ptspin.setText(R.string.onetime);
	        						PT = "1";
	        						// The early amount and term-reduction rows are hidden for a
	        						// one-time repayment; in that branch the calculation does not
	        						// use W or DT.
	        						gone0.setVisibility(View.GONE);
	        						gone1.setVisibility(View.GONE);
	        						break;
	        					case 1:
	        						ptspin.setText(R.string.some);
	        						PT = "2";
	        						gone0.setVisibility(View.VISIBLE);
	        						gone1.setVisibility(View.VISIBLE);
	        						break;
	        					}	
	                        }
	                    }).create().show();
			}
		});
		
        /**
         * 缩短类型监听事件，仅在部分还款时生效。
         */
        dtspin.setText(R.string.dt1);
        // DT "1" keeps the monthly payment and shortens the term; any other value keeps the term
        // and recomputes the payment.
        DT = "1";
        dtspin.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Earlyrepay.this)
	            .setTitle(R.string.dt)
	            .setItems(R.array.dt_array,
	                    new DialogInterface.OnClickListener() {

	                        public void onClick(DialogInterface dialog,
	                                int whichButton) {
	                        	switch (whichButton) {
	        					case 0:
	        						dtspin.setText(R.string.dt1);
	        						DT = "1";
	        						break;
	        					case 1:
	        						dtspin.setText(R.string.dt2);
	        						DT = "2";
	        						break;
	        					}	
	                        }
	                    }).create().show();
			}
		});
		
        //贷款期限的监听事件。前提：月份默认为0
        years.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Builds the labels "1" to "50", so the chosen index plus 1 is the number of
				// years.
				String[] str=new String [50];
        	    for(int i=0;i<str.length;i++){
        	        str[i]=String.valueOf(i+1);
            }
                new AlertDialog.Builder(CAL_Earlyrepay.this)
                .setTitle(R.string.loadyears)
		        .setItems(str,
		                new DialogInterface.OnClickListener() {

		                    public void onClick(DialogInterface dialog,
		                            int which) {
		                        int nian = which+1;
		                        years.setText(String.valueOf(nian));
		                    }
		                }).create().show();
			}
		});
        
		spinner0.setText("0");
		spinner0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Earlyrepay.this)
		            .setTitle(R.string.omonth)
		            .setItems(R.array.month_array,
		                    new DialogInterface.OnClickListener() {

		                        public void onClick(DialogInterface dialog,
		                                int which) {
		                           // The item index itself is the month count added to year*12 at
		                           // Start, which matches the default text "0".
		                           month = which;
		                           spinner0.setText(String.valueOf(month));
		                        }

		                    }).create().show();
		}	});
		
		c=Calendar.getInstance();//首次还款日
		firstYear=c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12.
		firstMonth=c.get(Calendar.MONTH) + 1;
		c1=Calendar.getInstance();//提前还款日
		earlyMonth=c1.get(Calendar.MONTH)+1;
		earlyYear=c1.get(Calendar.YEAR);
		
		firstTime.setText(new StringBuilder().append(c.get(Calendar.YEAR)).append("年").append(c.get(Calendar.MONTH) + 1)
                .append("月").toString());
		//首次还款日
		firstTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the label is in dash-separated year-month-day form, c is moved to that date
				// so the picker opens on it; otherwise the picker opens on c as it stands.
				String beginDate=firstTime.getText().toString();
		        String[] str=beginDate.split("-");
		        if(str.length==3){
		    	  int year=Integer.parseInt(str[0]);
			      int month=Integer.parseInt(str[1]);
			      int day=Integer.parseInt(str[2]);
			      c.set(year, month - 1, day);
		        }
				new DatePickerDialog(CAL_Earlyrepay.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// The picker month is zero-based. Only the year and the month are kept,
						// and the chosen day is dropped.
						int month=monthOfYear + 1;
						firstTime.setText(year + "年" + month + "月");
	                    firstMonth=month;
	                    firstYear=year;
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
						.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		
		//提前还款日
		earlyTime.setText(new StringBuilder()
		.append(c.get(Calendar.YEAR)).append("年")
		.append(c.get(Calendar.MONTH) + 1).append("月").toString());

		earlyTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String beginDate=earlyTime.getText().toString();
		        String[] str=beginDate.split("-");
		        if(str.length==3){
		    	  int year=Integer.parseInt(str[0]);
			      int month=Integer.parseInt(str[1]);
			      int day=Integer.parseInt(str[2]);
			      c.set(year, month - 1, day);
		        }
				// This picker opens on c1, the early-repayment date, and it stores earlyYear and
				// earlyMonth in the same 1 to 12 form.
				new DatePickerDialog(CAL_Earlyrepay.this, new DatePickerDialog.OnDateSetListener() {	
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						int month=monthOfYear + 1;
						earlyTime.setText(year + "年" + month + "月");
						earlyMonth=month;
						earlyYear=year;
					}
			    }, c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1
						.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		
		//返回按钮实现
		btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			  finish();
			}
		 });
		
		//开始计算
		start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// NLD holds the label for the new final repayment month, built with setDate.
				String NLD = null;
				float PIA = 0;
			    PCA=PSA=NMA=CMA=SIA=0;//清零
                // The amount field is scaled by 10000; for example, an entry of 50 becomes 500000.
                A= Float.valueOf(loadAmt.getText().toString())*10000;//A:本金
                year= Integer.valueOf(years.getText().toString());//年
                // For example, 20 years and 6 months give N = 246.
                N=year*12+month;//N:贷款期限
                W= Float.valueOf(earlyAmt.getText().toString())*10000;//W :提前还款额
                // For example, with firstMonth 3 and earlyMonth 5 of the following year, n =
                // 12+5-3-1 = 13: rows 0 to 13 (14 payments) count as paid and row 14 is the early
                // month. The same month as the first payment gives n = -1.
                n= (earlyYear-firstYear)*12+earlyMonth-firstMonth-1;
                // The early amount may not exceed the principal; the user sees a toast and nothing
                // is computed.
                if (W > A){
    				Toast.makeText(CAL_Earlyrepay.this, R.string.checkNumber, Toast.LENGTH_LONG).show();
    				return;
    			 }   
                // An early date before the first repayment month leaves no row n+1 to repay in.
                if (n < -1){
    				Toast.makeText(CAL_Earlyrepay.this, R.string.checkYear, Toast.LENGTH_LONG).show();
    				return;
    			 }
                
                // The schedule is rebuilt on every press from the current N, A and r.
                if (oPT == "1") {
                    list=my.averageInterest(N, A, r);
                }
                else if(oPT=="2"){
                	list=my.averageCapital(N, A, r);
                }
                // Sums the paid rows 0 to n. With n = -1 the loop does not run and PIA, PCA and
                // PSA stay 0.
                for (int i = 0; i <=n; i++) {
                    PIA += list[i][0];
                    PCA += list[i][1];
                    PSA += list[i][2];
                    
                }
                // Starts at n+2 because row n+1 is the early month itself, handled apart below.
                for(int i=n+2;i< list.length;i++) {
                    SIA += list[i][0];
                }
                if (PT == "1") {
                    NLD = setDate(earlyYear, earlyMonth);
                    // One-time case. For example, with A = 500000, PSA = 60000, PIA = 40000 and
                    // list[n+1][0] = 1500, CMA = 500000 - 20000 + 1500 = 481500.
                    CMA = A - (PSA - PIA) + list[n+1][0];
                }
                else if (PT == "2") {
                    // Partial case: the amount due in the early month is W plus the whole of row
                    // n+1's column 2.
                    CMA = W + list[n+1][2];
                    // For example, with A = 500000, PCA = 20000, W = 100000 and list[n+1][1] =
                    // 1200, J = 378800.
                    float J = A - PCA - W-list[n+1][1];
                    if (DT == "1") {
                        if (oPT == "1") {
                            NMA = list[n+1][2];
                            // Number of months needed to repay J at the unchanged payment NMA
                            // under rate r, rounded up. For example, NMA = 1000, r = 0.004 and J =
                            // 100000 give log(1000/600)/log(1.004) ≈ 127.96, so T = 128.
                            T = (int) Math.ceil(Math.log(NMA / (NMA - r * J)) / Math.log(1 + r));
                            // J is rebuilt as an equal-payment schedule over T months. Its first
                            // row's column 2 becomes the new monthly amount, and its column-0
                            // total is taken off SIA, which held the column-0 total of the old
                            // rows after n+1.
                            float[][] list1=my.averageInterest(T,J,r);
                            float temp = 0;
                            NMA = list1[0][2];
                            System.out.println("NMA="+NMA);
                            for (int i = 0; i < list1.length; i++) {
                                temp += list1[i][0];
                            }
                            SIA=SIA-temp;
                            // T months after the early month are split into years and months,
                            // tm counting months from 0. For example, earlyMonth 9 and T=128 give
                            // tm = 8+8 = 16, so the year is earlyYear+10+1 and the month is
                            // 16%12+1 = 5; earlyMonth 6 and T=6 end in December, not month 0.
                            int tm=earlyMonth-1+T%12;
                            int y=earlyYear+T/12+tm/12;
                            NLD=setDate(y, tm%12+1);   
                        }
                        else if (oPT == "2") {
                            // Row 0's column 1 is held fixed as the monthly part of J repaid under
                            // this method.
                            float F1 = list[0][1];
                            float temp = 0;
                            // Rounded up, so a remainder still takes a month; for example, J =
                            // 60000 and F1 = 500 give T = 120, and J = 60100 gives T = 121.
                            T=(int) Math.ceil( J / F1);
                            for (int i = 0;i< T; i++) {
                                // Adds r times the balance left before each of the T months, the
                                // balance falling by F1 each month.
                                temp += (J - i*F1) * r;
                            }
                            SIA-=temp;
                            // The new first monthly amount is one month's rate on J plus the fixed
                            // part F1.
                            NMA = J * r + F1;
                            int tm=earlyMonth-1+T%12;
                            int y=earlyYear+T/12+tm/12;
                            NLD=setDate(y, tm%12+1);   
                        }
                    }
                    else{
                        if (oPT == "1") {
                        	// With the term kept, the last repayment is still the N-th month from
                        	// the first one: month firstMonth+N-1 counted from the first year's January.
                        	NLD =setDate(firstYear+(firstMonth+N-2)/12, (firstMonth+N-2)%12+1);
                            // T counts the rows after the early month; for example, N = 240 and n
                            // = 10 give T = 228. With firstMonth 3, the NLD line above gives
                            // (3+238)/12 = 20 extra years and 241%12+1 = 2 as the month.
                            T =N - n-2;
                            // The remaining J is rebuilt over the unchanged remaining term, and
                            // the first row's column 2 becomes the new monthly amount.
                            float[][] list2=my.averageInterest(T, J, r);
                            float temp = 0;
                            NMA = list2[0][2];
                            for (int i = 0; i < list2.length; i++) {
                                temp += list2[i][0];
                            }
                            SIA-=temp;
                        } else if (oPT ==  "2"){
                            T = N - n-2;
                            // J is split evenly over the remaining T months.
                            float F1 = J / T;
                            float temp = 0;
                            for (int i = 0; i < T; i++) {
                                temp += (J - i*F1) * r;
                            }
                            SIA-=temp;
                            // First month of the new schedule: r times the whole of J plus the
                            // even part F1.
                            NMA = J * r + F1;
                            NLD=setDate(firstYear+(firstMonth+N-2)/12, (firstMonth+N-2)%12+1);
                        }
                    }
                }
                  // Two decimals with at least one integer digit; for example, 1234.5 gives
                  // "1234.50" and 0.5 gives "0.50".
                  DecimalFormat format=new DecimalFormat("#0.00");
                  
                  // Each value array is built in the same order as its array of label resources.
                  // The one-time case passes four values, and the partial case adds NMA and NLD.
                  Intent_pass intent=new Intent_pass(CAL_Earlyrepay.this);
                  if(PT=="1"){
                	  Log.i("pull", "PT==1");
                	  intent.startactivity(new String[]{format.format(PIA),format.format(PSA),format.format(SIA),format.format(CMA)}, 
                    		  new int[]{R.string.payedIntAmt,R.string.payedSumAmt,R.string.saveIntAmt,R.string.curMonAmt});  
                  }else if(PT=="2"){
                	  Log.i("pull", "PT==2");
                	  intent.startactivity(new String[]{format.format(PIA),format.format(PSA),format.format(SIA),
                      format.format(CMA),format.format(NMA),NLD}, 
                		  new int[]{R.string.payedIntAmt,R.string.payedSumAmt,R.string.saveIntAmt,R.string.curMonAmt,
                        R.string.nextMonAmt,R.string.newLastDate});  
                  }
			}
		});
	}

	/**
	 * Builds the same year-年-month-月 label that the date views show; callers pass any year and
	 * month, not only the early date.
	 */
	public String setDate(int earlyYear, int earlyMonth) {
		return new StringBuilder().append(earlyYear).append("年").append(earlyMonth).append("月").toString();
	}
	//商贷
	private void r1() {
		// Resets the commercial rate controls to manual entry with "0.0" and r = 0, so Start uses
		// a zero rate until a rate is chosen or typed.
		spinner1.setText(R.string.shuru);
        RateSel.setText("0.0");
        r=0;
        //数字输入监听事件
        RateSel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent(CAL_Earlyrepay.this,CAL_NumericKeypad.class);
				float number=Float.valueOf(RateSel.getText().toString());
				in.putExtra("NUMBER", number);
			    startActivityForResult(in, BL);	
			}
		});
        
		spinner1.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Earlyrepay.this)
	            .setTitle(R.string.strBrate)
	            .setItems(R.array.BRate_array,
	                    new DialogInterface.OnClickListener() {

	                        public void onClick(DialogInterface dialog,
	                                int whichButton) {
	                        	// Cleared on every choice so that only the manual-entry item
	                        	// leaves the field open to the keypad.
	                        	Bflag=null;
	                        	switch (whichButton) {
	        					case 0:
	        						spinner1.setText(R.string.shuru);
	        						RateSel.setText("0.0");
	        						Bflag="0";
	        						break;
	        					case 1:
	        						spinner1.setText(R.string.brate1);
	        						// Preset items write a fixed annual percentage into the field;
	        						// r is then derived from that text once the switch is done.
	        						RateSel.setText("4.28");
	        						break;
	        					case 2:
	        						spinner1.setText(R.string.brate2);
	        						RateSel.setText("6.73");
	        						break;
	        					case 3:
	        						spinner1.setText(R.string.brate3);
	        						RateSel.setText("6.73");
	        						break;
	        					case 4:
	        						spinner1.setText(R.string.brate4);
	        						RateSel.setText("6.73");
	        						break;
	        					case 5:
	        						spinner1.setText(R.string.brate5);
	        						RateSel.setText("4.16");
	        						break;
	        					case 6:
	        						spinner1.setText(R.string.brate6);
	        						RateSel.setText("4.75");
	        						break;
	        					case 7:
	        						spinner1.setText(R.string.brate7);
	        						RateSel.setText("5.05");
	        						break;
	        					case 8:
	        						spinner1.setText(R.string.brate8);
	        						RateSel.setText("6.53");
	        						break;
	        					case 9:
	        						spinner1.setText(R.string.brate9);
	        						RateSel.setText("5.94");
	        						break;
	        					case 10:
	        						spinner1.setText(R.string.brate10);
	        						RateSel.setText("6.53");
	        						break;
	        					case 11:
	        						spinner1.setText(R.string.brate11);
	        						RateSel.setText("6.14");
	        						break;
	        					case 12:
	        						spinner1.setText(R.string.brate12);
	        						RateSel.setText("6.4");
	        						break;
	        					case 13:
	        						spinner1.setText(R.string.brate13);
	        						RateSel.setText("6.6");
	        						break;
	        					case 14:
	        						spinner1.setText(R.string.brate14);
	        						RateSel.setText("6.8");
	        						break;
	        					case 15:
	        						spinner1.setText(R.string.brate15);
	        						RateSel.setText("7.05");
	        						break;
	        					}
	        					// setOnClickListener makes the view clickable again after an
	        					// earlier setClickable(false); any preset instead disables taps,
	        					// so the keypad cannot overwrite a preset rate.
	        					if(Bflag=="0"){
	        						RateSel.setOnClickListener(new View.OnClickListener() {
		        						@Override
		        						public void onClick(View v) {
		        							Intent in=new Intent(CAL_Earlyrepay.this, CAL_NumericKeypad.class);
		        							float number=Float.valueOf(RateSel.getText().toString());
		        							in.putExtra("NUMBER", number);
		        						    startActivityForResult(in, BL);	
		        						}
		        					});
	        					}else{
	        						RateSel.setClickable(false);
	        					}
	        					// The annual percentage is turned into a monthly rate. For
	        					// example, 4.9 becomes 4.9/100/12 ≈ 0.004083. r is set here, when
	        					// the keypad returns, and back to 0 when r1 or r2 clears the field.
	        					r= Float.valueOf(RateSel.getText().toString())/100/12;
	                        }
	                    }).create().show();
			}
		});
	}
     //公积金
	private void r2() {
	    // Mirror of r1 for the provident-fund views; it shares r, the keypad and the request-code
	    // scheme, using CL in place of BL.
	    spinner2.setText(R.string.shuru);
        RateSel1.setText("0.0");
        r=0;
        RateSel1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in=new Intent(CAL_Earlyrepay.this,CAL_NumericKeypad.class);
				float number=Float.valueOf(RateSel1.getText().toString());
				in.putExtra("NUMBER", number);
			    startActivityForResult(in, CL);	
			}
		});
		spinner2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Earlyrepay.this)
	            .setTitle(R.string.strCrate)
	            .setItems(R.array.CRate_array,
	                    new DialogInterface.OnClickListener() {

	                        public void onClick(DialogInterface dialog,
	                                int whichButton) {
	                        	// Same rule as Bflag: only index 0 sets Cflag to "0" and leaves
	                        	// the rate open to the keypad.
	                        	Cflag=null;
	                        	switch (whichButton) {
	        					case 0:
	        						spinner2.setText(R.string.shuru);
	        						RateSel1.setText("0.0");
	        						Cflag="0";
	        						break;
	        					case 1:
	        						spinner2.setText(R.string.crate1);
	        						RateSel1.setText("4.05");
	        						break;
	        					case 2:
	        						spinner2.setText(R.string.crate2);
	        						RateSel1.setText("3.87");
	        						break;
	        					case 3:
	        						spinner2.setText(R.string.crate3);
	        						RateSel1.setText("4.05");
	        						break;
	        					case 4:
	        						spinner2.setText(R.string.crate4);
	        						RateSel1.setText("4.3");
	        						break;
	        					case 5:
	        						spinner2.setText(R.string.crate5);
	        						RateSel1.setText("4.5");
	        						break;
	        					case 6:
	        						spinner2.setText(R.string.crate6);
	        						RateSel1.setText("4.7");
	        						break;
	        					case 7:
	        						spinner2.setText(R.string.crate7);
	        						RateSel1.setText("4.9");
	        						break;
	        					}
	        					// Index 0 re-attaches the keypad listener, which also makes the
	        					// view clickable again; presets disable taps.
	        					if(Cflag=="0"){
	        						RateSel1.setOnClickListener(new View.OnClickListener() {
		        						@Override
		        						public void onClick(View v) {
		        							Intent in=new Intent(CAL_Earlyrepay.this, CAL_NumericKeypad.class);
		        							float number=Float.valueOf(RateSel1.getText().toString());
		        							in.putExtra("NUMBER", number);
		        						    startActivityForResult(in, CL);	
		        						}
		        					});
	        					}else{
	        						RateSel1.setClickable(false);
	        					}
	        					// Same percentage-to-monthly conversion as for the commercial
	        					// rate, taken from the field just written.
	        					r= Float.valueOf(RateSel1.getText().toString())/100/12;	
	                        }
	       }).create().show();		
	}	});

	}

	/**
	 * Request codes route the keypad value back to its field: QIAN for the principal, EARLYQIAN for
	 * the early amount, BL for the commercial rate and CL for the provident fund rate.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case QIAN:
			// Only result code 1 carries a value; any other code leaves the field and r unchanged.
			// A missing extra reads as 0.
			if(resultCode==1){
			number=data.getFloatExtra("NUMBER", 0);
			loadAmt.setText(String.valueOf(number));
		    }
			break;
           case EARLYQIAN:
        	   if(resultCode==1){
       		number=data.getFloatExtra("NUMBER", 0);
       		earlyAmt.setText(String.valueOf(number));
           }
			break;
           case BL:
        	   if(resultCode==1){
          		number=data.getFloatExtra("NUMBER", 0);
          		RateSel.setText(String.valueOf(number));
          		// r is recomputed at once so that the next Start uses the typed rate without
          		// reopening the dialog.
          		r= Float.valueOf(RateSel.getText().toString())/100/12;
        	   }
			break;
           case CL:
        	   if(resultCode==1){
             		number=data.getFloatExtra("NUMBER", 0);
             		RateSel1.setText(String.valueOf(number));
             		// Same update for the provident-fund rate; whichever rate was entered last
             		// sets the shared r.
             		r= Float.valueOf(RateSel1.getText().toString())/100/12;	
        	   }
			break;
		}
	}
}
