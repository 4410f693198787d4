package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.fetch;
import static com.zenvevio.course.am.testing.AppDriver.find;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.webview.VipCenterActivity;
import com.zenvevio.lib.common.constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the VIP growth centre opens the growth page of this student, which talks to the app's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    @Test
    public void growthPageOfTheStudentIsOpened() {
        tap(startLoggedIn("13800000001", "hello0001"), R.id.ll_vip);
        VipCenterActivity vip = waitFor(VipCenterActivity.class);
        String url = shadowOf(find(vip.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals(AppConstants.getGrowth() + "?userId=" + UserInfoDaoHelper.get().getUserId(), url);
        String page = fetch(url);
        assertTrue(page, page.contains("WebViewJavascriptBridge.callHandler('sharePosters'"));
    }
}
