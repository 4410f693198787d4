/*
 * Fetches a list of SubjectTimeBean entries from NetworkWrapperAppLib and passes it, or the
 * failure message, to a SubjectTimeListener. Implements no model interface and keeps no state.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;

import java.util.ArrayList;

/**
 * 描述:学科与时间
 */

public class SubjectTimeModelImp {


    public void getSubjectTime(final Context context, final SubjectTimeListener listener) {
        NetworkWrapperAppLib.subjectTime(context, new ApiCallBack<ArrayList<SubjectTimeBean>>() {

            @Override
            public void onSuccess(ArrayList<SubjectTimeBean> data, String msg) {
                // The list is passed on unchanged, with no null or empty check here.
                listener.subjectTimeSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.subjectTimeFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });


    }
}
