package com.zd.tv.ui.fragment.video;

import android.view.View;

/**
 * Forwards every click to the owner, which must be a PlayVideoFragment.
 */
final class PlayVideoClickListener1 implements View.OnClickListener {
  private final Object target;

  /**
   * Throws ClassCastException on click if owner is another type.
   */
  private final void handleClick(View view) {
    ((PlayVideoFragment)this.target).onBackClick(view);
  }

  public PlayVideoClickListener1(Object owner) {
    super();
    this.target = owner;
  }

  public final void onClick(View view) {
    this.handleClick(view);
  }
}
