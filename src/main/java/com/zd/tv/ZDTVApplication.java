package com.zd.tv;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.hss01248.dialog.StyledDialog;

/**
 * The application: it hands the utils their Context and holds the Glide options shared by the
 * lists and the players.
 */
public class ZDTVApplication extends Application {

    private static ZDTVApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The dialogs show over whichever activity is current.
        StyledDialog.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Covers and avatars crop to their view and fall back to the default portrait.
     */
    public static RequestOptions getOptions() {
        return new RequestOptions().centerCrop().placeholder(R.drawable.touxiang).error(R.drawable.touxiang);
    }
}
