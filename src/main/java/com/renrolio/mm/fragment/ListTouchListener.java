/*
 * Listens to touches on the list without consuming them: returning false leaves scrolling and
 * clicks to the list itself.
 */
package com.renrolio.mm.fragment;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final ListViewFragment fragment;
    ListTouchListener(ListViewFragment listViewFragment) {
        this.fragment = listViewFragment;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() ==MotionEvent.ACTION_MOVE){
            //移动事件不做处理
        }
        return false;
    }
}
