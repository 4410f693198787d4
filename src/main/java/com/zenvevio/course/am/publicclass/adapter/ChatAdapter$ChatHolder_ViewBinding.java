/*
 * Binds the four views of one chat row (avatar, name, time and message) into a
 * ChatAdapter.ChatHolder, and unbind sets them back to null, throwing if it is called a second
 * time.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ChatAdapter$ChatHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ChatHolder target;

  @UiThread
  public ChatAdapter$ChatHolder_ViewBinding(ChatAdapter.ChatHolder target, View source) {
    this.target = target;

    // The left and right chat layouts both build a ChatHolder, so each of them must contain these
    // four ids with these view types, or the lookup throws.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tvTalk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ChatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTalk = null;
  }
}
