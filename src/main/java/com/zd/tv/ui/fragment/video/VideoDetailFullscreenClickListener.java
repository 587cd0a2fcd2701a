/*
 * Holds its owning VideoDetailFragment for its whole life and passes every click, with the clicked
 * view, to onFullscreenClick. Changing the button's behaviour means changing that method.
 */
package com.zd.tv.ui.fragment.video;

import android.view.View;

/**
 * Forwards the player fullscreen button's clicks to the owning VideoDetailFragment.
 */
final class VideoDetailFullscreenClickListener implements View.OnClickListener {
  private final VideoDetailFragment target;

  private final void handleClick(View view) {
    this.target.onFullscreenClick(view);
  }

  public VideoDetailFullscreenClickListener(VideoDetailFragment owner) {
    super();
    this.target = owner;
  }

  public final void onClick(View view) {
    this.handleClick(view);
  }
}
