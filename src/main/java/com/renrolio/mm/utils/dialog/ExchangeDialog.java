/*
 * Builds and shows one-off result dialogs for exchanges and bonus changes. Each static method
 * inflates its own layout into a Dialog with the transparent theme and fills its text views from
 * the arguments or the current time. It also wires a close button and an OK button. Every method
 * follows the same order: create the dialog, inflate and bind the views, attach click handlers
 * that capture the final dialog so they can dismiss it, set the content view, then adjust the
 * window attributes and call show. The shown dialog is returned so callers can dismiss it
 * themselves, and nothing is kept between calls.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.CopyUtil;
import com.renrolio.mm.utils.DateSwitchUtil;

public class ExchangeDialog {
	/**
	 * Shows a code with a title, a time worked out from flag, and a copy action; width becomes the
	 * window width in pixels.
	 */
	public static Dialog showExhangeSuccess(final Context context,
			final View.OnClickListener listener, int width, String title,
			final String code, String flag) {
		// The dialog is final so the anonymous click handlers below can capture and dismiss it.
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		View.OnClickListener mlistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the window attributes set below decide the size rather
		// than the root's own layout params.
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.dialog_exchange_success, null);
		View bt_canle = view.findViewById(R.id.dialog_exchange_success_canle);
		TextView tv_content = (TextView) view
				.findViewById(R.id.dialog_exchange_success_code);
		View bt_ok = view.findViewById(R.id.dialog_exchange_success_ok);
		TextView tv_time = (TextView) view
				.findViewById(R.id.dialog_exchange_success_time);
		TextView fuzhi = (TextView) view
				.findViewById(R.id.dialog_exchange_success_fuzhi);
		TextView tv_title = (TextView) view
				.findViewById(R.id.dialog_exchange_success_title);
		tv_content.setText(code);
		tv_title.setText(title);
		// flag is passed to DateSwitchUtil.getStringTime for the shown time, unlike the two bonus
		// dialogs, which show the current time.
		tv_time.setText(DateSwitchUtil.getStringTime(flag));
		// The close button only dismisses; the caller's listener is not told.
		bt_canle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		// OK forwards the click to the caller first and dismisses afterwards, so the listener runs
		// while the dialog is still open and receives the clicked view.
		bt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();

			}
		});
		// Copying leaves the dialog open, so the user can copy the code and then still choose OK
		// or close.
		fuzhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CopyUtil.CopyText(context, code);

			}
		});
		Window dialogWindow = dialog.getWindow();
		// The content is set before the window attributes are read and written back, and all of
		// this happens before show, so the dialog first appears at its final size and position.
		dialog.setContentView(view);

		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// WindowManager.LayoutParams takes the width in pixels; for example, 600 gives a window
		// 600 px wide, centred on screen.
		p.width = (int) (width);
		p.gravity = Gravity.CENTER;
		// Touching outside dismisses the dialog without calling the listener, just like the close
		// button.
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setWindowAnimations(R.style.exitdialog);
		// Changes to p only take effect once they are written back through setAttributes.
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;

	}

	/**
	 * Follows the same flow as the exchange dialog, but content is free text and the time comes
	 * from DateSwitchUtil.getCurrentTime1 instead of a passed value.
	 */
	public static Dialog showBonusChangeSuccess(final Context context,
			final View.OnClickListener listener, int width, String title,
			String content) {
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		View.OnClickListener mlistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.dialog_bonuschange_success, null);
		View bt_canle = view.findViewById(R.id.dialog_bonuschange_bt_x);
		View bt_ok = view.findViewById(R.id.dialog_bonuschange_bt_ok);
		TextView tv_title = (TextView) view
				.findViewById(R.id.dialog_bonuschange_title_desc);
		TextView tv_content = (TextView) view
				.findViewById(R.id.dialog_bonuschange_content);
		TextView tv_time = (TextView) view
				.findViewById(R.id.dialog_bonuschange_time);
		tv_title.setText(title);
		tv_content.setText(content);
		tv_time.setText(DateSwitchUtil.getCurrentTime1());
		bt_canle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		bt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();

			}
		});
		Window dialogWindow = dialog.getWindow();
		dialog.setContentView(view);

		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = (int) (width);
		p.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setWindowAnimations(R.style.exitdialog);
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;

	}

	/**
	 * Shows a title, the current time and three input fields from the shop layout; the method puts
	 * no text into the inputs.
	 */
	public static Dialog showBonusChangeShopSuccess(final Context context,
			final View.OnClickListener listener, int width, String title) {
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		View.OnClickListener mlistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.dialog_bonuschange_shop_success, null);
		View bt_canle = view.findViewById(R.id.dialog_bonuschange_shop_bt_x);
		View bt_ok = view.findViewById(R.id.dialog_bonuschange_shop_bt_ok);
		TextView tv_title = (TextView) view
				.findViewById(R.id.dialog_bonuschange_shop_title_desc);

		TextView tv_time = (TextView) view
				.findViewById(R.id.dialog_bonuschange_shop_time);
		EditText edi_shr = (EditText) view
				.findViewById(R.id.dialog_bonuschange_shop_edi_shr);
		EditText edi_lxfs = (EditText) view
				.findViewById(R.id.dialog_bonuschange_shop_edi_lxdh);
		EditText edi_shdz = (EditText) view
				.findViewById(R.id.dialog_bonuschange_shop_edi_shdz);
		tv_title.setText(title);

		tv_time.setText(DateSwitchUtil.getCurrentTime1());
		bt_canle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		bt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();

			}
		});
		Window dialogWindow = dialog.getWindow();
		dialog.setContentView(view);

		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = (int) (width);
		p.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setWindowAnimations(R.style.exitdialog);
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;

	}

	/**
	 * Shows the given recipient, contact and address strings as plain text, with the time worked
	 * out from flag as in the exchange dialog.
	 */
	public static Dialog showRecodeShopDetail(final Context context,
			final View.OnClickListener listener, String flag, String title,
			String shr, String lxfs, String shdz) {
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		View.OnClickListener mlistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.dialog_recode_shop_detail, null);
		View bt_canle = view.findViewById(R.id.dialog_recode_detail_canle);
		View bt_ok = view.findViewById(R.id.dialog_recode_detail_ok);
		TextView tv_time = (TextView) view
				.findViewById(R.id.dialog_recode_detail_time);
		TextView tv_title = (TextView) view
				.findViewById(R.id.dialog_recode_detail_title);
		TextView tv_shr = (TextView) view
				.findViewById(R.id.dialog_recode_detail_shr);
		TextView tv_lxfs = (TextView) view
				.findViewById(R.id.dialog_recode_detail_lxfs);
		TextView tv_shdz = (TextView) view
				.findViewById(R.id.dialog_recode_detail_shdz);
		tv_shr.setText(shr);
		tv_lxfs.setText(lxfs);
		tv_shdz.setText(shdz);
		tv_title.setText(title);
		tv_time.setText(DateSwitchUtil.getStringTime(flag));
		bt_canle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		bt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();

			}
		});
		Window dialogWindow = dialog.getWindow();
		dialog.setContentView(view);

		// No width is set here, so the window keeps the width that comes from the theme and
		// layout; only the gravity changes.
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setWindowAnimations(R.style.exitdialog);
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;

	}
}
