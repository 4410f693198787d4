/*
 * Connects PublicLessonDetailActivity's view fields to the views in its layout and sends clicks on
 * six image buttons to the activity's single onViewClicked method. The one-argument constructor
 * uses the activity window's decor view as the root and passes it to the two-argument constructor.
 * That constructor fills the activity's view fields from the root and throws if a required id is
 * absent or has the wrong type. The clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind runs on the UI thread and may be called once;
 * after it, the activity's bound fields are null.
 */
package com.zenvevio.course.am.publicclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.wangyiyun.video.NEMediaController;

public class PublicLessonDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it so that a second call can be detected.
   */
  private PublicLessonDetailActivity target;

  /**
   * Holds img_play so unbind can remove its click listener; the five view fields below do the same
   * for img_exit, img_share, img_share_lan, img_comment and img_switch.
   */
  private View view2131755388;

  private View view2131755394;

  private View view2131755384;

  private View view2131755395;

  private View view2131755397;

  private View view2131755398;

  @UiThread
  public PublicLessonDetailActivity_ViewBinding(PublicLessonDetailActivity target) {
    // The search starts at the decor view, so the activity's content view must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicLessonDetailActivity_ViewBinding(final PublicLessonDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field, stored
    // for unbind and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.flVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_layout, "field 'flVideoLayout'", FrameLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    target.llChangePosition = Utils.findRequiredViewAsType(source, R.id.ll_change_position, "field 'llChangePosition'", LinearLayout.class);
    target.imgSpeed = Utils.findRequiredViewAsType(source, R.id.img_speed, "field 'imgSpeed'", ImageView.class);
    target.tvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'tvChangeTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    // The description string goes into the exception message when the id is missing, naming both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    view2131755388 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled and re-enabled on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six buttons share this method; the clicked view v is the only thing it is given to
        // tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exit, "field 'imgExit' and method 'onViewClicked'");
    target.imgExit = Utils.castView(view, R.id.img_exit, "field 'imgExit'", ImageView.class);
    view2131755394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    view2131755384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_lan, "field 'imgShareLan' and method 'onViewClicked'");
    target.imgShareLan = Utils.castView(view, R.id.img_share_lan, "field 'imgShareLan'", ImageView.class);
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.nemediaController, "field 'mMediaController'", NEMediaController.class);
    target.flVideoChat = Utils.findRequiredViewAsType(source, R.id.fl_video_chat, "field 'flVideoChat'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onViewClicked'");
    target.imgComment = Utils.castView(view, R.id.img_comment, "field 'imgComment'", ImageView.class);
    view2131755397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    view2131755398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.tabPublicLesson = Utils.findRequiredViewAsType(source, R.id.tab_public_lesson, "field 'tabPublicLesson'", SlidingTabLayout.class);
    target.vpPublicLesson = Utils.findRequiredViewAsType(source, R.id.vp_public_lesson, "field 'vpPublicLesson'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicLessonDetailActivity target = this.target;
    // A second unbind throws here instead of doing nothing, because this.target is set to null
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call.
    this.target = null;

    // Drops the activity's references to its views so the view tree is not reachable through these
    // fields.
    target.toolbar = null;
    target.loadLayout = null;
    target.flVideoLayout = null;
    target.flVideo = null;
    target.imgThumb = null;
    target.llChangePosition = null;
    target.imgSpeed = null;
    target.tvChangeTime = null;
    target.tvTotalTime = null;
    target.imgPlay = null;
    target.imgExit = null;
    target.tvName = null;
    target.imgShare = null;
    target.imgShareLan = null;
    target.llToolbar = null;
    target.mMediaController = null;
    target.flVideoChat = null;
    target.imgComment = null;
    target.imgSwitch = null;
    target.llControl = null;
    target.tabPublicLesson = null;
    target.vpPublicLesson = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the activity
    // reachable from its views.
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755394.setOnClickListener(null);
    view2131755394 = null;
    view2131755384.setOnClickListener(null);
    view2131755384 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
  }
}
