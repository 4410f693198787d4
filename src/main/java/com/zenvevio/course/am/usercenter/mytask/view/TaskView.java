package com.zenvevio.course.am.usercenter.mytask.view;

import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;
import com.zenvevio.course.am.usercenter.mytask.bean.TaskBean;
import com.zenvevio.course.am.usercenter.mytask.bean.UnLoginTaskBean;

public interface TaskView {
    void loadedData(TaskBean taskBean);

    void showMessage(String message);

    void unLoginTaskInfo(UnLoginTaskBean unLoginTaskBean);

    void sign(SignBean signBean);
}
