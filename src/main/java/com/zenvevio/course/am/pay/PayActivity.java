/*
 * Runs one payment. onCreate reads the order type, trade number, price and which methods to show
 * from the intent, preselects a pay method and wires the pay button. Each press hides the last
 * result and calls one of three paths. Each path shows the shared progress dialog, fetches pay
 * info for orderType and tradeNo, and hands it to Alipay's PayTask, WeChat's IWXAPI or
 * JDPayAuthor. Every path ends in paid or unpaid, except a WeChat request that was sent, which
 * leaves the screen as it is. The subscription of the latest step is kept so onDestroy can stop
 * it.
 */
package com.zenvevio.course.am.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.pay.alipay.bean.AliPayBean;
import com.zenvevio.course.am.pay.bean.ClosePayBean;
import com.zenvevio.course.am.pay.jd.JdPayApiInterface;
import com.zenvevio.course.am.pay.jd.bean.JdPayBean;
import com.zenvevio.course.am.pay.weixin.bean.WeixinPayOrderInfoBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pays an order: shows the price and the pay methods the order allows, fetches the chosen method's
 * pay info from the server and hands it to that method's SDK. A paid order sends ClosePayBean (the
 * order screens close) and returns RESULT_OK; an unpaid one stays here, says so and can be paid
 * again.
 */
public class PayActivity extends BaseActivity {

    /**
     * Father: a whole order; Child: one instalment of an order (isSub).
     */
    public enum OrderType {
        /**
         * The ints 1 and 2 are the values the orderType field falls back to and sends as a string
         * in orderParams.
         */
        Father(1), Child(2);

        private final int value;

        OrderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Falls back to Father's value, 1, when the extra is missing.
     */
    private int orderType;
    private String tradeNo;
    private RadioGroup rgPayType;
    private TextView tvPayResult;
    /**
     * One dialog is made in onCreate and shown by every pay path; each path dismisses it before
     * reporting a result.
     */
    private ProgressDialog dialog;
    /**
     * Only the latest pay step's subscription is kept here. onDestroy unsubscribes it so a late
     * answer does not reach a destroyed screen.
     */
    private Subscription paySubscription;

    /**
     * The two show flags hide the Alipay and JD buttons when they are false; WeChat's button is
     * never hidden by this class.
     */
    public static void openPayActivity(Context context, int orderType, String tradeNo, double price, boolean isSub,
                                       boolean isShowALiPay, boolean isShowJd) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("tradeNo", tradeNo);
        intent.putExtra("price", price);
        intent.putExtra("isSub", isSub);
        intent.putExtra("isShowALiPay", isShowALiPay);
        intent.putExtra("isShowJd", isShowJd);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderType = intent.getIntExtra("orderType", OrderType.Father.getValue());
        tradeNo = intent.getStringExtra("tradeNo");
        // isSub only picks the title, the instalment title when it is true; it is never sent to
        // the server.
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), intent.getBooleanExtra("isSub", false) ? "分期支付" : "支付订单");
        ((TextView) findViewById(R.id.tv_pay_price)).setText(getString(R.string.pay_price_text, intent.getDoubleExtra("price", 0)));
        ((TextView) findViewById(R.id.tv_trade_no)).setText(getString(R.string.pay_trade_no_text, tradeNo));
        rgPayType = (RadioGroup) findViewById(R.id.rg_pay_type);
        tvPayResult = (TextView) findViewById(R.id.tv_pay_result);
        // Missing flags default to true, so an intent without them shows all three methods.
        boolean showAliPay = intent.getBooleanExtra("isShowALiPay", true);
        findViewById(R.id.rb_alipay).setVisibility(showAliPay ? View.VISIBLE : View.GONE);
        findViewById(R.id.rb_jd).setVisibility(intent.getBooleanExtra("isShowJd", true) ? View.VISIBLE : View.GONE);
        // When Alipay is hidden, WeChat is checked instead, so the preselected button is always a
        // visible one.
        rgPayType.check(showAliPay ? R.id.rb_alipay : R.id.rb_weixin);
        dialog = showProgressDialog(this);
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent(PayActivity.this, AgentConstant.CLICK_CONFIRMPAY);
                // The previous failure text is hidden on each press, so an old reason does not
                // stay on screen during a new attempt.
                tvPayResult.setVisibility(View.GONE);
                // Any id other than Alipay's or WeChat's, JD's included, goes to payByJd.
                int method = rgPayType.getCheckedRadioButtonId();
                if (method == R.id.rb_alipay) {
                    payByAlipay();
                } else if (method == R.id.rb_weixin) {
                    payByWeixin();
                } else {
                    payByJd();
                }
            }
        });
    }

    /**
     * Used by the WeChat and JD paths; for example, orderType 2 and tradeNo "T1" give
     * {orderType="2", tradeNo="T1"}. Each path passes the map through
     * ZenveVioRequestParamsUtils.addCommonParams before sending it.
     */
    private Map<String, Object> orderParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", String.valueOf(orderType));
        params.put("tradeNo", tradeNo);
        return params;
    }

    private void payByAlipay() {
        // The dialog stays up through both the order-info call and Alipay's cashier; it is
        // dismissed only when a result or an error arrives.
        dialog.show();
        // NetworkWrapperAppLib takes orderType and tradeNo as separate arguments here, so
        // orderParams is not used.
        NetworkWrapperAppLib.getAlipayOrderInfo(this, String.valueOf(orderType), tradeNo, new ApiCallBack<AliPayBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String code, String error) {
                dismissDialog(dialog);
                unpaid(error);
            }

            @Override
            public void onSuccess(final AliPayBean data, String message) {
                // payV2 waits for Alipay's cashier, so it runs off the main thread.
                paySubscription = Observable.fromCallable(() -> new PayTask(PayActivity.this).payV2(data.getOrderInfo(), true))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            dismissDialog(dialog);
                            // 9000 is Alipay's "paid"; every other status leaves the order unpaid.
                            if ("9000".equals(result.get("resultStatus"))) {
                                paid(AgentConstant.PAY_SUCCESS);
                            } else {
                                // Alipay's memo becomes the shown reason, and unpaid falls back to
                                // its plain text when the memo is empty.
                                unpaid(result.get("memo"));
                            }
                        }, e -> {
                            dismissDialog(dialog);
                            // An exception from payV2 or from the thread switch is shown through
                            // its message.
                            unpaid(e.getMessage());
                        });
            }
        });
    }

    private void payByWeixin() {
        dialog.show();
        // The WeChat path builds its Retrofit Call directly and runs it with execute on an io
        // thread, so the answer is checked here rather than in an ApiCallBack.
        final Call<WeixinPayOrderInfoBean> call = RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getWeixinOrderInfo(ZenveVioRequestParamsUtils.addCommonParams(this, orderParams()));
        // For an unsuccessful HTTP answer, body() is null and reaches the null check below; an
        // IOException from execute goes to the error callback.
        paySubscription = Observable.fromCallable(() -> call.execute().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    dismissDialog(dialog);
                    // Only code 1 goes on to WeChat. For any other code the server's message goes
                    // to unpaid, and with no body the reason is null.
                    if (bean == null || bean.getCode() != 1) {
                        unpaid(bean == null ? null : bean.getMessage());
                        return;
                    }
                    WeixinPayOrderInfoBean.DataBean data = bean.getData();
                    // The app id comes from the server's answer, and the API is registered with it
                    // before sendReq.
                    IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, data.getAppid());
                    api.registerApp(data.getAppid());
                    // Every PayReq field, the sign included, is copied from the server's data;
                    // none is computed on the device.
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.packageValue = data.getPackageValue();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    // WeChat answers a sent request itself; one that could not be sent leaves the
                    // order unpaid.
                    if (!api.sendReq(req)) {
                        unpaid("无法打开微信");
                    }
                }, e -> {
                    dismissDialog(dialog);
                    unpaid(e.getMessage());
                });
    }

    private void payByJd() {
        dialog.show();
        // The JD order info comes from getJdPayOrderInfo, which stores its subscription in
        // paySubscription.
        getJdPayOrderInfo(new ApiCallBack<JdPayBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String code, String error) {
                dismissDialog(dialog);
                unpaid(error);
            }

            @Override
            public void onSuccess(JdPayBean data, String message) {
                // The dialog is dismissed before JDPayAuthor.author is called, not after its
                // result comes back.
                dismissDialog(dialog);
                String result = new JDPayAuthor().author(PayActivity.this, data.getOrderId(), data.getMerchant(),
                        data.getAppId(), data.getSignData());
                JSONObject json;
                try {
                    // A result that is not JSON becomes an empty object. optString then gives ""
                    // for both keys, so the order is reported unpaid with no reason.
                    json = new JSONObject(result);
                } catch (Exception e) {
                    json = new JSONObject();
                }
                // Only a payStatus of JDP_PAY_SUCCESS counts as paid; for any other status, JD's
                // resultMsg is the reason shown.
                if ("JDP_PAY_SUCCESS".equals(json.optString("payStatus"))) {
                    paid(AgentConstant.JDPAY_SUCCESS);
                } else {
                    unpaid(json.optString("resultMsg"));
                }
            }
        });
    }

    /**
     * As NetworkWrapperAppLib's calls: signed parameters, answer on the main thread.
     */
    private void getJdPayOrderInfo(Subscriber subscriber) {
        // Builds the call inline from JdPayApiInterface. The request runs on an io thread and the
        // answer arrives on the main thread, and the new subscription replaces any earlier one in
        // paySubscription.
        paySubscription = RetrofitManager.getInstance()
                .createMobileApiService(JdPayApiInterface.class)
                .getJdPayOrderInfo(ZenveVioRequestParamsUtils.addCommonParams(this, orderParams()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The steps run in order: the analytics event, the toast, ClosePayBean on the RxBus, then
     * setResult before finish, because a result set after finish is not delivered.
     */
    private void paid(String event) {
        AgentConstant.onEvent(this, event);
        ToastUtil.showShortToast("支付成功");
        RxBus.getInstance().send(new ClosePayBean());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The order stays unpaid: the screen says so (with the SDK's or server's reason) and stays open.
     */
    private void unpaid(String reason) {
        // A result that arrives after the screen began finishing is dropped, so no view is set and
        // no toast is shown.
        if (isFinishing()) {
            return;
        }
        // An empty reason shows only the base text; otherwise the reason follows a colon, so the
        // reason "timeout" adds "：timeout".
        tvPayResult.setText(StringUtils.isEmpty(reason) ? "支付未完成，订单未付款" : "支付未完成，订单未付款：" + reason);
        tvPayResult.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast("支付未完成");
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy; a subscription that has already ended is skipped by
        // the isUnsubscribed check.
        if (paySubscription != null && !paySubscription.isUnsubscribed()) {
            paySubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
