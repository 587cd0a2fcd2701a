/*
 * Binds each HomeBean to a row that shows its title and a picture loaded with Glide using the
 * application-wide request options.
 */
package com.zd.tv.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.tv.R;
import com.zd.tv.ZDTVApplication;
import com.zd.tv.bean.HomeBean;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
     Context mContext;

    public DetailAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HomeBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        helper.setText(R.id.tv_item_content, item.getTitle());
        // TextUtils.isEmpty returns true for null as well as for an empty string, so a missing
        // photo_url reaches Glide as an empty string rather than as null.
        Glide.with(mContext).load(TextUtils.isEmpty(item.getPhoto_url()) ? "" : item.getPhoto_url()).apply(ZDTVApplication.getOptions()).into((ImageView) helper.getView(R.id.iv_item_video));
    }
}
