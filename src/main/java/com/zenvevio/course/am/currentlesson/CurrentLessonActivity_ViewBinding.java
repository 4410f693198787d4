/*
 * Wires the lesson screen's views into the CurrentLessonActivity fields and later releases them.
 * The constructor looks up each required id under the source view and casts it to the field's
 * type. It gives each of the six clickable views a debounced listener that calls the activity's
 * single onViewClicked. The matching views are also kept here, so that unbind can clear the
 * activity fields and then detach those listeners. Binding must finish before the activity uses
 * any of these fields, and unbind may run only once per binding.
 */
package com.zenvevio.course.am.currentlesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.widget.SwitchAnimTextView;
import com.zenvevio.lib.common.customview.SelectImageView;

/**
 * 上课界面
 *
 */

public class CurrentLessonActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets it back to null, which is how a second unbind
   * call is detected.
   */
  private CurrentLessonActivity target;

  /**
   * These views are held only so that unbind can remove their click listeners after the activity's
   * own fields have been nulled.
   */
  private View goLessonListView;
  private View imgInfoView;
  private View imgHelpView;
  private View imgVoiceView;
  private View imgUploadView;
  private View imgVideoView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window hierarchy.
   * The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public CurrentLessonActivity_ViewBinding(CurrentLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentLessonActivity_ViewBinding(final CurrentLessonActivity target, View source) {
    this.target = target;

    View view;
    // For each clickable view, the steps are find, cast to the field type, remember, and attach a
    // listener. The description string names the field and method in the error raised when the id
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.go_lesson_list, "field 'goLessonList' and method 'onViewClicked'");
    target.goLessonList = Utils.castView(view, R.id.go_lesson_list, "field 'goLessonList'", TextView.class);
    goLessonListView = view;
    // The debouncing listener ignores rapid repeat clicks. All six clickable views go to the same
    // onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step. No view reference is kept for
    // them, because unbind only needs to null the activity field.
    target.mLessonStatus = Utils.findRequiredViewAsType(source, R.id.lesson_status, "field 'mLessonStatus'", TextView.class);
    target.mGoCourseLayout = Utils.findRequiredViewAsType(source, R.id.go_courses_list_layout, "field 'mGoCourseLayout'", LinearLayout.class);
    target.topFrameLayout = Utils.findRequiredViewAsType(source, R.id.current_top_framlayout, "field 'topFrameLayout'", FrameLayout.class);
    target.mWebRtcFrameLayout = Utils.findRequiredViewAsType(source, R.id.webrtc_call_framelayout, "field 'mWebRtcFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_info, "field 'imgInfo' and method 'onViewClicked'");
    target.imgInfo = Utils.castView(view, R.id.img_info, "field 'imgInfo'", SelectImageView.class);
    imgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help, "field 'imgHelp' and method 'onViewClicked'");
    target.imgHelp = Utils.castView(view, R.id.img_help, "field 'imgHelp'", SelectImageView.class);
    imgHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onViewClicked'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", SelectImageView.class);
    imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'onViewClicked'");
    target.imgUpload = Utils.castView(view, R.id.img_upload, "field 'imgUpload'", SelectImageView.class);
    imgUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onViewClicked'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", SelectImageView.class);
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.switchTv = Utils.findRequiredViewAsType(source, R.id.switch_tv, "field 'switchTv'", SwitchAnimTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentLessonActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding. Code that
    // runs later must null-check them.
    target.goLessonList = null;
    target.mLessonStatus = null;
    target.mGoCourseLayout = null;
    target.topFrameLayout = null;
    target.mWebRtcFrameLayout = null;
    target.imgInfo = null;
    target.imgHelp = null;
    target.imgVoice = null;
    target.imgUpload = null;
    target.imgVideo = null;
    target.llControl = null;
    target.switchTv = null;

    // The listeners are removed through the saved view references, because the matching activity
    // fields were already cleared above.
    goLessonListView.setOnClickListener(null);
    goLessonListView = null;
    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
    imgHelpView.setOnClickListener(null);
    imgHelpView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    imgUploadView.setOnClickListener(null);
    imgUploadView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
  }
}
