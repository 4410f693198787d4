package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.ReportBean;

/**
 * The homework report: the report loaded, or the failure message.
 */
public interface WorkReportView {
    void showContent(ReportBean data);

    void onFail(String message);
}
