/*
 * Drives the course-recharge flow through real screens under Robolectric, always as the same
 * logged-in student. The helpers chain in order: packages() opens the package list, orderSummary()
 * builds on it to reach the order summary, and orderConfirm() builds on that to reach the confirm
 * screen. Each helper waits for server-loaded text before it returns, so callers can act on the
 * screen at once. Assertions check texts, toasts and result codes, and for a created order they
 * also read the server's payment list through AppDriver.data using a session with the same
 * credentials.
 */
package com.zenvevio.course.am.shop;

import static com.zenvevio.course.am.testing.AppDriver.data;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapText;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.toast;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.order.OrderActivity;
import com.zenvevio.course.am.order.OrderConfirmActivity;
import com.zenvevio.course.am.order.PreferentialCodeActivity;
import com.zenvevio.course.am.order.ProtocolActivity;
import com.zenvevio.course.am.order.SetMealPackageActivity;
import com.zenvevio.course.am.pay.PayActivity;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.course.am.usercenter.SurplusSubjectTimeDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Course packages by tab and the hours left, the order summary with a coupon code, confirming
 * the order, paying it. The shop's student (13800000005, one saved address) logs in on the 我的 tab, whose
 * "课程充值" opens SetMealPackageActivity; each later screen is opened by the one before it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageTest {
    /**
     * Used both to log in through the UI and to open a direct server session, so the orders the
     * app creates and those the test queries belong to one account; that account must have a saved
     * address for orderConfirm() to succeed.
     */
    private static final String MOBILE = "13800000005", PASSWORD = "hello0005";

    private static SetMealPackageActivity packages() {
        // The recharge entry sits on the main screen that startLoggedIn returns; the package
        // screen is started by the app, so it is fetched with waitFor rather than launched by the
        // test.
        tap(startLoggedIn(MOBILE, PASSWORD), R.id.ll_course_recharge);
        SetMealPackageActivity packages = waitFor(SetMealPackageActivity.class);
        // Tabs arrive from a load, so this waits until the 初中 tab exists; callers tap it next, and
        // withText would otherwise return null.
        waitUntil("package tabs", () -> withText(packages, "初中") != null);
        return packages;
    }

    /** 初中's 20-hour package, tapped in the list: its order summary. */
    private static OrderActivity orderSummary() {
        SetMealPackageActivity packages = packages();
        // Only the shown tab's packages are loaded, so the 20-hour row can only appear after
        // switching to this tab.
        tap(withText(packages, "初中"));
        waitUntil("初中 packages", () -> withText(packages, "充值20课时") != null);
        tapText(packages.getWindow().getDecorView(), "充值20课时");
        OrderActivity order = waitFor(OrderActivity.class);
        // Waiting for the summary to read 20课时 proves the tapped package reached the order screen,
        // not just that the activity opened.
        waitUntil("order summary", () -> "20课时".equals(text(order, R.id.class_hours)));
        return order;
    }

    private static OrderConfirmActivity orderConfirm() {
        // The summary's confirm button leads to the address and agreement screen.
        tap(orderSummary(), R.id.confirm_order);
        OrderConfirmActivity confirm = waitFor(OrderConfirmActivity.class);
        // the saved delivery address fills the parent's fields
        waitUntil("address filled in", () -> "孙建华".equals(text(confirm, R.id.name)));
        return confirm;
    }

    @Test
    public void packagesByTab_andTheHoursLeftPerSubject() {
        SetMealPackageActivity packages = packages();
        assertNotNull(withText(packages, "小学"));
        assertNotNull(withText(packages, "高中"));
        // The first tab is selected by default, so its 10-hour package and 1800元 price show
        // without a tap.
        waitUntil("小学 packages", () -> withText(packages, "充值10课时") != null);
        assertNotNull(withText(packages, "1800元"));
        // The 初中 package's label must be absent here, which shows the list holds the selected
        // tab's packages and no others.
        assertNull("only the shown tab loads", withText(packages, "充值20课时"));

        tap(withText(packages, "初中"));
        waitUntil("初中 packages", () -> withText(packages, "充值20课时") != null);
        assertNotNull(withText(packages, "赠送2次公开课"));

        // The remain menu item on the package screen opens the per-subject remaining-hours screen.
        shadowOf(packages).clickMenuItem(R.id.remain);
        SurplusSubjectTimeDetailActivity hours = waitFor(SurplusSubjectTimeDetailActivity.class);
        waitUntil("hours per subject", () -> withText(hours, "剩余普通课时") != null);
    }

    @Test
    public void couponCode_emptyIsRefused_aValidOneLowersThePrice() {
        OrderActivity order = orderSummary();
        // Before any coupon the payable price (4000.0) is below the original (4400.0); a coupon
        // then lowers the payable figure further.
        assertEquals("4400.0元", text(order, R.id.origin_price_text));
        assertEquals("4000.0元", text(order, R.id.pay_price));

        tap(order, R.id.preferential_layout);
        PreferentialCodeActivity code = waitFor(PreferentialCodeActivity.class);
        // Saving with an empty code shows a toast and leaves the code screen open, so nothing is
        // returned to the order.
        shadowOf(code).clickMenuItem(R.id.save);
        assertEquals("请输入优惠码！", toast());
        assertFalse(code.isFinishing());

        ((EditText) code.findViewById(R.id.preferential_code_edit)).setText("ZV100");
        shadowOf(code).clickMenuItem(R.id.save);
        // With a code entered, saving finishes the code screen; the order screen becoming top is
        // the sign that the code was accepted.
        waitUntil("coupon accepted", () -> top() == order);
        // The order screen reads the coupon only when this result code comes back.
        assertEquals(PreferentialCodeActivity.RESULT, shadowOf(code).getResultCode());
        // The 100 off from ZV100 is taken from the payable price: 4000.0 - 100 = 3900.0.
        assertEquals("3900.0元", text(order, R.id.pay_price));
        assertEquals("ZV100", text(order, R.id.order_conpun_code));
        assertEquals("优惠码立减100元", text(order, R.id.coupon_code_mark));
    }

    @Test
    public void confirmOrder_eachMissingFieldIsRefused_thenTheOrderIsCreated() {
        OrderConfirmActivity confirm = orderConfirm();
        EditText name = confirm.findViewById(R.id.name), mobile = confirm.findViewById(R.id.mobile),
                address = confirm.findViewById(R.id.address);
        View submit = confirm.findViewById(R.id.confirm_order);

        // A name of only a space is refused like an empty one.
        name.setText(" ");
        tap(submit);
        assertEquals("姓名不能为空，请输入姓名", toast());
        name.setText("孙爸爸");
        // The fields are checked in order (name, mobile, address), so each step fixes the field
        // just refused, and the next toast then names the next problem.
        mobile.setText("");
        tap(submit);
        assertEquals("请输入手机号码", toast());
        // Seven digits are refused with the 11-digit message.
        mobile.setText("1380000");
        tap(submit);
        assertEquals("手机号码不对，需为11位手机号码", toast());
        // Spaces are allowed: with them this is 13 characters but 11 digits, and it passes,
        // because the next toast is about the address.
        mobile.setText("138 0000 0066");
        address.setText("");
        tap(submit);
        assertEquals("地址不能为空，请输入地址", toast());
        // The space and the # in this address must survive being put into the agreement's URL.
        address.setText("上海市徐汇区漕溪北路2号 3#楼");
        // The agreement link opens ProtocolActivity, whose web view loads a URL carrying the
        // parent's fields as query parameters.
        tap(confirm, R.id.protocol_text);
        WebView agreement = waitFor(ProtocolActivity.class).findViewById(R.id.protocol_webview);
        Uri agreementUrl = Uri.parse(shadowOf(agreement).getLastLoadedUrl());
        // getQueryParameter decodes the value, so it equals the typed text only if the app encoded
        // the whole address, including the # and the space.
        assertEquals("the agreement gets the whole address", "上海市徐汇区漕溪北路2号 3#楼", agreementUrl.getQueryParameter("parentAddr"));
        assertEquals("孙爸爸", agreementUrl.getQueryParameter("parentName"));
        AppDriver.back();
        // All fields are now valid, but the unchecked agreement box still blocks the order.
        tap(submit);
        assertEquals("请阅读并同意课程协议！", toast());
        // Nothing has been submitted, so the confirm screen is still on top.
        assertSame("nothing sent yet", confirm, top());

        ((CheckBox) confirm.findViewById(R.id.check_protocol)).setChecked(true);
        tap(submit);
        Intent pay = waitFor(PayActivity.class).getIntent();
        // No coupon is used in this test, so the pay screen receives the 4000.0 package price.
        assertEquals(4000.0, pay.getDoubleExtra("price", 0), 0.001);
        String tradeNo = pay.getStringExtra("tradeNo");

        JSONObject created = null;
        // The server's payments list is read with the student's own session; the new order is
        // looked up by the tradeNo the pay screen received, and it has to be on page 1.
        JSONArray orders = data("api/content/payments", Map.of("pageNo", "1"), session(MOBILE, PASSWORD)).optJSONArray("list");
        for (int i = 0; i < orders.length(); i++) {
            if (tradeNo.equals(orders.optJSONObject(i).optString("tradeNo"))) created = orders.optJSONObject(i);
        }
        assertNotNull("the order is on the server", created);
        // The server records this order with a depositType of "0".
        assertEquals("0", created.optString("depositType"));
        assertEquals("孙爸爸", created.optString("parentName"));
    }

    @Test
    public void pay_eachMethodAnswersUnpaid_andTheScreenSaysSo() {
        // Every field is already filled from the saved address, so only the agreement box has to
        // be checked.
        OrderConfirmActivity confirm = orderConfirm();
        ((CheckBox) confirm.findViewById(R.id.check_protocol)).setChecked(true);
        tap(confirm, R.id.confirm_order);
        PayActivity pay = waitFor(PayActivity.class);
        TextView result = pay.findViewById(R.id.tv_pay_result);

        // each method's pay info reaches its SDK, whose answer (unpaid) is shown
        int[] methods = {R.id.rb_alipay, R.id.rb_weixin, R.id.rb_jd};
        // Each answer belongs to the method at the same index in methods; the screen shows it
        // after the fixed 支付未完成 prefix.
        String[] answers = {"支付宝不可用，未付款", "无法打开微信", "京东支付不可用，未付款"};
        for (int i = 0; i < methods.length; i++) {
            ((RadioGroup) pay.findViewById(R.id.rg_pay_type)).check(methods[i]);
            // Toasts are cleared on each pass, so the wait below waits for this method's toast and
            // not for one left over from the previous method.
            ShadowToast.reset();
            tap(pay, R.id.btn_pay);
            waitUntil("pay answer", () -> toast() != null);
            assertEquals("支付未完成，订单未付款：" + answers[i], result.getText().toString());
            assertTrue(result.isShown());
            assertEquals("支付未完成", toast());
            // The pay screen stays open after an unpaid answer, so the next method can be tried on
            // the same screen.
            assertFalse(pay.isFinishing());
        }
    }
}
