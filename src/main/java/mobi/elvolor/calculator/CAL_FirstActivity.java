/*
 * Serves as the menu screen: it binds six buttons and one image to a single shared click listener
 * and routes each tap by view id. Six ids open a calculator activity by explicit class; the image
 * opens a web page through an implicit view intent.
 */
package mobi.elvolor.calculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class CAL_FirstActivity extends Activity {
    /** Called when the activity is first created. */
	
	private Button btnsave,btnllump,btnslump,btnlumpsmall,btnloan,btnearly;
	private ImageView btntj;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.first);
        
        btnsave=(Button)findViewById(R.id.btnsave);
        btnllump=(Button)findViewById(R.id.btnllump);
        btnslump=(Button)findViewById(R.id.btnslump);
        btnlumpsmall = (Button)findViewById(R.id.btnlumpsmall);
        btnloan=(Button)findViewById(R.id.btnloan);
        btnearly=(Button)findViewById(R.id.btnearly);
        btntj = (ImageView)findViewById(R.id.btntj);
        
        //监听器
        ButtonListener l=new ButtonListener();
        btnsave.setOnClickListener(l);
        btnllump.setOnClickListener(l);
        btnslump.setOnClickListener(l);
        btnlumpsmall.setOnClickListener(l);
        btnloan.setOnClickListener(l);
        btnearly.setOnClickListener(l);
        btntj.setOnClickListener(l);
    }
    /**
     * 按钮监听器
     */
    private class ButtonListener implements View.OnClickListener{
    	/**
    	 * Reused across clicks; each case calls setClass before starting, so no earlier target
    	 * carries over.
    	 */
    	Intent intent=new Intent();
    	public void onClick(View v) {
    		// Ids not listed in the switch reach default and do nothing.
    		int id=v.getId();
    		
    		switch(id){
    			case R.id.btnsave:
    				intent.setClass(CAL_FirstActivity.this, CAL_SaveActivity.class);
    				CAL_FirstActivity.this.startActivity(intent);
    				break;
    			case R.id.btnllump:
    				intent.setClass(CAL_FirstActivity.this, CAL_Lumplump.class);
    				CAL_FirstActivity.this.startActivity(intent);
    				break;
    			case R.id.btnslump:
    				intent.setClass(CAL_FirstActivity.this, CAL_Smalllump.class);
    				CAL_FirstActivity.this.startActivity(intent);
    				break;
    			case R.id.btnlumpsmall:
    				intent.setClass(CAL_FirstActivity.this, CAL_Lumpsmall.class);
    				CAL_FirstActivity.this.startActivity(intent);
    				break;
    			case R.id.btnloan:
    				intent.setClass(CAL_FirstActivity.this, CAL_Houseloan.class);
    				CAL_FirstActivity.this.startActivity(intent);
    				break;
    			case R.id.btnearly:
    				intent.setClass(CAL_FirstActivity.this, CAL_Earlyrepay.class);
    				CAL_FirstActivity.this.startActivity(intent);
    				break;
    			case R.id.btntj:
    				// This local Intent hides the field and carries ACTION_VIEW with a web URI, so
    				// the system chooses an app that can show it instead of a named class.
    				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://finance.example")); 
    				startActivity(intent);
    			default:
    				break;
    		}
    	}
    	
    }

}
