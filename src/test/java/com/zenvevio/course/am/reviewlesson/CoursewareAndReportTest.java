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

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.message.NewMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/**
 * Jobs R4 and R5: a past lesson's slides in the courseware viewer, and its lesson report opened from the message
 * centre's link (regLesReport://).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class CoursewareAndReportTest {

    @Test
    public void lookThroughTheSlides() {
        CourseReviewActivity list = ReplayApp.openReplayList();
        View english = row(rows(list), "英语");
        tap(english.findViewById(R.id.img_down));
        assertEquals(View.VISIBLE, english.findViewById(R.id.rl_content).getVisibility());
        tap(english.findViewById(R.id.lessonppt));

        ImagePagerActivity slides = waitFor(ImagePagerActivity.class);
        assertEquals("1/2", text(slides, R.id.tv_index));
        assertEquals("one document: no switcher", View.GONE, slides.findViewById(R.id.tv_select_courseware).getVisibility());
        ViewPager pager = slides.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle(100);
        assertEquals("2/2", text(slides, R.id.tv_index));
    }

    @Test
    public void readTheLessonReportFromItsMessage() {
        FrameActivity main = ReplayApp.startLoggedIn();
        tap(tab(main, 0));
        tap(main.findViewById(R.id.rl_message));
        NewMessageActivity messages = waitFor(NewMessageActivity.class);
        waitUntil("the report's message", () -> rowTexts(rows(messages)).stream().anyMatch(t -> t.contains("课堂报告已生成")));
        List<String> texts = rowTexts(rows(messages));
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains("课堂报告已生成")) {
                tap(rows(messages).getChildAt(i));
                break;
            }
        }

        LessonReportActivity report = waitFor(LessonReportActivity.class);
        waitUntil("the report's sections", () -> rows(report).getChildCount() == 3);
        List<String> sections = rowTexts(rows(report));
        assertTrue(sections.get(0), sections.get(0).startsWith("本节课知识点") && sections.get(0).contains("定语从句")
                && sections.get(0).contains("关系代词 which / that"));
        assertTrue(sections.get(1), sections.get(1).startsWith("课堂表现"));
        assertTrue(sections.get(2), sections.get(2).startsWith("老师总结") && sections.get(2).contains("句子合并练习"));
    }
}
