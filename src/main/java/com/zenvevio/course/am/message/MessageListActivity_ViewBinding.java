/*
 * Binds the five views of MessageListActivity by resource id into its fields and clears them again
 * on unbind. Utils.findRequiredViewAsType looks up each id under the source view and casts it to
 * the field's type. The one-argument constructor uses the window's decor view as the source.
 */
package com.zenvevio.course.am.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageSendButton = Utils.findRequiredViewAsType(source, R.id.message_leave_word, "field 'messageSendButton'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.message_edit, "field 'editText'", EditText.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.send_message_layout, "field 'mSendLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the check above catch any later call.
    this.target = null;

    target.toolbar = null;
    target.messageSendButton = null;
    target.editText = null;
    target.mSuperRecyclerView = null;
    target.mSendLayout = null;
  }
}
