/*
 * Click listener tied to the chat fragment whose onClick is empty, so clicks routed to it change
 * nothing.
 */
package com.renrolio.mm.fragment;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
    final LiaoTianFragment fragment;

    PlaceholderClickListener(LiaoTianFragment liaoTianFragment) {
        this.fragment = liaoTianFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
