/*
 * Shared loader for local image files. loadImage tags the view with the path and either returns a
 * cached bitmap at once or queues a task on the pool. That task calls decode, stores the bitmap in
 * the shared LruCache and posts back to the main looper, where the view is set only if its tag
 * still equals the path.
 */
package com.renrolio.mm.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 本地图片加载：在后台线程按ImageView的大小缩小解码，放进内存缓存，再回到主线程显示。
 * LIFO时后提交的先加载（快速滑动时先显示当前屏的图）。
 */
public class LocalImageLoader {

    public enum LoadOrder {
        FIFO, LIFO
    }

    private static LocalImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LocalImageLoader(int threadCount, final LoadOrder order) {
        // Cache budget in bytes, one eighth of the heap limit. sizeOf also counts bytes, so a 256
        // MB limit allows about 32 MB of bitmaps.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable runnable) {
                // The pool's execute path calls offer when all threads are busy; in LIFO mode the
                // newest task goes to the head and is taken first.
                return order == LoadOrder.LIFO ? offerFirst(runnable) : offerLast(runnable);
            }
        };
        executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
    }

    /**
     * Only the first call's threadCount and order take effect; later arguments are ignored.
     */
    public static synchronized LocalImageLoader getInstance(int threadCount, LoadOrder order) {
        if (instance == null) {
            instance = new LocalImageLoader(threadCount, order);
        }
        return instance;
    }

    /**
     * @param path 图片的绝对路径
     */
    public void loadImage(final String path, final ImageView imageView) {
        // Tagged before the cache check, so a pending task for this view's earlier path sees a
        // mismatch and does not overwrite it.
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        // Before layout the view reports 0, so the request falls back to a third of the screen
        // width and a square.
        final int reqWidth = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels / 3;
        final int reqHeight = imageView.getHeight() > 0 ? imageView.getHeight() : reqWidth;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, reqWidth, reqHeight);
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 行被复用后ImageView可能已经换了图片
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved image still meets both requested sizes: 4000x3000
        // with 360x360 stops at 8, decoding about 500x375.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
