package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static com.zenvevio.course.am.usercenter.MeApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.order.ProtocolActivity;
import com.zenvevio.course.am.pay.PayActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 3: the hours used and the recharge orders; an order's contract; paying an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static RecyclerView rows(ClassRecordActivity records, int page) {
        View pageView = ((android.support.v4.view.ViewPager) records.findViewById(R.id.view_pager)).getChildAt(page);
        return ((SuperRecyclerView) pageView.findViewById(R.id.superrecycler_view)).getRecyclerView();
    }

    private static ClassRecordActivity openRecords() {
        com.zenvevio.course.am.framework.FrameActivity main = MeApp.startLoggedIn(MOBILE, PASSWORD);
        MeApp.tapMe(main, R.id.ll_total_class);
        ClassRecordActivity records = MeApp.next(main, ClassRecordActivity.class);
        MeApp.layout(records.getWindow().getDecorView());
        return records;
    }

    @Test
    public void usedHoursAreListed() {
        ClassRecordActivity records = openRecords();
        JSONArray used = MeApp.data("api/content/tradeDetails", Map.of("pageNo", "1", "pageSize", "15")).optJSONArray("list");
        MeApp.waitUntil(() -> rows(records, 0).getAdapter().getItemCount() == used.length());
        MeApp.layout(records.getWindow().getDecorView());
        View first = rows(records, 0).getChildAt(0);
        assertEquals(used.optJSONObject(0).optString("title"), text(first, R.id.tv_title));
        assertEquals(used.optJSONObject(0).optString("cost"), text(first, R.id.tv_content));
    }

    @Test
    public void anUnpaidOrderGoesToPaymentAndAPaidOneShowsItsContract() {
        ClassRecordActivity records = openRecords();
        records.findViewById(R.id.tv_right).performClick();
        MeApp.layout(records.getWindow().getDecorView());
        MeApp.waitUntil(() -> rows(records, 1).getAdapter().getItemCount() == 3);
        MeApp.layout(records.getWindow().getDecorView());
        View paid = rows(records, 1).getChildAt(0), unpaid = rows(records, 1).getChildAt(1);
        assertEquals("已充值", text(paid, R.id.buy_status_text));
        assertEquals(View.GONE, paid.findViewById(R.id.click_recharge_button).getVisibility());

        paid.findViewById(R.id.recharge_protocol_text).performClick();
        Intent contract = shadowOf(records).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(11, contract.getIntExtra("contactId", 0));

        unpaid.findViewById(R.id.click_recharge_button).performClick();
        MeApp.waitUntil(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent pay = shadowOf(records).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("T202400002", pay.getStringExtra("tradeNo"));
        assertEquals(3980.0, pay.getDoubleExtra("price", 0), 0.001);
    }
}
