package com.zenvevio.course.am.afterwork;

import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapText;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The homework area's jobs (issue 15), each from the launcher against the stand-in server: the homework list and its
 * filters, doing and submitting a homework, the answer overview and a question's correction, the report, practice by
 * subject, and the wrong-question book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeworkJobsTest {
    private static final String STUDENT = "13800000001", PASSWORD = "hello0001";

    /** Job 1: 做题目 tab → 我的作业: every homework with its state; the subject and state filters narrow the list. */
    @Test
    public void homeworkListAndFilters() {
        AfterWorkActivity list = homeworkList(AppDriver.startLoggedIn(STUDENT, PASSWORD));
        waitUntil("the rows", () -> withText(list, "现在完成时练习") != null && withText(list, "一元一次方程复习") != null);
        assertEquals("待批改", rowText(list, "现在完成时练习", R.id.tv_status));
        assertEquals("完成情况：3/3题", rowText(list, "现在完成时练习", R.id.tv_status_content));
        assertEquals("查看作业", rowText(list, "现在完成时练习", R.id.tv_look));
        assertEquals("作业报告", rowText(list, "一元一次方程复习", R.id.tv_look));
        assertEquals("老师评语：解题步骤清晰，注意移项时符号的变化。", rowText(list, "一元一次方程复习", R.id.tv_teacher_comments));

        tap(list, R.id.rl_subject);
        pickInPopup("英语");
        waitUntil("the English homework only", () -> withText(list, "一元一次方程复习") == null && withText(list, "现在完成时练习") != null);
        assertEquals("英语", ((TextView) list.findViewById(R.id.tv_subject)).getText().toString());

        tap(list, R.id.rl_work);
        pickInPopup("已批改");
        waitUntil("no corrected English homework", () -> withText(list, "现在完成时练习") == null);

        tap(list, R.id.rl_subject);
        pickInPopup("全部科目");
        waitUntil("the corrected homework", () -> withText(list, "一元一次方程复习") != null);
        assertNull(withText(list, "现在完成时练习"));
        assertEquals("已批改", rowText(list, "一元一次方程复习", R.id.tv_status));
    }

    // ------------------------------------------------------------------------------------------------ helpers

    /** The 做题目 tab, then its 我的作业 header. */
    private static AfterWorkActivity homeworkList(FrameActivity main) {
        tap(tab(main, 2));
        View header = main.findViewById(R.id.head_wrap);
        waitUntil("the 做题目 tab", () -> header != null && header.isShown());
        tap(header);
        return waitFor(AfterWorkActivity.class);
    }

    /** Taps the entry showing this text in the pop-up shown last. */
    private static void pickInPopup(String text) {
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        AppDriver.idle(50);
    }

    /** A view's text in the list row whose title is this. */
    private static String rowText(android.app.Activity activity, String title, int id) {
        TextView titleView = withText(activity, title);
        assertNotNull("no row " + title, titleView);
        View row = titleView;
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
