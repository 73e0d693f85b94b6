/*
 * Handles the reply to the side choice submitted from AppealFragment. On success it posts
 * AppealUpdatedEvent(true) on the default EventBus, then shows a confirmation dialog whose button
 * finishes the host activity through FinishActivityListener. On an inside error it toasts the
 * server's msg.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.event.AppealUpdatedEvent;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

class AppealSubmitCallback extends EmptyResponseCallback {
    final AppealSubmitListener parent;

    AppealSubmitCallback(AppealSubmitListener appealSubmitListener) {
        this.parent = appealSubmitListener;
    }

    @Override
    public void onSuccess(Object jsonModel) {
        handleSubmitResult((SmileModel) jsonModel);
    }

    public void handleSubmitResult(SmileModel jsonModel) {
        super.onSuccess(jsonModel);
        // The event is posted before the dialog appears, so subscribers are notified whether or
        // not the user taps the button.
        EventBus.getDefault().post(new AppealUpdatedEvent(true));
        DialogUtil.showRegeistDialog(this.parent.fragment1.getActivity(), "比赛处理完成", "比赛已向前推进", true, new FinishActivityListener(this), true, "确定", R.drawable.iv_yes_vio, R.color.color_violet, R.color.black1, R.color.color_violet);
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(this.parent.fragment1.getActivity(), jsonModel.msg);
    }
}
