/*
 * Connects DoTopicView to DoTopicModelImp. getData starts the model request with this presenter as
 * listener. The TopicShowIndexBean or failure message is then handed to the view's showContent or
 * onFail.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.DoTopicModelImp;
import com.zenvevio.course.am.afterwork.view.DoTopicView;

public class DoTopicPresenterImpl implements CallBackDataListener<TopicShowIndexBean>, DoTopicPresenter {

    private DoTopicView view;
    private CommonModel model;

    public DoTopicPresenterImpl(DoTopicView view) {
        this.view = view;
        this.model = new DoTopicModelImp();
    }

    @Override
    public void getData(Context context) {
        // No params map is built here; null goes to the model, which passes it straight to
        // homeWorkIndex.
        model.getData(context, null, this);
    }

    @Override
    public void getDataSuccess(TopicShowIndexBean data) {
        view.showContent(data);
    }

    @Override
    public void onFail(String info) {
        view.onFail(info);
    }
}
