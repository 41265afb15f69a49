/*
 * Thin wrapper over one private SharedPreferences file named "spf"; each getInstance call creates
 * a new wrapper, but Android returns the same preferences object for that name, so all wrappers
 * share data.
 */
package com.elledor.webtv.commonlib.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地的简单设置（字号、是否首次等），存在SharedPreferences中
 */
public class SpfManager {
    private final SharedPreferences preferences;

    private SpfManager(Context context) {
        // The application context keeps the wrapper from holding on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences("spf", Context.MODE_PRIVATE);
    }

    public static SpfManager getInstance(Context context) {
        return new SpfManager(context);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * 布尔值按布尔保存，其他按字符串
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything not Boolean, Integer included, is stored as text: put("size", 3) saves "3",
            // which getInt would reject with ClassCastException, and a null value saves "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
