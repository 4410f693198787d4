/*
 * Robolectric tests with a paused looper on the replay list of ReplayApp's default student. One
 * test filters the list through the subject drop-down and then through the year and month
 * drop-down. The other searches by keyword on the search screen and checks that its history keeps
 * earlier keywords, newest first, and can search one again.
 */
package com.zenvevio.course.am.reviewlesson;

import static com.zenvevio.course.am.reviewlesson.ReplayApp.popup;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rowTexts;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rows;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.tapRow;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.type;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The student's past lessons (物理 2 days ago and not ready yet, 英语 3 days ago, 数学 45 days ago),
 * filtered by subject and by month, and searched by keyword with a search history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class PastLessonsTest {

    @Test
    public void browseAndFilterBySubjectAndMonth() {
        CourseReviewActivity list = ReplayApp.openReplayList();
        // All three past lessons are listed before any filter is applied.
        assertEquals(3, rows(list).getChildCount());

        tap(list.findViewById(R.id.rl_subject));
        View subjects = popup().findViewById(R.id.superrecycler_view);
        // 全部科目 comes first, then the subjects of the student's lessons.
        assertEquals(Arrays.asList("全部科目", "物理", "英语", "数学"), rowTexts(((SuperRecyclerView) subjects).getRecyclerView()));
        tapRow(subjects, "数学");
        waitUntil("the 数学 lessons", () -> rows(list).getChildCount() == 1 && rowTexts(rows(list)).get(0).contains("数学"));
        // The picked subject replaces the drop-down's label on the list.
        assertEquals("数学", text(list, R.id.tv_subject));

        tap(list.findViewById(R.id.rl_subject));
        tapRow(popup().findViewById(R.id.superrecycler_view), "全部科目");
        // 全部科目 clears the subject filter.
        waitUntil("all lessons again", () -> rows(list).getChildCount() == 3);

        // the month of the 数学 lesson: its year first, then the month
        Calendar math = Calendar.getInstance();
        // 64800 minutes is 45 days, the age of the seeded 数学 lesson; the year and month are read
        // from that date, so the test holds across month and year boundaries.
        math.add(Calendar.MINUTE, -64800);
        String year = String.valueOf(math.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1.
        String month = String.valueOf(math.get(Calendar.MONTH) + 1);
        tap(list.findViewById(R.id.rl_lesson_time));
        View time = popup();
        // The year is picked first, because the month list belongs to the picked year.
        tapRow(time.findViewById(R.id.rv_year), year + "年");
        tapRow(time.findViewById(R.id.rv_month), month + "月");
        waitUntil("the month's lessons", () -> rows(list).getChildCount() == 1 && rowTexts(rows(list)).get(0).contains("数学"));
        assertEquals(year + "年" + month + "月", text(list, R.id.tv_lesson_time));
    }

    @Test
    public void searchByKeywordKeepsEarlierSearches() {
        CourseReviewActivity list = ReplayApp.openReplayList();

        SearchActivity search = openSearch(list);
        // A freshly started app has no search history, so the empty note shows.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_history_empty).getVisibility());
        search(search, "单调");
        waitUntil("the lessons on 单调", () -> rows(list).getChildCount() == 1 && rowTexts(rows(list)).get(0).contains("数学"));
        // A search returns to the list, which shows the keyword in its search field.
        assertEquals("单调", text(list, R.id.search_content));

        search = openSearch(list);
        // Reopening the search starts with the current keyword already in the box.
        assertEquals("the search starts from the keyword shown", "单调", text(search, R.id.et_search_content));
        search(search, "定语");
        waitUntil("the lessons on 定语", () -> rows(list).getChildCount() == 1 && rowTexts(rows(list)).get(0).contains("英语"));

        // the history lists both, newest first; a tap on an earlier one searches it again
        search = openSearch(list);
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        // The history list only binds its rows once the search screen is laid out.
        ReplayApp.layout(search.getWindow().getDecorView());
        // Newest first: 定语 was searched after 单调.
        assertEquals(Arrays.asList("定语", "单调"), rowTexts(history));
        tap(AppDriver.withText(history, "单调"));
        waitUntil("the lessons on 单调 again", () -> rows(list).getChildCount() == 1 && rowTexts(rows(list)).get(0).contains("数学"));
    }

    private static SearchActivity openSearch(CourseReviewActivity list) {
        // Tapping rl_content opens the search screen.
        tap(list.findViewById(R.id.rl_content));
        return waitFor(SearchActivity.class);
    }

    private static void search(SearchActivity search, String keyword) {
        type(search, R.id.et_search_content, keyword);
        tap(search.findViewById(R.id.tv_search));
        // Waits for the list to be in front again, where the search's results are shown.
        waitFor(CourseReviewActivity.class);
    }
}
