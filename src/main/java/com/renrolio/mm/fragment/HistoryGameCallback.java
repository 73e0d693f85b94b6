/*
 * Applies one page of match history to HistoryGameFragment. It uses the same paging rules as the
 * current-games callback but stores total_page in the field named position. Unlike that callback,
 * every page 1 reply sets the adapter on the list view again.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.MatchHistoryModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class HistoryGameCallback extends EmptyResponseCallback {
    final HistoryGameFragment fragment;

    HistoryGameCallback(HistoryGameFragment historyGameFragment) {
        this.fragment = historyGameFragment;
    }

    @Override
    public void onSuccess(Object jsonModel) {
        handleHistoryGames((MatchHistoryModel) jsonModel);
    }

    public void handleHistoryGames(MatchHistoryModel jsonModel) {
        boolean z = true;
        super.onSuccess(jsonModel);
        if (this.fragment.page == 1) {
            this.fragment.adapter.setData(this.fragment.getActivity(), jsonModel.res.list);
            this.fragment.listView.setAdapter(this.fragment.adapter);
            this.fragment.position = jsonModel.res.total_page;
        }
        // Example: with total_page 2, a page 2 reply is appended, and the next check then turns
        // pull loading off.
        if (this.fragment.page > 1 && this.fragment.page <= this.fragment.position) {
            this.fragment.adapter.addData(jsonModel.res.list);
        }
        if (this.fragment.page >= this.fragment.position) {
            z = false;
        }
        this.fragment.listView.setPullLoadEnable(z);
        this.fragment.finishLoading();
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(this.fragment.getActivity(), jsonModel.msg);
        // A failed later page steps page back so the same page is requested again; a failed page 1
        // keeps page at 1.
        if (this.fragment.page > 1) {
            this.fragment.page--;
        }
        this.fragment.finishLoading();
    }
}
