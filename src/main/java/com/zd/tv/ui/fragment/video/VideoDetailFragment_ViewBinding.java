/*
 * Looks up the video detail fragment's views in an inflated layout, stores them in the fragment's
 * fields, and sends taps on seven of them to the fragment's single onClick. The constructor does
 * all lookups at once, so it must run on the UI thread after the layout exists. unbind reverses
 * the work by clearing the fragment's fields and removing the listeners, and it rejects a second
 * call. The seven clickable views are also kept in this object's own fields, so their listeners
 * can still be removed after the fragment's fields are nulled.
 */
package com.zd.tv.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zd.tv.R;

public class VideoDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a non-null value means the bindings are still
     * live.
     */
    private VideoDetailFragment target;

    /**
     * Holds the same views that carry click listeners, separate from the fragment's fields, so
     * unbind can detach each listener without reading back from the fragment.
     */
    private View tvShareView;
    private View tvFollowView;
    private View tvMoreView;
    private View etCommentView;
    private View tvLikeNumView;
    private View tvTrampleNumView;
    private View tvSendView;

    @UiThread
    public VideoDetailFragment_ViewBinding(final VideoDetailFragment target, View source) {
        this.target = target;
        View view;

        // Each required lookup fails with an exception whose text names the field if the id is
        // missing or the view has the wrong type, so a layout without rv_comment fails here at
        // bind time.
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvTitle'", TextView.class);
        target.tvBrower = Utils.findRequiredViewAsType(source, R.id.tv_brower, "field 'tvBrower'", TextView.class);
        target.playVideo = Utils.findRequiredViewAsType(source, R.id.playvideo, "field 'playVideo'", StandardGSYVideoPlayer.class);
        // Clickable views are found once as a plain View and then cast, so one instance goes into
        // both the fragment field and tvShareView; the description names the field and the method
        // for the error text.
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        // All seven listeners call the same target.onClick with the tapped view, so onClick must
        // tell them apart by view id; the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The comment input is an EditText but also gets a click listener, so a tap on it reaches
        // onClick like the buttons.
        view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onClick'");
        target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
        etCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_likenum, "field 'tvLikeNum' and method 'onClick'");
        target.tvLikeNum = Utils.castView(view, R.id.tv_likenum, "field 'tvLikeNum'", TextView.class);
        tvLikeNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tramplenum, "field 'tvTrampleNum' and method 'onClick'");
        target.tvTrampleNum = Utils.castView(view, R.id.tv_tramplenum, "field 'tvTrampleNum'", TextView.class);
        tvTrampleNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        VideoDetailFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the bound views so the fragment no longer holds the
        // view hierarchy.
        target.rvComment = null;
        target.tvTitle = null;
        target.tvBrower = null;
        target.playVideo = null;
        target.tvShare = null;
        target.rvVideo = null;
        target.tvFollow = null;
        target.tvMore = null;
        target.etComment = null;
        target.tvLikeNum = null;
        target.tvTrampleNum = null;
        target.tvSend = null;

        // Removing the listeners matters because each anonymous listener captures target, and the
        // view would otherwise keep the fragment reachable.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        etCommentView.setOnClickListener(null);
        etCommentView = null;
        tvLikeNumView.setOnClickListener(null);
        tvLikeNumView = null;
        tvTrampleNumView.setOnClickListener(null);
        tvTrampleNumView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
