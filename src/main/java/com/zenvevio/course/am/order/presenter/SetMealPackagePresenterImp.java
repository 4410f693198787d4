/*
 * Forwards each package query to NetworkWrapperAppLib.getSetMealPackageInfo, using the context
 * given at construction. It hands either the SetMealPackageDataBean or the error text to the view.
 */
package com.zenvevio.course.am.order.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.order.bean.SetMealPackageDataBean;
import com.zenvevio.course.am.order.view.SetMealPackageView;

import java.util.HashMap;

/**
 * Loads api/content/products for SetMealPackageActivity (tabs) and SetMealListFragment (one tab).
 */
public class SetMealPackagePresenterImp implements SetMealPackagePresenter {
    private final Context context;
    private final SetMealPackageView view;

    public SetMealPackagePresenterImp(Context context, SetMealPackageView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getSetMealPackageInfo(HashMap<String, Object> params) {
        // The params map is sent as it is, so whether hourPkgType is in it is up to the caller.
        NetworkWrapperAppLib.getSetMealPackageInfo(context, params, new ApiCallBack<SetMealPackageDataBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String code, String error) {
                // The failure code is dropped; the view receives only the text.
                view.showFail(error);
            }

            @Override
            public void onSuccess(SetMealPackageDataBean data, String message) {
                view.showSuccess(data);
            }
        });
    }
}
