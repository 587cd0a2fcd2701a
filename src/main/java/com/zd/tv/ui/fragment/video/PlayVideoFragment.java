/*
 * Plays one video on a full page with the GSY player, taking the url, title and cover url from the
 * fragment arguments. viewCreate calls initPlayer, which sets up the player, its cover image, an
 * OrientationUtils helper for rotation and a callback for start, pause, resume and leaving full
 * screen. The system back goes through onBackClick, which restores portrait and pops the fragment
 * only when no window full screen was closed. The lifecycle hooks pause playback and release all
 * players and the orientation listener.
 */
package com.zd.tv.ui.fragment.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.zd.tv.R;
import com.zd.tv.ZDTVApplication;
import com.zd.tv.listener.SampleListener;
import com.zd.tv.ui.base.BaseFramgent;

public class PlayVideoFragment extends BaseFramgent {

    @BindView(R.id.playvideo)
    StandardGSYVideoPlayer playVideo;

    /**
     * Null until initPlayer runs; the back and quit-fullscreen paths check for that.
     */
    OrientationUtils orientationUtils;


    private void initPlayer() {
        // Reads the keys "playurl", "title" and "photourl" from the arguments.
        String playUrl = getArguments().getString("playurl");

        // The true argument turns on the player's caching while playing; no cache directory is
        // given.
        playVideo.setUp(playUrl, true, null, getArguments().getString("title"));
        playVideo.getTitleTextView().setVisibility(View.VISIBLE);
        playVideo.getBackButton().setVisibility(View.VISIBLE);


        playVideo.getBackButton().setOnClickListener(new PlayVideoBackClickListener(this));


        // A new ImageView, cropped to fill, serves as the cover shown before playback.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext)
                .load(getArguments().getString("photourl"))
                .apply(ZDTVApplication.getOptions())
                .into(imageView);
        playVideo.setThumbImageView(imageView);

        // Turns on touch gestures, locks landscape in full screen, skips the full-screen animation
        // and shows the lock button in full screen.
        playVideo.setIsTouchWiget(true);
        playVideo.setLockLand(true);
        playVideo.setShowFullAnimation(false);
        playVideo.setNeedLockFull(true);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(getActivity(), playVideo);
        // Enabled here at setup and again in onPrepared.
        orientationUtils.setEnable(true);


        //设置全屏按键功能
        playVideo.getFullscreenButton().setOnClickListener(new PlayVideoFullscreenClickListener(this));

        playVideo.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                // Records a click event with Umeng analytics before starting playback.
                MobclickAgent.onEvent(mContext, "click", "startvideo");
                playVideo.startPlayLogic();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Restores portrait after the player leaves full screen.
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                playVideo.onVideoPause();
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                playVideo.onVideoResume();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }
        });

    }

    /**
     * onBackPressedSupport passes null, and the view argument is never read. Portrait is restored
     * first; if backFromWindowFull closed a full-screen window the back press ends there,
     * otherwise the fragment is popped.
     */
    void onBackClick(View view) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        //如果进入全屏转回竖屏的时候,判断是否全屏,没有全屏不需要执行
        if (StandardGSYVideoPlayer.backFromWindowFull(getActivity())) {
            return;
        }
        pop();
    }

    void onFullscreenClick(View v) {
        // Rotates through the helper and then opens the player full screen in a window; it relies
        // on initPlayer having created orientationUtils.
        orientationUtils.resolveByClick();

        playVideo.startWindowFullscreen(getActivity(), true, true);
    }

    public static PlayVideoFragment newInstance(Bundle args) {
        PlayVideoFragment fragment = new PlayVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playvideo;
    }



    @Override
    public boolean onBackPressedSupport() {
        // Does what the title-bar back button does, first leaving full screen, and consumes the
        // event.
        onBackClick(null);
        return true;
    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        initPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the fragment leaves the foreground.
        playVideo.onVideoPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every GSY player, not only this one, and then the orientation listener.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

}
