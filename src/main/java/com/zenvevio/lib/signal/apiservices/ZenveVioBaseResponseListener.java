/*
 * Unwraps a ZenveVioBaseResponseBean by its code: code 1 hands getData() to onFinalDataSuccess,
 * and any other code becomes onFailure with the first message. Subclasses override
 * onFinalDataSuccess and onFailure to receive results, because the versions here do nothing with
 * them. The Context only gates delivery: a listener built with a null Context drops every
 * successful response.
 */
package com.zenvevio.lib.signal.apiservices;

import android.content.Context;

import com.zenvevio.lib.common.Retrofit.BaseResponseListener;
import com.zenvevio.lib.common.constants.ZenveVioBaseResponseBean;
import com.zenvevio.lib.core.utils.StringUtils;

import okhttp3.ResponseBody;

/**
 * 回调封装类，按返回码分发结果
 */
public abstract class ZenveVioBaseResponseListener<BASE_DATA extends ZenveVioBaseResponseBean<FINAL_DATA>, FINAL_DATA> extends BaseResponseListener<BASE_DATA> {

    private Context mContext = null;

    public ZenveVioBaseResponseListener(Context cxt) {
        this.mContext = cxt;
    }

    /**
     * HTTP error responses are ignored here, so a subclass must override onError to see them.
     */
    @Override
    public void onError(int code, ResponseBody errorBody) {
    }

    @Override
    public void onFailure(Throwable t) {
        if (mContext == null) {
            return;
        }

    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    @Override
    public void onSuccess(BASE_DATA data) {
        if (mContext == null) {
            return;
        }
        if (data == null) {
            // A null bean is thrown as a NullPointerException instead of going through onFailure,
            // so it propagates to whatever called onSuccess.
            throw new NullPointerException("server response all data is null!");
        }
        if (data.getCode() == 1) {  //请求成功
            onFinalDataSuccess(data.getData());

        } else if (data.getCode() == 0) { //业务失败
            // Code 0 and every code other than 1 end in the same onFailure call. getMsg() must
            // hold at least one element, or reading index 0 throws ArrayIndexOutOfBoundsException.
            if (!StringUtils.isEmpty(data.getMsg()[0])) {

            }
            onFailure(new Exception(data.getMsg()[0]));

        } else { //程序失败
            if (!StringUtils.isEmpty(data.getMsg()[0])) {

            }
            onFailure(new Exception(data.getMsg()[0]));

        }
    }

    /**
     * 返回 最终需要的数据
     *
     * @param finalData
     */
    public void onFinalDataSuccess(FINAL_DATA finalData) {
    }


}
