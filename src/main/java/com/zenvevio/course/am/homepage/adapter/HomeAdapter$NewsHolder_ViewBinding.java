/*
 * Binds the six views of a topic row into a NewsHolder: two text views and a layout in the header
 * part, the clickable item layout, its image and its title text. Construction fills the fields on
 * the UI thread, and unbind sets every one of them back to null.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomeAdapter$NewsHolder_ViewBinding implements Unbinder {
  private HomeAdapter.NewsHolder target;

  @UiThread
  public HomeAdapter$NewsHolder_ViewBinding(HomeAdapter.NewsHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view is not of the requested class, so the
    // news_item layout must provide all six ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.NewsHolder target = this.target;
    // As in the other bindings, target goes null here, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMore = null;
    target.rlHead = null;
    target.llItem = null;
    target.imgNews = null;
    target.tvTitle = null;
  }
}
