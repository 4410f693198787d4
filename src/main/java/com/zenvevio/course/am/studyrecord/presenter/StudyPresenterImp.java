/*
 * Connects the study-record screens to a StudyModel. Each constructor binds one screen's view, or
 * the score-result and lesson-plan pair, plus a new StudyImp. Request methods show that view's
 * progress and forward to the model, passing this object as the StudyListener. Listener callbacks
 * hide progress and hand beans or messages to the bound view. Every view field is null-checked, so
 * callbacks for screens not bound by the constructor are ignored, and after onDestory clears the
 * fields all late responses are dropped; onLoginError logs in again with the stored account,
 * acting as its own LoginView.
 */
package com.zenvevio.course.am.studyrecord.presenter;

import android.content.Context;

import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.encrypt.AES;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.presenter.LoginPresenterImp;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.course.am.studyrecord.model.StudyImp;
import com.zenvevio.course.am.studyrecord.model.StudyListener;
import com.zenvevio.course.am.studyrecord.model.StudyModel;
import com.zenvevio.course.am.studyrecord.view.AddScoreStep3View;
import com.zenvevio.course.am.studyrecord.view.AuditionReportView;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityResultView;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityTestView;
import com.zenvevio.course.am.studyrecord.view.LessonPlanView;
import com.zenvevio.course.am.studyrecord.view.ScoreDetailView;
import com.zenvevio.course.am.studyrecord.view.ScoreResultView;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.signal.bean.login.LoginBean;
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
 * 我的业务类
 */
public class StudyPresenterImp implements LoginView, StudyListener, StudyPresenter {

    /**
     * Context kept from construction. Some requests send this to the model instead of the context
     * they are given, and onLoginError builds the login presenter with it.
     */
    private Context mContext;

    /**
     * Model that performs the study requests; each presenter instance creates its own StudyImp and
     * never replaces it.
     */
    private StudyModel studyModel;

    private AuditionReportView auditionReportView;

    private LearningAbilityTestView learningAbilityTestView;

    private LearningAbilityResultView learningAbilityResultView;

    private LessonPlanView lessonPlanView;

    private AddScoreStep3View addScoreStep3View;

    private ScoreResultView scoreResultView;

    private ScoreDetailView scoreDetailView;

    /**
     * Each constructor fills only its own view field and leaves the others null, so a presenter
     * built here reacts only to audition-report callbacks.
     */
    public StudyPresenterImp(Context context, AuditionReportView auditionReportView) {
        this.mContext = context;
        this.auditionReportView = auditionReportView;
        this.studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context context, LearningAbilityTestView learningAbilityTestView) {
        this.mContext = context;
        this.learningAbilityTestView = learningAbilityTestView;
        this.studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context context, LearningAbilityResultView learningAbilityResultView) {
        this.mContext = context;
        this.learningAbilityResultView = learningAbilityResultView;
        this.studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context context, LessonPlanView lessonPlanView) {
        this.mContext = context;
        this.lessonPlanView = lessonPlanView;
        this.studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context context, AddScoreStep3View addScoreStep3View) {
        this.mContext = context;
        this.addScoreStep3View = addScoreStep3View;
        this.studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context context, ScoreDetailView scoreDetailView) {
        this.mContext = context;
        this.scoreDetailView = scoreDetailView;
        this.studyModel = new StudyImp();
    }

    /**
     * The only constructor that binds two views, so one presenter can drive both
     * subject-paper/delete results and subject/course-plan loading on the same screen.
     */
    public StudyPresenterImp(Context context, ScoreResultView scoreResultView, LessonPlanView lessonPlanView) {
        this.mContext = context;
        this.lessonPlanView = lessonPlanView;
        this.scoreResultView = scoreResultView;
        this.studyModel = new StudyImp();
    }

    /**
     * Created in onLoginError, not in a constructor, so it stays null until the first login error
     * arrives.
     */
    private LoginPresenter loginPresenter;

    /**
     * Timestamp string for the last re-login attempt, built in onLoginError and used both as a
     * CheckLogin argument and as the prefix of the encoded password.
     */
    private String logintime;

    /**
     * 获取课程评鉴报告
     */
    @Override
    public void getLessonAssessmentRecords(Context context, String findId) {
        studyModel.getLessonAssessmentRecords(context, findId, this);
    }

    /**
     * 获取课程评鉴报告失败
     *
     * @param msg
     */
    @Override
    public void loadRecordsFail(String msg) {
        // The null check lets this callback arrive after onDestory, or on a presenter built for
        // another screen, without throwing.
        if (auditionReportView != null)
            auditionReportView.showFail(msg);
    }

    @Override
    public void loadLessonAssessmentRecordsSuccess(AuditionReportBean loadRecordsBean) {
        if (auditionReportView != null)
            auditionReportView.showContent(loadRecordsBean);
    }

    @Override
    public void onLoginError() {
        // If no stored user is found, a login presenter is still created but no login request is
        // sent.
        UserInfoBean bean = UserInfoDaoHelper.get();
        loginPresenter = new LoginPresenterImp(mContext, this);
        if (bean != null) {
            // For example, a current time of 1700000000000 ms gives logintime "1700000000000",
            // which is then combined with the stored password.
            logintime = TimeUtils.getCurrentTimeInLong() + "";
            // The stored password is decrypted with AES, the timestamp is prepended, and the whole
            // string is RSA-encoded, so the timestamp is sent both in clear and inside the encoded
            // value.
            String loginpws = RSA.encode(logintime + AES.getDecryptStr(bean.getPassword()));
            // The LoginView callbacks this triggers (SaveData, loginerror, the progress methods)
            // are empty in this class, so nothing is shown to the user after the re-login.
            loginPresenter.CheckLogin(bean.getMobile(), logintime, loginpws, true, false);
        }
    }

    /**
     * 专属学习能力诊断报告
     */
    @Override
    public void indexTestReport(Context context, String findId) {
        // Unlike the other requests, this passes no listener and shows no progress, so no result
        // of this call comes back through this presenter.
        studyModel.indexTestReport(context, findId);
    }

    /**
     * 获取测试题
     */
    @Override
    public void getDiagnosisInit(Context context) {
        if (learningAbilityTestView != null)
            learningAbilityTestView.showProgress();
        // The context parameter is ignored and the constructor's mContext is used;
        // getDiagnosissave and getDiagnosisscore do the same.
        studyModel.getDiagnosisInit(mContext, this);
    }

    @Override
    public void loadDiagnosisInitSuccess(LearningAbilityTestBean learningAbilityTestBean) {
        if (learningAbilityTestView != null) {
            learningAbilityTestView.hiddenProgress();
            learningAbilityTestView.loadDiagnosisInitSuccess(learningAbilityTestBean);
        }
    }

    @Override
    public void loadinitdiagnoseinit(String msg) {
        // The progress shown in getDiagnosisInit is hidden on failure as well as on success, so
        // the spinner does not stay on after an error.
        if (learningAbilityTestView != null) {
            learningAbilityTestView.hiddenProgress();
            learningAbilityTestView.loadinitdiagnosemsg(msg);
        }
    }

    /**
     * 提交考试
     */
    @Override
    public void getDiagnosissave(Context context, String json) {
        if (learningAbilityResultView != null)
            learningAbilityResultView.showProgress();
        // The test answers reach the model as a single JSON string built by the caller; this class
        // does not parse or check it.
        studyModel.getDiagnosissave(mContext, json, this);
    }

    @Override
    public void loadDiagnosissaveSuccess(LearnAbilityResultBean learnAbilityResultBean) {
        if (learningAbilityResultView != null) {
            learningAbilityResultView.hiddenProgress();
            learningAbilityResultView.loadDiagnosissaveSuccess(learnAbilityResultBean);
        }
    }

    @Override
    public void loadDiagnosissaveMsg(String msg) {
        if (learningAbilityResultView != null) {
            learningAbilityResultView.hiddenProgress();
            learningAbilityResultView.loadDiagnosissaveMsg(msg);
        }
    }

    /**
     * 获取最新一次成绩
     */
    @Override
    public void getDiagnosisscore(Context context) {
        if (learningAbilityResultView != null)
            learningAbilityResultView.showProgress();
        // The latest score shares learningAbilityResultView with getDiagnosissave, so both
        // requests drive the same progress indicator.
        studyModel.getDiagnosisscore(mContext, this);
    }

    @Override
    public void loadDiagnosisscoreSuccess(LearningAbilityTestBean learningAbilityTestBean) {
        if (learningAbilityResultView != null) {
            learningAbilityResultView.hiddenProgress();
            learningAbilityResultView.loadDiagnosisscoreSuccess(learningAbilityTestBean);
        }
    }

    @Override
    public void getSubjects(Context context, String gradeId) {
        if (lessonPlanView != null)
            lessonPlanView.showProgress();
        // Only the success result is sent to lessonPlanView by this class. Failures reach it
        // through getCoursePlanMsg, which also hides the progress.
        studyModel.getSubjects(context, gradeId, this);
    }

    @Override
    public void getSubjectsSuccess(CourseSubjectBean courseSubjectBean) {
        if (lessonPlanView != null) {
            lessonPlanView.hiddenProgress();
            lessonPlanView.loadSubjectSuccess(courseSubjectBean);
        }
    }

    @Override
    public void getCoursePlan(Context context, String subjectId, String gradeId, int pageNum, int pageSize) {
        if (lessonPlanView != null)
            lessonPlanView.showProgress();
        // The paging values pass through unchanged; this class keeps no page state between calls.
        studyModel.getCoursePlan(context, subjectId, gradeId, pageNum, pageSize, this);
    }

    @Override
    public void getCoursePlanSuccess(LessonPlanBean lessonPlanBean) {
        if (lessonPlanView != null) {
            lessonPlanView.hiddenProgress();
            lessonPlanView.loadLessonPlanSuccess(lessonPlanBean);
        }
    }

    @Override
    public void getCoursePlanMsg(String msg) {
        if (lessonPlanView != null) {
            lessonPlanView.hiddenProgress();
            lessonPlanView.showMsg(msg);
        }
    }

    @Override
    public void getBookversion(Context context, String subjectId, String gradeId) {
        if (addScoreStep3View != null)
            addScoreStep3View.showProgress();
        // The book-version and textbook requests share addScoreStep3View and its single progress
        // indicator.
        studyModel.getBookversion(context, subjectId, gradeId, this);
    }

    @Override
    public void getBookversionSuccess(GetBookVersionBean getBookVersionBean) {
        if (addScoreStep3View != null) {
            addScoreStep3View.hiddenProgress();
            addScoreStep3View.getBookversionSuccess(getBookVersionBean);
        }
    }

    @Override
    public void getBookversionMsg(String msg) {
        if (addScoreStep3View != null) {
            addScoreStep3View.hiddenProgress();
            addScoreStep3View.getBookversionMsg(msg);
        }
    }

    @Override
    public void gettextbook(Context context, String subjectId, String gradeId, String booklists) {
        if (addScoreStep3View != null)
            addScoreStep3View.showProgress();
        studyModel.gettextbook(context, subjectId, gradeId, booklists, this);
    }

    @Override
    public void gettextbookSuccess(GetTextBookBean getTextBookBean) {
        if (addScoreStep3View != null) {
            addScoreStep3View.hiddenProgress();
            addScoreStep3View.gettextbook(getTextBookBean);
        }
    }

    @Override
    public void gettextbookMsg(String msg) {
        if (addScoreStep3View != null) {
            addScoreStep3View.hiddenProgress();
            // Textbook failures go to the same view method as book-version failures, so the screen
            // cannot tell the two apart from the callback alone.
            addScoreStep3View.getBookversionMsg(msg);
        }
    }

    @Override
    public void getStudentPaper(Context context, String orgId, String orgName, String studentId, String studentName, String studentGradeId, String studentGradeName, String subjectId, String subjectName, String paperId, String exampaperId, String score, String allscore, String remark) {
        // No progress is shown before this request, and the success callback does not hide one, so
        // any spinner for it is managed by the view.
        studyModel.getStudentPaper(context, orgId, orgName, studentId, studentName, studentGradeId, studentGradeName, subjectId, subjectName, paperId, exampaperId, score, allscore, remark, this);
    }

    @Override
    public void getStudentPaperSuccess(StudentPaperBean studentPaperBean) {
        if (addScoreStep3View != null) {
            // There is no failure callback for this request in this class, so errors from it do
            // not reach addScoreStep3View here.
            addScoreStep3View.getStudentPaperSuccess(studentPaperBean);
        }
    }

    @Override
    public void getSubjectPaper(Context context, String orgId, String subjectId) {
        // Only the constructor that also takes a LessonPlanView sets scoreResultView, so
        // subject-paper requests from other presenters show nothing.
        if(scoreResultView != null)
            scoreResultView.showProgress();
        studyModel.getSubjectPaper(context, orgId, subjectId, this);
    }

    @Override
    public void getSubjectPaperSuccess(SubjectPaperBean subjectPaperBean) {
        if (scoreResultView != null) {
            scoreResultView.hiddenProgress();
            scoreResultView.loadSubjectPaperSuccess(subjectPaperBean);
        }

    }

    @Override
    public void showMsg(String msg) {
        // This generic message callback goes only to scoreResultView, so messages from the model
        // for other screens are dropped when only those screens are bound.
        if (scoreResultView != null) {
            scoreResultView.hiddenProgress();
            scoreResultView.showMsg(msg);
        }

    }

    @Override
    public void getpaperdetail(Context context, String paperId) {
        if(scoreDetailView != null){
            scoreDetailView.showProgress();
        }
        studyModel.getpaperdetail(context, paperId, this);
    }

    @Override
    public void getPaperdetailSuccess(ScoreDetailBean scoreDetailBean) {
        if(scoreDetailView != null){
            scoreDetailView.hiddenProgress();
            scoreDetailView.loadScoreDetailSuccess(scoreDetailBean);
        }
    }

    @Override
    public void showPaperDetailMsg(String msg) {
        // The message is shown before the progress is hidden. deletePaperSuccess uses the same
        // order, which is the reverse of the other failure callbacks.
        if(scoreDetailView != null){
            scoreDetailView.showMsg(msg);
            scoreDetailView.hiddenProgress();
        }
    }

    @Override
    public void deletepaper(Context context, String paperId) {
        if (scoreResultView != null){
            scoreResultView.showProgress();
        }
        // Deleting shares scoreResultView's progress indicator with getSubjectPaper. Success is
        // reported through deletePaperSuccess and failure through showMsg.
        studyModel.deletepaper(context, paperId, this);
    }

    @Override
    public void deletePaperSuccess(String msg) {
        if(scoreResultView != null){
            scoreResultView.deleteOperation(msg);
            scoreResultView.hiddenProgress();
        }

    }

    /**
     * The LoginView callbacks below exist only because this presenter passes itself to
     * LoginPresenterImp; they do nothing with the re-login result.
     */
    @Override
    public void loginerror() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress(String msg) {

    }

    @Override
    public void SaveData(LoginBean loginBean) {
    }

    /**
     * Clears every view reference so the views can be released; because every callback checks for
     * null, responses that arrive after this are ignored.
     */
    public void onDestory() {
        this.auditionReportView = null;
        this.learningAbilityTestView = null;
        this.learningAbilityResultView = null;
        this.lessonPlanView = null;
        this.addScoreStep3View = null;
        this.scoreResultView = null;
        this.scoreDetailView = null;
    }
}
