package com.renrolio.mm.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口: 保存全局 Context, 初始化图片加载、聊天和推送
 */
public class MatchApplication extends Application {

    public static Context sContext;

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        RongIM.init(this);
        JPushInterface.init(this);
    }
}
