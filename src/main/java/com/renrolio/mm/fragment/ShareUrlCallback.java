/*
 * Stores the share link reply on ReleaseFragment.shareInfo, where ShareDialogClickListener reads
 * it when sharing. Errors toast the server message and leave shareInfo unchanged.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.GetShareUrlModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class ShareUrlCallback extends EmptyResponseCallback {
    final ReleaseFragment fragment;

    ShareUrlCallback(ReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object m) {
        handleShareUrl((GetShareUrlModel) m);
    }

    public void handleShareUrl(GetShareUrlModel url) {
        super.onSuccess(url);
        fragment.shareInfo = url;
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        ToastUtil.shortToast(fragment.getActivity(), model.msg);
    }
}
