/*
 * Binds the fragment's list and pull-to-refresh fields to the views with ids rv_colums and
 * ptr_colums under the given root, throwing if either is missing or of another type. Both fields
 * are set to null again on unbind.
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

public class ColumFragment_ViewBinding implements Unbinder {
  private ColumFragment target;

  @UiThread
  public ColumFragment_ViewBinding(ColumFragment target, View source) {
    this.target = target;

    target.rvColums = Utils.findRequiredViewAsType(source, R.id.rv_colums, "field 'rvColums'", RecyclerView.class);
    target.ptrColums = Utils.findRequiredViewAsType(source, R.id.ptr_colums, "field 'ptrColums'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumFragment target = this.target;
    // unbind may run only once, since the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColums = null;
    target.ptrColums = null;
  }
}
