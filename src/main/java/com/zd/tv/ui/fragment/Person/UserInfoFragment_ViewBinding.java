/*
 * Connects UserInfoFragment to its inflated layout as a ButterKnife Unbinder. The constructor
 * finds each bound id in the source view, casts it to the field's type and fails if the view is
 * absent. It also gives the save button a debouncing listener that forwards to Onclick. unbind
 * reverses all of this once, clearing the fields and the listener.
 */
package com.zd.tv.ui.fragment.Person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.tv.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  private UserInfoFragment target;

  /**
   * Kept so unbind can detach the save button's listener.
   */
  private View saveView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    target.cityEdit = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityEdit'", EditText.class);
    target.sexEdit = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexEdit'", EditText.class);
    target.countryEidt = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryEidt'", EditText.class);
    target.UserTel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'UserTel'", TextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameText'", EditText.class);
    target.provinceEdit = Utils.findRequiredViewAsType(source, R.id.province, "field 'provinceEdit'", EditText.class);
    target.My_portrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'My_portrait'", ImageView.class);
    // The description string names the method in the error thrown when R.id.save is missing.
    View view = Utils.findRequiredView(source, R.id.save, "method 'Onclick'");
    saveView = view;
    // The debouncing listener ignores repeat clicks until the reset it posts to the main thread
    // runs, so one double tap sends one edit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityEdit = null;
    target.sexEdit = null;
    target.countryEidt = null;
    target.UserTel = null;
    target.userNameText = null;
    target.provinceEdit = null;
    target.My_portrait = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
