/*
 * Opens the settings screen for a logged-in seed account and follows each row: password change by
 * current password or by SMS code, feedback, about, connection mode, study code, cache, logout and
 * account cancellation. Where a test changes server state, it checks the result through the API
 * directly. logsIn() posts a login, hours() reads the class-hour balances and smsCode() returns
 * the code sent to a number. The password tests run on the second account and put its password
 * back with restorePassword(). Cancellation uses a newly registered number, so neither test
 * changes the first account's login.
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.smsCode;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapInDialog;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.toast;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.usercenter.dialog.CancelUserDialogFragment;
import com.zenvevio.lib.core.utils.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The settings screen and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The first seed account, used by every test that does not change credentials or cancel an
     * account.
     */
    private static final String MOBILE = "13800000001", PASSWORD = "hello0001";
    /**
     * The second account is the one whose password is changed to NEW_PASSWORD and then restored.
     */
    private static final String MOBILE2 = "13800000002", PASSWORD2 = "hello0002", NEW_PASSWORD = "changed2024";

    private static SettingActivity openSettings(String mobile, String password) {
        tap(startLoggedIn(mobile, password), R.id.ll_setting);
        return waitFor(SettingActivity.class);
    }

    private static boolean logsIn(String mobile, String password) {
        // The form carries the time and an RSA encoding of the time followed by the password, so
        // each attempt takes a new time; a code of 1 means the login succeeded.
        String time = String.valueOf(System.currentTimeMillis());
        return post("api/user/login", Map.of("mobile", mobile, "logintime", time,
                "password", RSA.encode(time + password)), null).optInt("code") == 1;
    }

    /** Puts the seed password back with the API, for the other tests. */
    private static void restorePassword() {
        // Both passwords are sent RSA-encoded, and the current one is the new password the test
        // has just set.
        Map<String, String> form = Map.of("mobile", MOBILE2, "oldPassword", RSA.encode(NEW_PASSWORD), "newPassword", RSA.encode(PASSWORD2));
        // The test fails if the restore is refused, because other tests log in to this account
        // with the seed password.
        assertEquals(1, post("api/student/modifyPassword", form, session(MOBILE2, NEW_PASSWORD)).optInt("code"));
    }

    /** Registers a new student on the stand-in server with the SMS code it sends; the password is "hello" + the last 4 digits. */
    private static String newStudent() {
        // The last eight digits are nanoTime modulo 100000000, zero-padded, so a remainder of
        // 12345 gives 13900012345, an 11-digit number unlikely to repeat across runs.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        post("api/user/sendSmsVerifierByRegister", Map.of("mobile", mobile), null);
        // Registration needs the code produced by the send call, and the whole answer is shown if
        // its code is not 1.
        JSONObject answer = post("api/user/register", Map.of("mobile", mobile, "grade", "初一", "validateCode", smsCode(mobile)), null);
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return mobile;
    }

    private static JSONArray hours() {
        // Reads the first account's balances, and gift() compares the first entry's gift hours.
        return post("api/student/hours", Map.of(), session(MOBILE, PASSWORD)).optJSONArray("data");
    }

    /** A new main screen, as logging out or cancelling the account opens it. */
    private static FrameActivity newMainScreen(SettingActivity settings) {
        // Logout and cancellation must both destroy the settings screen and leave a FrameActivity
        // on top.
        waitUntil("a new main screen", () -> settings.isDestroyed() && top() instanceof FrameActivity);
        return (FrameActivity) top();
    }

    @Test
    public void passwordIsChangedWithTheCurrentOne() {
        SettingActivity settings = openSettings(MOBILE2, PASSWORD2);
        tap(settings, R.id.ll_revise_password);
        tapInDialog("通过当前密码修改");
        RevisePasswordActivity revise = waitFor(RevisePasswordActivity.class);
        TextView now = revise.findViewById(R.id.now_password_edit), fresh = revise.findViewById(R.id.new_password_edit),
                again = revise.findViewById(R.id.confirm_password_edit);
        View confirm = revise.findViewById(R.id.confirm_revise_button);
        // Tapped first with every field empty, then with a short password, then with confirmation
        // text that differs, each time expecting its own toast before the valid change.
        tap(confirm);
        assertEquals("密码不能为空", toast());
        now.setText(PASSWORD2);
        fresh.setText("short");
        again.setText("short");
        tap(confirm);
        assertEquals("密码需要大于等于八位", toast());
        fresh.setText(NEW_PASSWORD);
        again.setText(NEW_PASSWORD + "x");
        tap(confirm);
        assertEquals("两次输入的密码不一致", toast());
        again.setText(NEW_PASSWORD);
        tap(confirm);
        // A successful change goes to the login screen, finishes the revise screen and clears the
        // stored user.
        waitFor(LoginActivity.class);
        assertTrue(revise.isFinishing());
        assertNull(UserInfoDaoHelper.get());
        // The server must now accept the new password, and restorePassword() then puts the seed
        // one back.
        assertTrue(logsIn(MOBILE2, NEW_PASSWORD));
        restorePassword();
    }

    @Test
    public void passwordIsChangedBySmsCode() {
        SettingActivity settings = openSettings(MOBILE2, PASSWORD2);
        tap(settings, R.id.ll_revise_password);
        tapInDialog("通过短信验证码修改");
        RevisePasswordVcodeActivity byCode = waitFor(RevisePasswordVcodeActivity.class);
        tap(byCode, R.id.tv_vcode);
        // The resend countdown in the button text shows that the code was sent.
        waitUntil("the code sent", () -> text(byCode, R.id.tv_vcode).endsWith("秒后重新发送"));
        // Chooses a code that differs from the real one, whatever that is, to trigger the
        // wrong-code toast.
        byCode.etVcode.setText("000000".equals(smsCode(MOBILE2)) ? "111111" : "000000");
        tap(byCode, R.id.tv_next);
        waitForToast("验证码有误");
        byCode.etVcode.setText(smsCode(MOBILE2));
        tap(byCode, R.id.tv_next);
        RevisePasswordNewActivity fresh = waitFor(RevisePasswordNewActivity.class);
        fresh.etPassword.setText(NEW_PASSWORD);
        fresh.etRepassword.setText(NEW_PASSWORD);
        tap(fresh, R.id.tv_submit);
        LoginActivity login = waitFor(LoginActivity.class);  // as after the old-password route
        // The login screen receives isopenframe set to yes, and both screens of the SMS route must
        // be destroyed.
        assertEquals("yes", login.getIntent().getStringExtra("isopenframe"));
        assertEquals("修改成功,请重新登录！", toast());
        assertTrue(fresh.isDestroyed() && byCode.isDestroyed());
        assertNull(UserInfoDaoHelper.get());
        assertTrue(logsIn(MOBILE2, NEW_PASSWORD));
        restorePassword();
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        tap(settings, R.id.ll_feedback);
        FeedbackActivity feedback = waitFor(FeedbackActivity.class);
        tap(feedback, R.id.tv_submit);
        assertEquals("提交内容不能为空", toast());
        TextView edit = feedback.findViewById(R.id.feedback_edit);
        edit.setText("回放页面希望能倍速播放");
        tap(feedback, R.id.tv_submit);
        waitForToast("提交成功");
        // Sending feedback empties the edit box.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForAnUpdate() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        tap(settings, R.id.ll_about);
        AboutZenvevioActivity about = waitFor(AboutZenvevioActivity.class);
        // Only the version prefix is checked.
        assertTrue(text(about, R.id.app_version).startsWith("版本号：1.0"));
        tap(about, R.id.check_update_text);
        waitForToast("当前已经是最新版本！^-^");
    }

    @Test
    public void connectionModeIsSaved() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        tap(settings, R.id.ll_connect_mode);
        SelectCurrentModeActivity mode = waitFor(SelectCurrentModeActivity.class);
        // Choosing the agora option and saving stores agora under the CURRENTMODE preference key.
        mode.mAgoraRadio.setChecked(true);
        tap(mode.mConservation);
        assertEquals("保存成功", toast());
        assertEquals("agora", PreferencesUtils.getString(mode, SelectCurrentModeActivity.CURRENTMODE));
    }

    @Test
    public void studyCodeIsRedeemedAndAWrongOneRefused() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        tap(settings, R.id.ll_study_code);
        StudyCodeActivity studyCode = waitFor(StudyCodeActivity.class);
        // Balances are read before redeeming so that the gain can be measured.
        JSONArray before = hours();
        studyCode.mEtStudyCode.setText("NOSUCHCODE");
        shadowOf(studyCode).clickMenuItem(R.id.ensure);
        waitForToast("学习码无效，请核对后重新输入");
        studyCode.mEtStudyCode.setText("ZV2024");
        shadowOf(studyCode).clickMenuItem(R.id.ensure);
        waitForToast("兑换成功，获得2课时");
        // The gift hours grow by exactly the 2 hours that the toast announces.
        assertEquals(gift(before) + 2, gift(hours()));
    }

    private static int gift(JSONArray hours) {
        // The gift value is a number followed by the hours unit, which is stripped before parsing;
        // 5 followed by the unit gives 5.
        return Integer.parseInt(hours.optJSONObject(0).optString("giftHoursValue").replace("课时", ""));
    }

    @Test
    public void cacheIsCleared() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        tap(settings, R.id.ll_clean_cache);
        // The right-hand button of the confirm dialog confirms the action.
        tap(dialog().findViewById(R.id.tv_right));
        waitForToast("缓存已清除");
    }

    @Test
    public void logOutLeadsToTheLoggedOutMainScreen() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        tap(settings, R.id.tv_logout);
        tap(dialog().findViewById(R.id.tv_right));
        FrameActivity fresh = newMainScreen(settings);
        assertNull(UserInfoDaoHelper.get());
        // The new main screen was started with FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen is
        // left beneath it.
        assertTrue((fresh.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Once logged out, the tab at index 4 needs a login, so tapping it opens the login screen.
        tap(tab(fresh, 4));
        waitFor(LoginActivity.class);
    }

    @Test
    public void accountIsCancelledWithAnSmsCode() {
        String mobile = newStudent();
        // Follows newStudent()'s password rule; on the 11-digit number, substring(7) yields the
        // last four digits.
        String password = "hello" + mobile.substring(7);
        SettingActivity settings = openSettings(mobile, password);
        tap(settings, R.id.ll_cancel_user);
        // The cancel dialog is a fragment, so it is found by its tag once it has been added.
        waitUntil("the cancel dialog", () -> settings.getSupportFragmentManager().findFragmentByTag(CancelUserDialogFragment.TAG) != null);
        View dialog = settings.getSupportFragmentManager().findFragmentByTag(CancelUserDialogFragment.TAG).getView();
        tap(dialog.findViewById(R.id.tv_send_code));
        waitUntil("the code sent", () -> text(dialog, R.id.tv_send_code).endsWith("秒后重新获取"));
        ((TextView) dialog.findViewById(R.id.et_code)).setText(smsCode(mobile));
        tap(dialog.findViewById(R.id.tv_ensure));
        waitForToast("账户已注销");
        newMainScreen(settings);
        assertNull(UserInfoDaoHelper.get());
        // The cancelled account must no longer be able to log in.
        assertFalse(logsIn(mobile, password));
    }

    @Test
    public void accountWithPaidLessonsIsNotCancelled() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        tap(settings, R.id.ll_cancel_user);
        // The first account has paid lessons, so cancellation is refused with a toast and the
        // account can still log in.
        waitForToast("您有已购买的课程，暂不能注销账户");
        assertTrue(logsIn(MOBILE, PASSWORD));
    }
}
