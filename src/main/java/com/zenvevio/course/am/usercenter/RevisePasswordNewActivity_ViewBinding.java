/*
 * Connects RevisePasswordNewActivity to its layout through ButterKnife. Each annotated field is
 * looked up by id in the source view and assigned straight into the activity, and the five
 * clickable views get listeners that forward to onViewClicked. Those views are also kept here so
 * unbind can detach their listeners. unbind reverses everything and may run only once.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class RevisePasswordNewActivity_ViewBinding implements Unbinder {
  private RevisePasswordNewActivity target;

  /**
   * Held only so unbind can remove the listeners. The activity fields are nulled separately.
   */
  private View clickedClearPassword;
  private View clickedSeePassword;
  private View clickedClearRepassword;
  private View clickedSeeRepassword;
  private View clickedSubmit;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set
   * when this runs.
   */
  @UiThread
  public RevisePasswordNewActivity_ViewBinding(RevisePasswordNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePasswordNewActivity_ViewBinding(final RevisePasswordNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, and the quoted text names
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Clickable views are fetched as a plain View first, so the same instance gets both the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onViewClicked'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    clickedClearPassword = view;
    // Debouncing ignores further clicks until the current one has been dispatched. Every bound
    // click goes to the same onViewClicked switch, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword' and method 'onViewClicked'");
    target.ivSeePassword = Utils.castView(view, R.id.iv_see_password, "field 'ivSeePassword'", ImageView.class);
    clickedSeePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'etRepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_repassword, "field 'ivClearRepassword' and method 'onViewClicked'");
    target.ivClearRepassword = Utils.castView(view, R.id.iv_clear_repassword, "field 'ivClearRepassword'", ImageView.class);
    clickedClearRepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_repassword, "field 'ivSeeRepassword' and method 'onViewClicked'");
    target.ivSeeRepassword = Utils.castView(view, R.id.iv_see_repassword, "field 'ivSeeRepassword'", ImageView.class);
    clickedSeeRepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    clickedSubmit = view;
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
    RevisePasswordNewActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.etPassword = null;
    target.ivClearPassword = null;
    target.ivSeePassword = null;
    target.etRepassword = null;
    target.ivClearRepassword = null;
    target.ivSeeRepassword = null;
    target.tvSubmit = null;

    // Listeners are removed through the kept View references, because the activity fields were
    // already nulled above.
    clickedClearPassword.setOnClickListener(null);
    clickedClearPassword = null;
    clickedSeePassword.setOnClickListener(null);
    clickedSeePassword = null;
    clickedClearRepassword.setOnClickListener(null);
    clickedClearRepassword = null;
    clickedSeeRepassword.setOnClickListener(null);
    clickedSeeRepassword = null;
    clickedSubmit.setOnClickListener(null);
    clickedSubmit = null;
  }
}
