/*
 * Callback for EditAddressModel: three methods report address loading and deletion, three report
 * the redeem check and submit.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;

import java.util.ArrayList;

public interface EditAddressListener {
    void onSuccess(ArrayList<EditAddressBean> detailBean);
    void onFailed(String msg);
    void showOperationMsg(String msg);

    void purseCheckSuccess();
    void purseFail(String msg);
    void purseSuccess(String msg);
}
