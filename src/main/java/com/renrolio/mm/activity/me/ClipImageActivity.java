/*
 * launch passes the image path as extra "path". onViewCreated loads a compressed bitmap from that
 * path into the source field, which saveClip later reads. Cancel and a failed load finish with no
 * result set, so the caller gets RESULT_CANCELED.
 */
package com.renrolio.mm.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.utils.PickPhoneUtil;
import com.renrolio.mm.utils.TakeImageUtil;
import com.renrolio.mm.utils.ToastUtil;

import java.io.IOException;

/**
 * 头像裁剪: 显示所选图片的正中正方形, 确定后把裁好的图存成文件,
 * 以 RESULT_OK 返回, 路径在 extra "crop_image"
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    /** 裁剪结果的边长 (px) */
    private static final int SIZE = 300;
    private ImageView clipImage;
    /**
     * Set in onViewCreated and read by saveClip when the user confirms.
     */
    private Bitmap source;

    public static void launch(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crop_image_layout, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        clipImage = (ImageView) findViewById(R.id.clipImageLayout);
        source = TakeImageUtil.compressImageFromFile(getIntent().getStringExtra("path"));
        // When loading yields null, the screen closes at once, so saveClip never works on a null
        // source.
        if (source == null) {
            ToastUtil.shortToast(this, "获取图片失败");
            finish();
            return;
        }
        clipImage.setImageBitmap(source);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void setTitleInfo() {
        setTitle("裁剪头像", R.color.white);
        TextView left = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        left.setText("取消");
        setLeft(left, this);
        TextView right = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        right.setText("确定");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClip();
            }
        });
        mNavigationBar.setRightView(right);
    }

    /** 取消 */
    @Override
    public void onClick(View v) {
        finish();
    }

    private void saveClip() {
        // 图片居中显示 (centerCrop), 裁下的也是正中的正方形
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        // Filtered scaling smooths the result, whether it shrinks or enlarges the square to the
        // fixed SIZE.
        Bitmap clipped = Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
        try {
            Intent data = new Intent();
            // The saved file's absolute path is returned rather than the bitmap, which keeps the
            // result Intent small.
            data.putExtra("crop_image", PickPhoneUtil.saveMyBitmap(clipped, "crop_image.jpg").getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        } catch (IOException e) {
            ToastUtil.shortToast(this, "保存图片失败");
        }
    }
}
