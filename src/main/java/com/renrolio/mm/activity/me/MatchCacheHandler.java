/*
 * Clears the "match" folder one file per message, then hands off to image cache clearing. Each
 * pass deletes one leaf under the activity's matchDir and re-measures both the "match" folder and
 * the ImageLoader disk cache. It moves the progress bar and the freed-size label the same way
 * ImageCacheHandler does. While the "match" folder still has size it reposts to deleteHandler
 * after 200 ms. Otherwise, or when matchDir is missing or not a directory, it starts the image
 * pass through sizeHandler.
 */
package com.renrolio.mm.activity.me;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrolio.mm.utils.DirectoryUtil;
import com.renrolio.mm.utils.ScannerUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class MatchCacheHandler extends Handler {
    final ClearCacheAct activity;

    MatchCacheHandler(ClearCacheAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 每次删除 match 目录中的一个文件，清空后转去清理图片缓存
        File[] files = activity.matchDir.listFiles();
        if (activity.matchDir != null && activity.matchDir.exists() && activity.matchDir.isDirectory()) {

            // Only one file at or under files[0] is removed per pass, so the bar advances one file at a time.
            if (files.length > 0) {
                deleteFirstLeaf(files[0]);
            }

            double matchSize = DirectoryUtil.getDirSize(new File(Environment.getExternalStorageDirectory(), "match"));
            double imagerSize = DirectoryUtil.getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory());
            // Both folders count toward progress, so the bar keeps rising across the two phases
            // instead of starting again at zero.
            int itemp = (int) (100 - (matchSize + imagerSize) / activity.cacheSize * 100);
            activity.progressView.setProgress(itemp);
            activity.showCacheSize(activity.cacheSize - matchSize - imagerSize);
            Log.e("1", "match-" + matchSize + "-image" + imagerSize + "allsize" + activity.cacheSize);
            if (matchSize != 0) {
                activity.deleteHandler.sendEmptyMessageDelayed(1, 200);
            } else {
                activity.sizeHandler.sendEmptyMessageDelayed(1, 200);
                // Once the folder is empty, a media scan of it is requested so removed files stop
                // showing up elsewhere.
                ScannerUtils.ScannerByReceiver(activity, new File(Environment.getExternalStorageDirectory(), "match").getAbsolutePath());
            }
        } else {
            activity.sizeHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

    /**
     * Walks down through the first child of each level until it reaches an entry with no children,
     * then deletes only that entry. For example, with match/a/b.jpg, one call removes b.jpg and
     * the next call removes the now-empty a. A plain file passed in is deleted directly.
     */
    static void deleteFirstLeaf(File file) {
        File[] children = file.listFiles();
        while (children != null && children.length > 0) {
            file = children[0];
            children = file.listFiles();
        }
        file.delete();
    }
}
