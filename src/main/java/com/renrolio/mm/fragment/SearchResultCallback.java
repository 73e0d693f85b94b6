/*
 * Feeds paged search results into SerchFragment's list. Page 1 replaces the adapter data and reads
 * the page count and the match total, and later pages append. Pull-to-load stays enabled while
 * page is below the page count, and refreshComplete ends the refresh on both success and error.
 */
package com.renrolio.mm.fragment;

import android.view.View;

import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class SearchResultCallback extends EmptyResponseCallback {
    final SerchFragment fragment;

    SearchResultCallback(SerchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object m) {
        handleSearchResult((MatchModel) m);
    }

    public void handleSearchResult(MatchModel model) {
        super.onSuccess(model);
        if (fragment.page == 1) {
            fragment.adapter.setData(fragment.getActivity(), model.res.list);
            fragment.listView.setAdapter(fragment.adapter);
            // loadedCount holds the total number of pages, not a count of loaded items; later
            // pages are checked against it.
            fragment.loadedCount = model.res.total_page;
            // total is compared as text; "0" hides the count label.
            if (model.res.total.equals("0")) {
                fragment.numberText.setVisibility(View.GONE);
            } else {
                fragment.numberText.setVisibility(View.VISIBLE);
                fragment.numberText.setText("共有" + model.res.total + "个比赛");
            }
        }
        // Pages beyond the known page count are dropped: with total_page 3, a page 4 reply appends
        // nothing.
        if (fragment.page > 1 && fragment.page <= fragment.loadedCount) {
            fragment.adapter.addData(model.res.list);
        }
        // With 3 pages, page 2 leaves loading enabled and page 3 turns it off.
        fragment.listView.setPullLoadEnable(fragment.page >= fragment.loadedCount ? false : true);
        fragment.refreshComplete();
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        ToastUtil.shortToast(fragment.getActivity(), model.msg);
        // A failed later page steps page back, so the next pull asks for the same page again; page
        // 1 is never decremented.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.refreshComplete();
    }
}
