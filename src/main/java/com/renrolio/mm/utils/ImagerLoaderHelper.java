package com.renrolio.mm.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Description: Universal Image Loader 显示配置
 * <p>
 * Each getter returns the same immutable options object on every call. None sets a
 * placeholder drawable.
 */
public class ImagerLoaderHelper {

    private static ImagerLoaderHelper instance;

    private final DisplayImageOptions options;
    private final DisplayImageOptions options1;
    private final DisplayImageOptions optionIcon;
    private final DisplayImageOptions optionsHelp;
    private final DisplayImageOptions image;

    private ImagerLoaderHelper() {
        // 通用: 头像、英雄图、游戏 logo、二维码、动态图片
        options = build(true, ImageScaleType.IN_SAMPLE_POWER_OF_2, Bitmap.Config.RGB_565).build();
        // 对阵图: the loaded bitmap is kept for saving to the gallery, so it is decoded at full
        // colour and only scaled down when it is bigger than the view.
        options1 = build(true, ImageScaleType.IN_SAMPLE_INT, Bitmap.Config.ARGB_8888).build();
        // 动态列表图标: rows are reused, so the previous row's icon is cleared before loading.
        optionIcon = new DisplayImageOptions.Builder().cloneFrom(options).resetViewBeforeLoading(true).build();
        // 帮助详情大图: long pictures that the user reads, decoded without down-sampling.
        optionsHelp = build(false, ImageScaleType.NONE, Bitmap.Config.RGB_565).build();
        // 查看大图 (可缩放): decoded at full size so zooming stays sharp.
        image = build(false, ImageScaleType.NONE, Bitmap.Config.ARGB_8888).build();
    }

    private static DisplayImageOptions.Builder build(boolean inMemory, ImageScaleType scale, Bitmap.Config config) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(inMemory)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(scale)
                .bitmapConfig(config);
    }

    public static synchronized ImagerLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImagerLoaderHelper();
        }
        return instance;
    }

    /**
     * 通用显示配置
     */
    public DisplayImageOptions getOptions() {
        return options;
    }

    /**
     * 对阵图显示配置
     */
    public DisplayImageOptions getOptions1() {
        return options1;
    }

    /**
     * 动态图标显示配置
     */
    public DisplayImageOptions getOptionicon() {
        return optionIcon;
    }

    /**
     * 帮助详情图片显示配置
     */
    public DisplayImageOptions getOptionshelp() {
        return optionsHelp;
    }

    /**
     * 查看大图显示配置
     */
    public DisplayImageOptions getImage() {
        return image;
    }
}
