/*
 * Merges a fresh match detail reply into the activity's existing matchDetail. Only tab and
 * button_tag are copied over, the tabs are rebuilt when the button state string changed, and
 * applyButtonTag then runs with the new tag.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.MatchdetailOneModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class MatchDetailRefreshCallback extends EmptyResponseCallback {
    final MatchDetailRefreshHandler outer;

    MatchDetailRefreshCallback(MatchDetailRefreshHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object response) {
        handleMatchDetail((MatchdetailOneModel) response);
    }

    public void handleMatchDetail(MatchdetailOneModel result) {
        super.onSuccess(result);
        // The old button_tag string must be read before the assignment below overwrites it, or the
        // comparison would always see equal values.
        String oldState = outer.activity.matchDetail.res.button_tag.button_tag;
        outer.activity.matchDetail.res.tab = result.res.tab;
        outer.activity.matchDetail.res.button_tag = result.res.button_tag;
        // setupTabs runs only when the string changed: an old value equal to the new one skips the
        // tab rebuild, while applyButtonTag still runs. A null old value would throw here.
        if (!oldState.equals(result.res.button_tag.button_tag)) {
            outer.activity.setupTabs(outer.activity.matchDetail);
        }
        outer.activity.applyButtonTag(result.res.button_tag);
    }

    @Override
    public void onInsideError(JsonModel errorResult) {
        super.onInsideError(errorResult);
        ToastUtil.shortToast(outer.activity, errorResult.msg);
    }
}
