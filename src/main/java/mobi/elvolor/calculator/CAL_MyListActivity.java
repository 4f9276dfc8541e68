/*
 * Shows a schedule as a list: it reads four float arrays from the launching intent and turns each
 * index into one row of five columns through a SimpleAdapter on the listitem layout.
 */
package mobi.elvolor.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CAL_MyListActivity extends Activity {
	private ListView list;
	private Button back;
	float buzzIntAmt = 0;
	float counIntAmt = 0;
	float totalInt = 0;
	float totalAmt = 0;
	CAL_Houseloan hl = new CAL_Houseloan();
float [] a1;
float [] a2;
float [] a3;
float [] a4;
List<String> alist1 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.listview);
		
		list = (ListView)findViewById(R.id.listview);
		back = (Button)findViewById(R.id.back);
		
		

			// Keys t1 to t5 map, in order, onto the five TextView ids of each row.
			SimpleAdapter adapter = new SimpleAdapter
													(this
													, getdata(alist1)
													, R.layout.listitem
													, new String[]{"t1","t2","t3","t4","t5"}
													,new int[]{R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5}
													);

			list.setAdapter(adapter);
		
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CAL_MyListActivity.this.finish();
				
			}
		});

	}
	
	

	
	 private List<Map<String, Object>> 
	  
	getdata(List<String> alist1) { 
		List<Map<String, Object>> list = new
	  
	ArrayList<Map<String, Object>>();//放到listview内每个item的list 
		DecimalFormat format=new DecimalFormat("#0");  
		// Expects float-array extras a1 to a4; a missing a1 throws NullPointerException at
		// a1.length, and a2 to a4 must be at least as long as a1.
		Intent intent = this.getIntent();
		a1=intent.getFloatArrayExtra("a1");
		a2=intent.getFloatArrayExtra("a2");
		a3=intent.getFloatArrayExtra("a3");
		a4=intent.getFloatArrayExtra("a4");
		// The row count comes from a1 alone.
		for(int i = 0 ;i < a1.length;i++){
			Map<String, Object> map =new HashMap<String, Object>();//每个item存放的map
			// Row number starting at 1; the other columns use the pattern #0, which rounds to
			// whole units, e.g. 1234.5 shows as 1234 under DecimalFormat's default half-even
			// rounding.
			map.put("t1", i+1);
			map.put("t2", format.format(a1[i]));
			map.put("t3", format.format(a2[i]));
			map.put("t4", format.format(a3[i]));
			map.put("t5", format.format(a4[i]));
			list.add(map);
		}
			
			
		return list; 
	}
	  
}
