/*
 * Routes an incoming link or a plain launch. For a VIEW intent, the whole URI is URL-decoded and
 * parsed again, and its "argc" query value is read. If the "isact" preference is true, the value
 * is posted on the bus as an EventString; otherwise WelcomActivity starts with the value under
 * "info". Any other action starts WelcomActivity without extras. The activity finishes after
 * routing and forwards resume and pause to the JPush SDK.
 */
package com.renrolio.mm.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventString;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TransparentActivity extends BaseActivity{
    @Override
    protected View onCreateView(LayoutInflater mInflater, Bundle savedInstanceState) {
        return mInflater.inflate(R.layout.activity_transpaer,getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        getBrowsableData();
    }
    public void getBrowsableData(){

        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                try {
                    // The full string is decoded before parsing so that an encoded query becomes
                    // readable: "...%3Fargc%3Dab" turns into "...?argc=ab", and getQueryParameter
                    // then returns "ab". Decoding also turns '+' into a space. argc is null when
                    // the parameter is absent.
                    String src = URLDecoder.decode(uri.toString(), "UTF-8");
                    Uri parse = Uri.parse(src);
                    String argc = parse.getQueryParameter("argc");
                    boolean isact = SharedPreferencesUtils.getBoolean(this, "isact", false);
                    //如果以前激活过
                    if (isact) {
                        bus.post(new EventString(argc));
                    }else{
                        Bundle b=new Bundle();
                        b.putString("info",argc);
                        // WelcomActivity copies its extras when it moves on to MatchActivity, so
                        // "info" travels on.
                        ActivityTools.goNextActivityT(this, WelcomActivity.class,b);
                    }
                    finish();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    // URLDecoder throws this for malformed escapes such as "%zz"; here it is only
                    // printed.
                    e.printStackTrace();
                }
            }
        }else{

            ActivityTools.goNextActivityT(this, WelcomActivity.class);
            finish();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
    @Override
    protected void setTitleInfo() {


    }

}
