/*
 * Fills MyfavoriteColumFragment's pager and tab fields from the inflated view, and unbind nulls
 * them again. A missing id or a view of the wrong type makes findRequiredViewAsType fail.
 */
package com.zd.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.tv.R;

public class MyfavoriteColumFragment_ViewBinding implements Unbinder {
  private MyfavoriteColumFragment target;

  @UiThread
  public MyfavoriteColumFragment_ViewBinding(MyfavoriteColumFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyfavoriteColumFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabHome = null;
  }
}
