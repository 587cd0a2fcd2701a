// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry), written for this
// app: pauses / resumes the current stand-in player, which decodes nothing.
package com.shuyu.gsyvideoplayer;

public final class GSYVideoManager {

    private GSYVideoManager() {
    }

    public static void onPause() {
        if (GSYVideoPlayer.sCurrent != null) {
            GSYVideoPlayer.sCurrent.pauseStandIn();
        }
    }

    public static void onResume() {
        if (GSYVideoPlayer.sCurrent != null) {
            GSYVideoPlayer.sCurrent.resumeStandIn();
        }
    }
}
