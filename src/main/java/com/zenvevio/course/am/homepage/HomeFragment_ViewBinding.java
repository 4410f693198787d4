/*
 * Binds the home fragment's views to its fields by id and wires three of them, the gif image, the
 * sign image and the message row, to the fragment's single onViewClicked handler. The click views
 * are also kept in private fields, so unbind can detach their listeners after clearing the
 * fragment's own fields. The constructor needs the layout holding these ids to be present under
 * source, and unbind may run only once.
 */
package com.zenvevio.course.am.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View imgGifClickView;
  private View imgSignClickView;
  private View rlMessageClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so a layout change fails at bind time rather than later.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_gif, "field 'imgGif' and method 'onViewClicked'");
    target.imgGif = Utils.castView(view, R.id.img_gif, "field 'imgGif'", ImageView.class);
    imgGifClickView = view;
    // A debouncing listener ignores a rapid second tap. All three handlers call the same method,
    // passing the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign, "field 'imgSign' and method 'onViewClicked'");
    target.imgSign = Utils.castView(view, R.id.img_sign, "field 'imgSign'", ImageView.class);
    imgSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superRecyclerView'", SuperRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider line is bound as a plain View with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.imgGif = null;
    target.imgSign = null;
    target.superRecyclerView = null;
    target.tvTitle = null;
    target.imgMessage = null;
    target.tvMessageCount = null;
    target.rlMessage = null;
    target.line = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the fragment.
    imgGifClickView.setOnClickListener(null);
    imgGifClickView = null;
    imgSignClickView.setOnClickListener(null);
    imgSignClickView = null;
    rlMessageClickView.setOnClickListener(null);
    rlMessageClickView = null;
  }
}
