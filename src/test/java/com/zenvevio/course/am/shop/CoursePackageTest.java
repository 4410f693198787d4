package com.zenvevio.course.am.shop;

import static com.zenvevio.course.am.shop.ShopTestSupport.call;
import static com.zenvevio.course.am.shop.ShopTestSupport.lastToast;
import static com.zenvevio.course.am.shop.ShopTestSupport.logIn;
import static com.zenvevio.course.am.shop.ShopTestSupport.next;
import static com.zenvevio.course.am.shop.ShopTestSupport.params;
import static com.zenvevio.course.am.shop.ShopTestSupport.server;
import static com.zenvevio.course.am.shop.ShopTestSupport.start;
import static com.zenvevio.course.am.shop.ShopTestSupport.waitFor;
import static com.zenvevio.course.am.shop.ShopTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.order.OrderActivity;
import com.zenvevio.course.am.order.OrderConfirmActivity;
import com.zenvevio.course.am.order.PreferentialCodeActivity;
import com.zenvevio.course.am.order.SetMealPackageActivity;
import com.zenvevio.course.am.pay.PayActivity;
import com.zenvevio.course.am.usercenter.SurplusSubjectTimeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1-4 of the shop: course packages by tab and the hours left, the order summary with a coupon code, confirming
 * the order, paying it. The user centre's "课程充值" opens SetMealPackageActivity; each later screen is started with
 * the intent the screen before it built.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CoursePackageTest {

    @Before
    public void setUp() {
        logIn();
    }

    private SetMealPackageActivity packages() {
        SetMealPackageActivity packages = start(SetMealPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetMealPackageActivity.class));
        waitFor("package tabs", () -> withText(packages, "初中") != null);
        return packages;
    }

    /** The list row (the view the adapter's click listener is on) that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** 初中's 20-hour package, tapped in the list: its order summary. */
    private OrderActivity orderSummary() {
        SetMealPackageActivity packages = packages();
        withText(packages, "初中").performClick();
        waitFor("初中 packages", () -> withText(packages, "充值20课时") != null);
        row(withText(packages, "充值20课时")).performClick();
        OrderActivity order = next(packages, OrderActivity.class);
        waitFor("order summary", () -> "20课时".contentEquals(((TextView) order.findViewById(R.id.class_hours)).getText()));
        return order;
    }

    private OrderConfirmActivity orderConfirm() {
        OrderActivity order = orderSummary();
        order.findViewById(R.id.confirm_order).performClick();
        OrderConfirmActivity confirm = next(order, OrderConfirmActivity.class);
        // the saved delivery address fills the parent's fields
        waitFor("address filled in", () -> "孙建华".equals(text(confirm, R.id.name)));
        return confirm;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void packagesByTab_andTheHoursLeftPerSubject() {
        SetMealPackageActivity packages = packages();
        assertNotNull(withText(packages, "小学"));
        assertNotNull(withText(packages, "高中"));
        waitFor("小学 packages", () -> withText(packages, "充值10课时") != null);
        assertNotNull(withText(packages, "1800元"));
        assertNull("only the shown tab loads", withText(packages, "充值20课时"));

        withText(packages, "初中").performClick();
        waitFor("初中 packages", () -> withText(packages, "充值20课时") != null);
        assertNotNull(withText(packages, "赠送2次公开课"));

        shadowOf(packages).clickMenuItem(R.id.remain);
        SurplusSubjectTimeDetailActivity hours = next(packages, SurplusSubjectTimeDetailActivity.class);
        waitFor("hours per subject", () -> withText(hours, "剩余普通课时") != null);
    }

    @Test
    public void couponCode_emptyIsRefused_aValidOneLowersThePrice() {
        OrderActivity order = orderSummary();
        assertEquals("4400.0元", text(order, R.id.origin_price_text));
        assertEquals("4000.0元", text(order, R.id.pay_price));

        order.findViewById(R.id.preferential_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(order).peekNextStartedActivityForResult();
        PreferentialCodeActivity code = next(order, PreferentialCodeActivity.class);
        shadowOf(code).clickMenuItem(R.id.save);
        assertEquals("请输入优惠码！", lastToast());
        assertFalse(code.isFinishing());

        ((EditText) code.findViewById(R.id.preferential_code_edit)).setText("ZV100");
        shadowOf(code).clickMenuItem(R.id.save);
        waitFor("coupon accepted", code::isFinishing);
        assertEquals(PreferentialCodeActivity.RESULT, shadowOf(code).getResultCode());

        shadowOf(order).receiveResult(asked.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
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

        name.setText(" ");
        submit.performClick();
        assertEquals("姓名不能为空，请输入姓名", lastToast());
        name.setText("孙爸爸");
        mobile.setText("");
        submit.performClick();
        assertEquals("请输入手机号码", lastToast());
        mobile.setText("1380000");
        submit.performClick();
        assertEquals("手机号码不对，需为11位手机号码", lastToast());
        mobile.setText("138 0000 0066");
        address.setText("");
        submit.performClick();
        assertEquals("地址不能为空，请输入地址", lastToast());
        address.setText("上海市徐汇区漕溪北路2号");
        submit.performClick();
        assertEquals("请阅读并同意课程协议！", lastToast());
        assertNull("nothing sent yet", shadowOf(confirm).peekNextStartedActivity());

        ((CheckBox) confirm.findViewById(R.id.check_protocol)).setChecked(true);
        submit.performClick();
        waitFor("order created", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(4000.0, pay.getDoubleExtra("price", 0), 0.001);
        String tradeNo = pay.getStringExtra("tradeNo");

        JsonElement created = null;
        for (JsonElement o : call(server().payments(params("pageNo", 1))).getAsJsonObject("data").getAsJsonArray("list")) {
            if (tradeNo.equals(o.getAsJsonObject().get("tradeNo").getAsString())) created = o;
        }
        assertNotNull("the order is on the server", created);
        assertEquals("0", created.getAsJsonObject().get("depositType").getAsString());
        assertEquals("孙爸爸", created.getAsJsonObject().get("parentName").getAsString());
    }

    @Test
    public void pay_eachMethodAnswersUnpaid_andTheScreenSaysSo() {
        OrderConfirmActivity confirm = orderConfirm();
        ((CheckBox) confirm.findViewById(R.id.check_protocol)).setChecked(true);
        confirm.findViewById(R.id.confirm_order).performClick();
        waitFor("order created", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayActivity pay = next(confirm, PayActivity.class);
        TextView result = pay.findViewById(R.id.tv_pay_result);

        // each method's pay info reaches its SDK, whose answer (unpaid) is shown
        int[] methods = {R.id.rb_alipay, R.id.rb_weixin, R.id.rb_jd};
        String[] answers = {"支付宝不可用，未付款", "无法打开微信", "京东支付不可用，未付款"};
        for (int i = 0; i < methods.length; i++) {
            ((RadioGroup) pay.findViewById(R.id.rg_pay_type)).check(methods[i]);
            ShadowToast.reset();
            pay.findViewById(R.id.btn_pay).performClick();
            waitFor("pay answer", result::isShown);
            assertEquals("支付未完成，订单未付款：" + answers[i], result.getText().toString());
            assertEquals("支付未完成", lastToast());
            assertFalse(pay.isFinishing());
        }
    }
}
