package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.fetch;
import static com.zenvevio.course.am.testing.AppDriver.find;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.course.am.webview.VipCenterActivity;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.core.utils.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The VIP growth centre opens the growth page of this student, which talks to the app's JS bridge: its 保存海报
 * hands the app the poster, which the app saves as a picture (on a fresh install, with no folder of the app's yet).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // the picture is decoded as a phone decodes it (MediaStore.insertImage)
public class VipCenterTest {

    @Test
    public void growthPageOfTheStudentIsOpenedAndItsPosterSaved() throws Exception {
        tap(startLoggedIn("13800000001", "hello0001"), R.id.ll_vip);
        VipCenterActivity vip = waitFor(VipCenterActivity.class);
        WebView web = find(vip.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(AppConstants.getGrowth() + "?userId=" + UserInfoDaoHelper.get().getUserId(), url);
        String page = fetch(url);
        assertTrue(page, page.contains("WebViewJavascriptBridge.callHandler('sharePosters',{type:t,image:poster}"));

        // the page's 保存海报: share(1) sends its poster
        Matcher poster = Pattern.compile("var poster='([^']*)'").matcher(page);
        assertTrue(page, poster.find());
        AppDriver.pageSends(web, new JSONObject().put("handlerName", "sharePosters")
                .put("data", new JSONObject().put("type", 1).put("image", poster.group(1))));
        waitForToast("保存成功");
        File saved = new File(Environment.getExternalStorageDirectory(), "zenvevio/share/" + MD5.getStringMD5(poster.group(1)) + ".jpg");
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        assertArrayEquals(Base64.decode(poster.group(1), Base64.DEFAULT), jpeg);
        assertEquals("a JPEG", 0xFFD8, (jpeg[0] & 0xFF) << 8 | (jpeg[1] & 0xFF));
    }
}
