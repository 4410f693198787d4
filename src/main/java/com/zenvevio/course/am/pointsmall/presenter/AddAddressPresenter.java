/*
 * Entry points of the address screen; both take the address fields as a parameter map.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface AddAddressPresenter {
    void addAddress(Context context, HashMap<String, Object> params);

    void modifyAddress(Context context, HashMap<String, Object> params);
}
