/*
 * Walks the help screen from a logged-in start. It checks the question list against the server's
 * helpList answer, opens one question and compares its content with helpDetail, then goes back and
 * taps the call button in the service header. The expected values are fetched straight from the
 * server with a session for the same account, so the test follows whatever the seed data holds. A
 * recreate() in the middle checks that the call dialog comes back on the rebuilt screen. The dial
 * intent is then read from the list of intents sent to other apps.
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.back;
import static com.zenvevio.course.am.testing.AppDriver.data;
import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.toOtherApps;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenvevio.course.am.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Customer service and help: the questions, one question's answer, and calling the service line. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpListDetailAndCall() {
        tap(startLoggedIn("13800000001", "hello0001"), R.id.ll_apply_help);
        CustomerFeedBackActivity help = waitFor(CustomerFeedBackActivity.class);
        String session = session("13800000001", "hello0001");
        // The expected questions come from the same API and the same account, so they match what
        // the app itself receives.
        JSONArray questions = data("api/student/helpList", Map.of(), session).optJSONArray("list");
        RecyclerView list = help.findViewById(R.id.recycler_view);
        // the service head comes first
        waitUntil("the questions", () -> list.getAdapter().getItemCount() == questions.length() + 1 && list.getChildCount() > 2);
        // Child 2 is the second question, index 1 in the server list, because child 0 is the
        // service head.
        assertEquals(questions.optJSONObject(1).optString("title"), text(list.getChildAt(2), R.id.tv_problem));

        tap(list.getChildAt(2));
        CustomerProblemDetailActivity detail = waitFor(CustomerProblemDetailActivity.class);
        JSONObject answer = data("api/student/helpDetail", Map.of("id", questions.optJSONObject(1).optString("id")), session);
        waitUntil("the answer", () -> answer.optString("content").equals(text(detail, R.id.tv_content)));
        back();

        String phone = data("api/student/serviceAndFeedback", Map.of(), session).optString("servicePhone");
        // After back(), waits until the help screen is on top again and its head shows the service
        // phone reported by serviceAndFeedback.
        waitUntil("the service line", () -> top() == help && phone.equals(text(list.getChildAt(0), R.id.tv_service_phone)));
        tap(list.getChildAt(0).findViewById(R.id.ll_call));
        waitUntil("the call dialog", () -> dialog() != null);
        help.recreate();  // as on a rotation: the system re-creates the screen and the dialog
        // After recreate() the old instance is no longer on top, and the new screen must show its
        // own dialog whose text is the number followed by a question mark.
        waitUntil("the new screen's call dialog", () -> top() != help && dialog() != null && withText(dialog().getWindow().getDecorView(), phone + "?") != null);
        tap(dialog().findViewById(R.id.tv_call));
        // The last intent sent out of the app is the dial request, and its data must be a tel: URI
        // holding the same number.
        Intent dial = toOtherApps.get(toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }
}
