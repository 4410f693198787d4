/*
 * Collects contact details for a package order, creates the order on the server, and hands it to
 * PayActivity. onCreate reads product, price and coupon values from intent extras, builds the
 * order request, and asks the address presenter for saved addresses, which arrive in updateView
 * and prefill the form. The confirm click checks the form and sends the order. On success
 * PayActivity opens as request 3, and its OK result finishes this screen with OK, which in turn
 * makes OrderActivity finish too. Address picks come back as request 4, and a ClosePayBean on
 * RxBus closes the screen.
 */
package com.zenvevio.course.am.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.order.bean.OrderDataBean;
import com.zenvevio.course.am.order.network.OrderRequest;
import com.zenvevio.course.am.order.network.OrderResponseListener;
import com.zenvevio.course.am.pay.PayActivity;
import com.zenvevio.course.am.pay.bean.ClosePayBean;
import com.zenvevio.course.am.pointsmall.NewAddressListActivity;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.holder.NewEditAddressAdapter;
import com.zenvevio.course.am.pointsmall.presenter.EditAddressPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.EditAddressPresenterImp;
import com.zenvevio.course.am.pointsmall.view.EditAddressView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, EditAddressView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.check_protocol)
    CheckBox mCheckProtocol;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.mobile)
    EditText mMobile;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.protocol_text)
    TextView mProtocolText;

    private int hours;
    private double originPrice;
    private double giftMins;
    private double money;
    private double unitPrice;
    private String activityCode;
    private String couponCode;
    private String productId;
    private Subscription rxSubscription;
    private String grade;
    private OrderRequest mOrderRequest;
    private OrderResponseListener mOrderResponseListener;

    /**
     * Its getDetail call in onCreate leads to updateView with the saved addresses.
     */
    private EditAddressPresenter presenter;


    /**
     * Created on the first submit's onBefore and reused afterwards.
     */
    private ProgressDialog dialog;


    /**
     * Uses startActivity rather than startActivityForResult, so the caller gets no result when the
     * order is paid. originPrice is an int here, and durCount is stored as the "hours" extra.
     */
    public static void openOrderConfirmActivity(Context context, String productId, String grade, String couponCode, String activityCode, double unitPrice, double money, double giftMins, int originPrice, int durCount) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("grade", grade);
        intent.putExtra("productId", productId);
        intent.putExtra("couponCode", couponCode);
        intent.putExtra("activityCode", activityCode);
        intent.putExtra("unitPrice", unitPrice);
        intent.putExtra("money", money);
        intent.putExtra("giftMins", giftMins);
        // read back with getDoubleExtra, so it must be stored as a double
        intent.putExtra("originPrice", (double) originPrice);
        intent.putExtra("hours", durCount);


        context.startActivity(intent);
    }

    @Override
    public String toString() {
        // Used only by the log line in onCreate to dump the extras as they were read. grade is
        // left out.
        return "OrderConfirmActivity{" +
                "hours=" + hours +
                ", originPrice=" + originPrice +
                ", giftMins=" + giftMins +
                ", money=" + money +
                ", unitPrice=" + unitPrice +
                ", activityCode='" + activityCode + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_confirm_continue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "确认订单");

        Intent intent = getIntent();
        // Each value falls back to 0 or null when its extra is absent. OrderActivity passes no
        // activityCode, so it stays null on that path.
        if (intent != null) {
            productId = intent.getStringExtra("productId");
            grade = intent.getStringExtra("grade");
            couponCode = intent.getStringExtra("couponCode");
            activityCode = intent.getStringExtra("activityCode");
            unitPrice = intent.getDoubleExtra("unitPrice", 0);
            money = intent.getDoubleExtra("money", 0);
            giftMins = intent.getDoubleExtra("giftMins", 0);
            originPrice = intent.getDoubleExtra("originPrice", 0);
            hours = intent.getIntExtra("hours", 0);
        }

        mProtocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mProtocolText.getPaint().setAntiAlias(true);//抗锯齿

        Log.i("test", toString());

        // The request object must exist before the confirm click, since that click calls
        // requestAsyn on it directly.
        initCreateOrderNetwork();

        initSub();

        presenter = new EditAddressPresenterImp(this);
        presenter.getDetail(this);
    }

    private void initSub() {
        // Finishes on any ClosePayBean, even one posted while another screen is in front.
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ClosePayBean) {
                    OrderConfirmActivity.this.finish();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any order request still in flight, so its callbacks do not start PayActivity
        // from a destroyed screen.
        if (mOrderRequest != null) {
            mOrderRequest.cancelRequest();
            mOrderResponseListener = null;
        }
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    private void initCreateOrderNetwork() {
        mOrderResponseListener = new OrderResponseListener(this) {
            @Override
            public void onFinalDataSuccess(OrderDataBean orderDataBean) {
                super.onFinalDataSuccess(orderDataBean);
                Log.i(OrderConfirmActivity.this.TAG, "mOrderResponseListener--onFinalDataSuccess");
                Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
                intent.putExtra("orderType", PayActivity.OrderType.Father.getValue());
                intent.putExtra("tradeNo", orderDataBean.orderNo);
                // price arrives as a string and must be numeric for this parse.
                intent.putExtra("price", Double.parseDouble(orderDataBean.price));
                intent.putExtra("isSub", false);

                OrderDataBean.PayTypeBean payType = orderDataBean.getPayType();
                // When the server sends no pay-type block, both payment options are shown.
                if (payType != null) {
                    intent.putExtra("isShowALiPay", payType.isAliPay());
                    intent.putExtra("isShowJd", payType.isJdBaiTiao());
                } else {
                    intent.putExtra("isShowALiPay", true);
                    intent.putExtra("isShowJd", true);
                }


                startActivityForResult(intent, 3);
            }


            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(OrderConfirmActivity.this.TAG, "mOrderResponseListener--onBefore");
                if (dialog == null) {
                    dialog = showProgressDialog(OrderConfirmActivity.this, "提交订单中...");
                }
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(OrderConfirmActivity.this.TAG, "mOrderResponseListener--onFinish");
                dismissDialog(dialog);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(OrderConfirmActivity.this.TAG, "mOrderResponseListener--onFailure,t:" + t.toString());
                // Only a toast tells the user about the failure. The form stays filled, so they
                // can submit again.
                ToastUtil.showShortToast(getString(R.string.server_connection_failed));
            }
        };
        mOrderRequest = new OrderRequest(mOrderResponseListener, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.protocol_text:
                //跳转到协议说明页面
                ProtocolActivity.openProrocolActivity(this, 0, productId, grade, mName.getText().toString(), mMobile.getText().toString(), mAddress.getText().toString(), unitPrice, money, giftMins, originPrice, hours, couponCode);
                break;
            case R.id.choose_address:
                // The picked address comes back as request 4 in onActivityResult.
                startActivityForResult(new Intent(this, NewAddressListActivity.class), 4);
                break;
            case R.id.confirm_order:
                // Spaces are removed for these checks, and only the space character. The
                // params below send the raw name and address and the stripped mobile. For example,
                // "123 4567 8901" is 13 characters raw and 11 after removal, so it passes and is
                // sent without its spaces.
                String name = mName.getText().toString().replaceAll(" ", "");
                String mobile = mMobile.getText().toString().replaceAll(" ", "");
                String address = mAddress.getText().toString().replaceAll(" ", "");
                // Checks run in this order, and the first failure shows its toast and sends
                // nothing. The length check counts characters, so any 11 characters other than
                // spaces pass.
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("姓名不能为空，请输入姓名");
                } else if (StringUtils.isEmpty(mobile)) {
                    ToastUtil.showShortToast("请输入手机号码");
                } else if (mobile.length() != 11) {
                    ToastUtil.showShortToast("手机号码不对，需为11位手机号码");
                } else if (StringUtils.isEmpty(address)) {
                    ToastUtil.showShortToast("地址不能为空，请输入地址");
                } else if (!mCheckProtocol.isChecked()) {
                    ToastUtil.showShortToast("请阅读并同意课程协议！");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("productId", productId);
                    params.put("couponCode", couponCode);
                    params.put("parentName", mName.getText().toString());
                    params.put("parentMobile", mobile);
                    params.put("addr", mAddress.getText().toString());
                    // The analytics event fires as soon as the request is queued, before the
                    // server answers.
                    mOrderRequest.requestAsyn(params);
                    AgentConstant.onEvent(OrderConfirmActivity.this, "click_confirmorder");
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 3 is PayActivity. Passing OK up lets OrderActivity close as well.
            if (requestCode == 3) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 4) {
                // Request 4 is the address list, whose result must hold a serialized
                // EditAddressBean under "address_info".
                setAddressInfo((EditAddressBean) data.getSerializableExtra("address_info"));
            }
        }

    }

    private void setAddressInfo(EditAddressBean bean) {
        mName.setText(bean.getAddressee());
        // Moves the cursor to the end of the filled name.
        mName.setSelection(bean.getAddressee().length());
        mMobile.setText(bean.getMobile());
        // Joins the parts with dashes; for example, province A, city B, district C and detail
        // "No.1" give "A-B-C-No.1".
        mAddress.setText(bean.getProvince() + "-" + bean.getCity() + "-" + bean.getDistrict() + "-" + bean.getAddressDetail());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateView(ArrayList<EditAddressBean> list) {
        // An empty list leaves the form as typed. If the adapter has no remembered ids, the first
        // address is used.
        if (!ListUtils.isEmpty(list)) {
            if (ListUtils.isEmpty(NewEditAddressAdapter.adressList)) {
                setAddressInfo(list.get(0));
            } else {
                boolean isSelected = false;
                for (int i = 0; i < list.size(); i++) {
                    EditAddressBean bean = list.get(i);
                    // The loop does not stop at a match, so when several ids match, the last one
                    // in list order fills the form. If none match, the first address is used.
                    if (NewEditAddressAdapter.adressList.contains(bean.getId())) {
                        setAddressInfo(bean);
                        isSelected = true;
                    }
                }
                if (!isSelected) {
                    setAddressInfo(list.get(0));
                }
            }

        }
    }

    @Override
    public void purseSuccess(String msg) {

    }

    @Override
    public void purseFail(String msg) {

    }

    @Override
    public void purseCheckSuccess() {

    }
}
