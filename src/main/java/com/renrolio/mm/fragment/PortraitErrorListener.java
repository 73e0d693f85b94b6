/*
 * Handles a failed portrait image request by still calling onPartReady, so a failed load counts as
 * a finished part.
 */
package com.renrolio.mm.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PortraitErrorListener implements Response.ErrorListener {
    final AgainstPicCallback parent;

    PortraitErrorListener(AgainstPicCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.fragment.onPartReady();
    }
}
