/*
 * Shows one video's detail screen: a player, a header with title, view, like and trample counts
 * and a follow button, a related-video list and a comment list, all seeded from the fragment
 * arguments. viewCreate fills the widgets, builds both adapters, sets up the player and asks the
 * presenter for related videos and comments. The presenter answers through the show and update
 * callbacks, which close the loading dialog. Follow state is kept in isFollow and in SPUtils under
 * the c_id key, and is re-read each time the fragment becomes visible.
 */
package com.zd.tv.ui.fragment.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.dialog.StyledDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.zd.tv.R;
import com.zd.tv.ZDTVApplication;
import com.zd.tv.adapter.CommentAdapter;
import com.zd.tv.adapter.DetailAdapter;
import com.zd.tv.bean.CommentBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.listener.SampleListener;
import com.zd.tv.ui.activity.login.LoginActivity;
import com.zd.tv.ui.base.BaseFramgent;
import com.zd.tv.ui.fragment.video.contract.VideoContract;
import com.zd.tv.ui.fragment.video.contract.VideoModel;
import com.zd.tv.ui.fragment.video.contract.VideoPresenter;
import com.zd.tv.utils.CommonUtil;
import com.zd.tv.utils.SPUtils;
import com.zd.tv.utils.ViewUtil;
import com.zd.tv.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailFragment extends BaseFramgent<VideoPresenter, VideoModel> implements VideoContract.VideoView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.playvideo)
    StandardGSYVideoPlayer playVideo;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_video_title)
    TextView tvTitle;
    @BindView(R.id.tv_brower)
    TextView tvBrower;
    @BindView(R.id.tv_likenum)
    TextView tvLikeNum;
    @BindView(R.id.tv_tramplenum)
    TextView tvTrampleNum;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_share)
    TextView tvShare;
    private boolean mIsLoadMore;
    private boolean mIsRefresh = false;
    private boolean isFollow = false;
    /**
     * Created in initPlayer; the null checks elsewhere cover callbacks that run before it exists.
     */
    OrientationUtils orientationUtils;

    DetailAdapter detailAdapter;
    List<HomeBean> detailData;

    CommentAdapter commentAdapter;
    List<CommentBean> commentData;
    /**
     * Next value the like label shows; viewCreate starts it one above the received count, and each
     * tap shows it and then increments it.
     */
    int like;
    int tram;

    /**
     * Page name passed to both onPageStart and onPageEnd so the analytics page start and end pair
     * up.
     */
    private String mPageName = "VideoDetail";

    /**
     * Inflates a separate header layout and points the tvTitle, tvBrower, tvLikeNum and
     * tvTrampleNum fields at its views, replacing the views bound to those fields, then fills them
     * from the arguments and routes their taps to onClick.
     */
    private View getHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_header_detail, null);
        tvTitle = ButterKnife.findById(view, R.id.tv_video_title);
        tvBrower = ButterKnife.findById(view, R.id.tv_brower);
        tvLikeNum = ButterKnife.findById(view, R.id.tv_likenum);
        tvTrampleNum = ButterKnife.findById(view, R.id.tv_tramplenum);
        tvTitle.setText(getArguments().getString("title"));
        tvBrower.setText(String.format(getString(R.string.str_brower), getArguments().getString("brower")));
        tvLikeNum.setText(getArguments().getString("like"));
        tvTrampleNum.setText(getArguments().getString("trample"));
        // This local follow label gets the click listener here; the tvFollow field is left
        // unchanged.
        TextView tvFollow = ButterKnife.findById(view, R.id.tv_follow);
        tvTitle.setOnClickListener(this);
        tvBrower.setOnClickListener(this);
        tvLikeNum.setOnClickListener(this);
        tvTrampleNum.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        return view;
    }

    private void initPlayer() {
        // The play URL and title come from the arguments; the thumbnail below is loaded separately
        // with Glide from "photourl".
        playVideo.setUp(getArguments().getString("playurl"), true, null, getArguments().getString("title"));
        playVideo.getTitleTextView().setVisibility(View.GONE);
        playVideo.getBackButton().setVisibility(View.VISIBLE);
        // The player's own back button runs onBackClick, the same path as the system back key.
        playVideo.getBackButton().setOnClickListener(new VideoDetailBackClickListener(this));

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(getArguments().getString("photourl")).apply(ZDTVApplication.getOptions()).into(imageView);
        playVideo.setThumbImageView(imageView);
        //是否可以滑动调整
        playVideo.setIsTouchWiget(true);
        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
        playVideo.setLockLand(true);
        //设置旋转
        orientationUtils = new OrientationUtils(getActivity(), playVideo);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        playVideo.getFullscreenButton().setOnClickListener(new VideoDetailFullscreenClickListener(this));
        //设置旋转
        orientationUtils.setEnable(true);
        playVideo.setShowFullAnimation(false);
        //设置全屏的是否需要带全屏的返回按键
        playVideo.setNeedLockFull(true);

        // Tapping start records an analytics event, starts playback and reports a "browser"
        // operation and a user record for this video; the other overrides keep the player and
        // orientation in step with its state.
        playVideo.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                playVideo.onVideoResume();
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                MobclickAgent.onEvent(mContext, "click", "startvideo");
                playVideo.startPlayLogic();
                mPresenter.retrieveOperate(getArguments().getString("id"), "browser");
                mPresenter.addUserRecord(SPUtils.getInstance().getString("u_id"), getArguments().getString("title"));
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                playVideo.onVideoPause();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Rotation is re-enabled once the video is prepared.
                orientationUtils.setEnable(true);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Leaving fullscreen returns the screen to portrait.
                    orientationUtils.backToProtVideo();
                }
            }
        });

    }

    /**
     * Expects the arguments keys id, title, playurl, photourl, brower, like, trample, u_id, c_id
     * and the boolean follow, which viewCreate, the player and the click handlers read.
     */
    public static VideoDetailFragment newInstance(Bundle bundle) {
        VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
        videoDetailFragment.setArguments(bundle);
        return videoDetailFragment;
    }

    public View getEmptyView() {
        // Inflated against the comment list's parent without attaching, so its layout params fit
        // that container; shown when the comment adapter has no items.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty, (ViewGroup) rvComment.getParent(), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    /**
     * Portrait is restored first; if the player was in window fullscreen, leaving it consumes the
     * back press and the fragment stays, otherwise the fragment is popped.
     */
    void onBackClick(View view) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(getActivity())) {
            return;
        }
        pop();
    }

    void onFullscreenClick(View view) {
        //直接横屏
        orientationUtils.resolveByClick();
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        playVideo.startWindowFullscreen(getActivity(), true, true);
    }

    /**
     * The system back key does what the player's back button does, and reports the event as
     * handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        onBackClick(null);
        return true;
    }

    @OnClick({R.id.tv_send, R.id.tv_follow, R.id.tv_more, R.id.tv_likenum, R.id.tv_tramplenum, R.id.tv_share, R.id.et_comment})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                //系统分享
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.setType("text/plain");//设置分享内容的类型
                share_intent.putExtra(Intent.EXTRA_SUBJECT, "我的分享");//添加分享内容标题
                // The shared text is the share base URL followed by this video's id.
                share_intent.putExtra(Intent.EXTRA_TEXT, CommonUtil.NetInfo.ShareUrl + getArguments().getString("id"));//添加分享内容
                startActivity(Intent.createChooser(share_intent, "分享"));
                break;
            case R.id.tv_likenum:
                // The server call's exceptions are swallowed, so the label still updates even if
                // the request cannot be sent.
                try {
                    mPresenter.retrieveOperate(getArguments().getString("id"), "click");
                } catch (Exception e) {
                }
                MobclickAgent.onEvent(mContext, "click", "like");
                // Shows like and then increments it; with a received count of "5", viewCreate sets
                // like to 6, the first tap shows 6 and the second shows 7.
                tvLikeNum.setText(String.valueOf(like));
                like++;
                break;
            case R.id.tv_tramplenum:
                try {
                    mPresenter.retrieveOperate(getArguments().getString("id"), "trample");
                } catch (Exception e) {
                }
                MobclickAgent.onEvent(mContext, "click", "tramp");
                // Same pattern as likes: a received "3" makes tram 4, so taps show 4, 5 and so on.
                tvTrampleNum.setText(String.valueOf(tram));
                tram++;
                break;
            case R.id.tv_follow:
                try {
                    // An empty stored u_id means no user is logged in, so the login screen opens
                    // instead of a follow request.
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("u_id"))) {

                        Log.e("关注栏目id", getArguments().getString("c_id"));
                        // isFollow chooses unfollow or follow; the label and stored flag change
                        // only later, in updateFollow, when the presenter reports success.
                        if (isFollow) {
                            MobclickAgent.onEvent(mContext,"click", "followed");
                            mPresenter.unFollowRequest(SPUtils.getInstance().getString("u_id"), getArguments().getString("c_id"));
                        } else {
                            MobclickAgent.onEvent(mContext, "click","follow");
                            mPresenter.retrieveFollow(SPUtils.getInstance().getString("u_id"), getArguments().getString("c_id"));
                        }
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_more:
                Bundle bundle = new Bundle();
                bundle.putString("id", getArguments().getString("id"));
                bundle.putString("u_id", SPUtils.getInstance().getString("u_id"));
                // The follow flag for the related-videos screen is read from SPUtils under this
                // c_id, not from isFollow.
                bundle.putBoolean("follow", SPUtils.getInstance().getBoolean(getArguments().getString("c_id")));
                bundle.putString("c_id", getArguments().getString("c_id"));
                start(RelationVideoFragment.newInstance(bundle));
                break;
            case R.id.et_comment:
                // The comment box takes focus only for a logged-in user; otherwise the login
                // screen opens.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("u_id"))) {
                    etComment.setFocusable(true);
                    etComment.setFocusableInTouchMode(true);
                    etComment.requestFocus();
                    etComment.requestFocusFromTouch();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_send:
                // An empty comment is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ViewUtil.showToast(getString(R.string.str_issue_not_null));
                    return;
                }
                mPresenter.issueComment(SPUtils.getInstance().getString("u_id"), getArguments().getString("id"), etComment.getText().toString());
                // The field is cleared right after the request is issued, without waiting for the
                // server's answer.
                etComment.setText("");
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A loading dialog still showing across a rotation is closed here.
        StyledDialog.dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counters, follow flag and list references are reset when the fragment is destroyed.
        like = 0;
        tram = 0;
        isFollow = false;
        detailData = null;
        commentData = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and releases every player, not just this fragment's, and drops the orientation
        // listener registered in initPlayer.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child-view click in a comment row sends a like for that row's comment; failures,
        // including a bad position, are swallowed.
        try {
            MobclickAgent.onEvent(mContext, "click", "commentlike");
            mPresenter.commentLikeRequest(commentAdapter.getItem(position).getId(), "true");
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Builds the same argument keys newInstance expects from the tapped related video and
        // opens a new detail fragment on top; the channel id and its stored follow flag are
        // carried over from this screen.
        Bundle bundle = new Bundle();
        bundle.putString("id", ((HomeBean) adapter.getItem(position)).getId());
        bundle.putString("title", ((HomeBean) adapter.getItem(position)).getTitle());
        bundle.putString("playurl", ((HomeBean) adapter.getItem(position)).getVideo_url());
        bundle.putString("photourl", ((HomeBean) adapter.getItem(position)).getPhoto_url());
        bundle.putString("brower", ((HomeBean) adapter.getItem(position)).getBrowser());
        bundle.putString("u_id", SPUtils.getInstance().getString("u_id"));
        bundle.putString("like", ((HomeBean) adapter.getItem(position)).getClick());
        bundle.putString("trample", ((HomeBean) adapter.getItem(position)).getTrample());
        bundle.putBoolean("follow", SPUtils.getInstance().getBoolean(getArguments().getString("c_id")));
        bundle.putString("c_id", getArguments().getString("c_id"));
        Log.e("是否关注", SPUtils.getInstance().getBoolean(getArguments().getString("c_id")) + "");
        start(VideoDetailFragment.newInstance(bundle));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        // Pauses the shared video manager along with the page so playback stops while hidden.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        GSYVideoManager.onResume();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.e("onSupportVisible", "----" + SPUtils.getInstance().getBoolean(getArguments().getString("c_id")));
        // Follow state is re-read from SPUtils under c_id because another screen may have changed
        // it while this one was hidden; label text, selection and color follow the flag.
        if (SPUtils.getInstance().getBoolean(getArguments().getString("c_id"))) {
            isFollow = true;
            tvFollow.setText(getString(R.string.str_followed));
            tvFollow.setSelected(true);
            tvFollow.setTextColor(getResources().getColor(R.color.color_adadad));
        } else {
            isFollow = false;
            tvFollow.setText(getString(R.string.str_follow));
            tvFollow.setSelected(false);
            tvFollow.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    @Override
    public void showCommentData(List<CommentBean> data) {
        // Each presenter callback closes the loading dialog opened in viewCreate, whichever answer
        // arrives first.
        StyledDialog.dismissLoading();
        commentAdapter.setNewData(data);
    }

    @Override
    public void showError(String errorMsg) {
        StyledDialog.dismissLoading();
        ViewUtil.showToast(errorMsg);
    }

    @Override
    public void showListData(List<HomeBean> data) {
        StyledDialog.dismissLoading();
        detailAdapter.setNewData(data);
    }

    @Override
    public void updateData(String data) {
        StyledDialog.dismissLoading();
        ViewUtil.showToast(data);
        // The current comments are cleared and re-fetched from the server after the success
        // message is shown.
        if (commentAdapter != null) {
            commentAdapter.getData().clear();
        }
        mPresenter.retrieveComment(getArguments().getString("id"));
    }

    @Override
    public void updateFollow(String data) {
        ViewUtil.showToast(data);
        // Flips the follow state from its value before the request: false becomes true and vice
        // versa, saved under c_id so other screens and onSupportVisible see it.
        if (!isFollow) {
            isFollow = true;
            SPUtils.getInstance().put(getArguments().getString("c_id"), true);
            tvFollow.setText(getString(R.string.str_followed));
            tvFollow.setSelected(true);
            tvFollow.setTextColor(getResources().getColor(R.color.color_adadad));
        } else {
            isFollow = false;
            SPUtils.getInstance().put(getArguments().getString("c_id"), false);
            tvFollow.setText(getString(R.string.str_follow));
            tvFollow.setSelected(false);
            tvFollow.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        tvTitle.setText(getArguments().getString("title"));
        tvBrower.setText(String.format(getString(R.string.str_brower), getArguments().getString("brower")));
        tvLikeNum.setText(getArguments().getString("like"));
        tvTrampleNum.setText(getArguments().getString("trample"));
        // The "like" and "trample" arguments must be decimal integer strings, or Integer.valueOf
        // throws here; both counters start one above the received value.
        like = Integer.valueOf(getArguments().getString("like")) + 1;
        tram = Integer.valueOf(getArguments().getString("trample")) + 1;
        isFollow = getArguments().getBoolean("follow");
        Log.e("关注栏目", "----" + isFollow);
        if (isFollow) {
            tvFollow.setText(getString(R.string.str_followed));
            tvFollow.setSelected(true);
            tvFollow.setTextColor(getResources().getColor(R.color.color_adadad));
        } else {
            tvFollow.setText(getString(R.string.str_follow));
            tvFollow.setSelected(false);
            tvFollow.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // Both adapters are built and attached before any request is made, so the presenter's
        // callbacks always find them.
        ViewUtil.initRecyclerViewStyle(mContext, rvVideo, LinearLayoutManager.VERTICAL);
        detailData = new ArrayList<>();
        detailAdapter = new DetailAdapter(mContext, R.layout.recycler_item_detail, detailData);
        rvVideo.setAdapter(detailAdapter);
        rvVideo.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        detailAdapter.setOnItemClickListener(this);
        ViewUtil.initRecyclerViewStyle(mContext, rvComment, LinearLayoutManager.VERTICAL);
        commentData = new ArrayList<>();
        commentAdapter = new CommentAdapter(mContext, R.layout.recycler_item_comment, commentData);
        // The empty view replaces the comment list until comments arrive.
        commentAdapter.setEmptyView(getEmptyView());
        rvComment.setAdapter(commentAdapter);
        rvComment.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        commentAdapter.setOnItemChildClickListener(this);
        initPlayer();
        // The loading dialog opened here is closed by whichever presenter callback answers first.
        StyledDialog.buildLoading(getString(R.string.str_loading_tips)).show();
        // Related videos are requested with the u_id and id from the arguments; comments need only
        // the video id.
        mPresenter.retrieveListData(getArguments().getString("u_id"), getArguments().getString("id"));
        mPresenter.retrieveComment(getArguments().getString("id"));
    }
}
