/*
 * Fills the notice record screen from the server reply: a count line built from res.total, and the
 * list adapter loaded with res.list. Server-side errors get only the base handling.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.GetNoticeModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class NoticeRecordCallback extends EmptyResponseCallback {
    final NoticeRecordAct activity;

    NoticeRecordCallback(NoticeRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((GetNoticeModel)result);
    }

    public void handleSuccess(GetNoticeModel data){
        super.onSuccess(data);
        activity.recordText.setText("共发布过" + data.res.total + "个比赛公告");
        activity.recordAdapter.setData(activity, data.res.list);
        // The adapter is set on the list again after its data changes, so the list rebuilds its
        // rows from the new data.
        activity.recordList.setAdapter(activity.recordAdapter);
    }

    @Override
    public void onInsideError(JsonModel data) {
        super.onInsideError(data);
    }
}
