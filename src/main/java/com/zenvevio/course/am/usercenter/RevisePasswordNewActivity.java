/*
 * Final step of a password change: the user types a new password twice, and on submit it is
 * checked locally, passed through RSA.encode and sent with the mobile number and token taken from
 * the starting Intent. Text changes drive the clear icons and the submit button state, the eye
 * icons toggle masking, and all clicks arrive through the ButterKnife-bound onViewClicked. A
 * successful change triggers a logout request, and however the logout ends, logoutGo clears local
 * user data, returns RESULT_OK and closes the screen. The shared progressDialog is shown on submit
 * and dismissed in each callback that ends the flow.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.usercenter.presenter.RevisePasswordNewPresenter;
import com.zenvevio.course.am.usercenter.presenter.RevisePasswordNewPresenterImpl;
import com.zenvevio.course.am.usercenter.presenter.UserCenterPresentImp;
import com.zenvevio.course.am.usercenter.presenter.UserCenterPresenter;
import com.zenvevio.course.am.usercenter.view.RevisePasswordView;
import com.zenvevio.course.am.usercenter.view.UserCenterView;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;

public class RevisePasswordNewActivity extends BaseActivity implements TextWatcher, RevisePasswordView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.iv_see_password)
    ImageView ivSeePassword;
    @BindView(R.id.et_repassword)
    EditText etRepassword;
    @BindView(R.id.iv_clear_repassword)
    ImageView ivClearRepassword;
    @BindView(R.id.iv_see_repassword)
    ImageView ivSeeRepassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Both start false. Despite the names, false means the field is currently masked, so the first
     * tap on an eye icon reveals the text and flips the flag to true.
     */
    private boolean isPasswordHidden;
    private boolean isRepasswordHidden;
    /**
     * Intent extra keys used by the verification-code screen, which fills both before launching
     * this one.
     */
    public final static String EXTRA_MOBIEL = "mobile";
    public final static String EXTRA_TOKEN = "token";

    private String mobile;
    private String token;
    private RevisePasswordNewPresenter presenter;
    private UserCenterPresenter logoutPresenter;//登出（退出）的Presenter

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar,getString(R.string.revise_password));
        Intent intent = getIntent();
        // Either extra may be absent, leaving mobile or token null. Submit then omits mobile but
        // still puts the token key.
        if (intent != null) {
            mobile = intent.getStringExtra(EXTRA_MOBIEL);
            token = intent.getStringExtra(EXTRA_TOKEN);
        }
        // One listener serves both fields, so each keystroke re-evaluates the pair together.
        etPassword.addTextChangedListener(this);
        etRepassword.addTextChangedListener(this);
        presenter = new RevisePasswordNewPresenterImpl(this, this);
        // Logout success and failure are handled the same way: the dialog is dismissed and
        // logoutGo runs, so the user leaves this screen logged out locally either way. The
        // user-center callbacks do nothing here.
        logoutPresenter=new UserCenterPresentImp(this, new UserCenterView() {
            @Override
            public void logoutSuccess() {
                if (progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                logoutGo();
            }

            @Override
            public void logoutFail(String message) {
                if (progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                logoutGo();
            }

            @Override
            public void UserCenterSuccess(UserCenterBean userCenterBean) {

            }

            @Override
            public void UserCenterFail(String message) {

            }
        });

        // Created once and reused; every dismiss site checks isShowing first, so an already closed
        // dialog is left alone.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("修改中...");
    }

    /**
     * Runs from both logout callbacks. RESULT_OK tells the calling screen to close as well.
     */
    public void logoutGo(){
        SettingActivity.logoutClearData(this, mobile);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_revise_password_new;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read on every change, whichever one fired, because the submit state
        // depends on the pair.
        String password = etPassword.getText().toString();
        String repassword = etRepassword.getText().toString();
        if (!StringUtils.isEmpty(password)) {
            ivClearPassword.setVisibility(View.VISIBLE);
        } else {
            ivClearPassword.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils.isEmpty(repassword)) {
            ivClearRepassword.setVisibility(View.VISIBLE);
        } else {
            ivClearRepassword.setVisibility(View.INVISIBLE);
        }

        // Submit stays unclickable until both fields hold text. Length and equality are not
        // enforced here, so onViewClicked still runs the full checks.
        if (StringUtils.isEmpty(password) || StringUtils.isEmpty(repassword)) {
            tvSubmit.setBackgroundResource(R.drawable.bg_next_step_disable);
            tvSubmit.setClickable(false);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.bg_next_step_enable);
            tvSubmit.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.tv_submit, R.id.iv_clear_password, R.id.iv_see_password, R.id.iv_clear_repassword, R.id.iv_see_repassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String password = etPassword.getText().toString();
                String repassword = etRepassword.getText().toString();
                if (StringUtils.isEmpty(password) || StringUtils.isEmpty(repassword)) {
                    ToastUtil.showShortToast(getString(R.string.password_not_null));
                    return;
                }

                // Each field needs at least eight characters: "abc1234" (7) is rejected,
                // "abc12345" (8) passes. Length is checked before equality, so a short mismatched
                // pair gets the length message.
                if (password.length() < 8 || repassword.length() < 8) {
                    ToastUtil.showShortToast(getString(R.string.need_more_eight));
                    return;
                }

                if (!StringUtils.isEquals(password, repassword)) {
                    ToastUtil.showShortToast(getString(R.string.two_password_difference));
                    return;
                }

                // Mobile is added only when non-empty. The new password is stored only after
                // RSA.encode, so the plain text never enters the request map.
                HashMap<String, Object> map = new HashMap<>();
                if (!StringUtils.isEmpty(mobile)) {
                    map.put("mobile", mobile);
                }
                map.put("newPassword", RSA.encode(password));
                map.put("token", token);
                presenter.changePassword(map);
                // Shown after the request is handed to the presenter; it stays up until a change
                // or logout callback dismisses it.
                progressDialog.show();
                break;
            case R.id.iv_clear_password:
                etPassword.getText().clear();
                break;
            case R.id.iv_see_password:
                // A false flag means the field is masked, so this branch shows plain text and
                // switches to the shown-key icon.
                if (!isPasswordHidden) { // 显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSeePassword.setImageResource(R.drawable.icon_key_show);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSeePassword.setImageResource(R.drawable.icon_key_hide);
                }
                etPassword.postInvalidate();
                isPasswordHidden = !isPasswordHidden;
                // Puts the cursor back at the end of the text after the switch.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.iv_clear_repassword:
                etRepassword.getText().clear();
                break;
            case R.id.iv_see_repassword:
                if (!isRepasswordHidden) { // 显示密码
                    etRepassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSeeRepassword.setImageResource(R.drawable.icon_key_show);
                } else {
                    etRepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSeeRepassword.setImageResource(R.drawable.icon_key_hide);
                }
                etRepassword.postInvalidate();
                isRepasswordHidden = !isRepasswordHidden;
                etRepassword.setSelection(etRepassword.getText().length());
                break;
        }
    }


    @Override
    public void changePasswordSuccess(Boolean result) {
        // A null or false result counts as failure: the dialog is dismissed and a toast reports
        // it. Only a true result goes on to log out with the stored mobile.
        if (result != null && result) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            logoutPresenter.logout(map);
        } else {
            if (progressDialog!=null&&progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            ToastUtil.showShortToast("密码修改失败");
        }
    }

    @Override
    public void changePasswordFailed(String errorMsg) {
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        ToastUtil.showShortToast(errorMsg);
    }
}
