package com.zenvevio.course.am.studyrecord.model;

import android.content.Context;

/**
 * Study-record requests: test-lesson reports, the learning-ability test, subjects, course plan,
 * textbooks and exam papers. Results go to the StudyListener.
 */
public interface StudyModel {
    void getLessonAssessmentRecords(Context context, String stuId, StudyListener listener);

    void getDiagnosisInit(Context context, StudyListener listener);

    void getDiagnosissave(Context context, String answersheet, StudyListener listener);

    void getDiagnosisscore(Context context, StudyListener listener);

    void getSubjects(Context context, String studentId, StudyListener listener);

    void getCoursePlan(Context context, String studentId, String subject, int page, int pageSize, StudyListener listener);

    void getBookversion(Context context, String subject, String grade, StudyListener listener);

    void gettextbook(Context context, String subject, String version, String grade, StudyListener listener);

    /** Adds (empty id) or edits an exam paper; the arguments in NetworkWrapper.studentpaper's order. */
    void getStudentPaper(Context context, String studentId, String grade, String classRanking, String schoolRanking,
                         String subject, String phase, String paperUrls, String bookVersion, String bookName,
                         String examType, String examTime, String id, String fullMark, StudyListener listener);

    void getSubjectPaper(Context context, String studentId, String subject, StudyListener listener);

    void getpaperdetail(Context context, String paperId, StudyListener listener);

    void deletepaper(Context context, String paperId, StudyListener listener);

    /** Marks a test-lesson report as seen; no answer is reported. */
    void indexTestReport(Context context, String lessonId);
}
