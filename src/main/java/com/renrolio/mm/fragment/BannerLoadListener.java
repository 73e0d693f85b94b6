/*
 * Takes a loaded banner bitmap from Volley and caches a scaled, rounded copy in the fragment under
 * its request URL. It then calls onPartReady to count one finished part.
 */
package com.renrolio.mm.fragment;

import android.graphics.Bitmap;

import com.android.volley.Response;

class BannerLoadListener implements Response.Listener {
    final AgainstPicCallback parent;
    final String url;

    BannerLoadListener(AgainstPicCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onResponse(Object o) {
        // Volley passes the result as Object; the cast relies on this listener serving an image
        // request.
        onBitmapLoaded((Bitmap) o);
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        parent.fragment.bitmapCache.put(url, parent.fragment.scaleRoundBitmap(bitmap));
        parent.fragment.onPartReady();
    }
}
