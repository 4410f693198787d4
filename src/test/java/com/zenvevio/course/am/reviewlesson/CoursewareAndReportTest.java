/*
 * Robolectric tests with a paused looper that reach a student's past lessons through ReplayApp.
 * One test opens a lesson's slides from its expanded replay row. Another opens web-based
 * courseware and plays the page's side of the bridge by sending it messages. The last opens a
 * lesson report from the message centre.
 */
package com.zenvevio.course.am.reviewlesson;

import static com.zenvevio.course.am.reviewlesson.ReplayApp.row;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rowTexts;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rows;
import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.message.NewMessageActivity;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.lib.zml.BridgeWebView;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/**
 * A past lesson's slides in the courseware viewer, and its lesson report opened from the message
 * centre's link (regLesReport://).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class CoursewareAndReportTest {

    @Test
    public void lookThroughTheSlides() {
        // The default seeded student, started on Wi-Fi, with the 英语 lesson among its past lessons.
        CourseReviewActivity list = ReplayApp.openReplayList();
        View english = row(rows(list), "英语");
        // img_down expands the row; lessonppt is inside rl_content, so the expansion is checked
        // before the tap.
        tap(english.findViewById(R.id.img_down));
        assertEquals(View.VISIBLE, english.findViewById(R.id.rl_content).getVisibility());
        tap(english.findViewById(R.id.lessonppt));

        ImagePagerActivity slides = waitFor(ImagePagerActivity.class);
        // tv_index shows the current page over the total, counting from 1.
        assertEquals("1/2", text(slides, R.id.tv_index));
        assertEquals("one document: no switcher", View.GONE, slides.findViewById(R.id.tv_select_courseware).getVisibility());
        ViewPager pager = slides.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The page is changed in code, and idle then lets the page-change handler update the
        // index.
        pager.setCurrentItem(1);
        idle(100);
        assertEquals("2/2", text(slides, R.id.tv_index));
    }

    @Test
    public void lookThroughZmlCourseware() throws Exception {
        // A student whose 化学 lesson has web-based courseware rather than images.
        CourseReviewActivity list = ReplayApp.openReplayList(ReplayApp.startLoggedIn("13800000004", "hello0004"));
        View chemistry = row(rows(list), "化学");
        tap(chemistry.findViewById(R.id.img_down));
        tap(chemistry.findViewById(R.id.lessonppt));

        ImagePagerActivity slides = waitFor(ImagePagerActivity.class);
        // BridgeWebView wraps a WebView; the page is driven through that inner view.
        WebView web = (WebView) ((BridgeWebView) slides.findViewById(com.zenvevio.lib.zml.R.id.web_zml)).getView();
        waitUntil("the preview page", () -> "https://classroom-test.example?device=mobile&role=student&usage=preview"
                .concat("&hidePreviewNav=true").equals(shadowOf(web).getLastLoadedUrl()));
        // The test then acts as the page: after load it says ready, and the data of that message
        // holds the courseware's URL.
        AppDriver.zmlLoad(web);
        String data = new JSONObject(AppDriver.zmlSays(web, "ready", null).getString("data")).getString("url");
        // The page count is taken from the fetched courseware, so the expected total matches the
        // server's content.
        int pages = new JSONObject(AppDriver.fetch(data)).getJSONObject("data").getJSONArray("pages").length();
        AppDriver.zmlSays(web, "returnPageNumber", pages);
        AppDriver.zmlSays(web, "dataReady", null);
        // Only after dataReady does the viewer show 1/2.
        assertEquals("1/2", text(slides, R.id.tv_index));
        tap(slides.findViewById(com.zenvevio.lib.zml.R.id.next));
        // The page is told index 1 for the second slide, while the viewer shows 2/2, so the index
        // sent counts from 0.
        assertEquals(1, AppDriver.zmlHeard(web).getInt("data"));
        assertEquals("2/2", text(slides, R.id.tv_index));
    }

    @Test
    public void readTheLessonReportFromItsMessage() {
        FrameActivity main = ReplayApp.startLoggedIn();
        // Tab 0 is the home tab, which holds the message-centre entry.
        tap(tab(main, 0));
        tap(main.findViewById(R.id.rl_message));
        NewMessageActivity messages = waitFor(NewMessageActivity.class);
        waitUntil("the report's message", () -> rowTexts(rows(messages)).stream().anyMatch(t -> t.contains("课堂报告已生成")));
        List<String> texts = rowTexts(rows(messages));
        // Row texts and rows share the same order, so the index of the matching text is the index
        // of the row to tap.
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains("课堂报告已生成")) {
                tap(rows(messages).getChildAt(i));
                break;
            }
        }

        LessonReportActivity report = waitFor(LessonReportActivity.class);
        // The report has three sections, read in order: knowledge points, class performance and
        // the teacher's summary.
        waitUntil("the report's sections", () -> rows(report).getChildCount() == 3);
        List<String> sections = rowTexts(rows(report));
        assertTrue(sections.get(0), sections.get(0).startsWith("本节课知识点") && sections.get(0).contains("定语从句")
                && sections.get(0).contains("关系代词 which / that"));
        assertTrue(sections.get(1), sections.get(1).startsWith("课堂表现"));
        assertTrue(sections.get(2), sections.get(2).startsWith("老师总结") && sections.get(2).contains("句子合并练习"));
    }
}
