/*
 * Turns a GetBattle result into a screen launch. After the base class's success handling, it tags
 * the payload's res with act "match_dynamic" and serializes res to JSON with Gson. It then starts
 * TransparentActivity2 with that JSON under the "info" extra.
 */
package com.renrolio.mm.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.renrolio.mm.Model.GetBattle;
import com.renrolio.mm.activity.mian.TransparentActivity2;
import com.renrolio.mm.net.EmptyResponseCallback;

class MatchDynamicCallback extends EmptyResponseCallback {
    final MyMyReceivePushMessageListener listener;
    final Context context;

    MatchDynamicCallback(MyMyReceivePushMessageListener myMyReceivePushMessageListener, Context context) {
        this.listener = myMyReceivePushMessageListener;
        this.context = context;
    }

    @Override
    public void onSuccess(Object o) {
        openMatchDynamic((GetBattle) o);
    }

    public void openMatchDynamic(GetBattle getBattle) {
        //把push推送传过来的信息转换成json字符串
        super.onSuccess(getBattle);
        Gson gson = new Gson();
        // Set before serializing, so the JSON the activity reads carries this act value.
        getBattle.res.act = "match_dynamic";
        String json = gson.toJson(getBattle.res);
        Log.e("click", json);
        //把json字符串赋值给Bundle
        Bundle b = new Bundle();
        b.putString("info", json);
        //创建Intent意图
        Intent intent = new Intent(context, TransparentActivity2.class);
        //往Intent中放入b这个Bundle
        intent.putExtras(b);
        // Needed because context need not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
