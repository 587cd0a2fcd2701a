/*
 * Binds a RelationVideoFragment's title bar, pull-to-refresh frame and video list to views found
 * in a source view, and clears them on unbind. The constructor looks each view up by id and fails
 * if one is missing or of the wrong type.
 */
package com.zd.tv.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.tv.R;
import com.zd.tv.widget.CommonNavigatorBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RelationVideoFragment_ViewBinding implements Unbinder {
  private RelationVideoFragment target;

  @UiThread
  public RelationVideoFragment_ViewBinding(RelationVideoFragment target, View source) {
    this.target = target;

    target.titelbar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titelbar'", CommonNavigatorBar.class);
    target.ptrVideo = Utils.findRequiredViewAsType(source, R.id.ptr_video, "field 'ptrVideo'", PtrClassicFrameLayout.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationVideoFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titelbar = null;
    target.ptrVideo = null;
    target.rvVideo = null;
  }
}
