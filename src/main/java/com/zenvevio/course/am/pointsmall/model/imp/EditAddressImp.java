/*
 * Implements address and redeem operations by forwarding each request to a NetworkWrapperAppLib
 * call and mapping its callback onto EditAddressListener. Loading passes the fetched list to
 * onSuccess, and deleting reports its server message through showOperationMsg. The two redeem
 * steps report through purseCheckSuccess and purseSuccess. Address failures go to onFailed while
 * redeem failures go to purseFail, so a listener can tell which flow failed. In every callback the
 * error code is discarded and onFinish does nothing.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.model.EditAddressModel;
import com.zenvevio.course.am.pointsmall.model.listener.EditAddressListener;

import java.util.ArrayList;
import java.util.HashMap;

public class EditAddressImp implements EditAddressModel {


    @Override
    public void getDetail(Context context, final EditAddressListener listener) {
        // This callback is typed with ArrayList<EditAddressBean>, so the parsed list reaches the
        // listener directly.
        NetworkWrapperAppLib.getAddress(context, new ApiCallBack<ArrayList<EditAddressBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailed(msg);
            }

            @Override
            public void onSuccess(ArrayList<EditAddressBean> result, String msg) {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public void deleteAddress(Context context, HashMap<String, Object> hashMap, final EditAddressListener listener) {
        NetworkWrapperAppLib.deleteAddress(context, hashMap, new ApiCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailed(msg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                // A successful delete passes on only the server message; the list is not reloaded
                // here.
                listener.showOperationMsg(msg);
            }
        });
    }

    @Override
    public void purseCheck(Context context, HashMap<String, Object> hashMap, final EditAddressListener listener) {
        NetworkWrapperAppLib.purseCheck(context, hashMap, new ApiCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.purseFail(msg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                // Neither the check result nor its message reaches the listener; reaching this
                // branch alone signals a pass.
                listener.purseCheckSuccess();
            }
        });
    }

    @Override
    public void purse(Context context, HashMap<String, Object> hashMap, final EditAddressListener listener) {
        NetworkWrapperAppLib.purse(context, hashMap, new ApiCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                listener.purseFail(msg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                listener.purseSuccess(msg);
            }
        });
    }
}
