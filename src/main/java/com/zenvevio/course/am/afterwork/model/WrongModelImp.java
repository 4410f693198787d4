/*
 * Implements WrongModel with two requests of the same shape: getData goes through
 * NetworkWrapperAppLib.wrong and wrongKonwledges goes through
 * NetworkWrapperAppLib.wrongKonwledges, and both parse into WrongBean. Each result goes to the
 * same listener method, getDataSuccess. A listener such as WrongPresenterImp therefore cannot tell
 * from the callback which of the two requests answered. Failures pass only msg to onFail.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class WrongModelImp implements WrongModel {


    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        NetworkWrapperAppLib.wrong(context, params, new ApiCallBack<WrongBean>() {
            @Override
            public void onSuccess(WrongBean result, String msg) {
                listener.getDataSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void wrongKonwledges(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        NetworkWrapperAppLib.wrongKonwledges(context, params, new ApiCallBack<WrongBean>() {
            @Override
            public void onSuccess(WrongBean result, String msg) {
                listener.getDataSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
