// Stand-in for GSYVideoPlayer's base player view (not served by any registry), written for this
// app: a plain FrameLayout that decodes nothing; it only tracks which stand-in player is current
// and which one is in window fullscreen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYVideoPlayer extends FrameLayout {

    /** The stand-in player that was last started (playing or paused), or null. */
    protected static GSYVideoPlayer sCurrent;
    /** The stand-in player that is in window fullscreen, or null. */
    protected static GSYVideoPlayer sFullscreen;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops whatever stand-in player is current and leaves window fullscreen. */
    public static void releaseAllVideos() {
        if (sFullscreen != null) {
            sFullscreen.leaveWindowFullscreen();
        }
        if (sCurrent != null) {
            GSYVideoPlayer player = sCurrent;
            sCurrent = null;
            player.stopStandIn();
        }
    }

    /** Makes the given player the current one, stopping the previous one. */
    protected static void setCurrent(GSYVideoPlayer player) {
        if (sCurrent != null && sCurrent != player) {
            sCurrent.stopStandIn();
        }
        sCurrent = player;
    }

    protected abstract void pauseStandIn();

    protected abstract void resumeStandIn();

    protected abstract void stopStandIn();

    protected abstract void leaveWindowFullscreen();
}
