/*
 * Shows a web page named by the intent in a WebView, with a toolbar whose title, colour and menu
 * icon follow the intent extras. Load progress drives the progress bar, and a load error swaps the
 * WebView for a retry layout whose click reloads the start URL. When a page on the start URL's
 * scheme, host and port finishes loading, the stored user's details go into the page as a JSON
 * argument to receiveNative. Such a page may call back through the AndroidWebView interface to log
 * in by mobile number. The JS side checks pageUrl, which onPageStarted sets; a successful login
 * saves the user and shows an account dialog once.
 */
package com.zenvevio.course.am.webview;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.homepage.bean.MBean;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.presenter.LoginPresenterImp;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.usercenter.RevisePasswordVcodeActivity;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.login.LoginBean;

public class WebviewActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "WebviewActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.pb_1)
    ProgressBar pb;
    @BindView(R.id.webview_protocol)
    WebView webView;

    @BindView(R.id.loading_again)
    Button loading_again;
    @BindView(R.id.Rl_net_state)
    RelativeLayout mNetLayout;

    /**
     * Start URL from the "URL" extra: loaded on create and on retry, and the origin that pages and
     * JS calls are checked against; it stays null if the extra is absent.
     */
    private String urlString;
    // the page on show, for the JS interface, which runs off the main thread
    private volatile String pageUrl;
    /**
     * An empty value means no title was passed, which lets the page's own title fill the toolbar.
     */
    private String titleValue;
    /**
     * Picks the toolbar colour and menu icon; null hides the menu item.
     */
    private String rightType;
    private boolean isdebug = true;

    private LoginPresenter loginPresenter;
    /**
     * Set in autoLogin and read later in SaveData, so they carry the request's time, password and
     * mobile across the asynchronous login callback.
     */
    private String logintime, newUserPwd, userMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        // The WebView clients and JS interface must be attached before the first loadUrl, or the
        // first page's start and finish callbacks would be missed and pageUrl left unset.
        initWebview();
        webView.loadUrl(urlString);
    }

    private void init() {

        Intent intent = getIntent();
        if (intent != null) {
            urlString = intent.getStringExtra("URL");//h5请求的参数
            // A missing title becomes "" rather than null, so the "".equals test in
            // onReceivedTitle can detect it.
            if (intent.getStringExtra("title") != null){
                titleValue = "" + intent.getStringExtra("title");
            } else {
                titleValue = "";
            }
            rightType = intent.getStringExtra("rightType");

            if (rightType != null) {
                if ("learningAbility".equals(rightType)) {//学力画像
                    // The two-argument getColor exists only from API 23; older devices use the
                    // deprecated one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        toolbar.setBackgroundColor(getResources().getColor(R.color.test_title, null));
                    } else {
                        toolbar.setBackgroundColor(getResources().getColor(R.color.test_title));
                    }
                } else if ("scoreResult".equals(rightType)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        toolbar.setBackgroundColor(getResources().getColor(R.color.score_report_title, null));
                    } else {
                        toolbar.setBackgroundColor(getResources().getColor(R.color.score_report_title));
                    }
                }
            }
        }
        initToolbarBack(toolbar, titleValue);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        MenuItem item = menu.findItem(R.id.web);
        // Values other than the two known types keep the item visible with the menu's own icon.
        if (rightType == null) {
            item.setVisible(false);
        } else {
            if ("learningAbility".equals(rightType)) {//学力画像
                item.setIcon(R.mipmap.icon_share);
            } else if ("scoreResult".equals(rightType)) {
                item.setIcon(R.mipmap.icon_transmit);
            }

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.web:
                // The menu action only shows a toast naming the type.
                ToastUtil.showShortToast("tupe=" + rightType);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {

        barLine.setVisibility(View.GONE);
        // WebChromeClient reports progress from 0 to 100, which this maximum matches.
        pb.setMax(100);
        mNetLayout.setOnClickListener(this);
        loading_again.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_desc;
    }

    @SuppressWarnings("deprecation")
    private void initWebview() {

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true); // 设置WebView属性,能够执行Javascript脚本
        ws.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        ws.setDatabaseEnabled(true);//开启 database storage API 功能
        ws.setDomStorageEnabled(true);//开启 DOM storage API 功能
        ws.setAppCacheEnabled(true);    //开启 Application Caches 功能
        ws.setSavePassword(false);
        ws.setSaveFormData(false);
        ws.setUseWideViewPort(true);
        // With a wide viewport, the page is laid out at its declared width and then zoomed out to
        // fit the screen.
        ws.setLoadWithOverviewMode(true); // 自适应屏幕
        ws.setSupportZoom(true); // 支持缩放
        ws.setBlockNetworkImage(false);

        //不允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        //关闭远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag is forced false before use, so remote debugging is off from KitKat on; the
            // API does not exist below it.
            isdebug = false;
            WebView.setWebContentsDebuggingEnabled(isdebug);
        }


        webView.setWebChromeClient(new WebChromeClient() {
            /*进度*/
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (pb != null) {
                    pb.setProgress(progress);
                }
            }

            //获取Web的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when no title extra was given; a "Report" extra
                // keeps "Report" whatever the page calls itself.
                if ("".equals(titleValue)) {
                    if (toolbar != null) {
                        toolbar.setTitle(title);
                    }
                }
            }
        });
        //js和原生进行交互的类,js不能调用native中private方法。
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        //setWebViewClient()代理WebView的一些请求、响应处理工作
        webView.setWebViewClient(new WebViewClient() {

            //方法返回布尔类型，当值false时，WebView处理url，true，则由程序处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this same WebView; true is returned because the
                // load was started by hand.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }

                //非http协议交给系统中能处理的应用
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Other schemes go to an app that can handle them, such as a dialer for tel:,
                    // or are dropped if none resolves; every path returns true, so the WebView
                    // itself does not try to load them.
                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                        return true;
                    }
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    //No application can handle url
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 设定加载开始的操作
                if (pb != null) {
                    pb.setVisibility(View.VISIBLE);
                }
                // Recorded at load start so autoLogin checks the page now loading rather than the
                // start URL.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
                //页面加载结束后把用户信息传给H5
                if (isSameOrigin(urlString, url)) {
                    sendToH5();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //隐藏整个布局
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("");
                // The retry layout replaces the page; onClick switches them back.
                webView.setVisibility(View.GONE);
                mNetLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils.isWifiProxy(WebviewActivity.this)) {
                    ToastUtil.showShortToast("您好像设置了代理。请关闭后重试");
                }
            }

            // 对Https请求做处理
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //方法参数：view:当前的Webview ，handler用户选择处理结果，error错误对象
                handler.cancel();
            }

        });

    }

    /** Whether url is on the scheme, host and port of startUrl, the page the screen was opened with. */
    static boolean isSameOrigin(String startUrl, String url) {
        // Null gives false, so autoLogin refuses calls made before any page has started.
        if (url == null || startUrl == null) return false;
        Uri start = Uri.parse(startUrl);
        Uri page = Uri.parse(url);
        return start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && start.getScheme() != null && start.getScheme().equalsIgnoreCase(page.getScheme())
                && start.getPort() == page.getPort();
    }

    private void sendToH5() {

        // The field is null after destroyWebView, so a late callback does nothing.
        if (webView == null) return;

        // With no stored user an empty MBean is still sent, and Gson leaves its null fields out of
        // the JSON.
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        MBean mBean = new MBean();
        if (userInfoBean != null) {
            mBean.setUserName(userInfoBean.getRealName());
            mBean.setMobile(userInfoBean.getMobile());
            mBean.setGrade(userInfoBean.getGrade());
        }

        final String methodName = "receiveNative(" + new Gson().toJson(mBean) + ")";
        Logger.d(TAG, " methodName:" + methodName);

        //判断APi版本调用请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:" + methodName, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            webView.loadUrl("javascript:" + methodName);
        }
    }

    @Override
    public void onClick(View v) {
        // The retry button and the whole retry layout both restore the WebView and reload the
        // start URL.
        switch (v.getId()) {
            case R.id.loading_again:
                webView.setVisibility(View.VISIBLE);
                mNetLayout.setVisibility(View.GONE);
                webView.loadUrl(urlString);
                break;
            case R.id.Rl_net_state:
                webView.setVisibility(View.VISIBLE);
                mNetLayout.setVisibility(View.GONE);
                webView.loadUrl(urlString);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        destroyWebView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses timers for every WebView in the process, not just this one;
            // onResume resumes them.
            webView.pauseTimers();
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * Bridge for page scripts that also acts as the login presenter's view, so the presenter's
     * results come back to the same object that started the request.
     */
    class JsInterface implements LoginView {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        //js调用(自动登录)
        @JavascriptInterface
        public void autoLogin(String mobile) {
            // Calls are ignored unless the page now loading is on the start URL's origin.
            if (!isSameOrigin(urlString, pageUrl)) {
                return;
            }
            // A new presenter is built for each call, replacing any earlier one.
            loginPresenter = new LoginPresenterImp(WebviewActivity.this, this);
            logintime = "" + TimeUtils.getCurrentTimeInLong();
            userMobile = mobile;
            // The password is "hello" plus the mobile's last four characters, so "13800001234"
            // gives "hello1234"; a mobile shorter than four characters makes substring throw.
            newUserPwd = "hello" + mobile.substring(mobile.length() - 4);
            // The encoded text is the login time in milliseconds as a decimal string followed by
            // the password.
            String encodepwd = RSA.encode(logintime + newUserPwd);
            // 验证账号
            loginPresenter.CheckLogin(mobile, logintime, encodepwd, false, false);
            Log.d("autoLoginautoLogin", "mobile=" + mobile);

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress(String errmsg) {
            Log.d("autoLoginautoLogin", "msg=" + errmsg);
        }

        @Override
        public void loginerror() {

        }

        @Override
        public void SaveData(LoginBean loginBean) {
            // 保存用户登录状态、信息
            LoginBean.DataBean data = loginBean.getData();
            Log.d("autoLoginautoLogin", "loginBean=" + loginBean.getData());
            // Stores the login with the same time and password that were sent in the request.
            UserInfoDaoHelper.insert(data, logintime, newUserPwd);
            ShowLogindialog(WebviewActivity.this, userMobile, newUserPwd);
        }
    }

    private WithoutFoxDialog dialog;

    public void ShowLogindialog(final Context context, String userMobile, String newUserPwd) {
        // isShowDialog is set only to true, so the dialog shows at most once per activity
        // instance.
        if (!isShowDialog) {
            isShowDialog = true;
            Log.d("ShowLogindialogShowLogindialog", "mobile=" + userMobile);
            CommonDialogStyle commonDialogStyle = new CommonDialogStyle("已为您直接登录\n账号：" + userMobile + "\n默认密码：" + newUserPwd, "知道了", "修改密码", true, 0, 0, 0, 3, "温馨提示", true, 0);
            // The left button closes the dialog; the right one closes it and opens the password
            // change screen.
            dialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog d) {
                    d.cancel();
                }

                @Override
                public void rightBtnOnclick(final Dialog d) {
                    d.cancel();
                    RevisePasswordVcodeActivity.startActivity(context);
                }
            });
            dialog.show();
        }
    }

    private boolean isShowDialog = false;

    public void destroyWebView() {
        if (webView == null)
            return;
        /*把自身从父容器中移除*/
        ViewParent parent = webView.getParent();
        // The WebView is detached from its parent before it is destroyed.
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            // Clearing the field makes the null guards in sendToH5, onPause and onResume skip the
            // destroyed WebView.
            webView = null;
        }

    }

}
