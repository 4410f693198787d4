/*
 * Connects WrongView to WrongModelImp, held as WrongModel so that both of its requests are
 * reachable. getData and getKnowledges start different requests but register this same presenter
 * as listener. Either reply therefore lands in getDataSuccess and reaches the view's showContent,
 * and failures go to showFail. The view cannot tell which request a WrongBean answered.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.WrongModel;
import com.zenvevio.course.am.afterwork.model.WrongModelImp;
import com.zenvevio.course.am.afterwork.view.WrongView;

import java.util.HashMap;

public class WrongPresenterImp implements CallBackDataListener<WrongBean>, WrongPresenter {

    private WrongView view;
    private WrongModel model;

    public WrongPresenterImp(WrongView view) {
        this.view = view;
        this.model = new WrongModelImp();
    }

    @Override
    public void getData(Context context, HashMap<String, Object> params) {
        model.getData(context, params, this);
    }

    @Override
    public void getKnowledges(Context context, HashMap<String, Object> params) {
        model.wrongKonwledges(context, params, this);
    }

    @Override
    public void getDataSuccess(WrongBean data) {
        view.showContent(data);
    }

    @Override
    public void onFail(String info) {
        view.showFail(info);
    }
}
