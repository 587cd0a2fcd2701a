package com.zd.tv.ui.fragment.video;

/**
 * Forwards run to the owner, which must be a RelationVideoFragment$1, or the cast throws.
 */
final class RelationVideoRunnable implements Runnable {
  private final Object target;

  private final void handleRun() {
    ((RelationVideoFragment$1)this.target)._lambda$_com_zd_tv_ui_fragment_video_RelationVideoFragment$1_lambda$2();
  }

  public RelationVideoRunnable(Object owner) {
    super();
    this.target = owner;
  }

  public final void run() {
    this.handleRun();
  }
}
