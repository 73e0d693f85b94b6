/*
 * Splash screen that shows a background image decoded at 16 bits per pixel. Three seconds later it
 * sends message 1 to a SplashHandler that holds this activity. onDestroy removes that message if
 * it is still pending. The resume and pause callbacks report to JPush and Umeng analytics.
 */
package com.renrolio.mm.activity.mian;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.renrolio.mm.R;

import java.io.IOException;
import java.io.InputStream;

public class WelcomeActivity extends Activity {
    Handler handler = new SplashHandler(this);
    Bitmap background ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ImageView imageView = (ImageView) findViewById(R.id.iv_welcome);
        /**
         * 加载背景图片
         */
        background = decodeBitmap(this, R.drawable.iv_welcome);
        imageView.setImageBitmap(background);

        // The delay is 3000 ms, and the what value 1 must match the one removed in onDestroy.
        handler.sendEmptyMessageDelayed(1, 3000);

    }

    public static Bitmap decodeBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha channel. A
        // 1080x1920 image therefore needs about 4.1 MB instead of 8.3 MB.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // Returns null if the resource can't be decoded. The finally block closes the stream
            // either way and ignores any error on close.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message keeps the splash handler from firing after the activity is
        // gone.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cn.jpush.android.api.JPushInterface.onResume(this);
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cn.jpush.android.api.JPushInterface.onPause(this);
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
