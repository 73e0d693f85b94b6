/*
 * Splash screen with the title bar hidden that moves on to MatchActivity after a fixed 3-second
 * delay, passing along a copy of its extras when it has any. While it waits, it fetches match
 * create times, stored as "ctime" when non-empty. When "isfirsts" is true or unset, it also clears
 * both ImageLoader caches and stores the referral-url reply as "reurl". Navigation depends only on
 * the timer, not on these requests finishing.
 */
package com.renrolio.mm.activity.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renrolio.mm.Model.GetReurlModel;
import com.renrolio.mm.Model.TimeModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WelcomActivity extends BaseActivity {

    private ImageView iv;
    private Bitmap bitmap;

    @Override
    protected View onCreateView(LayoutInflater mInflater, Bundle savedInstanceState) {
        return mInflater.inflate(R.layout.activity_welcom,getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        iv= (ImageView) findViewById(R.id.welcom_iv);
        setTitlebarHide(true);


    }

    @Override
    protected void setListener() {

    }

    /**
     * The Handler is bound to the looper of the thread that builds the activity. Message 2 is the
     * delayed move to MatchActivity.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==2){
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null){
                        // The extras are copied into a new Bundle so values such as "info" from
                        // TransparentActivity reach MatchActivity.
                        Bundle bundle_another = new Bundle(bundle);
                        ActivityTools.goNextActivityT(WelcomActivity.this, MatchActivity.class, bundle_another);
                    }else{
                        ActivityTools.goNextActivityT(WelcomActivity.this, MatchActivity.class);
                    }

                    finish();
                }

        }
    };

    @Override
    protected void getData() {
        // Sends message 2 after 3000 ms, starting the countdown before the network requests below
        // are made.
        handler.sendEmptyMessageDelayed(2,3000);
        api.getMatchCreateTime(new SimpleJoyResponce<TimeModel>(){
            @Override
            public void onSuccess(TimeModel response) {
                super.onSuccess(response);
                // The null and empty checks keep an earlier stored "ctime" from being overwritten
                // with nothing.
                if (response!=null&&response.res!=null&&response.res.size()>0){
                    SharedPreferencesUtils.saveObject(WelcomActivity.this,"ctime",response.res);
                }

            }
        });


        // Defaults to true when the key has never been saved.
        boolean isfirsts = SharedPreferencesUtils.getBoolean(this, "isfirsts", true);
        if (isfirsts){
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();

            api.getReferUrl(new SimpleJoyResponce<GetReurlModel>(){
                @Override
                public void onSuccess(GetReurlModel response) {
                    super.onSuccess(response);
                    SharedPreferencesUtils.saveObject(WelcomActivity.this,"reurl",response.res);

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // Removing the pending message means a splash closed early does not start MatchActivity
        // later.
        handler.removeMessages(2);
        super.onDestroy();
    }

    @Override
    protected void setTitleInfo() {

    }
}
