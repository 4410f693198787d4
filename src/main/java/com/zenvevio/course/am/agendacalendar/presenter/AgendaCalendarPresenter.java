/*
 * Loads agenda data for the calendar screen and reports each stage to the attached view: onBefore
 * before the call, then onSuccess or onFail, then onFinish. Parameters are merged with the app's
 * common request parameters, and the call is subscribed through the base presenter. ApiCallBack
 * turns the raw response into success or failure.
 */
package com.zenvevio.course.am.agendacalendar.presenter;

import android.content.Context;

import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;
import com.zenvevio.course.am.agendacalendar.view.AgendaCalendarView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.BasePresenter;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * agendacalendar的presenter
 * 调用接口方法将bean封装到params中，并将相关方法回调给View处理
 */

public class AgendaCalendarPresenter extends BasePresenter<AgendaCalendarView> implements AgendaCalendarPresenterImp {

    private Context context;

    public AgendaCalendarPresenter(Context context, AgendaCalendarView baseView) {
        this.context = context;
        attachView(baseView);
    }

    /**
     * 获取所有课程数据
     *
     * @param params
     */
    @Override
    public void getAgendaData(HashMap<String, Object> params) {
        // Every callback checks the view for null, so a result that arrives with no view attached
        // is dropped.
        if (view != null) {
            view.onBefore();
        }
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(context, params);
        addSubscription(mobileApiService.getAgenda(map), new ApiCallBack<List<AgendaDataBean>>() {
            @Override
            public void onSuccess(List<AgendaDataBean> data, String message) {
                if (view != null) {
                    view.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (view != null) {
                    view.onFail(message);
                }
            }

            // This runs only through ApiCallBack.onCompleted. ApiCallBack.onError calls onFailure
            // without onFinish, so after a network error the view sees onFail but never onFinish.
            @Override
            public void onFinish() {
                if (view != null) {
                    view.onFinish();
                }
            }
        });
    }
}
