package com.renrolio.mm.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Description: 保存图片到相册, 并通知系统媒体库扫描
 * <p>
 * Pictures go to the "match" folder of external storage, the folder that the cache screens
 * measure and clear.
 */
public class ScannerUtils {

    private static final String TAG = "ScannerUtils";

    /**
     * 通知媒体库的方式: RECEIVER sends the scan broadcast, MEDIA uses MediaScannerConnection.
     */
    public enum ScannerType {
        RECEIVER, MEDIA
    }

    /**
     * 图片保存目录
     */
    private static File getSaveDir() {
        return new File(Environment.getExternalStorageDirectory(), "match");
    }

    /**
     * 保存图片到相册: writes the bitmap as a JPEG named by the current time into the "match"
     * folder, has the media library scan it and tells the user the outcome with a toast.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, ScannerType type) {
        if (context == null) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            ToastUtil.shortToast(context, "图片保存失败");
            return;
        }
        File dir = getSaveDir();
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.shortToast(context, "图片保存失败");
            return;
        }
        File file = new File(dir, "match_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            Log.e(TAG, "saveImageToGallery failed: " + e);
            ToastUtil.shortToast(context, "图片保存失败");
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (type == ScannerType.RECEIVER) {
            ScannerByReceiver(context, file.getAbsolutePath());
        } else {
            ScannerByMedia(context, file.getAbsolutePath());
        }
        ToastUtil.shortToast(context, "图片已保存到相册");
    }

    /**
     * 通过广播通知媒体库扫描该路径 (after pictures were added or deleted there)
     */
    public static void ScannerByReceiver(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /**
     * 通过 MediaScannerConnection 扫描该文件
     */
    private static void ScannerByMedia(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
