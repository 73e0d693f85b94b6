/*
 * Shows the server's message as a toast for both outcomes of a MatchBaseSetFragment request.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class SmileResultCallback extends EmptyResponseCallback {
    final MatchBaseSetFragment fragment;

    SmileResultCallback(MatchBaseSetFragment matchBaseSetFragment) {
        this.fragment = matchBaseSetFragment;
    }

    @Override public void onSuccess(Object model) {
        this.handleResult((SmileModel) model);
    }

    public void handleResult(SmileModel model){
        super.onSuccess(model);
        ToastUtil.shortToast(fragment.getActivity(), model.msg);
    }

    @Override public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        ToastUtil.shortToast(fragment.getActivity(), model.msg);
    }
}
