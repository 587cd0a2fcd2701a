// STAND-IN for a sign-in service: the UMeng social SDK's UMShareAPI (not served by any registry),
// written for this app. No real platform (QQ, WeChat, Weibo) is asked: every authorization and
// profile request succeeds at once with a fixed stand-in account of the chosen platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /** No platform screen was opened, so there is nothing to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, action, standInProfile(platform));
        });
    }

    private static Map<String, String> standInProfile(SHARE_MEDIA platform) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "standin-" + platform.name().toLowerCase(Locale.US));
        data.put("name", platform.name() + " user");
        data.put("gender", "unknown");
        data.put("iconurl", "");
        return data;
    }
}
