/*
 * Applies one page of match results to ListViewFragment. Page 1 replaces the data and records the
 * total page count; later pages up to that count are appended. On an error the page number is
 * stepped back, so the next load-more asks for the same page again.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class MatchListCallback extends EmptyResponseCallback {
    final ListViewFragment fragment;
    MatchListCallback(ListViewFragment listViewFragment) {
        this.fragment = listViewFragment;
    }

    @Override public void onSuccess(Object model) {
        this.handleMatchList((MatchModel) model);
    }

    public void handleMatchList(MatchModel model){
        super.onSuccess(model);
        //第一页
        if(fragment.page == 1){
            //设置头部文字
            fragment.headerNumber.setText("共有" + model.res.total + "个比赛");
            //创建listView列表的adapter
            fragment.adapter.setData(fragment.getActivity(), model.res.list,fragment.imageCache);
            fragment.listView.setAdapter(fragment.adapter);
            //返回的总页码
            fragment.scrollState = model.res.total_page;
            fragment.listView.setEmptyView(fragment.emptyView);
        }
        //请求的页码数>1; 请求的页码数<=总页码
        if(fragment.page >1  && fragment.page <= fragment.scrollState)
            fragment.adapter.addData(model.res.list);
        // Example: with 3 total pages, pages 1 and 2 keep pull-to-load on, and page 3 turns it
        // off.
        fragment.listView.setPullLoadEnable(!(fragment.page >= fragment.scrollState));
        // Called on both paths so the fragment's loading state always ends.
        fragment.finishLoading();
    }

    @Override public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        ToastUtil.shortToast(fragment.getActivity(),model.msg);
        // Page 1 is never decremented, so a failed refresh stays on page 1.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.finishLoading();
    }
}
