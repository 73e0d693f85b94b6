/*
 * Requests a picture list through ApiServiceImpl, with an ImageListCallback that holds this
 * activity, and combines the loaded bitmaps into one image shown in a PinchImageView.
 * showIfComplete counts finished loads. At the last one it builds the image from picModel's list,
 * bitmapCache and totalCount, so those must be set before that final call. A Volley queue is
 * created lazily through queue() and stopped when the activity is destroyed. roundBitmap makes a
 * bitmap round through BitmapuTIL.
 */
package com.renrolio.mm.activity.mian;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renrolio.mm.Model.PicModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.BrowsableEvent;
import com.renrolio.mm.api.ApiServiceImpl;
import com.renrolio.mm.utils.CanversBitmap;
import com.renrolio.mm.view.BitmapuTIL;
import com.renrolio.mm.view.PinchImageView;

import java.util.Map;

public class TestActivity extends BaseActivity implements View.OnClickListener  {

    PinchImageView imageView;
    TextView button;

    /**
     * showIfComplete reads the list of pictures to draw from here, so this field must hold the
     * response before the last load finishes.
     */
    public PicModel picModel;



    /**
     * Holds the loaded bitmaps passed to CanversBitmap.CreateBitmap; this class never fills it
     * itself.
     */
    Map<String,Bitmap> bitmapCache;
    /** The pictures' request queue: made on first use, stopped at destroy. */
    private RequestQueue queue;

    final RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }

    @Override
    protected void onDestroy() {
        // The queue is null when no picture request ever asked for it, and then there is nothing
        // to stop.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    BitmapDrawable drawable;

    private void loadData(){
        // A fixed id string is sent with the picture request, and the callback receives this
        // activity.
        ApiServiceImpl.getInstance().requestPicture("2703",new ImageListCallback(this));

    }

    int loadedCount =0;
    int totalCount = 0;
    final  Bitmap roundBitmap(Bitmap bitmap){
        return  BitmapuTIL.toRoundBitmap(bitmap);
    }

    /**
     * Each finished load must call this once. The image is shown when loadedCount reaches
     * totalCount: with totalCount 8, the eighth call draws the bracket and shows it. If totalCount
     * is 0, the count passes it on the first call and nothing is shown.
     */
    final  void showIfComplete(){
        loadedCount++;
        if(loadedCount==totalCount) {
            // The combined image is built once, when the count matches, from all the pictures
            // together.
            drawable = CanversBitmap.CreateBitmap(this, picModel.res.list, bitmapCache, totalCount);
            imageView.setImageBitmap(drawable.getBitmap());
        }
    }


    public void onEventMainThread(BrowsableEvent event) {

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main1,getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        imageView = (PinchImageView) findViewById(R.id.iv);
        button = (TextView) findViewById(R.id.bt);

        button.setOnClickListener(this);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

        // Picture loading starts as part of getData.
        loadData();
    }

    @Override
    protected void setTitleInfo() {

    }

}
