/*
 * Click listener tied to the chat fragment whose onClick is empty, so taps on its view have no
 * effect.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final LiaoTianFragment fragment;

    EmptyClickListener(LiaoTianFragment liaoTianFragment) {
        this.fragment = liaoTianFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
