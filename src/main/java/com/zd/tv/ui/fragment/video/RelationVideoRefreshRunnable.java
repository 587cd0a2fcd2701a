/*
 * Each time this runs, it calls refresh on its owning RelationVideoFragment, keeping a fixed
 * reference to that fragment.
 */
package com.zd.tv.ui.fragment.video;

/**
 * Runs the owning RelationVideoFragment's refresh.
 */
final class RelationVideoRefreshRunnable implements Runnable {
  private final RelationVideoFragment target;

  private final void handleRun() {
    this.target.refresh();
  }

  public RelationVideoRefreshRunnable(RelationVideoFragment owner) {
    super();
    this.target = owner;
  }

  public final void run() {
    this.handleRun();
  }
}
