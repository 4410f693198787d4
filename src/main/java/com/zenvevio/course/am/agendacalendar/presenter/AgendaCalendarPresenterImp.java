/*
 * Contract for loading agenda data: callers pass request parameters and results reach the view.
 */
package com.zenvevio.course.am.agendacalendar.presenter;

import java.util.HashMap;

/**
 * agendacalendar的presenter接口
 * 调用接口方法将bean封装到params中，并将相关方法回调给View处理
 */

public interface AgendaCalendarPresenterImp {
    void getAgendaData(HashMap<String, Object> params);
}
