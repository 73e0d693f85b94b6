/*
 * Builds and shows the app's dialogs from static methods: each inflates a layout, fills in the
 * texts and wires the buttons, and most then show the Dialog and return it. Many button handlers
 * hand the tapped View to a caller's OnClickListener and then dismiss, while others only close;
 * the caller tells the buttons apart by that view or its tag. Some choices are also left in public
 * or package static fields (isop, time, point, poss, poss1, ispointTrue) for other code to read.
 * Several dialogs are stored in mManagerDialog under fixed integer keys so that dismissDialog(id)
 * can close them later. The loading dialog is kept in mDialog, and showOne's tip is closed two
 * seconds later by the static handler. Everything touches views and shared static state without
 * locking, so calls belong on the UI thread.
 */
package com.renrolio.mm.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.renrolio.mm.Model.GetSelectModel;
import com.renrolio.mm.Model.GetSelectModel.ResEntity.ListEntity;
import com.renrolio.mm.Model.GetSelectModel.ResEntity.ListEntity.HourEntity;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.SelectPointAdapter;
import com.renrolio.mm.adapter.SelectTimeAdapter;
import com.renrolio.mm.adapter.SerchaAdapter;
import com.renrolio.mm.api.ApiServiceImpl;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.bean.ImageAndStringBean;
import com.renrolio.mm.bean.WhellTiemBean;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.view.CusTomTextCurrnView;
import com.renrolio.mm.view.MyGridView;
import com.renrolio.mm.view.MyListView;
import com.renrolio.mm.view.wheel.LoopListener;
import com.renrolio.mm.view.wheel.LoopView;
import com.renrolio.mm.view.wheel.TimeListener;
import com.squareup.picasso.Picasso;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * dialog管理类
 */
@SuppressLint("NewApi")
public class DialogUtil {
	/**
	 * Set only by the one-argument showLoadDialog. dismissLoadDialog casts it to Activity, so it
	 * must hold an Activity before any dismiss.
	 */
	public static Context mDialogContext;
	/**
	 * The loading dialog from the latest showLoadDialog call. Each call replaces it, so
	 * dismissLoadDialog can only reach the newest loading dialog.
	 */
	private static Dialog mDialog;
	public static final int LOADING_ID = 1;
	/**
	 * Holds the tip from the most recent showOne call. The delayed close does not read this field;
	 * each message carries its own dialog.
	 */
	static Dialog dialog;
	/**
	 * The side chosen in showNumber: "1" for my win and "0" for the opponent's. Every open resets
	 * it to "1". It is public so that other classes can read the choice after OK.
	 */
	public static String isop;
	/**
	 * dismiss, layout, save and year are reassigned by every showTimeDialog call, so they always
	 * refer to the time dialog built most recently.
	 */
	private static TextView dismiss;
	private static LinearLayout layout;
	private static NumberPicker radius_picker;
	private static TextView save;
	private static ArrayList<String> year;
	/**
	 * Dialogs kept for dismissDialog, keyed by the id fields below. The first show method that
	 * registers a dialog creates the array. A put under a key already in use replaces the older
	 * dialog, and dismissDialog can then no longer reach that older one.
	 */
	private static SparseArray<Dialog> mManagerDialog;
	private static int oneButtonId = 10086;
	private static int regeist = 10089;
	/**
	 * qiandao, shensu and one hold the same key. showQindao, showShensu and showOne therefore
	 * overwrite each other's entry, and dismissDialog(10090) reaches only the latest of the three.
	 */
	private static int qiandao = 10090;
	private static int shensu = 10090;
	private static int one = 10090;

	private static int oneTvTwoId = 11000;
	private static int twoButtonId = 10001;
	private static int citySelectId = 10010;
	private static int timeSelectId = 12121;
	/**
	 * Passed to the two-argument showLoadDialog only; the loading dialog is kept in mDialog and is
	 * not stored in mManagerDialog.
	 */
	private static int loadingId = 1234567;



	
	/**
	 * @param context
	 * @param title
	 * @param msg
	 * @param cancelAble
	 * @param clickListener
	 * @return
	 */
	public static OneButtonAlertDialog showForOneButton(Context context,
			String title, String msg, boolean cancelAble,
			OnClickListener clickListener,boolean  s) {
		if (mManagerDialog == null) {
			mManagerDialog = new SparseArray<Dialog>();
		}
		// Each call builds a new dialog and registers it under oneButtonId, replacing whatever
		// dialog was stored there before.
		OneButtonAlertDialog dialog = null;
		if (dialog == null) {
			dialog = new OneButtonAlertDialog(context,
					R.style.Dialog_Transparent_Theme);
			dialog.setCanceledOnTouchOutside(false);
			mManagerDialog.put(oneButtonId, dialog);
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// setContext runs after show(), in the same order as showForTwoButton. Title, message,
		// cancel flag, listener and s all go in through that one call.
		dialog.show();
		dialog.setContext(title, msg, cancelAble, clickListener,s);
		return dialog;
	}

	/**
	 * 两个按钮的对话框: left 是左边(取消)按钮的文字, right 是右边(确认)按钮的文字.
	 * confirmListener 属于右边按钮, dismissListener 属于左边按钮; 点击后对话框关闭.
	 */
	public static TwoButtonAlertDialog showForTwoButton(Context context,
			String title, String title1, String left, String right,
			OnClickListener confirmListener, OnClickListener dismissListener) {
		if (mManagerDialog == null) {
			mManagerDialog = new SparseArray<Dialog>();
		}
		TwoButtonAlertDialog dialog = new TwoButtonAlertDialog(context,
				R.style.Dialog_Transparent_Theme, confirmListener, dismissListener);
		dialog.setCanceledOnTouchOutside(false);
		// Registered under twoButtonId, so dismissDialog(twoButtonId) closes the newest two-button
		// dialog.
		mManagerDialog.put(twoButtonId, dialog);
		// As in showForOneButton, the content is set only after show(), once onCreate has run.
		dialog.show();
		dialog.setContent(title, title1, left, right);
		return dialog;
	}


	/**
	 * 注册送钱成功的dialog
	 * @return
	 */
	public static RegeistDialog showRegeistDialog(Context context,
			String title, String msg, boolean cancelAble,
			OnClickListener clickListener,boolean  s,String diahua,int min,int sec,int minall,int minallshar) {
		if (mManagerDialog == null) {
			mManagerDialog = new SparseArray<Dialog>();
		}
		RegeistDialog dialog = null;
		if (dialog == null) {
			dialog = new RegeistDialog(context,
					R.style.Dialog_Transparent_Theme);
			dialog.setCanceledOnTouchOutside(false);
			// Stored under regeist. The ten arguments after context reach the dialog only through
			// setContext after show().
			mManagerDialog.put(regeist, dialog);
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();
		dialog.setContext(title, msg, cancelAble, clickListener,s,diahua,min,sec,minall,minallshar);
		return dialog;
	}
	
	
	/**
	 * 签到的dialog
	 * @return
	 */
	public static QianDaoDialog showQindao(Context context,
			String title, String msg, boolean cancelAble,Long time,
			OnClickListener clickListener,String qian,String liu) {
		if (mManagerDialog == null) {
			mManagerDialog = new SparseArray<Dialog>();
		}
		QianDaoDialog dialog = null;
		if (dialog == null) {
			dialog = new QianDaoDialog(context,
					R.style.Dialog_Transparent_Theme);
			dialog.setCanceledOnTouchOutside(false);
			// Stored under qiandao. showShensu and showOne use the same key and can replace this
			// entry.
			mManagerDialog.put(qiandao, dialog);
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();
		dialog.setContext(title, msg, cancelAble,time, clickListener,qian,liu);
		return dialog;
	}
	

	/**
	 * 被申诉
	 * @return
	 */
	public static ShensuDialog showShensu(Context context,
			String title, String msg, String b,
			OnClickListener clickListener
			) {
		if (mManagerDialog == null) {
			mManagerDialog = new SparseArray<Dialog>();
		}
		ShensuDialog dialog = null;
		if (dialog == null) {
			dialog = new ShensuDialog(context,
					R.style.Dialog_Transparent_Theme);
			dialog.setCanceledOnTouchOutside(false);
			mManagerDialog.put(shensu, dialog);
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.show();
		dialog.setContext(title, msg,b, clickListener);
		return dialog;
	}
	
	


	
	/**
	 * 单行提示，两秒后自动关闭
	 * @return
	 */
	public static oneDialog showOne(Activity context,
			String title
			) {
		if (mManagerDialog == null) {
			mManagerDialog = new SparseArray<Dialog>();
		}
		oneDialog dialog = null;
		if (dialog == null) {
			dialog = new oneDialog(context,
					R.style.Dialog_Transparent_Theme1);
			dialog.setCanceledOnTouchOutside(false);
			mManagerDialog.put(one, dialog);
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// These two calls override the false set just above. An outside tap or the back key can
		// therefore close the tip before its two seconds are up.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		// A finishing Activity gets no window. setContext, the DialogUtil.dialog update and the
		// delayed close message below are still issued in that case.
		if (!context.isFinishing())
			dialog.show();
		dialog.setContext(title);
		// The latest tip is also kept here; each pending message carries its own tip.
		DialogUtil.dialog=dialog;
		// what is 1 and obj is this tip. Tips opened 500 ms apart close at their own deadlines:
		// one opened at 0 ms closes at 2000 ms, and one opened at 500 ms closes at 2500 ms.
		handler.sendMessageDelayed(handler.obtainMessage(1, dialog), 2000);
		
		return dialog;
	}
	
	// 延时关闭 showOne 弹出的对话框
	private static Handler handler=new Handler(){
		// The no-argument Handler binds to the Looper of the thread that first initializes
		// DialogUtil, so that thread needs a Looper, usually the main one. msg.obj must be a
		// Dialog or the cast fails.
		@Override
		public void handleMessage(Message msg) {
			// Closes the tip that the message carries, whatever msg.what holds.
			((Dialog) msg.obj).dismiss();
		}
	};

	/**
	 * 比赛信息: 组织者 uid 与赛事 match_id 两行, 一个关闭按钮.
	 */
	public static Dialog showTvTwo(Context context, String uid, String match_id) {
		if (mManagerDialog == null) {
			mManagerDialog = new SparseArray<Dialog>();
		}
		// A fresh dialog is built on each call. It is registered under oneTvTwoId just before
		// show(), so dismissDialog(oneTvTwoId) can close the newest one. An outside tap also
		// closes it.
		final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
		LinearLayout mLinearlayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_tv_two, null);
		TextView tv1 = (TextView) mLinearlayout.findViewById(R.id.dialog_tv_two_tv1);
		TextView tv2 = (TextView) mLinearlayout.findViewById(R.id.dialog_tv_two_tv2);
		tv1.setText("组织者ID：" + uid);
		tv2.setText("赛事ID：" + match_id);
		mLinearlayout.findViewById(R.id.dialog_tv_two_ok).setOnClickListener(new DismissOnlyListener(dialog));
		dialog.setContentView(mLinearlayout);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setWindowAnimations(R.style.exitdialog);
		mManagerDialog.put(oneTvTwoId, dialog);
		dialog.show();
		return dialog;
	}

	/**
	 * 底部按钮列表的对话框
	 * 
	 * @param context
	 * @param title
	 * @param btnNames
	 * @param color
	 * @param clickListener
	 */
	public static Dialog showSelectDialog(Context context, String title,
			String[] btnNames, int color, View.OnClickListener clickListener) {
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		// Shared by every generated row. It hands the tapped TextView, whose tag is its Integer
		// index in btnNames, to clickListener, then closes the sheet.
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_bottom_select_view, null);
		// Asks for far more width than any screen has, so the sheet spreads to the full width the
		// window allows. The same trick recurs in the other bottom sheets.
		mLinearlayout.setMinimumWidth(10000);

		LinearLayout dialogContent = (LinearLayout) mLinearlayout
				.findViewById(R.id.dialogContent);
		Button cancelBtn = (Button) mLinearlayout
				.findViewById(R.id.dialogCancelBtn);
		TextView titleTv = (TextView) mLinearlayout
				.findViewById(R.id.dialogTitle);
		View titleTvDivider = mLinearlayout
				.findViewById(R.id.dialogTitleDivider);
		// An empty or null title hides only the title view. The divider keeps the visibility the
		// layout gives it, and it is made visible only together with a title.
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
			titleTvDivider.setVisibility(View.VISIBLE);
		} else {
			titleTv.setVisibility(View.GONE);
		}
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		TextView mTextView;

		// 往我们的对话框添加一个动态添加我们的列表文本按钮
		int size = (int) (EvmUtil.getDensity(context) * 45);
		// Rows are 45 dp tall in pixels, so at density 3.0 each row is 135 px. Dividers are 1 px
		// at any density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, size);

		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		// btnNames must be non-null. Row i keeps the array order, and a divider goes before every
		// row but the first, so three names give three rows and two dividers.
		for (int i = 0; i < btnNames.length; i++) {

			String buttonName = btnNames[i];

			ImageView lineIv = new ImageView(context);
			lineIv.setBackgroundResource(R.color.line_gray);
			lineIv.setLayoutParams(lineParams);

			mTextView = new TextView(context);
			mTextView.setGravity(Gravity.CENTER);
			mTextView.setText(buttonName);
			mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			mTextView
					.setBackgroundResource(R.drawable.bg_listitem_selector);
			// A non-positive color, such as 0, falls back to R.color.gray. Any other value must be
			// a color resource id rather than an ARGB value, because it goes through getColor.
			if (color <= 0) {
				color = R.color.gray;
			}
			// The label "现在就打" is drawn in color_green whatever color the caller passed; every
			// other label uses color.
			if (buttonName.equals("现在就打")) {
				mTextView.setTextColor(context.getResources().getColor(
						R.color.color_green));
			} else {
				mTextView.setTextColor(context.getResources().getColor(color));
			}
			mTextView.setTag(i);
			mTextView.setOnClickListener(mClickListener);
			mTextView.setLayoutParams(params);

			if (i == 0) {
				dialogContent.addView(mTextView);// 这里设置文本按钮
			} else {
				dialogContent.addView(lineIv);
				dialogContent.addView(mTextView);// 这里设置文本按钮
			}
		}

		// The attributes object is changed in place and handed back through
		// onWindowAttributesChanged. BOTTOM gravity pins the sheet to the lower edge, and
		// exitdialog sets its animation.
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;// 新位置X坐标
		lp.y = -1000; // 新位置Y坐标
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);
		w.setWindowAnimations(R.style.exitdialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(mLinearlayout);
		dialog.show();
		return dialog;
	}

	/**
	 * 底部分享对话框: 站内邀请、QQ、微信、朋友圈. 每个按钮的 tag ("instion", "qq", "wx", "pyq")
	 * 交给 clickListener, 然后关闭.
	 */
	public static Dialog showShare(Context context, OnClickListener clickListener) {
		final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
		LinearLayout mLinearlayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_share, null);
		mLinearlayout.setMinimumWidth(10000);
		// Each of the four share targets gets its own forwarding listener around the same
		// clickListener. The cancel view only closes.
		int[] ids = { R.id.dialog_share_instion, R.id.dialog_share_qq,
				R.id.dialog_share_wx, R.id.dialog_share_pyq };
		for (int id : ids) {
			mLinearlayout.findViewById(id).setOnClickListener(
					new ClickThenDismissListener(clickListener, dialog));
		}
		mLinearlayout.findViewById(R.id.dialog_share_cancel).setOnClickListener(
				new DismissOnlyListener(dialog));
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// Only gravity is changed here; unlike showSelectDialog, no x or y offset is set.
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);
		w.setWindowAnimations(R.style.exitdialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(mLinearlayout);
		dialog.show();
		return dialog;
	}

	/**
	 * 一个列表的对话框 改造后的列表
	 * 
	 * @param context
	 * @param title
	 * @param ss
	 * @param color
	 * @param listener
	 */
	public static void showSelecListtDialog(Context context, String title,
			String[] ss, int color, OnItemClickListener listener) {
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_bottom_select_list, null);
		mLinearlayout.setMinimumWidth(10000);

		Button cancelBtn = (Button) mLinearlayout
				.findViewById(R.id.dialogCancelBtn);
		TextView titleTv = (TextView) mLinearlayout
				.findViewById(R.id.dialogTitle);
		// The ListView is looked up by the id dialogTitleDivider in dialog_bottom_select_list, the
		// same id the list version below uses.
		ListView listv = (ListView) mLinearlayout.
				findViewById(R.id.dialogTitleDivider);
		// Without a title only the title view is hidden; the list keeps its layout visibility and
		// gets its height below.
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
			listv.setVisibility(View.VISIBLE);
		} else {
			titleTv.setVisibility(View.GONE);
		}
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		float density = 0;
		density = EvmUtil.getDensity(context);
		// 根据条目数计算列表高度
		int itemh = 0;
		// The height is 46 dp for one entry plus 45 dp for each further entry, capped at five
		// entries (226 dp). At density 2.0 three entries give 136 × 2.0 = 272 px. An empty array
		// matches no branch and keeps 0.
		if (ss != null) {
			if (ss.length == 1) {
				itemh = (int) (density * 46);
			} else if (ss.length == 2) {
				itemh = (int) (density * 91);
			} else if (ss.length == 3) {
				itemh = (int) (density * 136);
			} else if (ss.length == 4) {
				itemh = (int) (density * 181);
			} else if (ss.length >= 5) {
				itemh = (int) (density * 226);
			}
		} else {
			// A null array only toasts a network message. The height stays 0, and the show check
			// at the end skips the dialog.
			Toast.makeText(context, "网络状态不佳或服务器异常......", Toast.LENGTH_SHORT)
					.show();
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, itemh);
		listv.setLayoutParams(params);
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;// 新位置X坐标
		lp.y = -1000; // 新位置Y坐标
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		dialog.setContentView(mLinearlayout);
		// Passes the parent, row, position and id on to listener, then closes. getItem in
		// myAdapter returns the position, so the caller maps it back to ss itself.
		OnItemClickListener clickListener = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				listener.onItemClick(arg0, arg1, arg2, arg3);
				dialog.dismiss();
			}
		};
		// The adapter receives ss as is, null included; its getCount turns null into zero rows.
		myAdapter adapter = new myAdapter(ss, context);
		adapter.setcolorid(color);
		listv.setOnItemClickListener(clickListener);
		listv.setAdapter(adapter);
		// The dialog is shown whenever ss is non-null, an empty array included. The method returns
		// nothing, so only a row tap, cancel, back or an outside tap closes it.
		if (ss != null && (ss != null || ss.length != 0))
			dialog.show();
	}

	/**
	 * Row adapter for the String[] list dialog. It makes one inflated item per entry, with the
	 * text colored by colorid.
	 */
	private static class myAdapter extends BaseAdapter {
		private String[] list;
		private Context context;
		private int colorid;

		private void setcolorid(int c) {
			colorid = c;
		}

		public myAdapter(String[] s, Context c) {
			list = s;
			context = c;
		}

		@Override
		public int getCount() {
			// A null array counts as zero rows, so getView is never asked for a position in that
			// case.
			return list == null ? 0 : list.length;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// Inflates a new row on every call; convertView is replaced, not reused.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_listview_dialog, null);

			MyListView lv = (MyListView) convertView.findViewById(R.id.first_lv);
			// The nested MyListView gets setEnable(true) only for arrays longer than eight
			// entries, and false otherwise.
			if(list.length>8)
				lv.setEnable(true);
			else
				lv.setEnable(false);
			TextView tv = (TextView) convertView.findViewById(R.id.first_tv);
			tv.setText(list[position]);
			LayoutParams params = tv.getLayoutParams();
			// Both branches set 46 dp, which matches the 46 dp per row that showSelecListtDialog
			// allots to a one-entry list.
			if (list.length == 1) {
				params.height = EvmUtil.dip2px(context, 46);
			} else
				params.height = EvmUtil.dip2px(context, 46);
			tv.setLayoutParams(params);
			// A colorid of 0 or less becomes R.color.gray on the first row and stays gray for
			// every later row.
			if (colorid <= 0) {
				colorid = R.color.gray;
			}

			tv.setTextColor(context.getResources().getColor(colorid));
			return convertView;
		}

	}

	/**
	 * 一个列表的对话框 改造后的列表
	 * 
	 * @param context
	 * @param title
	 * @param ss
	 * @param color
	 * @param listener
	 */
	public static Dialog showSelecListtDialog(Context context, String title,
			List<ImageAndStringBean> ss, int color, OnItemClickListener listener) {
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_bottom_select_list, null);
		mLinearlayout.setMinimumWidth(10000);

		Button cancelBtn = (Button) mLinearlayout
				.findViewById(R.id.dialogCancelBtn);
		TextView titleTv = (TextView) mLinearlayout
				.findViewById(R.id.dialogTitle);
		// Here the list is a MyListView that fills its parent; no height is computed per entry
		// count, as the array version does.
		MyListView listv = (MyListView) mLinearlayout.
				findViewById(R.id.dialogTitleDivider);
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
			listv.setVisibility(View.VISIBLE);
		} else {
			titleTv.setVisibility(View.GONE);
		}
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// With the cancel button hidden, this sheet closes on an item tap, an outside tap or the
		// back key.
		cancelBtn.setVisibility(View.GONE);
		float density = 0;
		density = EvmUtil.getDensity(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		listv.setLayoutParams(params);
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;// 新位置X坐标
		lp.y = -1000; // 新位置Y坐标
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		dialog.setContentView(mLinearlayout);
		OnItemClickListener clickListener = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				listener.onItemClick(arg0, arg1, arg2, arg3);
				dialog.dismiss();
			}
		};
		// Uses ImageAndStringAdapter with the same list and color. The item listener forwards the
		// tap and then closes, as in the array version.
		ImageAndStringAdapter adapter = new ImageAndStringAdapter(ss, context);
		adapter.setcolorid(color);
		listv.setOnItemClickListener(clickListener);
		listv.setAdapter(adapter);
		// The dialog is shown whenever ss is non-null. It is returned either way, and for null it
		// is returned unshown.
		if (ss != null && (ss != null || ss.size() != 0))
			dialog.show();
		return dialog;
	}
	/**
	 * Rows for a List<ImageAndStringBean>: each row shows the bean's name, a selected or plain dot
	 * chosen by isSelect(), and the nested list hidden.
	 */
	private static class myAdapter2 extends BaseAdapter {
		private List<ImageAndStringBean> list;
		private Context context;
		private int colorid;

		private void setcolorid(int c) {
			colorid = c;
		}

		public myAdapter2(List<ImageAndStringBean> s, Context c) {
			list = s;
			context = c;
		}

		@Override
		public int getCount() {
			// list must be non-null, since size() is called directly.
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_listview_dialog, null);

			TextView tv = (TextView) convertView.findViewById(R.id.first_tv);
			tv.setText(list.get(position).name);
			LayoutParams params = tv.getLayoutParams();
			// WRAP_CONTENT lets each row grow with its name, unlike the fixed 46 dp rows of
			// myAdapter.
			params.height = LayoutParams.WRAP_CONTENT;
			tv.setLayoutParams(params);
			// A single entry gets centred text; with two or more entries, the layout's gravity
			// stays.
			if (list.size() == 1) {
				tv.setGravity(Gravity.CENTER);
			}

			ImageView imageview = (ImageView) convertView.findViewById(R.id.first_img);
			if(list.get(position).isSelect()){
				imageview.setImageResource(R.drawable.update_dot_selected);
			}else{
				imageview.setImageResource(R.drawable.update_dot);
			}
			
			MyListView lv = (MyListView) convertView.findViewById(R.id.first_lv);
			lv.setVisibility(View.GONE);

			if (colorid <= 0) {
				colorid = R.color.gray;
			}

			tv.setTextColor(context.getResources().getColor(colorid));
			return convertView;
		}

	}

	
	
	/**
	 * A centred dialog whose time view receives tiem through setLong. Both X and OK notify
	 * clickListener before closing, so the caller must tell them apart by the tapped view.
	 */
	public static Dialog showNowtimesuccess(Context context,int width,Long tiem,
			final View.OnClickListener clickListener){
		
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_now_time_success, null);
		View bt_x=mLinearlayout.findViewById(R.id.dialog_now_time_success_bt_x);
		View bt_ok=mLinearlayout.findViewById(R.id.dialog_now_time_success_ok);
		CusTomTextCurrnView time=(CusTomTextCurrnView) mLinearlayout.findViewById(R.id.dialog_now_time_success_time);
		bt_x.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		bt_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
	time.setLong(tiem);
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		// width is in pixels and replaces the theme's width. setAttributes further down pushes
		// both width and gravity to the window after setContentView.
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		
		w.setAttributes(lp);
		dialog.show();
return dialog;
	}
	
	/**
	 * 选中时间成功
	 * @param context
	 * @param clickListener
	 * @return
	 */
	public static Dialog showTimeSuccess(Context context,int width,String time,
			final View.OnClickListener clickListener){
		
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_time_success, null);
		// X only closes; OK notifies clickListener and then closes. This differs from
		// showNowtimesuccess, where X also notifies.
		View bt_x=mLinearlayout.findViewById(R.id.dialog_time_success_x);
		View bt_ok=mLinearlayout.findViewById(R.id.dialog_time_success_ok);
		TextView  textv=(TextView) mLinearlayout.findViewById(R.id.dialog_time_success_time);
		bt_x.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		// The time string is reformatted for display by DateSwitchUtil.getStringMonthAndhoure.
		textv.setText(DateSwitchUtil.getStringMonthAndhoure(time));

		
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		
		w.setAttributes(lp);
		dialog.show();
return dialog;
	}
	
	/**
	 * 选中时间申请提示
	 * @param context
	 * @param clickListener
	 * @return
	 */
	public static Dialog showTimeSupport(Context context,int width,String time1,String time2,
			final View.OnClickListener clickListener){
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_op_suppot, null);
		View bt_x=mLinearlayout.findViewById(R.id.dialog_op_suppot_tv_x);
		View bt_ok=mLinearlayout.findViewById(R.id.dialog_op_suppot_tv_ok);
		View bt_no=mLinearlayout.findViewById(R.id.dialog_op_suppot_tv_no);
		TextView time1v=(TextView) mLinearlayout.findViewById(R.id.dialog_op_suppot_tv_time1);
		TextView time2v=(TextView) mLinearlayout.findViewById(R.id.dialog_op_suppot_tv_time2);
		TextView  tv_bottom=(TextView) mLinearlayout.findViewById(R.id.dialog_op_suppot_tv_bottom);
		// setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG alone.
		tv_bottom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		bt_x.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// No and OK both reach clickListener, tagged "2" (decline) and "1" (accept).
		bt_no.setOnClickListener(new TagTwoForwardDismissClickListener(clickListener, dialog));
		bt_ok.setOnClickListener(new TagOneForwardDismissClickListener(clickListener, dialog));
		time1v.setText(DateSwitchUtil.getStringMonthAndhoure(time1));
		time2v.setText(DateSwitchUtil.getStringMonthAndhoure(time2));


		
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		// No width is set here, so the theme decides it. X only closes.
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		
		w.setAttributes(lp);
		dialog.show();
return dialog;
	}
	

	
	/**
	 *搜索英雄对话框
	 */
	public static EditText showSerchDialog(Context context,
			final View.OnClickListener clickListener){
		
		// The method returns the search EditText rather than the dialog, so callers reach the
		// dialog only through the listeners wired here.
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_serch, null);
		final EditText first_ib_center=(EditText) mLinearlayout.findViewById(R.id.first_ib_center);
		View bt_x=mLinearlayout.findViewById(R.id.first_ib_back);
		View bt_delet=mLinearlayout.findViewById(R.id.first_ib_x);
		final ListView listv=(ListView) mLinearlayout.findViewById(R.id.first_lv);
		
		bt_x.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		bt_delet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text with setText also fires the TextWatcher added below, as any
				// text change does.
				first_ib_center.setText("");
			}
		});
		final SerchaAdapter adapter=new SerchaAdapter();
		
		// Typing shows the clear button; more than two characters search matches on the server
		// into the list.
		first_ib_center.addTextChangedListener(new SearchTextWatcher(bt_delet, first_ib_center, listv, adapter, context));
		
		// The IME search action with non-empty text hands the EditText itself, its text as the
		// tag, to clickListener and closes the dialog. Only in that case is the event consumed.
		first_ib_center.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean b=false;
				switch (actionId) {
				case EditorInfo.IME_ACTION_SEARCH:
					if(!TextUtils.isEmpty(first_ib_center.getText())){
						first_ib_center.setTag(first_ib_center.getText().toString());
						clickListener.onClick(first_ib_center);
						dialog.dismiss();
						b=true;
					}
					break;

				default:
					break;
				}
				return b;
			}
		});
		

		//onclick: a found match opens its detail (or login when logged out)
		listv.setOnItemClickListener(new SearchItemClickListener(adapter, context, dialog));
		
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;// 新位置X坐标
		lp.y = -1000; // 新位置Y坐标
		lp.gravity = Gravity.TOP;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog_two);
		dialog.setContentView(mLinearlayout);
		// Runs after setContentView and sets the window to full width with wrapped height. TOP
		// gravity and the exitdialog_two animation, set above, make it drop in from the top edge.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.show();
return first_ib_center;
	}
	
	
	/**
	 * True while showSelectTimeset has an open hour selected for the chosen day. It is written by
	 * the hour search there.
	 */
	static boolean ispointTrue;
	
	
	
	
	
	/**
	 * Starts true and is public; no method in this class writes it.
	 */
	public static boolean isnow=true;
	/**
	 * time and point hold the day and hour last chosen in showSelectTimeset. They persist between
	 * calls, so a call that finds no open day or hour leaves the earlier values in place.
	 */
	public static String time="";
	public static String point="";
	/**
	 * poss is the index of the chosen day in the day list, and poss1 is the index of the chosen
	 * hour in that day's hour list.
	 */
	static int poss,poss1;

	/**
	 * 跳到聊天
	 * 
	 * @param context
	 *            应用上下文
	 * @param targetId
	 *            被讨论组Id
	 * @param title
	 *            讨论组 标题
	 * @param params
	 */
	public static void startGroupChat(Context context, String targetId,
			String title, Bundle params) {

		// The checks run before anything else. A null context or an empty targetId throws
		// IllegalArgumentException, and a missing RongContext instance throws
		// ExceptionInInitializerError.
		if (context == null || TextUtils.isEmpty(targetId)) {
			throw new IllegalArgumentException();
		}

		if (RongContext.getInstance() == null) {
			throw new ExceptionInInitializerError(
					"RongCloud SDK not init");
		}

		String uriString;

			uriString = "rong://" + context.getApplicationInfo().packageName;
			Uri uri = Uri.parse(uriString).buildUpon()
					.appendPath("conversation")
					.appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
					.appendQueryParameter("targetId", targetId)
					.appendQueryParameter("title", title).build();
			// params travels as the "info" extra. The transition call casts context to Activity,
			// so a non-Activity context fails there after the chat has already been started.
			context.startActivity(new Intent("android.intent.action.VIEW", uri)
					.putExtra("info", params));
			((Activity) context).overridePendingTransition(R.anim.slide_left_in,
					R.anim.fade_out_long_animation);
		}
	
	
	
	
	/**
	 * A centred dialog that shows time as the text of tv2. X only closes, and OK notifies and then
	 * closes. The parameter time hides the static field of the same name.
	 */
	public static Dialog showSureNumberSuccess(Context activity,int width,String time,
			View.OnClickListener clickListener){
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_sure_success, null);
		View bt_x=mLinearlayout.findViewById(R.id.dialog_sure_number_success_x);
		View bt_ok=mLinearlayout.findViewById(R.id.dialog_sure_number_success_bt_ok);
		TextView tv2=(TextView) mLinearlayout.findViewById(R.id.dialog_sure_number_success_tv2);
		bt_x.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		tv2.setText(time);
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	/**
	 * 推广
	 */
	public static void showPromotion(Context activity,
			View.OnClickListener clickListener){
		
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_promotion, null);
		// OK and X both notify clickListener and then close. Nothing is returned, so the caller
		// cannot close this dialog any other way.
		View bt_x=mLinearlayout.findViewById(R.id.dialog_promotion_x);
		View bt_ok=mLinearlayout.findViewById(R.id.dialog_promotion_ok);
			bt_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		bt_x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
	}
	
	
	
	/**
	 * 排名等级变更
	 */
	public static void showRanging(Context activity,String rerank,int type,
			View.OnClickListener clickListener){
		
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_rangking, null);
		View bt_x=mLinearlayout.findViewById(R.id.dialog_ranking_tv_x);
		View bt_ok=mLinearlayout.findViewById(R.id.dialog_ranking_tv_ok);
		TextView tv_number=(TextView) mLinearlayout.findViewById(R.id.dialog_ranking_tv_number);
		ImageView iv=(ImageView) mLinearlayout.findViewById(R.id.dialog_ranking_iv);
		// type is used directly as a drawable resource id, and rerank as the shown text. X and OK
		// both notify and then close.
		iv.setImageResource(type);
		tv_number.setText(rerank);
			bt_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		bt_x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
	}
	
	/**
	 * 立马打成功后的
	 * @param context
	 * @param clickListener
	 * @return
	 */
	public static Dialog showNowtimeAccept(Context context,int width,Long tiem,
			final View.OnClickListener clickListener){
		
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_now_time_accept, null);
		View bt_x=mLinearlayout.findViewById(R.id.dialog_now_time_accept_bt_x);
		View bt_ok=mLinearlayout.findViewById(R.id.dialog_now_time_accept_bt_ok);
		View bt_no=mLinearlayout.findViewById(R.id.dialog_now_time_accept_bt_no);
		CusTomTextCurrnView time=(CusTomTextCurrnView) mLinearlayout.findViewById(R.id.dialog_now_time_accept_tv_time);
		// X only closes; OK (tag "1") and No (tag "2") both go to clickListener.
		bt_x.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_ok.setOnClickListener(new TagOneClickListener(clickListener, dialog));
		bt_no.setOnClickListener(new TagTwoClickListener(clickListener, dialog));
	time.setLong(tiem);
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
return dialog;
	}
	

	
	
	
	/**
	 * 获取列表当中的可打 非可打
	 * @param
	 * @return
	 */
	private static List<ListEntity> getListPoint() {
		// Fifteen hour slots from "8:00" to "22:00", all open (check 1). The hour is not
		// zero-padded, so 8 gives "8:00".
		List<ListEntity> list = new ArrayList<ListEntity>();
		for (int i = 8; i <= 22; i++) {
			GetSelectModel.ResEntity.ListEntity en = new GetSelectModel.ResEntity.ListEntity();
			en.d = i + ":00";
			en.check = 1;
			list.add(en);
		}
		return list;
	}
	
	
	
	
	/**
	 * 获取列表当中的可打 非可打
	 * @param
	 * @return
	 */
	private static List<ListEntity> getListPoint(int flag) {
		List<ListEntity> list = new ArrayList<ListEntity>();
		for (int i = 8; i <= 22; i++) {
			GetSelectModel.ResEntity.ListEntity en = new GetSelectModel.ResEntity.ListEntity();
			en.d = i + ":00";
			// Hours before flag are closed (check 0), and flag's own hour is open and marked
			// isnowtiem. With flag 10: 8:00 and 9:00 are closed, 10:00 is open and marked, and
			// 11:00 to 22:00 are open. A flag below 8 leaves everything open and unmarked; above
			// 22 closes every slot.
			if (i < flag) {
				en.check = 0;
			} else if (i == flag) {
				en.isnowtiem = true;
				en.check = 1;
			} else {
				en.check = 1;
			}
			list.add(en);
		}
		return list;
	}
	
	
	/**
	 * 预约页面的时间选择
	 * @param context
	 * @param clickListener
	 * @return
	 */
	public static void showSelectTime(Context context,int width,SelectTimeAdapter adapter,int flag,
			final View.OnClickListener clickListener){
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_select_time, null);
		MyGridView gv1=(MyGridView) mLinearlayout.findViewById(R.id.dialog_select_time_gv1);
		final MyGridView gv2=(MyGridView) mLinearlayout.findViewById(R.id.dialog_select_time_gv2);
		View canel=mLinearlayout.findViewById(R.id.dialog_select_time_canle);
		View ok=mLinearlayout.findViewById(R.id.dialog_select_time_ok);
		// The day grid gets a seventh of the width and the hour grid a fifth, so a width of 700 px
		// gives 100 px and 140 px columns.
		gv1.setColumnWidth(width/7);
		gv2.setColumnWidth(width/5);
		
		// gv1 shows the caller's adapter. Its list, slectaLIST, is the same list object the day
		// listener receives.
		gv1.setAdapter(adapter);
		List<GetSelectModel.ResEntity.ListEntity> slectaLIST=adapter.getList();
		Calendar ca=Calendar.getInstance();
		List<ListEntity> listpoint=getListPoint(flag);
		
		// listpoint1 has every hour open, while listpoint closes the hours before flag. An hour tap
		// clears the marks of listpoint when the tapped day is today, else of listpoint1.
		final List<ListEntity> listpoint1=getListPoint();
		final SelectPointAdapter gv2adapter=new SelectPointAdapter();
		// gv2adapter receives no data in this method; the hour grid starts empty.
		gv2.setAdapter(gv2adapter);
		gv1.setOnItemClickListener(new TimeSelectClickListener(adapter, context, slectaLIST));
		
		gv2.setOnItemClickListener(new PointSelectClickListener(gv2adapter, context, listpoint, listpoint1));
		
		canel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
	}
	
	
/**
 * 预约页面的时间选择
 * @param context
 * @param clickListener
 * @return
 */
	public static Dialog showSelectTimeset(Context context,int width,SelectTimeAdapter adapter,int flag,int one,
			final View.OnClickListener clickListener){
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_select_time_set, null);
		MyGridView gv1=(MyGridView) mLinearlayout.findViewById(R.id.dialog_select_time_gv1);
		final MyGridView gv2=(MyGridView) mLinearlayout.findViewById(R.id.dialog_select_time_gv2);
		View canel=mLinearlayout.findViewById(R.id.dialog_select_time_canle);
		final TextView ok=(TextView) mLinearlayout.findViewById(R.id.dialog_select_time_ok);
		TextView title=(TextView) mLinearlayout.findViewById(R.id.dialog_select_title);
		gv1.setColumnWidth(width/7);
		gv2.setColumnWidth(width/5);
		
		gv1.setAdapter(adapter);
		List<GetSelectModel.ResEntity.ListEntity> slectaLIST=adapter.getList();
		Calendar ca=Calendar.getInstance();
		List<ListEntity> listpoint=getListPoint(flag);
		List<ListEntity> listpoint1=getListPoint();
		final SelectPointAdapter gv2adapter=new SelectPointAdapter();
		// one == 1 turns OK blue (#0094FF) with the text 确认 and sets the title to 请选择时间. Any other
		// value keeps the layout's texts.
		if(one==1){
			ok.setBackgroundColor(Color.parseColor("#0094FF"));
			ok.setText("确认");
			title.setText("请选择时间");
		}
		gv2.setAdapter(gv2adapter);
		int i=0;
		
		// 默认选中第一个可打的日期
		poss=0;
		// Picks the first day with check 1, marks it isselect and stores its day in time. If no
		// day is open, poss stays 0, nothing is marked and time keeps its earlier value.
		for (i=0;i<slectaLIST.size();i++) {
			ListEntity lis=slectaLIST.get(i);
			if(lis.check==1){
				poss=i;
				slectaLIST.get(i).isselect=true;
				time=slectaLIST.get(i).day;
				break;
			}
		}
		// slectaLIST must hold at least one day, because poss indexes it even when no day is open.
		// That day's hour list must be non-null.
		ArrayList<HourEntity> hour = slectaLIST.get(poss).hour;
		if(hour.size()>0){
			// The first hour with check 1 becomes poss1 and point and is marked, and ispointTrue
			// ends true only then. Hours with checks [0,1,1] stop at index 1 with true; [0,0] end
			// false with point and poss1 unchanged.
			for (i=0;i<hour.size();i++) {
				HourEntity four=hour.get(i);
				if(four.check==1){
					poss1=i;
					point=hour.get(i).H;
					hour.get(i).isselect=true;
					ispointTrue=true;
					break;
				}else{
					ispointTrue=false;	
				}
			}
			gv2adapter.setData(context, hour);
		}else{
			// An empty hour list leaves the hour grid without data and only toasts; poss1 and
			// point keep their earlier values.
			ispointTrue=false;	
			ToastUtil.shortToast(context," 已选到最后一天");
		}
		// A day tap selects that day as poss and time, unmarks the old hour and reloads the hour
		// grid; OK stays locked until an hour of the new day is tapped.
		gv1.setOnItemClickListener(new TimeSelectWithPointClickListener(adapter, context, slectaLIST, gv2adapter));
		// An hour tap of the day in poss marks it as point and poss1 and unlocks OK.
		gv2.setOnItemClickListener(new HourSelectClickListener(gv2adapter, context, slectaLIST));
		

		canel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// OK reaches clickListener, with the tag time+" "+point, only when an hour is chosen.
		ok.setOnClickListener(new ConfirmPointClickListener(clickListener, dialog, context));
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	
	
	
	
	
	/**
	 * 三级滚轮选择时间 (年 / 月日 / 时间). The days start type days after the day of time
	 * (milliseconds as text); save hands the choice to listener with isset true, cancel only
	 * closes. The callers pass flag true or false; nothing in them shows a use for it here.
	 */
	public static Dialog showTimeDialog(Context context, String time, boolean flag,
			int type, final TimeListener listener) {
		if (mManagerDialog == null) {
			mManagerDialog = new SparseArray<Dialog>();
		}
		final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent_Theme);
		final Calendar start = Calendar.getInstance();
		// time must be milliseconds written as decimal text, or Long.parseLong throws
		// NumberFormatException. type days are then added, so type 1 starts the day wheel on the
		// following day.
		start.setTimeInMillis(Long.parseLong(time));
		start.add(Calendar.DAY_OF_MONTH, type);
		layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
		final LoopView yearView = (LoopView) layout.findViewById(R.id.dialog_time_year);
		final LoopView dayView = (LoopView) layout.findViewById(R.id.dialog_time_day);
		LoopView pointView = (LoopView) layout.findViewById(R.id.dialog_time_point);
		dismiss = (TextView) layout.findViewById(R.id.dialog_time_cancel);
		save = (TextView) layout.findViewById(R.id.dialog_time_save);
		yearView.setNotLoop();
		dayView.setNotLoop();
		// Only two years are offered: the year of start and the year after it.
		year = new ArrayList<String>();
		year.add(start.get(Calendar.YEAR) + "年");
		year.add((start.get(Calendar.YEAR) + 1) + "年");
		final List<String> points = new ArrayList<String>();
		// 24 entries from "00:00" to "23:00", each zero-padded; for example, h = 7 gives "07:00".
		for (int h = 0; h < 24; h++) {
			points.add(String.format(Locale.CHINA, "%02d:00", h));
		}
		// bean keeps the current row of each wheel; every wheel starts on its first row.
		final WhellTiemBean bean = new WhellTiemBean();
		bean.year = year.get(0);
		final List<String> days = new ArrayList<String>();
		// For index 0 the list runs from start's own day to the end of that year, so it always has
		// at least one entry for days.get(0).
		days.addAll(getDays(start, 0));
		bean.month = days.get(0);
		bean.point = points.get(0);
		yearView.setArrayList(year);
		dayView.setArrayList(days);
		pointView.setArrayList(points);
		// A year change refills days in place, so the day wheel's listener reads the new entries
		// by index. bean.month resets to that year's first listed day.
		yearView.setListener(new LoopListener() {
			@Override
			public void onItemSelect(LoopView loopView, int item) {
				bean.year = year.get(item);
				days.clear();
				days.addAll(getDays(start, item));
				dayView.setArrayList(days);
				bean.month = days.get(0);
			}
		});
		dayView.setListener(new LoopListener() {
			@Override
			public void onItemSelect(LoopView loopView, int item) {
				bean.month = days.get(item);
			}
		});
		pointView.setListener(new LoopListener() {
			@Override
			public void onItemSelect(LoopView loopView, int item) {
				bean.point = points.get(item);
			}
		});
		dismiss.setOnClickListener(new DismissOnlyListener(dialog));
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isset is set only here, just before listener.getTime; nothing else in this
				// method hands the bean to the listener.
				bean.isset = true;
				listener.getTime(bean);
				dialog.dismiss();
			}
		});
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);
		w.setWindowAnimations(R.style.exitdialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Registered under timeSelectId, replacing any earlier time dialog there, so dismissDialog
		// can close it.
		mManagerDialog.put(timeSelectId, dialog);
		dialog.show();
		return dialog;
	}

	/**
	 * Days "MM月dd" of the year start's year + yearIndex: from start's day in its own year, from
	 * 1 January in a later year, to 31 December.
	 */
	private static List<String> getDays(Calendar start, int yearIndex) {
		List<String> list = new ArrayList<String>();
		// Works on a clone, so start itself is not moved. For a later year only the year, month
		// and day are reset; the time of day carries over.
		Calendar c = (Calendar) start.clone();
		if (yearIndex > 0) {
			c.set(start.get(Calendar.YEAR) + yearIndex, Calendar.JANUARY, 1);
		}
		int y = c.get(Calendar.YEAR);
		// Adds one day at a time until the year changes. If start is 30 December, index 0 gives
		// "12月30" and "12月31"; index 1 gives 365 or 366 entries starting at "01月01".
		while (c.get(Calendar.YEAR) == y) {
			list.add(String.format(Locale.CHINA, "%02d月%02d", c.get(Calendar.MONTH) + 1,
					c.get(Calendar.DAY_OF_MONTH)));
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return list;
	}

	/**
	 * A centred dialog of the given width that shows name and num and passes tiem to the time
	 * view. X only closes.
	 */
	public static Dialog showNumberSure(Context activity,View.OnClickListener clickListener,int width,
			String num,Long tiem,String name){
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_sure_number, null);
		View bt_x=mLinearlayout.findViewById(R.id.dialog_sure_success_bt_x);
		View xiugai=mLinearlayout.findViewById(R.id.dialog_sure_success_tv_shensu);
		View ok=mLinearlayout.findViewById(R.id.dialog_sure_success_tv_ok);
		TextView name1=(TextView) mLinearlayout.findViewById(R.id.dialog_sure_success_tv_name);
		TextView number1=(TextView) mLinearlayout.findViewById(R.id.dialog_sure_success_tv_number);
		CusTomTextCurrnView time1=(CusTomTextCurrnView) mLinearlayout.findViewById(R.id.dialog_sure_success_tv_time);
		name1.setText(name);
		number1.setText(num);
		bt_x.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Appeal (tag "1") and OK (tag "2") both go to clickListener; only X closes without
		// notifying.
		xiugai.setOnClickListener(new OneTagClickThenDismissListener(clickListener, dialog));
		ok.setOnClickListener(new TwoTagClickThenDismissListener(clickListener, dialog));
		time1.setLong(tiem);
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	
	
	/**
	 * X, modify and OK all notify clickListener and then close, so the caller tells them apart by
	 * the tapped view's id.
	 */
	public static Dialog showNumberSuccess(Context activity,View.OnClickListener clickListener,int width,String num,Long tiem){
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_number_success, null);
		View bt_x=mLinearlayout.findViewById(R.id.dialog_number_success_bt_x);
		View xiugai=mLinearlayout.findViewById(R.id.dialog_number_success_bt_xiugai);
		View ok=mLinearlayout.findViewById(R.id.dialog_number_success_bt_ok);
		TextView number1=(TextView) mLinearlayout.findViewById(R.id.dialog_number_success_number);
		CusTomTextCurrnView time=(CusTomTextCurrnView) mLinearlayout.findViewById(R.id.dialog_number_success_time);
			bt_x.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
			number1.setText(num);
		xiugai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		time.setLong(tiem);
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	

	/**
	 * 兑换成功之 奖品详情
	 */
	public static Dialog showExhange(Context activity,View.OnClickListener clickListener,int width,
			String icon,String name,String content,int total,int use,String a1,String a2,String a3){
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_exchange, null);
		View canle=mLinearlayout.findViewById(R.id.dialog_exchange_cnale);
		TextView tv_content=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_content);
		View ok=mLinearlayout.findViewById(R.id.dialog_exchange_ok);
		TextView title=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_title);
		TextView tv1=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_tv1);
		TextView tv2=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_tv2);
		TextView tv3=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_tv3);
		TextView tv11=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_tv1_left);
		TextView tv22=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_tv2_left);
		TextView tv33=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_tv3_left);
		ImageView iv=(ImageView) mLinearlayout.findViewById(R.id.dialog_exchange_iv);
		// Picasso loads icon asynchronously into iv, so the dialog can show before the image
		// arrives.
		Picasso.with(activity).load(icon).into(iv);
		tv11.setText(a1);
		tv22.setText(a2);
		tv33.setText(a3);
		title.setText(name);
		tv_content.setText(content);
		// Shows used, total and remaining as text. total 10 and use 3 show "3", "10" and "7"; use
		// above total shows a negative remainder.
		tv1.setText(use+"");
		tv2.setText(total+"");
		tv3.setText((total-use)+"");
			canle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
/**
 * 礼品兑换成功
 * @param activity
 * @param clickListener
 * @param width
 * @param key 标题
 * @param cancle 兑换码
 * @return
 */
	public static Dialog showExhangeSuccess(Context activity,View.OnClickListener clickListener,int width,String key,String cancle,String time){
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_exchange_success, null);
		View canle=mLinearlayout.findViewById(R.id.dialog_exchange_success_canle);
		TextView tvkey=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_success_code);
		View ok=mLinearlayout.findViewById(R.id.dialog_exchange_success_ok);
		TextView tv_time=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_success_time);
		TextView fuzhi=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_success_fuzhi);
		TextView title=(TextView) mLinearlayout.findViewById(R.id.dialog_exchange_success_title);
		tvkey.setText(cancle);
		title.setText(key);
		// time is reformatted by DateSwitchUtil.getStringTime. cancel only closes, and OK notifies
		// and then closes.
		tv_time.setText(DateSwitchUtil.getStringTime(time));
		canle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		fuzhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 得到剪贴板管理器
				android.content.ClipboardManager cmb = (android.content.ClipboardManager) activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// Puts the code cancle on the clipboard as plain text with a null label and
				// toasts; the dialog stays open.
				cmb.setPrimaryClip(ClipData.newPlainText(null, cancle));
				ToastUtil.shortToast(activity, "已复制到剪切板！");
			}
		});
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	
	/**
	 * 兑换失败之用户确认
	 */
	public static Dialog showExhangeUnSuccessByuser(Context activity,View.OnClickListener clickListener,String title,String l1,String r1,String l2,String r2){
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_unexchange, null);
		View canle=mLinearlayout.findViewById(R.id.dialog_unexchange_canle);
		TextView ok2=(TextView) mLinearlayout.findViewById(R.id.dialog_unexchange_ok);
		TextView tvl1=(TextView) mLinearlayout.findViewById(R.id.dialog_unexchange_bottom1_left);
		TextView tvr1=(TextView) mLinearlayout.findViewById(R.id.dialog_unexchange_bottom1_right);
		TextView tvl2=(TextView) mLinearlayout.findViewById(R.id.dialog_unexchange_bottom2_left);
		TextView tvr2=(TextView) mLinearlayout.findViewById(R.id.dialog_unexchange_bottom2_right);
		TextView ttitle=(TextView) mLinearlayout.findViewById(R.id.dialog_unexchange_title);
		// The title and the two left/right text pairs are shown as given. Cancel only closes, and
		// OK notifies and then closes.
		ttitle.setText(title);
		tvl1.setText(l1);
		tvr1.setText(r1);
		tvl2.setText(l2);
		tvr2.setText(r2);
		canle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	
	/**
	 * 兑换失败no Num
	 */
	public static Dialog showExhangeUnSuccess(Context activity,View.OnClickListener clickListener){
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_unexchange_num, null);
		// Uses the same view ids as dialog_unexchange but shows no texts of its own. Cancel only
		// closes, and OK notifies and then closes.
		View canle=mLinearlayout.findViewById(R.id.dialog_unexchange_canle);
		TextView ok2=(TextView) mLinearlayout.findViewById(R.id.dialog_unexchange_ok);
		canle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	
	public static Dialog showRecodeDetail(Context activity,View.OnClickListener clickListener,String title,String key,String time){
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_Transparent_Theme);
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_recode_detail, null);
		View canle=mLinearlayout.findViewById(R.id.dialog_recode_detail_canle);
		TextView tvkey=(TextView) mLinearlayout.findViewById(R.id.dialog_recode_detail_code);
		View ok=mLinearlayout.findViewById(R.id.dialog_recode_detail_ok);
		TextView tv_time=(TextView) mLinearlayout.findViewById(R.id.dialog_recode_detail_time);
		TextView fuzhi=(TextView) mLinearlayout.findViewById(R.id.dialog_recode_detail_fuzhi);
		TextView tvtitle=(TextView) mLinearlayout.findViewById(R.id.dialog_recode_detail_title);
		tvtitle.setText(title);
		tvkey.setText(key);
		fuzhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 得到剪贴板管理器
				android.content.ClipboardManager cmb = (android.content.ClipboardManager) activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies key, the same text shown in tvkey, and leaves the dialog open.
				cmb.setPrimaryClip(ClipData.newPlainText(null, key));
				ToastUtil.shortToast(activity, "已复制到剪切板！");
			}
		});
		
		tv_time.setText(DateSwitchUtil.getStringTime(time));
		canle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	
	
	/**
	 * 发布成功后分享
	 */
	public static void showFabu(Context context,final View.OnClickListener clickListener,int type){
		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_fabu, null);
		View back=mLinearlayout.findViewById(R.id.dialog_fabu_back);
		View cance=mLinearlayout.findViewById(R.id.tv_settings_quit_cance2);
		View shar=mLinearlayout.findViewById(R.id.dialog_fabu_share);
		// Back, cancel and share all notify clickListener and then close, so the caller decides by
		// the tapped view.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		cance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		shar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		// Nothing here sets outside-tap cancelling, so the dialog theme decides it. No handle is
		// returned.
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.CENTER;
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
	}
	
	
	

	/**
	 * 立马打
	 * @param context
	 * @param clickListener
	 * @return
	 */
	public static Dialog showNowTime(Context context,int width, Long tiem,
			final View.OnClickListener clickListener) {

		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_now_time, null);
		TextView tv_time = (TextView) mLinearlayout
				.findViewById(R.id.dialog_now_time_tv_time);
		View canle = mLinearlayout.findViewById(R.id.dialog_now_time_bt_x);
		View ok = mLinearlayout.findViewById(R.id.dialog_now_time_bt_ok);
		canle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		});
		// The text comes from DateSwitchUtil.getCurrentTime1() when the dialog is built and is not
		// refreshed while the dialog stays open.
		tv_time.setText(DateSwitchUtil.getCurrentTime1());

		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	
	/**
	 * 选择请求方式对话框
	 * @param context
	 * @param clickListener
	 * @return
	 */
	public static Dialog showNumber(Context context,
			final View.OnClickListener clickListener,int width) {

		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		// Every open resets isop to "1", which matches the my tab that chageMy selects a few lines
		// below.
		isop="1";
		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_number, null);
		View canle = mLinearlayout.findViewById(R.id.dialog_number_x);
		View no = mLinearlayout.findViewById(R.id.dialog_number_bt_no);
		View ok = mLinearlayout.findViewById(R.id.dialog_number_bt_yes);
		TextView my=(TextView) mLinearlayout.findViewById(R.id.dialog_number_bt_my);
		TextView op=(TextView) mLinearlayout.findViewById(R.id.dialog_number_bt_op);
		TextView title=(TextView) mLinearlayout.findViewById(R.id.dialog_number_tv_title);
		View title_layout=mLinearlayout.findViewById(R.id.dialog_number_tv_layout);
		canle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// No only closes, like X. Only the yes button reaches clickListener.
		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new TagIsopForwardDismissClickListener(clickListener, dialog));
		// Passing my as v selects my and clears op, so the dialog opens on the "我胜" side.
		chageMy(my,my, op);
		title.setText("提交“我胜”，需要对手确认");
		title.setTextColor(context.getResources().getColor(R.color.black));
		title_layout.setVisibility(View.VISIBLE);
		my.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chageMy(v, my, op);
				isop="1";
				title.setText("提交“我胜”，需要对手确认");
				title.setTextColor(context.getResources().getColor(R.color.black));
				title_layout.setVisibility(View.VISIBLE);
			}
		});
		op.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chageMy(v, my, op);
				// The opponent tab sets isop to "0" and changes the title text and color; tapping
				// my again restores "1" and the black title.
				isop="0";
				title.setText("提交“对手胜”，自动发放奖励");
				title.setTextColor(context.getResources().getColor(R.color.activitySecondDefaultTextColor));
				title_layout.setVisibility(View.VISIBLE);
			}
		});

		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		// No gravity is set here, only the caller's pixel width.
		lp.width=width;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	/**
	 * Selects whichever of num and num1 is v and clears the other. A v that is neither clears
	 * both.
	 */
	public static void  chageMy(View v,TextView num,TextView num1){
		num.setSelected(v==num);
		num1.setSelected(v==num1);
		
	}
	/**
	 * The same rule for four views: only the one equal to v is selected, or none if v matches none
	 * of them.
	 */
	public static void  chageNumber(View v,TextView num,TextView num1,TextView num2,TextView num3){
		num.setSelected(v==num);
		num1.setSelected(v==num1);
		num2.setSelected(v==num2);
		num3.setSelected(v==num3);
	}
	

	public static Dialog showSingup(Context context,
			final View.OnClickListener clickListener,String t,int width,String jindu) {

		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_sing_up_lushi, null);
		CusTomTextCurrnView time=(CusTomTextCurrnView) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_time);
		TextView back=(TextView) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_back);
		TextView ok=(TextView) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_ok);
		ImageView canle =(ImageView) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_canle);
		ImageView iv =(ImageView) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_edi_iv);
		final EditText edi=(EditText) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_edi);
		// t must be the decimal text of a long, and jindu the decimal text of an int; otherwise
		// parsing throws NumberFormatException.
		time.setLong(Long.parseLong(t));
		// jindu 2 and 3 pick their own images, and any other value keeps the layout's image. jindu
		// also goes to requestGamer below.
		switch (Integer.parseInt(jindu)) {
		case 2:
			iv.setImageResource(R.drawable.iv_xjzb2ng);
			break;
		case 3:
			iv.setImageResource(R.drawable.iv_zhanwang);
			break;
		default:
			break;
		}
		//加载上次的数据
		
		String uid = AppGlobal.getInstance().getUserInfo().uid;
		// Prefills the game account asynchronously; an error reply toasts the server's message.
		ApiServiceImpl.getInstance().requestGamer(uid,jindu, new LoadGamerAccountCallback(edi, context));
		// 点击事件
		// Runs on every close path (X, back, OK, outside tap), so the countdown always stops when
		// the dialog goes away.
		dialog.setOnDismissListener(new RungResetDismissListener(time));
		canle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order: under 2 characters, over 15, then blank after trimming.
				// "ab" passes, while two spaces pass the length checks and fail the blank check.
				// Only text that passes becomes the OK view's tag, untrimmed.
				if (edi.getText().length() < 2) {
					edi.setError("至少输入两位！");
					
				}else if(edi.getText().length() >15){
					edi.setError("最多输入15位！");
				}else if(TextUtils.isEmpty(edi.getText().toString().trim())){
					edi.setError("游戏昵称不能为空！");
				}
				else {
					v.setTag(edi.getText().toString());
					clickListener.onClick(v);
					dialog.dismiss();
				}
			}
		});
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
return dialog;
	}
	
	
	/**
	 * 修改游戏昵称
	 * @param context
	 * @param clickListener
	 * @return
	 */
	public static Dialog showupdatename(Context context,
			final View.OnClickListener clickListener,int width,String name) {

		final Dialog dialog = new Dialog(context,
				R.style.Dialog_Transparent_Theme);

		final OnClickListener mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(v);
				dialog.dismiss();
			}
		};

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mLinearlayout = (LinearLayout) inflater.inflate(
				R.layout.dialog_updatename, null);
		TextView back=(TextView) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_back);
		TextView ok=(TextView) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_ok);
		ImageView canle =(ImageView) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_canle);
		final EditText edi=(EditText) mLinearlayout.findViewById(R.id.dialog_sing_up_lushi_edi);
		//加载上次的数据
		String uid = AppGlobal.getInstance().getUserInfo().uid;
		// name is passed as the second argument of requestGamer, in the place where showSingup
		// passes jindu.
		ApiServiceImpl.getInstance().requestGamer(uid,name, new LoadGamerAccountTwoCallback(edi, context));
		// 点击事件
		dialog.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		canle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same checks as showSingup without the 15-character limit, so long nicknames
				// reach clickListener.
				if (edi.getText().length() < 2) {
					edi.setError("至少输入两位！");
					
				}else
				if(TextUtils.isEmpty(edi.getText().toString().trim())){
					edi.setError("游戏昵称不能为空！");
				}
				else {
					v.setTag(edi.getText().toString());
					clickListener.onClick(v);
					dialog.dismiss();
				}
			}
		});
		Window w = dialog.getWindow();
		dialog.setContentView(mLinearlayout);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width=width;
		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		w.setWindowAnimations(R.style.exitdialog);
		w.setAttributes(lp);
		dialog.show();
return dialog;
	}
	
/* 
 * Loading...
 */
	
	/**
	 * show the progressDialog with param AlertContext
	 */
	public static Dialog showLoadDialog(Context context) {

	 // Only this overload records the context that dismissLoadDialog later casts to Activity.
	 mDialogContext = context;
		return showLoadDialog(mDialogContext, loadingId, true);

	}
	/**
	 * show the progressDialog with param AlertContext and cancelable
	 */
	public static Dialog showLoadDialog(Context context, int id, boolean cancelAble) {
		// Outside taps never close the loading dialog; cancelAble decides only whether the back
		// key cancels it.
		mDialog = new Dialog(context,R.style.Dialog_Transparent_Theme2);
		mDialog.setContentView(R.layout.loaddialog);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(cancelAble);
		mDialog.show();
		return mDialog;
	}
	
	
	/**
	 * dismiss the progressDialog
	 */
	public static void dismissLoadDialog() {
		// Skips the dismiss while the Activity is finishing and otherwise closes mDialog.
		// mDialogContext must be an Activity set by showLoadDialog(Context), and mDialog must
		// exist.
		if(((Activity) mDialogContext).isFinishing()){
			
		}else{
			mDialog.dismiss();

		}

	}
	/**
	 * dismiss the alertDialog
	 */

	public static void dismissDialog(int id) {
		// A missing map and a missing id both throw inside the try and are caught below, so
		// callers only get a printed stack trace. On success the entry is removed, and a second
		// call for the same id takes the missing path.
		try{
			if (mManagerDialog == null)
				throw missingDialog(id);
			Dialog d = (Dialog) mManagerDialog.get(id);
			if (d == null)
				throw missingDialog(id);
			d.dismiss();
			mManagerDialog.remove(id);
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}
	}

	
	/**
	 * Builds the exception that dismissDialog throws for an unknown id; it does not throw it
	 * itself.
	 */
	private static IllegalArgumentException missingDialog(int id) {
		return new IllegalArgumentException("no dialog with id " + id
				+ " was ever shown via Activity#showDialog");
	}
	
	
	
}
