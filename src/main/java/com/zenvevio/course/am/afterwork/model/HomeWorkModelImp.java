/*
 * Requests data through NetworkWrapperAppLib.homeWorkList with the caller's params and relays the
 * outcome to a CallBackDataListener. HomeWorkPresenterImp creates this model and uses it. A
 * HomeWorkBean result goes to getDataSuccess, and a failure's message goes to onFail.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class HomeWorkModelImp implements CommonModel {

    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        NetworkWrapperAppLib.homeWorkList(context, params, new ApiCallBack<HomeWorkBean>() {
            @Override
            public void onSuccess(HomeWorkBean result, String msg) {
                listener.getDataSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                // The error argument is dropped; only msg is passed on.
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
