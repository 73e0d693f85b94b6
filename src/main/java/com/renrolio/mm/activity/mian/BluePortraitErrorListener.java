/*
 * Volley error callback for a blue-side portrait request. A failure stores no bitmap and only asks
 * the owning activity to re-check completion.
 */
package com.renrolio.mm.activity.mian;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BluePortraitErrorListener implements Response.ErrorListener {
    final ImageListCallback owner;

    BluePortraitErrorListener(ImageListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.activity.showIfComplete();
    }
}
