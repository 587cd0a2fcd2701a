/*
 * Sets MainFragment's tabHome, viewpager and sign fields from the views under source. It keeps the
 * sign view so that unbind can detach its listener and drop the reference.
 */
package com.zd.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.tv.R;

/**
 * Binds the tabs, the pager and the sign-in button of MainFragment, and routes the button's clicks
 * to onClick.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View signView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The view is looked up once as a plain View, and that one lookup serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.Sign, "field 'sign' and method 'onClick'");
    // castView throws if the view at R.id.Sign is not an ImageView.
    target.sign = Utils.castView(view, R.id.Sign, "field 'sign'", ImageView.class);
    signView = view;
    // The debouncing listener collapses a quick double tap into a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHome = null;
    target.viewpager = null;
    target.sign = null;

    // The listener is removed so the view stops referencing the fragment.
    signView.setOnClickListener(null);
    signView = null;
  }
}
