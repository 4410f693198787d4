/*
 * Connects PerfectInfoActivity to its layout. The constructor looks up the toolbar, name field and
 * subject text by id under a source view and assigns them to the activity's fields. It sends
 * clicks on the subject text and the complete button to onViewClicked through debounced listeners.
 * unbind reverses this and may run only once.
 */
package com.zenvevio.course.am.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private PerfectInfoActivity target;

  /**
   * Keeps the tv_subject view so unbind can remove its click listener.
   */
  private View view2131755272;

  /**
   * Keeps the btn_complete view so unbind can remove its click listener.
   */
  private View view2131755378;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the required view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view2131755272 = view;
    // The debouncing listener drops clicks that arrive in quick succession, which keeps a double
    // tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view2131755378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.tvSubject = null;

    // Detaches the listeners before dropping the references, so the views no longer call into the
    // activity.
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
  }
}
