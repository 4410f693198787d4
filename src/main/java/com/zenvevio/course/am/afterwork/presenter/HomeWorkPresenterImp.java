/*
 * Connects HomeWorkView to HomeWorkModelImp. getData passes the caller's params to the model with
 * this presenter as listener. The model's callbacks reach getDataSuccess or onFail, which forward
 * the HomeWorkBean to showContent or the message to the view's onFail.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.HomeWorkModelImp;
import com.zenvevio.course.am.afterwork.view.HomeWorkView;

import java.util.HashMap;

public class HomeWorkPresenterImp implements CallBackDataListener<HomeWorkBean>, HomeWorkPresenter {

    private HomeWorkView view;
    private CommonModel model;

    public HomeWorkPresenterImp(HomeWorkView view) {
        this.view = view;
        // The model is created here rather than passed in.
        this.model = new HomeWorkModelImp();
    }

    @Override
    public void getDataSuccess(HomeWorkBean data) {
        view.showContent(data);
    }

    @Override
    public void onFail(String info) {
        view.onFail(info);
    }

    @Override
    public void getData(Context context, HashMap<String, Object> params) {
        model.getData(context, params, this);
    }
}
