/*
 * A dialog that shows a title, bottom text and two images loaded by URI through Universal Image
 * Loader, along with a custom state view that is handed a Long. Two close controls share one click
 * handler, which runs the optional callback and then dismisses. findView runs in onCreate, so
 * setContext and setOnDismissListener can only reach the child views after the layout has been
 * set.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.view.CusTomTextCurrnView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QianDaoDialog extends Dialog implements View.OnClickListener {
		Context context;
		TextView AlertTitle;
		TextView bottom;
		TextView AlertBtn;
		ImageView AlertBtn1;
		private TextView AlertBtn2;
		private CusTomTextCurrnView iv_state2;
		private TextView iv_state1;
		private ImageView iv_dialog;
		private ImageView iv_title1;
		private ImageView iv_title2;
		String title;
		View.OnClickListener onClickListener;
	    public QianDaoDialog(Context context, int theme) {
	        super(context, theme);
	        this.context=context;
	    }
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.dialog_qiandao);
	        findView();
	        AlertTitle.setText(title);
	    }
	    /**
	     * The title, bottom text and callback are applied only when AlertTitle is already bound,
	     * that is after onCreate; before that they are not stored. When hasBottom is false, the
	     * state view gets the iv_qiandao_no background and receives left through setLong. title1
	     * and title2 are image URIs rather than text, and both are shown with the shared
	     * ImagerLoaderHelper options.
	     */
	    public void setContext(String title,String bottomTv,boolean hasBottom,Long left,View.OnClickListener callback,String title1,String title2){
	    	if(AlertTitle!=null){
	    		AlertTitle=(TextView)findViewById(R.id.tv_dialog_single_title);
	    	
	    	AlertTitle.setText(title);
	    	bottom.setText(bottomTv);
	    	this.onClickListener=callback;
	    	}
	    	if(!hasBottom){	    		
	    		iv_state2.setBackgroundResource(R.drawable.iv_qiandao_no);
	    		iv_state2.setLong(left);
	    	}
	    	ImageLoader.getInstance().displayImage(title1, iv_title1,
					ImagerLoaderHelper.getInstance().getOptions());
	    	ImageLoader.getInstance().displayImage(title2, iv_title2,
					ImagerLoaderHelper.getInstance().getOptions());
	    }
	    private void findView(){
	    	bottom=(TextView)findViewById(R.id.tv_dialog_single_bottom);
	    	AlertTitle=(TextView)findViewById(R.id.tv_dialog_single_title);
	    	AlertBtn=(TextView)findViewById(R.id.tv_settings_quit_cancel);
	    	AlertBtn1=(ImageView)findViewById(R.id.tv_settings_quit_cance2);
	    	iv_state2=(CusTomTextCurrnView)findViewById(R.id.iv_dialog_single_title2_state);
	    	iv_title1=(ImageView)findViewById(R.id.iv_dialog_single_title1);
	    	iv_title2=(ImageView)findViewById(R.id.iv_dialog_single_title2);
	    	AlertBtn.setOnClickListener(this);
	    	AlertBtn1.setOnClickListener(this);
	    }
	    
	    

		@Override
		public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
			super.setOnDismissListener(listener);
			// The isrung flag is cleared at the moment a listener is registered, not when the
			// dialog is later dismissed.
			iv_state2.isrung = false;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The text button and the image button fall through to the same handling.
			case R.id.tv_settings_quit_cancel:
			case R.id.tv_settings_quit_cance2:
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
