/*
 * Lets a signed-in user change their password: the current password can come prefilled from the
 * launching intent, and either the menu's ensure item or the confirm button checks the three
 * fields before sending. Both paths check in the same order: current password non-empty, new and
 * confirm non-empty, both at least eight characters, then equal. The first failed check shows its
 * toast and nothing is sent. Passwords are RSA-encoded into the request parameters together with
 * the stored user's mobile. The response listener shows a progress dialog during the call, and on
 * success it clears the cached user and token and opens the login screen.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.encrypt.AES;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.usercenter.network.RevisePasswordRequest;
import com.zenvevio.course.am.usercenter.network.RevisePasswordResponseListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码页面
 */
public class RevisePasswordActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RevisePasswordActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;//头部导航栏
    /**
     * 当前密码
     */
    @BindView(R.id.now_password_edit)
    EditText mNowPasswordEdit;
    /**
     * 新密码
     */
    @BindView(R.id.new_password_edit)
    EditText mNewPasswordEdit;
    /**
     * 再次输入新密码
     */
    @BindView(R.id.confirm_password_edit)
    EditText mConfirmPasswordEdit;
    /**
     * 修改用户密码方法
     */
    private RevisePasswordRequest mRevisePasswordRequest;
    /**
     * 回调监听
     */
    private RevisePasswordResponseListener mRevisePasswordResponseListener;
    private ProgressDialog dialog;
    /**
     * Set by confirm or onClick before each request; the success callback AES-encrypts this value
     * into the user object.
     */
    private String newPassword;
    /**
     * 获取从上一个页面传来的当前密码
     */
    private String nowPassword = "";
    /**
     * Stored user loaded in onCreate; when it is null, the mobile parameter is sent as an empty
     * string.
     */
    private UserInfoBean user;
    /**
     * Intent extra key holding the current password that prefills the first field.
     */
    public static final String OLD_PASSWORD = "old_password";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化toolbar
        initToolbarBack(toolbar, getString(R.string.revise_password));
        Intent intent = getIntent();
        if (intent != null) {
            nowPassword = intent.getStringExtra(OLD_PASSWORD);
            mNowPasswordEdit.setText(nowPassword);
            // Places the cursor after the prefilled text, or at 0 when the extra is absent and
            // nowPassword is null.
            mNowPasswordEdit.setSelection(nowPassword != null ? nowPassword.length() : 0);
        }
        // The listener and request are built before user is loaded; the success callback reads
        // user only when a reply arrives.
        initNetwork();
        //获取用户信息
        user = UserInfoDaoHelper.get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ensure, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ensure) {
            confirm();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initNetwork() {
        // Anonymous listener subclass whose callbacks share this activity's dialog, user and
        // newPassword fields.
        mRevisePasswordResponseListener = new RevisePasswordResponseListener(this) {
            @Override
            public void onFinalDataSuccess(String s) {
                super.onFinalDataSuccess(s);
                ToastUtil.showShortToast("修改成功,请重新登录！");
                long currentTimeInLong = TimeUtils.getCurrentTimeInLong();
                // The login time and the AES-encrypted new password are set on the in-memory user
                // before the cached user record is deleted below.
                if (user != null) {
                    user.setLoginTime(currentTimeInLong);
                    user.setPassword(new String(AES.getEncryptStr(newPassword)));
                }
                mNowPasswordEdit.setText("");
                mNewPasswordEdit.setText("");
                mConfirmPasswordEdit.setText("");
                // 使缓存失效
                UserInfoDaoHelper.delete();
                // With both the cached user and the token cleared, the user must sign in again;
                // RESULT_OK tells the caller the change succeeded before this activity finishes.
                HeaderParams.clearToken();
                Intent intent = new Intent(RevisePasswordActivity.this, LoginActivity.class);
                intent.putExtra("isopenframe", "yes");
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
                AgentConstant.onEvent(RevisePasswordActivity.this, "change_password");
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mRevisePasswordResponseListener---onBefore");
                // The dialog is created on the first request and reused on later attempts;
                // onFinish dismisses it.
                if (dialog == null) {
                    dialog = showProgressDialog(RevisePasswordActivity.this, "密码修改中...");
                }
                dialog.show();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(TAG, "mRevisePasswordResponseListener---onFailure");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "mRevisePasswordResponseListener---onFinish");
                dismissDialog(dialog);
            }
        };
        mRevisePasswordRequest = new RevisePasswordRequest(mRevisePasswordResponseListener, this);
    }

    /**
     * 确认修改密码
     */
    private void confirm() {
        // Example: a new password of 'abc12345' (8 characters) typed twice passes, while 'abc1234'
        // (7 characters) gets the eight-character toast and sends nothing.
        nowPassword = mNowPasswordEdit.getText().toString();
        newPassword = mNewPasswordEdit.getText().toString();
        String confirmPassword = mConfirmPasswordEdit.getText().toString();
        if (!StringUtils.isEmpty(nowPassword)) {
            if (!StringUtils.isEmpty(newPassword) && !StringUtils.isEmpty(confirmPassword)) {
                if (newPassword.length() >= 8 && confirmPassword.length() >= 8) {
                    if (StringUtils.isEquals(newPassword, confirmPassword)) {
                        Map<String, Object> params = new HashMap<>();
                        // Each password is RSA-encoded separately; the mobile comes from the
                        // stored user rather than from the form.
                        params.put("mobile", (user != null) ? user.getMobile() : "");
                        params.put("newPassword", RSA.encode(newPassword));
                        params.put("oldPassword", RSA.encode(nowPassword));
                        mRevisePasswordRequest.requestAsyn(params);
                        AgentConstant.onEvent(this, "4_shezhi_mima_queding");
                    } else {
                        ToastUtil.showShortToast(getString(R.string.two_password_difference));
                    }
                } else {
                    ToastUtil.showShortToast("密码需要大于等于八位");
                }
            } else {
                ToastUtil.showShortToast(getString(R.string.new_password_not_null));
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.password_not_null));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.individual_revise_password;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled; clicks from other views do nothing. The checks match
        // confirm, but the current password stays in a local variable instead of nowPassword.
        if (v.getId() == R.id.confirm_revise_button) {
            String currentPassword = mNowPasswordEdit.getText().toString();
            newPassword = mNewPasswordEdit.getText().toString();
            String confirmPassword = mConfirmPasswordEdit.getText().toString();
            //当前密码不能为空
            if (!StringUtils.isEmpty(currentPassword)) {
                // 新密码，确认密码不能为空
                if (!StringUtils.isEmpty(newPassword) && !StringUtils.isEmpty(confirmPassword)) {
                    if (newPassword.length() >= 8 && confirmPassword.length() >= 8) {
                        // 两次输入必须一致
                        if (StringUtils.isEquals(newPassword, confirmPassword)) {
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("mobile", (user != null) ? user.getMobile() : "");
                            params.put("newPassword", RSA.encode(newPassword));
                            params.put("oldPassword", RSA.encode(currentPassword));
                            mRevisePasswordRequest.requestAsyn(params);
                            AgentConstant.onEvent(this, "4_shezhi_mima_queding");
                        } else {
                            ToastUtil.showShortToast(getString(R.string.two_password_difference));
                        }
                    } else {
                        ToastUtil.showShortToast("密码需要大于等于八位");
                    }

                } else {
                    ToastUtil.showShortToast(getString(R.string.new_password_not_null));
                }
            } else {
                ToastUtil.showShortToast(getString(R.string.password_not_null));
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request through the request object before the listener reference is
        // dropped.
        if (mRevisePasswordRequest != null) {
            mRevisePasswordRequest.cancelRequest();
            mRevisePasswordResponseListener = null;
        }
    }
}
