/*
 * Fills MainFragment_Edit's container and bottom-bar fields from the inflated view, and unbind
 * nulls them again. findRequiredViewAsType fails when an id is missing or the view has the wrong
 * type.
 */
package com.zd.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.tv.R;

public class MainFragment_Edit_ViewBinding implements Unbinder {
  private MainFragment_Edit target;

  @UiThread
  public MainFragment_Edit_ViewBinding(MainFragment_Edit target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.myBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_Bottom, "field 'myBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment_Edit target = this.target;
    // unbind works only once. The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.myBottomNavigationView = null;
  }
}
