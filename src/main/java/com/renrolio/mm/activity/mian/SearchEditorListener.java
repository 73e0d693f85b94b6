package com.renrolio.mm.activity.mian;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renrolio.mm.event.SearchKeywordEvent;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final SerchActivity activity;

    SearchEditorListener(SerchActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true to consume the action, so the editor skips its default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 按下发送键或回车键时发出搜索事件
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // IME actions arrive with a null event, hence the null check. An Enter key event
            // triggers a search on key-down only; the matching key-up is still consumed.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.bus.post(new SearchKeywordEvent(activity.searchEdit.getText().toString().trim()));
            }
            return true;
        }
        return false;
    }
}
