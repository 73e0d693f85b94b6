/*
 * On a board-picture response, resets the fragment's load state and replaces its bitmap cache. It
 * then queues two Volley image requests per visited entry, one for the red portrait and one for
 * the blue. Their listeners fill the new cache and call onPartReadyAgain on success or red-side
 * failure, so the fragment can tally finished requests against totalCount.
 */
package com.renrolio.mm.fragment;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.renrolio.mm.Model.PicModel;
import com.renrolio.mm.net.EmptyResponseCallback;

import java.util.HashMap;

class BoardPicCallback extends EmptyResponseCallback {
    final AgainstFragment fragment;

    BoardPicCallback(AgainstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object m) {
        handleBoardPics((PicModel) m);
    }

    public void handleBoardPics(PicModel model) {
        super.onSuccess(model);
        // The counter and cache are reset before any request is queued, so callbacks of this pass
        // count from zero and write into a fresh map.
        fragment.loadedCount = 0;
        fragment.model = model;
        // start_places must be numeric text, or parseInt throws NumberFormatException before any
        // request is sent.
        fragment.totalCount = Integer.parseInt(model.res.start_places);
        RequestQueue queue = fragment.queue();
        fragment.bitmapCache = new HashMap<>();
        // Visits indices 0 through size/2 inclusive: a list of 8 runs i from 0 to 4, so 5 entries
        // and 10 requests; an empty list fails on get(0).
        for (int i = 0; i <= model.res.list.size() / 2; i++) {
            String urlRed = "";
            String urlBlue = "";
            PicModel.ResEntity.ListEntity item = model.res.list.get(i);
            // A missing side or a null portrait leaves that URL empty, and the request for it is
            // still queued.
            if (item.blue != null) {
                urlBlue = item.blue.portrait == null ? "" : item.blue.portrait;
            }
            if (item.red != null) {
                urlRed = item.red.portrait == null ? "" : item.red.portrait;
            }
            Response.Listener<Bitmap> callback1 = new RedPortraitLoadListener(this, urlRed);
            // Max width and height of 0 keep Volley's decoded size unscaled, and RGB_565 stores 2
            // bytes per pixel with no alpha.
            ImageRequest imageRequest = new ImageRequest(urlRed, callback1, 0, 0,
                    Bitmap.Config.RGB_565, new RedPortraitErrorListener(this));
            Response.Listener<Bitmap> callback = new BluePortraitLoadListener(this, urlBlue);
            ImageRequest imageRequest2 = new ImageRequest(urlBlue, callback, 0, 0,
                    Bitmap.Config.RGB_565, new FetchErrorListener(this));
            queue.add(imageRequest);
            queue.add(imageRequest2);
        }
    }
}
