/*
 * Connects UserCenterFragment's profile views to a root view and routes taps on fourteen items to
 * the fragment's onViewClicked. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind nulls both the fragment's view fields and these references.
 */
package com.zenvevio.course.am.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as released.
   */
  private UserCenterFragment target;

  /**
   * Each of the fourteen view fields below holds one clickable view found in the constructor. It
   * is kept only so unbind can remove its listener and drop the reference.
   */
  private View view2131756399;

  private View view2131756403;

  private View view2131756405;

  private View view2131756409;

  private View view2131756407;

  private View view2131756410;

  private View view2131756402;

  private View view2131756413;

  private View view2131756414;

  private View view2131756416;

  private View view2131756411;

  private View view2131756415;

  private View view2131756417;

  private View view2131756412;

  /**
   * This is the only constructor, so the caller must pass the root view to search.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    // target is stored first because unbind uses it both as the released marker and to reach the
    // fragment.
    this.target = target;

    // One local is reused for each clickable view, then stored in that view's field before the
    // listener is attached.
    View view;
    // Required lookups fail with the quoted field name when the id is absent or the view has a
    // different type.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.classText = Utils.findRequiredViewAsType(source, R.id.class_text, "field 'classText'", TextView.class);
    target.subjectText = Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'subjectText'", TextView.class);
    target.integralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integralText'", TextView.class);
    // findRequiredView checks only that the view exists. The message names onViewClicked, so a
    // missing id points to the handler that needs it.
    view = Utils.findRequiredView(source, R.id.img_edit_info, "method 'onViewClicked'");
    view2131756399 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
    // reset, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    // The remaining items repeat the same pattern and forward to the same handler. Which screen
    // opens is decided by the view's id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_total_class, "method 'onViewClicked'");
    view2131756403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_subject, "method 'onViewClicked'");
    view2131756405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    view2131756409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_integral, "method 'onViewClicked'");
    view2131756407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_recharge, "method 'onViewClicked'");
    view2131756410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "method 'onViewClicked'");
    view2131756402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_message, "method 'onViewClicked'");
    view2131756413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_study_record, "method 'onViewClicked'");
    view2131756414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_check, "method 'onViewClicked'");
    view2131756416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_sign, "method 'onViewClicked'");
    view2131756411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_help, "method 'onViewClicked'");
    view2131756415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    view2131756417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last binding. unbind must clear every field set here, in any order.
    view = Utils.findRequiredView(source, R.id.ll_offline_center, "method 'onViewClicked'");
    view2131756412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the nulling below still reaches
    // the fragment.
    UserCenterFragment target = this.target;
    // Calling unbind again throws instead of failing on the view fields that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets later callbacks, such as UserCenterSuccess, see that the
    // view is gone.
    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
    target.classText = null;
    target.subjectText = null;
    target.integralText = null;

    // Each listener is removed to drop the link from the view back to the fragment before the
    // reference itself is released.
    view2131756399.setOnClickListener(null);
    view2131756399 = null;
    view2131756403.setOnClickListener(null);
    view2131756403 = null;
    view2131756405.setOnClickListener(null);
    view2131756405 = null;
    view2131756409.setOnClickListener(null);
    view2131756409 = null;
    view2131756407.setOnClickListener(null);
    view2131756407 = null;
    view2131756410.setOnClickListener(null);
    view2131756410 = null;
    view2131756402.setOnClickListener(null);
    view2131756402 = null;
    view2131756413.setOnClickListener(null);
    view2131756413 = null;
    view2131756414.setOnClickListener(null);
    view2131756414 = null;
    view2131756416.setOnClickListener(null);
    view2131756416 = null;
    view2131756411.setOnClickListener(null);
    view2131756411 = null;
    view2131756415.setOnClickListener(null);
    view2131756415 = null;
    view2131756417.setOnClickListener(null);
    view2131756417 = null;
    view2131756412.setOnClickListener(null);
    view2131756412 = null;
  }
}
