package com.zd.tv.ui.fragment.video;

/**
 * Forwards run to the owner, which must be a RelationVideoFragment, or the cast throws.
 */
final class RelationVideoRunnable implements Runnable {
  private final Object target;

  private final void handleRun() {
    ((RelationVideoFragment)this.target).refresh();
  }

  public RelationVideoRunnable(Object owner) {
    super();
    this.target = owner;
  }

  public final void run() {
    this.handleRun();
  }
}
