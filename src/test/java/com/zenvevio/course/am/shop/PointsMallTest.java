package com.zenvevio.course.am.shop;

import static com.zenvevio.course.am.shop.ShopTestSupport.call;
import static com.zenvevio.course.am.shop.ShopTestSupport.lastToast;
import static com.zenvevio.course.am.shop.ShopTestSupport.logIn;
import static com.zenvevio.course.am.shop.ShopTestSupport.next;
import static com.zenvevio.course.am.shop.ShopTestSupport.params;
import static com.zenvevio.course.am.shop.ShopTestSupport.points;
import static com.zenvevio.course.am.shop.ShopTestSupport.server;
import static com.zenvevio.course.am.shop.ShopTestSupport.start;
import static com.zenvevio.course.am.shop.ShopTestSupport.waitFor;
import static com.zenvevio.course.am.shop.ShopTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.AddAddressActivity;
import com.zenvevio.course.am.pointsmall.MyIntegralActivity;
import com.zenvevio.course.am.pointsmall.MyOrderActivity;
import com.zenvevio.course.am.pointsmall.NewAddressListActivity;
import com.zenvevio.course.am.pointsmall.ProductDetailActivity;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 5-6 of the shop: redeeming a gift of the points mall (the user centre's "积分" opens MyIntegralActivity) and
 * managing delivery addresses (UserInfoActivity's "我的地址" opens NewAddressListActivity with "look_address").
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PointsMallTest {

    @Before
    public void setUp() {
        logIn();
    }

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static View row(View view) {
        while (view.getParent() != null && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void redeemAGiftWithPoints_theServerDeductsThem_andItIsUnderMyOrders() {
        int before = points();
        MyIntegralActivity mall = start(MyIntegralActivity.class, intent(MyIntegralActivity.class));
        waitFor("virtual gifts", () -> withText(mall, "学习贴纸") != null);
        row(withText(mall, "学习贴纸")).performClick();

        ProductDetailActivity detail = next(mall, ProductDetailActivity.class);
        waitFor("gift detail", () -> withText(detail, "100.0积分") != null);
        detail.findViewById(R.id.submit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        // "确定使用[100.0积分]兑换1个学习贴纸?" -> 确定
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), "确定使用[100.0积分]兑换1个学习贴纸?"));
        confirm.findViewById(R.id.tv_right).performClick();
        waitFor("exchanged", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_left) != null);

        assertEquals(before - 100, points());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();  // 查看明细
        MyOrderActivity orders = next(detail, MyOrderActivity.class);
        waitFor("the order in my orders", () -> withText(orders, "学习贴纸") != null);
        assertNotNull(withText(orders, "待发货"));
    }

    @Test
    public void addresses_addEditDelete_andPickOneForAnOrder() {
        NewAddressListActivity list = start(NewAddressListActivity.class, intent(NewAddressListActivity.class).putExtra("look_address", true));
        waitFor("saved address", () -> withText(list, "孙建华") != null);
        assertEquals(View.GONE, list.findViewById(R.id.btn_confirm_address).getVisibility());

        // add: every field is checked before anything is sent
        list.findViewById(R.id.btn_add_address).performClick();
        ShadowActivity.IntentForResult added = shadowOf(list).peekNextStartedActivityForResult();
        AddAddressActivity add = next(list, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_addressee)).setText("周阿姨");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("1380000");
        add.findViewById(R.id.btn_save_address).performClick();
        assertEquals("请输入11位手机号码", lastToast());
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13800000077");
        add.findViewById(R.id.btn_save_address).performClick();
        assertEquals("请选择所在地区", lastToast());
        add.findViewById(R.id.tv_region).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("北京市-北京市-东城区", ((TextView) add.findViewById(R.id.tv_region)).getText().toString());
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("东直门内大街3号");
        add.findViewById(R.id.btn_save_address).performClick();
        waitFor("address added", add::isFinishing);
        shadowOf(list).receiveResult(added.intent, Activity.RESULT_OK, null);
        waitFor("new address listed", () -> withText(list, "周阿姨") != null);

        // edit the picked one
        row(withText(list, "周阿姨")).performClick();
        list.findViewById(R.id.btn_edit_address).performClick();
        ShadowActivity.IntentForResult edited = shadowOf(list).peekNextStartedActivityForResult();
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals("周阿姨", ((EditText) edit.findViewById(R.id.et_addressee)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_addressee)).setText("周叔叔");
        edit.findViewById(R.id.btn_save_address).performClick();
        waitFor("address changed", edit::isFinishing);
        shadowOf(list).receiveResult(edited.intent, Activity.RESULT_OK, null);
        waitFor("changed address listed", () -> withText(list, "周叔叔") != null);

        // delete it
        row(withText(list, "周叔叔")).performClick();
        list.findViewById(R.id.btn_delete_address).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("address deleted", () -> withText(list, "周叔叔") == null && withText(list, "孙建华") != null);
        assertEquals(1, call(server().addresses(params())).getAsJsonArray("data").size());

        // pick one for an order (OrderConfirmActivity's "选择地址")
        NewAddressListActivity pick = start(NewAddressListActivity.class, intent(NewAddressListActivity.class));
        waitFor("addresses", () -> withText(pick, "孙建华") != null);
        pick.findViewById(R.id.btn_confirm_address).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        EditAddressBean chosen = (EditAddressBean) shadowOf(pick).getResultIntent().getSerializableExtra("address_info");
        assertEquals("孙建华", chosen.getAddressee());
    }
}
