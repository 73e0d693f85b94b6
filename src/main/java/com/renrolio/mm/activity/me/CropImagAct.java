/*
 * Lets the user crop the picture saved as image.jpg under TakeImageUtil.SDCARD. The file is
 * decoded into a CropImageView. The done button saves the cropped bitmap as crop_image.jpg,
 * returns its path to the caller with RESULT_OK, and closes the screen.
 */
package com.renrolio.mm.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.TakeImageUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.view.CropImageView;

import java.io.IOException;

public class CropImagAct extends Activity {
	private Bitmap sourceBitmap;

	private String imageFileName = "image.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_crop_image_view);
		final CropImageView crop = (CropImageView) findViewById(R.id.crop);
		// decodeFile returns null when the file is missing or can't be decoded, so image.jpg must
		// already exist when this screen starts.
		Bitmap bitmap = BitmapFactory.decodeFile(TakeImageUtil.SDCARD+imageFileName);
		crop.setDrawable(new BitmapDrawable(bitmap), 300, 300);
		// 确定: 裁好的图存成文件, 路径以 extra "crop_image" 返回
		findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A box moved off the picture crops nothing; the screen stays for another try.
				Bitmap cropped = crop.getCropImage();
				if (cropped == null) {
					return;
				}
				try {
					setResult(RESULT_OK, new Intent().putExtra("crop_image",
							TakeImageUtil.saveMyBitmap(cropped, "crop_" + imageFileName).getPath()));
				} catch (IOException e) {
					ToastUtil.shortToast(CropImagAct.this, "保存图片失败");
				}
				finish();
			}
		});
	}
}
