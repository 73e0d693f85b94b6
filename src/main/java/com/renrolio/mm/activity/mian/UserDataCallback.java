/*
 * Lays out MacthActivity's bottom area from the match time reply. A start_time of "0" hides the
 * time and the two secondary texts, shrinks the bottom layout to 65dp, enlarges the main text and
 * sets hasPendingData. Any other value shows all of them with a formatted time and clears the
 * flag, which DragListener reads before resizing the bottom layout.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;
import android.view.ViewGroup;

import com.renrolio.mm.Model.GetMatchTimeModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.ToastUtil;

class UserDataCallback extends EmptyResponseCallback {
    final MacthActivity activity;

    UserDataCallback(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((GetMatchTimeModel) result);
    }

    public void handleSuccess(GetMatchTimeModel data) {
        super.onSuccess(data);

        // 判断如何显示比赛时间或当前状态
        if (data.res.start_time.equals("0")) {
            activity.timeTextView.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = activity.bottomLayout.getLayoutParams();
            // While hasPendingData stays true, DragListener leaves this 65dp height alone.
            lp.height = EvmUtil.dip2px(activity, 65);
            activity.bottomLayout.setLayoutParams(lp);
            activity.nologinTextView2.setVisibility(View.GONE);
            activity.nologinTextView3.setVisibility(View.GONE);
            // setTextSize takes scaled pixels, so 20 here and 15 below are sp values.
            activity.nologinTextView1.setTextSize(20);
            activity.hasPendingData = true;

        } else {
            activity.nologinTextView1.setTextSize(15);
            activity.nologinTextView2.setVisibility(View.VISIBLE);
            activity.timeTextView.setVisibility(View.VISIBLE);
            activity.nologinTextView3.setVisibility(View.VISIBLE);
            // This branch does not reset the height. With the flag cleared, DragListener sets 75dp
            // once the panel reaches either end.
            activity.hasPendingData = false;
            activity.timeTextView.setText(DateSwitchUtil.getStringMonthAndhoure(data.res.start_time));

        }
    }

    @Override
    public void onInsideError(JsonModel data) {
        super.onInsideError(data);
        // The server's message text is shown unchanged as a short toast.
        ToastUtil.shortToast(activity, data.msg);
    }
}
