/*
 * Binds the person-home fragment's views from a layout root: a user name text, a linear layout, a
 * recycler view and a portrait image. Clicks on the layout and on the portrait are both routed to
 * the fragment's OnClick. unbind clears the fields and listeners once and throws if it is called
 * again.
 */
package com.zd.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.tv.R;

public class PersonHomeFragment_ViewBinding implements Unbinder {
  private PersonHomeFragment target;

  /**
   * Kept so that unbind can detach the click listener from the layout view; myPortraitView serves
   * the same purpose for the portrait.
   */
  private View layoutView;

  private View myPortraitView;

  @UiThread
  public PersonHomeFragment_ViewBinding(final PersonHomeFragment target, View source) {
    this.target = target;

    View view;
    target.UserName = Utils.findRequiredViewAsType(source, R.id.User_name, "field 'UserName'", TextView.class);
    // Required lookups throw if the id is missing from the layout, so a wrong layout fails at bind
    // time rather than with a later null field.
    view = Utils.findRequiredView(source, R.id.L1, "field 'layout' and method 'OnClick'");
    target.layout = Utils.castView(view, R.id.L1, "field 'layout'", LinearLayout.class);
    layoutView = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession, so OnClick
    // is not run several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.MyRecycler = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'MyRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_portrait, "field 'My_portrait' and method 'OnClick'");
    target.My_portrait = Utils.castView(view, R.id.head_portrait, "field 'My_portrait'", ImageView.class);
    myPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeFragment target = this.target;
    // Because target is set to null first, a second unbind call stops at this check instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.UserName = null;
    target.layout = null;
    target.MyRecycler = null;
    target.My_portrait = null;

    // Listeners are removed so the views no longer hold references back to the fragment after
    // unbinding.
    layoutView.setOnClickListener(null);
    layoutView = null;
    myPortraitView.setOnClickListener(null);
    myPortraitView = null;
  }
}
