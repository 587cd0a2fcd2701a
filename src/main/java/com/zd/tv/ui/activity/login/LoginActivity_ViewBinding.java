/*
 * Looks up each required view under source and assigns it to LoginActivity's fields, then wires
 * each button to a debouncing listener that calls onClick with the clicked view. unbind clears all
 * of it.
 */
package com.zd.tv.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.tv.R;

/**
 * Binds the login and register fields of LoginActivity and routes its five buttons to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View[] buttons;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'etRegisterUsername'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterRepassword = Utils.findRequiredViewAsType(source, R.id.et_register_repassword, "field 'etRegisterRepassword'", EditText.class);
    // Every id must be present in the layout, or findRequiredView throws before any listener is
    // set.
    int[] ids = {R.id.btn_login, R.id.btn_register, R.id.btn_qq, R.id.btn_wechat, R.id.btn_sina};
    buttons = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      buttons[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener ignores a click that comes before the previous click's handling
      // has been released, so a fast double tap sends one onClick.
      buttons[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.etRegisterUsername = null;
    target.etRegisterPassword = null;
    target.etRegisterRepassword = null;

    // The listeners are removed so the buttons no longer hold the activity.
    for (View button : buttons) {
      button.setOnClickListener(null);
    }
    buttons = null;
  }
}
