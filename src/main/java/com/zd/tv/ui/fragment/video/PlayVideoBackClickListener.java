package com.zd.tv.ui.fragment.video;

import android.view.View;

/**
 * Forwards the player back button's clicks to the owning PlayVideoFragment.
 */
final class PlayVideoBackClickListener implements View.OnClickListener {
  private final PlayVideoFragment target;

  private final void handleClick(View view) {
    this.target.onBackClick(view);
  }

  public PlayVideoBackClickListener(PlayVideoFragment owner) {
    super();
    this.target = owner;
  }

  public final void onClick(View view) {
    this.handleClick(view);
  }
}
