package com.zenvevio.course.am.web;

import static com.zenvevio.course.am.testing.AppDriver.pullToRefresh;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkAnswerDetailActivity;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A homework page asks to see a picture large (its bridge call "seeLargePic"), and the picture opens full
 * screen in the image browser, with the back arrow and no page count (homework mode); tapping the picture closes it.
 * The homework page's script is played by the test (Robolectric's WebView runs none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ImageBrowseTest {

    @Test
    public void homeworkPictureOpensFullScreen() {
        FrameActivity main = startLoggedIn("13800000001", "hello0001");
        tap(tab(main, 0));
        pullToRefresh(main.findViewById(R.id.frame_fragment_content));
        View homework = main.findViewById(R.id.ll_homework);
        waitUntil("the homework reminder", () -> homework.getVisibility() == View.VISIBLE);
        tap(homework);
        WorkAnswerDetailActivity answer = waitFor(WorkAnswerDetailActivity.class);

        String picture = "https://image.example/home/homework.png";
        answer.bridgeHandler("{\"type\":\"" + WorkAnswerDetailActivity.TYPE_SEE_LARGE_PIC + "\",\"url\":\"" + picture + "\"}", data -> { });
        ImageBrowseActivity browser = waitFor(ImageBrowseActivity.class);
        ViewPager pages = browser.findViewById(R.id.vp_img);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, browser.findViewById(R.id.tv_indicator).getVisibility());

        tap(pages.getChildAt(0));
        assertTrue(browser.isFinishing());
    }
}
