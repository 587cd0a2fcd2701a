/*
 * Supplies a ViewPager with fragments and tab titles from two caller-owned lists that are read by
 * position, so both must hold the same number of entries; the page count comes from the fragment
 * list alone.
 */
package com.zd.tv.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zd.tv.ui.base.BaseFramgent;

import java.util.List;

public class ColumsFragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseFramgent> fragments;
    private List<String> titles;

    public ColumsFragmentAdapter(FragmentManager fm, List<BaseFramgent> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public BaseFramgent getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
