/*
 * Applies one page of the current-games list to CurrentGameFragment. Page 1 replaces the adapter
 * data, attaches the adapter only on the first load and records total_page in visibleCount. Later
 * pages up to that count are appended. Pull loading stays on while page is below visibleCount, and
 * finishLoading runs on success and error alike.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.MatchCurrentModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class CurrentGameCallback extends EmptyResponseCallback {
    final CurrentGameFragment fragment;

    CurrentGameCallback(CurrentGameFragment currentGameFragment) {
        this.fragment = currentGameFragment;
    }

    @Override
    public void onSuccess(Object jsonModel) {
        handleCurrentGames((MatchCurrentModel) jsonModel);
    }

    public void handleCurrentGames(MatchCurrentModel jsonModel) {
        boolean z = true;
        super.onSuccess(jsonModel);
        if (this.fragment.page == 1) {
            this.fragment.adapter.setData(this.fragment.getActivity(), jsonModel.res.list);
            if (this.fragment.firstLoad) {
                this.fragment.listView.setAdapter(this.fragment.adapter);
                this.fragment.firstLoad = false;
            }
            // visibleCount takes total_page on every page-1 load, so refreshes pick up the
            // current count.
            this.fragment.visibleCount = jsonModel.res.total_page;
            this.fragment.viewState = 2;
        }
        // Example: with total_page 3, replies for pages 2 and 3 are appended, while a page 4 reply
        // is ignored.
        if (this.fragment.page > 1 && this.fragment.page <= this.fragment.visibleCount) {
            this.fragment.adapter.addData(jsonModel.res.list);
        }
        // Page 3 of 3 turns pull loading off; page 2 of 3 keeps it on.
        if (this.fragment.page >= this.fragment.visibleCount) {
            z = false;
        }
        this.fragment.listView.setPullLoadEnable(z);
        this.fragment.finishLoading();
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(this.fragment.getActivity(), jsonModel.msg);
        // Stepping page back makes the next pull request the failed page again; page 1 is never
        // lowered to 0.
        if (this.fragment.page > 1) {
            this.fragment.page--;
        }
        this.fragment.finishLoading();
    }
}
