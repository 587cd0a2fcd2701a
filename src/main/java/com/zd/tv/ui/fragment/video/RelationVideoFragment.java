/*
 * Lists videos related to a given id and opens the one tapped. On view creation it shows a loading
 * dialog and asks the presenter for data, keyed by the u_id and id arguments. refresh() repeats
 * that request, and load-more asks again with the last item's id. The presenter answers through
 * showListData or showError, and the mIsRefresh and mIsLoadMore flags decide whether the answer
 * replaces, extends or ends the list. Tapping an item packs its fields into a Bundle and replaces
 * this fragment with VideoDetailFragment.
 */
package com.zd.tv.ui.fragment.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.dialog.StyledDialog;
import com.umeng.analytics.MobclickAgent;
import com.zd.tv.R;
import com.zd.tv.adapter.DetailAdapter;
import com.zd.tv.bean.CommentBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.ui.base.BaseFramgent;
import com.zd.tv.ui.fragment.video.contract.VideoContract;
import com.zd.tv.ui.fragment.video.contract.VideoModel;
import com.zd.tv.ui.fragment.video.contract.VideoPresenter;
import com.zd.tv.utils.CheckUtil;
import com.zd.tv.utils.SPUtils;
import com.zd.tv.utils.ViewUtil;
import com.zd.tv.widget.CommonNavigatorBar;
import com.zd.tv.widget.RecycleViewDivider;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 显示联想视频列表fragment
 * </p>
 */

public class RelationVideoFragment extends BaseFramgent<VideoPresenter, VideoModel> implements VideoContract.VideoView,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    /**
     * The backing list given to the adapter at creation; later changes go through the adapter.
     */
    List<HomeBean> detailData;
    DetailAdapter detailAdapter;
    @BindView(R.id.ptr_video)
    PtrClassicFrameLayout ptrVideo;
    @BindView(R.id.titlebar)
    CommonNavigatorBar titelbar;

    /**
     * Set by onLoadMoreRequested and cleared once its answer arrives; it tells showListData to
     * append.
     */
    private boolean mIsLoadMore;
    /**
     * Set by refresh and cleared only by onLoadMoreRequested, so it stays true across later
     * answers.
     */
    private boolean mIsRefresh = false;

    /**
     * The page name reported to Umeng in onResume and onPause.
     */
    private String mPageName = "RelationVideo";

    @Override
    public void updateData(String data) {
        // Only closes the loading dialog.
        StyledDialog.dismissLoading();
    }

    @Override
    public void showCommentData(List<CommentBean> data) {
    }

    @Override
    public void showListData(List<HomeBean> data_list) {
        StyledDialog.dismissLoading();
        ptrVideo.refreshComplete();
        // A null or empty list returns here, leaving the list and the load-more flags unchanged,
        // unless it answers a load-more: then it ends load-more below.
        if (CheckUtil.isListEmpty(data_list) && !mIsLoadMore) {
            return;
        }
        // For example, after a refresh an answer [a,b] replaces the list, a load-more answer [c]
        // then gives [a,b,c], and an empty load-more answer shows the no-more-data footer.
        if (mIsRefresh) {
            detailAdapter.getData().clear();
            detailAdapter.setNewData(data_list);
        } else if (mIsLoadMore) {
            mIsLoadMore = false;
            if (!CheckUtil.isListEmpty(data_list)) {
                detailAdapter.addData(data_list);
            } else {
                //显示无更多数据
                detailAdapter.loadMoreEnd(false);
            }
            // Ends the current load-more and re-enables it for the next scroll to the bottom.
            detailAdapter.loadMoreComplete();
            detailAdapter.setEnableLoadMore(true);
        } else {
            detailAdapter.setNewData(data_list);
        }
    }

    @Override
    public void showError(String errorMsg) {
        StyledDialog.dismissLoading();
        ptrVideo.refreshComplete();
        // Any error also marks load-more as ended.
        detailAdapter.loadMoreEnd(false);
    }

    @Override
    public void updateFollow(String data) {

    }

    public static RelationVideoFragment newInstance(Bundle args) {
        RelationVideoFragment fragment = new RelationVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relation_video;
    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {

        titelbar.setLeftImageOnClickListener(new RelationVideoBackClickListener(this));
        ViewUtil.initRecyclerViewStyle(mContext, rvVideo,
                LinearLayoutManager.VERTICAL);
        detailData = new ArrayList<>();
        // The adapter wraps detailData, and setOnLoadMoreListener ties load-more to scrolling
        // rvVideo.
        detailAdapter = new DetailAdapter(mContext, R.layout.recycler_item_detail, detailData);
        detailAdapter.setOnLoadMoreListener(this, rvVideo);
        rvVideo.setAdapter(detailAdapter);
        rvVideo.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL));
        detailAdapter.setOnItemClickListener(this);

        // The dialog is closed by showListData, showError or updateData.
        StyledDialog.buildLoading(getString(R.string.str_loading_tips)).show();
        // Needs the arguments "u_id" and "id"; the first page is keyed by the id passed in.
        mPresenter.retrieveListData(getArguments().getString("u_id"),getArguments().getString("id"));

        ptrVideo.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull to refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvVideo, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posts a runnable holding this fragment to run after 500 ms.
                ptrVideo.postDelayed(new RelationVideoRefreshRunnable(RelationVideoFragment.this), 500L);
            }
        });
    }

    /**
     * Setting the refresh flag makes the answer replace the adapter data, and clearing load-more
     * keeps it from being appended.
     */
    void refresh() {
        mIsRefresh = true;
        mIsLoadMore = false;
        mPresenter.retrieveListData(getArguments().getString("u_id"),getArguments().getString("id"));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle args = new Bundle();
        // Copies the tapped HomeBean's id, title, urls and counters, plus the stored u_id, into
        // the Bundle. The follow flag is the SPUtils boolean stored under this fragment's c_id
        // argument, and c_id is passed on too.
        args.putString("id", ((HomeBean) adapter.getItem(position)).getId());
        args.putString("title", ((HomeBean) adapter.getItem(position)).getTitle());
        args.putString("playurl", ((HomeBean) adapter.getItem(position)).getVideo_url());
        args.putString("photourl", ((HomeBean) adapter.getItem(position)).getPhoto_url());
        args.putString("brower", ((HomeBean) adapter.getItem(position)).getBrowser());
        args.putString("u_id", SPUtils.getInstance().getString("u_id"));
        args.putString("like", ((HomeBean) adapter.getItem(position)).getClick());
        args.putString("trample", ((HomeBean) adapter.getItem(position)).getTrample());
        args.putBoolean("follow", SPUtils.getInstance().getBoolean(getArguments().getString("c_id")));
        args.putString("c_id", getArguments().getString("c_id"));
        Log.e("是否关注", "" + SPUtils.getInstance().getBoolean(getArguments().getString("c_id")));
        // startWithPop removes this fragment as the detail opens, so back from the detail skips
        // this list.
        startWithPop(VideoDetailFragment.newInstance(args));
    }

    @Override
    public void onLoadMoreRequested() {
        // The answer will be appended; the request's id is the last loaded item's id, so a list
        // ending with id "57" sends (u_id, "57").
        mIsRefresh = false;
        mIsLoadMore = true;
        //以当前列表最后一条的id请求下一页
        mPresenter.retrieveListData(getArguments().getString("u_id"),detailAdapter.getItem(detailAdapter.getData().size() - 1).getId());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so Umeng times this page.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

}
