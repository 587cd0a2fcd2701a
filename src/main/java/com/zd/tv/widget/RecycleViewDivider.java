package com.zd.tv.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A divider line between rows; orientation is the line's direction, so HORIZONTAL separates the
 * rows of a vertical list.
 */
public class RecycleViewDivider extends DividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation == LinearLayoutManager.HORIZONTAL ? VERTICAL : HORIZONTAL);
    }
}
