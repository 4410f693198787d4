/*
 * Binds CancelUserDialogFragment's phone text, code field, send-code button and confirm button by
 * id. It sends clicks on send-code, confirm and the close icon to onViewClicked. For the two
 * buttons, one lookup serves both the field and the click listener. The binding keeps the three
 * clicked views so unbind can remove their listeners after nulling the fragment's fields. unbind
 * throws if it is called a second time.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class CancelUserDialogFragment_ViewBinding implements Unbinder {
  private CancelUserDialogFragment target;

  /**
   * These three references exist only so that unbind can detach the listeners.
   */
  private View tvSendCodeView;

  private View tvEnsureView;

  private View ivCloseView;

  @UiThread
  public CancelUserDialogFragment_ViewBinding(final CancelUserDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The failure message names both the field and the method, because one missing id breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    // The cast checks the view's class, so the layout's view must really be a TextView or a
    // subclass.
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    // The confirm view must be a CustomTextView, since the fragment calls setSelected and
    // setEnabled on that type.
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", CustomTextView.class);
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close icon has a listener but no field, so the fragment can only react to its clicks.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelUserDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure later in unbind still leaves the
    // binding marked as cleared.
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvEnsure = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
