package com.zenvevio.course.am.studyrecord.presenter;

import android.content.Context;

/**
 * Study-record requests of the screens; StudyPresenterImp passes the results to the bound view.
 */
public interface StudyPresenter {
    void getLessonAssessmentRecords(Context context, String stuId);

    void indexTestReport(Context context, String lessonId);

    void getDiagnosisInit(Context context);

    void getDiagnosissave(Context context, String json);

    void getDiagnosisscore(Context context);

    void getSubjects(Context context, String stuId);

    void getCoursePlan(Context context, String stuId, String subject, int pageNum, int pageSize);

    void getBookversion(Context context, String subject, String grade);

    void gettextbook(Context context, String subject, String version, String grade);

    /** Adds (empty paperId) or edits an exam paper; the arguments in NetworkWrapper.studentpaper's order. */
    void getStudentPaper(Context context, String stuId, String score, String classRanking, String schoolRanking,
                         String subject, String phase, String paperUrls, String bookVersion, String bookName,
                         String examType, String examTime, String paperId, String fullMark);

    void getSubjectPaper(Context context, String stuId, String subject);

    void getpaperdetail(Context context, String paperId);

    void deletepaper(Context context, String paperId);
}
