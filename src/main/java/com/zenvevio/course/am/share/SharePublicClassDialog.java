/*
 * Shows a bottom dialog with WeChat, WeChat Moments, QQ and Sina Weibo share buttons plus cancel,
 * and shares the ShareBean given through setShareBean via a PublicLessionShareModel, reporting the
 * outcome with toasts. onCreateView inflates the layout and binds the buttons, and setUiBeforShow
 * then attaches click handlers, so it relies on those fields being set first. A tap first checks
 * that the platform app is installed, then hands the bean to the model with this dialog as
 * listener. Every outcome callback, and a missing app, dismisses the dialog.
 */
package com.zenvevio.course.am.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;
import com.zenvevio.course.am.share.model.PublicLessionShareModel;
import com.zenvevio.course.am.share.utils.ShareUtils;
import com.zenvevio.course.am.share.view.IShareView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ToastUtil;

public class SharePublicClassDialog extends BottomBaseDialog<SharePublicClassDialog> implements ShareListener,IShareView{
    /**
     * Must be an Activity: doShare casts it for the install check and for building the model.
     */
    private final Context shareContext;
    private TextView wechat;//微信
    private TextView weixinFriend;//微信朋友圈
    private TextView qq;//qq
    private TextView weibo;//新浪微博
    private TextView cancel;//取消
    /**
     * Created on the first share and then reused, so its in-progress flag carries over between
     * taps and a new tap is ignored while a share is still running.
     */
    private PublicLessionShareModel publicLessionShareModel;
    /**
     * Read by the model as soon as a target is tapped, so setShareBean has to be called before the
     * dialog is used.
     */
    private ShareBean shareBean;


    public SharePublicClassDialog(Context context) {
        super(context);
        shareContext =context;


    }

    @Override
    public View onCreateView() {
        View shareView = View.inflate(shareContext, R.layout.dialog_share_public_clas, null);
         wechat = (TextView) shareView.findViewById(R.id.weichat);
         weixinFriend = (TextView) shareView.findViewById(R.id.moments);
         qq = (TextView) shareView.findViewById(R.id.qq);
         weibo = (TextView) shareView.findViewById(R.id.weibo);
         cancel = (TextView) shareView.findViewById(R.id.cancel);
        return shareView;
    }

    @Override
    public void setUiBeforShow() {
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged after the share attempt, whether or not the app
                // was installed.
                doShare(SHARE_MEDIA.WEIXIN);
                AgentConstant.onEvent(shareContext, "2_gongkaike_fenxiang_wx");
            }
        });

        weixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                AgentConstant.onEvent(shareContext, "2_gongkaike_fenxiang_pyq");

            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(SHARE_MEDIA.QQ);
                AgentConstant.onEvent(shareContext, "2_gongkaike_fenxiang_qq");

            }
        });

        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(SHARE_MEDIA.SINA);
                AgentConstant.onEvent(shareContext, "2_gongkaike_fenxiang_wb");
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void doShare(SHARE_MEDIA shareMedia) {
        // When the app is missing, no model is created and the dialog closes after a toast.
        if (!ShareUtils.isPlatformInstall((Activity) shareContext, shareMedia)) {
            platformUninstallError(shareMedia);
        } else {
            if(publicLessionShareModel ==null)
            publicLessionShareModel = new PublicLessionShareModel((Activity) shareContext);
             publicLessionShareModel.share(shareMedia, this.shareBean,SharePublicClassDialog.this);
        }

    }

    @Override
    public void platformUninstallError(SHARE_MEDIA shareMedia) {
        // Both WeChat targets share one message; any other platform gets no toast but still closes
        // the dialog.
        switch (shareMedia) {
            case QQ:
                ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                break;
            case SINA:
                ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void setShareBean(ShareBean shareBean){
        this.shareBean = shareBean;

    }

    @Override
    public void shareError(SHARE_MEDIA shareMedia, Throwable throwable) {
        final SHARE_MEDIA platform = shareMedia;
        // Posting through a view runs the toast on the UI thread, whatever thread reports the
        // error; the dismiss below does not wait for it.
        wechat.post(new Runnable() {
            @Override
            public void run() {
                switch (platform) {
                    case QQ:
                        ToastUtil.showShortToast("QQ" + " 分享失败啦");
                        break;
                    case WEIXIN:
                        ToastUtil.showShortToast("微信" + " 分享失败啦");
                        break;
                    case WEIXIN_CIRCLE:
                        ToastUtil.showShortToast("微信朋友圈" + " 分享失败啦");
                        break;
                    case SINA:
                        ToastUtil.showShortToast("新浪微博" + " 分享失败啦");
                        break;
                    default:
                        // Platforms without a case are shown by string conversion of the constant.
                        ToastUtil.showShortToast(platform + " 分享失败啦");
                        break;

                }
            }
        });
        dismiss();
    }

    @Override
    public void shareSuccess(SHARE_MEDIA shareMedia) {
        // Unlike shareError, this shows the toast directly on the calling thread.
        switch (shareMedia) {
            case QQ:
                ToastUtil.showShortToast("QQ" + "分享成功啦");
                break;
            case WEIXIN:
                ToastUtil.showShortToast("微信分享" + "成功啦");
                break;
            case WEIXIN_CIRCLE:
                ToastUtil.showShortToast("微信朋友圈" + "分享成功啦");
                break;
            case SINA:
                ToastUtil.showShortToast("新浪微博" + "分享成功啦");
                break;
            default:
                ToastUtil.showShortToast(shareMedia + " 分享成功啦");
                break;

        }
        dismiss();
    }

    @Override
    public void shareCancel(SHARE_MEDIA shareMedia) {
        // A cancelled share closes the dialog without a toast.
        dismiss();
    }
}
