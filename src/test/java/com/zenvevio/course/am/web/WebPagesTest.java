package com.zenvevio.course.am.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.webview.ActiveWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the app opens its web pages (a home banner's activity page, the refer-a-friend page) titled by the page, and
 * the invite page's share menu shares. Robolectric's WebView loads nothing, so the test plays its part: it fetches
 * the loaded URL from the stand-in server and hands the page's title to the screen's WebChromeClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class WebPagesTest {

    @Test
    public void bannerAndInvitePagesShowTheirTitlesAndTheInvitePageShares() {
        FrameActivity frame = AppDriver.start();
        AppDriver.logIn(frame, "13800000002", "hello0002");
        String session = UserInfoDaoHelper.getSessionId();

        AppDriver.tapBanner(frame, 1);
        Activity banner = AppDriver.next(frame);
        assertTrue(banner instanceof ActiveWebActivity);
        String html = showPage(banner, "https://h5.example/active/spring?userToken=" + session);
        assertTrue("the page knows the user by the session in its URL", html.contains("你已参加活动"));
        assertEquals("春季活动", ((Toolbar) banner.findViewById(R.id.toolbar)).getTitle());
        banner.finish();

        ((ViewGroup) frame.findViewById(R.id.frame_tab)).getChildAt(0).performClick();
        AppDriver.idle(300);
        frame.findViewById(R.id.img_sign).performClick();
        InviteFriendActivity invite = (InviteFriendActivity) AppDriver.next(frame);
        showPage(invite, "https://h5.example/tuition");
        assertEquals("推荐有奖", ((Toolbar) invite.findViewById(R.id.toolbar)).getTitle());

        // No WeChat on the phone: the screen says so and nothing is shared or counted.
        pickShareTarget(invite, R.id.weixin_friend);
        AppDriver.waitForToast("您暂时没有安装微信,请安装后重试");

        // With WeChat installed the pick is counted by the server and handed to the share SDK, which this build
        // doesn't have (its stand-in reports an error).
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        pickShareTarget(invite, R.id.weixin_friend);
        AppDriver.waitForToast("分享失败啦");
        String count = AppDriver.http("http://api.example/api/inviteStudent/shareStats", "", "sessionid=" + session);
        assertTrue("the app's pick and this one are counted: " + count, count.contains("\"data\":2"));
    }

    /** Checks the URL the screen loaded, plays the page load (the page's title to the screen) and returns the page. */
    private static String showPage(Activity screen, String expectedUrl) {
        WebView web = screen.findViewById(R.id.webview_protocol);
        assertEquals(expectedUrl, shadowOf(web).getLastLoadedUrl());
        String html = AppDriver.http(expectedUrl, null, null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, AppDriver.titleOf(html));
        return html;
    }

    private static void pickShareTarget(Activity screen, int target) {
        shadowOf(screen).clickMenuItem(R.id.web);
        AppDriver.idle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(target).performClick();
        AppDriver.idle(300);
    }
}
