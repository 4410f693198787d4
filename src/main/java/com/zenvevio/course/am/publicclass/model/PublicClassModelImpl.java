/*
 * Fetches public class data through NetworkWrapperAppLib.publicClassData and relays it to a
 * CallBackDataListener. Success delivers the PublicClassBean to getDataSuccess and failure passes
 * only responseMsg to onFail. traceId and responseCode are dropped, and onFinish is empty.
 */
package com.zenvevio.course.am.publicclass.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;

import java.util.HashMap;

public class PublicClassModelImpl implements CommonModel {
    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener callBackDataListener) {
        NetworkWrapperAppLib.publicClassData(context, params, new ApiCallBack<PublicClassBean>() {
            @Override
            public void onSuccess(PublicClassBean response, String traceId) {
                callBackDataListener.getDataSuccess(response);
            }

            @Override
            public void onFailure(String responseCode, String responseMsg) {
                callBackDataListener.onFail(responseMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
