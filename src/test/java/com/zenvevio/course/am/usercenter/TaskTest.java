/*
 * Two tests reach their screens from the logged-in main screen and compare them with server
 * answers read with the same account. The sign-in test works whether or not the account already
 * signed today: only while the button is enabled does it tap and check the points gain, and in
 * both cases it then checks the server's sign status, the disabled button, the consecutive-days
 * text, and that today's date is in the month's sign-in list. The history test compares the list's
 * length with the first page of records.
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.data;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.MyIntegralActivity;
import com.zenvevio.course.am.usercenter.myintergral.IntegralActivity;
import com.zenvevio.course.am.usercenter.mytask.MyTaskActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

/** The daily sign-in with its calendar, and the points history. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private static final String MOBILE = "13800000001", PASSWORD = "hello0001";

    @Test
    public void signingInMarksTodayAndAddsPoints() {
        tap(startLoggedIn(MOBILE, PASSWORD), R.id.ll_my_sign);
        MyTaskActivity task = waitFor(MyTaskActivity.class);
        TextView sign = task.findViewById(R.id.sign);
        TextView days = task.findViewById(R.id.tv_signnum);
        // Non-empty text shows the screen has loaded its task info, so the button's enabled state
        // below reflects the server.
        waitUntil("the days signed", () -> days.length() > 0);
        String session = session(MOBILE, PASSWORD);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1: the third month gives 2 and is sent as
        // "3".
        Map<String, String> month = Map.of("year", "" + now.get(Calendar.YEAR), "month", "" + (now.get(Calendar.MONTH) + 1));
        if (sign.isEnabled()) {  // not signed yet today (the server keeps its state for the test run)
            // Read before the tap so the later total differs by exactly today's score, e.g. 120
            // before and a todayScore of 5 must give 125.
            int points = data("api/student/stuCenter", Map.of(), session).optInt("totalPoints");
            tap(sign);
            waitUntil("signed", () -> !sign.isEnabled());
            JSONObject info = data("api/student/myTaskInfo", month, session).optJSONObject("checktimeInfo");
            assertEquals(points + info.optInt("todayScore"), data("api/student/stuCenter", Map.of(), session).optInt("totalPoints"));
        }
        // Read again after the optional sign-in, so these checks hold on both paths.
        JSONObject state = data("api/student/myTaskInfo", month, session);
        assertTrue(state.optJSONObject("checktimeInfo").optBoolean("signStatus"));
        assertFalse(sign.isEnabled());
        // A checkDays of "3" must show as 已连续签到3天啦～.
        assertEquals("已连续签到" + state.optJSONObject("checktimeInfo").optString("checkDays") + "天啦～", days.getText().toString());
        // %tF formats the calendar as year-month-day with zero-padded month and day, the form
        // searched for in the month's list.
        String today = String.format("%tF", now);
        // The search runs on the array's JSON text, so any entry containing the date string
        // passes.
        assertTrue(state.optJSONArray("monthChecktime").toString().contains(today));
    }

    @Test
    public void pointsHistoryListsTheRecords() {
        tap(startLoggedIn(MOBILE, PASSWORD), R.id.ll_total_integral);
        shadowOf(waitFor(MyIntegralActivity.class)).clickMenuItem(R.id.my_integral_record);
        IntegralActivity history = waitFor(IntegralActivity.class);
        // Only page 1 is fetched, so the count assumes the history's first load shows that page
        // alone.
        int records = data("api/student/scoringList", Map.of("pageNo", "1"), session(MOBILE, PASSWORD)).optJSONArray("list").length();
        SuperRecyclerView list = history.findViewById(R.id.superrecycler_view);
        // the rules head, one row a record, and the end note
        waitUntil("the records", () -> list.getAdapter().getItemCount() == records + 2);
    }
}
