/*
 * Puts a string on the system clipboard as a plain-text clip, then confirms with a short toast
 * through ToastUtil.
 */
package com.renrolio.mm.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * Description: 复制工具类
 */
public class CopyUtil {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void CopyText(Context context, String demo){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // The label "text" describes the clip to the user; demo is its content.
        ClipData clipData = ClipData.newPlainText("text", demo);
        clipboard.setPrimaryClip(clipData);
        ToastUtil.shortToast(context, "复制成功");
    }
}
