/*
 * Binds the fragment's views by id into its fields and sends clicks on phase_wrap and tv_wrong to
 * OnViewOnClicked through debounced listeners. unbind clears the fields and removes those
 * listeners, and a second call throws because the target is already cleared.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class DoTopicFragment_ViewBinding implements Unbinder {
  private DoTopicFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131755703;

  private View view2131755705;

  @UiThread
  public DoTopicFragment_ViewBinding(final DoTopicFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is of the wrong type, so a layout
    // change surfaces at bind time.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tv_phase, "field 'tvPhase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phase_wrap, "method 'OnViewOnClicked'");
    view2131755703 = view;
    // Debounced, so a fast repeated tap does not reach OnViewOnClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong, "method 'OnViewOnClicked'");
    view2131755705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewOnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoTopicFragment target = this.target;
    // A second call fails here, since the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.superrecyclerView = null;
    target.tvPhase = null;

    // The listeners are removed so the detached views no longer hold the fragment.
    view2131755703.setOnClickListener(null);
    view2131755703 = null;
    view2131755705.setOnClickListener(null);
    view2131755705 = null;
  }
}
