/*
 * Implements adding and modifying an address by passing the request map to the matching
 * NetworkWrapperAppLib call and turning its callback into the listener's two methods. Both methods
 * behave alike. On failure they forward only the message and drop the error code; on success they
 * forward only the message and ignore the result object.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.model.AddAddressModel;
import com.zenvevio.course.am.pointsmall.model.listener.AddAddressListener;

import java.util.HashMap;

public class AddAddressImp implements AddAddressModel {
    @Override
    public void addAddress(Context context, HashMap<String, Object> hashMap, final AddAddressListener addAddressListener) {
        NetworkWrapperAppLib.addAddress(context, hashMap, new ApiCallBack() {
            // onFinish is empty, so the listener hears nothing beyond the failure or success call.
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                addAddressListener.onFailed(msg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                addAddressListener.onSuccess(msg);
            }
        });
    }

    @Override
    public void modifyAddress(Context context, HashMap<String, Object> hashMap, final AddAddressListener addAddressListener) {
        NetworkWrapperAppLib.modifyAddress(context, hashMap, new ApiCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                addAddressListener.onFailed(msg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                addAddressListener.onSuccess(msg);
            }
        });
    }
}
