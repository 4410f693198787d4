/*
 * Declares the callbacks through which study-record requests report back. All of the success
 * methods except deletePaperSuccess take a response bean from the study bean packages. The other
 * methods, and deletePaperSuccess, take a message string or, in the case of onLoginError, nothing.
 */
package com.zenvevio.course.am.studyrecord.model;

import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.lib.signal.bean.study.AuditionReportBean;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

/**
 * Results of the study-record requests (StudyModel), one callback per outcome.
 */
public interface StudyListener {
    void loadLessonAssessmentRecordsSuccess(AuditionReportBean bean);

    void loadRecordsFail(String msg);

    /** The session ran out (code -1). */
    void onLoginError();

    void loadDiagnosisInitSuccess(LearningAbilityTestBean bean);

    /**
     * Unlike its neighbours it has no Success or Msg suffix, but it carries a message string like
     * them.
     */
    void loadinitdiagnoseinit(String msg);

    void loadDiagnosissaveSuccess(LearnAbilityResultBean bean);

    void loadDiagnosissaveMsg(String msg);

    /**
     * It takes the same bean type as loadDiagnosisInitSuccess.
     */
    void loadDiagnosisscoreSuccess(LearningAbilityTestBean bean);

    void getSubjectsSuccess(CourseSubjectBean bean);

    void getCoursePlanSuccess(LessonPlanBean bean);

    void getCoursePlanMsg(String msg);

    void getBookversionSuccess(GetBookVersionBean bean);

    void getBookversionMsg(String msg);

    void gettextbookSuccess(GetTextBookBean bean);

    void gettextbookMsg(String msg);

    void getStudentPaperSuccess(StudentPaperBean bean);

    void getSubjectPaperSuccess(SubjectPaperBean bean);

    void showMsg(String msg);

    void getPaperdetailSuccess(ScoreDetailBean bean);

    void showPaperDetailMsg(String msg);

    /**
     * It takes a message string, not a bean.
     */
    void deletePaperSuccess(String msg);
}
