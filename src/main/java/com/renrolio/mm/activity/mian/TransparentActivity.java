/*
 * Entry point that routes the launching intent. For an ACTION_VIEW link it URL-decodes the link
 * and reads its "argc" query parameter. If the "isact" preference is true it posts a
 * BrowsableEvent on the bus; otherwise it starts WelcomeActivity with that value under
 * "browsable". Any other action starts WelcomeActivity with no extras. The activity closes itself
 * after routing and reports its lifecycle changes to JPush.
 */
package com.renrolio.mm.activity.mian;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.BrowsableEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TransparentActivity extends BaseActivity {


    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_transpaer, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        handleIntent();
    }

    /**
     * 处理Intent获取一些需要的参数
     */
    public void handleIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri1 = intent.getData();
            if (uri1 != null) {
                try {
                    String uri = URLDecoder.decode(uri1.toString(), "UTF-8");
                    Uri parsedUri = Uri.parse(uri);
                    // This is null when the link has no argc parameter, and that null is still
                    // passed on.
                    String id = parsedUri.getQueryParameter("argc");
                    // "isact" defaults to false, so without a stored value the link opens
                    // WelcomeActivity.
                    if(SharedPreferencesUtils.getBoolean(this,"isact",false)){
                        bus.post(new BrowsableEvent(id));
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("browsable",id);
                        ActivityTools.goNextActivityT(TransparentActivity.this, WelcomeActivity.class, bundle);
                    }
                    // Reached only when decoding and routing succeed. After a caught exception, or
                    // when the intent has no data, the activity stays open.
                    finish();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }else{
            ActivityTools.goNextActivityT(TransparentActivity.this, WelcomeActivity.class);//普通渠道
            finish();
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    public void onEventMainThread(FinishEvent evm) {

    }

    @Override
    protected void setTitleInfo() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told of each resume and pause of this activity.
        cn.jpush.android.api.JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cn.jpush.android.api.JPushInterface.onPause(this);
    }
}
