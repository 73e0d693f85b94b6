package com.renrolio.mm.listener;

/**
 * 倒计时的回调（签到、ban/pick对话框），和ResultListener相同：剩5秒时five，结束时finsh。
 */
public interface CountDownListener extends ResultListener {
}
