/*
 * Connects SubjectSummaryView to SubjectSummaryModelImpl. getData forwards the caller's params to
 * the model with this presenter as listener. The model calls back into getDataSuccess or onFail,
 * which pass the SubjectSummaryBean to showContent or the message to the view's onFail. Only the
 * view and model references are held.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.SubjectSummaryBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.SubjectSummaryModelImpl;
import com.zenvevio.course.am.afterwork.view.SubjectSummaryView;

import java.util.HashMap;

public class SubjectSummaryPresenterImpl implements CallBackDataListener<SubjectSummaryBean>,SubjectSummaryPresenter{

    private SubjectSummaryView view;
    private CommonModel model;
    public SubjectSummaryPresenterImpl(SubjectSummaryView view){
        this.view = view;
        this.model = new SubjectSummaryModelImpl();
    }
    @Override
    public void getData(Context context, HashMap<String, Object> params) {
        model.getData(context, params, this);
    }

    @Override
    public void getDataSuccess(SubjectSummaryBean data) {
        view.showContent(data);
    }

    @Override
    public void onFail(String info) {
        view.onFail(info);
    }
}
