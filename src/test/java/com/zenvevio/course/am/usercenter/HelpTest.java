package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static com.zenvevio.course.am.usercenter.MeApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 8: customer service and help: the questions, one question's answer, and calling the service line. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpListDetailAndCall() {
        FrameActivity main = MeApp.startLoggedIn(MOBILE, PASSWORD);
        MeApp.tapMe(main, R.id.ll_apply_help);
        CustomerFeedBackActivity help = MeApp.next(main, CustomerFeedBackActivity.class);
        JSONArray questions = MeApp.data("api/student/helpList", Map.of()).optJSONArray("list");
        RecyclerView list = help.findViewById(R.id.recycler_view);
        MeApp.waitUntil(() -> list.getAdapter().getItemCount() == questions.length() + 1);  // the service head comes first
        MeApp.layout(help.getWindow().getDecorView());
        assertEquals(questions.optJSONObject(1).optString("title"), text(list.getChildAt(2), R.id.tv_problem));

        list.getChildAt(2).performClick();
        CustomerProblemDetailActivity detail = MeApp.next(help, CustomerProblemDetailActivity.class);
        JSONObject answer = MeApp.data("api/student/helpDetail", Map.of("id", questions.optJSONObject(1).optString("id")));
        MeApp.waitUntil(() -> answer.optString("content").equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));

        String phone = MeApp.data("api/student/serviceAndFeedback", Map.of()).optString("servicePhone");
        MeApp.waitUntil(() -> phone.equals(text(list.getChildAt(0), R.id.tv_service_phone)));
        list.getChildAt(0).findViewById(R.id.ll_call).performClick();
        MeApp.waitUntil(() -> MeApp.dialog().isShowing());
        MeApp.dialog().findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }
}
