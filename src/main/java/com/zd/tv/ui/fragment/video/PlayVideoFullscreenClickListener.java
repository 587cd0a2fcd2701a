/*
 * Holds its owning PlayVideoFragment for its whole life and hands each click, with the clicked
 * view, to onFullscreenClick. What the button does therefore lives in that method.
 */
package com.zd.tv.ui.fragment.video;

import android.view.View;

/**
 * Forwards the player fullscreen button's clicks to the owning PlayVideoFragment.
 */
final class PlayVideoFullscreenClickListener implements View.OnClickListener {
  private final PlayVideoFragment target;

  private final void handleClick(View view) {
    this.target.onFullscreenClick(view);
  }

  public PlayVideoFullscreenClickListener(PlayVideoFragment owner) {
    super();
    this.target = owner;
  }

  public final void onClick(View view) {
    this.handleClick(view);
  }
}
