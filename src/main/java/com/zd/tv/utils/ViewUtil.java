/*
 * Holds small view helpers: a linear layout manager for lists, and short toasts shown through the
 * application Context, so a toast needs no activity.
 */
package com.zd.tv.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.zd.tv.ZDTVApplication;

public class ViewUtil {

    /**
     * Lays the list out in a line in the given LinearLayoutManager orientation.
     */
    public static void initRecyclerViewStyle(Context context, RecyclerView recyclerView, int orientation) {
        // false keeps the items in their normal order, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public static void showToast(String msg) {
        Toast.makeText(ZDTVApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
