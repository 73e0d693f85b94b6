package com.renrolio.mm.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrolio.mm.R;

public class VersionUtil {
	/**
	 * Builds and shows a centred update prompt from the dialog_update layout, reading "发现新版本"
	 * followed by versionName. When isMust is 0 the prompt is optional: back and outside taps
	 * close it and the cancel view stays. Any other value locks the dialog open and hides the
	 * cancel view.
	 */
	public static void showUpdate(final Context context, final int isMust,String versionName, final View.OnClickListener listener){
		final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
		View knowView = view.findViewById(R.id.tv_settings_quit_cance2);
		View cancelView = view.findViewById(R.id.tv_settings_quit_cance3);
		View refundView = view.findViewById(R.id.tv_settings_quit_cancel);
		TextView descTv = (TextView) view.findViewById(R.id.tv_dialog_single_bottom);
		descTv.setText("发现新版本"+versionName);
		if(isMust==0){
			dialog.setCancelable(true);
			window.setWindowAnimations(R.style.exitdialog);
			dialog.setCanceledOnTouchOutside(true);
		}else {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			cancelView.setVisibility(View.GONE);
		}
		// The listener runs here only when isMust is 1. For example, isMust 2 gives a locked
		// dialog whose button only dismisses.
		knowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isMust == 1) {
					listener.onClick(v);
					Activity activity = (Activity) context;
					dialog.dismiss();
				}else{
					dialog.dismiss();
				}
			}
		});
		// This view can only be tapped when isMust is 0, since otherwise it is hidden.
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// This view calls the listener before dismissing in every case, so the listener must be
		// non-null.
		refundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				if (isMust == 1) {
					Activity activity = (Activity) context;
					dialog.dismiss();
				}else{
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}
}
