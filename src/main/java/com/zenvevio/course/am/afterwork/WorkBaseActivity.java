/*
 * Base screen for hosting a web page in a BridgeWebView with a retry panel and a session cookie.
 * onCreate relies on super.onCreate having bound the views, since it configures webView right
 * away. It sets the cookie from the stored user, registers two JS bridge handlers, and installs
 * clients that route main-frame failures to showWrongPage and 401 responses to login. Two delayed
 * tasks share the isLoadFinished flag: at 2.5 s they hide the progress bar if the page is done,
 * and at 15 s they show the error panel if it is not. Subclasses supply urlStr and bridgeHandler.
 * onCreate itself never loads urlStr; only the retry button does.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.CallBackFunction;

public abstract class WorkBaseActivity extends BaseActivity {

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.Rl_net_state)
    RelativeLayout netStateLayout;

    @BindView(R.id.web_view)
    public BridgeWebView webView;
    /**
     * Set by subclasses; the retry button reloads exactly this URL.
     */
    protected String urlStr;
    /**
     * Set to true when a real page finishes or when the error panel is shown. It is reset to false
     * only by the retry button.
     */
    private boolean isLoadFinished;
    /**
     * Load timeout: posted for 15 s after onCreate and after each retry, and it shows the error
     * panel if nothing has finished by then.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isLoadFinished) {
                showWrongPage();
            }
        }
    };
    /**
     * Runs once per post. It hides the bar only if loading has already finished at that moment.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isLoadFinished && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

        }

    };
    /**
     * Created during field initialisation on the activity's thread, so the delayed tasks run on
     * that thread's looper.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        int version = Build.VERSION.SDK_INT;
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        // The cookie is written only when a stored user record exists. Below SDK 21 the
        // CookieSyncManager must be created and synced; from 21 on, flush persists it.
        if (userInfoBean != null) {
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(this);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            Log.i("WorkBaseActivity", "set Cookie");
            // Scoped to the network interface prefix URL as "sessionid=<id>", so requests under
            // that prefix carry the user's session.
            cookieManager.setCookie(ConstantsNetInterfaceMobile.getNetInterfacePrefix(), "sessionid=" + userInfoBean.getSessionId());
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
            Log.i("WorkBaseActivity", "get Cookie");
        }

        // JS calls to "hwInteraction" go to the subclass with a reply callback. "trackHandler"
        // calls are only logged through AgentConstant.onEvent, and nothing is replied.
        webView.registerHandler("hwInteraction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WorkBaseActivity.this.bridgeHandler(data, function);
            }
        });
        webView.registerHandler("trackHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WorkBaseActivity.this.trackHandler(data);
            }
        });
        // Both file-chooser paths (old and new callback styles) go to selectPicture. Returning
        // true claims the request, so an override must answer the callback.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                selectPicture(valueCallback, null);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                selectPicture(null, uploadMsg);
                return true;
            }


            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(WorkBaseActivity.this.webView, s);
                // Below SDK 23 the page title is checked for error text instead. E.g. a title
                // containing "401" opens login, and one containing "404", "500" or "Error" shows
                // the error panel.
                if (Build.VERSION.SDK_INT < 23) {
                    if (s.contains("401")) {
                        login();
                    } else if (s.contains("404") || s.contains("500") || s.contains("Error")) {
                        showWrongPage();
                    }
                }
            }
        });

        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Loading about:blank (which showWrongPage does) doesn't count as a real page
                // finishing.
                if (!"about:blank".equals(url))
                    isLoadFinished = true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures show the error panel; failed subresources are ignored.
                if (webResourceRequest.isForMainFrame()) {
                    showWrongPage();
                }
            }

            // This overload carries no request, so every error it reports shows the error panel.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                showWrongPage();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // Only main-frame responses matter here: 401 goes to login, 404 or 500 shows the
                // error panel, and any other code is ignored.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                int statusCode = webResourceResponse.getStatusCode();
                if (401 == statusCode) {
                    //token过期重新登录
                    login();
                } else if (404 == statusCode || 500 == statusCode) {
                    showWrongPage();
                }
            }


        });

        netStateLayout.findViewById(R.id.loading_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the error panel is kept up and no load is attempted.
                if (!NetworkUtils.isNetworkConnected(WorkBaseActivity.this)) {
                    showWrongPage();
                    return;
                }
                netStateLayout.setVisibility(View.GONE);
                webView.loadUrl(urlStr);
                progressBar.setVisibility(View.VISIBLE);
                isLoadFinished = false;
                // Pending timers are removed before reposting, so a retry restarts both windows
                // and only one pair is ever pending.
                mHandler.removeCallbacks(runnable);
                mHandler.removeCallbacks(progressRunnable);
                mHandler.postDelayed(runnable, 15000);
                mHandler.postDelayed(progressRunnable, 2500);
            }
        });
        // The timers start here even though no page load is begun in this method.
        mHandler.postDelayed(runnable, 15000);
        mHandler.postDelayed(progressRunnable, 2500);
    }

    protected void selectPicture(ValueCallback valueCallback, ValueCallback<Uri[]> valueCallbackArray) {

    }

    protected abstract void bridgeHandler(String data, CallBackFunction function);

    private void trackHandler(String data) {
        AgentConstant.onEvent(this, data);
    }

    private void showWrongPage() {
        // Marking the load finished makes a pending timeout a no-op. Loading about:blank clears
        // the failed page behind the panel.
        isLoadFinished = true;
        webView.loadUrl("about:blank");
        netStateLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Passes "isopenframe" = "yes" to LoginActivity. finish() keeps this screen out of the
        // back stack.
        intent.putExtra("isopenframe", "yes");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending timers so they don't touch this activity's views after it is destroyed.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacks(progressRunnable);
    }
}
