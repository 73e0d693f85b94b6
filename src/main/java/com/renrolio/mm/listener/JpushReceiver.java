/*
 * Acts only on opened JPush notifications and passes their extras text on. The stored isact flag
 * decides between posting an event and starting an activity.
 */
package com.renrolio.mm.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrolio.mm.Model.EventJpush;
import com.renrolio.mm.activity.main.MatchActivity;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.SharedPreferencesUtils;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

/**
 * 推送通知点击: JPush 的通知被打开时, 把通知的 extras JSON 交给首页 (MatchActivity).
 * 首页在运行时 ("isact") 发 EventJpush, 否则带 flag "jpush" 和 phone (JSON) 启动首页.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored before the extras are read.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) return;
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // isact defaults to false, so when it was never stored the receiver starts MatchActivity
        // instead of posting an event.
        if (SharedPreferencesUtils.getBoolean(context, "isact", false)) {
            EventBus.getDefault().post(new EventJpush(extras));
        } else {
            ActivityTools.goNextActivityWithFlagAndPhone(context, MatchActivity.class, "jpush", extras);
        }
    }
}
