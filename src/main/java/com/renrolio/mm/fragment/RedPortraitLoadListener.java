/*
 * Caches a scaled, rounded copy of a loaded red-side portrait under its URL, then calls
 * onPartReadyAgain, the counter of the board-picture pass.
 */
package com.renrolio.mm.fragment;

import android.graphics.Bitmap;

import com.android.volley.Response;

class RedPortraitLoadListener implements Response.Listener {
    final BoardPicCallback parent;
    final String url;

    RedPortraitLoadListener(BoardPicCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onResponse(Object o) {
        onBitmapLoaded((Bitmap) o);
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        // Keyed by URL, so a red and a blue portrait sharing one URL share one cache entry.
        parent.fragment.bitmapCache.put(url, parent.fragment.scaleRoundBitmap(bitmap));
        parent.fragment.onPartReadyAgain();
    }
}
