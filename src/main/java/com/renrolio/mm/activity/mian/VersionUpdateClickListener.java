package com.renrolio.mm.activity.mian;

import android.view.View;

import com.renrolio.mm.Model.VersionModel;

/**
 * Keeps the version model so the click acts on the response that raised the prompt.
 */
class VersionUpdateClickListener implements View.OnClickListener {
    final MacthActivity activity;
    final VersionModel model;

    VersionUpdateClickListener(MacthActivity activity, VersionModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.openMarketOrUpdate(model);
    }
}
