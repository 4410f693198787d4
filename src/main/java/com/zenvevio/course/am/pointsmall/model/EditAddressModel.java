/*
 * Declares network operations for loading the address list, deleting an address, and the redeem
 * check and submit steps. All four report back through one shared EditAddressListener.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.EditAddressListener;

import java.util.HashMap;

public interface EditAddressModel {
    /**
     * 获取可选择的地址列表
     * @param context
     */
    void getDetail(Context context,EditAddressListener listener);

    /**
     * 删除收货地址
     * @param context
     * @param hashMap
     */
    void deleteAddress(Context context, HashMap<String, Object> hashMap,EditAddressListener listener);

    void purseCheck(Context context, HashMap<String, Object> hashMap,EditAddressListener listener);

    void purse(Context context, HashMap<String, Object> hashMap,EditAddressListener listener);
}
