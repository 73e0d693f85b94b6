/*
 * Shows the first entry of an OpModel reply at the bottom of the chat fragment, with its name in
 * bottomText and its portrait in bottomImage loaded with the shared image options. Errors appear
 * as a toast of the server's msg.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.OpModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

class OpModelCallback extends EmptyResponseCallback {
    final LiaoTianFragment fragment;

    OpModelCallback(LiaoTianFragment liaoTianFragment) {
        this.fragment = liaoTianFragment;
    }

    @Override
    public void onSuccess(Object jsonModel) {
        handleOpponent((OpModel) jsonModel);
    }

    public void handleOpponent(OpModel jsonModel) {
        super.onSuccess(jsonModel);
        // Only res.get(0) is read, so further entries are ignored and res must hold at least one
        // entry.
        this.fragment.bottomText.setText(jsonModel.res.get(0).name);
        ImageLoader.getInstance().displayImage(jsonModel.res.get(0).portrait, this.fragment.bottomImage, ImagerLoaderHelper.getInstance().getOptions());
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(this.fragment.getActivity(), jsonModel.msg);
    }
}
