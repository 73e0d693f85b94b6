/*
 * Takes the picture list response, records it and the expected count on TestActivity, starts a
 * fresh bitmap cache, and queues two Volley image requests per listed item, one for the red
 * portrait and one for the blue. Each request reports back through its own listener. Both the
 * success and the error listeners end in activity.showIfComplete, which decides when the screen
 * can be shown.
 */
package com.renrolio.mm.activity.mian;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.renrolio.mm.Model.PicModel;
import com.renrolio.mm.net.EmptyResponseCallback;

import java.util.HashMap;

class ImageListCallback extends EmptyResponseCallback {
    final TestActivity activity;

    ImageListCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        handleSuccess((PicModel) result);
    }

    public void handleSuccess(PicModel res) {
        super.onSuccess(res);
        activity.picModel = res;
        // start_places arrives as a string; Integer.parseInt throws NumberFormatException if it is
        // not a plain integer.
        activity.totalCount = Integer.parseInt(res.res.start_places);
        RequestQueue mQueue = activity.queue();
        // The cache is replaced on every response, so bitmaps from an earlier list are dropped.
        activity.bitmapCache = new HashMap<String, Bitmap>();
        for (int i = 0; i <= res.res.list.size() / 2; i++) {
            PicModel.ResEntity.ListEntity item = res.res.list.get(i);
            // A missing side or a null portrait leaves the URL empty, and that request is still
            // queued with the empty URL.
            String portrait1 = "", portrait2 = "";
            if (item.blue != null)
                portrait1 = item.blue.portrait == null ? "" : item.blue.portrait;
            if (item.red != null)
                portrait2 = item.red.portrait == null ? "" : item.red.portrait;

            final String portraitUrl2 = portrait2;
            // A maximum width and height of 0 mean no downscaling. RGB_565 decodes at two bytes
            // per pixel with no alpha channel.
            ImageRequest imageRequest2 = new ImageRequest(
                    portraitUrl2,
                    new RedPortraitListener(this, portraitUrl2),
                    0, 0,
                    Bitmap.Config.RGB_565,
                    new RedPortraitErrorListener(this));

            final String portraitUrl = portrait1;
            ImageRequest imageRequest = new ImageRequest(
                    portraitUrl,
                    new BluePortraitListener(this, portraitUrl),
                    0, 0,
                    Bitmap.Config.RGB_565,
                    new BluePortraitErrorListener(this));

            // The red request is queued before the blue one.
            mQueue.add(imageRequest2);
            mQueue.add(imageRequest);
        }
    }
}
