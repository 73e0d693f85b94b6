package com.renrolio.mm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Description: 页面跳转工具类
 * <p>
 * The started screens read what these methods put into the Intent: the flag argument under
 * "flag", the phone argument under "phone" and the name argument under "name" (read with
 * getIntent().getStringExtra), and the Bundle's own keys through getIntent().getExtras().
 * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires there.
 */
public class ActivityTools {

    /**
     * 跳转页面
     */
    public static void goNextActivity(Context context, Class<?> cls) {
        goNextActivity(context, cls, null);
    }

    /**
     * 跳转页面并携带参数; a null bundle adds no extras.
     */
    public static void goNextActivity(Context context, Class<?> cls, Bundle bundle) {
        start(context, newIntent(context, cls, bundle));
    }

    /**
     * 透明页/启动页跳转: like goNextActivity, with no transition animation, so the transparent
     * launcher and the splash hand over to the next screen without a slide. The callers finish
     * themselves.
     */
    public static void goNextActivityT(Context context, Class<?> cls) {
        goNextActivityT(context, cls, null);
    }

    /**
     * 透明页/启动页跳转并携带参数
     */
    public static void goNextActivityT(Context context, Class<?> cls, Bundle bundle) {
        start(context, newIntent(context, cls, bundle));
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * 跳转页面并携带 flag (extra "flag")
     */
    public static void goNextActivityWithFlag(Context context, Class<?> cls, String flag) {
        goNextActivityWithFlag(context, cls, flag, null);
    }

    /**
     * 跳转页面并携带 flag 和参数. The bundle is added first, so the flag given here wins over a
     * "flag" key already in the bundle.
     */
    public static void goNextActivityWithFlag(Context context, Class<?> cls, String flag, Bundle bundle) {
        Intent intent = newIntent(context, cls, bundle);
        intent.putExtra("flag", flag);
        start(context, intent);
    }

    /**
     * 跳转页面并携带 flag (extra "flag") 和 phone (extra "phone"). Besides phone numbers, callers
     * pass ids (uid, battle_id, gaming_id) or a score in "phone".
     */
    public static void goNextActivityWithFlagAndPhone(Context context, Class<?> cls, String flag, String phone) {
        Intent intent = newIntent(context, cls, null);
        intent.putExtra("flag", flag);
        intent.putExtra("phone", phone);
        start(context, intent);
    }

    /**
     * 跳转页面并携带 flag, phone 和 name (extra "name"; SubmitResultActivity reads the game id
     * from it).
     */
    public static void goNextActivityWithFlagAndPhone(Context context, Class<?> cls, String flag, String phone, String name) {
        Intent intent = newIntent(context, cls, null);
        intent.putExtra("flag", flag);
        intent.putExtra("phone", phone);
        intent.putExtra("name", name);
        start(context, intent);
    }

    /**
     * 推送点击跳转: opens the screen from a push notification in a task of its own, clearing any
     * screens above an existing instance of it.
     */
    public static void goNextActivityJpush(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = newIntent(context, cls, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context, intent);
    }

    private static Intent newIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
