/*
 * Computes what a lump-sum fixed deposit pays back from a principal, an annual rate and a term, on
 * a 360-day year. Tapping the amount or the rate opens a keypad activity, and onActivityResult
 * writes its value back into that field. The term dialog sets the label, a default rate and the
 * day count N together, and the date picker records the chosen opening date. The start button
 * reads these fields and hands the formatted tax and total, with their string ids, to Intent_pass.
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

public class CAL_Lumplump extends Activity {
     
     /**
      * Holds the date shown in the field; it is re-parsed on each date tap so the picker opens on
      * that date.
      */
     Calendar c=null;
     /**
      * Opening date chosen in the picker; until one is picked it keeps the time of creation.
      */
     Calendar c1=null;
     /**
      * Reference date, set to 1 December 1999 (Calendar month 11, since months start at 0) only
      * once a date is picked; before that it also holds about the creation time, so the day gap M
      * comes out 0.
      */
     Calendar cspecialDay=null;
     /**
      * Multiplier on interest that gives the tax y; at 0, y is 0 and b is the principal plus the
      * full interest.
      */
     int interestRate=0;//利息税
     /**
      * Term in days on a 360-day year; the term dialog keeps it in step with the rate text.
      */
     int N;
     TextView spinner;
    private TextView lsaveDate,lsaveAmt,lRate;
    private Button lstart,btnback;
    /**
     * Request codes that let onActivityResult tell which field the keypad value belongs to.
     */
    private final int LQian=1;
	private final int LRate=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_lumplump);        
        lsaveDate=(TextView)findViewById(R.id.lsaveDate);
        lsaveAmt=(TextView)findViewById(R.id.lsaveAmt);
        lRate=(TextView)findViewById(R.id.lRate);
        lstart=(Button)findViewById(R.id.lStart);
        spinner = (TextView)findViewById(R.id.spinner);
        spinner.setText(R.string.threemonth);
        btnback=(Button) findViewById(R.id.back);
       
        lsaveAmt.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CAL_Lumplump.this,CAL_NumericKeypad.class); 
				float number=Float.valueOf(lsaveAmt.getText().toString());
				in.putExtra("NUMBER", number);
				startActivityForResult(in,LQian);
				
			}      	
        });
        lRate.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CAL_Lumplump.this,CAL_NumericKeypad.class); 
				float number=Float.valueOf(lRate.getText().toString());
				in.putExtra("NUMBER", number);
				startActivityForResult(in,LRate);
				
			}      	
        });
       
        //存期选择
        spinner.setText(R.string.threemonth);
        lRate.setText("3.1");
        N=90;
        spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CAL_Lumplump.this).setTitle(R.string.savetime)
				.setItems(R.array.ll_array, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Each choice sets the label, the default rate and N together, e.g. one
						// year gives 3.5 and N=360; a rate typed later changes only the text, not
						// N.
						switch (which) {
						case 0:
							spinner.setText(R.string.threemonth);
							lRate.setText("3.1");
							N=90;
							break;
						case 1:
							spinner.setText(R.string.half);
							lRate.setText("3.3");
							N=180;
							break;
						case 2:
							spinner.setText(R.string.oneyear);
							lRate.setText("3.5");
							N=360;
							break;
						case 3:
							spinner.setText(R.string.twoyear);
							lRate.setText("4.4");
							N=720;
							break;
						case 4:
							spinner.setText(R.string.threeyear);
							lRate.setText("5");
							N=1080;
							break;
						case 5:
							spinner.setText(R.string.fiveyear);
							lRate.setText("5.5");
							N=1800;
							break;
						default:
							break;
						}
						
					}
				}).create().show();
				
			}
        	
        });
        
        //初始开户日
		c=Calendar.getInstance();
		c1=Calendar.getInstance();
		cspecialDay=Calendar.getInstance();
        lsaveDate.setText(new StringBuilder().append(c.get(Calendar.YEAR)).append("-").append(c.get(Calendar.MONTH)+1).append("-").append(c.get(Calendar.DAY_OF_MONTH)));//显示时间  		        
        lsaveDate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				String date=lsaveDate.getText().toString();
				String[] dates=date.split("-");
				if(dates.length==3){
					int theYear = Integer.parseInt(dates[0]);
					int theMonth = Integer.parseInt(dates[1]);
					int theDay = Integer.parseInt(dates[2]);
					c.set(theYear, theMonth-1, theDay);
				}
				new DatePickerDialog(
								CAL_Lumplump.this, 
									new DatePickerDialog.OnDateSetListener(){
					  					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
					  							  	// Picker months start at 0: add one for display,
					  							  	// then take it away again for c1.
					  							  	monthOfYear=monthOfYear+1;
					  								lsaveDate.setText(new StringBuilder().append(year).append("-").append(monthOfYear).append("-").append(dayOfMonth));//显示时间。 
									  			 	c1.set(year, monthOfYear-1, dayOfMonth); 
									  			 	cspecialDay.set(1999, 11, 1);
					 					 	 }
				   	   		}
						  	,c.get(Calendar.YEAR)
						  	,c.get(Calendar.MONTH)
						  	,c.get(Calendar.DAY_OF_MONTH)
						  	).show();
				
			}
        	
        });
        
        //返回上一界面
        btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CAL_Lumplump.this.finish();
				
			}
		});
        
        
        //开始计算按钮
        lstart.setOnClickListener(new View.OnClickListener(){
			float b=0,y=0;
          @Override
    	  public void onClick(View v) {
    		  // Example: rate 3.1 becomes 0.031, a daily rate of 0.031/360; with A=10000 and N=90
    		  // the interest is 10000*0.031*90/360 = 77.5, so with interestRate 0, y=0.00 and
    		  // b=10077.50.
    		  float rate=(Float.valueOf(lRate.getText().toString()))/100;//利率
    		  float R1=rate/360;//日息率
    		  float A=(Float.valueOf(lsaveAmt.getText().toString()));//本金
    		  if(A<50)
					Toast.makeText(CAL_Lumplump.this,"50元起存", Toast.LENGTH_LONG).show();
				else{
					// 时间差
					   int M = (int) ((c1.getTimeInMillis() - cspecialDay.getTimeInMillis()) / 1000 / 60 / 60 / 24);
					   int M1 = Math.abs(M);
					   if(M<0){
						   // Picked more than N days before the reference date, the whole term
						   // falls before it and is untaxed; otherwise tax applies only to the
						   // N-M1 days after it.
						   if(M1>N){
							   b=A*R1*N+A;
							   y=0;
						   }   						   
						   else{
						   y=A*R1*(N-M1)*interestRate;
						   b=A*R1*N+A-A*R1*(N-M1)*interestRate; 
						   }
					  
					   }
					   else{
						   // Date on or after the reference, including the never-picked case where
						   // M is 0: tax applies to the whole term's interest.
						   y=A*R1*N*interestRate;
						   b=A*R1*N*(1-interestRate)+A;
					   }
					   DecimalFormat format=new DecimalFormat("#0.00");  
		    		  //创建Intent
			    	   Intent_pass intent=new Intent_pass(CAL_Lumplump.this);
			    	   intent.startactivity(
	    				   new String[]{format.format(y),format.format(b)}, 
	    				   new int[]{R.string.taxSum,R.string.sum}
	    			   );
				}
    	  }
          
      });
      
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	super.onActivityResult(requestCode, resultCode, data);
	float number=0;
	switch(requestCode)
	{
	case LQian:
		// Only result code 1 is taken as a value; any other code leaves the field as it was.
		if(resultCode==1)
		{
			number=data.getFloatExtra("NUMBER", 0f);
			lsaveAmt.setText(String.valueOf(number));
		}
		break;
	case LRate:
		if(resultCode==1)
		{
			number=data.getFloatExtra("NUMBER", 0f);
			lRate.setText(String.valueOf(number));
		}
		break;
	
	}
	}
     
}
