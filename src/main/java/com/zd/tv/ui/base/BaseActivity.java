/*
 * Subclasses supply only a layout id and initCreate. Binding happens before initCreate, so bound
 * fields are ready when it runs, and mContext is the activity itself.
 */
package com.zd.tv.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Sets the layout of getLayoutId, binds its views through ButterKnife, then runs initCreate.
 */
public abstract class BaseActivity extends SupportActivity {

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // savedInstanceState is passed through unchanged and is null on a fresh start.
        initCreate(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initCreate(@Nullable Bundle savedInstanceState);
}
