/*
 * Binds the activity's title and card views and sends clicks on the card and back icon to
 * OnViewClicked through debouncing listeners. The one-argument constructor searches the window's
 * decor view. The clicked views are kept so that unbind can remove their listeners.
 */
package com.zenvevio.course.am.afterwork;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WorkAnswerDetailActivity_ViewBinding extends WorkBaseActivity_ViewBinding {
  private WorkAnswerDetailActivity target;

  /**
   * Kept only so unbind can clear the listeners on these views.
   */
  private View view2131755286;

  private View view2131755285;

  @UiThread
  public WorkAnswerDetailActivity_ViewBinding(WorkAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAnswerDetailActivity_ViewBinding(final WorkAnswerDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'OnViewClicked'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkAnswerDetailActivity target = this.target;
    // A second unbind throws, because target has already been cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCard = null;

    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755285.setOnClickListener(null);
    view2131755285 = null;

    super.unbind();
  }
}
