package com.zenvevio.course.am.agendacalendar.view;

import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;
import com.zenvevio.course.am.apiservices.BaseView;

import java.util.List;

/**
 * agendacalender frgment的接口
 */

public interface AgendaCalendarView extends BaseView {
    /**
     * 请求之前调用的方法
     */
    void onBefore();

    /**
     * 请求成功调用的方法，返回请求到的数据
     *
     * @param data
     */
    void onSuccess(List<AgendaDataBean> data);

    /**
     * 请求失败调用的方法
     *
     * @param message
     */
    void onFail(String message);
    /**
     * 请求完成调用的方法
     */
    void onFinish();
}
