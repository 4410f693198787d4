/*
 * Connects AnswerOverviewView to AnswerOverviewModelImpl. getData forwards the params to the model
 * with this presenter as the listener. The model's callbacks come back to getDataSuccess or
 * onFail, which pass the SheetResultBean to the view's showContent or the message to its onFail.
 * The presenter holds no state beyond the view and model references.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.model.AnswerOverviewModelImpl;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.view.AnswerOverviewView;

import java.util.HashMap;

public class AnswerOverviewPresenterImpl implements CallBackDataListener<SheetResultBean>, AnswerOverviewPresenter {
    private AnswerOverviewView view;
    private CommonModel model;


    public AnswerOverviewPresenterImpl(AnswerOverviewView view) {
        this.view = view;
        this.model = new AnswerOverviewModelImpl();
    }

    @Override
    public void getData(Context context, HashMap<String, Object> params) {
        model.getData(context, params, this);
    }

    @Override
    public void getDataSuccess(SheetResultBean data) {
        view.showContent(data);
    }

    @Override
    public void onFail(String info) {
        view.onFail(info);
    }
}
