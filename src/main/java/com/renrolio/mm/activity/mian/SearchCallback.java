/*
 * Opens SerchActivity, passing the clicked view's tag text as the "info" extra.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.View;

import com.renrolio.mm.utils.ActivityTools;

class SearchCallback implements View.OnClickListener {
    final MacthActivity activity;

    SearchCallback(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // The clicked view must carry a tag; a null tag makes toString throw.
        b.putString("info", v.getTag().toString());
        ActivityTools.goNextActivity(activity, SerchActivity.class, b);
    }
}
