/*
 * Shows the confirmation screen for one package product and lets the user either apply a coupon or
 * continue to the order form. onCreate takes the product id from the launching intent, requests
 * the package order details, and fills the hour and price views when they arrive. Clicks are
 * routed by view id: the coupon row opens PreferentialCodeActivity (request 1), and the confirm
 * button opens OrderConfirmActivity (request 2) with the stored details. Results from those
 * screens either close this one or apply the returned coupon. A ClosePayBean posted on RxBus also
 * closes it until onDestroy unsubscribes.
 */
package com.zenvevio.course.am.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.order.bean.SetMealProductListBean;
import com.zenvevio.course.am.pay.bean.ClosePayBean;
import com.zenvevio.course.am.usercenter.bean.PackageOrderDataBean;
import com.zenvevio.course.am.usercenter.network.PackageOrderRequest;
import com.zenvevio.course.am.usercenter.network.PackageOrderResponseListener;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class OrderActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "OrderActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.class_hours)
    TextView mClassHours;
    @BindView(R.id.origin_price_text)
    TextView mOriginPrice;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.confirm_order)
    Button mConfirmOrder;
    @BindView(R.id.preferential_layout)
    RelativeLayout mPreferentialLayout;
    @BindView(R.id.order_conpun_code)
    TextView mConpunCode;
    @BindView(R.id.coupon_code_mark)
    TextView couponCodeMark;

    /**
     * Created on the first request's onBefore and reused after that; onFinish dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Stays null until the details request succeeds, so the confirm click does nothing before then
     * or after a failure.
     */
    private PackageOrderDataBean packgeOrderBean;

    /**
     * Starts as an empty string, so an order with no coupon sends "" rather than null to the
     * confirm screen.
     */
    private String couponCode = "";
    private String productId;
    /**
     * Stays 0 until the coupon screen returns a price; any value above 0 replaces the package
     * money sent on confirm.
     */
    private double discountPrice = 0;
    /**
     * Kept so onDestroy can end the bus subscription.
     */
    private Subscription rxSubscription;


    @Override
    protected int getLayoutResId() {
        return R.layout.order_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBack(toolbar, "确认订单");

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra or its id is missing, productId stays null and the request below goes
            // out with a null productId.
            SetMealProductListBean setMealBean = (SetMealProductListBean) intent.getSerializableExtra("setMealBean");
            if (setMealBean != null) {
                productId = setMealBean.getId();
            }
        }

        initPackageOrderNetwork();

        initSub();
    }

    /**
     * Any ClosePayBean on the shared bus finishes this activity, whichever screen posted it; other
     * event types are ignored.
     */
    private void initSub() {
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ClosePayBean) {
                    OrderActivity.this.finish();
                }
            }
        });
    }

    /**
     * 请求套餐订单信息
     */
    private void initPackageOrderNetwork() {
        PackageOrderResponseListener mPackageOrderResponseListener = new PackageOrderResponseListener(this) {
            @Override
            public void onBefore() {
                super.onBefore();
                // Built once and shown again on later requests, so repeated calls do not stack
                // dialogs.
                if (dialog == null) {
                    dialog = showProgressDialog(OrderActivity.this);
                }
                dialog.show();
            }

            @Override
            public void onFinalDataSuccess(final PackageOrderDataBean packageOrderDataBean) {
                super.onFinalDataSuccess(packageOrderDataBean);
                // A null result leaves packgeOrderBean unset and the views unchanged.
                if (packageOrderDataBean != null) {
                    packgeOrderBean = packageOrderDataBean;
                    mClassHours.setText(packageOrderDataBean.totalInfo);
                    mOriginPrice.setText(packageOrderDataBean.originPrice + getString(R.string.yuan));
                    mPayPrice.setText(packageOrderDataBean.money + getString(R.string.yuan));
                    // When coupons are not allowed, the row is disabled, greyed, given the fixed
                    // notice text and stripped of its icon, so it no longer looks tappable.
                    if (packageOrderDataBean.enableCouponCode) {
                        mPreferentialLayout.setClickable(true);
                    } else {
                        mPreferentialLayout.setClickable(false);
                        mPreferentialLayout.setBackgroundColor(getResources().getColor(R.color.divide_line_1dp));
                        mConpunCode.setVisibility(View.VISIBLE);
                        //去掉mConpunCode右边的图标
                        mConpunCode.setText("此套餐不能参加优惠码活动");
                        mConpunCode.setCompoundDrawables(null, null, null, null);
                    }
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(OrderActivity.TAG, "mPackageOrderResponseListener--onFinish");
                dismissDialog(dialog);

            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                // Skips the view changes once the activity is destroyed. On failure both the
                // coupon row and the confirm button stop responding to taps.
                if (OrderActivity.this != null && !OrderActivity.this.isDestroyed()) {
                    mPreferentialLayout.setClickable(false);
                    mConfirmOrder.setClickable(false);
                }
            }
        };

        PackageOrderRequest mPackgeOrderRequest = new PackageOrderRequest(mPackageOrderResponseListener, this);
        Map<String, Object> params = new HashMap<>();
        // productId is the only parameter the details request gets.
        params.put("productId", productId);

        mPackgeOrderRequest.requestAsyn(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_order:
                // The package money is replaced by a positive coupon price; for example, money 199
                // with discountPrice 159 sends 159, and discountPrice 0 sends 199.
                if (packgeOrderBean != null) {
                    Intent intent = new Intent(this, OrderConfirmActivity.class);
                    intent.putExtra("grade", packgeOrderBean.grade);
                    intent.putExtra("productId", productId);
                    intent.putExtra("couponCode", couponCode);
                    intent.putExtra("unitPrice", packgeOrderBean.unitPrice);
                    intent.putExtra("money", discountPrice > 0 ? discountPrice : packgeOrderBean.money);
                    intent.putExtra("giftMins", packgeOrderBean.giftMins);
                    intent.putExtra("originPrice", packgeOrderBean.originPrice);
                    intent.putExtra("hours", packgeOrderBean.hours);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.preferential_layout:
                //跳转到优惠码页面
                Intent intent = new Intent(this, PreferentialCodeActivity.class);
                intent.putExtra("productId", productId);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, from either child screen, closes this screen and passes OK on to whoever
        // started it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == PreferentialCodeActivity.RESULT) {
            couponCode = data.getStringExtra("couponCode");
            discountPrice = data.getDoubleExtra("discountPrice", 0);
            String mark = data.getStringExtra("mark");
            mPayPrice.setText(discountPrice + getString(R.string.yuan));
            mPreferentialLayout.setClickable(false);
            mPreferentialLayout.setBackgroundColor(getResources().getColor(R.color.divide_line_1dp));
            mConpunCode.setText(couponCode);
            mConpunCode.setCompoundDrawables(null, null, null, null);
            // The note view is shown only for a non-empty mark; otherwise it keeps its layout
            // visibility.
            if (!StringUtils.isEmpty(mark)) {
                couponCodeMark.setVisibility(View.VISIBLE);
                couponCodeMark.setText(mark);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops later bus events from calling finish on this destroyed activity.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
