package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.pointsmall.MyIntegralActivity;
import com.zenvevio.course.am.usercenter.myintergral.IntegralActivity;
import com.zenvevio.course.am.usercenter.mytask.MyTaskActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

/** Job 5: the daily sign-in with its calendar, and the points history. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Test
    public void signingInMarksTodayAndAddsPoints() {
        FrameActivity main = MeApp.startLoggedIn(MOBILE, PASSWORD);
        MeApp.tapMe(main, R.id.ll_my_sign);
        MyTaskActivity task = MeApp.next(main, MyTaskActivity.class);
        TextView sign = task.findViewById(R.id.sign);
        TextView days = task.findViewById(R.id.tv_signnum);
        MeApp.waitUntil(() -> days.length() > 0);
        Calendar now = Calendar.getInstance();
        Map<String, String> month = Map.of("year", "" + now.get(Calendar.YEAR), "month", "" + (now.get(Calendar.MONTH) + 1));
        if (sign.isEnabled()) {  // not signed yet today (the server keeps its state for the test run)
            int points = MeApp.data("api/student/stuCenter", Map.of()).optInt("totalPoints");
            sign.performClick();
            MeApp.waitUntil(() -> !sign.isEnabled());
            JSONObject info = MeApp.data("api/student/myTaskInfo", month).optJSONObject("checktimeInfo");
            assertEquals(points + info.optInt("todayScore"), MeApp.data("api/student/stuCenter", Map.of()).optInt("totalPoints"));
        }
        JSONObject state = MeApp.data("api/student/myTaskInfo", month);
        assertTrue(state.optJSONObject("checktimeInfo").optBoolean("signStatus"));
        assertFalse(sign.isEnabled());
        assertEquals("已连续签到" + state.optJSONObject("checktimeInfo").optString("checkDays") + "天啦～", days.getText().toString());
        String today = String.format("%tF", now);
        assertTrue(state.optJSONArray("monthChecktime").toString().contains(today));
    }

    @Test
    public void pointsHistoryListsTheRecords() {
        FrameActivity main = MeApp.startLoggedIn(MOBILE, PASSWORD);
        MeApp.tapMe(main, R.id.ll_total_integral);
        MyIntegralActivity mall = MeApp.next(main, MyIntegralActivity.class);
        shadowOf(mall).clickMenuItem(R.id.my_integral_record);
        IntegralActivity history = MeApp.next(mall, IntegralActivity.class);
        int records = MeApp.data("api/student/scoringList", Map.of("pageNo", "1")).optJSONArray("list").length();
        SuperRecyclerView list = history.findViewById(R.id.superrecycler_view);
        // the rules head, one row a record, and the end note
        MeApp.waitUntil(() -> list.getAdapter().getItemCount() == records + 2);
    }
}
