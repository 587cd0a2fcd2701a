/*
 * Lists five fixed entries in a vertical RecyclerView. initData turns three parallel arrays into
 * one PersonItemInfo per index, and viewCreate hands that list to PersonAdapter with the
 * person_item layout. Every MainView callback here has an empty body, so presenter results are not
 * displayed.
 */
package com.zd.tv.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zd.tv.R;
import com.zd.tv.adapter.PersonAdapter;
import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.bean.PersonItemInfo;
import com.zd.tv.ui.activity.main.MainContract;
import com.zd.tv.ui.activity.main.MainModel;
import com.zd.tv.ui.activity.main.MainPresenter;
import com.zd.tv.ui.base.BaseFramgent;
import com.zd.tv.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonFragment extends BaseFramgent<MainPresenter, MainModel> implements MainContract.MainView {
    /**
     * Built in initData. It must exist before viewCreate constructs the adapter, which receives
     * it.
     */
    private List<PersonItemInfo> infoArray;
    @BindView(R.id.myrecyclerview)
    public RecyclerView myRecycler;
    private PersonAdapter recycleviewAdapter;
    /**
     * titles, icons and codes are read by the same index. The loop in initData runs over
     * titles.length, so icons and codes need at least as many elements, or it throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = new String[]{"我的关注", "用户反馈", "清理缓存", "版本信息", "消息推送"};
    private int[] icons = new int[]{R.drawable.like, R.drawable.remark, R.drawable.clean, R.drawable.version, R.drawable.fankui};
    /**
     * Only the fifth entry carries code 1; the other four carry 0.
     */
    private int[] codes = new int[]{0, 0, 0, 0, 1};

    public static PersonFragment newInstance() {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    /**
     * This callback and the other MainView callbacks below have empty bodies.
     */
    @Override
    public void success(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMainData(List<HomeBean> homeBeanList) {

    }

    @Override
    public void appUpdate(AppUpdateBean appUpdateBean) {

    }

    @Override
    public void signSuccess(String msg) {

    }

    @Override
    public void FailSign(String msg) {

    }

    @Override
    public void notSign(String msg) {

    }

    @Override
    public void updateData(String url) {

    }

    @Override
    public void showColumn(List<ColumBean> columBean) {

    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        ViewUtil.initRecyclerViewStyle(this.mContext, this.myRecycler, LinearLayoutManager.VERTICAL);
        // initData must run before the adapter is built, because infoArray is passed to its
        // constructor.
        initData();
        this.recycleviewAdapter = new PersonAdapter(this.mContext, R.layout.person_item, this.infoArray);
        this.myRecycler.setAdapter(this.recycleviewAdapter);
    }

    public void initData() {
        this.infoArray = new ArrayList<>();
        this.infoArray.clear();
        // For example, i = 4 gives titles[4], icons[4] and code 1.
        for (int i = 0; i < this.titles.length; i++) {
            PersonItemInfo info = new PersonItemInfo();
            info.setTitle(this.titles[i]);
            info.setCode(this.codes[i]);
            info.setIcon(this.icons[i]);
            this.infoArray.add(info);
        }
    }
}
