/*
 * Tests the points mall and the delivery-address book as one logged-in student, checking each UI
 * step against what the server reports through AppDriver.data or post, using a session opened with
 * the same credentials. The redeem test reads the point balance before and after the exchange, so
 * the deduction is checked against the server and not only on screen. The shipped-order test takes
 * the courier, number and date it expects from the server's order list instead of fixing them in
 * the test. The address test adds, edits and deletes an address in the profile's list mode, then
 * reopens the list in pick mode and reads the chosen address from the result intent.
 */
package com.zenvevio.course.am.shop;

import static com.zenvevio.course.am.testing.AppDriver.data;
import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.open;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapText;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.toast;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.type;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.AddAddressActivity;
import com.zenvevio.course.am.pointsmall.MyIntegralActivity;
import com.zenvevio.course.am.pointsmall.MyOrderActivity;
import com.zenvevio.course.am.pointsmall.NewAddressListActivity;
import com.zenvevio.course.am.pointsmall.OrderInfoActivity;
import com.zenvevio.course.am.pointsmall.ProductDetailActivity;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.usercenter.UserInfoActivity;
import com.zenvevio.lib.core.utils.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Redeeming a gift of the points mall (the 我的 tab's "积分" opens MyIntegralActivity), a shipped
 * order's courier and express number, and managing delivery addresses (the profile's "我的地址" opens
 * NewAddressListActivity with "look_address"), as the shop's student (13800000005, 1000 points, one address, one
 * shipped order).
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {
    /**
     * These credentials serve for the UI login and for the direct server calls, so both sides see
     * the same balance, orders and addresses.
     */
    private static final String MOBILE = "13800000005", PASSWORD = "hello0005";

    private static int points() {
        // The balance comes from the student-center data; optInt gives 0 if totalPoints is
        // missing.
        return data("api/student/stuCenter", Map.of(), session(MOBILE, PASSWORD)).optInt("totalPoints");
    }

    @Test
    public void redeemAGiftWithPoints_theServerDeductsThem_andItIsUnderMyOrders() {
        // The balance is read first, so the check after redeeming is relative and does not depend
        // on the starting points.
        int before = points();
        tap(startLoggedIn(MOBILE, PASSWORD), R.id.ll_total_integral);
        MyIntegralActivity mall = waitFor(MyIntegralActivity.class);
        waitUntil("virtual gifts", () -> withText(mall, "学习贴纸") != null);
        tapText(mall.getWindow().getDecorView(), "学习贴纸");

        ProductDetailActivity detail = waitFor(ProductDetailActivity.class);
        waitUntil("gift detail", () -> withText(detail, "100.0积分") != null);
        tap(detail, R.id.submit);
        // Submit on the gift detail opens a popup window, and its btn_submit brings up the
        // confirmation dialog.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_submit));
        // "确定使用[100.0积分]兑换1个学习贴纸?" -> 确定
        Dialog confirm = dialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), "确定使用[100.0积分]兑换1个学习贴纸?"));
        tap(confirm.findViewById(R.id.tv_right));
        // After 确定 a second dialog replaces the first; it is told apart by being a different
        // instance with a tv_left button, which the test later taps.
        waitUntil("exchanged", () -> dialog() != null && dialog() != confirm && dialog().findViewById(R.id.tv_left) != null);

        // The server takes off the 100.0 points shown on the gift detail.
        assertEquals(before - 100, points());
        tap(dialog().findViewById(R.id.tv_left));  // 查看明细
        MyOrderActivity orders = waitFor(MyOrderActivity.class);
        waitUntil("the order in my orders", () -> withText(orders, "学习贴纸") != null);
        // A newly redeemed gift is listed as 待发货.
        assertNotNull(withText(orders, "待发货"));
    }

    /** A shipped order shows its courier, express number and send date as the server holds them; 复制 copies the number. */
    @Test
    public void shippedOrderShowsItsCourier_andCopiesTheExpressNumber() throws Exception {
        // The expected values come from the server's first order page; the last order with
        // orderStatus 2 is used, and its consigneeInfo holds the courier, number and date.
        JSONArray held = data("api/orders/list", Map.of("pageNo", "1"), session(MOBILE, PASSWORD)).getJSONArray("list");
        JSONObject shipped = null;
        for (int i = 0; i < held.length(); i++) {
            if (held.getJSONObject(i).getInt("orderStatus") == 2) shipped = held.getJSONObject(i).getJSONObject("consigneeInfo");
        }
        assertNotNull("a shipped order on the server", shipped);
        tap(startLoggedIn(MOBILE, PASSWORD), R.id.ll_total_integral);
        MyIntegralActivity mall = waitFor(MyIntegralActivity.class);
        // The mall's my_mall_order menu item opens the redeemed-gift order list.
        shadowOf(mall).clickMenuItem(R.id.my_mall_order);
        MyOrderActivity orders = waitFor(MyOrderActivity.class);
        waitUntil("the shipped order", () -> withText(orders, "已发货") != null);
        // This taps the first row showing 已发货; the seeded account has one shipped order, so it is
        // the order read above.
        tapText(orders.getWindow().getDecorView(), "已发货");
        OrderInfoActivity info = waitFor(OrderInfoActivity.class);
        assertEquals("物流公司：" + shipped.getString("nameCode"), text(info, R.id.tv_company));
        assertEquals("快递单号：" + shipped.getString("giftCode"), text(info, R.id.tv_express_number));
        // The date is formatted with the same TimeUtils.getTime call as the screen, so the
        // millisecond deliverTime becomes the same text.
        assertEquals("发货日期：" + TimeUtils.getTime(shipped.getLong("deliverTime")), text(info, R.id.tv_send_date));
        tap(info, R.id.tv_copy_number);
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // 复制 places the express number as the first item of the primary clip.
        assertEquals(shipped.getString("giftCode"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addresses_addEditDelete_andPickOneForAnOrder() {
        tap(startLoggedIn(MOBILE, PASSWORD), R.id.img_edit_info);
        tap(waitFor(UserInfoActivity.class), R.id.my_address);
        NewAddressListActivity list = waitFor(NewAddressListActivity.class);
        waitUntil("saved address", () -> withText(list, "孙建华") != null);
        // Opened from the profile, the list only shows addresses, so the button for choosing one
        // is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.btn_confirm_address).getVisibility());

        // add: every field is checked before anything is sent
        tap(list, R.id.btn_add_address);
        AddAddressActivity add = waitFor(AddAddressActivity.class);
        type(add, R.id.et_addressee, "周阿姨");
        // A 7-digit mobile is refused before the region is checked.
        type(add, R.id.et_mobile, "1380000");
        tap(add, R.id.btn_save_address);
        assertEquals("请输入11位手机号码", toast());
        type(add, R.id.et_mobile, "13800000077");
        tap(add, R.id.btn_save_address);
        assertEquals("请选择所在地区", toast());
        tap(add, R.id.tv_region);
        // Confirming the region popup without scrolling takes the first entry at each level, which
        // gives 北京市-北京市-东城区.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok));
        assertEquals("北京市-北京市-东城区", text(add, R.id.tv_region));
        type(add, R.id.et_address_detail, "东直门内大街3号");
        tap(add, R.id.btn_save_address);
        // Saving finishes the add screen, and the list reloads with the new entry.
        waitUntil("new address listed", () -> top() == list && withText(list, "周阿姨") != null);

        // edit the picked one
        tapText(list.getWindow().getDecorView(), "周阿姨");
        tap(list, R.id.btn_edit_address);
        AddAddressActivity edit = waitFor(AddAddressActivity.class);
        // The edit screen is prefilled with the selected address.
        assertEquals("周阿姨", text(edit, R.id.et_addressee));
        type(edit, R.id.et_addressee, "周叔叔");
        tap(edit, R.id.btn_save_address);
        waitUntil("changed address listed", () -> top() == list && withText(list, "周叔叔") != null);

        // delete it
        tapText(list.getWindow().getDecorView(), "周叔叔");
        tap(list, R.id.btn_delete_address);
        // Deleting asks for confirmation, and only the positive button removes the address.
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("address deleted", () -> withText(list, "周叔叔") == null && withText(list, "孙建华") != null);
        // Only the original address remains on the server, so the count is 1.
        assertEquals(1, post("api/address/list", Map.of(), session(MOBILE, PASSWORD)).optJSONArray("data").length());

        // pick one for an order (OrderConfirmActivity's "选择地址" opens the list so)
        NewAddressListActivity pick = (NewAddressListActivity) open(new Intent(list, NewAddressListActivity.class));
        waitUntil("addresses", () -> withText(pick, "孙建华") != null);
        // With only the original address left, confirming returns that one.
        tap(pick, R.id.btn_confirm_address);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The chosen address is returned as a serializable EditAddressBean under address_info.
        EditAddressBean chosen = (EditAddressBean) shadowOf(pick).getResultIntent().getSerializableExtra("address_info");
        assertEquals("孙建华", chosen.getAddressee());
    }
}
