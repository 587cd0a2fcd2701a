/*
 * Lazily creates one shared LoginUtil and hands third-party authorization straight to the UMeng
 * share API.
 */
package com.zd.tv.utils;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginUtil {

    private static LoginUtil instance;

    public static LoginUtil getInsteance() {
        if (instance == null) {
            instance = new LoginUtil();
        }
        return instance;
    }

    /**
     * Asks the platform to authorize this app; the listener hears the outcome.
     */
    public void AnotherLogin(UMShareAPI api, Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Does no work of its own: the outcome depends wholly on the api and listener passed in.
        api.doOauthVerify(activity, platform, listener);
    }
}
