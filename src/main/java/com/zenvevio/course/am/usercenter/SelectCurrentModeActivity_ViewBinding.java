/*
 * Connects the seven view fields of `SelectCurrentModeActivity` (toolbar, radio group, save button
 * and four radio buttons) to the views with the matching ids, and sets them back to null on
 * unbind. Each lookup requires the view to exist with the stated type, so the activity's layout
 * must contain every one of these ids. The radio button ids read here are the same ones the
 * activity compares against the group's checked id when it saves.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SelectCurrentModeActivity_ViewBinding implements Unbinder {
  private SelectCurrentModeActivity target;

  @UiThread
  public SelectCurrentModeActivity_ViewBinding(SelectCurrentModeActivity target) {
    // Uses the activity's decor view as the search root, so this must run after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCurrentModeActivity_ViewBinding(SelectCurrentModeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSelectGroup = Utils.findRequiredViewAsType(source, R.id.select_group, "field 'mSelectGroup'", RadioGroup.class);
    target.mConservation = Utils.findRequiredViewAsType(source, R.id.conservation, "field 'mConservation'", Button.class);
    target.mWebrtcRadio = Utils.findRequiredViewAsType(source, R.id.webrtc_radio, "field 'mWebrtcRadio'", RadioButton.class);
    target.mAgoraRadio = Utils.findRequiredViewAsType(source, R.id.agora_radio, "field 'mAgoraRadio'", RadioButton.class);
    target.mAllRadio = Utils.findRequiredViewAsType(source, R.id.all_radio, "field 'mAllRadio'", RadioButton.class);
    target.tencentRadio = Utils.findRequiredViewAsType(source, R.id.tencent_radio, "field 'tencentRadio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCurrentModeActivity target = this.target;
    // Clearing `target` first makes a repeated `unbind` throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSelectGroup = null;
    target.mConservation = null;
    target.mWebrtcRadio = null;
    target.mAgoraRadio = null;
    target.mAllRadio = null;
    target.tencentRadio = null;
  }
}
