/*
 * Requests the public class list through NetworkWrapperAppLib.publicClassListData and forwards the
 * outcome to a CallBackDataListener. The parsed PublicClassBean goes to getDataSuccess and the
 * error text goes to onFail. The response code, traceId and onFinish are not used.
 */
package com.zenvevio.course.am.publicclass.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;

import java.util.HashMap;

public class PublicClassListModelImpl implements CommonModel {
    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener callBackDataListener) {
        NetworkWrapperAppLib.publicClassListData(context, params, new ApiCallBack<PublicClassBean>() {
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
