package com.zd.tv.ui.fragment.video;

import android.view.View;

/**
 * Forwards every click to the owner, which must be a RelationVideoFragment, or the cast throws.
 */
final class RelationVideoClickListener1 implements View.OnClickListener {
  private final Object target;

  private final void handleClick(View view) {
    ((RelationVideoFragment)this.target).pop();
  }

  public RelationVideoClickListener1(Object owner) {
    super();
    this.target = owner;
  }

  public final void onClick(View view) {
    this.handleClick(view);
  }
}
