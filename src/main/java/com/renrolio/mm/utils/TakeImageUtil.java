package com.renrolio.mm.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 拍照 / 相册选图, 以及图片压缩、旋转、保存
 * <p>
 * camera() answers in onActivityResult with request code 1001, the picture being written to
 * SDCARD + name; gallery() answers with 1002 and the picked picture's Uri in data.getData().
 */
public class TakeImageUtil {

    /**
     * 拍照请求码
     */
    private static final int REQUEST_CAMERA = 1001;

    /**
     * 相册请求码
     */
    private static final int REQUEST_GALLERY = 1002;

    /**
     * 图片目录 ("match" folder of external storage), ending with "/" so that a file name can be
     * appended directly.
     */
    public static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "match" + File.separator;

    /**
     * 压缩后的最大边长 (px)
     */
    private static final int MAX_SIZE = 800;

    private final Activity activity;

    public TakeImageUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拍照: the camera writes the picture to SDCARD + name.
     */
    public void camera(String name) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.shortToast(activity, "请插入SD卡");
            return;
        }
        File dir = new File(SDCARD);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDCARD + name)));
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            ToastUtil.shortToast(activity, "无法打开相机");
        }
    }

    /**
     * 相册选图
     */
    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (Exception e) {
            ToastUtil.shortToast(activity, "无法打开相册");
        }
    }

    /**
     * 按比例压缩读取图片: decodes the file down-sampled by a power of two so that neither side
     * is much above 800 px. Null for a null path or a file that cannot be decoded.
     */
    public static Bitmap compressImageFromFile(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= MAX_SIZE || options.outHeight / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 读取图片的旋转角度 (EXIF): 0, 90, 180 or 270; 0 when the file has no orientation or cannot
     * be read.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 旋转图片 clockwise by degree. A null bitmap gives null; degree 0 gives the same bitmap.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * 保存图片: writes the bitmap as a JPEG to SDCARD + name (replacing an older file of that
     * name) and returns the file.
     */
    public static File saveMyBitmap(Bitmap bitmap, String name) throws IOException {
        File dir = new File(SDCARD);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + SDCARD);
        }
        File file = new File(SDCARD + name);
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
