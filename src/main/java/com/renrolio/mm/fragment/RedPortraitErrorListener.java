/*
 * Counts a failed red-side portrait load of the board-picture pass by calling onPartReadyAgain,
 * the same call a successful load makes.
 */
package com.renrolio.mm.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RedPortraitErrorListener implements Response.ErrorListener {
    final BoardPicCallback parent;

    RedPortraitErrorListener(BoardPicCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        parent.fragment.onPartReadyAgain();
    }
}
