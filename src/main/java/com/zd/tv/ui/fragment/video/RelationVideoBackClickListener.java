package com.zd.tv.ui.fragment.video;

import android.view.View;

/**
 * Forwards the title bar back button's clicks to the owning RelationVideoFragment.
 */
final class RelationVideoBackClickListener implements View.OnClickListener {
  private final RelationVideoFragment target;

  private final void handleClick(View view) {
    this.target.pop();
  }

  public RelationVideoBackClickListener(RelationVideoFragment owner) {
    super();
    this.target = owner;
  }

  public final void onClick(View view) {
    this.handleClick(view);
  }
}
