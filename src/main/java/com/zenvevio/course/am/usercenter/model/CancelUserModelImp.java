/*
 * Implements account cancellation by passing each parameter map to the matching
 * NetworkWrapperAppLib call and relaying the ApiCallBack outcome to the caller's
 * CallBackDataListener. On success the data object is handed on unchanged. On failure only the
 * message goes on, the error code is dropped, and the finish hook does nothing. The three methods
 * share no state, so nothing here orders them; any sequence is up to the caller.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class CancelUserModelImp implements CancelUserModel {
    /**
     * 注销账户之是否交费
     */
    @Override
    public void cancelIsPay(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        // The callback is raw, so the data arrives typed as Object and is passed to getDataSuccess
        // that way.
        NetworkWrapperAppLib.cancelIsPay(context, params, new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                listener.getDataSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * 注销账户之发送验证码
     */
    @Override
    public void cancelSendCode(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        // Maps onto cancelGetCode, whose name differs from this method's.
        NetworkWrapperAppLib.cancelGetCode(context, params, new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                listener.getDataSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * 注销账户
     */
    @Override
    public void cancelUser(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        // Works the same way as the other two: data goes to getDataSuccess and the failure message
        // goes to onFail.
        NetworkWrapperAppLib.cancelUser(context, params, new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                listener.getDataSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
