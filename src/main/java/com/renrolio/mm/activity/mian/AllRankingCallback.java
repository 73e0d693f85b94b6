/*
 * Handles the ranking request's result for AllRankingAct. On success it hands the result's res to
 * the activity's adapter and attaches that adapter to rankingList. On an in-band error it shows
 * the reply's msg as a short toast.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.AllRankingModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class AllRankingCallback extends EmptyResponseCallback {
    final AllRankingAct activity;

    AllRankingCallback(AllRankingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model) {
        // The cast is unchecked, so a result that is not an AllRankingModel throws
        // ClassCastException here.
        handleSuccess((AllRankingModel) model);
    }

    public void handleSuccess(AllRankingModel model) {
        super.onSuccess(model);
        activity.adapter.setData(activity, model.res);
        activity.rankingList.setAdapter(activity.adapter);
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        ToastUtil.shortToast(activity, model.msg);
    }
}
