/*
 * Reports whether a WebView or ScrollView is at its top edge, counting a null view or a vertical
 * scroll offset of zero or less as at the top.
 */
package com.renrolio.mm.utils;

import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Description: 监听列表类控件，以查看是否还有子项组件
 */
public class AttachUtil {

	// ListView,GridView
	public static boolean isAdapterViewAttach(AbsListView lv) {
		return true;
	}

	// WebView
	public static boolean isWebViewAttach(WebView wb) {
		if (wb == null || wb.getScrollY() <= 0) {
			return true;
		}
		return false;
	}

	// ScrollView
	public static boolean isScrollViewAttach(ScrollView sv) {
		if (sv == null || sv.getScrollY() <= 0) {
			return true;
		}
		return false;
	}
}
