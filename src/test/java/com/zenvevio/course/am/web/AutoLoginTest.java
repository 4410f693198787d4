/*
 * Runs the whole flow from a fresh start with no stored user: the home picture opens the audition
 * page, whose URL and title are checked, a booking is posted for a random number, and autoLogin is
 * invoked by reflection on the interface object the screen registered. The stored user, the
 * dialog's text and its 修改密码 button are then checked in that order, since the dialog only appears
 * once the log-in has stored the user.
 */
package com.zenvevio.course.am.web;

import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.showPage;
import static com.zenvevio.course.am.testing.AppDriver.start;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapInDialog;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.usercenter.RevisePasswordVcodeActivity;
import com.zenvevio.course.am.webview.WebviewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Random;

/**
 * The free-audition web page of the home page books a trial lesson for a new phone number and calls the app's
 * JS interface AndroidWebView.autoLogin(mobile); the app logs the new account in with its default password and says
 * so. The test plays the page's part (Robolectric's WebView runs no script): it posts the page's form to the stand-in
 * server and makes the page's call on the screen's JS interface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AutoLoginTest {

    @Test
    public void freeAuditionPageLogsTheNewAccountIn() throws Exception {
        FrameActivity main = start();
        // Needed as a precondition: with a user already stored, the later wait for the log-in
        // would pass at once.
        assertNull(UserInfoDaoHelper.get());
        View free = main.findViewById(R.id.img_free);
        // The picture becomes visible only after the home screen has loaded, so tapping earlier
        // could hit a hidden view.
        waitUntil("the free audition picture", () -> free.getVisibility() == View.VISIBLE);
        tap(free);
        WebviewActivity page = waitFor(WebviewActivity.class);
        WebView web = page.findViewById(R.id.webview_protocol);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://h5.example/audition", url);
        showPage(web);
        assertEquals("免费预约试听课", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());

        // nextInt(90000000) gives 0 to 89999999, so the suffix always has 8 digits and the number
        // 11, e.g. 137 and 12345678 give 13712345678; a fresh number each run keeps isNew true.
        String mobile = "137" + (10000000 + new Random().nextInt(90000000));
        // No session is passed, as the page books without a logged-in account.
        JSONObject booked = post(url + "/book", Map.of("userName", "小明", "mobile", mobile, "grade", "初一"), null);
        // The reply's text is the failure message, so a refused booking shows what the server
        // said.
        assertTrue(booked.toString(), booked.getJSONObject("data").getBoolean("isNew"));
        Object js = shadowOf(web).getJavascriptInterface("AndroidWebView");
        Method autoLogin = js.getClass().getMethod("autoLogin", String.class);
        // getMethod finds only public methods, but the interface class itself may not be public,
        // so access is opened before invoking.
        autoLogin.setAccessible(true);
        autoLogin.invoke(js, mobile);

        waitUntil("the log-in", () -> UserInfoDaoHelper.get() != null);
        UserInfoBean user = UserInfoDaoHelper.get();
        assertEquals(mobile, user.getMobile());
        // substring(7) keeps the last four digits, so 13712345678 gives the default password
        // hello5678.
        String password = "hello" + mobile.substring(7);
        assertNotNull(withText(dialog().getWindow().getDecorView(), "已为您直接登录\n账号：" + mobile + "\n默认密码：" + password));
        // Tapping the dialog's button must lead on to the change-password screen waited for next.
        tapInDialog("修改密码");
        waitFor(RevisePasswordVcodeActivity.class);
    }
}
