/*
 * Drives the app from a logged-in start through the course-recharge entry and the recharge
 * screen's remain menu item to the hours screen, then checks the first row against the hours list
 * the server returns for the same account. The screen's row count must equal the server array's
 * length before any row is read, so both sides hold the same records when the first row's name,
 * total hours and gift hours are compared.
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.order.SetMealPackageActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The remaining hours of each kind of lesson, from the recharge page's menu. */
@RunWith(RobolectricTestRunner.class)
public class SubjectHoursTest {
    private static final String MOBILE = "13800000001", PASSWORD = "hello0001";

    @Test
    public void remainingHoursPerKindAreListed() {
        tap(startLoggedIn(MOBILE, PASSWORD), R.id.ll_course_recharge);
        // The item sits in the options menu with no view to tap, so Robolectric's shadow clicks it
        // by id.
        shadowOf(waitFor(SetMealPackageActivity.class)).clickMenuItem(R.id.remain);
        SurplusSubjectTimeDetailActivity hours = waitFor(SurplusSubjectTimeDetailActivity.class);
        JSONArray expected = post("api/student/hours", Map.of(), session(MOBILE, PASSWORD)).optJSONArray("data");
        RecyclerView rows = hours.mSuperRecyclerView.getRecyclerView();
        // Both conditions are needed: the adapter count can match before layout attaches any row
        // view, and getChildAt(0) would then return null.
        waitUntil("the hours", () -> rows.getAdapter().getItemCount() == expected.length() && rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        // optString gives an empty string for a missing key, so a field absent on the server
        // passes only if the view shows no text.
        assertEquals(expected.optJSONObject(0).optString("allHoursTypeName"), text(first, R.id.tv_head_name));
        assertEquals(expected.optJSONObject(0).optString("allHoursValue"), text(first, R.id.tv_head_time));
        assertEquals(expected.optJSONObject(0).optString("giftHoursValue"), text(first, R.id.tv_largess_time));
    }
}
