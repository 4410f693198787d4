/*
 * Opens the class-records screen, whose ViewPager has one page for the hours used and one for
 * recharge orders, and checks each page's list. rows() and listed() find a page's RecyclerView and
 * are polled until it holds the expected count with rows laid out. The hours test takes its
 * expected rows from the server's tradeDetails API. The orders test relies on the seed data: a
 * paid first order with a contract link and an unpaid second order with a pay button.
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.back;
import static com.zenvevio.course.am.testing.AppDriver.data;
import static com.zenvevio.course.am.testing.AppDriver.page;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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

/** The hours used and the recharge orders; an order's contract; paying an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** The list of the records screen's page (0 hours used, 1 recharge orders), or null while it is not made. */
    private static RecyclerView rows(ClassRecordActivity records, int position) {
        // page() can return null until the pager has created that page, so callers reach this
        // through the polled listed().
        View page = page(records.findViewById(R.id.view_pager), position);
        // The SuperRecyclerView wraps the RecyclerView that actually holds the rows.
        return page == null ? null : ((SuperRecyclerView) page.findViewById(R.id.superrecycler_view)).getRecyclerView();
    }

    private static boolean listed(ClassRecordActivity records, int position, int count) {
        RecyclerView list = rows(records, position);
        // True only when the page exists, its adapter has exactly count items and at least one row
        // is laid out, so getChildAt(0) afterwards returns a row.
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
    }

    private static ClassRecordActivity openRecords() {
        tap(startLoggedIn("13800000001", "hello0001"), R.id.ll_total_class);
        return waitFor(ClassRecordActivity.class);
    }

    @Test
    public void usedHoursAreListed() {
        ClassRecordActivity records = openRecords();
        // Page 1 with a page size of 15 is requested, and the number of entries returned must
        // equal the adapter's item count.
        JSONArray used = data("api/content/tradeDetails", Map.of("pageNo", "1", "pageSize", "15"),
                session("13800000001", "hello0001")).optJSONArray("list");
        waitUntil("the hours used", () -> listed(records, 0, used.length()));
        View first = rows(records, 0).getChildAt(0);
        assertEquals(used.optJSONObject(0).optString("title"), text(first, R.id.tv_title));
        assertEquals(used.optJSONObject(0).optString("cost"), text(first, R.id.tv_content));
    }

    @Test
    public void anUnpaidOrderGoesToPaymentAndAPaidOneShowsItsContract() {
        ClassRecordActivity records = openRecords();
        // The right-hand button in the title switches the pager to the orders page.
        tap(records, R.id.tv_right);
        // The seed account has exactly three recharge orders.
        waitUntil("the orders", () -> listed(records, 1, 3));
        View paid = rows(records, 1).getChildAt(0), unpaid = rows(records, 1).getChildAt(1);
        assertEquals("已充值", text(paid, R.id.buy_status_text));
        assertEquals(View.GONE, paid.findViewById(R.id.click_recharge_button).getVisibility());

        tap(paid.findViewById(R.id.recharge_protocol_text));
        // The paid order's contract link opens the protocol screen with contact id 11 from the
        // seed data.
        assertEquals(11, waitFor(ProtocolActivity.class).getIntent().getIntExtra("contactId", 0));
        back();

        // Waits for the records screen to be on top again before tapping inside the unpaid row
        // kept from before.
        waitUntil("the orders again", () -> top() == records);
        tap(unpaid.findViewById(R.id.click_recharge_button));
        Intent pay = waitFor(PayActivity.class).getIntent();
        // The payment screen receives the unpaid order's trade number and its price.
        assertEquals("T202400002", pay.getStringExtra("tradeNo"));
        assertEquals(3980.0, pay.getDoubleExtra("price", 0), 0.001);
    }
}
