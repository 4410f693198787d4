/*
 * Shows a member-center web page in a bridged web view and lets that page save or share a poster
 * image. On create, the page loads with the signed-in user's id in the query and the access token
 * in a "token" header; with no stored user, LoginActivity is started instead. The page calls the
 * "sharePosters" handler with JSON holding "type" and "image". After storage permission is
 * granted, the base64 image is cached as a jpg under SHARE_PATH and then saved or passed to
 * share(). The fields shareType, imgUrl, path and file hold state shared between that handler,
 * share() and base64ToFile(). A successful share reports a growth event through VipGrowthUtil, and
 * back navigation walks the web history before the activity finishes.
 */
package com.zenvevio.course.am.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.core.utils.MD5;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.CallBackFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.fl_web)
    FrameLayout flWeb;
    /**
     * Created in code rather than inflated, added into flWeb, and torn down and set to null in
     * onDestroy; goBack checks for null because of that.
     */
    private BridgeWebView webView;
    private UMShareAPI mShareAPI;
    private File file;
    private String path;
    /**
     * Root of the poster cache; each image becomes one file here named by the MD5 of its base64
     * string.
     */
    private String SHARE_PATH = Environment.getExternalStorageDirectory() + "/zenvevio/share/";
    private String imgUrl;
    /**
     * Set from the page's "type": 1 saves only, 2 to 5 pick WEIXIN, WEIXIN_CIRCLE, SINA or QQ in
     * share(), and any other value, including the 0 left by bad JSON, does nothing there.
     */
    private int shareType;
    private RxPermissions rxPermissions;
    private HashMap<String, String> header;
    private ProgressDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_center;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBackWhite(toolbar, "");
        mShareAPI = UMShareAPI.get(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");

        // The view must be attached to flWeb before loading, and onDestroy removes it from flWeb
        // before destroying it.
        webView = new BridgeWebView(this);
        flWeb.addView(webView);
        initWebView();
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        // When no user is stored, nothing is loaded and this activity stays open under the login
        // screen.
        if (userInfoBean != null) {
            header = new HashMap<>();
            header.put("token", userInfoBean.getAccessToken());
            // For example, a user id of 42 loads getGrowth() + "?userId=42", with the token sent
            // as a request header rather than in the URL.
            webView.loadUrl(AppConstants.getGrowth() + "?userId=" + userInfoBean.getUserId(), header);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);//启用 DOM 存储
        settings.setAppCacheEnabled(true);//启动缓存机制
        settings.setSavePassword(false);//不保留密码
        settings.setSaveFormData(false);//不保留表单数据
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(true); //支持缩放
        settings.setBlockNetworkImage(false); // 不阻止加载网络图片
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pb != null) {
                    pb.setProgress(newProgress);
                    // The bar hides only when progress reaches 100 and shows again for any later
                    // load below that.
                    pb.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (VipCenterActivity.this.toolbar != null) {
                    // An empty page title falls back to the fixed member-center title.
                    VipCenterActivity.this.toolbar.setTitle(StringUtils.isEmpty(s) ? "会员中心" : s);
                }
            }
        });

        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // http and https links load in this same view so that the bridge and header setup
                // stay in effect; every other scheme is left to BridgeWebViewClient.
                if (s.startsWith("http:") || s.startsWith("https:")) {// 点击的是链接
                    webView.loadUrl(s);// 加载新的url
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                if (url.startsWith("http:") || url.startsWith("https:")) {// 点击的是链接
                    webView.loadUrl(url);// 加载新的url
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling rejects the certificate, so a resource with an SSL error is never
                // loaded.
                sslErrorHandler.cancel();
            }
        });
        webView.registerHandler("sharePosters", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reset first so that malformed JSON leaves type 0 and no image, rather than
                // values from an earlier call.
                shareType = 0;
                imgUrl = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    shareType = jsonObject.optInt("type");
                    imgUrl = jsonObject.optString("image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rxPermissions = new RxPermissions(VipCenterActivity.this);
                // The subscriber gets true only when both storage permissions are granted.
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // Identical image strings map to the same path, so a poster shared
                                // twice is decoded only once and reused through share(file).
                                path = SHARE_PATH + MD5.getStringMD5(imgUrl) + ".jpg";
                                file = new File(path);
                                File file_path = file.getParentFile();
                                if (file_path == null || !file_path.exists()) {
                                    file_path.mkdirs();
                                }
                                if (file != null && file.exists()) {
                                    share(file);
                                } else {
                                    // Not cached yet: decode and write it in the background, and
                                    // base64ToFile continues to share() or a save toast when it
                                    // finishes.
                                    base64ToFile(imgUrl, path, shareType);
                                }
                            } else {
                                ToastUtil.showShortToast("请授权必要的权限！");
                            }
                        });


            }
        });

    }


    /**
     * Dispatches on the shareType field; each checkIsInstall index is the share type minus 2, for
     * example type 4 checks index 2, which is SINA.
     */
    private void share(File file) {
        //保存图片
        switch (shareType) {
            case 1:
                // For type 1 the file already on disk counts as saved; otherwise it is written
                // again.
                if (file != null && file.exists()) {
                    ToastUtil.showShortToast("图片已保存");
                } else {
                    base64ToFile(imgUrl, path, shareType);
                }
                break;
            case 2:
                // 分享到微信
                if (checkIsInstall(0)) {
                    beginShare(SHARE_MEDIA.WEIXIN, file);
                } else {
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                }
                break;
            case 3:
                // 分享到微信好友圈
                if (checkIsInstall(1)) {
                    beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, file);
                } else {
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                }
                break;
            case 4:
                //分享到新浪
                if (checkIsInstall(2)) {
                    beginShare(SHARE_MEDIA.SINA, file);
                } else {
                    ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                }
                break;
            case 5:
                // 分享到QQ
                if (checkIsInstall(3)) {
                    beginShare(SHARE_MEDIA.QQ, file);
                } else {
                    ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 生成文件
     *
     * @param base64Str base64 字符串
     * @param path      保存图片的路径
     * @param shareType 分享类型
     */
    public void base64ToFile(String base64Str, String path, int shareType) {
        if (dialog != null) {
            dialog.show();
        }
        Observable.just(base64Str)
                .map((Function<String, File>) base64 -> {

                    // Decodes the captured base64Str, which is the same value that Observable.just
                    // emits as the lambda argument.
                    byte[] b = Base64.decode(base64Str, Base64.DEFAULT);

                    for (int i = 0; i < b.length; ++i) {
                        if (b[i] < 0) {// 调整异常数据
                            b[i] += 256;
                        }
                    }
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(path);
                        out.write(b);
                        out.flush();
                        // Returns the written file only after the write and flush succeed; the
                        // stream is still closed in finally.
                        return new File(path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Under RxJava 2, a null from map is emitted as an error, so a failed write
                    // reaches the throwable consumer below rather than the file consumer.
                    return null;

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<File>) file -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (file != null && file.exists()) {
                        // This check uses the shareType parameter, while share() reads the field;
                        // both hold the same value when called from the handler.
                        if (shareType != 1) {
                            share(file);
                        } else {
                            ToastUtil.showShortToast("保存成功");
                        }
                        try {
                            // 最后通知图库更新
                            MediaStore.Images.Media.insertImage(VipCenterActivity.this.getContentResolver(), path, file.getName(), file.getName());
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // 适配7.0
                            Uri uri = android.os.Build.VERSION.SDK_INT >= 24 ?
                                    FileProvider.getUriForFile(VipCenterActivity.this.getApplicationContext(), "com.cyvozo.course.am.file_provider", file) :
                                    Uri.fromFile(file);
                            intent.setData(uri);
                            VipCenterActivity.this.getApplicationContext().sendBroadcast(intent);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Shares the file as an image that is also its own thumbnail, with empty text; nothing is sent
     * once umShareListener has been cleared in onDestroy.
     */
    public void beginShare(SHARE_MEDIA shareMedia, File file) {
        ShareAction shareAction = new ShareAction(this);
        UMImage image = new UMImage(this, file);
        image.setThumb(image);
        shareAction.withMedia(image).withText("");
        if (umShareListener != null) {
            shareAction.setPlatform(shareMedia)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * 友盟检测是否安装相应平台
     *
     * @return true ：安装了 反之则反
     */
    public boolean checkIsInstall(int type) {
        boolean isInstall = false;

        switch (type) {
            case 0:
                isInstall = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                isInstall = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                isInstall = mShareAPI.isInstall(this, SHARE_MEDIA.SINA);
                break;
            case 3:
                isInstall = mShareAPI.isInstall(this, SHARE_MEDIA.QQ);
                break;

        }


        return isInstall;
    }


    @Override
    protected boolean oneselfDeal() {
        // Toolbar back follows the same path as the hardware back key.
        goBack();
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and finishes the activity only when no history is
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.removeAllViews();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果交给友盟分享处理
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Share references are released before the web view is torn down.
        if (rxPermissions != null) {
            rxPermissions = null;
        }
        if (umShareListener != null) {
            umShareListener = null;
        }

        if (mShareAPI != null) {
            mShareAPI.release();
            mShareAPI = null;
        }

        if (webView != null) {
            // The handler is removed, the view is detached from flWeb, and loading and JavaScript
            // are stopped before destroy(), so no page callback reaches a destroyed view.
            webView.unregisterHandler("sharePosters");
            flWeb.removeAllViews();
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();

    }

    /**
     * Reports the share to the growth service on success, then shows a toast for each platform;
     * onError posts its toast to the UI thread and ignores a null platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platfrom) {
            // Growth is reported before the platform toast is shown, for every platform.
            VipGrowthUtil.shareGrowth(VipCenterActivity.this);
            if (platfrom.equals(SHARE_MEDIA.QQ)) {
                ToastUtil.showShortToast(" QQ分享成功啦");
            } else if (platfrom.equals(SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showShortToast(" 微信分享成功啦");
            } else if (platfrom.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.showShortToast(" 微信朋友圈分享成功啦");
            } else if (platfrom.equals(SHARE_MEDIA.SINA)) {
                ToastUtil.showShortToast(" 新浪微博分享成功啦");
            } else {
                ToastUtil.showShortToast(platfrom + " 分享成功啦");
            }
        }

        @Override
        public void onError(final SHARE_MEDIA platfrom, Throwable t) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (platfrom == null) {
                        return;
                    }
                    if (platfrom.equals(SHARE_MEDIA.QQ)) {
                        ToastUtil.showShortToast("QQ分享失败啦");
                    } else if (platfrom.equals(SHARE_MEDIA.WEIXIN)) {
                        ToastUtil.showShortToast("微信分享失败啦");
                    } else if (platfrom.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        ToastUtil.showShortToast("微信朋友圈分享失败啦");
                    } else if (platfrom.equals(SHARE_MEDIA.SINA)) {
                        ToastUtil.showShortToast("新浪微博分享失败啦");
                    } else {
                        ToastUtil.showShortToast(platfrom + "分享失败啦");
                    }

                }
            });


        }

        @Override
        public void onCancel(SHARE_MEDIA platfrom) {
            ToastUtil.showShortToast("分享已取消");
        }
    };


}
