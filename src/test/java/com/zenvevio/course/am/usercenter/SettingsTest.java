package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static com.zenvevio.course.am.usercenter.MeApp.text;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 9: the settings screen and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String MOBILE2 = "13800000002", PASSWORD2 = "hello0002", NEW_PASSWORD = "changed2024";

    private static SettingActivity openSettings(String mobile, String password) {
        FrameActivity main = MeApp.startLoggedIn(mobile, password);
        MeApp.tapMe(main, R.id.ll_setting);
        return MeApp.next(main, SettingActivity.class);
    }

    private static boolean logsIn(String mobile, String password) {
        String time = String.valueOf(System.currentTimeMillis());
        return MeApp.post("api/user/login", Map.of("mobile", mobile, "logintime", time,
                "password", RSA.encode(time + password)), null).optInt("code") == 1;
    }

    /** Puts the seed password back with the API, for the other tests. */
    private static void restorePassword() {
        Map<String, String> form = Map.of("mobile", MOBILE2, "oldPassword", RSA.encode(NEW_PASSWORD), "newPassword", RSA.encode(PASSWORD2));
        assertEquals(1, MeApp.post("api/student/modifyPassword", form, MeApp.session(MOBILE2, NEW_PASSWORD)).optInt("code"));
    }

    private static void confirmDialog() {
        MeApp.dialog().findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void passwordIsChangedWithTheCurrentOne() {
        SettingActivity settings = openSettings(MOBILE2, PASSWORD2);
        settings.findViewById(R.id.ll_revise_password).performClick();
        MeApp.chooseInSheet(0);
        RevisePasswordActivity revise = MeApp.next(settings, RevisePasswordActivity.class);
        TextView now = revise.findViewById(R.id.now_password_edit), fresh = revise.findViewById(R.id.new_password_edit),
                again = revise.findViewById(R.id.confirm_password_edit);
        View confirm = revise.findViewById(R.id.confirm_revise_button);
        confirm.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        now.setText(PASSWORD2);
        fresh.setText("short");
        again.setText("short");
        confirm.performClick();
        assertEquals("密码需要大于等于八位", ShadowToast.getTextOfLatestToast());
        fresh.setText(NEW_PASSWORD);
        again.setText(NEW_PASSWORD + "x");
        confirm.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        again.setText(NEW_PASSWORD);
        confirm.performClick();
        MeApp.waitUntil(revise::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(revise).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserInfoDaoHelper.get());
        assertTrue(logsIn(MOBILE2, NEW_PASSWORD));
        restorePassword();
    }

    @Test
    public void passwordIsChangedBySmsCode() {
        SettingActivity settings = openSettings(MOBILE2, PASSWORD2);
        settings.findViewById(R.id.ll_revise_password).performClick();
        MeApp.chooseInSheet(1);
        RevisePasswordVcodeActivity byCode = MeApp.next(settings, RevisePasswordVcodeActivity.class);
        byCode.findViewById(R.id.tv_vcode).performClick();
        TextView send = byCode.findViewById(R.id.tv_vcode);
        MeApp.waitUntil(() -> send.getText().toString().endsWith("秒后重新发送"));
        byCode.etVcode.setText("000000".equals(MeApp.smsCode(MOBILE2)) ? "111111" : "000000");
        byCode.findViewById(R.id.tv_next).performClick();
        MeApp.waitForToast("验证码有误");
        byCode.etVcode.setText(MeApp.smsCode(MOBILE2));
        byCode.findViewById(R.id.tv_next).performClick();
        MeApp.waitUntil(() -> shadowOf(byCode).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult step2 = MeApp.nextForResult(byCode, RevisePasswordNewActivity.class);
        RevisePasswordNewActivity fresh = Robolectric.buildActivity(RevisePasswordNewActivity.class, step2.intent).setup().get();
        fresh.etPassword.setText(NEW_PASSWORD);
        fresh.etRepassword.setText(NEW_PASSWORD);
        fresh.findViewById(R.id.tv_submit).performClick();
        MeApp.waitUntil(fresh::isFinishing);
        assertNull(UserInfoDaoHelper.get());
        assertTrue(logsIn(MOBILE2, NEW_PASSWORD));
        restorePassword();
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        settings.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity feedback = MeApp.next(settings, FeedbackActivity.class);
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());
        MeApp.waitUntil(() -> true);  // a tap takes the next only after the main thread's turn
        TextView edit = feedback.findViewById(R.id.feedback_edit);
        edit.setText("回放页面希望能倍速播放");
        feedback.findViewById(R.id.tv_submit).performClick();
        MeApp.waitForToast("提交成功");
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForAnUpdate() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        settings.findViewById(R.id.ll_about).performClick();
        AboutZenvevioActivity about = MeApp.next(settings, AboutZenvevioActivity.class);
        assertTrue(text(about.getWindow().getDecorView(), R.id.app_version).startsWith("版本号：1.0"));
        about.findViewById(R.id.check_update_text).performClick();
        MeApp.waitForToast("当前已经是最新版本！^-^");
    }

    @Test
    public void connectionModeIsSaved() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        settings.findViewById(R.id.ll_connect_mode).performClick();
        SelectCurrentModeActivity mode = MeApp.next(settings, SelectCurrentModeActivity.class);
        mode.mAgoraRadio.setChecked(true);
        mode.mConservation.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("agora", PreferencesUtils.getString(mode, SelectCurrentModeActivity.CURRENTMODE));
    }

    @Test
    public void studyCodeIsRedeemedAndAWrongOneRefused() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        settings.findViewById(R.id.ll_study_code).performClick();
        StudyCodeActivity studyCode = MeApp.next(settings, StudyCodeActivity.class);
        JSONArray before = MeApp.post("api/student/hours", Map.of(), MeApp.session(MOBILE, PASSWORD)).optJSONArray("data");
        studyCode.mEtStudyCode.setText("NOSUCHCODE");
        shadowOf(studyCode).clickMenuItem(R.id.ensure);
        MeApp.waitForToast("学习码无效，请核对后重新输入");
        studyCode.mEtStudyCode.setText("ZV2024");
        shadowOf(studyCode).clickMenuItem(R.id.ensure);
        MeApp.waitForToast("兑换成功，获得2课时");
        JSONArray after = MeApp.post("api/student/hours", Map.of(), MeApp.session(MOBILE, PASSWORD)).optJSONArray("data");
        assertEquals(gift(before) + 2, gift(after));
    }

    private static int gift(JSONArray hours) {
        return Integer.parseInt(hours.optJSONObject(0).optString("giftHoursValue").replace("课时", ""));
    }

    @Test
    public void cacheIsCleared() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        settings.findViewById(R.id.ll_clean_cache).performClick();
        confirmDialog();
        MeApp.waitForToast("缓存已清除");
    }

    @Test
    public void logOutLeadsToTheLoggedOutMainScreen() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        settings.findViewById(R.id.tv_logout).performClick();
        confirmDialog();
        MeApp.waitUntil(settings::isFinishing);
        assertNull(UserInfoDaoHelper.get());
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        FrameActivity fresh = Robolectric.buildActivity(FrameActivity.class, main).setup().get();
        MeApp.tab(fresh, 4).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountIsCancelledWithAnSmsCode() {
        String mobile = MeApp.newStudent();
        String password = "hello" + mobile.substring(7);
        SettingActivity settings = openSettings(mobile, password);
        settings.findViewById(R.id.ll_cancel_user).performClick();
        MeApp.waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag(CancelUserDialogFragment.TAG) != null);
        View dialog = settings.getSupportFragmentManager().findFragmentByTag(CancelUserDialogFragment.TAG).getView();
        dialog.findViewById(R.id.tv_send_code).performClick();
        TextView send = dialog.findViewById(R.id.tv_send_code);
        MeApp.waitUntil(() -> send.getText().toString().endsWith("秒后重新获取"));
        ((TextView) dialog.findViewById(R.id.et_code)).setText(MeApp.smsCode(mobile));
        dialog.findViewById(R.id.tv_ensure).performClick();
        MeApp.waitForToast("账户已注销");
        assertNull(UserInfoDaoHelper.get());
        assertEquals(FrameActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(logsIn(mobile, password));
    }

    @Test
    public void accountWithPaidLessonsIsNotCancelled() {
        SettingActivity settings = openSettings(MOBILE, PASSWORD);
        settings.findViewById(R.id.ll_cancel_user).performClick();
        MeApp.waitForToast("您有已购买的课程，暂不能注销账户");
        assertTrue(logsIn(MOBILE, PASSWORD));
    }
}
