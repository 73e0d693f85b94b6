package com.renrolio.mm.utils;

import java.io.File;

/**
 * Description: 目录工具
 */
public class DirectoryUtil {

    /**
     * 目录大小, 单位 M (1024 * 1024 bytes), counting every file below it. A plain file gives its
     * own size; null or a missing path gives 0. For example two files of 512 KB give 1.0.
     */
    public static double getDirSize(File file) {
        return getBytes(file) / 1024d / 1024d;
    }

    private static long getBytes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getBytes(child);
            }
        }
        return size;
    }
}
