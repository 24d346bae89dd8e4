package com.nornelix.eiplayer.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：一个 SharedPreferences 文件（"eiplayer_sp"）保存所有键值。
 * Writes use apply(), so they are visible to the next read at once and reach disk in the
 * background. Reading a key stored with another type gives the default instead of throwing.
 */
public final class SPUtils {

    public static final String FILE_NAME = "eiplayer_sp";

    private SPUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so the next getString returns the default.
     */
    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Never null when defValue is not null.
     */
    public static String getString(Context context, String key, String defValue) {
        try {
            String value = sp(context).getString(key, defValue);
            return value == null ? defValue : value;
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        try {
            return sp(context).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        try {
            return sp(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        try {
            return sp(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
