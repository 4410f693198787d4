/*
 * Assigns the five view fields of HomeStudentAdapter.HomeStudentHolder, including its
 * MyVideoPlayer, from views found by id in the inflated row. unbind later nulls them. The
 * constructor runs once per holder, and unbind may follow at most once.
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

public class HomeStudentAdapter$HomeStudentHolder_ViewBinding implements Unbinder {
  private HomeStudentAdapter.HomeStudentHolder target;

  @UiThread
  public HomeStudentAdapter$HomeStudentHolder_ViewBinding(HomeStudentAdapter.HomeStudentHolder target,
      View source) {
    this.target = target;

    // The player lookup also checks its type, so video_player must be a MyVideoPlayer in the
    // layout, or binding throws.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyVideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvFigure = Utils.findRequiredViewAsType(source, R.id.tv_figure, "field 'tvFigure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStudentAdapter.HomeStudentHolder target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvFigure = null;
  }
}
