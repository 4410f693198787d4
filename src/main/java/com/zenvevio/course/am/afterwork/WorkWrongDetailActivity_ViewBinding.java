/*
 * Binds WorkWrongDetailActivity's name and card text views and routes clicks on the card and back
 * views to OnViewClicked. This builds on the bindings made by WorkBaseActivity_ViewBinding. unbind
 * clears this class's own fields and listeners, then calls the parent's unbind, and it throws if
 * called twice.
 */
package com.zenvevio.course.am.afterwork;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WorkWrongDetailActivity_ViewBinding extends WorkBaseActivity_ViewBinding {
  private WorkWrongDetailActivity target;

  private View view2131755285;

  private View view2131755286;

  @UiThread
  public WorkWrongDetailActivity_ViewBinding(WorkWrongDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkWrongDetailActivity_ViewBinding(final WorkWrongDetailActivity target, View source) {
    // The parent binds the inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The card view is both a bound field and a click source, so it is looked up once, cast, and
    // then given the listener.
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
    WorkWrongDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCard = null;

    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755285.setOnClickListener(null);
    view2131755285 = null;

    // Runs last, so the parent clears the inherited bindings after this class has cleared its own.
    super.unbind();
  }
}
