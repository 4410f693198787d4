package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static com.zenvevio.course.am.usercenter.MeApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.order.SetMealPackageActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 4: the remaining hours of each kind of lesson, from the recharge page's menu. */
@RunWith(RobolectricTestRunner.class)
public class SubjectHoursTest {

    @Test
    public void remainingHoursPerKindAreListed() {
        FrameActivity main = MeApp.startLoggedIn(MOBILE, PASSWORD);
        MeApp.tapMe(main, R.id.ll_course_recharge);
        SetMealPackageActivity packages = MeApp.next(main, SetMealPackageActivity.class);
        shadowOf(packages).clickMenuItem(R.id.remain);
        SurplusSubjectTimeDetailActivity hours = MeApp.next(packages, SurplusSubjectTimeDetailActivity.class);
        JSONArray expected = MeApp.post("api/student/hours", Map.of(), MeApp.session(MOBILE, PASSWORD)).optJSONArray("data");
        RecyclerView rows = hours.mSuperRecyclerView.getRecyclerView();
        MeApp.waitUntil(() -> rows.getAdapter().getItemCount() == expected.length());
        MeApp.layout(hours.getWindow().getDecorView());
        View first = rows.getChildAt(0);
        assertEquals(expected.optJSONObject(0).optString("allHoursTypeName"), text(first, R.id.tv_head_name));
        assertEquals(expected.optJSONObject(0).optString("allHoursValue"), text(first, R.id.tv_head_time));
        assertEquals(expected.optJSONObject(0).optString("giftHoursValue"), text(first, R.id.tv_largess_time));
    }
}
