/*
 * Drives the Android app under Robolectric through its start-up and account flows, and each test
 * opens it with launch(), start() or a direct Intent, then asserts on the top activity, visible
 * fragments, toasts, dialogs and the stored user. Some tests create an account with a direct post
 * call instead of the UI, so the log-in, reset and session checks begin from a known phone and
 * password. SMS codes are pulled out of the app's message text with a regex. The user record in
 * UserInfoDaoHelper is what the tests read to tell logged in from logged out, and it carries over
 * between the steps of one test.
 */
package com.zenvevio.course.am.login;

import static com.zenvevio.course.am.testing.AppDriver.back;
import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.fetch;
import static com.zenvevio.course.am.testing.AppDriver.fragment;
import static com.zenvevio.course.am.testing.AppDriver.launch;
import static com.zenvevio.course.am.testing.AppDriver.logIn;
import static com.zenvevio.course.am.testing.AppDriver.loggedInBefore;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.smsCode;
import static com.zenvevio.course.am.testing.AppDriver.start;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapInDialog;
import static com.zenvevio.course.am.testing.AppDriver.toast;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.type;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.fragment.DoTopicFragment;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.view.CustomCommonTabLayout;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.publicclass.PublicClassFragment;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.course.am.register.PerfectInfoActivity;
import com.zenvevio.course.am.register.RegisterActivity;
import com.zenvevio.course.am.usercenter.UserCenterFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The jobs of the app's start and the account, each from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The account that the log-in and landing-page tests expect to exist already; the refusal test
     * uses "hello9999" as the wrong password for it.
     */
    private static final String MOBILE = "13800000001", PASSWORD = "hello0001";

    private static int currentTab(FrameActivity main) {
        // Tab indices run from 0 (home) to 4 (the 我的 tab), as the tab taps in the tests show.
        return ((CustomCommonTabLayout) main.findViewById(R.id.frame_tab)).getCurrentTab();
    }

    /** A phone number that no account has yet. */
    private static String newPhone() {
        // nanoTime modulo 10^8 has at most eight digits, and %08d pads it, so a non-negative value
        // gives 11 digits; e.g. a nanoTime ending in 123456789 gives 13723456789.
        return "137" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** The code in the SMS answer that the app shows ("验证码已发送：123456"). */
    private static String code(String message) {
        // String.valueOf turns a null message into the text "null", so a missing message fails the
        // assertion below instead of throwing a NullPointerException.
        Matcher m = Pattern.compile("验证码已发送：(\\d+)").matcher(String.valueOf(message));
        // The message itself is the failure text, so a failed match shows what the app actually
        // displayed.
        assertTrue(String.valueOf(message), m.find());
        // Group 1 holds only the digits, and the colon in the pattern is the full-width one; e.g.
        // "验证码已发送：123456" yields "123456".
        return m.group(1);
    }

    /** A student registered elsewhere (e.g. on the web site); returns the phone, the password is "hello" + its last 4 digits. */
    private static String registeredElsewhere() {
        String mobile = newPhone();
        // No session is passed, and the endpoint's message text carries the code that code()
        // extracts.
        String sent = post("api/user/sendSmsVerifierByRegister", Map.of("mobile", mobile), null).optString("message");
        // No password is sent, and later steps log in with "hello" plus substring(7), the last
        // four of 11 digits; e.g. 13723456789 gives hello6789.
        JSONObject answer = post("api/user/register", Map.of("mobile", mobile, "grade", "初一", "validateCode", code(sent)), null);
        // A code of 1 is treated as success here, as it is for modifyPassword below.
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return mobile;
    }

    /** Launcher → first-run guide → start-up picture → home tab by itself; the picture's link; skip. */
    @Test
    public void startShowsGuideOncePictureThenHome() {
        launch();
        tap(waitFor(GuidePageActivity.class), R.id.tv_skip);
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        // The start-up screen's skip label begins at a count of 3.
        assertEquals("跳过 3", welcome.tvSkip.getText().toString());
        // Nothing is tapped here, so the main screen must open by itself when the countdown ends.
        FrameActivity main = waitFor(FrameActivity.class);  // by itself when the countdown ends
        assertEquals(0, currentTab(main));
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        // The public class title has to come from the data that the home page loaded, not from a
        // layout.
        waitUntil("the home page's public classes", () -> withText(main, "初中数学公开课：函数入门") != null);

        // the next start: no guide; the picture that api/index/startUpShow names (loaded by Glide) opens its link
        WelcomeActivity next = (WelcomeActivity) launch();
        // Waiting for the GlideDrawable makes sure that the tap lands on the loaded picture and
        // not on an empty view.
        waitUntil("the start-up picture", () -> next.imgWel != null && next.imgWel.getDrawable() instanceof GlideDrawable);
        tap(next.imgWel);
        waitFor(PublicLessonDetailActivity.class);
        assertTrue(top() instanceof PublicLessonDetailActivity);

        // A third launch is skipped at once and must reach the main screen without waiting for the
        // countdown.
        tap(launch(), R.id.tv_skip);
        assertTrue(top() instanceof FrameActivity);
    }

    /** The five tabs; 1对1 and 我的 ask for log-in when logged out; back twice leaves the app. */
    @Test
    public void tabsSwitchAskForLogInAndBackTwiceLeaves() {
        FrameActivity main = start();
        tap(tab(main, 1));
        assertTrue(fragment(main, PublicClassFragment.class).isVisible());
        assertFalse(fragment(main, HomeFragment.class).isVisible());
        tap(tab(main, 2));
        assertTrue(fragment(main, DoTopicFragment.class).isVisible());
        // Tabs 3 and 4 open log-in while logged out, and after back the main screen must still be
        // on tab 2, so these taps never switch the tab.
        for (int tab : new int[]{3, 4}) {
            tap(tab(main, tab));
            waitFor(LoginActivity.class);
            back();
            assertSame(main, top());
            assertEquals(2, currentTab(main));
        }
        tap(tab(main, 0));
        assertTrue(fragment(main, HomeFragment.class).isVisible());

        // On the home tab the first back only shows the toast and keeps the activity open, and the
        // second back closes it.
        back();
        waitForToast("再按一次退出程序");
        assertSame(main, top());
        back();
        // Either state counts, depending on how far Robolectric has run the finish.
        assertTrue(main.isFinishing() || main.isDestroyed());
    }

    /** Log in with phone and password from the 我的 tab; an empty phone and a wrong password are refused. */
    @Test
    public void logInRefusesEmptyPhoneAndWrongPassword() {
        FrameActivity main = start();
        tap(tab(main, 4));
        LoginActivity login = waitFor(LoginActivity.class);
        // The empty phone gets its own toast, and the wrong password then gets the refusal toast.
        logIn(login, "", PASSWORD);
        waitForToast("手机号码不能为空");
        logIn(login, MOBILE, "hello9999");
        waitForToast("账号或密码错误");
        assertSame(login, top());
        // After both refusals no user may be stored.
        assertNull(UserInfoDaoHelper.get());

        logIn(login, MOBILE, PASSWORD);
        waitUntil("back on the main screen", () -> top() == main);
        assertEquals(MOBILE, UserInfoDaoHelper.get().getMobile());
        // After log-in the main screen comes back on tab 4, the tab that asked for log-in.
        assertEquals(4, currentTab(main));
        UserCenterFragment me = fragment(main, UserCenterFragment.class);
        // The phone number appearing in the 我的 view shows that the fragment refreshed for the
        // logged-in user.
        waitUntil("the 我的 tab shows the student", () -> withText(me.getView(), MOBILE) != null);
    }

    /** Register with phone, SMS code and grade, complete the profile, land on the main screen logged in. */
    @Test
    public void registerCompletesProfileAndLandsLoggedIn() {
        FrameActivity main = start();
        tap(tab(main, 4));
        tap(waitFor(LoginActivity.class), R.id.tv_register);
        RegisterActivity register = waitFor(RegisterActivity.class);
        // Seven digits must be refused with the 11-digit toast before any valid number is typed.
        type(register, R.id.et_mobile, "1380000");
        tap(register, R.id.btn_check);
        waitForToast("目前只支持11位数字手机号");

        String mobile = newPhone();
        type(register, R.id.et_mobile, mobile);
        tap(register, R.id.btn_check);
        // The SMS code arrives in a toast, and code() parses it on the next line.
        waitUntil("the SMS", () -> String.valueOf(toast()).startsWith("验证码已发送"));
        type(register, R.id.et_checknum, code(toast()));
        tap(register, R.id.tv_grade);
        waitUntil("the grade picker", () -> dialog() != null && withText(dialog().getWindow().getDecorView(), "一年级") != null);
        // Confirming without scrolling the picker keeps its first entry, 一年级.
        tapInDialog("确定");  // the first grade
        assertEquals("一年级", ((TextView) register.findViewById(R.id.tv_grade)).getText().toString());
        tap(register, R.id.btn_register);
        waitUntil("the agreement", () -> dialog() != null && withText(dialog().getWindow().getDecorView(), "同意") != null);
        tapInDialog("同意");

        PerfectInfoActivity profile = waitFor(PerfectInfoActivity.class);
        type(profile, R.id.et_name, "周小雨");
        tap(profile, R.id.btn_complete);
        FrameActivity home = waitFor(FrameActivity.class);
        // Finishing the profile opens a new main screen instead of returning to the one from the
        // start.
        assertNotSame(main, home);
        assertEquals(mobile, UserInfoDaoHelper.get().getMobile());
        assertEquals(0, currentTab(home));
        // A separate session checks on the server that the name was saved, using the password rule
        // from registeredElsewhere.
        JSONObject info = post("api/student/info", Map.of(), session(mobile, "hello" + mobile.substring(7)));
        assertEquals("周小雨", info.optJSONObject("data").optString("firstName"));
    }

    /** Reset a forgotten password by SMS code, then log in with the new one; mismatched passwords are refused. */
    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        // The account is created outside the app, so the app starts with no stored user.
        String mobile = registeredElsewhere();
        FrameActivity main = start();
        tap(tab(main, 4));
        LoginActivity login = waitFor(LoginActivity.class);
        tap(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = waitFor(ForgetPasswordActivity.class);
        type(forget, R.id.phone_edit, mobile);
        tap(forget, R.id.send_verification_code);
        // The send button's text ending in 秒 shows that the countdown started after the code
        // request.
        waitUntil("the countdown", () -> ((TextView) forget.findViewById(R.id.send_verification_code)).getText().toString().endsWith("秒"));
        // The code comes from smsCode for this phone, not from a toast as in registration.
        type(forget, R.id.verification_edit, smsCode(mobile));
        type(forget, R.id.input_password, "newpass123");
        type(forget, R.id.agin_input_password, "newpass124");
        tap(forget, R.id.confirm_botton);
        // The two passwords differ only in their last character, which is enough to be refused,
        // and the screen must stay open.
        waitForToast("两次输入的密码不一致");
        assertSame(forget, top());

        type(forget, R.id.agin_input_password, "newpass123");
        tap(forget, R.id.confirm_botton);
        waitUntil("back on the log-in screen", () -> top() == login);
        // The old generated password must now fail.
        logIn(login, mobile, "hello" + mobile.substring(7));
        waitForToast("账号或密码错误");
        logIn(login, mobile, "newpass123");
        waitUntil("logged in", () -> top() == main && UserInfoDaoHelper.get() != null);
    }

    /** The agreement is accepted once, logged in; a session that the server ended sends the user to log-in. */
    @Test
    public void agreementOnceAndExpiredSessionLeadsToLogIn() {
        String mobile = registeredElsewhere(), password = "hello" + mobile.substring(7);
        // With an earlier log-in prepared, the first start must show the agreement dialog, and the
        // second start must not.
        loggedInBefore(mobile, password);
        FrameActivity main = start();
        waitUntil("the agreement", () -> dialog() != null && withText(dialog().getWindow().getDecorView(), "用户协议和隐私政策") != null);
        tapInDialog("同意");
        assertNull(dialog());
        main = start();
        assertNull("accepted once", dialog());

        // the password is changed on another phone: the server ends the other sessions
        String other = session(mobile, password);
        // Both passwords go RSA-encoded, and the old one must match the current password for the
        // change to return code 1.
        assertEquals(1, post("api/student/modifyPassword", Map.of("oldPassword", RSA.encode(password),
                "newPassword", RSA.encode("changed123")), other).optInt("code"));
        tap(tab(main, 4));
        // Tapping my messages makes a request with the session that the server ended, and the app
        // must then clear the stored user and open log-in.
        tap(fragment(main, UserCenterFragment.class).getView().findViewById(R.id.ll_my_message));
        LoginActivity login = waitFor(LoginActivity.class);
        assertNull(UserInfoDaoHelper.get());
        logIn(login, mobile, "changed123");
        FrameActivity again = waitFor(FrameActivity.class);
        // Logging in again opens a new main screen, not the earlier one.
        assertNotSame(main, again);
        assertEquals(mobile, UserInfoDaoHelper.get().getMobile());
    }

    /** The channel landing page's log-in link opens the log-in screen, which goes on to the main screen. */
    @Test
    public void channelLandingPageLeadsToLogIn() {
        // The landing page is opened straight by an Intent, not through the launcher.
        YXPWelcomeActivity landing = (YXPWelcomeActivity) launch(new Intent(RuntimeEnvironment.getApplication(), YXPWelcomeActivity.class));
        WebView web = landing.findViewById(R.id.yxp_welcome_webview);
        // The WebView shadow only records the loaded URL, so the page's HTML is fetched separately
        // to find the link.
        String page = fetch(shadowOf(web).getLastLoadedUrl());
        // Captures the href of an anchor whose text, with no tags inside it, ends in 登录.
        Matcher link = Pattern.compile("href=\"([^\"]*)\"[^>]*>[^<]*登录").matcher(page);
        assertTrue(page, link.find());
        // Passing the URL to the page's WebViewClient acts as the user's tap on the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));  // the user taps the link
        LoginActivity login = waitFor(LoginActivity.class);
        // The landing page must be closing once the log-in screen is up.
        assertTrue(landing.isFinishing() || landing.isDestroyed());
        logIn(login, MOBILE, PASSWORD);
        waitFor(FrameActivity.class);
        assertEquals(MOBILE, UserInfoDaoHelper.get().getMobile());
    }
}
