package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.webview.VipCenterActivity;
import com.zenvevio.lib.common.constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 6: the VIP growth centre opens the growth page of this student, which talks to the app's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    @Test
    public void growthPageOfTheStudentIsOpened() throws Exception {
        FrameActivity main = MeApp.startLoggedIn(MOBILE, PASSWORD);
        MeApp.tapMe(main, R.id.ll_vip);
        VipCenterActivity vip = MeApp.next(main, VipCenterActivity.class);
        WebView web = MeApp.find(vip.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(AppConstants.getGrowth() + "?userId=" + UserInfoDaoHelper.get().getUserId(), url);
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("WebViewJavascriptBridge.callHandler('sharePosters'"));
    }
}
