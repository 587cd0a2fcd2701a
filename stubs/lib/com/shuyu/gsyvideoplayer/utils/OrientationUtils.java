// Stand-in for GSYVideoPlayer's OrientationUtils (not served by any registry), written for this
// app: turns the activity between portrait and landscape when the fullscreen button is tapped.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private boolean enabled;
    private boolean turned;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    /** Switches between landscape and portrait, when enabled. */
    public void resolveByClick() {
        if (!enabled || activity == null) {
            return;
        }
        if (turned) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            turned = false;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            turned = true;
        }
    }

    /** Back to portrait if this turned the activity. */
    public void backToProtVideo() {
        if (turned && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            turned = false;
        }
    }

    public void releaseListener() {
        enabled = false;
    }
}
