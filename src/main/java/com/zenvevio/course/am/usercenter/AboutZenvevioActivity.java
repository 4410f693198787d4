/*
 * Shows an about screen with the app version and channel, and lets the user check for updates or
 * call a customer service number. onCreate starts an asynchronous request whose success callback
 * replaces the default servicePhone. showDialog reads that field later, so a call placed before
 * the reply arrives uses the default. Calling needs CALL_PHONE: the confirm button either dials at
 * once or asks for the permission, and onRequestPermissionsResult finishes the call under the same
 * request code. Update checks go through an UpdateVersionUtil subclass whose callbacks show a
 * dialog fragment or a toast, and onDestroy cancels the pending phone request.
 */
package com.zenvevio.course.am.usercenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.mcxiaoke.packer.helper.PackerNg;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.update.UpdateVersionDataBean;
import com.zenvevio.course.am.update.UpdateVersionUtil;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneDataBean;
import com.zenvevio.course.am.usercenter.network.AboutZMLPhoneRequest;
import com.zenvevio.course.am.usercenter.network.AboutZMLPhoneResponseListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.update.UpdateDialogFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class AboutZenvevioActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = AboutZenvevioActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.customer_service_phone_text)
    TextView mCustomerServicPhoneText;
    @BindView(R.id.check_update_text)
    TextView mCheckUpdateText;
    @BindView(R.id.app_version)
    TextView mAppVersion;

    /**
     * Number shown in the confirm dialog and dialled. It keeps this default until loadPhone's
     * success callback writes the server's value.
     */
    private String servicePhone = "1234-5678";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Both
     * places must use the same value or the grant is never acted on.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Kept as a field so the permission result callback can dismiss the dialog that triggered the
     * request.
     */
    private MaterialDialog dialog = null;
    private AboutZMLPhoneRequest phoneRequest;
    private AboutZMLPhoneResponseListener phoneResponseListener;

    /**
     * Created once in onCreate and reused by every dialog showDialog builds.
     */
    private BounceTopEnter inAnimator;
    private SlideBottomExit outAnimator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getString(R.string.about_app));
        inAnimator = new BounceTopEnter();
        outAnimator = new SlideBottomExit();
        loadPhone();

        // The version text is the formatted version name, a colon, and then the string
        // PackerNg.getMarket returns for this context. A manifest meta-data value is passed to it
        // as the second argument.
        mAppVersion.setText(getString(R.string.app_version, PackageUtils.getAppVersionName(this)) + ":" + PackerNg.getMarket(this, PackageUtils.getAppMetaData(this, "UMENG_CHANNEL")));

    }

    private void checkUpdate() {
        new UpdateVersionUtil(this) {
            @Override
            public void updateVersionData(UpdateVersionDataBean data) {
                // Drops the result when the activity is destroyed or finishing, or when data is
                // null. Showing a fragment at that point would need the fragment manager of an
                // activity that is going away.
                if (AboutZenvevioActivity.this == null || AboutZenvevioActivity.this.isDestroyed() || AboutZenvevioActivity.this.isFinishing()
                        || data == null) {
                    return;
                }

                // When data.update is true, the dialog fragment gets the new version, size, log,
                // download URL and minForceUpdate. Otherwise a toast says the app is already
                // current.
                if (data.update) {
                    UpdateDialogFragment.instance(data.newVersion, data.targetSize, data.updateLog, data.apkUrl, data.minForceUpdate).show(AboutZenvevioActivity.this.getSupportFragmentManager(), "updateDialogFragment");
                } else {
                    ToastUtil.showShortToast("当前已经是最新版本！^-^");
                }
            }

            @Override
            public void updateError(String errorMsg) {
                ToastUtil.showShortToast(errorMsg);
            }
        }.checkUpdate();

    }

    /**
     * 获取客服电话网络请求方法
     */
    private void loadPhone() {
        // Every callback calls super first, so the base listener's handling still runs. Apart from
        // onFinalDataSuccess, which stores the returned number, they only log.
        phoneResponseListener = new AboutZMLPhoneResponseListener(this) {

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "AboutZMLPhoneResponseListener--onBefore");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "AboutZMLPhoneResponseListener--onFinish");
            }

            @Override
            public void onFinalDataSuccess(AboutZMLPhoneDataBean data) {
                super.onFinalDataSuccess(data);
                servicePhone = data.servicePhone;
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(TAG, "AboutZMLPhoneResponseListener--onFailure");
            }

            @Override
            public void onError(int code, ResponseBody errorBody) {
                super.onError(code, errorBody);
                Log.i(TAG, "AboutZMLPhoneResponseListener--onError" + code + ";erroBody:" + errorBody);
            }

        };

        // The current version name is the only parameter sent. The request and the listener stay
        // in fields so onDestroy can cancel the request.
        phoneRequest = new AboutZMLPhoneRequest(phoneResponseListener, this);
        Map<String, Object> params = new HashMap<>();
        params.put("version", PackageUtils.getAppVersionName(this));
        phoneRequest.requestAsyn(params);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.individual_about_zenvevio;
    }


    @Override
    public void onClick(View view) {
        // Taps are routed by view id, and any other id is ignored.
        switch (view.getId()) {
            case R.id.customer_service_phone_text:
                showDialog();
                break;
            case R.id.check_update_text:
                checkUpdate();
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        // An analytics event is logged each time the dialog opens, before the user picks a button.
        AgentConstant.onEvent(this, "4_guanyu_kefu");
        // Each call builds a new dialog and replaces the field, so the permission callback
        // dismisses only the most recent one.
        dialog = new MaterialDialog(this);
        dialog.content("确认拨打客服热线：" + servicePhone)
                .btnText("取消", "确定")
                .showAnim(inAnimator)
                .dismissAnim(outAnimator)
                .show();

        // The first listener is the cancel button and only dismisses the dialog. The second is
        // confirm, which dials or asks for the permission.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Without CALL_PHONE the dialog stays open while the permission is
                        // requested. onRequestPermissionsResult then dials and dismisses it.
                        if (ContextCompat.checkSelfPermission(AboutZenvevioActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // 申请权限
                            ActivityCompat.requestPermissions(AboutZenvevioActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {
                            dialog.dismiss();
                            // If startActivity throws, for example because no app handles
                            // ACTION_CALL, the error is logged and a toast is shown instead of
                            // letting it propagate.
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + servicePhone));
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.i(TAG, "call service phone failed:" + e);
                                ToastUtil.showShortToast("无法拨打电话");
                            }
                        }

                        // Logged on every confirm tap, whether the call starts or the permission
                        // is requested.
                        AgentConstant.onEvent(AboutZenvevioActivity.this, "4_gerenzhongxin_guanyu_kefu_hujiao");

                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Dials only when the first result is a grant for CALL_PHONE. Empty arrays, as from a
            // cancelled request, fall through to the denied toast.
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && permissions.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                    // permission was granted
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                    // The permission is checked again before startActivity. If it is still
                    // missing, the method returns here without dismissing the dialog or reaching
                    // the super call.
                    if (ActivityCompat.checkSelfPermission(AboutZenvevioActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    // permission denied
                    ToastUtil.showShortToast("哎呀，电话权限一不小心被禁止了。");
                }
                // Reached after both the granted and the denied branch, so the dialog closes
                // either way.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
        // Forwards every request code to the base class, including codes this switch does not
        // handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight phone request and drops this activity's reference to its listener.
        if (null != phoneRequest) {//在此处关闭网络链接 service电话
            phoneRequest.cancelRequest();
            phoneResponseListener = null;
        }
    }

}
