/*
 * Adds the app's common parameters to each call before handing it to the Retrofit-based
 * BaseRequest, either as query parameters or in the request body. It supports both async and
 * blocking calls. The stored context is passed to the parameter helper on every call.
 */
package com.zenvevio.course.am.apiservices;

import android.content.Context;

import com.zenvevio.lib.common.Retrofit.BaseRequest;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;

import java.util.Map;

import retrofit2.Response;

/**
 * Retrofit Get/Post 请求封装
 */
public abstract class ZenveVioBaseRequest<BASE_DATA extends ZenveVioBaseResponseBean<FINAL_DATA>, L extends ZenveVioBaseResponseListener<BASE_DATA, FINAL_DATA>, FINAL_DATA> extends BaseRequest<BASE_DATA, L> {

    Context mContext = null;

    public ZenveVioBaseRequest(L responseListener, Context context) {
        super(responseListener);
        mContext = context;
    }

    /**
     * 公共参数
     *
     * @param params
     */
    public void requestAsyn(Map<String, Object> params) {
        params = ZenveVioRequestParamsUtils.addCommonParams(mContext, params);
        super.callAsyn(params);
    }

    /**
     * 公共参数
     * 注意不是问号，参数是放到body里
     *
     * @param params
     */
    public void requestAsynForBody(Map<String, Object> params) {
        // Uses the body variant of the common-parameter helper; the async call itself is the same
        // as requestAsyn.
        params = ZenveVioRequestParamsUtils.addCommonParamsForBody(mContext, params);
        super.callAsyn(params);
    }

    public void requestAsyn() {
        // Passes null as the caller's parameters, so the common-parameter helper receives null.
        requestAsyn(null);
    }

    public Response<BASE_DATA> requestSyn(Map<String, Object> params) {
        params = ZenveVioRequestParamsUtils.addCommonParams(mContext, params);
        return super.callSyn(params);
    }

    public Response<BASE_DATA> requestSyn() {
        return requestSyn(null);
    }

    public void cancelRequest() {
        //取消发起的请求
        super.cancelCall();
        // The context is cleared after cancelling, so any later request on this instance passes a
        // null context to the parameter helper.
        mContext = null;
    }
}
