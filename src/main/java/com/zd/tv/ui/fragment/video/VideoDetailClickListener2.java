package com.zd.tv.ui.fragment.video;

import android.view.View;

/**
 * Forwards every click to the owner, which must be a VideoDetailFragment, or the cast throws.
 */
final class VideoDetailClickListener2 implements View.OnClickListener {
  private final Object target;

  private final void handleClick(View view) {
    ((VideoDetailFragment)this.target).onFullscreenClick(view);
  }

  public VideoDetailClickListener2(Object owner) {
    super();
    this.target = owner;
  }

  public final void onClick(View view) {
    this.handleClick(view);
  }
}
