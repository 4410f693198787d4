package com.zenvevio.course.am.order.view;

import com.zenvevio.course.am.order.bean.SetMealPackageDataBean;

/**
 * The package screens (the tabs and each tab's list).
 */
public interface SetMealPackageView {
    void showSuccess(SetMealPackageDataBean bean);

    void showFail(String msg);
}
