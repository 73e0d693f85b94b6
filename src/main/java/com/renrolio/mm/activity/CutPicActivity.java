/*
 * Loads an image from the file path in the intent extra "bitmap" into an ImageCut view; pressing
 * done stores the clipped result in the static bitmap and shows it.
 */
package com.renrolio.mm.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.utils.ImageCut;

public class CutPicActivity extends Activity implements View.OnClickListener{
	
	public static Bitmap bitmap;      //传值裁剪好的图像用的
	private ImageCut imageCut;        //图片裁剪View
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_pic);
		imageCut=(ImageCut) findViewById(R.id.cut_pic_view);
		// Requires extras holding a "bitmap" path; the local bitmap below shadows the static
		// field, leaving it untouched here.
		String sbitmap=getIntent().getExtras().getString("bitmap");
		Bitmap bitmap= BitmapFactory.decodeFile(sbitmap);
		imageCut.setImageBitmap(bitmap);
		findViewById(R.id.btn_done).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_done:
				bitmap=imageCut.onClip();
				imageCut.setImageBitmap(bitmap);//显示裁剪后的图片
				break;
			default:
				break;
		}
	}
}
