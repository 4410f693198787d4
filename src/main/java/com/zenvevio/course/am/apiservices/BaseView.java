package com.zenvevio.course.am.apiservices;

/**
 * description: mvp 模式下的view层  view与view层交互的接口
 */

public interface BaseView {

}
