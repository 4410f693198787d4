/*
 * Binds the container layout and the two text views of a wrong-list row to the holder's llItem,
 * tvKnowledge and tvKnowledgeCount fields by id; unbind sets all three to null and forgets the
 * holder, and it throws IllegalStateException if it runs again.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WrongListAdapter$WrongListHolder_ViewBinding implements Unbinder {
  private WrongListAdapter.WrongListHolder target;

  @UiThread
  public WrongListAdapter$WrongListHolder_ViewBinding(WrongListAdapter.WrongListHolder target, View source) {
    this.target = target;

    // ll_item must be a LinearLayout in the row layout, because the lookup checks the type and the
    // adapter later gives this view LinearLayout.LayoutParams.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    target.tvKnowledgeCount = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_count, "field 'tvKnowledgeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongListAdapter.WrongListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.tvKnowledge = null;
    target.tvKnowledgeCount = null;
  }
}
