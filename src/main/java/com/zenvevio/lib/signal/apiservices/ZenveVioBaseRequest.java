/*
 * Adds the common request parameters to a map before handing it to BaseRequest's callAsyn or
 * callSyn, and keeps the Context those helpers need. The three type parameters tie the response
 * bean, its listener and the unwrapped payload type together, so a subclass can only pair a bean
 * with a listener that accepts exactly that bean. After cancelRequest the Context is null, so any
 * later request from the same instance passes a null Context into the parameter helpers.
 */
package com.zenvevio.lib.signal.apiservices;

import android.content.Context;

import com.zenvevio.lib.common.Retrofit.BaseRequest;
import com.zenvevio.lib.common.constants.ZenveVioBaseResponseBean;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;

import java.util.Map;

import retrofit2.Response;

/**
 * 请求封装类，发送前添加公共参数
 */
public abstract class ZenveVioBaseRequest<BASE_DATA extends ZenveVioBaseResponseBean<FINAL_DATA>, L extends ZenveVioBaseResponseListener<BASE_DATA, FINAL_DATA>, FINAL_DATA> extends BaseRequest<BASE_DATA, L> {

    Context mContext = null;

    public ZenveVioBaseRequest(L listener, Context cxt) {
        super(listener);
        this.mContext = cxt;
    }

    /**
     * call request async
     */
    public void requestAsyn(Map<String, Object> paramsMap) {
        paramsMap = ZenveVioRequestParamsUtils.addCommonParams(mContext, paramsMap);
        callAsyn(paramsMap);
    }

    /**
     * Uses addCommonParamsForBody instead of addCommonParams, and it has no synchronous
     * counterpart, so a body-style request can only be sent asynchronously here.
     */
    public void requestAsynForBody(Map<String, Object> paramsMap) {
        paramsMap = ZenveVioRequestParamsUtils.addCommonParamsForBody(mContext, paramsMap);
        callAsyn(paramsMap);
    }

    /**
     * Passes a null map, so the request carries only what addCommonParams returns when given null.
     */
    public void requestAsyn() {
        requestAsyn(null);
    }

    /**
     * call request syn
     */
    public Response<BASE_DATA> requestSyn(Map<String, Object> paramsMap) {
        paramsMap = ZenveVioRequestParamsUtils.addCommonParams(mContext, paramsMap);
        return callSyn(paramsMap);
    }

    public Response<BASE_DATA> requestSyn() {
        return requestSyn(null);
    }

    /**
     * Cancels the call before clearing the Context, so a result still in flight is stopped before
     * the Context reference is dropped.
     */
    public void cancelRequest() {
        cancelCall();
        mContext = null;
    }
}
