package com.zenvevio.course.am.usercenter.mytask.presenters;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;
import com.zenvevio.course.am.usercenter.mytask.bean.TaskBean;
import com.zenvevio.course.am.usercenter.mytask.view.TaskView;

import rx.Subscriber;

/**
 * Loads the month's sign-in state (api/student/myTaskInfo) and signs today in (api/student/signOn).
 * A sign-in that succeeds loads the month again, so the calendar marks today.
 */
public class TaskPreseterImp implements TaskPresenter {
    private final TaskView view;
    private String year, month;

    public TaskPreseterImp(TaskView view) {
        this.view = view;
    }

    @Override
    public void loadData(Context context, String year, String month) {
        this.year = year;
        this.month = month;
        NetworkWrapperAppLib.getTaskInfo(context, year, month, new Subscriber<TaskBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage("网络出现问题,请稍后再试");
            }

            @Override
            public void onNext(TaskBean taskBean) {
                if (taskBean == null) {
                    return;
                }
                if (taskBean.getCode() == 1) {
                    view.loadedData(taskBean);
                } else {
                    view.showMessage(taskBean.getMessage());
                }
            }
        });
    }

    @Override
    public void sign(final Context context) {
        NetworkWrapperAppLib.getSignInfo(context, new ApiCallBack<SignBean>() {
            @Override
            public void onSuccess(SignBean data, String message) {
                view.sign(data);
                if (year != null) {
                    loadData(context, year, month);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                view.showMessage(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
