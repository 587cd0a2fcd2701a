package com.zd.tv.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given height in dp below every row.
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public SimplePaddingDecoration(Context context, int dp) {
        gap = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = gap;
    }
}
