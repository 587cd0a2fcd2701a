/*
 * Shows one column's item list with pull-to-refresh and paged load-more, requesting pages through
 * the presenter with the column id from the fragment arguments. The presenter answers through
 * showMainData or showError. The flags mIsRefresh and mIsLoadMore are set before each request and
 * decide whether a result replaces, extends or first fills the adapter. Item clicks post a
 * StartBrotherEvent carrying a VideoDetailFragment. The fragment listens on EventBus for
 * MessageEvent reloads between viewCreate and onDestroy.
 */
package com.zd.tv.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zd.tv.R;
import com.zd.tv.adapter.ColumsAdapter;
import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.event.MessageEvent;
import com.zd.tv.event.StartBrotherEvent;
import com.zd.tv.ui.activity.main.MainContract;
import com.zd.tv.ui.activity.main.MainModel;
import com.zd.tv.ui.activity.main.MainPresenter;
import com.zd.tv.ui.base.BaseFramgent;
import com.zd.tv.ui.fragment.video.VideoDetailFragment;
import com.zd.tv.utils.CheckUtil;
import com.zd.tv.utils.SPUtils;
import com.zd.tv.utils.ViewUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ColumFragment extends BaseFramgent<MainPresenter, MainModel> implements MainContract.MainView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rv_colums)
    RecyclerView rvColums;
    @BindView(R.id.ptr_colums)
    PtrClassicFrameLayout ptrColums;
    ColumsAdapter columsAdapter;
    /**
     * Page cursor, sent as a string with every request. It starts at 1, goes up by one per
     * load-more and is reset to 1 on refresh. Example: two load-mores request "2" then "3", and a
     * pull-down then requests "1".
     */
    int page = 1;
    /**
     * Set just before a load-more request and cleared when that result arrives in showMainData.
     * mIsRefresh is set before a refresh and is cleared only by the next load-more.
     */
    private boolean mIsLoadMore;
    private boolean mIsRefresh = false;
    private String mPageName = "colum";
    private int PAGE_SIZE = 6;//分页加载

    public static ColumFragment newInstance(Bundle args) {
        ColumFragment fragment = new ColumFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_colum;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in viewCreate, so the bus keeps no reference to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ViewUtil.initRecyclerViewStyle(mContext, rvColums, LinearLayoutManager.VERTICAL);
        // Requests the first page for the column whose id is in the "c_id" argument. The result
        // reaches showMainData with both flags false, which creates the adapter.
        mPresenter.getHomeData(String.valueOf(page), getArguments().getString("c_id"));

        ptrColums.setLastUpdateTimeRelateObject(this);
        ptrColums.setEnabledNextPtrAtOnce(true);
        ptrColums.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvColums, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is switched off while the refresh runs, so page is not advanced in the
                // meantime.
                if (columsAdapter != null) {
                    columsAdapter.setEnableLoadMore(false);
                }
                // After 500 ms the flags and page are reset and page 1 is requested again, just as
                // refreshData does.
                ptrColums.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsRefresh = true;
                        mIsLoadMore = false;
                        page = 1;
                        mPresenter.getHomeData(String.valueOf(page), getArguments().getString("c_id"));
                    }
                }, 500);
            }
        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }


    @Override
    public void appUpdate(AppUpdateBean update) {

    }

    @Override
    public void FailSign(String message) {

    }

    @Override
    public void notSign(String message) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Copies the clicked item's fields, the stored user id and the follow flag saved under the
     * column id into a Bundle for VideoDetailFragment. It then posts that fragment as a
     * StartBrotherEvent for the subscribed host to open.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("c_id", getArguments().getString("c_id"));
        bundle.putString("id", ((HomeBean) adapter.getItem(position)).getId());
        bundle.putString("title", ((HomeBean) adapter.getItem(position)).getTitle());
        bundle.putString("playurl", ((HomeBean) adapter.getItem(position)).getVideo_url());
        bundle.putString("photourl", ((HomeBean) adapter.getItem(position)).getPhoto_url());
        bundle.putString("brower", ((HomeBean) adapter.getItem(position)).getBrowser());
        bundle.putString("like", ((HomeBean) adapter.getItem(position)).getClick());
        bundle.putString("trample", ((HomeBean) adapter.getItem(position)).getTrample());
        bundle.putString("u_id", SPUtils.getInstance().getString("u_id"));
        bundle.putBoolean("follow", SPUtils.getInstance().getBoolean(getArguments().getString("c_id")));
        Log.e("是否关注", SPUtils.getInstance().getBoolean(getArguments().getString("c_id")) + "");
        EventBus.getDefault().post(new StartBrotherEvent(VideoDetailFragment.newInstance(bundle)));
    }

    /**
     * Called by the adapter as the list nears its end. The next page number is requested, and
     * showMainData appends the result.
     */
    @Override
    public void onLoadMoreRequested() {
        mIsRefresh = false;
        mIsLoadMore = true;
        page++;
        mPresenter.getHomeData(String.valueOf(page), getArguments().getString("c_id"));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    /**
     * Any MessageEvent on the default bus reloads page 1 the same way a pull-down does, but
     * without the 500 ms delay.
     */
    @Subscribe
    public void refreshData(MessageEvent messageEvent) {
        mIsRefresh = true;
        mIsLoadMore = false;
        page = 1;
        mPresenter.getHomeData(String.valueOf(page), getArguments().getString("c_id"));
    }

    @Override
    public void showColumn(List<ColumBean> columBean) {

    }

    @Override
    public void showError(String msg) {
        // On failure the pull-down indicator is stopped and, once the list exists, load-more is
        // ended so the adapter stops asking for pages.
        ptrColums.refreshComplete();

        if (columsAdapter != null) {
            columsAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showMainData(List<HomeBean> homeBeans) {
        ptrColums.refreshComplete();
        // An empty result is dropped unless it answers a load-more, because that case must still
        // reach loadMoreEnd below.
        if (CheckUtil.isListEmpty(homeBeans) && !mIsLoadMore) {
            return;
        }

        // A refresh result replaces the list only when the adapter already holds items. Because
        // mIsRefresh stays true until a load-more, later results that are not load-mores also take
        // this branch.
        if (mIsRefresh && columsAdapter != null) {
            if (!CheckUtil.isListEmpty(columsAdapter.getData())) {
                columsAdapter.getData().clear();
                columsAdapter.setNewData(homeBeans);
            }

        } else if (mIsLoadMore) {
            mIsLoadMore = false;
            if (!CheckUtil.isListEmpty(homeBeans)) {
                columsAdapter.addData(homeBeans);
            } else {
                columsAdapter.loadMoreEnd(false);
            }
            columsAdapter.loadMoreComplete();
            columsAdapter.setEnableLoadMore(true);
        } else {

            // On the first result the adapter is created with the "category" argument and wired
            // for load-more and clicks. Later results simply replace its data.
            if (columsAdapter == null) {
                columsAdapter = new ColumsAdapter(mContext, R.layout.recycler_item_colum, homeBeans, getArguments().getString("category"));
                columsAdapter.setOnLoadMoreListener(this, rvColums);
                rvColums.setAdapter(columsAdapter);
                columsAdapter.setOnItemClickListener(this);
                columsAdapter.setOnItemChildClickListener(this);
            } else {
                columsAdapter.setNewData(homeBeans);
            }
        }


    }

    @Override
    public void signSuccess(String message) {

    }

    @Override
    public void success(String message) {

    }

    @Override
    public void updateData(String message) {

    }


}
