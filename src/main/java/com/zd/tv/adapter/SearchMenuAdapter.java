/*
 * Binds each Bundle to a search menu row: a title string, a content string, and an image given as
 * a drawable resource id.
 */
package com.zd.tv.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.tv.R;
import com.zd.tv.utils.CommonUtil;

import java.util.List;

public class SearchMenuAdapter extends BaseQuickAdapter<Bundle, BaseViewHolder> {

    private Context context;

    public SearchMenuAdapter(Context context, List<Bundle> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bundle item) {
        helper.setText(R.id.search_item_title, item.getString(CommonUtil.Item.title));
        helper.setText(R.id.receive_push, item.getString("content"));
        // mContext is not declared in this class, so it refers to the inherited adapter field and
        // not to the context passed in. Bundle.getInt returns 0 when the image key is absent.
        Glide.with(mContext).load(item.getInt(CommonUtil.Item.img)).into((ImageView) helper.getView(R.id.search_item_img));
    }

}
