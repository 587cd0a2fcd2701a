/*
 * Binds each HomeBean in the list to one row of the given layout: the title, a formatted view
 * count, like and trample counts, and a thumbnail loaded through Glide with the application-wide
 * request options.
 */
package com.zd.tv.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.tv.R;
import com.zd.tv.ZDTVApplication;
import com.zd.tv.bean.HomeBean;

import java.util.List;

public class ColumsAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {


    String columns;
    Context mContext;

    public ColumsAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HomeBean> data, @Nullable String columns) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle());
        // The str_brower resource is used as a format pattern, with the browser value as its only
        // argument; that value is a String, so String.format throws if the pattern's placeholder
        // does not accept a String.
        helper.setText(R.id.tv_item_browser, String.format(mContext.getString(R.string.str_brower), item.getBrowser()));
        helper.setText(R.id.tv_item_likenum, item.getClick());
        helper.setText(R.id.tv_item_tramplenum, item.getTrample());
        Glide.with(mContext).load(item.getPhoto_url()).apply(ZDTVApplication.getOptions()).into((ImageView) helper.getView(R.id.iv_item_colum));
    }
}
