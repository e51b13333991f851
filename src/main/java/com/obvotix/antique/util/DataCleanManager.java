package com.obvotix.antique.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除
 */
public class DataCleanManager {

    /**
     * Size of the internal and external cache dirs (Glide's disk cache lives there), e.g. "2.35MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        cacheSize += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside both cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Bytes below 1 KB show as "0K"; above that KB, MB, GB or TB with two decimals.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
