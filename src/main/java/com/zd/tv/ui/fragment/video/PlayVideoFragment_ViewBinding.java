/*
 * Binds PlayVideoFragment's player field to R.id.playvideo as a ButterKnife Unbinder, failing if
 * that view is missing or of another type. It clears the field again on unbind.
 */
package com.zd.tv.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zd.tv.R;

public class PlayVideoFragment_ViewBinding implements Unbinder {
  private PlayVideoFragment target;

  @UiThread
  public PlayVideoFragment_ViewBinding(PlayVideoFragment target, View source) {
    this.target = target;

    target.playVideo = Utils.findRequiredViewAsType(source, R.id.playvideo, "field 'playVideo'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoFragment target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playVideo = null;
  }
}
