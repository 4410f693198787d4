/*
 * Hosts a React Native screen that the launching intent chooses, and gives it native actions for
 * social sharing and automatic login. Share requests come in through onShare, onShareTestReport,
 * sharePoster or the beginShareDialog sheet. beginShare stores the request in fields, then either
 * shares a remote image at once or first asks for storage permission, after which onActivityResult
 * copies the local image and calls shareToThird. umShareListener reports the outcome and deletes
 * the copied image. onAutoLogin drives a LoginPresenter whose SaveData callback stores the user
 * and shows a one-time dialog.
 */
package com.zenvevio.course.am.react.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.ShareBottomDialog;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.presenter.LoginPresenterImp;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.react.base.BaseReactActivity;
import com.zenvevio.course.am.share.utils.ShareUtils;
import com.zenvevio.course.am.usercenter.RevisePasswordVcodeActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.FileUtils;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.login.LoginBean;

import java.io.File;
import java.util.HashMap;

public class ReactOperationActivity extends BaseReactActivity implements LoginView {
    /**
     * Component name and launch properties read from the intent by parseActivityParams and handed
     * to the React host through the two getters.
     */
    private String targetComponentName;
    private Bundle targetParams;
    private String title;
    private String contentText;
    private String jumpUrl;
    /**
     * Image for the pending share, set by beginShare or onActivityResult just before shareToThird
     * runs.
     */
    private UMImage image;
    private String imageUrl;
    private String userMobile;
    //文件地址
    private String imagePath;
    /**
     * Local image address kept from beginShare so onActivityResult can copy it after the
     * permission screen returns.
     */
    private String imageAddress;
    private File imageFile;
    private UMWeb web;

    /**
     * Login time in milliseconds as a decimal string, set in onAutoLogin and reused by SaveData so
     * the stored record matches the time sent to the presenter.
     */
    private String logintime;
    /**
     * 显示窗口
     */
    private WithoutFoxDialog dialog;

    @Override
    public String getMainComponentName() {
        return targetComponentName;
    }

    @Override
    public Bundle getMainComponentParams() {
        return targetParams;
    }

    @Override
    public void parseActivityParams() {
        Bundle extras = getIntent().getExtras();
        // Assumes the intent carries extras; enterEvaluateLesson always puts both "target" and
        // "params".
        targetComponentName = extras.getString("target");
        targetParams = extras.getBundle("params");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share sheet is built only here, so beginShareDialog must run after onCreate.
        mShareBottomDialog = new ShareBottomDialog(this);
    }

    /**
     * Maps shareKey 0 to 3 onto WEIXIN, WEIXIN_CIRCLE, QQ and SINA and logs an analytics event for
     * that key. It shares only if that client is installed and shows a toast otherwise; any other
     * key does nothing.
     */
    public void onShare(int shareKey, String imageAddress, String jumpUrl, String imageUrl, String title,
                        String contentText) {
        switch (shareKey) {
            case 0:
                AgentConstant.onEvent(this, "4_yaoqing_weixin");
                if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.WEIXIN))
                    beginShare(SHARE_MEDIA.WEIXIN, imageAddress, jumpUrl, imageUrl, title, contentText);
                else
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                break;
            case 1:
                AgentConstant.onEvent(this, "4_yaoqing_pengyouquan");
                if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE))
                    beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, imageAddress, jumpUrl, imageUrl, title, contentText);
                else
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                break;
            case 2:
                AgentConstant.onEvent(this, "4_yaoqing_qq");
                if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.QQ))
                    beginShare(SHARE_MEDIA.QQ, imageAddress, jumpUrl, imageUrl, title, contentText);
                else
                    ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                break;
            case 3:
                AgentConstant.onEvent(this, "4_yaoqing_weibo");
                if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.SINA))
                    beginShare(SHARE_MEDIA.SINA, imageAddress, jumpUrl, imageUrl, title, contentText);
                else
                    ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                break;
        }
    }

    /**
     * Poster sharing is onShare with an empty link, image URL, title and text, so beginShare takes
     * the local-image path whenever imageAddress is non-empty.
     */
    public void sharePoster(int shareKey, String imageAddress) {
        onShare(shareKey, imageAddress, "", "", "", "");
    }

    /**
     * Same key-to-platform mapping and install check as onShare; only the analytics event names
     * differ.
     */
    public void onShareTestReport(int shareKey, String imageAddress, String jumpUrl, String imageUrl, String title,
                                  String contentText) {
        switch (shareKey) {
            case 0:
                AgentConstant.onEvent(this, "1_cpkbgxq_fx_wx");
                if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.WEIXIN))
                    beginShare(SHARE_MEDIA.WEIXIN, imageAddress, jumpUrl, imageUrl, title, contentText);
                else
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                break;
            case 1:
                AgentConstant.onEvent(this, "1_cpkbgxq_fx_pyq");
                if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE))
                    beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, imageAddress, jumpUrl, imageUrl, title, contentText);
                else
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                break;
            case 2:
                AgentConstant.onEvent(this, "1_cpkbgxq_fx_qq");
                if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.QQ))
                    beginShare(SHARE_MEDIA.QQ, imageAddress, jumpUrl, imageUrl, title, contentText);
                else
                    ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                break;
            case 3:
                AgentConstant.onEvent(this, "1_cpkbgxq_fx_wb");
                if (ShareUtils.isPlatformInstall(this, SHARE_MEDIA.SINA))
                    beginShare(SHARE_MEDIA.SINA, imageAddress, jumpUrl, imageUrl, title, contentText);
                else
                    ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                break;
        }
    }

    private ShareBottomDialog mShareBottomDialog;

    /**
     * Unlike onShare, the sheet orders items as 0 WEIXIN_CIRCLE, 1 WEIXIN, 2 QQ, 3 SINA. A null
     * local image is passed, so each choice shares directly without the permission step, and the
     * sheet is dismissed whether or not the client is installed.
     */
    public void beginShareDialog(final String jumpUrl, final String imageUrl, final String title, final String contentText) {
        mShareBottomDialog.setOnShareListener(new ShareBottomDialog.OnShareListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 0:
                        if (ShareUtils.isPlatformInstall(ReactOperationActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, null, jumpUrl, imageUrl, title, contentText);
                            mShareBottomDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                            mShareBottomDialog.dismiss();
                        }
                        break;
                    case 1:
                        if (ShareUtils.isPlatformInstall(ReactOperationActivity.this, SHARE_MEDIA.WEIXIN)) {
                            beginShare(SHARE_MEDIA.WEIXIN, null, jumpUrl, imageUrl, title, contentText);
                            mShareBottomDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                            mShareBottomDialog.dismiss();
                        }
                        break;
                    case 2:
                        if (ShareUtils.isPlatformInstall(ReactOperationActivity.this, SHARE_MEDIA.QQ)) {
                            beginShare(SHARE_MEDIA.QQ, null, jumpUrl, imageUrl, title, contentText);
                            mShareBottomDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                            mShareBottomDialog.dismiss();
                        }
                        break;
                    case 3:
                        if (ShareUtils.isPlatformInstall(ReactOperationActivity.this, SHARE_MEDIA.SINA)) {
                            beginShare(SHARE_MEDIA.SINA, null, jumpUrl, imageUrl, title, contentText);
                            mShareBottomDialog.dismiss();
                        } else {
                            ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                            mShareBottomDialog.dismiss();
                        }
                        break;
                }
            }
        });
        // The listener is replaced on every call so it captures the latest arguments, and show()
        // is skipped when the sheet is already visible.
        if (mShareBottomDialog != null && !mShareBottomDialog.isShowing())
            mShareBottomDialog.show();
    }


    /**
     * Stores the request in fields because the local-image path finishes later in
     * onActivityResult. A non-empty imageAddress starts RequestPermissionActivity for storage
     * access. Otherwise the image comes from ImagePrexUtil.ImageUrl(imageUrl), or from the
     * launcher icon when that returns an empty string, and sharing starts at once.
     */
    public void beginShare(final SHARE_MEDIA platform, String imageAddress, String jumpUrl, String imageUrl,
                           String title, String contentText) {

        this.platform = platform;
        this.jumpUrl = jumpUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.contentText = contentText;
        this.imageAddress = imageAddress;
        if (!StringUtils.isEmpty(imageAddress)) {
            String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            String rationale = "请允许该app获取您的设备标识权限，这样能更好的为您服务";
            // Request code 1 is the value onActivityResult checks to resume this share.
            startActivityForResult(RequestPermissionActivity.getIntent(ReactOperationActivity.this, permission, rationale), 1);
        } else {
            if (!"".equals(ImagePrexUtil.ImageUrl(imageUrl))) {
                String url = ImagePrexUtil.ImageUrl(imageUrl);
                image = new UMImage(this, url);
            } else {
                image = new UMImage(this, R.mipmap.ic_launcher);
            }
            shareToThird(image);
        }


    }


    /**
     * Builds the ShareAction from the stored fields. SINA always gets the image with the link as
     * its text. Other platforms get the image with contentText when a local image was given, and
     * otherwise a UMWeb card with title, description and the image as thumbnail. After starting
     * the share it logs click_Invite with the platform name as path.
     */
    private void shareToThird(UMImage image) {
        SHARE_MEDIA platform = this.platform;
        ShareAction shareAction = new ShareAction(this).withText(contentText);
        // The link goes through the same URL helper as images and is replaced only when the helper
        // returns a non-empty result.
        if (!"".equals(ImagePrexUtil.ImageUrl(jumpUrl))) {
            jumpUrl = ImagePrexUtil.ImageUrl(jumpUrl);
        }
        if (this.platform == SHARE_MEDIA.SINA) {
            // The image also serves as its own thumbnail.
            image.setThumb(image);
            shareAction.withMedia(image).withText(jumpUrl);
        } else {
            if (!StringUtils.isEmpty(imageAddress)) {
                image.setThumb(image);
                shareAction.withMedia(image).withText(contentText);
            } else {
                web = new UMWeb(jumpUrl);
                web.setTitle(title);
                web.setDescription(contentText);
                if (image != null) {
                    web.setThumb(image);
                }
                shareAction.withMedia(web);
            }
        }
        shareAction.setPlatform(platform).setCallback(umShareListener).share();
        HashMap map = new HashMap<>();
        map.put("path", this.platform + "");
        AgentConstant.onEvent(this, "click_Invite", map);

    }

    /**
     * Copies the local image into a Pictures/image folder on external storage and records the
     * copy's path in imagePath for onActivityResult and deleteFile. The first seven characters of
     * the address are dropped to get the source path, and the file name is the part from the first
     * "ReactNative" onward. The copy runs only if the source file exists.
     */
    private void getImageAddress(String imageAddress) {
        String sourcePath = imageAddress.substring(7);
        int i = sourcePath.indexOf("ReactNative");
        String fileName = sourcePath.substring(i);
        String path = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || Environment.isExternalStorageRemovable()) {
            path = Environment.getExternalStorageDirectory() + "/Pictures/image/";
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        imagePath = dir.getPath() + "/" + fileName;
        File sourceFile = new File(sourcePath);
        if (sourceFile.exists()) {
            FileUtils.copyFile(sourcePath, imagePath);
        }

    }

    private LoginPresenter loginPresenter;
    private String newUserPwd;

    /**
     * Builds a default password from a fixed prefix plus the last four characters of mobile; a
     * number ending 5678 gives the prefix followed by 5678. It RSA-encodes the current time
     * concatenated with that password and asks the presenter to log in. logintime and newUserPwd
     * are set before the call so SaveData can reuse them. When isAuto4Day is false, no login is
     * attempted.
     */
    public void onAutoLogin(String mobile, boolean isAuto4Day) {
        loginPresenter = new LoginPresenterImp(this, this);
        long currentTimeInLong = TimeUtils.getCurrentTimeInLong();
        logintime = String.valueOf(currentTimeInLong);
        this.userMobile = mobile;
        if (isAuto4Day) {
            newUserPwd = "hello" + mobile.substring(mobile.length() - 4);
            String pwd = RSA.encode(String.valueOf(currentTimeInLong) + newUserPwd);
            loginPresenter.CheckLogin(mobile, logintime, pwd, false, false);
        }
    }

    @Override
    public void SaveData(LoginBean loginBean) {
        // Persists the returned user data with the login time and generated password, then tells
        // the user which account and password were used.
        UserInfoDaoHelper.insert(loginBean.getData(), logintime, newUserPwd);
        ShowLogindialog(this,userMobile, newUserPwd);
    }

    /**
     * Never reset, so the login dialog shows at most once per activity instance.
     */
    private boolean isShowDialog = false;
    public void ShowLogindialog(Context context,String mobile, String pwd) {
        if(!isShowDialog) {
            isShowDialog = true;
            Log.d("ShowLogindialogShowLogindialog","mobile="+mobile);
            CommonDialogStyle commonDialogStyle = new CommonDialogStyle("已为您直接登录\n账号：" + mobile + "\n默认密码：" + pwd,
                    "知道了", "修改密码", true, 0, 0, 0, 3, "温馨提示", true, 0);
            dialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog1) {
                    dialog1.cancel();
                }


                @Override
                public void rightBtnOnclick(Dialog dialog1) {
                    dialog1.cancel();
                    // The right button closes the dialog and then opens the password change
                    // screen.
                    RevisePasswordVcodeActivity.startActivity(ReactOperationActivity.this);
                }
            });
            dialog.show();
        }
    }


    /**
     * The LoginView progress and error callbacks are empty; login feedback comes only from the
     * dialog shown in SaveData.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress(String throwable) {

    }

    @Override
    public void loginerror() {

    }

    private ProgressDialog mProgressDialog;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK first; only request code 1 from the permission
        // screen is handled here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Permission granted: copy the local image, wrap the copy in a UMImage and resume the
            // share that beginShare stored.
            getImageAddress(imageAddress);
            imageFile = new File(imagePath);
            image = new UMImage(this, imageFile);
            shareToThird(image);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            ToastUtil.showShortToast("不好意思您没有权限");
        }

    }

    /**
     * Removes the copied image; imagePath stays null until a local-image share has reached
     * onActivityResult.
     */
    private void deleteFile() {
        if (imagePath != null)
            FileUtils.deleteFile(this.imagePath);
    }

    /**
     * Share outcome callbacks, each showing a toast that names the platform. Error and cancel
     * always delete the copied image, while success deletes it on every platform except SINA.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media.equals(SHARE_MEDIA.QQ)) {
                ToastUtil.showShortToast(" QQ分享成功啦");
                deleteFile();
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showShortToast(" 微信分享成功啦");
                deleteFile();
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.showShortToast(" 微信朋友圈分享成功啦");
                deleteFile();
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                ToastUtil.showShortToast(" 新浪微博分享成功啦");
            } else {
                ToastUtil.showShortToast(share_media + " 分享成功啦");
                deleteFile();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            deleteFile();

            if (share_media.equals(SHARE_MEDIA.QQ)) {
                ToastUtil.showShortToast(" QQ 分享失败啦");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showShortToast(" 微信 分享失败啦");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.showShortToast(" 微信朋友圈 分享失败啦");
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                ToastUtil.showShortToast(" 新浪微博 分享失败啦");
            } else {
                ToastUtil.showShortToast(share_media + " 分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            deleteFile();

            if (share_media.equals(SHARE_MEDIA.QQ)) {
                ToastUtil.showShortToast(" QQ 分享取消了");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showShortToast(" 微信 分享取消了");
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.showShortToast(" 微信朋友圈 分享取消了");
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                ToastUtil.showShortToast(" 新浪微博 分享取消了");
            } else {
                ToastUtil.showShortToast(share_media + " 分享取消了");
            }
        }
    };
    /**
     * Platform of the pending share, set by beginShare and read by shareToThird.
     */
    private SHARE_MEDIA platform;


    /**
     * Starts this activity on the ImmediateEvaluation component, putting the current session id
     * and the lesson uid in the params bundle that parseActivityParams reads back.
     */
    public static void enterEvaluateLesson(Context context, String lessonUid) {
        Intent intent = new Intent(context, ReactOperationActivity.class);
        intent.putExtra("target", "ImmediateEvaluation");
        Bundle bundle = new Bundle();
        bundle.putString("sessionid", UserInfoDaoHelper.getSessionId());
        bundle.putString("lessonUid", lessonUid);
        intent.putExtra("params", bundle);
        context.startActivity(intent);
    }
}
