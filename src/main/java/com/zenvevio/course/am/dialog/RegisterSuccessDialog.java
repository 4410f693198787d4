/*
 * Builds a non-cancellable dialog that shows a newly registered account and its initial password,
 * each formatted into a string resource. It relies on the view and context fields of BaseDialog,
 * whose layout comes from onDialogLayoutId. The modify and know views get click behavior only
 * through the two setters; these work any time after construction because initView has already
 * found the views.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * baseDialog封装
 */
public class RegisterSuccessDialog extends BaseDialog {
    private TextView tvAccount;
    private TextView tvPassword;
    private TextView tvModify;
    private TextView tvKnow;
    private String account;
    private String password;

    public RegisterSuccessDialog(Context context, String account, String password) {
        super(context);
        this.account = account;
        this.password = password;
        // Neither back nor outside taps close the dialog, so callers must dismiss it from the
        // listeners they pass to the setters.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // This runs inside the constructor, so view must already be inflated by the time
        // super(context) returns.
        tvAccount = ButterKnife.findById(view, R.id.tv_account);
        tvPassword = ButterKnife.findById(view, R.id.tv_password);
        tvModify = ButterKnife.findById(view, R.id.tv_modify);
        tvKnow = ButterKnife.findById(view, R.id.tv_know);
        // R.string.account is a format string whose placeholder receives account. For example, a
        // format "Account: %s" with account "abc" gives "Account: abc".
        tvAccount.setText(String.format(context.getResources().getString(R.string.account), account));
        tvPassword.setText(String.format(context.getResources().getString(R.string.init_password), password));
    }


    /**
     * No dismiss is added here; the given listener decides whether the dialog closes.
     */
    public void setModifyClickListener(View.OnClickListener onClickListener) {
        tvModify.setOnClickListener(onClickListener);
    }

    public void setKnowClickListener(View.OnClickListener onClickListener) {
        tvKnow.setOnClickListener(onClickListener);
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_register_success;
    }
}
