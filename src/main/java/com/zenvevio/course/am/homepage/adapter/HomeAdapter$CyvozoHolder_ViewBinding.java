/*
 * Looks up the holder's four views by id when it is constructed and writes them into its fields.
 * unbind later sets those fields back to null. The constructor must run on the UI thread, and each
 * lookup fails at once when its id is missing from the layout or holds a view of another class.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;

/**
 * Binds the CyvozoHolder fields. The video_player view must be a MyVideoPlayer in the layout, or
 * the lookup throws.
 */
public class HomeAdapter$CyvozoHolder_ViewBinding implements Unbinder {
  private HomeAdapter.CyvozoHolder target;

  @UiThread
  public HomeAdapter$CyvozoHolder_ViewBinding(HomeAdapter.CyvozoHolder target, View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.CyvozoHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.videoPlayer = null;
  }
}
