/*
 * Binds each PersonItemInfo to a row with a title, an icon loaded through Glide using the
 * application-wide options, and a change marker.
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
import com.zd.tv.bean.PersonItemInfo;

import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<PersonItemInfo, BaseViewHolder> {
     Context mContext;

    public PersonAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PersonItemInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonItemInfo item) {
        helper.setText(R.id.title, item.getTitle());
        // The change view is visible only when getCode returns a non-zero value: a code of 0 hides
        // it, while 1 or -1 shows it.
        helper.setVisible(R.id.change, item.getCode() != 0);
        Glide.with(mContext).load(item.getIcon()).apply(ZDTVApplication.getOptions()).into((ImageView) helper.getView(R.id.icon));
    }
}
