/*
 * Declares the two address-saving operations, add and modify. Each takes request fields in a map
 * and reports its outcome through the listener.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.AddAddressListener;

import java.util.HashMap;

public interface AddAddressModel {
    /**
     * 添加地址
     * @param context
     * @param hashMap
     */
    void addAddress(Context context, HashMap<String, Object> hashMap, AddAddressListener addAddressListener);

    /**
     * 修改地址
     * @param context
     * @param hashMap
     */
    void modifyAddress(Context context, HashMap<String, Object> hashMap, AddAddressListener addAddressListener);
}
