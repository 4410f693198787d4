/*
 * Shows a course contract page in a WebView, with the page address built from order details passed
 * in the launching intent. Two static launchers fill the intent: one with the full order fields,
 * the other with contract and payment ids, and each takes a joinAddre value. onCreate reads the
 * order fields when joinAddre is 0 and the ids otherwise, then setUrl turns them into the query
 * string of the lookup URL. CustomWebViewClient shows the progress dialog when a page starts and
 * hides it when it finishes. On a load error it swaps the WebView for a network-error panel whose
 * retry button reloads the same URL.
 */
package com.zenvevio.course.am.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.core.log.Log;

/**
 * 课程协议
 */
public class ProtocolActivity extends BaseActivity {

    public static final String TAG = ProtocolActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.protocol_webview)
    WebView mWebview;
    @BindView(R.id.loading_again)
    Button mLoadingAgain;
    @BindView(R.id.Rl_net_state)
    RelativeLayout mNetLayout;
    // 网页链接
    private String loadUrl;
    private String productId;
    private String grade;
    private String name;
    private String mobile;
    private String address;
    private double unitPrice;
    private double money;
    private double giftMins;
    private double originPrice;
    private int hours;
    /**
     * Selects the URL form: 0 means the order query built from the order fields, and any other
     * value means the contactId/paymentId query.
     */
    private int joinAddre;
    /**
     * Read and used only when joinAddre is nonzero, together with paymentId.
     */
    private int contactId;
    private int paymentId;

    private String couponCode;
    /**
     * 页面是否发生错误
     */
    private boolean isReceivedError = false;
    private ProgressDialog progressDialog;
    /**
     * Logged-in user loaded in onCreate; setUrl reads its real name and mobile as the student
     * fields of the order query.
     */
    private UserInfoBean user;
    /**
     * Set to false just before it is passed to setWebContentsDebuggingEnabled, so debugging is
     * switched off on devices where that call runs.
     */
    private boolean isdebug = true;


    /**
     * Starts the contract screen for a new order; onCreate reads the order extras passed here only
     * when the given joinAddre is 0.
     */
    public static void openProrocolActivity(Context context, int joinAddre, String productId, String grade,
                                            String
                                                    name, String mobile, String address, double unitPrice, double
                                                    money, double giftMins, double originPrice, int hours,
                                            String couponCode) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("grade", grade);
        intent.putExtra("joinAddre", joinAddre);
        intent.putExtra("productId", productId);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        intent.putExtra("address", address);
        intent.putExtra("unitPrice", unitPrice);
        intent.putExtra("money", money);
        intent.putExtra("giftMins", giftMins);
        intent.putExtra("originPrice", originPrice);
        intent.putExtra("hours", hours);
        intent.putExtra("couponCode", couponCode);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for an existing contract; onCreate reads contactId and paymentId only when
     * joinAddre is nonzero, so passing 0 leaves those ids unread.
     */
    public static void openProrocolActivityForContract(Context context, int joinAddre, int contactId, int paymentId) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("joinAddre", joinAddre);
        intent.putExtra("paymentId", paymentId);
        context.startActivity(intent);
    }


    /**
     * Lists only the order fields; onCreate logs it after reading the intent.
     */
    @Override
    public String toString() {
        return "ProtocolActivity{" + "name='" + name + '\'' + ", mobile='" + mobile + '\'' + ", address='" + address
                + '\'' + ", unitPrice=" + unitPrice + ", money=" + money + ", giftMins=" + giftMins + ", originPrice=" +
                originPrice + ", hours=" + hours + '}';
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "课程协议");
        // Must run before setUrl, which calls methods on user when building the order form of the
        // URL.
        user = UserInfoDaoHelper.get();
        progressDialog = showProgressDialog(this);


        Intent intent = getIntent();

        if (intent != null) {
            // A missing extra defaults to 0, which selects the order form.
            joinAddre = intent.getIntExtra("joinAddre", 0);
            if (joinAddre == 0) {
                productId = intent.getStringExtra("productId");
                grade = intent.getStringExtra("grade");
                name = intent.getStringExtra("name");
                mobile = intent.getStringExtra("mobile");
                address = intent.getStringExtra("address");
                unitPrice = intent.getDoubleExtra("unitPrice", 0);
                money = intent.getDoubleExtra("money", 0);
                giftMins = intent.getDoubleExtra("giftMins", 0);
                originPrice = intent.getDoubleExtra("originPrice", 0);
                hours = intent.getIntExtra("hours", 0);
                couponCode = intent.getStringExtra("couponCode");
            } else {
                contactId = intent.getIntExtra("contactId", 0);
                paymentId = intent.getIntExtra("paymentId", 0);
            }
        }

        Log.i("test", toString());
        // Runs after the extras are read because the URL is built from them; the result is loaded
        // just below and reused by the retry button.
        setUrl();

        WebSettings settings = mWebview.getSettings();
        // setJavaScriptEnabled设置为true，可以开启javaScript设置
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(true); // 支持缩放，默认为true
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置加载模式

        Log.i(TAG, "url:" + loadUrl);

        mWebview.loadUrl(loadUrl);


        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);

        // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isdebug = false;
            WebView.setWebContentsDebuggingEnabled(isdebug);
        }


        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new CustomWebViewClient());

        mLoadingAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry restores the WebView, hides the error panel and reloads the saved URL; the
                // dialog is shown only if it is not already visible.
                mWebview.setVisibility(View.VISIBLE);
                mNetLayout.setVisibility(View.GONE);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                mWebview.loadUrl(loadUrl);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, and resumeTimers
        // in onResume undoes it.
        mWebview.pauseTimers();
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
        mWebview.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset stop destroy from running twice on the same WebView.
        if (mWebview != null) {
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    /**
     * 设置加载的链接
     */
    private void setUrl() {
        if (joinAddre == 0) {
            // String values are URL-encoded and numbers are joined as plain text. For example, unitPrice
            // 1200 appears as "unit_price=1200.0", and a null grade appears as "grade=null".
            loadUrl = getProtocolUrl() + "?pkg_id=" + Uri.encode(productId) + "&stuName=" + Uri.encode(user.getRealName())
                    + "&mobile=" + Uri.encode(user.getMobile()) + "&unit_price=" + unitPrice + "&grade=" + Uri.encode(grade) + "&hours="
                    + hours + "&origin_price=" + originPrice + "&price=" + money + "&parentName=" + Uri.encode(name)
                    + "&parentMobile=" + Uri.encode(mobile) + "&parentAddr=" + Uri.encode(address) + "&couponCode=" + Uri.encode(couponCode)
                    + "&gift_hours=" + giftMins;
        } else {
            // Contract form: both ids are ints, so no encoding is needed; for example contactId 5
            // and paymentId 9 give "...api/contracts/lookup?contactId=5&paymentId=9".
            loadUrl = getProtocolUrl() + "?contactId=" + contactId + "&paymentId=" + paymentId;
        }
    }

    /**
     * 协议链接
     */
    public String getProtocolUrl() {
        // The prefix comes from ConstantsNetInterfaceMobile; both URL forms append their query to
        // this path.
        return ConstantsNetInterfaceMobile.getNetInterfacePrefix() + "api/contracts/lookup";
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.protocol;
    }


    /**
     * Desc: 自定义WebViewClient
     */
    class CustomWebViewClient extends WebViewClient {

        /**
         * Every link the page follows is loaded inside this same WebView; returning true tells
         * WebView the app has handled the navigation.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri.parse(url);
            Log.i(TAG, "url:" + url);

            view.loadUrl(url);

            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "onPageStarted");
            // Each new page clears the error flag and shows the dialog if it is not already
            // visible.
            isReceivedError = false;
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished");

            // Closes the dialog opened in onPageStarted or by the retry button.
            ProtocolActivity.this.dismissDialog(progressDialog);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG, "onReceivedError");

            // Sets the error flag and swaps the WebView for the network panel that holds the retry
            // button.
            isReceivedError = true;
            view.loadUrl("");
            mWebview.setVisibility(View.GONE);
            mNetLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
    }

}
