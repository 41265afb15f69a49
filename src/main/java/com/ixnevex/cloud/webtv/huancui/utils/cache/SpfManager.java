/*
 * Reads and writes boolean settings in the private "config" preferences file. Each getInstance
 * call creates a new wrapper over that same file.
 */
package com.ixnevex.cloud.webtv.huancui.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences管理
 */
public class SpfManager {
    private final SharedPreferences preferences;

    private SpfManager(Context context) {
        // The application context serves only to open the file, so the calling activity is not
        // kept.
        preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static SpfManager getInstance(Context context) {
        return new SpfManager(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value right away.
        preferences.edit().putBoolean(key, value).apply();
    }
}
