package com.zenvevio.course.am.web;

import android.app.Dialog;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the free-audition web page of the home page books a trial lesson for a new phone number and calls the app's
 * JS interface AndroidWebView.autoLogin(mobile); the app logs the new account in with its default password and says
 * so. The test plays the page's part (Robolectric's WebView runs no script): it posts the page's form to the stand-in
 * server and makes the page's call on the screen's JS interface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AutoLoginTest {

    @Test
    public void freeAuditionPageLogsTheNewAccountIn() throws Exception {
        FrameActivity frame = AppDriver.start();
        assertNull(UserInfoDaoHelper.get());
        View free = frame.findViewById(R.id.img_free);
        AppDriver.waitUntil("the free audition picture", () -> free.getVisibility() == View.VISIBLE);
        free.performClick();
        WebviewActivity page = (WebviewActivity) AppDriver.next(frame);
        WebView web = page.findViewById(R.id.webview_protocol);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://h5.example/audition", url);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, AppDriver.titleOf(AppDriver.http(url, null, null)));
        assertEquals("免费预约试听课", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());

        String mobile = "137" + (10000000 + new Random().nextInt(90000000));
        String booked = AppDriver.http("https://h5.example/audition/book", "userName=" + URLEncoder.encode("小明", StandardCharsets.UTF_8.name())
                + "&mobile=" + mobile + "&grade=" + URLEncoder.encode("初一", StandardCharsets.UTF_8.name()), null);
        assertTrue(booked, booked.contains("\"isNew\":true"));
        Object js = shadowOf(web).getJavascriptInterface("AndroidWebView");
        Method autoLogin = js.getClass().getMethod("autoLogin", String.class);
        autoLogin.setAccessible(true);
        autoLogin.invoke(js, mobile);

        AppDriver.waitUntil("the log-in", () -> UserInfoDaoHelper.get() != null);
        UserInfoBean user = UserInfoDaoHelper.get();
        assertEquals(mobile, user.getMobile());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String password = "hello" + mobile.substring(7);
        assertNotNull(AppDriver.findText(dialog.getWindow().getDecorView(), "已为您直接登录\n账号：" + mobile + "\n默认密码：" + password));
        AppDriver.findText(dialog.getWindow().getDecorView(), "修改密码").performClick();
        AppDriver.idle(200);
        assertEquals(RevisePasswordVcodeActivity.class.getName(), AppDriver.nextStarted(page).getComponent().getClassName());
    }
}
