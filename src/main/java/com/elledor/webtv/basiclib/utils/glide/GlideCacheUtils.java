/*
 * Reports and clears Glide's image caches through one shared instance. getCacheSize walks the disk
 * cache folder recursively and formats the byte total. clearCache picks threads by the caller's
 * looper, because Glide clears memory on the main thread and the disk cache away from it.
 */
package com.elledor.webtv.basiclib.utils.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide的图片缓存：磁盘缓存的大小与清除
 */
public class GlideCacheUtils {
    private static final GlideCacheUtils instance = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return instance;
    }

    /**
     * 磁盘缓存大小，如"1.25MB"；没有缓存目录时为空串
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        if (dir == null || !dir.exists()) {
            return "";
        }
        return formatSize(sizeOf(dir));
    }

    /**
     * 清除内存缓存（须在主线程）与磁盘缓存（须在子线程）
     */
    public void clearCache(Context context) {
        Context app = context.getApplicationContext();
        // On the main thread, memory is cleared in place and the disk cache on a new thread. On
        // any other thread, only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as zero bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides until the value is under 1024 or the unit reaches GB. For example, 1,310,720
        // bytes gives 1280KB and then 1.25MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.ROOT keeps the decimal point a dot in any device language.
        return String.format(Locale.ROOT, "%.2f%s", size, units[unit]);
    }
}
