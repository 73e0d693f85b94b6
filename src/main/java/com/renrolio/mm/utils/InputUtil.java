package com.renrolio.mm.utils;

import android.widget.EditText;

import com.app.prefs.AppUtil;

/**
 * Description: 软键盘工具类
 */
public class InputUtil {

    /**
     * 延迟弹出软键盘, 等界面绘制完成
     */
    private static final long SHOW_DELAY = 300;

    /**
     * 输入框获取焦点并弹出软键盘. Screens call this while they are being created, before the
     * window can take the keyboard, so the keyboard is asked for a little later.
     */
    public static void showInput(final EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftInput(editText.getContext(), editText);
            }
        }, SHOW_DELAY);
    }
}
