/*
 * Binds DownloadingFragment's view fields by id and routes clicks on both iv_begin and
 * tv_text_begin to its onViewClicked, with unbind undoing each step. The constructor must run
 * before the fragment uses those fields, and unbind may run only once.
 */
package com.zenvevio.course.am.download.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields have been cleared.
   */
  private View ivBeginClickable;
  private View tvTextBeginClickable;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing from the layout or has the wrong type, so a
    // layout change fails at bind time.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    target.beginWrap = Utils.findRequiredViewAsType(source, R.id.begin_wrap, "field 'beginWrap'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_begin, "field 'ivBegin' and method 'onViewClicked'");
    target.ivBegin = Utils.castView(view, R.id.iv_begin, "field 'ivBegin'", ImageView.class);
    ivBeginClickable = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not start and then stop all downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_begin, "field 'tvTextBegin' and method 'onViewClicked'");
    target.tvTextBegin = Utils.castView(view, R.id.tv_text_begin, "field 'tvTextBegin'", TextView.class);
    tvTextBeginClickable = view;
    // The label gets the same handler as the icon, so tapping either triggers onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.superrecyclerView = null;
    target.beginWrap = null;
    target.ivBegin = null;
    target.tvTextBegin = null;

    // Removing the listeners stops the views from holding a reference to the fragment through
    // these closures.
    ivBeginClickable.setOnClickListener(null);
    ivBeginClickable = null;
    tvTextBeginClickable.setOnClickListener(null);
    tvTextBeginClickable = null;
  }
}
