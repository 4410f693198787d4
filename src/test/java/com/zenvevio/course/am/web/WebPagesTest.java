package com.zenvevio.course.am.web;

import static com.zenvevio.course.am.testing.AppDriver.back;
import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapBanner;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.course.am.webview.ActiveWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The app opens its web pages (a home banner's activity page, the refer-a-friend page) titled by the page, and
 * the invite page's share menu shares. Robolectric's WebView loads nothing, so the test plays its part: it fetches
 * the loaded URL from the stand-in server and hands the page's title to the screen's WebChromeClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class WebPagesTest {

    @Test
    public void bannerAndInvitePagesShowTheirTitlesAndTheInvitePageShares() {
        FrameActivity main = startLoggedIn("13800000002", "hello0002");
        String session = UserInfoDaoHelper.getSessionId();

        tapBanner(main, 1);
        ActiveWebActivity banner = waitFor(ActiveWebActivity.class);
        String html = showPage(banner, "https://h5.example/active/spring?userToken=" + session);
        assertTrue("the page knows the user by the session in its URL", html.contains("你已参加活动"));
        assertEquals("春季活动", ((Toolbar) banner.findViewById(R.id.toolbar)).getTitle());
        back();

        waitUntil("the main screen", () -> top() == main);
        tap(tab(main, 0));
        tap(main, R.id.img_sign);
        InviteFriendActivity invite = waitFor(InviteFriendActivity.class);
        showPage(invite, "https://h5.example/tuition");
        assertEquals("推荐有奖", ((Toolbar) invite.findViewById(R.id.toolbar)).getTitle());

        // No WeChat on the phone: the screen says so and nothing is shared or counted.
        pickShareTarget(invite, R.id.weixin_friend);
        waitForToast("您暂时没有安装微信,请安装后重试");

        // With WeChat installed the pick is counted by the server and handed to the share SDK, which this build
        // doesn't have (its stand-in reports an error).
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        pickShareTarget(invite, R.id.weixin_friend);
        waitForToast("分享失败啦");
        // the app's pick and this one are counted
        assertEquals(2, post("api/inviteStudent/shareStats", Map.of(), session).optInt("data"));
    }

    /** Checks the URL the screen loaded, plays the page load and returns the page. */
    private static String showPage(Activity screen, String expectedUrl) {
        WebView web = screen.findViewById(R.id.webview_protocol);
        assertEquals(expectedUrl, shadowOf(web).getLastLoadedUrl());
        return AppDriver.showPage(web);
    }

    private static void pickShareTarget(Activity screen, int target) {
        shadowOf(screen).clickMenuItem(R.id.web);
        waitUntil("the share sheet", () -> dialog() != null);
        tap(dialog().findViewById(target));
    }
}
