/*
 * A single-button alert dialog whose title, bottom text, colours and callback are set through
 * setContext. Its one button runs the optional callback and then closes the dialog. The views are
 * looked up in onCreate through findView, so any setup that touches them depends on the layout
 * having been set first.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.EvmUtil;

public class OneButtonAlertDialog extends Dialog implements View.OnClickListener {
		Context context;
		TextView AlertTitle;
		TextView bottom;
		String title;
		View.OnClickListener onClickListener;
	    public OneButtonAlertDialog(Context context, int theme) {
	        super(context, theme);
	        this.context=context;
	    }
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.dialog_single);
	        findView();
	        AlertTitle.setText(title);
	    }
	    /**
	     * isBottomBule swaps the two colours: true makes the bottom text black and the title blue,
	     * and false does the reverse. When hasBottom is false, the bottom text is hidden and the
	     * title gets margins on all four sides, centred horizontally. The margin is 30 dp, turned
	     * into pixels by EvmUtil.dip2px.
	     */
	    public void setContext(String title,String bottomTv,boolean hasBottom,View.OnClickListener callback,boolean isBottomBule){
	    	// Looks up the title view here in case findView has not run yet.
	    	if(AlertTitle==null){
	    		AlertTitle=(TextView)findViewById(R.id.tv_dialog_single_title);
	    	}
	    	if(isBottomBule){
	    		bottom.setTextColor(context.getResources().getColor(R.color.black));
	    		AlertTitle.setTextColor(context.getResources().getColor(R.color.blue));
	    	}else{
	    		bottom.setTextColor(context.getResources().getColor(R.color.blue));
	    		AlertTitle.setTextColor(context.getResources().getColor(R.color.black));
	    	}
	    	if(hasBottom){
	    		bottom.setVisibility(View.VISIBLE);
	    	}else{
	    		bottom.setVisibility(View.GONE);
	    		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    		int pp=EvmUtil.dip2px(context, 30);
	    		params.setMargins(pp, pp, pp, pp);
	    		params.gravity=Gravity.CENTER_HORIZONTAL;
	    		AlertTitle.setLayoutParams(params);
	    	}
	    	AlertTitle.setText(title);
	    	bottom.setText(bottomTv);
	    	// The callback is stored, not called; it only runs when the button is clicked.
	    	this.onClickListener=callback;
	    	
	    }
	    private void findView(){
	    	bottom=(TextView)findViewById(R.id.tv_dialog_single_bottom);
	    	AlertTitle=(TextView)findViewById(R.id.tv_dialog_single_title);
	    	AlertBtn=(TextView)findViewById(R.id.tv_settings_quit_cancel);
	    	AlertBtn.setOnClickListener(this);
	    }
	    TextView AlertBtn;
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_settings_quit_cancel:
				// The callback is optional; the dialog dismisses after it whether or not one was
				// given.
				if(onClickListener!=null){
					onClickListener.onClick(v);
				}
				this.dismiss();
				break;
			default:
				break;
			}
		
		}
}
