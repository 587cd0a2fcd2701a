package com.zd.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zd.tv.ZDTVApplication;

/**
 * The app's stored settings: the signed-in user's "u_id" and the follow state kept under each
 * column id. An absent key reads as "" or false.
 */
public class SPUtils {

    private final SharedPreferences preferences;

    private SPUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SPUtils getInstance() {
        return new SPUtils(ZDTVApplication.getContext().getSharedPreferences("zdtv", Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
