/*
 * Lets a user reset a forgotten password by phone number. One button requests a verification code;
 * another submits the mobile number, the code and the new password. initNetwork wires two
 * request/listener pairs whose callbacks show and dismiss separate progress dialogs. onClick
 * validates the fields and starts the asynchronous requests, and a 60-second TimeCount disables
 * the send button between code requests. On a successful reset, the new password is AES-encrypted
 * into the locally stored user before the screen closes. onDestroy cancels the timer and both
 * requests.
 */
package com.zenvevio.course.am.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.VerificationCode;
import com.zenvevio.course.am.login.encrypt.AES;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.login.network.ForgetPasswordRequest;
import com.zenvevio.course.am.login.network.ForgetPasswordResponseListener;
import com.zenvevio.course.am.login.network.VerificationCodeResponseListener;
import com.zenvevio.course.am.login.network.VerificationRequest;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/*
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ForgetPasswordActivity";

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;//手机号码

    @BindView(R.id.verification_edit)
    EditText mVerificationEdit;//验证码

    @BindView(R.id.input_password)
    EditText mInputPassword;//密码

    @BindView(R.id.agin_input_password)
    EditText mAginInputPassword;//确认密码

    @BindView(R.id.send_verification_code)
    TextView mSendVerificitionCode;//发送按钮

    private VerificationRequest mVerificationRequest;
    private TimeCount mTimeCount;//倒数计时器
    private VerificationCodeResponseListener mVerificationCodeRequestListener;//发送验证码请求监听
    private ForgetPasswordRequest mForgetPasswordRequest;//忘记密码修改密码请求
    private ForgetPasswordResponseListener mForgetPasswordResponseListener;//忘记密码修改密码请求监听
    private ProgressDialog progressDialog;
    private ProgressDialog submitProgressDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Loaded once in onCreate. If it is null, reviseUserTabPSD writes nothing.
     */
    private UserInfoBean user;
    /**
     * Set in onClick at submit time and kept in a field, so the success listener can store it
     * after the asynchronous reply arrives.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "忘记密码");
        initNetwork();
        user = UserInfoDaoHelper.get();
    }

    private void initNetwork() {
        mVerificationCodeRequestListener = new VerificationCodeResponseListener(this) {

            @Override
            public void onSuccess(VerificationCode verificationCode) {
                super.onSuccess(verificationCode);
                // A response code of 0 ends the countdown at once: onFinish restores the send
                // button, and cancel stops further ticks.
                if (verificationCode.getCode() == 0) {
                    mTimeCount.onFinish();
                    mTimeCount.cancel();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog(progressDialog);
            }

            @Override
            public void onError(int errorCode, ResponseBody errorBody) {
                super.onError(errorCode, errorBody);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                // A failed request also restores the send button, so the user can retry without
                // waiting out the 60 seconds.
                mTimeCount.onFinish();
                mTimeCount.cancel();
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // The dialog is created lazily on the first request and reused on later ones.
                if (progressDialog == null) {
                    progressDialog = showProgressDialog(ForgetPasswordActivity.this);
                }
                progressDialog.show();
            }
        };
        mVerificationRequest = new VerificationRequest(mVerificationCodeRequestListener, this);

        mForgetPasswordResponseListener = new ForgetPasswordResponseListener(this) {

            @Override
            public void onFinalDataSuccess(String finalData) {
                super.onFinalDataSuccess(finalData);
                // Updates the local copy of the password before closing the screen.
                reviseUserTabPSD();
                finish();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
            }

            @Override
            public void onError(int errorCode, ResponseBody errorBody) {
                super.onError(errorCode, errorBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog(submitProgressDialog);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // Uses a dialog separate from the code request's, with its own text, and dismisses
                // it in onFinish.
                if (submitProgressDialog == null) {
                    submitProgressDialog = showProgressDialog(ForgetPasswordActivity.this, "数据提交中...");
                }
                submitProgressDialog.show();
            }
        };
        mForgetPasswordRequest = new ForgetPasswordRequest(mForgetPasswordResponseListener, this);

    }

    /**
     * Writes the AES-encrypted new password into the local user record and saves it. It depends on
     * password having been set by the submit branch of onClick.
     */
    private void reviseUserTabPSD() {
        if (user != null) {
            user.setPassword(new String(AES.getEncryptStr(password)));
            UserInfoDaoHelper.update(user);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.forget_password;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so it no longer touches the send button after destroy.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        if (mVerificationRequest != null) {
            // Cancels any pending code request and drops this activity's reference to its
            // listener. The next block does the same for the reset request.
            mVerificationRequest.cancelRequest();
            mVerificationCodeRequestListener = null;
        }

        if (mForgetPasswordRequest != null) {
            mForgetPasswordRequest.cancelRequest();
            mForgetPasswordResponseListener = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back://返回
                finish();
                break;
            case R.id.send_verification_code://发送验证码
                String phoneText = mPhoneEdit.getText().toString().trim();//手机号码
                // The phone number must be non-empty after trimming and exactly 11 characters. For
                // example, a 10-digit entry shows the phone_wrong toast and nothing is sent.
                if (!StringUtils.isEmpty(phoneText)) {
                    if (phoneText.length() == 11) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("mobile", mPhoneEdit.getText().toString().trim());
                        mVerificationRequest.requestAsyn(params);
                        // Creates a fresh 60-second timer ticking once per second on each send.
                        // The button stays disabled until the timer finishes or a listener ends it
                        // early.
                        mTimeCount = new TimeCount(60000, 1000);
                        mTimeCount.start();
                    } else {
                        ToastUtil.showShortToast(getString(R.string.phone_wrong));
                    }
                } else {
                    ToastUtil.showShortToast(getString(R.string.phone_not_null));
                }
                break;
            case R.id.confirm_botton://提交
                String mobile = mPhoneEdit.getText().toString().trim();//手机号码
                String verificationCode = mVerificationEdit.getText().toString().trim();//验证码
                password = mInputPassword.getText().toString().trim();//密码
                String confirmPassword = mAginInputPassword.getText().toString().trim();//确认密码
                Log.i(TAG, "mobile:" + mobile);

                // Checks run in this order, and the first one that fails shows its toast and sends
                // nothing. The mobile number must be non-empty and 11 characters; the code must be
                // non-empty; both passwords must be non-empty; both must be at least 8 characters;
                // and they must match.
                if (!StringUtils.isEmpty(mobile)) {//手机号码不为空
                    if (mobile.length() == 11) {
                        if (!StringUtils.isEmpty(verificationCode)) {//验证码不为空
                            if (!StringUtils.isEmpty(password) && !StringUtils.isEmpty(confirmPassword)) {//密码不能为空
                                if (password.length() >= 8 && confirmPassword.length() >=8){
                                    if (StringUtils.isEquals(password, confirmPassword)) {//两次密码一致
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("mobile", mobile);
                                        params.put("validateCode", verificationCode);
                                        // The password goes to the server RSA-encoded, while the
                                        // local copy is stored AES-encrypted on success.
                                        params.put("newPassword", RSA.encode(password));
                                        mForgetPasswordRequest.requestAsyn(params);

                                    } else {
                                        ToastUtil.showShortToast(getString(R.string.two_password_difference));
                                    }
                                }else {
                                    ToastUtil.showShortToast("密码需要大于等于八位");
                                }


                            } else {
                                ToastUtil.showShortToast(getString(R.string.password_not_null));
                            }
                        } else {
                            ToastUtil.showShortToast(getString(R.string.verification_code_not_null));
                        }

                    } else {
                        ToastUtil.showShortToast(getString(R.string.phone_wrong));
                    }

                } else {
                    ToastUtil.showShortToast(getString(R.string.phone_not_null));
                }
                break;
        }
    }


    /*
         *  发送验证码的定时器
         */
    class TimeCount extends CountDownTimer {
        /**
         * Both arguments are in milliseconds. onClick passes 60000 and 1000, which gives roughly
         * one tick per second for a minute.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (mSendVerificitionCode != null) {
                mSendVerificitionCode.setClickable(true);
                mSendVerificitionCode.setText(getString(R.string.send_verification_code));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            if (mSendVerificitionCode != null) {
                mSendVerificitionCode.setClickable(false);
                // Integer division gives whole seconds. For example, 59,500 ms remaining shows
                // "59秒".
                mSendVerificitionCode.setText(millisUntilFinished / 1000 + "秒");
            }

        }
    }


}
