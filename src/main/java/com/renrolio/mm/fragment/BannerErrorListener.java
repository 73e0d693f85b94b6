/*
 * Handles a failed banner image request by still calling the fragment's onPartReady, so a failed
 * load counts as a finished part.
 */
package com.renrolio.mm.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BannerErrorListener implements Response.ErrorListener {
    final AgainstPicCallback parent;

    BannerErrorListener(AgainstPicCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.fragment.onPartReady();
    }
}
