/*
 * Clears the image cache one file per message and shows progress on ClearCacheAct. Each pass
 * deletes the deepest first entry under the activity's imageCacheDir. It then measures what
 * remains in the "match" folder and in the ImageLoader disk cache, and updates the progress bar
 * and the freed-size label. It posts to the activity's sizeHandler again after 200 ms until the
 * image cache measures zero, then toasts completion and asks for a media scan of the "match"
 * folder.
 */
package com.renrolio.mm.activity.me;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrolio.mm.utils.DirectoryUtil;
import com.renrolio.mm.utils.ScannerUtils;
import com.renrolio.mm.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ImageCacheHandler extends Handler {
    final ClearCacheAct activity;

    ImageCacheHandler(ClearCacheAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 每次删除一个文件，然后刷新进度，直到图片缓存清空
        File[] files = activity.imageCacheDir.listFiles();
        if (activity.imageCacheDir != null && activity.imageCacheDir.exists() && activity.imageCacheDir.isDirectory()) {
            if (files.length > 0) {
                MatchCacheHandler.deleteFirstLeaf(files[0]);
            }
            double matchSize = DirectoryUtil.getDirSize(new File(Environment.getExternalStorageDirectory(), "match"));
            double imagerSize = DirectoryUtil.getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory());
            // Percent freed, taken from the total measured when clearing began. For example, with
            // cacheSize 10 and 2.5 still left, (int)(100 - 2.5 / 10 * 100) gives 75.
            int itemp = (int) (100 - (matchSize + imagerSize) / activity.cacheSize * 100);
            activity.progressView.setProgress(itemp);
            activity.showCacheSize(activity.cacheSize - matchSize - imagerSize);
            Log.e("2", "match1" + matchSize + "-image" + imagerSize + "allsize" + activity.cacheSize);
            // The loop continues while any image cache size remains, and each repeat is spaced 200
            // ms apart.
            if (imagerSize != 0) {
                activity.sizeHandler.sendEmptyMessageDelayed(1, 200);
            } else {
                ToastUtil.shortToast(activity, "清理完成");
                ScannerUtils.ScannerByReceiver(activity, new File(Environment.getExternalStorageDirectory(), "match").getAbsolutePath());
            }
        }
    }

}
