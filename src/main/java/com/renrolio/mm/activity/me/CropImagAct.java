package com.renrolio.mm.activity.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.TakeImageUtil;
import com.renrolio.mm.view.CropImageView;

public class CropImagAct extends Activity {
	private Bitmap sourceBitmap;

	private String imageFileName = "image.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_crop_image_view);
		CropImageView crop = (CropImageView) findViewById(R.id.crop);
		// Plain concatenation, so TakeImageUtil.SDCARD must end with a path separator. decodeFile
		// returns null when the file is missing or cannot be decoded.
		Bitmap bitmap = BitmapFactory.decodeFile(TakeImageUtil.SDCARD+imageFileName);
		crop.setDrawable(new BitmapDrawable(bitmap), 300, 300);
	}
}
