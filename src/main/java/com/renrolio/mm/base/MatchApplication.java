/*
 * Starts app-wide services once per process. It stores the application Context in a static field
 * for code that has no Context of its own, sets up the image loader with default settings, and
 * starts the RongIM and JPush SDKs. It then registers UrlDispatcher and sends an explicit
 * broadcast to YylBroadcastReceiver.
 */
package com.renrolio.mm.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belveto.YylBroadcastReceiver;
import com.renrolio.mm.utils.UrlDispatcher;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口: 保存全局 Context, 初始化图片加载、聊天、推送和应用链(链接分发, 启动其服务)
 */
public class MatchApplication extends Application {

    public static Context sContext;

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept, not the Application itself; sContext stays null until
        // this line has run.
        sContext = getApplicationContext();
        // ImageLoader has to be initialised before any displayImage call, such as those made by
        // the pager adapters.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        RongIM.init(this);
        JPushInterface.init(this);
        UrlDispatcher.register(this);
        sendBroadcast(new Intent(this, YylBroadcastReceiver.class));
    }
}
