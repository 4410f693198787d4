/*
 * Base listener for server responses that handles the common result codes before business code
 * sees the data. onSuccess dispatches on the response code: 1 delivers the payload to
 * onFinalDataSuccess, 0 and unknown codes show the server message as a toast, and -1 clears the
 * stored user and opens the login screen. Transport errors and failures only show toasts, and
 * every path does nothing while the context is null.
 */
package com.zenvevio.course.am.apiservices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.lib.common.Retrofit.BaseResponseListener;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import okhttp3.ResponseBody;

/**
 * 服务器数据原始数据回调：
 * onFinalDataSuccess 业务正常回调，已经处理了公共错误弹出toast提示【登录失效时跳转至登录页】的业务逻辑，返回列表或者对象等
 *
 * @param <BASE_DATA>
 * @param <FINAL_DATA>
 */
public abstract class ZenveVioBaseResponseListener<BASE_DATA extends ZenveVioBaseResponseBean<FINAL_DATA>, FINAL_DATA> extends BaseResponseListener<BASE_DATA> {

    private Context mContext = null;
    private int failure = 0;

    public ZenveVioBaseResponseListener(Context context) {
        this.mContext = context;
    }

    /**
     * 业务返回数据
     *
     * @param baseData
     */
    @Override
    public void onSuccess(BASE_DATA baseData) {
        if (mContext != null) {
            ZenveVioCourseAmApplication learnCourseAmApplication = (ZenveVioCourseAmApplication) mContext.getApplicationContext();
            // The null check sits inside the context check, so a null response throws only while a
            // context is held.
            if (baseData == null) {
                throw new NullPointerException("server response all data is null!");
            }
            if (baseData.getCode() == 1) {
                // A successful response resets the application's no-login counter to 0 before the
                // data is handed on.
                learnCourseAmApplication.setNoLoginNum(0);
                onFinalDataSuccess(baseData.getData());
            } else if (baseData.getCode()==0){
                String  message = baseData.getMessage();
                Log.i("timeDifference", "timeDifference: " + message);
                if(!StringUtils.isEmpty(message)){
                    ToastUtil.showShortToast(baseData.getMessage());
                }

            } else if(baseData.getCode()==-1){
                Log.i("timeDifference", "timeDifference: " );
                // Stored user info is deleted before the login screen opens.
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
                // application context, and CLEAR_TASK drops the existing back stack so the user
                // cannot return to earlier screens.
                UserInfoDaoHelper.delete();
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isopenframe", "yes");
                mContext.startActivity(intent);
            }else{
                if(!StringUtils.isEmpty(baseData.getMessage())){
                    ToastUtil.showShortToast(baseData.getMessage());
                }
            }
        }
    }


    @Override
    public void onError(int error, ResponseBody message) {
        if (mContext != null) {
            ToastUtil.showShortToast("x_x 网络异常，请重试");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (mContext != null) {
            // The toast text depends on whether any network is connected, so an offline device
            // gets the check-your-network message instead of the server-failure one.
            if (NetworkUtils.isNetworkConnected(mContext)) {
                ToastUtil.showShortToast("服务器连接失败，请重试");
            } else {
                ToastUtil.showShortToast("当前网络已断开连接，请检查网络是否可用");
            }
        }
    }

    /**
     * 业务字段回调，返回最终数据
     *
     * @param finalData
     */
    public void onFinalDataSuccess(FINAL_DATA finalData) {

    }

    @Override
    public void onCancel() {
        super.onCancel();

    }
}
