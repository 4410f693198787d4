/*
 * Implements password reset by passing each parameter map to a NetworkWrapperAppLib call and
 * relaying the ApiCallBack result to the caller's CallBackDataListener. The methods keep no state,
 * so the order of requesting a code, checking it and changing the password is left to the caller.
 * Failures pass on only the message, and onFinish does nothing.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class RevisePasswordModelImpl implements RevisePasswordModel {

    /**
     * 重置密码时的获取验证码
     */
    @Override
    public void validateCode(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        // The code request is typed Object, so whatever the server returns is passed on unchanged.
        NetworkWrapperAppLib.reviseVcode(context, params, new ApiCallBack<Object>() {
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
     * 检查验证码是否正确
     */
    @Override
    public void checkValidateCode(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        // The check result arrives as a String and is handed over as it is. Its value is not
        // examined here.
        NetworkWrapperAppLib.checkVcode(context, params, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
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
     * 修改密码
     */
    @Override
    public void changePassword(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        // The change result is a Boolean passed straight through, so a false value still reaches
        // getDataSuccess rather than onFail.
        NetworkWrapperAppLib.changePassword(context, params, new ApiCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean data, String msg) {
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
