/*
 * Routes each row of the settings list through one click handler: most rows only open another
 * screen, while password, cache, cancellation and log-out run their flows here. The password row
 * offers two routes in a sheet, and the SMS route returns through onActivityResult. Account
 * cancellation is three server steps driven by CancelUserPresenter callbacks: check the account,
 * send a code, confirm with it; a failure at the last two makes the dialog's button clickable
 * again. Log-out and cancellation both end in openLoggedOutMain, which clears the stored account
 * before restarting the main screen, and log-out does so even when the server call fails.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.cache.model.AppCacheCleanModel;
import com.zenvevio.course.am.cache.model.ICleanModel;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.uploadpic.dialog.ChoosePicDialog;
import com.zenvevio.course.am.usercenter.bean.FinishFrameActivity;
import com.zenvevio.course.am.usercenter.dialog.CancelUserDialogFragment;
import com.zenvevio.course.am.usercenter.presenter.CancelUserPresenter;
import com.zenvevio.course.am.usercenter.presenter.CancelUserPresenterImpl;
import com.zenvevio.course.am.usercenter.presenter.UserCenterPresentImp;
import com.zenvevio.course.am.usercenter.presenter.UserCenterPresenter;
import com.zenvevio.course.am.usercenter.view.CancelUserView;
import com.zenvevio.course.am.usercenter.view.UserCenterView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;

/**
 * 设置: change the password (with the current one or by SMS code), feedback, about (version,
 * update check, service line), help, lesson connection mode, study code, clear the cache, cancel
 * the account and log out. Log-out and cancellation clear the stored account and open a fresh,
 * logged-out main screen.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, UserCenterView, CancelUserView {
    /**
     * Order matters: position 0 opens the current-password route, any other position the SMS
     * route.
     */
    private static final String[] PASSWORD_WAYS = new String[]{"通过当前密码修改", "通过短信验证码修改"};
    /**
     * Identifies the SMS password route's result in onActivityResult.
     */
    private static final int REVISE_PASSWORD_BY_CODE = 101;

    private TextView tvCacheSize;
    /**
     * Reports and clears the cache asynchronously through listeners.
     */
    private ICleanModel cleanModel;
    private UserCenterPresenter logoutPresenter;
    private CancelUserPresenter cancelUserPresenter;
    private CancelUserDialogFragment cancelUserDialog;
    private ProgressDialog progressDialog;
    /**
     * The stored user's mobile, or empty when no user is stored; sent with the log-out and
     * cancellation requests and used to drop the push aliases.
     */
    private String mobile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "设置");
        tvCacheSize = findViewById(R.id.tv_cache_size);
        // Every row, and the log-out text, share this activity as their click listener.
        for (int id : new int[]{R.id.ll_revise_password, R.id.ll_feedback, R.id.ll_about, R.id.ll_help,
                R.id.ll_connect_mode, R.id.ll_study_code, R.id.ll_clean_cache, R.id.ll_cancel_user, R.id.tv_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        UserInfoBean user = UserInfoDaoHelper.get();
        mobile = user != null ? user.getMobile() : "";
        cleanModel = new AppCacheCleanModel();
        // Used here only for logout, so the UserCenter callbacks below stay empty.
        logoutPresenter = new UserCenterPresentImp(this, this);
        cancelUserPresenter = new CancelUserPresenterImpl(this, this);
        // The size is filled in asynchronously once it is known.
        showCacheSize();
    }

    private void showCacheSize() {
        // Called at start and again after cleaning, so the shown size follows the cache.
        cleanModel.getCacheSize(this, new ICleanModel.GetCacheListener() {
            @Override
            public void cacheSize(String size) {
                tvCacheSize.setText(size);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_revise_password:
                AgentConstant.onEvent(this, "4_shezhi_mima");
                choosePasswordWay();
                break;
            case R.id.ll_feedback:
                AgentConstant.onEvent(this, "4_shezhi_fankui");
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.ll_about:
                AgentConstant.onEvent(this, "4_shezhi_guanyu");
                startActivity(new Intent(this, AboutZenvevioActivity.class));
                break;
            case R.id.ll_help:
                AgentConstant.onEvent(this, "4_shezhi_bangzhu");
                startActivity(new Intent(this, ApplyHelpActivity.class));
                break;
            case R.id.ll_connect_mode:
                startActivity(new Intent(this, SelectCurrentModeActivity.class));
                break;
            case R.id.ll_study_code:
                AgentConstant.onEvent(this, "4_shezhi_xuexima");
                startActivity(new Intent(this, StudyCodeActivity.class));
                break;
            case R.id.ll_clean_cache:
                AgentConstant.onEvent(this, "4_shezhi_qingchuhuancun");
                // preClean has nothing to do; cleanFinish confirms and reads the size again.
                cleanModel.cleanCache(this, new ICleanModel.CleanListener() {
                    @Override
                    public void preClean() {
                    }

                    @Override
                    public void cleanFinish() {
                        ToastUtil.showShortToast("缓存已清除");
                        showCacheSize();
                    }
                });
                break;
            case R.id.ll_cancel_user:
                AgentConstant.onEvent(this, "4_shezhi_zhuxiao");
                HashMap<String, Object> isPay = new HashMap<>();
                isPay.put("mobile", mobile);
                // Cancellation starts with a server check on the account; the code dialog appears
                // only if that check succeeds.
                cancelUserPresenter.cancelIsPay(isPay);
                break;
            case R.id.tv_logout:
                AgentConstant.onEvent(this, "4_shezhi_tuichu");
                confirmLogout();
                break;
        }
    }

    private void choosePasswordWay() {
        // The choice sheet is reused with the two password routes as items and no animation view.
        final ChoosePicDialog dialog = new ChoosePicDialog(this, PASSWORD_WAYS, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before either route starts.
                dialog.dismiss();
                if (position == 0) {
                    startActivity(new Intent(SettingActivity.this, RevisePasswordActivity.class));
                } else {
                    // Started for a result, so a successful SMS change can lead on to the log-in.
                    RevisePasswordVcodeActivity.startActivityForResult(SettingActivity.this, REVISE_PASSWORD_BY_CODE);
                }
            }
        });
        dialog.isTitleShow(false).itemTextColor(Color.parseColor("#676666")).cancelText(Color.parseColor("#676666")).show();
    }

    /** The SMS route changed the password and forgot the account: on to the log-in, as RevisePasswordActivity goes. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the SMS route, leaves this screen as it was.
        if (requestCode == REVISE_PASSWORD_BY_CODE && resultCode == RESULT_OK) {
            ToastUtil.showShortToast("修改成功,请重新登录！");
            startActivity(new Intent(this, LoginActivity.class).putExtra("isopenframe", "yes"));
        }
    }

    private void confirmLogout() {
        CommonDialogStyle style = new CommonDialogStyle("退出后将不能上课和查看学习记录", "取消", "退出", true, 0,
                0, 0, 3, "确定退出登录", true, 0);
        // The left button only closes; the right one closes, shows a progress dialog and asks the
        // server to log this mobile out.
        new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                // Kept in the field so either logout callback can dismiss it.
                progressDialog = showProgressDialog(SettingActivity.this, "正在退出...");
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                logoutPresenter.logout(map);
            }
        }).show();
    }

    /**
     * Forgets the logged-in account on this device: the stored user, the session token and the push
     * aliases set at log-in for this mobile.
     */
    public static void logoutClearData(Context context, String mobile) {
        // The stored user goes first, then the token used in request headers.
        UserInfoDaoHelper.delete();
        HeaderParams.clearToken();
        // With no mobile there are no aliases to remove.
        if (!StringUtils.isEmpty(mobile)) {
            // The results of the alias removal are not used, so one empty callback serves both
            // calls.
            UTrack.ICallBack ignore = new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                }
            };
            PushAgent.getInstance(context).deleteAlias(mobile, "zm_mobile", ignore);
            PushAgent.getInstance(context).deleteAlias(mobile, "account", ignore);
        }
    }

    /** Closes the current main screen and opens a fresh one, logged out. */
    private void openLoggedOutMain() {
        // Cleared first, so the new main screen starts with no user or token.
        logoutClearData(this, mobile);
        // Tells the running main screen to finish.
        RxBus.getInstance().send(new FinishFrameActivity());
        Intent intent = new Intent(this, FrameActivity.class);
        // The new task replaces the whole back stack, this screen included.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void logoutSuccess() {
        dismissDialog(progressDialog);
        openLoggedOutMain();
    }

    /** The account is forgotten on this device even when the server can't be told. */
    @Override
    public void logoutFail(String errorMessage) {
        dismissDialog(progressDialog);
        openLoggedOutMain();
    }

    /**
     * UserCenterView callbacks; this screen sends no user-center request.
     */
    @Override
    public void UserCenterSuccess(UserCenterBean userCenterBean) {
    }

    @Override
    public void UserCenterFail(String errorMessage) {
    }

    @Override
    public void cancelIsPaySuccess(String result) {
        // A new dialog is made each time the check succeeds, and the field keeps the latest one
        // for the code and confirmation callbacks.
        cancelUserDialog = new CancelUserDialogFragment();
        cancelUserDialog.setBtnClickListener(new CancelUserDialogFragment.BtnClickListener() {
            @Override
            public void onSendCodeClick() {
                // The code goes to the same mobile the check used.
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                cancelUserPresenter.cancelSendCode(map);
            }

            @Override
            public void onEnsureClick(String code) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("code", code);
                // Cancellation is confirmed with the mobile and the entered code.
                cancelUserPresenter.cancelUser(map);
            }
        });
        cancelUserDialog.show(getSupportFragmentManager(), CancelUserDialogFragment.TAG);
    }

    @Override
    public void cancelIsPayFailed(String errorMsg) {
        // No dialog is shown when the check fails.
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void cancelSendCodeSuccess() {
        // Null only before the first successful check.
        if (cancelUserDialog != null) {
            // The dialog's timer starts only once the server reports the code as sent.
            cancelUserDialog.setTimerStart();
        }
    }

    @Override
    public void cancelSendCodeFailed(String errorMsg) {
        if (cancelUserDialog != null) {
            // Clickable again so the user can ask for another code.
            cancelUserDialog.setSendCodeClickable(true);
        }
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void cancelUserSuccess(String result) {
        if (cancelUserDialog != null) {
            cancelUserDialog.dismiss();
        }
        ToastUtil.showShortToast("账户已注销");
        // Same ending as log-out: the account is cleared and a fresh main screen opens.
        openLoggedOutMain();
    }

    @Override
    public void cancelUserFailed(String errorMsg) {
        if (cancelUserDialog != null) {
            // Re-enabled so another code can be entered.
            cancelUserDialog.setEnsureClickable(true);
        }
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the clean model's work for this screen, whose listeners write to tvCacheSize.
        cleanModel.cancel();
    }
}
