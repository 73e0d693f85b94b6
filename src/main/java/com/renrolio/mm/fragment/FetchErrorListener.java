package com.renrolio.mm.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FetchErrorListener implements Response.ErrorListener {
    final BoardPicCallback callback;

    FetchErrorListener(BoardPicCallback boardPicCallback) {
        this.callback = boardPicCallback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Failed fetches still reach onPartReadyAgain; the error itself is neither shown nor retried
        // here.
        this.callback.fragment.onPartReadyAgain();
    }
}
