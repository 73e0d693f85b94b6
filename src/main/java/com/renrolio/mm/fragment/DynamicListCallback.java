/*
 * Shows the activity feed in AllDynamictFragment. A successful DongTaiListModel reply replaces the
 * adapter data with res and attaches the adapter to the list view. An inside error toasts the
 * server's msg and leaves the list as it was.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.DongTaiListModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class DynamicListCallback extends EmptyResponseCallback {
    final AllDynamictFragment fragment;

    DynamicListCallback(AllDynamictFragment allDynamictFragment) {
        this.fragment = allDynamictFragment;
    }

    @Override
    public void onSuccess(Object jsonModel) {
        showDynamicList((DongTaiListModel) jsonModel);
    }

    public void showDynamicList(DongTaiListModel jsonModel) {
        super.onSuccess(jsonModel);
        this.fragment.adapter.setData(this.fragment.getActivity(), jsonModel.res);
        // The adapter is set again on every reply, not only the first one.
        this.fragment.listView.setAdapter(this.fragment.adapter);
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(this.fragment.getActivity(), jsonModel.msg);
    }
}
