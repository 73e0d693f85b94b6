/*
 * Fills AllSiteActivity's paged site list from an AllsiteModel reply and builds the title from its
 * in, end and no fields. Page 1 replaces the adapter data and stores total_page; later pages
 * within range are appended. Success and error both end with finishLoading.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.AllsiteModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class AllSiteCallback extends EmptyResponseCallback {

	final AllSiteActivity activity;

	AllSiteCallback(AllSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {
		showSiteList((AllsiteModel) o);
	}

	public void showSiteList(AllsiteModel json) {
		super.onSuccess(json);
		activity.titleView.setText(json.res.in + "-" + json.res.end + "-"
				+ json.res.no);
		if (activity.pageIndex == 1) {
			activity.adapter.setData(activity, json.res.list);
			activity.siteList.setAdapter(activity.adapter);
			activity.totalPages = json.res.total_page;
		}
		if (activity.pageIndex > 1 && activity.pageIndex <= activity.totalPages) {
			activity.adapter.addData(json.res.list);
		}
		// Load-more stays on only below the last page: page 2 of 3 keeps it on, and page 3 of 3
		// turns it off.
		activity.siteList.setPullLoadEnable(activity.pageIndex >= activity.totalPages ? false
				: true);
		activity.finishLoading();
	}

	@Override
	public void onInsideError(JsonModel json) {
		super.onInsideError(json);
		ToastUtil.shortToast(activity, json.msg);
		// A failed later page steps pageIndex back to the last page that loaded; a failure on page
		// 1 leaves it at 1.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
		}
		activity.finishLoading();
	}

}
