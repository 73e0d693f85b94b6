/*
 * Volley success callback for one red-side portrait. It rounds the bitmap through the activity,
 * caches it under its URL, then re-checks whether every portrait has arrived.
 */
package com.renrolio.mm.activity.mian;

import android.graphics.Bitmap;

import com.android.volley.Response;

class RedPortraitListener implements Response.Listener {
    final ImageListCallback owner;
    final String url;

    RedPortraitListener(ImageListCallback owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onResponse(Object response) {
        handleBitmap((Bitmap) response);
    }

    public void handleBitmap(Bitmap bitmap) {
        // Keyed by URL, so a red portrait that shares a URL with another portrait overwrites that
        // entry.
        owner.activity.bitmapCache.put(url, owner.activity.roundBitmap(bitmap));
        owner.activity.showIfComplete();
    }
}
