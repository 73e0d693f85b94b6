/*
 * Shows a match board picture that is built from several part images and can be refreshed or
 * saved. fetchData sends the first picture request through AgainstPicCallback once per onCreate,
 * while the refresh button and each ReloadBracketEvent go through reloadData and BoardPicCallback.
 * Each arriving part calls onPartReady or onPartReadyAgain, which count arrivals. When the count
 * reaches totalCount, they composite model.res.list and bitmapCache into one bitmap via
 * CanversBitmap and hide the progress view. The download button posts message 1 to a
 * LogoSaveHandler, and onDestroy unregisters from EventBus, stops the Volley queue and recycles
 * the shown bitmap.
 */
package com.renrolio.mm.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renrolio.mm.Model.PicModel;
import com.renrolio.mm.R;
import com.renrolio.mm.api.ApiServiceImpl;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.ReloadBracketEvent;
import com.renrolio.mm.utils.CanversBitmap;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.view.BitmapuTIL;
import com.renrolio.mm.view.PinchImageView;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class AgainstFragment extends BaseFragment implements View.OnClickListener {
    private String matchId;
    public PicModel model;
    private PinchImageView imageView;
    private View downloadButton, refreshButton;
    /**
     * Gates fetchData so only the first call after onCreate sends a request; reloadData ignores
     * it.
     */
    private boolean needLoad = true;
    View progressView;
    /**
     * loadedCount counts parts reported through onPartReady or onPartReadyAgain, and totalCount is
     * how many are expected. The board is drawn only on the call where the two become equal, e.g.
     * with totalCount 3 the third call draws.
     */
    int loadedCount = 0, totalCount = 0;
    /**
     * The board bitmap currently shown; it is recycled before a new one replaces it and in
     * onDestroy.
     */
    Bitmap bitmap;
    /**
     * Part images keyed by string, passed whole to CanversBitmap.CreateBitmap when compositing.
     */
    Map<String, Bitmap> bitmapCache;
    /** The pictures' request queue: made on first use, stopped at destroy. */
    private RequestQueue queue;

    /**
     * Creates the queue lazily from getActivity(), so the first call needs the fragment attached
     * to an activity.
     */
    final RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(getActivity());
        }
        return queue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_against, container, false);
    }

    @Override
    public void getData() {
        fetchData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting the flag lets this instance send its one initial request from fetchData.
        needLoad = true;
    }

    @Override
    public void setClickLister() {
        downloadButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @TargetApi(11)
    @Override
    public void onViewCreated(View view) {
        imageView = (PinchImageView) view.findViewById(R.id.against_iv);
        refreshButton = view.findViewById(R.id.against_refush);
        downloadButton = view.findViewById(R.id.against_dowload);
        // The "match_id" argument is required; every picture request for this fragment uses it.
        matchId = getArguments().getString("match_id");
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The second setLayerType call wins, so the view ends up with a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        progressView = view.findViewById(R.id.against_progress);
        progressView.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so ReloadBracketEvent events reach only a fragment
        // whose view was created.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(ReloadBracketEvent m) {
        reloadData();
    }

    /**
     * Being synchronized with a flag that is cleared before the request means repeated or
     * overlapping calls send at most one request.
     */
    public synchronized void fetchData() {
        if (needLoad) {
            needLoad = false;
            ApiServiceImpl.getInstance().requestPicture(matchId, new AgainstPicCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (queue != null) {
            queue.stop();
        }
        // Recycling frees the pixel memory at once, and nulling stops later checks from touching
        // the recycled bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early when ClickUtil.isFastClick() is false, so such taps do nothing.
        if (!ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.against_refush:
                // The progress view stays visible until onPartReady or onPartReadyAgain hides it
                // after the board is drawn.
                progressView.setVisibility(View.VISIBLE);
                reloadData();
                break;
            case R.id.against_dowload:
                progressView.setVisibility(View.VISIBLE);
                // Sends message what=1 after 300 ms; the progress view is shown first, so it is
                // visible during that wait.
                handler.sendEmptyMessageDelayed(1, 300);
                break;
        }
    }

    private void reloadData() {
        // Skips the needLoad gate, so every refresh or ReloadBracketEvent sends a new request.
        ApiServiceImpl.getInstance().requestPicture(matchId, new BoardPicCallback(this));
    }

    Handler handler = new LogoSaveHandler(this);

    // Draws the board once every requested image has arrived
    final void onPartReady() {
        loadedCount++;
        if (loadedCount == totalCount) {
            // Clears the image view before recycling, so it never draws a recycled bitmap.
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageDrawable(null);
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }
            // Integer.parseInt throws NumberFormatException if start_places is not a whole number,
            // and model must already be set.
            drawable = CanversBitmap.CreateBitmap(getActivity(), model.res.list, bitmapCache, Integer.parseInt(model.res.start_places));
            // On a null drawable the view stays empty, but the progress view is still hidden.
            if (drawable != null) {
                bitmap = drawable.getBitmap();
                imageView.setImageBitmap(bitmap);
            }
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same steps as onPartReady, so any change to the draw must be made in both methods.
     */
    final void onPartReadyAgain() {
        loadedCount++;
        if (loadedCount == totalCount) {
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageDrawable(null);
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }
            drawable = CanversBitmap.CreateBitmap(getActivity(), model.res.list, bitmapCache, Integer.parseInt(model.res.start_places));
            if (drawable != null) {
                bitmap = drawable.getBitmap();
                imageView.setImageBitmap(bitmap);
            }
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Latest composite returned by CanversBitmap.CreateBitmap; its bitmap is what the image view
     * shows.
     */
    BitmapDrawable drawable;

    /**
     * Rounds the bitmap with BitmapuTIL.toRoundBitmap, then scales each axis to 54 px with
     * filtering. For example, a 108×80 input gets factors 0.5 and 0.675 and comes out 54×54. The
     * input bitmap is not recycled here.
     */
    final Bitmap scaleRoundBitmap(Bitmap bitmap) {
        Bitmap bitmap1 = BitmapuTIL.toRoundBitmap(bitmap);
        int height = bitmap1.getHeight();
        int width = bitmap1.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(54.0f / width, 54.0f / height);
        return Bitmap.createBitmap(bitmap1, 0, 0, width, height, matrix, true);
    }
}
