/*
 * View callbacks for an audition report screen: one receives the loaded report bean, the other an
 * error message.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.AuditionReportBean;

public interface AuditionReportView {
     void showContent(AuditionReportBean auditionReportBean);

     void showFail(String errorMsg);


}
