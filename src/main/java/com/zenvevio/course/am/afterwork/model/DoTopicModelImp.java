/*
 * Requests data through NetworkWrapperAppLib.homeWorkIndex and relays the outcome to a
 * CallBackDataListener. DoTopicPresenterImpl creates this model and calls getData with params set
 * to null. A TopicShowIndexBean result reaches getDataSuccess, and a failure's msg reaches onFail.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class DoTopicModelImp implements CommonModel {


    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        NetworkWrapperAppLib.homeWorkIndex(context, params, new ApiCallBack<TopicShowIndexBean>() {
            @Override
            public void onSuccess(TopicShowIndexBean result, String msg) {
                listener.getDataSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                listener.onFail(msg);
            }

            // Nothing runs here, so the listener learns the outcome only from onSuccess or
            // onFailure.
            @Override
            public void onFinish() {

            }
        });
    }
}
