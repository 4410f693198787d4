/*
 * Runs the sign-up screen. The user enters a phone number, requests a verification code, picks a
 * grade from a picker and submits, and the new account is then logged in straight away. Clicks go
 * through onClick to RegisterPresenter, which answers through showGrade, codeSuccess and
 * registerSuccess. registerSuccess then starts a LoginPresenter, whose SaveData callback stores
 * the user and opens PerfectInfoActivity. The fields usrPhone, grade, newUserPwd, loginTime and
 * bean carry state between these steps, so each must be set before a later callback reads it. A
 * TimeCount countdown locks the code button after each sent code.
 */
package com.zenvevio.course.am.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.presenter.LoginPresenterImp;
import com.zenvevio.course.am.login.presenter.ServiceContractPresenter;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.login.view.ServiceContractView;
import com.zenvevio.course.am.register.bean.RegisterCodeBean;
import com.zenvevio.course.am.register.presenter.RegisterPresenter;
import com.zenvevio.course.am.register.presenter.RegisterPresenterImp;
import com.zenvevio.course.am.register.view.RegisterView;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.KeyboardUtil;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.RegexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.login.LoginBean;

import java.util.ArrayList;

/**
 * Acts as its own click, focus-change, LoginView and RegisterView listener, so every view event
 * and presenter callback lands on this one instance.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, LoginView, RegisterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_checknum)
    EditText etChecknum;
    @BindView(R.id.btn_check)
    TextView btnCheck;
    @BindView(R.id.btn_register)
    Button btnRegister;


    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.user_item)
    TextView userItem;

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_checkcode)
    TextView tvCheckcode;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ly_checkcode)
    LinearLayout llyCheckCode;

    /**
     * Created lazily by showProgress and reused for every later request.
     */
    private ProgressDialog mProgressDialog;
    private RegisterPresenter mregistepresenter;
    /**
     * Read again on each code or register click; registerSuccess and SaveData reuse it, so it must
     * still hold the number the account was created with.
     */
    private String usrPhone;
    /**
     * Stays null until a picker choice is made, and the register click refuses to proceed while it
     * is empty.
     */
    private String grade;
    /**
     * Null until showGrade runs, which makes the first grade tap fetch the list before showing the
     * picker.
     */
    private ArrayList<String> grades;
    private OptionsPickerView gradePick;
    private TimeCount mTimeCount;
    /**
     * Set from the registration result in registerSuccess and stored with the user record in
     * SaveData.
     */
    private String newUserPwd;
    /**
     * The login timestamp as a string, kept so SaveData stores the same value that was encrypted.
     */
    private String loginTime;
    private LoginPresenter loginPresenter;

    /**
     * Registration result, held until login completes and then passed on to PerfectInfoActivity.
     */
    private RegisterCodeBean bean;
    private String isOpenClassDetail ="";

    @Override
    protected int getLayoutResId() {
        return R.layout.register;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "注册");
        AgentConstant.onEvent(this, "0_zhuce");

        Intent intent = getIntent();
        if (intent != null) {
           // getStringExtra returns null when the extra is absent, which replaces the empty-string
           // default.
           isOpenClassDetail = intent.getStringExtra("isOpenClassDetail");
        }

        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
        userItem.setOnClickListener(this);
        tvGrade.setOnClickListener(this);

        etMobile.setOnFocusChangeListener(this);
        etChecknum.setOnFocusChangeListener(this);

        mregistepresenter = new RegisterPresenterImp(this, this);

        // Builds two clickable ranges over the agreement text, and each one opens its own page in
        // WebviewActivity.
        String mItemText = userItem.getText().toString();
        SpannableString spannable = new SpannableString(mItemText);

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both spans draw in the same red with no underline, so only the colour marks them
                // as links.
                ds.setColor(getResources().getColor(R.color.red_ef4c4f));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(RegisterActivity.this, WebviewActivity.class);
                intent.putExtra("URL", "https://static.school.example/protocol.html?type=1&cc=6");
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);


            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red_ef4c4f));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebviewActivity.class);
                intent.putExtra("URL", "https://static.school.example/protocol.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);

            }
        };

        // The offsets are tied to userItem's layout text. agreementSpan covers characters 11 to 18
        // and privacyPolicySpan covers 20 to 25, since the end index is exclusive. If that text is
        // reworded, these indexes must move too. A text shorter than 26 characters makes setSpan
        // throw.
        spannable.setSpan(agreementSpan, 11, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(privacyPolicySpan, 20, 26, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        userItem.setText(spannable);
        // LinkMovementMethod routes taps to the spans' onClick handlers; without it the spans draw
        // but do not respond.
        userItem.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check://获取验证码
                AgentConstant.onEvent(this, "0_zhuce_huoquyzm");

                // The number is checked locally first, and a failing number only shows a toast
                // with no request sent.
                usrPhone = etMobile.getText().toString().trim();
                if (!regexPhone(usrPhone)) {
                    ToastUtil.showShortToast("目前只支持11位数字手机号");
                    return;
                }
                // The countdown starts in codeSuccess, not here.
                mregistepresenter.checkMobile(usrPhone);
                break;
            case R.id.btn_register://用户点击注册 调用注册接口
                AgentConstant.onEvent(this, "0_zhuce_lijizhuce");
                // The checks run in the order grade, phone, code; the first failure shows its
                // toast and stops, so the user sees one message at a time.
                if (StringUtils.isEmpty(grade)) {
                    ToastUtil.showShortToast("请选择学生年级");
                    return;
                }
                usrPhone = etMobile.getText().toString().trim();
                if (!regexPhone(usrPhone)) {
                    ToastUtil.showShortToast("请输入11位手机号");
                    return;
                }
                // final so the anonymous ServiceContractView below can capture it.
                final String checkNum = etChecknum.getText().toString().trim();
                if (!regexCheckCode(checkNum)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                // The register request is sent only from onContractSuccess; on failure the message
                // is toasted and nothing is registered.
                ServiceContractPresenter.getInstance().mustContent(this, new ServiceContractView() {
                    @Override
                    public void onContractSuccess() {
                        String register_channel = PackerNg.getMarket(RegisterActivity.this, PackageUtils.getAppMetaData(RegisterActivity.this, "UMENG_CHANNEL"));
                        // Appending an empty string turns a null registration id into the text
                        // "null" instead of passing null on.
                        String deviceToken =  PushAgent.getInstance(RegisterActivity.this).getRegistrationId() + "";
                        mregistepresenter.checkRegister(usrPhone, grade, checkNum, register_channel, deviceToken);
                    }

                    @Override
                    public void onContractFailed(String message) {
                        ToastUtil.showShortToast(message);
                    }
                });
                break;
            case R.id.btn_login://跳转到登录界面
                AgentConstant.onEvent(this, "0_zhuce_qudenglu");
                // The login screen is reached by finishing this one, which returns to the activity
                // beneath it.
                finish();
                break;
            case R.id.tv_grade://选择学生年级
                KeyboardUtil.hideSolfInput(this);
                // The first tap fetches the grades and showGrade opens the picker when they
                // arrive; later taps reuse the cached list.
                if (ListUtils.isEmpty(grades)) {
                    mregistepresenter.getGrade();
                } else {
                    initGrade();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new picker over the current grades list on every call.
     */
    private void initGrade() {
        gradePick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是选择项索引
                grade = grades.get(options1);
                // options1 indexes grades, the same list the picker was filled from, so the index
                // is in range while that list is unchanged.
                tvGrade.setText(grade);
                tvGrade.setTextColor(getResources().getColor(R.color.black_00));
                // Clears the selected state that was set when the picker opened.
                tvGrade.setSelected(false);

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setBgColor(0xFFF5F5F5)
                .setTitleBgColor(0xFFFFFFFF)
                .setDividerColor(0xFFDDDDDD)
                .setTitleColor(0xFF333333)
                .setLineSpacingMultiplier(2.0f)
                .build();

        gradePick.setPicker(grades);
        gradePick.show();
        tvGrade.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            // Cancelling stops onTick and onFinish from touching btnCheck after the screen is
            // gone.
            mTimeCount.cancel();
        }
        if (mProgressDialog != null) {
            mProgressDialog = null;
        }
    }

    @Override
    public void showProgress() {
        // One dialog is reused across requests instead of being created on each call.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this);
        }
        mProgressDialog.show();
    }


    @Override
    public void hideProgress(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            dismissDialog(mProgressDialog);
        }
        // The message is toasted whether or not a dialog was showing; an empty or null msg shows
        // nothing.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void showGrade(ArrayList<String> grades) {
        // Caches the list so that later grade taps skip the request.
        this.grades = grades;
        initGrade();
    }

    @Override
    public void codeSuccess() {
        /*验证码发送成功，开始倒计时*/
        mTimeCount = new TimeCount(60000, 1000);
        // 60000 ms in total with 1000 ms ticks gives about sixty one-second label updates on
        // btnCheck.
        mTimeCount.start();
    }

    @Override
    public void registerSuccess(RegisterCodeBean bean) {

        this.bean = bean;
        AgentConstant.onEvent(this, "0_zhuce_zccg");

        // Logs the new account in at once with the password the server issued.
        loginPresenter = new LoginPresenterImp(this, this);
        newUserPwd = bean.getPassword();
        loginTime = TimeUtils.getCurrentTimeInLong() + "";
        // The time goes out both in clear and as a prefix of the encrypted text: loginTime 12345
        // and password abc give RSA.encode("12345abc").
        String mUnEncryptInfo = loginTime + newUserPwd;
        String encryptedPassword = RSA.encode(mUnEncryptInfo);
        // The result comes back through the LoginView methods, where SaveData finishes the flow.
        loginPresenter.CheckLogin(usrPhone, loginTime, encryptedPassword, false, false);
    }

    //当焦点消失做判断
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The bound views are null after unbind, so a focus event that arrives then is ignored.
        if (etMobile == null || etChecknum == null) return;
        //失去焦点时
        if (!hasFocus) {
            String phone = etMobile.getText().toString().trim();
            // Unlike the phone, the code is not trimmed here, so a code made only of spaces passes
            // this check.
            String checkcode = etChecknum.getText().toString();

            switch (v.getId()) {
                case R.id.et_mobile:
                    if (regexPhone(phone)) {
                        if (tvMobile != null) tvMobile.setVisibility(View.GONE);
                        if (etMobile != null) etMobile.setBackgroundResource(R.drawable.user_register);
                    } else {
                        if (tvMobile != null) tvMobile.setVisibility(View.VISIBLE);
                        etMobile.setBackgroundResource(R.drawable.user_register_red);
                    }
                    break;
                case R.id.et_checknum:
                    // Leaving the code field re-checks the phone as well, so jumping from a bad
                    // number straight to the code field still flags it.
                    if (regexPhone(phone)) {
                        if (tvMobile != null) tvMobile.setVisibility(View.GONE);
                        if (etMobile != null) etMobile.setBackgroundResource(R.drawable.user_register);
                    } else {
                        if (tvMobile != null) tvMobile.setVisibility(View.VISIBLE);
                        if (etMobile != null) etMobile.setBackgroundResource(R.drawable.user_register_red);
                    }
                    // The code only has to be non-empty here, because regexCheckCode checks
                    // nothing else.
                    if (regexCheckCode(checkcode)) {
                        if (tvCheckcode != null) tvCheckcode.setVisibility(View.GONE);
                        if (llyCheckCode != null) llyCheckCode.setBackgroundResource(R.drawable.user_register);
                    } else {
                        if (tvCheckcode != null) tvCheckcode.setVisibility(View.VISIBLE);
                        if (llyCheckCode != null) llyCheckCode.setBackgroundResource(R.drawable.user_register_red);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 手机号校验
     */
    public boolean regexPhone(String phone) {
        //号码是否为空
        if (StringUtils.isEmpty(phone)) {
            // Empty input is rejected before the format rules of RegexUtil.isPhoneNumber are
            // applied.
            return false;
        }
        //号码是否合法
        if (!RegexUtil.isPhoneNumber(phone)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts any non-empty string, with no check on length or characters.
     */
    public boolean regexCheckCode(String checkNum) {
        if (StringUtils.isEmpty(checkNum)) {
            return false;
        }
        return true;
    }

    @Override
    public void loginerror() {

    }

    @Override
    public void perfectSuccess() {

    }

    @Override
    public void SaveData(LoginBean bean) {
        // Depends on loginTime, newUserPwd and this.bean from registerSuccess, so it must follow
        // that call; the bean parameter is the login result, while this.bean is the registration
        // result.
        LoginBean.DataBean beanLogin = bean.getData();
        UserInfoDaoHelper.insert(beanLogin, loginTime, newUserPwd);
        PerfectInfoActivity.enter(this, usrPhone, newUserPwd, this.bean, beanLogin.isFirstLogin());
    }

    /**
     * An inner class so it can reach btnCheck, which it keeps unclickable while counting down.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (btnCheck != null) {
                // Re-enables the button and restores its label once the countdown ends.
                btnCheck.setClickable(true);
                btnCheck.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (btnCheck != null) {
                btnCheck.setClickable(false);
                // Integer division drops the fraction, so 45300 ms remaining shows 45.
                btnCheck.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }
        }
    }
}
