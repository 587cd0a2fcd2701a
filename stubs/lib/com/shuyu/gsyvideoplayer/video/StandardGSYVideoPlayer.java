// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry), written for
// this app: a plain view that decodes nothing. It shows a title, the url it would play, a start
// control and a thumb, and reports the taps to the app's callback.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private final ImageView backButton;
    private final TextView titleView;
    private final TextView statusView;
    private final TextView startView;
    private final ImageView fullscreenButton;
    private final FrameLayout thumbContainer;

    private String url;
    private Object[] objects = new Object[0];
    private int state = IDLE;
    private StandardVideoAllCallBack callBack;

    private boolean isTouchWiget;
    private boolean lockLand;
    private boolean showFullAnimation;
    private boolean needLockFull;

    // Where the view sat before window fullscreen, and what fullscreen changed.
    private Activity fullActivity;
    private ViewGroup oldParent;
    private int oldIndex;
    private ViewGroup.LayoutParams oldParams;
    private boolean hidStatusBar;
    private boolean hidActionBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        statusView = new TextView(context);
        statusView.setTextColor(Color.LTGRAY);
        statusView.setSingleLine(true);
        LayoutParams statusParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        statusParams.setMargins(dp(8), 0, dp(48), dp(8));
        addView(statusView, statusParams);

        startView = new TextView(context);
        startView.setText("播放");
        startView.setTextColor(Color.WHITE);
        startView.setBackgroundColor(0x99000000);
        startView.setPadding(dp(16), dp(8), dp(16), dp(8));
        startView.setClickable(true);
        startView.setOnClickListener(v -> onStartClick());
        addView(startView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setContentDescription("返回");
        backButton.setBackgroundColor(0xFF607D8B);
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(dp(8), 0, dp(8), 0);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        topParams.setMargins(dp(4), dp(4), dp(4), 0);
        addView(topBar, topParams);

        fullscreenButton = new ImageView(context);
        fullscreenButton.setContentDescription("全屏");
        fullscreenButton.setBackgroundColor(0xFF607D8B);
        LayoutParams fullParams = new LayoutParams(dp(36), dp(36), Gravity.BOTTOM | Gravity.END);
        fullParams.setMargins(0, 0, dp(4), dp(4));
        addView(fullscreenButton, fullParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** objects[0], if a String, is the title. Nothing is cached: this stand-in fetches nothing. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        if (sCurrent == this) {
            setCurrent(null);
        }
        this.url = url;
        this.objects = objects != null ? objects : new Object[0];
        if (this.objects.length > 0 && this.objects[0] instanceof String) {
            titleView.setText((String) this.objects[0]);
        }
        showIdle();
        return true;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Shown in the thumb container until playing. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        thumbContainer.setVisibility(state == IDLE ? VISIBLE : GONE);
    }

    /**
     * This flag and the three set below are only stored; nothing in this stub reads them. In the
     * library they switch gesture control, landscape lock in fullscreen, the fullscreen animation
     * and screen locking.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Unlike the library's player, which prepares and decodes the url before reporting onPrepared,
     * this stub decodes nothing. It only marks itself as current and playing, updates the labels,
     * hides the thumb and calls onPrepared at once on the calling thread.
     */
    public void startPlayLogic() {
        setCurrent(this);
        state = PLAYING;
        statusView.setText("正在播放 " + url);
        startView.setText("暂停");
        thumbContainer.setVisibility(GONE);
        if (callBack != null) {
            callBack.onPrepared(url, objects);
        }
    }

    public void onVideoPause() {
        if (state == PLAYING) {
            state = PAUSED;
            statusView.setText("已暂停 " + url);
            startView.setText("播放");
        }
    }

    public void onVideoResume() {
        if (state == PAUSED) {
            state = PLAYING;
            statusView.setText("正在播放 " + url);
            startView.setText("暂停");
        }
    }

    private void onStartClick() {
        if (state == IDLE) {
            if (url == null || url.isEmpty()) {
                statusView.setText("没有可播放的地址");
                if (callBack != null) {
                    callBack.onClickStartError(url, objects);
                }
            } else if (callBack != null) {
                // When a callback is set, a tap in the idle state here only reports
                // onClickStartIcon and leaves starting to the callback. The library's player
                // reports the tap and then starts preparing by itself.
                callBack.onClickStartIcon(url, objects);
            } else {
                startPlayLogic();
            }
        } else if (state == PLAYING) {
            // Pause and resume taps are likewise only reported when a callback is set. The library
            // pauses or resumes the player itself after reporting.
            if (callBack != null) {
                callBack.onClickStop(url, objects);
            } else {
                onVideoPause();
            }
        } else {
            if (callBack != null) {
                callBack.onClickResume(url, objects);
            } else {
                onVideoResume();
            }
        }
    }

    private void showIdle() {
        state = IDLE;
        statusView.setText("▶ " + url);
        startView.setText("播放");
        thumbContainer.setVisibility(VISIBLE);
    }

    /** Puts this view over the whole activity window, hiding the action bar / status bar if asked. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null || sFullscreen == this) {
            return;
        }
        if (sFullscreen instanceof StandardGSYVideoPlayer) {
            ((StandardGSYVideoPlayer) sFullscreen).leaveWindowFullscreen();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        fullActivity = activity;
        oldParent = (ViewGroup) getParent();
        oldParams = getLayoutParams();
        oldIndex = oldParent != null ? oldParent.indexOfChild(this) : -1;
        if (oldParent != null) {
            oldParent.removeView(this);
        }
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        hidActionBar = false;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                hidActionBar = true;
            }
        }
        sFullscreen = this;
    }

    /** Leaves window fullscreen if a player is in it, reporting onQuitFullscreen; else false. */
    public static boolean backFromWindowFull(Context context) {
        if (!(sFullscreen instanceof StandardGSYVideoPlayer)) {
            return false;
        }
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) sFullscreen;
        player.leaveWindowFullscreen();
        if (player.callBack != null) {
            player.callBack.onQuitFullscreen(player.url, player.objects);
        }
        return true;
    }

    @Override
    protected void leaveWindowFullscreen() {
        if (sFullscreen != this) {
            return;
        }
        sFullscreen = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (oldParent != null) {
            int index = Math.min(oldIndex, oldParent.getChildCount());
            if (oldParams != null) {
                oldParent.addView(this, index, oldParams);
            } else {
                oldParent.addView(this, index);
            }
        }
        if (hidStatusBar) {
            fullActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hidActionBar && fullActivity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) fullActivity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        fullActivity = null;
        oldParent = null;
        oldParams = null;
    }

    @Override
    protected void pauseStandIn() {
        onVideoPause();
    }

    @Override
    protected void resumeStandIn() {
        onVideoResume();
    }

    @Override
    protected void stopStandIn() {
        showIdle();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
