package mobi.elvolor.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists each label with its amount, one inflated row per entry: "values" holds the labels' string
 * ids and "texts" the formatted amounts.
 */
public class CAL_Result extends Activity{
 

 
 private LinearLayout ll;
 private Button btnback,tz;
 private LayoutInflater inflater;
 
 /**
  * The labels' string ids, paired by index with the amounts; it must be at least as long as
  * amounts or the row loop throws.
  */
 int[] labels;
 private String[] amounts;
 
 int N;

/**
 * When 1, the tz button is shown and opens CAL_MyListActivity with the a1 to a4 arrays.
 */
int Btnflag;

float[] a1,a2,a3,a4;
 
 
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState); 
        
        setContentView(R.layout.result_main);
        ll = (LinearLayout)findViewById(R.id.ll);
  		btnback = (Button)findViewById(R.id.back);
  		tz= (Button) findViewById(R.id.tz);
        //获取布局填充器
        inflater = LayoutInflater.from(this);
        
        Intent i_getvalue = getIntent();
  	labels = i_getvalue.getIntArrayExtra("values");
  	amounts = i_getvalue.getStringArrayExtra("texts");
  	Btnflag=i_getvalue.getIntExtra("Btnflag",0);
  	
  	a1=i_getvalue.getFloatArrayExtra("a1");
  	a2=i_getvalue.getFloatArrayExtra("a2");
  	a3=i_getvalue.getFloatArrayExtra("a3");
  	a4=i_getvalue.getFloatArrayExtra("a4");
  	
  	// With any other Btnflag value tz keeps its layout visibility and gets no listener.
  	if(Btnflag==1){tz.setVisibility(View.VISIBLE);
  
  	      tz.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					Intent i_into_infoList_seestr = new Intent(CAL_Result.this,CAL_MyListActivity.class);
					i_into_infoList_seestr.putExtra("a1", a1);//第一个参数为标签，第二个参数为要传递的值
					i_into_infoList_seestr.putExtra("a2", a2);//第一个参数为标签，第二个参数为要传递的值
					i_into_infoList_seestr.putExtra("a3", a3);//第一个参数为标签，第二个参数为要传递的值
					i_into_infoList_seestr.putExtra("a4", a4);//第一个参数为标签，第二个参数为要传递的值
					startActivity(i_into_infoList_seestr);
				}
			});
      }
  	
        //为每一项生成一行
  	for (int i=0;i<amounts.length;i++) 
  	{
          View view = inflater.inflate(R.layout.result_layout, null);
          TextView tv1 = (TextView)view.findViewById(R.id.tv1);
          TextView tv2 = (TextView)view.findViewById(R.id.tv2);
          //tv1 填金额（amounts 数组中已格式化的金额），tv2 填 labels 中的字符串资源 id 所指的名称
          tv1.setText(amounts[i]);
          tv2.setText(labels[i]);
          //把页面中的textview和控件完美的融合起来，表现为填值
          ll.addView(view);
  	}
  	
  	//还是注册监听事件,返回主界面
  	btnback.setOnClickListener(new OnClickListener()
  	{

		 
		public void onClick(View v) {
			CAL_Result.this.finish();
		}
  		
  	});
    }
}
