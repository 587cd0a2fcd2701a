package com.zd.tv.ui.fragment.video;

import android.view.View;

/**
 * Forwards the player back button's clicks to the owning VideoDetailFragment.
 */
final class VideoDetailBackClickListener implements View.OnClickListener {
  private final VideoDetailFragment target;

  private final void handleClick(View view) {
    this.target.onBackClick(view);
  }

  public VideoDetailBackClickListener(VideoDetailFragment owner) {
    super();
    this.target = owner;
  }

  public final void onClick(View view) {
    this.handleClick(view);
  }
}
