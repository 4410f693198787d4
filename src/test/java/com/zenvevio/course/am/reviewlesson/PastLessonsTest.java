package com.zenvevio.course.am.reviewlesson;

import static com.zenvevio.course.am.reviewlesson.ReplayApp.idle;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.layout;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rowTexts;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rows;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.text;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.waitUntil;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.course.am.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Jobs R1 and R2: the student's past lessons (英语 3 days ago, 物理 2 days ago and not ready yet, 数学 45 days ago)
 * filtered by subject and by month, and searched by keyword with a search history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class PastLessonsTest {

    @Test
    public void browseAndFilterBySubjectAndMonth() {
        CourseReviewActivity list = ReplayApp.openReplayList();
        assertEquals(3, rows(list).getChildCount());

        list.findViewById(R.id.rl_subject).performClick();
        View pop = popup();
        assertEquals(Arrays.asList("全部科目", "物理", "英语", "数学"), texts(pop.findViewById(R.id.superrecycler_view)));
        tapRow(pop, "数学");
        waitUntil(() -> rows(list).getChildCount() == 1);
        assertTrue(rowTexts(rows(list)).get(0).contains("数学"));
        assertEquals("数学", text(list.getWindow().getDecorView(), R.id.tv_subject));

        list.findViewById(R.id.rl_subject).performClick();
        tapRow(popup(), "全部科目");
        waitUntil(() -> rows(list).getChildCount() == 3);

        // the month of the 数学 lesson: its year first, then the month
        Calendar math = Calendar.getInstance();
        math.add(Calendar.MINUTE, -64800);
        String year = String.valueOf(math.get(Calendar.YEAR));
        String month = String.valueOf(math.get(Calendar.MONTH) + 1);
        list.findViewById(R.id.rl_lesson_time).performClick();
        View time = popup();
        tapRow(time.findViewById(R.id.rv_year), year + "年");
        tapRow(time.findViewById(R.id.rv_month), month + "月");
        waitUntil(() -> rows(list).getChildCount() == 1);
        assertTrue(rowTexts(rows(list)).get(0).contains("数学"));
        assertEquals(year + "年" + month + "月", text(list.getWindow().getDecorView(), R.id.tv_lesson_time));
    }

    @Test
    public void searchByKeywordKeepsEarlierSearches() {
        CourseReviewActivity list = ReplayApp.openReplayList();

        SearchActivity search = openSearch(list);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_history_empty).getVisibility());
        search(list, search, "单调");
        waitUntil(() -> rows(list).getChildCount() == 1);
        assertTrue(rowTexts(rows(list)).get(0).contains("数学"));
        assertEquals("单调", text(list.getWindow().getDecorView(), R.id.search_content));

        search = openSearch(list);
        assertEquals("单调", ((TextView) search.findViewById(R.id.et_search_content)).getText().toString());
        search(list, search, "定语");
        waitUntil(() -> rows(list).getChildCount() == 1 && rowTexts(rows(list)).get(0).contains("英语"));

        // the history lists both, newest first; a tap on an earlier one searches it again
        search = openSearch(list);
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        layout(search.getWindow().getDecorView());
        assertEquals(Arrays.asList("定语", "单调"), texts(history));
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        withText(history, "单调").performClick();
        shadowOf(list).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitUntil(() -> rows(list).getChildCount() == 1 && rowTexts(rows(list)).get(0).contains("数学"));
    }

    private static SearchActivity openSearch(CourseReviewActivity list) {
        list.findViewById(R.id.rl_content).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).peekNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, asked.intent).setup().get();
    }

    private static void search(CourseReviewActivity list, SearchActivity search, String keyword) {
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        ((TextView) search.findViewById(R.id.et_search_content)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(search.isFinishing());
        shadowOf(list).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(100);
    }

    /** The content of the drop-down shown last, laid out. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no drop-down", window);
        assertTrue(window.isShowing());
        View content = window.getContentView();
        layout(content);
        return content;
    }

    /** Taps the row of the list under root that shows exactly this text. */
    static void tapRow(View root, String label) {
        layout(root.getRootView());
        View found = withText(root, label);
        assertNotNull("no row " + label, found);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        found.performClick();
        idle(100);
    }

    /** The texts of a list's rows (one text view a row). */
    static List<String> texts(View list) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list
                : ((com.malinskiy.superrecyclerview.SuperRecyclerView) list).getRecyclerView();
        List<String> all = rowTexts(rv);
        for (int i = 0; i < all.size(); i++) {
            all.set(i, all.get(i).trim());
        }
        return all;
    }
}
