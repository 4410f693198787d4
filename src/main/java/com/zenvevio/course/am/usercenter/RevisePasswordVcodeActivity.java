/*
 * First step of a password change. It reads the signed-in user's mobile from UserInfoDaoHelper,
 * shows it partly masked, and requests a verification code for it through the presenter. A
 * successful send starts a 60-second VcodeTimer that blocks resending, and entering a code enables
 * Next, which asks the presenter to check it. When the check passes, the returned token and the
 * mobile go to RevisePasswordNewActivity. When that screen reports RESULT_OK, this one forwards
 * the result and closes; onDestroy cancels the timer.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.usercenter.presenter.RevisePasswordVcodePresenter;
import com.zenvevio.course.am.usercenter.presenter.RevisePasswordVcodePresenterImpl;
import com.zenvevio.course.am.usercenter.view.ReviseVcodeView;
import com.zenvevio.lib.core.utils.RegexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;

public class RevisePasswordVcodeActivity extends BaseActivity implements TextWatcher,ReviseVcodeView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Null when no user record is stored; the send-code check then blocks requests.
     */
    private String userPhone;
    private VcodeTimer mTimer;
    private RevisePasswordVcodePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar,getString(R.string.revise_password));
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean!=null){
            userPhone = userInfoBean.getMobile();
        }
        // Masks digits four to seven: "12345678901" becomes "123****8901", built from
        // substring(0,3) plus substring(7). Shorter or empty values are shown unmasked.
        if(!StringUtils.isEmpty(userPhone)&& userPhone.length()>=11) {
            String prefix = userPhone.substring(0, 3);
            String suffix = userPhone.substring(7);
            tvPhone.setText(prefix + "****" + suffix);
        }else{
            tvPhone.setText(userPhone);
        }
        etVcode.addTextChangedListener(this);
        presenter=new RevisePasswordVcodePresenterImpl(this,this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_revise_password_vcode;
    }

    /**
     * With startActivityForResult the caller can learn that the password was changed, since
     * RESULT_OK is only set after the next screen succeeds.
     */
    public static void startActivity(Context context){
        Intent starter = new Intent(context ,RevisePasswordVcodeActivity.class);
        context.startActivity(starter);
    }

    public static void startActivityForResult(Activity context,int requestCode){
        Intent starter = new Intent(context ,RevisePasswordVcodeActivity.class);
        context.startActivityForResult(starter,requestCode);
    }

    @OnClick({R.id.tv_vcode, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vcode:
                // Only a non-empty number that passes RegexUtil.isPhoneNumber may request a code.
                if (!regexPhone(userPhone)){
                    ToastUtil.showShortToast("目前只支持11位数字手机号");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile",userPhone);
                presenter.validateCode(map);
                // The code button stays disabled until the send callback. On success the timer
                // takes it over; on failure it is re-enabled.
                tvVcode.setClickable(false);
                break;
            case R.id.tv_next:
                // Next is disabled while the check runs and re-enabled by either check callback.
                // The text watcher only enables it for non-empty input, and the trimmed value is
                // what gets sent.
                tvNext.setClickable(false);
                String vcode = etVcode.getText().toString().trim();
                HashMap<String, Object> checkVcodemap = new HashMap<>();
                checkVcodemap.put("mobile",userPhone);
                checkVcodemap.put("code",vcode);
                presenter.checkValidateCode(checkVcodemap);
                break;
        }
    }

    /**
     * 校验手机号是否非空且格式有效
     */
    public boolean regexPhone(String mobile) {
        if (StringUtils.isEmpty(mobile) || !RegexUtil.isPhoneNumber(mobile))
            return false;
        return true;
    }

    /**
     * 手机验证码规则
     */
    public boolean regexCheckCode(String vcode) {
        // Only rejects empty input, so any non-empty text of any length enables Next.
        if (StringUtils.isEmpty(vcode))
            return false;
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 监听用户是否输入完毕
        if (regexCheckCode(etVcode.getText().toString())) {
            tvNext.setBackgroundResource(R.drawable.bg_next_step_enable);
            tvNext.setClickable(true);
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_next_step_disable);
            tvNext.setClickable(false);
        }
    }
    /**
     * 获取手机验证码倒计时
     */
    static class VcodeTimer extends CountDownTimer {
        /**
         * Keeps the button it updates; the null checks let a timer without one run without
         * touching a view.
         */
        private TextView tvVcode;

        public VcodeTimer(long millisInFuture, long countDownInterval, TextView tvVcode) {
            super(millisInFuture, countDownInterval);
            this.tvVcode = tvVcode;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvVcode != null) {
                tvVcode.setClickable(false);
                // Shows whole seconds by integer division: 59500 ms left shows 59.
                tvVcode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

        }

        @Override
        public void onFinish() {
            if (tvVcode != null) {
                // Re-enables the button and restores its label so a new code can be requested.
                tvVcode.setClickable(true);
                tvVcode.setText("获取验证码");
            }

        }
    }

    @Override
    public void getVcodeSuccess() {
        // 60000 ms in total with a 1000 ms step gives about one tick per second. Each successful
        // send replaces the field with a new timer.
        mTimer = new VcodeTimer(60 * 1000, 1000, tvVcode);
        mTimer.start();
    }

    @Override
    public void getVcodeFailed(String errorMsg) {
        // Any exception from re-enabling the button or showing the toast is caught and ignored.
        try{
            tvVcode.setClickable(true);
            ToastUtil.showShortToast(errorMsg);
        }catch (Exception e){

        }
    }

    @Override
    public void checkVcodeSuccess(String token) {
        tvNext.setClickable(true);
        Intent intent = new Intent(this, RevisePasswordNewActivity.class);
        intent.putExtra(RevisePasswordNewActivity.EXTRA_MOBIEL,userPhone);
        intent.putExtra(RevisePasswordNewActivity.EXTRA_TOKEN,token);
        // Request code 101 is matched in onActivityResult below.
        startActivityForResult(intent,101);

    }

    @Override
    public void checkVcodeFailed() {
        try{
            tvNext.setClickable(true);
            ToastUtil.showShortToast("验证码有误");
        }catch (Exception e){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the new-password screen closes this screen, and that screen sets it
        // after its logout. This screen then passes RESULT_OK to its own caller. A back press from
        // that screen leaves the user here.
        if (requestCode==101&&resultCode==Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the view after the screen is gone.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
