/*
 * Handles the createMatch reply. It posts MatchCreatedEvent on the default EventBus, closes the
 * loading dialog left open by CreateGroupCallback, and calls fetchByType with the new match_id. It
 * then opens the publish dialog, whose buttons go to ShareDialogClickListener with the same model.
 * Errors close the dialog and toast the server's message.
 */
package com.renrolio.mm.fragment;

import com.renrolio.mm.Model.CreateModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.event.MatchCreatedEvent;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

class CreateMatchCallback extends EmptyResponseCallback {
    final CreateGroupCallback parent;

    CreateMatchCallback(CreateGroupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object m) {
        handleCreateSuccess((CreateModel) m);
    }

    public void handleCreateSuccess(CreateModel model) {
        super.onSuccess(model);
        EventBus.getDefault().post(new MatchCreatedEvent(""));
        DialogUtil.dismissLoadDialog();
        // The share link of the new match is requested before the dialog opens.
        parent.fragment.fetchByType(model.res.match_id);
        // The dialog width is 84% of the screen width: a 1080 px screen gives (int) 907.2 = 907
        // px.
        DialogUtil.showFabu(parent.fragment.getActivity(), new ShareDialogClickListener
                (this, model), (int) (parent.fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.84));
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        DialogUtil.dismissLoadDialog();
        ToastUtil.shortToast(parent.fragment.getActivity(), model.msg);
    }
}
