/*
 * Connects WorkReportView to WorkReportModelImp. getData passes the params to the model with this
 * presenter as listener. The model's callbacks land in getDataSuccess or onFail, which forward the
 * ReportBean to showContent or the message to the view's onFail.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.WorkReportModelImp;
import com.zenvevio.course.am.afterwork.view.WorkReportView;

import java.util.HashMap;

public class WorkReportPresenterImp implements CallBackDataListener<ReportBean>, WorkReportPresenter {

    private WorkReportView view;
    private CommonModel model;

    public WorkReportPresenterImp(WorkReportView view) {
        this.view = view;
        this.model = new WorkReportModelImp();
    }

    @Override
    public void getData(Context context, HashMap<String, Object> params) {
        // Passing this as the listener routes the result back to the two methods below.
        model.getData(context, params, this);

    }

    @Override
    public void getDataSuccess(ReportBean data) {
    view.showContent(data);
    }

    @Override
    public void onFail(String info) {
        view.onFail(info);

    }
}
