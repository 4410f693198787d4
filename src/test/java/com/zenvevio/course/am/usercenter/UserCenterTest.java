package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static com.zenvevio.course.am.usercenter.MeApp.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 1: the 我的 tab shows the student's summary as the server holds it. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void meTabShowsHoursTopicsAndPoints() {
        FrameActivity main = MeApp.startLoggedIn(MOBILE, PASSWORD);
        JSONObject summary = MeApp.data("api/student/stuCenter", Map.of());
        View me = MeApp.userCenter(main).getView();
        MeApp.waitUntil(() -> text(me, R.id.user_phone).equals(MOBILE));
        assertEquals(summary.optString("firstName"), text(me, R.id.user_name));
        assertEquals(summary.optString("lessonHours"), text(me, R.id.class_text));
        assertEquals(summary.optString("finishedTopics"), text(me, R.id.subject_text));
        assertEquals(summary.optString("totalPoints"), text(me, R.id.integral_text));
    }
}
