/*
 * Declares the requests an address screen can hand its presenter: load addresses, delete one,
 * check a purchase, and purchase.
 */
package com.zenvevio.course.am.pointsmall.presenter;

import android.content.Context;

import java.util.HashMap;

public interface EditAddressPresenter {
    void getDetail(Context context);
    void deleteAddress(Context context,HashMap<String, Object> params);
    void purseCheck(Context context,HashMap<String, Object> params);
    void purse(Context context,HashMap<String, Object> params);
}
