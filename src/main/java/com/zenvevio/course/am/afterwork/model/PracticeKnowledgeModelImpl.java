/*
 * Requests data through NetworkWrapperAppLib.practiceWrongKonwledges and relays the outcome to a
 * CallBackDataListener, which PracticeKnowledgePresenterImpl supplies. The response is parsed into
 * PracticeWrongBean, the same type PracticeWrongModelImpl uses, so both presenters receive results
 * of one shape. Success passes the bean on, and failure passes only msg.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

/**
 * 基础知识
 */


public class PracticeKnowledgeModelImpl implements CommonModel {
    @Override
    public void getData(Context context, HashMap<String, Object> params, final CallBackDataListener listener) {
        NetworkWrapperAppLib.practiceWrongKonwledges(context, params, new ApiCallBack<PracticeWrongBean>() {
            @Override
            public void onSuccess(PracticeWrongBean result, String msg) {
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
