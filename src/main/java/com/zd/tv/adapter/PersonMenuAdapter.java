/*
 * Raw-typed adapter over a list of Bundles whose convert binds nothing, so each row shows only the
 * inflated layout as it is.
 */
package com.zd.tv.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonMenuAdapter extends BaseQuickAdapter {
    public Context context;

    public PersonMenuAdapter(Context context, List<Bundle> bundles, @LayoutRes int layoutResId) {
        super(layoutResId, bundles);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }

}
