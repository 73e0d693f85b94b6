/*
 * Measures the app's cache, which is the "match" folder on external storage plus the image
 * loader's disk cache, and starts clearing it. onViewCreated adds both directory sizes into
 * cacheSize, fills the progress view when the sum is zero and shows the size label. checkCache
 * then either toasts that nothing is cached or posts message 1 to deleteHandler after 200 ms. Both
 * handlers are created with this activity and receive the follow-up messages.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DirectoryUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.view.TasksCompletedView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;

public class ClearCacheAct extends BaseActivity implements View.OnClickListener {

	private TextView sizeText;
	TasksCompletedView progressView;
	/**
	 * Both handlers are built when the fields are initialised, before onCreate runs, and each
	 * holds this activity. deleteHandler is the one checkCache posts to.
	 */
	Handler sizeHandler = new ImageCacheHandler(this);
	Handler deleteHandler = new MatchCacheHandler(this);
	File matchDir;
	File imageCacheDir;
	/**
	 * Sum of the two sizes returned by DirectoryUtil.getDirSize. A value of exactly 0 is the case
	 * where there is nothing to clear.
	 */
	double cacheSize;
	int clearStep;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_cleaccache, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		progressView = (TasksCompletedView) findViewById(R.id.clear_cache);
		Log.e("Allsize", "" + cacheSize);
		sizeText = (TextView) findViewById(R.id.click);
		sizeText.setOnClickListener(this);
		clearStep = 1;
		matchDir = new File(Environment.getExternalStorageDirectory(), "match");
		imageCacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
		cacheSize = DirectoryUtil.getDirSize(new File(Environment.getExternalStorageDirectory(), "match")) + DirectoryUtil.getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory());
		// With nothing cached, the ring is shown full at 100 straight away, and checkCache below
		// only shows a toast.
		if (cacheSize == 0) {
			progressView.setProgress(100);
		}

		// The label starts at zero, which the "#.##" pattern prints as "0MB".
		showCacheSize(0.00d);
		checkCache(new File(Environment.getExternalStorageDirectory(), "match"));
	}

	/**
	 * Formats the value with at most two decimals, drops trailing zeros and appends "MB". For
	 * example, 1.5 shows as "1.5MB" and 2.0 as "2MB".
	 */
	void showCacheSize(double minus) {
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		String sizeString = decimalFormat.format(minus);
		sizeText.setText(sizeString + "MB");
	}

	/**
	 * 没有缓存时提示，否则延时发消息开始清理
	 */
	private void checkCache(File deleteFile) {
		if (cacheSize == 0) {
			ToastUtil.shortToast(ClearCacheAct.this, "没有缓存了");
		} else {
			// Message 1 reaches deleteHandler 200 ms later, on the handler's thread.
			deleteHandler.sendEmptyMessageDelayed(1, 200);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
	}


	/**
	 *EventBus返回的
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(DongTaiEvent event) {

	}
	@Override
	protected void setListener() {
	}

	@Override
	protected void getData() {

	}

	@Override
	protected void setTitleInfo() {
		setTitle("清理存储空间", R.color.white);
		// Same hidden left placeholder as the other screens: transparent text that still takes up
		// width, with clicks going to this activity.
		TextView view1 = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
		view1.setTextColor(getResources().getColor(R.color.transparent));
		view1.setText("##########");
		setLeft(view1, this);
	}
}
