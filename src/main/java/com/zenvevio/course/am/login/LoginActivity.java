/*
 * Logs the user in with an 11-character mobile and a password, stores the account, and then either
 * opens the main screen or returns to the caller. A tap on the login button checks the fields and
 * passes the mobile, a time string and the encoded time-plus-password to LoginPresenterImp. This
 * activity is given to the presenter as its LoginView, whose methods show progress, show messages
 * and save the result. loginTime and password are kept from that tap because SaveData stores them
 * with the user.
 */
package com.zenvevio.course.am.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.login.presenter.LoginPresenterImp;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.register.RegisterActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.login.LoginBean;

import java.util.HashMap;

/**
 * 登录: phone and password. Extras: "path" (where the user came from, for the statistics),
 * "isopenframe"="yes" (the session ended: go on to the main screen), "yxp"=true (from the channel
 * landing page: go on to the main screen), "isOpenClassDetail"="yes" (return to the caller). Without
 * "isopenframe"/"yxp" a log-in returns RESULT_OK to the caller.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Bound by ButterKnife; toolbar is used right after super.onCreate, so binding must have run
     * by then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    private LoginPresenterImp presenter;
    private ProgressDialog progressDialog;
    private String path;
    private boolean yxp;
    private String isOpenFrame;
    private String isOpenClassDetail;
    /**
     * Set at each login tap and read in SaveData, so it always belongs to the latest attempt.
     */
    private String loginTime;
    private String password;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getString(R.string.login_title));
        Intent intent = getIntent();
        // Without an intent every option stays null or false, so no statistics event is sent and a
        // log-in returns RESULT_OK.
        if (intent != null) {
            path = intent.getStringExtra("path");
            yxp = intent.getBooleanExtra("yxp", false);
            isOpenFrame = intent.getStringExtra("isopenframe");
            isOpenClassDetail = intent.getStringExtra("isOpenClassDetail");
        }
        // The statistics event carries the path only when one was given.
        if (!StringUtils.isEmpty(path)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("path", path);
            AgentConstant.onEvent(this, AgentConstant.LOGIN, map);
        }
        presenter = new LoginPresenterImp(this, this);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                AgentConstant.onEvent(this, AgentConstant.LOGIN_LJDL);
                String mobile = etPhone.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                // Checks run in order and stop at the first failure: an empty mobile, then a
                // length other than 11 (for example 10 digits), then an empty password. trim
                // removes only outer spaces.
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtil.showShortToast(getString(R.string.phone_not_null));
                } else if (mobile.length() != 11) {
                    ToastUtil.showShortToast(getString(R.string.phone_wrong));
                } else if (StringUtils.isEmpty(password)) {
                    ToastUtil.showShortToast(getString(R.string.password_not_null));
                } else {
                    // The same time string is sent both plain and inside the encoded text: time
                    // "123" and password "abc" encode "123abc".
                    loginTime = TimeUtils.getCurrentTimeInLong() + "";
                    presenter.CheckLogin(mobile, loginTime, RSA.encode(loginTime + password), false, false);
                }
                break;
            case R.id.tv_register:
                Intent register = new Intent(this, RegisterActivity.class);
                // Forwards isOpenClassDetail unchanged, null included.
                register.putExtra("isOpenClassDetail", isOpenClassDetail);
                startActivity(register);
                break;
            case R.id.tv_forget_password:
                AgentConstant.onEvent(this, AgentConstant.LOGIN_WJMM);
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    @Override
    public void showProgress() {
        // Created on first use and reused, so repeated calls show one dialog.
        if (progressDialog == null) {
            progressDialog = showProgressDialog(this, getString(R.string.login_progress));
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress(String result) {
        dismissDialog(progressDialog);
        // An empty result dismisses the dialog without a message; any other text is shown as a
        // toast.
        if (!StringUtils.isEmpty(result)) {
            ToastUtil.showShortToast(result);
        }
    }

    @Override
    public void SaveData(LoginBean usersBean) {
        // Stored before navigating, so the user is saved whichever way the screen closes.
        UserInfoDaoHelper.insert(usersBean.getData(), loginTime, password);
        // Either flag sends the user to the main screen with the first-login flag from the
        // response; otherwise the caller gets RESULT_OK. Both paths then finish this screen.
        if ("yes".equals(isOpenFrame) || yxp) {
            openFrame(usersBean.getData().isFirstLogin());
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void loginerror() {
    }

    /**
     * After the session ended the screens below were closed: back leads to the main screen.
     */
    @Override
    public void onBack() {
        if ("yes".equals(isOpenFrame)) {
            openFrame(false);
            finish();
        } else {
            super.onBack();
        }
    }

    private void openFrame(boolean firstLogin) {
        Intent intent = new Intent(this, FrameActivity.class);
        // CLEAR_TASK with NEW_TASK ends the activities of the current task, so the main screen
        // starts a fresh task and back from it leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(FrameActivity.EXTRA_FIRST_LOGIN, firstLogin);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told only after the activity's own teardown has run.
        presenter.onDestroy();
    }
}
