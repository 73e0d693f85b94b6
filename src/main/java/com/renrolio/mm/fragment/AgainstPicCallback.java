/*
 * Handles the picture-list response for AgainstFragment. It resets the fragment's load counter and
 * bitmap cache, stores the model and the expected total, then queues two Volley image requests for
 * each visited entry, one per side's portrait. The load and error listeners receive this callback,
 * so they reach the fragment's shared state through it.
 */
package com.renrolio.mm.fragment;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.renrolio.mm.Model.PicModel;
import com.renrolio.mm.net.EmptyResponseCallback;

import java.util.HashMap;

class AgainstPicCallback extends EmptyResponseCallback {
    final AgainstFragment fragment;
    AgainstPicCallback(AgainstFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(Object model) {
        this.handlePics((PicModel) model);
    }

    public void handlePics(PicModel model){
        super.onSuccess(model);
        fragment.loadedCount = 0;
        fragment.model = model;
        // start_places must be an integer string, or parseInt throws NumberFormatException before
        // any request is queued.
        fragment.totalCount = Integer.parseInt(model.res.start_places);
        RequestQueue queue = fragment.queue();
        // A new map for each response, so loading for this list starts from an empty cache.
        fragment.bitmapCache = new HashMap<>();
        //每次循环中加载两个头像(红方跟蓝方)
        for (int count = 0;count <= model.res.list.size()/2;count ++){
            // The loop visits indices 0 through size/2 inclusive: a list of 4 entries loads
            // entries 0, 1 and 2, which is six requests.
            PicModel.ResEntity.ListEntity bean = model.res.list.get(count);
            String result1 , result2;
            // A missing side or a null portrait becomes an empty URL, so each visited entry still
            // queues both requests.
            if(bean.blue!= null){
                result1 = bean.blue.portrait == null ? "" : bean.blue.portrait;
            }else {
                result1 = "";
            }
            if(bean.red != null){
                result2 = bean.red.portrait == null ? "" : bean.red.portrait;
            }else{
                result2 = "";
            }
            //加载红方跟蓝方头像，通过Volley类
            ImageRequest request1 = new ImageRequest(
                    result2,
                    new PortraitLoadListener(this,result2),
                    0, 0,
                    Bitmap.Config.RGB_565,
                    new PortraitErrorListener(this));
            // Max width and height of 0 make Volley decode at full size; RGB_565 uses 2 bytes per
            // pixel.
            ImageRequest request2 = new ImageRequest(
                    result1,
                    new BannerLoadListener(this, result1),
                    0, 0,
                    Bitmap.Config.RGB_565,
                    new BannerErrorListener(this));

            queue.add(request1);
            queue.add(request2);
        }
    }
}
