package com.zenvevio.course.am.apiservices;

import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Calls of the app to the open-class host (ConstantsNetInterfaceOpenClass).
 */
public interface ZenveVioApiInterfaceOpenclassAppLib {

    /**
     * 页面路由表: link key → page class name
     */
    @POST("api/app/classNameMatch")
    @FormUrlEncoded
    Observable<ClassNameDataGetBean> ClassNameMatchDataGet(@FieldMap Map<String, Object> params);
}
