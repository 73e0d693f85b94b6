package com.renrolio.mm.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.prefs.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 头像选图 (拍照 / 相册) 与保存
 * <p>
 * startAlbum answers in onActivityResult with request code 1 and the picture's Uri in
 * data.getData(); startCapture answers with 2, the picture being written to
 * external storage + "/clip_temp.jpg".
 */
public class PickPhoneUtil {

    /**
     * 拍照图片文件名
     */
    private static final String CAPTURE_NAME = "clip_temp.jpg";

    /**
     * 拍照: the camera writes to external storage + "/clip_temp.jpg"; request code 2.
     */
    public static void startCapture(Activity activity) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.shortToast(activity, "请插入SD卡");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), CAPTURE_NAME)));
        try {
            activity.startActivityForResult(intent, AppUtil.RESULT_SELPICTURE_FROM_CAMERA);
        } catch (Exception e) {
            ToastUtil.shortToast(activity, "无法打开相机");
        }
    }

    /**
     * 相册选图; request code 1.
     */
    public static void startAlbum(Activity activity) {
        AppUtil.selPictureFromAlbum(activity);
    }

    /**
     * 由 Uri 得到图片文件路径: a file: Uri gives its path, a content: Uri the media library's
     * "_data" column. Null when the path cannot be found.
     */
    public static String getFilePath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) && context != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 保存图片: writes the bitmap as a JPEG to external storage + "/" + name (replacing an older
     * file of that name) and returns the file.
     */
    public static File saveMyBitmap(Bitmap bitmap, String name) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file;
    }
}
