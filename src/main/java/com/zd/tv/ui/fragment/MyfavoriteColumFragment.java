/*
 * Shows a user's favourite columns as tabs over a ViewPager. viewCreate creates the page list and
 * asks the presenter for the columns of the "u_id" argument. The presenter answers through
 * showColumn, which builds one ColumFragment per column with its id and name, then attaches the
 * adapter and links the tabs. showError and updateData do nothing.
 */
package com.zd.tv.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zd.tv.R;
import com.zd.tv.adapter.ColumsFragmentAdapter;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.ui.base.BaseFramgent;
import com.zd.tv.ui.fragment.Myfavorite.MyfavoriteContract;
import com.zd.tv.ui.fragment.Myfavorite.MyfavoriteModel;
import com.zd.tv.ui.fragment.Myfavorite.MyfavoritePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyfavoriteColumFragment extends BaseFramgent<MyfavoritePresenter, MyfavoriteModel> implements MyfavoriteContract.MyfavoriteView {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_home)
    TabLayout tabHome;
    /**
     * Created in viewCreate before the request is made, because showColumn adds to it.
     */
    List<BaseFramgent> fragments;

    /**
     * The bundle must carry "u_id", which viewCreate reads through getArguments.
     */
    public static MyfavoriteColumFragment newInstance(Bundle bundle) {
        MyfavoriteColumFragment fragment = new MyfavoriteColumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_main;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void updateData(String url) {

    }

    @Override
    public void showColumn(List<ColumBean> columBean) {
        // More than five columns scroll. Five or fewer are fixed and share the width.
        if (columBean.size() > 5) {
            this.tabHome.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            this.tabHome.setTabMode(TabLayout.MODE_FIXED);
        }
        // Titles are added in the same order as the fragments, so page i is labelled with column
        // i's name.
        List<String> column = new ArrayList<>();
        for (final ColumBean bean : columBean) {
            column.add(bean.getNews());
            final Bundle bundle = new Bundle();
            // Each page receives its column's id as "c_id" and its name as "category".
            bundle.putString("c_id", bean.getId());
            bundle.putString("category", bean.getNews());
            this.fragments.add(ColumFragment.newInstance(bundle));
        }
        this.viewpager.setAdapter(new ColumsFragmentAdapter(getChildFragmentManager(), this.fragments, column));
        this.viewpager.setCurrentItem(0);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        this.tabHome.setupWithViewPager(this.viewpager);
    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        this.fragments = new ArrayList<>();
        this.mPresenter.retrieveColum(getArguments().getString("u_id"));
    }
}
