/*
 * Connects PracticeKnowledgeView to PracticeKnowledgeModelImpl. getData hands the params to the
 * model with this presenter as listener, and the PracticeWrongBean or failure message comes back
 * through getDataSuccess or onFail. Success calls the view's showContent. Failure calls showFail
 * rather than onFail as some sibling presenters do, because that is the name this view type
 * declares.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.PracticeKnowledgeModelImpl;
import com.zenvevio.course.am.afterwork.view.PracticeKnowledgeView;

import java.util.HashMap;

public class PracticeKnowledgePresenterImpl implements CallBackDataListener<PracticeWrongBean>, PracticeKnowledgePresenter {
    private PracticeKnowledgeView view;
    private CommonModel model;

    public PracticeKnowledgePresenterImpl(PracticeKnowledgeView view) {
        this.view = view;
        this.model = new PracticeKnowledgeModelImpl();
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
