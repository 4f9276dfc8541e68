/*
 * Collects a number on an on-screen keypad and returns it to the starting activity as the float
 * extra "NUMBER". onCreate binds fourteen buttons to one listener class each and shows the
 * caller's incoming "NUMBER" as the display's hint. The digit, point and backspace listeners edit
 * the display text directly and keep HasPoint and DecimalPlaces in step with it, so at most two
 * digits follow the point and the text never passes nine characters. The done listener parses the
 * text into the activity result, while the finish listener closes without setting one.
 */
package mobi.elvolor.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class CAL_NumericKeypad extends Activity
{
	/**
	 * Digits typed after the point, kept between 0 and 2; digit keys refuse input at 2, and
	 * backspace drives it to -1 only when the point itself is erased, which triggers a reset.
	 */
	private int DecimalPlaces=0;//记录存取.后的次数
	/**
	 * Set only by the done key: the display text with any trailing point removed, then parsed by
	 * Float.valueOf.
	 */
	private String Money="";//存金额
	/**
	 * True once a point is in the text; only then do digit keys and backspace change DecimalPlaces.
	 */
	private boolean HasPoint=false;//是否已输入.
	private TextView tvNumKeypad;
	
    private Button btNumKey0;
	private Button btNumKey1;
	private Button btNumKey2;
	private Button btNumKey3;
	private Button btNumKey4;
	private Button btNumKey5;
	private Button btNumKey6;
	private Button btNumKey7;
	private Button btNumKey8;
	private Button btNumKey9;
	
	private Button btNumKeypoint;
	private Button btNumFinish;
	private Button btNumDone;
	
	private ImageButton btNumKeyjian;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.numeric_keypad);
        
        btNumKey0=(Button)findViewById(R.id.btNumKey0);
        btNumKey1=(Button)findViewById(R.id.btNumKey1);
        btNumKey2=(Button)findViewById(R.id.btNumKey2);
        btNumKey3=(Button)findViewById(R.id.btNumKey3);
        btNumKey4=(Button)findViewById(R.id.btNumKey4);
        btNumKey5=(Button)findViewById(R.id.btNumKey5);
        btNumKey6=(Button)findViewById(R.id.btNumKey6);
        btNumKey7=(Button)findViewById(R.id.btNumKey7);
        btNumKey8=(Button)findViewById(R.id.btNumKey8);
        btNumKey9=(Button)findViewById(R.id.btNumKey9);
        btNumKeypoint=(Button)findViewById(R.id.btNumKeypoint);
        btNumKeyjian=(ImageButton)findViewById(R.id.btNumKeyjian);
        btNumFinish=(Button)findViewById(R.id.btNumKeyFinish);
        btNumDone=(Button)findViewById(R.id.btNumKeyDone);
        //注册事件
        btNumKey0.setOnClickListener(new NumKey0OnClick());
        btNumKey1.setOnClickListener(new NumKey1OnClick());
        btNumKey2.setOnClickListener(new NumKey2OnClick());
        btNumKey3.setOnClickListener(new NumKey3OnClick());
        btNumKey4.setOnClickListener(new NumKey4OnClick());
        btNumKey5.setOnClickListener(new NumKey5OnClick());
        btNumKey6.setOnClickListener(new NumKey6OnClick());
        btNumKey7.setOnClickListener(new NumKey7OnClick());
        btNumKey8.setOnClickListener(new NumKey8OnClick());
        btNumKey9.setOnClickListener(new NumKey9OnClick());
        btNumKeypoint.setOnClickListener(new NumKeypointOnClick());
        btNumKeyjian.setOnClickListener(new NumKeyjianOnClick());
        btNumFinish.setOnClickListener(new NumKeyFinishOnClick());
        btNumDone.setOnClickListener(new NumKeyDoneOnClick());
        //一键清零
        btNumKeyjian.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				tvNumKeypad.setText("0");
				HasPoint=false;
				DecimalPlaces=0;
				return false;
			}
		});
        // Assigned after the listeners are registered, which works because they read the field
        // only when clicked, after onCreate has finished.
        tvNumKeypad=(TextView)findViewById(R.id.tvNumKeypad);
        //获得主activity传来的数据
        Intent i_getvalue = this.getIntent();
        // The hint shows only while the text is empty, e.g. a passed 12.5f appears as "12.5" and a
        // missing extra as "0.0".
        tvNumKeypad.setHint(i_getvalue.getFloatExtra("NUMBER", 0.0f)+"");
    }
    private class NumKey0OnClick implements OnClickListener
    {
		@Override
		public void onClick(View v) {
			// Length is checked before adding one character, so the text can reach nine
			// characters; at two decimal places further digits are ignored.
			if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
			{
				// Appending is skipped on a lone "0" to avoid leading zeros, while on empty text
				// this gives "0".
				if(!(tvNumKeypad.getText().equals("0")))
				{
					tvNumKeypad.setText(tvNumKeypad.getText()+"0");
				     if(HasPoint)
				     {DecimalPlaces++;}
				}
			}
		}
    }
private class NumKey1OnClick implements OnClickListener{
		
		public void onClick(View v) {
			// Digits 1 to 9 share this logic, e.g. "3." gives "3.4" with DecimalPlaces 1, then
			// "3.45" with 2, after which the key does nothing.
			if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
			{
				// A lone "0" is replaced rather than extended; it holds no point, so DecimalPlaces
				// is left alone.
				if(tvNumKeypad.getText().equals("0")){
					tvNumKeypad.setText("1");}
				else
				{
					tvNumKeypad.setText(tvNumKeypad.getText()+"1");
					if(HasPoint)
					{DecimalPlaces++;}
				}
			}
		}
	}

private class NumKey2OnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
		{
			if(tvNumKeypad.getText().equals("0")){
				tvNumKeypad.setText("2");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText()+"2");
				if(HasPoint)
				{DecimalPlaces++;}
			}
		}
	}
}

private class NumKey3OnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
		{
			if(tvNumKeypad.getText().equals("0")){
				tvNumKeypad.setText("3");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText()+"3");
				if(HasPoint)
				{DecimalPlaces++;}
			}
		}
	}
}

private class NumKey4OnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
		{
			if(tvNumKeypad.getText().equals("0")){
				tvNumKeypad.setText("4");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText()+"4");
				if(HasPoint)
				{DecimalPlaces++;}
			}
		}
	}
}

private class NumKey5OnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
		{
			if(tvNumKeypad.getText().equals("0")){
				tvNumKeypad.setText("5");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText()+"5");
				if(HasPoint)
				{DecimalPlaces++;}
			}
		}
	}
}

private class NumKey6OnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
		{
			if(tvNumKeypad.getText().equals("0")){
				tvNumKeypad.setText("6");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText()+"6");
				if(HasPoint)
				{DecimalPlaces++;}
			}
		}
	}
}

private class NumKey7OnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
		{
			if(tvNumKeypad.getText().equals("0")){
				tvNumKeypad.setText("7");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText()+"7");
				if(HasPoint)
				{DecimalPlaces++;}
			}
		}
	}
}

private class NumKey8OnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
		{
			if(tvNumKeypad.getText().equals("0")){
				tvNumKeypad.setText("8");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText()+"8");
				if(HasPoint)
				{DecimalPlaces++;}
			}
		}
	}
}

private class NumKey9OnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9&&DecimalPlaces!=2)//当输入小于9位的数字 并且只能全局输入两个一下小时才能输数字
		{
			if(tvNumKeypad.getText().equals("0")){
				tvNumKeypad.setText("9");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText()+"9");
				if(HasPoint)
				{DecimalPlaces++;}
			}
		}
	}
}



private class NumKeyjianOnClick implements OnClickListener{
	
	public void onClick(View v) {
		// Does nothing on "0" or empty text, so the display never goes blank through this key.
		if(!(tvNumKeypad.getText().equals("0"))&&!(tvNumKeypad.getText()).equals(""))
		{
			
			// A single character has no point (the point key writes "0." on empty text), so the
			// flags need no change.
			if(tvNumKeypad.getText().length()==1)
			{tvNumKeypad.setText("0");}
			else
			{
				tvNumKeypad.setText(tvNumKeypad.getText().subSequence(0, tvNumKeypad.getText().length()-1));
				// While a point exists every removed character counts as a decimal, e.g. "3.4"
				// gives "3." with DecimalPlaces 0, and a second press removes the point itself.
				if(HasPoint)
				{DecimalPlaces--;}
				// -1 means the erased character was the point, so the text is back to a whole
				// number, e.g. "3." becomes "3" with both flags reset.
				if(DecimalPlaces==-1)
				{
					HasPoint=false;
					DecimalPlaces=0;
				}
			}
		}
	}
}


private class NumKeypointOnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(tvNumKeypad.getText().length()<9)//当输入小于9位的数字
		{
			// Empty or zero text gets a leading zero, so the display never starts with a bare
			// point.
			if(tvNumKeypad.getText().equals("0")||(tvNumKeypad.getText()).equals(""))
			{
				tvNumKeypad.setText("0.");
				HasPoint=true;
			}
			else{
				    boolean pointFlag=false;
				    String temp = tvNumKeypad.getText().toString();
				    // The text is searched rather than trusting HasPoint, so a second point is
				    // never added.
				    if(temp.indexOf(".")!=-1)
				    {
				    	pointFlag=true;
				    }
				    if(!pointFlag)
				    {
				    	tvNumKeypad.setText(tvNumKeypad.getText()+".");
					    HasPoint=true;
				    }
		         }
			//加上检测，如果本来就存在“.”就不能再加
	    }
	}
}
private class NumKeyFinishOnClick implements OnClickListener{
	
	public void onClick(View v) {
		// No result is set here, so the caller receives the default RESULT_CANCELED.
		CAL_NumericKeypad.this.finish();
	}
}
private class NumKeyDoneOnClick implements OnClickListener{
	
	public void onClick(View v) {
		if(!(tvNumKeypad.getText().equals("")))
		{
			// A trailing point is dropped before parsing, e.g. "12." is stored in Money as "12".
			if((tvNumKeypad.getText().subSequence(tvNumKeypad.length()-1, tvNumKeypad.length())).equals("."))
			{
				Money=tvNumKeypad.getText().subSequence(0, tvNumKeypad.length()-1).toString();
			}
			else{
				Money=tvNumKeypad.getText().toString();
			}
			
			Intent i_return = new Intent();
			i_return.putExtra("NUMBER", Float.valueOf(Money));
			 // Success is reported as result code 1, which the caller must check; empty text
			 // instead reports RESULT_CANCELED.
			 setResult(1, i_return);	
		}
		else
		{
			 setResult(RESULT_CANCELED);
		}
		CAL_NumericKeypad.this.finish();
		
	}
}
}
