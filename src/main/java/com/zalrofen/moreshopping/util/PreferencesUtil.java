package com.zalrofen.moreshopping.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.MyApplication;

/**
 * The app's settings in the Constans.SHP file. A missing string is "", a missing flag false.
 */
public class PreferencesUtil {

    private static SharedPreferences preferences() {
        return MyApplication.getApp().getSharedPreferences(Constans.SHP, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Wipes every preference, the login cookie included.
     */
    public static void clear() {
        preferences().edit().clear().apply();
    }
}
