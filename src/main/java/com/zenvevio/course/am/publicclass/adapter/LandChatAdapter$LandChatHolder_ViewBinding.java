/*
 * Fills and clears the two TextView fields of LandChatHolder for ButterKnife. The constructor
 * looks both views up in the row and casts them; unbind sets them back to null, once.
 * ButterKnife.bind finds this class by its name, so the name must match the holder.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

/**
 * Binds the two views of one landscape chat row into LandChatHolder.
 */
public class LandChatAdapter$LandChatHolder_ViewBinding implements Unbinder {
  private LandChatAdapter.LandChatHolder target;

  @UiThread
  public LandChatAdapter$LandChatHolder_ViewBinding(LandChatAdapter.LandChatHolder target, View source) {
    this.target = target;

    // If the id is missing or is not a TextView, this throws an exception naming the field, so a
    // wrong layout fails at once.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandChatAdapter.LandChatHolder target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvMessage = null;
  }
}
