/*
 * Connects PracticeWrongView to PracticeWrongModelImpl. getData forwards the params to the model
 * with this presenter as listener. Its callbacks pass a PracticeWrongBean to the view's
 * showContent or a message to showFail. It mirrors PracticeKnowledgePresenterImpl and differs only
 * in its view and model types.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.PracticeWrongModelImpl;
import com.zenvevio.course.am.afterwork.view.PracticeWrongView;

import java.util.HashMap;

public class PracticeWrongPresenterImpl implements CallBackDataListener<PracticeWrongBean>, PracticeWrongPresenter {
    private PracticeWrongView view;
    private CommonModel model;

    public PracticeWrongPresenterImpl(PracticeWrongView view) {
        this.view = view;
        this.model = new PracticeWrongModelImpl();
    }

    @Override
    public void getData(Context context, HashMap<String, Object> params) {
        model.getData(context, params, this);
    }

    @Override
    public void getDataSuccess(PracticeWrongBean data) {
        view.showContent(data);
    }

    @Override
    public void onFail(String info) {
        view.showFail(info);
    }
}
