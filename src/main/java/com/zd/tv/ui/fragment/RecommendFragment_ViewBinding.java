/*
 * Attaches RecommendFragment's pull-to-refresh frame and recycler view from the inflated layout,
 * failing if either id is missing. unbind clears both fields once and throws IllegalStateException
 * if it is called again.
 */
package com.zd.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.tv.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.ptrColums = Utils.findRequiredViewAsType(source, R.id.ptr_colums, "field 'ptrColums'", PtrClassicFrameLayout.class);
    target.rvColums = Utils.findRequiredViewAsType(source, R.id.rv_colums, "field 'rvColums'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call is caught by the check above.
    this.target = null;

    target.ptrColums = null;
    target.rvColums = null;
  }
}
