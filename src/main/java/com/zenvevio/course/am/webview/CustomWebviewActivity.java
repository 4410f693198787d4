/*
 * Shows one web page in a WebView, loading the URL from the launching Intent; the optional title
 * and rightType extras set the toolbar title and colour and the share menu. onCreate wires the
 * retry views, reads the extras, sets up the WebView clients and the JavaScript bridge, then loads
 * the URL. A failed load swaps the WebView for a retry layout, and a click on it reloads that same
 * URL. A page can call autoLogin through the bridge, which logs in through LoginPresenterImp and
 * on success stores the user and shows a dialog once. The share menu opens a bottom dialog whose
 * choice goes to beginShare, which reports back through umShareListener until onDestroy clears it.
 */
package com.zenvevio.course.am.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.ShareBottomDialog;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.presenter.LoginPresenterImp;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.share.utils.ShareUtils;
import com.zenvevio.course.am.usercenter.RevisePasswordVcodeActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.login.LoginBean;

/**
 * destroyWebView sets webView to null, so onPause, onResume, onKeyDown and oneselfDeal check it
 * for null before use.
 */
public class CustomWebviewActivity extends BaseActivity implements  View.OnClickListener{
    private static final String TAG = "WebviewActivity";
    @BindView(R.id.webview_protocol)
    WebView webView;
    private String titleValue;
    private ShareBottomDialog shareBottomDialog;
    /**
     * Rebuilt by beginShare for every share that is not to SHARE_MEDIA.SINA.
     */
    private UMWeb web;
    /**
     * Comes from the "URL" extra and is used for the first load, for every retry, as the share
     * link and as the reference in the autoLogin origin check.
     */
    private String urlString;
    // the page on show, for the JS interface, which runs off the main thread
    private volatile String pageUrl;
    @BindView(R.id.loading_again)
    Button loading_again;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_1)
    ProgressBar pb;
    @BindView(R.id.Rl_net_state)
    RelativeLayout mNetLayout;
    @BindView(R.id.bar_line)
    View barLine;
    /**
     * Picks the toolbar colour, the menu icon and the share text; when it is null the share item
     * is hidden.
     */
    private String rightType;
    private LoginPresenter loginPresenter;
    private WithoutFoxDialog dialog;
    /**
     * Set on the first ShowLogindialog call and never cleared in this class, so the login dialog
     * appears at most once per activity instance.
     */
    private boolean isShowDialog = false;
    /**
     * logintime, newUserPwd and userMobile are written by autoLogin before CheckLogin and read
     * back by SaveData when the presenter reports success.
     */
    private String logintime;
    private String newUserPwd;
    private String userMobile;
    /**
     * Stays true below API 19, where the debugging call is skipped and the field is never read.
     */
    private boolean isdebug=true;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_desc;
    }

    /**
     * initWebview must run before loadUrl so that the clients and the JavaScript bridge are in
     * place for the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        initWebview();
        webView.loadUrl(urlString);
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            urlString = intent.getStringExtra("URL");
            // A missing title leaves titleValue empty, and onReceivedTitle then uses the page's
            // own title instead.
            if (null == intent.getStringExtra("title"))
                titleValue = "";
            else
                titleValue = "" + intent.getStringExtra("title");
            rightType = intent.getStringExtra("rightType");
            if (rightType !=null){
                if ("learningAbility".equals(rightType)){
                    // API 23 added the theme-aware getColor overload; older devices use the
                    // deprecated one-argument form.
                    if (Build.VERSION.SDK_INT>=23){
                        toolbar.setBackgroundColor(getResources().getColor(R.color.test_title,null));
                    }else {
                        toolbar.setBackgroundColor(getResources().getColor(R.color.test_title));
                    }
                }else if ("scoreResult".equals(rightType)){
                    if (Build.VERSION.SDK_INT>=23){
                        toolbar.setBackgroundColor(getResources().getColor(R.color.score_report_title,null));
                    }else {
                        toolbar.setBackgroundColor(getResources().getColor(R.color.score_report_title));
                    }
                }
            }
        }
        initToolbarBack(toolbar, titleValue);
    }

    /**
     * Back from the toolbar steps back through the WebView history and finishes only when there is
     * none; it returns true even when webView is null.
     */
    @Override
    protected boolean oneselfDeal() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }else{
                webView.removeAllViews();
                finish();
            }
        }
        return true;
    }

    private void initView() {
        barLine.setVisibility(View.GONE);
        pb.setMax(100);
        mNetLayout.setOnClickListener(this);
        loading_again.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        MenuItem item = menu.findItem(R.id.web);
        // A rightType other than the two known values keeps the item visible with the icon defined
        // in the menu resource.
        if (rightType==null){
            item.setVisible(false);
        }else if ("learningAbility".equals(rightType)){
            item.setIcon(R.mipmap.icon_share);
        }else if ("scoreResult".equals(rightType)){
            item.setIcon(R.mipmap.icon_transmit);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new dialog is built on every tap, so it always uses the current rightType.
        if (item.getItemId() == R.id.web) {
            if (shareBottomDialog != null) {
                shareBottomDialog = null;
            }
            shareBottomDialog=showShareDialog(rightType);
            shareBottomDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initWebview() {
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setSupportZoom(true);//设置是否支持缩放
        //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Remote debugging of web contents is switched off on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            isdebug = false;
            WebView.setWebContentsDebuggingEnabled(isdebug);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pb != null) {
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the Intent takes priority over the page title.
                if ("".equals(titleValue)) {
                    toolbar.setTitle(title);
                }
            }
        });
         // Pages reach the JsInterface methods marked @JavascriptInterface as the JavaScript
         // object AndroidWebView.
         webView.addJavascriptInterface(new JsInterface(this),"AndroidWebView");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pb != null) {
                    pb.setVisibility(View.VISIBLE);
                }
                // autoLogin compares this value with urlString, so it must be set as each load
                // starts.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pb != null)
                    pb.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("");
                // The WebView is hidden and the retry layout shown; onClick reverses this.
                webView.setVisibility(View.GONE);
                mNetLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils.isWifiProxy(CustomWebviewActivity.this)) {
                    ToastUtil.showShortToast("您好像设置了代理。请关闭后重试");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay inside this WebView; any other scheme goes to the
                // system.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                // 非http链接交给系统处理
                try {
                    // Exceptions such as having no activity for the scheme are swallowed, and the
                    // link is still reported as handled.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书无效时停止加载
            }


        });
    }

    @Override
    public void onClick(View v) {
        // Both the retry button and the retry layout reload the starting urlString, not the page
        // that failed.
        switch (v.getId()) {
            case R.id.loading_again:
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
        // The WebView is torn down before super.onDestroy; clearing umShareListener makes any
        // later beginShare call skip the share.
        destroyWebView();
        umShareListener=null;
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers acts on all WebViews in the process, so onResume must call resumeTimers
            // to undo it.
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed: it goes back in the history or finishes, and does nothing once
        // webView is null.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Serves both as the page's JavaScript bridge and as the LoginView that LoginPresenterImp
     * reports to.
     */
    class JsInterface implements LoginView {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * autoLogin returns at once unless WebviewActivity.isSameOrigin accepts urlString and the
         * current pageUrl; otherwise it logs in with a password derived from the mobile number.
         */
        @JavascriptInterface
        public void autoLogin(String mobile){
            //H5调用登录接口
            if (!WebviewActivity.isSameOrigin(urlString, pageUrl)) {
                return;
            }
            // A new presenter is built on each call, replacing the one from any earlier call.
            loginPresenter=new LoginPresenterImp(CustomWebviewActivity.this,JsInterface.this);
            logintime="" + TimeUtils.getCurrentTimeInLong();
            userMobile=mobile;
            // Appends the last four characters, so mobile must have at least four; for example
            // "12345678" gives "hello5678".
            newUserPwd="hello"+mobile.substring(mobile.length()-4);
            // The login time and the password are joined before encoding, and the same logintime
            // is passed to CheckLogin and later stored by SaveData.
            String encodepwd = RSA.encode(logintime+newUserPwd);
            loginPresenter.CheckLogin(mobile,logintime,encodepwd,false,false);
            Log.d("autoLoginautoLogin","mobile="+mobile);

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress(String msg) {
            Log.d("autoLoginautoLogin","msg="+msg);
        }

        @Override
        public void SaveData(LoginBean loginBean) {
            LoginBean.DataBean dataBean = loginBean.getData();
            Log.d("autoLoginautoLogin","loginBean="+loginBean.getData());
            UserInfoDaoHelper.insert(dataBean,logintime,newUserPwd);
            //显示登录成功界面
            ShowLogindialog(CustomWebviewActivity.this,userMobile,newUserPwd);

        }

        @Override
        public void loginerror() {

        }
    }


    /**
     * The dialog shows the mobile number and the password passed in; the left button closes it and
     * the right button closes it and opens RevisePasswordVcodeActivity.
     */
    public void ShowLogindialog(Context context,String mobile,String encpwd){

        if (!isShowDialog){
            isShowDialog=true;
            Log.d("ShowLogindialogShowLogindialog","mobile="+mobile);
            CommonDialogStyle dialogStyle = new CommonDialogStyle("已为您直接登录\n账号："+mobile
                    +"\n默认密码："+encpwd, "知道了", "修改密码", true,
                    0, 0, 0, 3, "温馨提示", true, 0);
            dialog = new WithoutFoxDialog(context, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                    RevisePasswordVcodeActivity.startActivity(context);
                }
            });
            dialog.show();
        }
    }

    /**
     * 销毁WebView
     */
    public void destroyWebView() {
        // Detaching from the parent first keeps the view hierarchy from holding the WebView after
        // destroy.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // Loading is stopped and JavaScript switched off before destroy, so nothing keeps
            // running in the WebView while it is torn down.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                // Any throwable from destroy is ignored so that onDestroy can still finish.
                webView.destroy();
            } catch (Throwable ex) {

            }
            // Setting the field to null turns the later null-checked callbacks into no-ops.
            webView = null;
        }
    }


    private ShareBottomDialog showShareDialog(final String transType) {
        final ShareBottomDialog mShareBottomDialog = new ShareBottomDialog(this);
        mShareBottomDialog.setOnShareListener(new ShareBottomDialog.OnShareListener() {

            @Override
            public void onItemClick(int position) {
                // Positions 0 to 3 map to WEIXIN_CIRCLE, WEIXIN, QQ and SINA; when the client is
                // not installed a toast is shown, and the dialog is dismissed in both cases.
                switch (position) {
                    case 0:
                        boolean circle = ShareUtils.isPlatformInstall(CustomWebviewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
                        if (circle) {
                            beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, transType);
                            mShareBottomDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                            mShareBottomDialog.dismiss();
                        }
                        break;
                    case 1:
                        boolean installWeiXin = ShareUtils.isPlatformInstall(CustomWebviewActivity.this, SHARE_MEDIA.WEIXIN);
                        if (installWeiXin) {
                            beginShare(SHARE_MEDIA.WEIXIN, transType);
                            mShareBottomDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                            mShareBottomDialog.dismiss();
                        }

                        break;
                    case 2:
                        boolean installQQ = ShareUtils.isPlatformInstall(CustomWebviewActivity.this, SHARE_MEDIA.QQ);
                        if (installQQ) {
                            beginShare(SHARE_MEDIA.QQ, transType);
                            mShareBottomDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                            mShareBottomDialog.dismiss();
                        }
                        break;
                    case 3:
                        boolean installSina = ShareUtils.isPlatformInstall(CustomWebviewActivity.this, SHARE_MEDIA.SINA);
                        if (installSina) {
                            beginShare(SHARE_MEDIA.SINA, transType);
                            mShareBottomDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                            mShareBottomDialog.dismiss();
                        }
                        break;
                }

            }
        });
        // A touch outside does not close the dialog, so it closes only through a choice or the
        // back key.
        mShareBottomDialog.setCanceledOnTouchOutside(false);

        return mShareBottomDialog;
    }


    /**
     * Builds the share content from transType and the stored user, then sends it to the chosen
     * platform; other transType values leave the title and description empty.
     */
    public void beginShare(SHARE_MEDIA media, String transType) {
        String mTitle="";
        String mDes="";
        String studentName;
        // With no stored user, a generic form of address stands in for the student's real name.
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null){
            studentName = userInfoBean.getRealName();
        }else {
            studentName = "您";
        }
        // The share link starts as the page URL and is replaced by what ImagePrexUtil.ImageUrl
        // returns, unless that is empty.
        String imageUrl=urlString;
        if ("learningAbility".equals(transType)){
            mTitle = studentName+"的学习力测评结果";
            mDes ="下载示例学堂APP测试并查看你的专属学习力测评报告";
            AgentConstant.onEvent(this,"1_xuwqing_xuexili_xiangqing_zhuanfa");
        }else if ("scoreResult".equals(transType)){
            mTitle = studentName+"的成绩分析报告结果";
            mDes ="下载示例学堂APP查看你的专属成绩分析报告";
            AgentConstant.onEvent(this,"1_xueqing_shijuan_shengchengbaogao_zhuanfa");
        }

        UMImage icon = new UMImage(this, R.mipmap.icon_bgg);
        ShareAction shareAction = new ShareAction(this);
        shareAction.withText(mDes);
        if (!"".equals(ImagePrexUtil.ImageUrl(imageUrl))){
            imageUrl = ImagePrexUtil.ImageUrl(imageUrl);
        }
        // SINA gets an image with the link and description as text; every other platform gets a
        // web card with title, description and thumbnail.
        if (media == SHARE_MEDIA.SINA) {
            icon.setThumb(icon);
            shareAction.withMedia(icon).withText(imageUrl+mDes);
        } else {
            web = new UMWeb(imageUrl);
            web.setTitle(mTitle);
            web.setDescription(mDes);
            web.setThumb(icon);
            shareAction.withMedia(web);
        }

        // After onDestroy the listener is null, so no share is started.
        if (umShareListener != null) {
            shareAction.setPlatform(media).setCallback(umShareListener).share();
        }
    }
    /**
     * onResult and onError show a platform-specific toast, and fall back to the platform's string
     * form for any other platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            if (share_media.equals(SHARE_MEDIA.QQ)) {
                ToastUtil.showShortToast("QQ分享成功啦");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showShortToast("微信分享成功啦");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.showShortToast("微信朋友圈分享成功啦");
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                ToastUtil.showShortToast("新浪微博分享成功啦");
            } else {
                ToastUtil.showShortToast(share_media + "分享成功啦");
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (share_media.equals(SHARE_MEDIA.QQ)) {
                ToastUtil.showShortToast("QQ 分享失败啦");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showShortToast("微信 分享失败啦");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.showShortToast("微信朋友圈 分享失败啦");
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                ToastUtil.showShortToast("新浪微博 分享失败啦");
            } else {
                ToastUtil.showShortToast(share_media + "分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
