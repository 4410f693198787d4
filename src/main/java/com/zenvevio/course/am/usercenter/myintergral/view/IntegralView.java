package com.zenvevio.course.am.usercenter.myintergral.view;

import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;

public interface IntegralView {
    void loadedGetData(GetScoreBean getScoreBean);

    void showMessage(String msg);
}
