/*
 * Shows the appeal list in MonitoringFragment on success, and shows the server message as a toast
 * on a server-side error.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.AppalListModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

class AppealListCallback extends EmptyResponseCallback {
    final MonitoringFragment fragment;
    AppealListCallback(MonitoringFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(Object model) {
        this.handleList((AppalListModel) model);
    }

    public void handleList(AppalListModel model){
        super.onSuccess(model);
        fragment.adapter.setData(fragment.getActivity(), model.res);
        // The adapter is re-attached after each setData, so the list is rebuilt from the new
        // result.
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        ToastUtil.shortToast(fragment.getActivity(),model.msg);
    }
}
