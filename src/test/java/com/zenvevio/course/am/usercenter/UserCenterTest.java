/*
 * Starts logged in, fetches the student summary from the server with the same account, and checks
 * the tab's name, lesson hours, finished topics and points against it. Waiting on the phone text
 * first lets the other fields be read without waits of their own.
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.data;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The 我的 tab shows the student's summary as the server holds it. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private static final String MOBILE = "13800000001", PASSWORD = "hello0001";

    @Test
    public void meTabShowsHoursTopicsAndPoints() {
        FrameActivity main = startLoggedIn(MOBILE, PASSWORD);
        JSONObject summary = data("api/student/stuCenter", Map.of(), session(MOBILE, PASSWORD));
        // The phone showing marks the tab as filled from the user data; the four checks after it
        // are read once, with no further wait.
        waitUntil("the phone", () -> text(main, R.id.user_phone).equals(MOBILE));
        // optString turns a missing key into an empty string, so each check also passes when both
        // sides are empty.
        assertEquals(summary.optString("firstName"), text(main, R.id.user_name));
        assertEquals(summary.optString("lessonHours"), text(main, R.id.class_text));
        assertEquals(summary.optString("finishedTopics"), text(main, R.id.subject_text));
        assertEquals(summary.optString("totalPoints"), text(main, R.id.integral_text));
    }
}
