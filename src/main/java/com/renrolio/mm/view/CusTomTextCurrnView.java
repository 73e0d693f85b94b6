/*
 * A TextView countdown over a number of seconds that ticks once a second through Handler messages
 * with what 7. setLong starts the count. Each tick splits the count with getcurEnt, decrements it
 * and shows the text. Once the count falls below zero the view shows "0" and calls the listener's
 * finsh(true). Clearing isrung stops the loop, because no further message is queued.
 */
package com.renrolio.mm.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrolio.mm.listener.ResultListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CusTomTextCurrnView extends TextView{
    public boolean isrung=true;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the setText calls
	 * below run on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 7&&isrung) {
				getcurEnt();
				// The digits come from the value before this decrement; the format is chosen from
				// the value after it, e.g. 125 gives digits 2:05, becomes 124, and shows "02:05".
				remaining = remaining - 1;
				String hourStr=hours<10?"0"+hours:""+hours;
				String minuteStr=minutes<10?"0"+minutes:""+minutes;
				String secondStr=seconds<10?"0"+seconds:""+seconds;
				if (remaining.longValue() < 60 * 60) {
					if (remaining.longValue() >= 60) {
						setText(minuteStr + ":" + secondStr);
					} else {
						setText(""+secondStr);
					}
				} else {
				setText(hourStr+":"+ minuteStr+":"+secondStr);
				}
				// Ticks go on through 0; the tick that takes the count from 0 to -1 shows "0" and
				// notifies the listener.
				if (remaining > -1) {
					if(remaining==5){
						}
					handler.sendEmptyMessageDelayed(7, 1000);
				} else {
					setText("0");
					if(listener!=null){
						listener.finsh(true);
					 }
				}
			}
		}
	};
	ResultListener listener;
	/**
	 * Unlike the XML constructors, this one keeps the default typeface.
	 */
	public CusTomTextCurrnView(Context context) {
		super(context);
		this.context=context;

	}

	int hours;
	int minutes;
	int seconds;
	Context context;
	public CusTomTextCurrnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		AssetManager mgr = context.getAssets();
		Typeface tf = Typeface.createFromAsset(mgr, "font/zf.ttf");
		setTypeface(tf);
		this.context=context;
	}

	public CusTomTextCurrnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		AssetManager mgr = context.getAssets();
		Typeface tf = Typeface.createFromAsset(mgr, "font/zf.ttf");
		setTypeface(tf);
		this.context=context;
	}

	public void setOnlistener(ResultListener l) {
		this.listener = l;
	}
	/*
	 * 时间
	 */
	public static String getCurrentTime(Long time) {

		// The time is read as epoch milliseconds in the default time zone, so the minutes and
		// seconds of 90000 give "01:30".
		SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");

		Date curDate = new Date(time);

		String str = formatter.format(curDate);

		return str;

	}

	public static String getCurrentTime1(Long time) {

		// Same as above, with the hour field also taken in the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

		Date curDate = new Date(time);

		String str = formatter.format(curDate);

		return str;

	}

	Long remaining = (long) 0;

	/**
	 * A non-null value in seconds is required. Pending ticks are removed first so that a restart
	 * never runs two loops. Zero or less only shows "00:00".
	 */
	public void setLong(Long conttime) {

		if(conttime>0){
			this.remaining=conttime;
			handler.removeMessages(7);
			handler.sendEmptyMessageDelayed(7, 0);
		}else{
			setText("00:00");
		}


	}
	public Long getLong(){
		return remaining;
	}

	
	public void getcurEnt() {

		// Splits remaining seconds, e.g. 3725 gives 1 hour, 2 minutes and 5 seconds.
		hours=(int) (remaining/ 3600);

		minutes=(int) (remaining% 3600 / 60);

		seconds=(int) (remaining% 60);


	}

}
