/*
 * Lists what EditAddressPresenterImp tells its screen: progress on and off, the address list,
 * messages, and the purchase-check and purchase outcomes.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import java.util.ArrayList;

public interface EditAddressView {
    void showProgress();
    void hiddenProgress();
    void updateView(ArrayList<EditAddressBean> list);
    void showMessage(String msg);
    void purseCheckSuccess();
    void purseSuccess(String goodnumber);
    void purseFail(String msg);
}
