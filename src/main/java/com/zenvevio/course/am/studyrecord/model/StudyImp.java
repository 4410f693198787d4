/*
 * Sends each study-record request through a network wrapper and turns the reply into calls on the
 * StudyListener passed in. Two reply styles are used. ApiCallBack replies arrive already split
 * into success and failure. RxJava Subscriber replies are sorted by the bean's code string: "1"
 * means success, "-1" means a login error, and any other code forwards the server message. A
 * transport error (onError) sends a fixed network-problem text through the same message callback
 * as those other codes. No state is kept between calls, so calls can be made in any order.
 */
package com.zenvevio.course.am.studyrecord.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.study.AuditionReportBean;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.PaperImgUploadBean;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import rx.Subscriber;

/**
 * Has no fields, so one instance can serve many requests at once; each request's listener is
 * captured only by that call's anonymous callback.
 */
public class StudyImp implements StudyModel {

  @Override
  public void getLessonAssessmentRecords(Context context,
      String lessonId, final StudyListener listener) {
    // With the ApiCallBack style the sorting by code happens inside the wrapper, so this method
    // only forwards the data or the error text.
    NetworkWrapperAppLib.getRecords(context,lessonId, new ApiCallBack<AuditionReportBean>() {


      @Override
      public void onSuccess(AuditionReportBean data, String msg) {
        listener.loadLessonAssessmentRecordsSuccess(data);
      }

      // Does nothing, so the listener gets no signal after success or failure beyond the two calls
      // above.
      @Override
      public void onFinish() {

      }

      @Override
      public void onFailure(String errCode, String errMsg) {
            // Only errMsg reaches the listener; errCode is not passed on.
            listener.loadRecordsFail(errMsg);
      }
    });
  }

  //-----------能力测试
  @Override
  public void getDiagnosisInit(Context context, final StudyListener listener) {
    // The three diagnosis methods below share one pattern: a fixed text on a transport error, then
    // sorting by code.
    NetworkWrapperAppLib.diagnosisinit(context,new Subscriber<LearningAbilityTestBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // Uses the same callback as a non-success server code, so the listener gets both as a
        // plain message string.
        listener.loadinitdiagnoseinit("网络异常。");
      }

      @Override
      public void onNext(LearningAbilityTestBean bean) {
        // A null bean falls through every branch, so no listener method is called for that reply.
        if (bean != null) {
          String code = bean.getCode();
          // The comparison is written as the literal's equals, so a null code does not throw. It
          // goes to the else branch, as does any other code such as "0", and getMessage is
          // reported.
          if ("1".equals(code)) {
            listener.loadDiagnosisInitSuccess(bean);
          } else if ("-1".equals(code)) {
            // No message is passed here; the listener decides how to handle a login error.
            listener.onLoginError();
          } else {
            listener.loadinitdiagnoseinit(bean.getMessage());
          }
        }
      }
    });
  }

  @Override
  public void getDiagnosissave(Context context, String answersheet, final StudyListener listener) {
    // The answersheet string goes to the wrapper unchanged; this method does not check or parse
    // it.
    NetworkWrapperAppLib.diafosissave(context,answersheet, new Subscriber<LearnAbilityResultBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // The fixed text and the server messages both go to loadDiagnosissaveMsg.
        listener.loadDiagnosissaveMsg("网络异常。");
      }

      @Override
      public void onNext(LearnAbilityResultBean bean) {
        if (bean != null) {
          String code = bean.getCode();
          if ("1".equals(code)) {
            listener.loadDiagnosissaveSuccess(bean);
          } else if ("-1".equals(code)) {
            listener.onLoginError();
          } else {
            listener.loadDiagnosissaveMsg(bean.getMessage());
          }
        }
      }
    });
  }

  @Override
  public void getDiagnosisscore(Context context, final StudyListener listener) {
    // Makes the same diagnosisinit request as getDiagnosisInit, with the same bean type. Success
    // goes to loadDiagnosisscoreSuccess, and every failure goes to loadDiagnosissaveMsg.
    NetworkWrapperAppLib.diagnosisinit(context,new Subscriber<LearningAbilityTestBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        listener.loadDiagnosissaveMsg("网络异常。");
      }

      @Override
      public void onNext(LearningAbilityTestBean bean) {
        if (bean != null) {
          String code = bean.getCode();
          if ("1".equals(code)) {
            listener.loadDiagnosisscoreSuccess(bean);
          } else if ("-1".equals(code)) {
            listener.onLoginError();
          } else {
            listener.loadDiagnosissaveMsg(bean.getMessage());
          }
        }
      }
    });
  }

  //-------练习册
  @Override
  public void getSubjects(Context context, String studentId, final StudyListener listener) {
    // Uses the NetworkWrapper from the shared library rather than NetworkWrapperAppLib. Its
    // failures go to getCoursePlanMsg, the same callback getCoursePlan uses.
    NetworkWrapper.learnsubject(context,studentId, new Subscriber<CourseSubjectBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        listener.getCoursePlanMsg("网络出现问题，请稍后再试");
      }

      @Override
      public void onNext(CourseSubjectBean bean) {
        if (bean!=null){
          String code = bean.getCode();
          if ("1".equals(code)){
            listener.getSubjectsSuccess(bean);
          }else if ("-1".equals(code)){
            listener.onLoginError();
          }else{
            listener.getCoursePlanMsg(bean.getMessage());
          }
        }
      }
    });

  }

  @Override
  public void getCoursePlan(Context context, String studentId, String subject, final int page, int pageSize,
      final StudyListener listener) {
    // page and pageSize go to the wrapper unchanged, with no range check here; zero or negative
    // values reach the request as they are.
    NetworkWrapper.courseplan(context,studentId,subject,page,pageSize, new Subscriber<LessonPlanBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        listener.getCoursePlanMsg("网络出现问题，请稍后再试");
      }

      @Override
      public void onNext(LessonPlanBean bean) {
        if (bean!=null){
          String code = bean.getCode();
          if ("1".equals(code)){
            listener.getCoursePlanSuccess(bean);
          }else if ("-1".equals(code)){
            listener.onLoginError();
          }else{
            listener.getCoursePlanMsg(bean.getMessage());
          }
        }
      }
    });
  }

  @Override
  public void getBookversion(Context context, String student, String subjectId,
      final StudyListener listener) {
    // The transport error and non-success codes both go to getBookversionMsg, so the listener
    // cannot tell them apart by callback.
    NetworkWrapper.getbookversion(context,student,subjectId, new Subscriber<GetBookVersionBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        listener.getBookversionMsg("网络出现问题，请稍后再试");

      }

      @Override
      public void onNext(GetBookVersionBean bean) {
        if (bean!=null) {
          String code = bean.getCode();
          if ("1".equals(code)) {
            listener.getBookversionSuccess(bean);

          } else if ("-1".equals(code)) {
            listener.onLoginError();
          } else {
            listener.getBookversionMsg(bean.getMessage());

          }
        }
      }
    });
  }

  @Override
  public void gettextbook(Context context, String student, String subjectId, String bookId,
      final StudyListener listener) {
    // Follows the same code sorting as getBookversion, with its messages sent to gettextbookMsg.
    NetworkWrapper.gettextbook(context,student,subjectId,bookId, new Subscriber<GetTextBookBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        listener.gettextbookMsg("网络出现问题，请稍后再试");

      }

      @Override
      public void onNext(GetTextBookBean bean) {
        if (bean!=null) {
          String code = bean.getCode();
          if ("1".equals(code)) {
            listener.gettextbookSuccess(bean);

          } else if ("-1".equals(code)) {
            listener.onLoginError();
          } else {
            listener.gettextbookMsg(bean.getMessage());

          }
        }
      }
    });
  }

  @Override
  public void getStudentPaper(Context context, String student, String subjectId, String bookId,
      String chapterId, String sectionId, String videosource, String page, String pageSize,
      String startdate, String enddate, String extra1, String extra2, String extra3,
      final StudyListener listener) {
    // Thirteen String arguments follow the context and are matched only by position. Swapping two
    // of them, for example startdate and enddate, still compiles, so the order must follow
    // studentpaper's parameter list.
    NetworkWrapper.studentpaper(context,student,subjectId,bookId,chapterId,sectionId,videosource,page,pageSize,startdate,enddate,extra1,extra2,extra3, new Subscriber<StudentPaperBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // Failures go through gettextbookMsg, the same callback that gettextbook uses.
        listener.gettextbookMsg("网络出现问题，请稍后再试");

      }

      @Override
      public void onNext(StudentPaperBean bean) {
        if (bean!=null) {
          String code = bean.getCode();
          if ("1".equals(code)) {
            listener.getStudentPaperSuccess(bean);

          } else if ("-1".equals(code)) {
            listener.onLoginError();
          } else {
            listener.gettextbookMsg(bean.getMessage());

          }
        }
      }
    });
  }

  @Override
  public void getSubjectPaper(Context context, String studentId, String subject,
      final StudyListener listener) {
    // Failures go through the general showMsg callback, which deletepaper also uses.
    NetworkWrapper.subjectpaper(context,studentId,subject, new Subscriber<SubjectPaperBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        listener.showMsg("网络出现问题，请稍后再试");

      }

      @Override
      public void onNext(SubjectPaperBean bean) {
        if (bean!=null) {
          String code = bean.getCode();
          if ("1".equals(code)) {
            listener.getSubjectPaperSuccess(bean);

          } else if ("-1".equals(code)) {
            listener.onLoginError();
          } else {
            listener.showMsg(bean.getMessage());

          }
        }
      }
    });
  }

  @Override
  public void getpaperdetail(Context context, String paperId, final StudyListener listener) {
    // Failures go to showPaperDetailMsg, kept apart from showMsg, so paper-detail errors reach a
    // separate listener method.
    NetworkWrapper.getpaperdetail(context,paperId, new Subscriber<ScoreDetailBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        listener.showPaperDetailMsg("网络出现问题，请稍后再试");

      }

      @Override
      public void onNext(ScoreDetailBean bean) {
        if (bean!=null) {
          String code = bean.getCode();
          if ("1".equals(code)) {
            listener.getPaperdetailSuccess(bean);

          } else if ("-1".equals(code)) {
            listener.onLoginError();
          } else {
            listener.showPaperDetailMsg(bean.getMessage());

          }
        }
      }
    });
  }

  @Override
  public void deletepaper(Context context, String paperid, final StudyListener listener) {
    // The reply is read as a PaperImgUploadBean, and only its code and message are used.
    NetworkWrapper.deletepaper(context,paperid, new Subscriber<PaperImgUploadBean>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        listener.showMsg("网络出现问题，请稍后再试");
      }

      @Override
      public void onNext(PaperImgUploadBean bean) {
        if (bean!=null) {
          String code = bean.getCode();
          if ("1".equals(code)) {
            // On success the listener gets the server's message string, not the bean.
            listener.deletePaperSuccess(bean.getMessage());

          } else if ("-1".equals(code)) {
            listener.onLoginError();
          } else {
            listener.showMsg(bean.getMessage());
          }
        }
      }
    });
  }

  @Override
  public void indexTestReport(Context context, String studentId) {
    // Sends the report request, but all three callbacks are empty and no listener is taken, so the
    // caller learns nothing of the result or of a failure.
    NetworkWrapperAppLib.indexTestReport(context, studentId, new ApiCallBack<String>() {
      @Override
      public void onSuccess(String data, String msg) {

      }
      @Override
      public void onFinish() {

      }
      @Override
      public void onFailure(String errCode, String errMsg) {

      }
    });
  }
}
