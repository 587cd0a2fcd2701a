/*
 * Shows a paged list of recommended items for the stored user id, with pull-to-refresh and
 * load-more. The fragment asks the main presenter for a page. showMainData then uses the
 * mIsRefresh and mIsLoadMore flags to decide whether to replace the list, append to it, or create
 * the adapter for the first time. Tapping an item packs its fields into a Bundle and posts an
 * event that opens the video detail screen.
 */
package com.zd.tv.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class RecommendFragment extends BaseFramgent<MainPresenter,MainModel> implements MainContract.MainView,
		BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R.id.ptr_colums)
	PtrClassicFrameLayout ptrColums;
	@BindView(R.id.rv_colums)
	RecyclerView rvColums;

	/**
	 * The page number is sent as a string. It starts at 1, is reset to 1 on refresh and is
	 * incremented before each load-more request.
	 */
	int page = 1;
	/**
	 * These flags are set just before each refresh or load-more request; showMainData reads them
	 * to choose how the response is applied.
	 */
	private boolean mIsLoadMore;
	private boolean mIsRefresh = false;
	ColumsAdapter columsAdapter;
	public static RecommendFragment newInstance() {
		Bundle bundle = new Bundle();
		RecommendFragment recommendFragment = new RecommendFragment();
		recommendFragment.setArguments(bundle);
		return recommendFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_colum;
	}

	@Override
	protected void viewCreate(Bundle savedInstanceState) {

		ViewUtil.initRecyclerViewStyle(mContext, rvColums, LinearLayoutManager.VERTICAL);
		// The first page is requested as soon as the view exists; with both flags false, its
		// result takes the branch that builds the adapter.
		mPresenter.recommendRequest(String.valueOf(page), SPUtils.getInstance().getString("u_id"));
		ptrColums.setLastUpdateTimeRelateObject(this);
		ptrColums.setEnabledNextPtrAtOnce(true);
		ptrColums.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pull-down refresh is allowed only when the recycler view is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvColums, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				//刷新
				ptrColums.postDelayed(() -> {
					// This runs 500 ms after the pull; refresh mode plus page 1 makes the response
					// replace the list.
					mIsRefresh = true;
					mIsLoadMore=false;
					page=1;
					mPresenter.recommendRequest(String.valueOf(page), SPUtils.getInstance().getString("u_id"));
				}, 500);
			}
		});

	}


	@Override
	public void showMainData(List<HomeBean> homeBeans) {
		// The pull header is closed on every response, including an empty one.
		ptrColums.refreshComplete();
		// An empty response keeps the current list and the flags unchanged, unless it answers a
		// load-more: then it ends load-more below.
		if (CheckUtil.isListEmpty(homeBeans) && !mIsLoadMore) {
			return;
		}
		// In refresh mode the data is replaced only when the adapter already holds items; if the
		// adapter list is empty, nothing is set here.
		if (mIsRefresh && columsAdapter != null) {
			if (!CheckUtil.isListEmpty(columsAdapter.getData())) {
				columsAdapter.getData().clear();
				columsAdapter.setNewData(homeBeans);
			}
		} else if (mIsLoadMore) {
			mIsLoadMore = false;
			// For example, if page 3 returns 10 items they are appended; an empty page instead
			// marks the end of load-more.
			if (!CheckUtil.isListEmpty(homeBeans)) {
				columsAdapter.addData(homeBeans);
			} else {
				columsAdapter.loadMoreEnd(false);
			}
			columsAdapter.loadMoreComplete();
			columsAdapter.setEnableLoadMore(true);
		} else {
			if (columsAdapter == null) {
				// The adapter is created on the first non-empty response outside refresh and
				// load-more, reading category from the fragment arguments, and is reused
				// afterwards.
				columsAdapter = new ColumsAdapter(mContext, R.layout.recycler_item_colum, homeBeans,getArguments().getString("category"));
				columsAdapter.setOnLoadMoreListener(this, rvColums);
				rvColums.setAdapter(columsAdapter);
				columsAdapter.setOnItemClickListener(this);
			} else {
				columsAdapter.setNewData(homeBeans);
			}
		}
	}

	@Override
	public void showError(String error) {
		ptrColums.refreshComplete();
		// The adapter is checked for null because an error on the first page arrives before the
		// adapter exists.
		if (columsAdapter!=null){
			columsAdapter.loadMoreEnd(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		new MessageEvent().setMsg("show");
	}

	@Override
	public void notSign(String message) {

	}

	@Override
	public void FailSign(String message) {

	}

	@Override
	public void appUpdate(AppUpdateBean appUpdateBean) {

	}

	@Override
	public void showColumn(List<ColumBean> columBeans) {

	}

	@Override
	public void success(String message) {

	}

	@Override
	public void updateData(String error) {

	}

	@Override
	public void signSuccess(String u_id) {

	}

	@Override
	public void onLoadMoreRequested() {
		mIsRefresh=false;
		mIsLoadMore=true;
		// The page is incremented before the request, so the first load-more asks for page 2.
		page+=1;
		mPresenter.recommendRequest(String.valueOf(page), SPUtils.getInstance().getString("u_id"));
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Bundle bundle = new Bundle();
		// Each value comes from the tapped HomeBean. follow is read from preferences, keyed by the
		// item's object id.
		bundle.putString("c_id", ((HomeBean) adapter.getItem(position)).getObject_id());
		bundle.putString("id", ((HomeBean) adapter.getItem(position)).getId());
		bundle.putString("title", ((HomeBean) adapter.getItem(position)).getTitle());
		bundle.putString("playurl", ((HomeBean) adapter.getItem(position)).getVideo_url());
		bundle.putString("photourl", ((HomeBean) adapter.getItem(position)).getPhoto_url());
		bundle.putString("brower", ((HomeBean) adapter.getItem(position)).getBrowser());
		bundle.putString("like", ((HomeBean) adapter.getItem(position)).getClick());
		bundle.putString("trample", ((HomeBean) adapter.getItem(position)).getTrample());
		bundle.putString("u_id", SPUtils.getInstance().getString("u_id"));
		bundle.putBoolean("follow", SPUtils.getInstance().getBoolean(((HomeBean) adapter.getItem(position)).getObject_id()));
		// Opening the detail screen is left to the subscriber that handles StartBrotherEvent.
		EventBus.getDefault().post(new StartBrotherEvent(VideoDetailFragment.newInstance(bundle)));
	}
}
