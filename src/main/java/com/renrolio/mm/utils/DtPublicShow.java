/*
 * Builds and shows a popup dialog at the top of the screen for the first entry of a feed event,
 * and dismisses it automatically two seconds later. One of three row layouts is chosen by template
 * id. showDt first dismisses and replaces any dialog held in the shared static ptdlg. It then
 * fills the row with an icon, a time and coloured text built from placeholder templates, and wires
 * the expand toggles and a tap that opens the match detail screen. Last, it schedules message 1 on
 * the static handler, whose dismissal acts on whatever ptdlg refers to when the message arrives,
 * so each new call restarts the timer.
 */
package com.renrolio.mm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.DongTaiModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.event.DongTaiEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DtPublicShow {
	/**
	 * The one dialog shared by showDt, the close listener and the handler. Each call overwrites
	 * it, and both the close listener and the timer dismiss whatever it refers to at that moment.
	 */
	static Dialog ptdlg;
	static Context context;
	static DongTaiModel date;
	private static int md =0;
	
	/**
	 * 公共动态
	 * @param context	activity
	 * @return
	 */
	public static Dialog showDt(final Activity context,final DongTaiEvent de) {
		// Dismisses the popup left from an earlier call before the reference is replaced, so it
		// does not stay on screen under the new one.
		if (ptdlg != null) {
			ptdlg.dismiss();
		}
		ptdlg = new Dialog(context, R.style.Dialog_Transparent_Theme2);
		// Outside taps stay disabled while the content is built and are re-enabled once the window
		// is configured further down.
		ptdlg.setCanceledOnTouchOutside(false);
		if (ptdlg.isShowing()) {
			ptdlg.dismiss();
		} 
		// Close listener for the qd_list_x view; it reads the static ptdlg when clicked, not when
		// created.
		OnClickListener cl=new OnClickListener() {
			@Override
				public void onClick(View v) {
					ptdlg.dismiss();
				}
			};
			LinearLayout layout = (LinearLayout) ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
			.inflate(R.layout.dynamic_list, null);
			final LinearLayout lv=(LinearLayout) layout.findViewById(R.id.qd_list_lv);
			View xx=layout.findViewById(R.id.qd_list_x);
			LinearLayout linearLayout=null;
			// Runs exactly once, so only list entry 0 is rendered and the list must hold at least
			// one entry.
			for(int i=0;i<1;i++){
				// This final local shadows the static date field of the same name, and it is the
				// value the row's click listener captures.
				final DongTaiModel.ResEntity.ListEntity  date=de.model.res.list.get(i);
				linearLayout=null;
				
				// template_id must be non-null because equals is called on it: "1" selects
				// dynamic_pt, "2" selects dynamic_qd, and anything else selects dynamic_liaotian.
				if(date.template_id.equals("1")){
					linearLayout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.dynamic_pt, null);
					final View dt_pt_iv_up_layout=linearLayout.findViewById(R.id.dt_pt_iv_up_layout);
					final ImageView dt_pt_iv_up=(ImageView) linearLayout.findViewById(R.id.dt_pt_iv_up);
					final View dt_pt_bootom_layout=linearLayout.findViewById(R.id.dt_pt_bootom_layout);
					ImageView dt_pt_iv_sd=(ImageView) linearLayout.findViewById(R.id.dt_pt_iv_sd);
					TextView dt_pt_tv_title=(TextView) linearLayout.findViewById(R.id.dt_pt_tv_title);
					TextView dt_pt_tv_time=(TextView) linearLayout.findViewById(R.id.dt_pt_tv_time);
					ImageLoader.getInstance().displayImage(date.icon, dt_pt_iv_sd, ImagerLoaderHelper.getInstance().getOptions());
					dt_pt_tv_time.setText(DateSwitchUtil.getStringMonthAndhoure(date.time));
					// ss stays empty when title_argv is null or empty, and that empty value later
					// selects the unformatted title.
					String ss="";
					if(date.object.title_argv!=null) {
						// Each 1-based placeholder {n} becomes '&' plus argument n. The first pass
						// starts from the raw title and later passes from the partial result, so
						// "You joined {1}" with argument "Cup" gives "You joined &Cup".
						for(int i2=0;i2<date.object.title_argv.size();i2++) {
							if(i2==0) {
								ss=date.object.title.replace("{"+(i2+1)+"}", "&"+date.object.title_argv.get(i2));
							}else {
								ss=ss.replace("{"+(i2+1)+"}", "&"+date.object.title_argv.get(i2));
							}
						}
					}

					// Splitting on '&' keeps at most three pieces and drops any further ones; an
					// '&' inside an argument shifts the pieces. In the example the pieces are "You
					// joined " and "Cup".
					String[] sstt=ss.split("&");
					String o="";
					if(sstt.length>0) {
					 o=sstt[0];
					}
					String b="";
					if(sstt.length>1) {
					 b=sstt[1];
					}
					String c="";
					if(sstt.length>2) {
					 c=sstt[2];
					}
					TextView tvadc=(TextView) linearLayout.findViewById(R.id.dt_pt_tv_content);
					// The pieces alternate grey, blue, grey, so in the example "Cup" is shown in
					// blue and the missing third piece adds empty markup.
					String fo="<font color=\"#666666\">"+o+"</font>";
					String fb="<font color=\"#0094FF\">"+b+"</font>";
					String fc="<font color=\"#666666\">"+c+"</font>";
					// An empty ss means nothing was substituted, so the title is shown unchanged
					// rather than as empty markup.
					if(ss.equals("")) {
						dt_pt_tv_title.setText(date.object.title);
					}else {
						dt_pt_tv_title.setText(Html.fromHtml(fo+fb+fc));
					}
					// When the title contains this literal text, each content argument is wrapped
					// in '&' on both sides, and up to five pieces alternate grey and blue.
					if(date.object.title.contains("提交")) {
						String ss1="";
						if(date.object.content_argv!=null) {
							for(int i2=0;i2<date.object.content_argv.size();i2++) {
								if(i2==0) {
									// "Sent {1} to {2}" with "A" and "B" gives "Sent &A& to &B&",
									// which splits into "Sent ", "A", " to " and "B". split drops
									// the trailing empty piece, so e1 stays empty.
									ss1=date.object.content.replace("{"+(i2+1)+"}", "&"+date.object.content_argv.get(i2)+"&");
								}else {
									ss1=ss1.replace("{"+(i2+1)+"}", "&"+date.object.content_argv.get(i2)+"&");
								}
							}
						}
						String[] sstt1=ss1.split("&");
						String o1="";
						if(sstt1.length>0) {
						 o1=sstt1[0];
						}
						String b1="";
						if(sstt1.length>1) {
						 b1=sstt1[1];
						}
						String c1="";
						if(sstt1.length>2) {
						 c1=sstt1[2];
						}
						String d1="";
						if(sstt1.length>3) {
						 d1=sstt1[3];
						}
						String e1="";
						if(sstt1.length>4) {
						 e1=sstt1[4];
						}
						String fo1="<font color=\"#666666\">"+o1+"</font>";
						String fb1="<font color=\"#0094FF\">"+b1+"</font>";
						String fc1="<font color=\"#666666\">"+c1+"</font>";
						String fd1="<font color=\"#0094FF\">"+d1+"</font>";
						String fe1="<font color=\"#666666\">"+e1+"</font>";
						if(ss1.equals("")) {
							tvadc.setText(date.object.content);
						}else {
							tvadc.setText(Html.fromHtml(fo1+fb1+fc1+fd1+fe1));
						}
					}else {
						// Other titles use the same leading-'&' scheme as the title, giving three
						// pieces in grey, blue, grey.
						String ss1="";
						if(date.object.content_argv!=null) {
							for(int i2=0;i2<date.object.content_argv.size();i2++) {
								if(i2==0) {
									ss1=date.object.content.replace("{"+(i2+1)+"}", "&"+date.object.content_argv.get(i2));
								}else {
									ss1=ss1.replace("{"+(i2+1)+"}", "&"+date.object.content_argv.get(i2));
								}
							}
						}
						String[] sstt1=ss1.split("&");
						String o1="";
						if(sstt1.length>0) {
						 o1=sstt1[0];
						}
						String b1="";
						if(sstt1.length>1) {
						 b1=sstt1[1];
						}
						String c1="";
						if(sstt1.length>2) {
						 c1=sstt1[2];
						}
						String fo1="<font color=\"#666666\">"+o1+"</font>";
						String fb1="<font color=\"#0094FF\">"+b1+"</font>";
						String fc1="<font color=\"#666666\">"+c1+"</font>";
						if(ss1.equals("")) {
							tvadc.setText(date.object.content);
						}else {
							tvadc.setText(Html.fromHtml(fo1+fb1+fc1));
						}
					}
					// The arrow starts unselected. Each tap flips its selected state, showing the
					// bottom layout when selected and hiding it otherwise.
					dt_pt_iv_up.setSelected(false);
					dt_pt_iv_up_layout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if(dt_pt_iv_up.isSelected()) {
								dt_pt_iv_up.setSelected(false);
								dt_pt_bootom_layout.setVisibility(View.GONE);
							}else {
								dt_pt_iv_up.setSelected(true);
								dt_pt_bootom_layout.setVisibility(View.VISIBLE);
							}
						}
					});
				}else{
					if(date.template_id.equals("2")){
						linearLayout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.dynamic_qd, null);
						final View ppiii=linearLayout.findViewById(R.id.dt_qd_bootom);
						View dt_qd_iv_up_layout=linearLayout.findViewById(R.id.dt_qd_iv_up_layout);
						final ImageView dt_qd_iv_up=(ImageView) linearLayout.findViewById(R.id.dt_qd_iv_up);
						//底部的显示
						TextView qdtv=(TextView) linearLayout.findViewById(R.id.dt_qd_bottom_tv_content);
						ImageView dt_qd_bottom_iv1=(ImageView) linearLayout.findViewById(R.id.dt_qd_bottom_iv1);
						ImageView dt_qd_bottom_iv1_state=(ImageView) linearLayout.findViewById(R.id.dt_qd_bottom_iv1_state);
						ImageView dt_qd_bottom_iv2=(ImageView) linearLayout.findViewById(R.id.dt_qd_bottom_iv2);
						ImageView dt_qd_bottom_iv2_state=(ImageView) linearLayout.findViewById(R.id.dt_qd_bottom_iv2_state);
						
						//上部显示
						ImageView image=(ImageView) linearLayout.findViewById(R.id.dt_qd_iv_sd);
						TextView time=(TextView) linearLayout.findViewById(R.id.dt_qd_tv_time);
						time.setText(DateSwitchUtil.getStringMonthAndhoure(date.time));

						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(date.icon, image, ImagerLoaderHelper.getInstance().getOptions());
						// This layout needs at least two entries in object.img and in
						// object.img_argv; with fewer, get throws.
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(date.object.img.get(0), dt_qd_bottom_iv1, ImagerLoaderHelper.getInstance().getOptions());
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(date.object.img.get(1), dt_qd_bottom_iv2, ImagerLoaderHelper.getInstance().getOptions());
						// A status value equal to 1 picks the dt_yes_qiandao drawable, and any
						// other value picks dt_no_qiandao.
						if(date.object.img_argv.get(0)==1){
							dt_qd_bottom_iv1_state.setImageResource(R.drawable.dt_yes_qiandao);
						}else{
							dt_qd_bottom_iv1_state.setImageResource(R.drawable.dt_no_qiandao);
						}
						
						if(date.object.img_argv.get(1)==1){
							dt_qd_bottom_iv2_state.setImageResource(R.drawable.dt_yes_qiandao);
						}else{
							dt_qd_bottom_iv2_state.setImageResource(R.drawable.dt_no_qiandao);
						}
						String ss1="";
						if(date.object.content_argv!=null) {
							for(int i2=0;i2<date.object.content_argv.size();i2++) {
								if(i2==0) {
									// Here arguments get only a trailing '&', so the first piece
									// is the first argument itself: "{1} checked in" with "Ann"
									// gives "Ann& checked in", which splits into "Ann" and "
									// checked in".
									ss1=date.object.content.replace("{"+(i2+1)+"}", date.object.content_argv.get(i2)+"&");
								}else {
									ss1=ss1.replace("{"+(i2+1)+"}", date.object.content_argv.get(i2)+"&");
								}
							}
						}
						String[] sstt1=ss1.split("&");
						String o1="";
						if(sstt1.length>0) {
						 o1=sstt1[0];
						}
						String b1="";
						if(sstt1.length>1) {
						 b1=sstt1[1];
						}
						String c1="";
						if(sstt1.length>2) {
						 c1=sstt1[2];
						}
						// The colours are reversed from the other templates: the first piece is
						// blue and the second grey, and a third piece is not displayed.
						String fo1="<font color=\"#0094FF\">"+o1+"</font>";
						String fb1="<font color=\"#666666\">"+b1+"</font>";
						if(ss1.equals("")) {
							qdtv.setText(date.object.content);
						}else {
							qdtv.setText(Html.fromHtml(fo1+fb1));
						}
						dt_qd_iv_up.setSelected(false);
						dt_qd_iv_up_layout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if(dt_qd_iv_up.isSelected()) {
									dt_qd_iv_up.setSelected(false);
									ppiii.setVisibility(View.GONE);
								}else {
									dt_qd_iv_up.setSelected(true);
									ppiii.setVisibility(View.VISIBLE);
								}
							}
						});
					}else{
						linearLayout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.dynamic_liaotian, null);
						ImageView imageView=(ImageView) linearLayout.findViewById(R.id.dt_lt_iv_sd);
						TextView dt_lt_tv_time=(TextView) linearLayout.findViewById(R.id.dt_lt_tv_time);
						dt_lt_tv_time.setText(DateSwitchUtil.getStringMonthAndhoure(date.time));
						View dt_lt_iv_up_layout=linearLayout.findViewById(R.id.dt_lt_iv_up_layout);
						final View dt_lt_bootom_layout=linearLayout.findViewById(R.id.dt_lt_bootom_layout);
						final ImageView dt_lt_iv_up=(ImageView) linearLayout.findViewById(R.id.dt_lt_iv_up);
						TextView dt_lt_tv_bmcg=(TextView) linearLayout.findViewById(R.id.dt_lt_tv_bmcg);
						// This layout shows the title as plain text with no placeholder
						// substitution.
						dt_lt_tv_bmcg.setText(date.object.title);
						
						dt_lt_iv_up.setSelected(false);
						dt_lt_iv_up_layout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if(dt_lt_iv_up.isSelected()) {
									dt_lt_iv_up.setSelected(false);
									dt_lt_bootom_layout.setVisibility(View.GONE);
								}else {
									dt_lt_iv_up.setSelected(true);
									dt_lt_bootom_layout.setVisibility(View.VISIBLE);
								}
							}
						});
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(date.icon, imageView, ImagerLoaderHelper.getInstance().getOptions());
					}
				}
				// Tapping the row opens MatchDetailAct, passing the captured entry's match_id
				// under the key "match_id".
				linearLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("match_id",date.match_id);
						ActivityTools.goNextActivity(context,MatchDetailAct.class, bundle);
					}
				});
				// The row goes into qd_list_lv inside the inflated dynamic_list layout.
				lv.addView(linearLayout);
			}
			xx.setOnClickListener(cl);
			Window mWindow = ptdlg.getWindow();
			ptdlg.setContentView(layout);
			// The gravity is changed on the window's own attributes object and then written back
			// with setAttributes.
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			lp.gravity = Gravity.TOP;
			// Once the window is set up, outside taps can dismiss the popup.
			ptdlg.setCanceledOnTouchOutside(true);
			mWindow.setWindowAnimations(R.style.exitdialog_two);
			ptdlg.getWindow().setAttributes(lp);
			
			if (ptdlg.isShowing()) {
				ptdlg.dismiss();
			}
			// Any pending auto-dismiss from an earlier call is cancelled before a new one is
			// posted 2000 ms out, so the timer restarts on every call. It is posted even when the
			// dialog is not shown.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 2000);
			// The dialog is shown only when Util.checkApkExist returns true for the app's package
			// name and the activity is not finishing.
			if(Util.checkApkExist(context, "com.renrolio.mm")){
				if(!context.isFinishing()) {
					ptdlg.show();
				}
			}
		// The dialog is returned whether or not it was shown.
		return ptdlg;
		}
	
	 /**
	  * Every message dismisses the current ptdlg whatever its what value; showDt only ever sends
	  * what 1.
	  */
	 private static Handler handler = new Handler() {
         @Override
         public void handleMessage(Message msg) {   
             super.handleMessage(msg);
             ptdlg.dismiss();
         }
	 };
	 
	private static int total;
}
