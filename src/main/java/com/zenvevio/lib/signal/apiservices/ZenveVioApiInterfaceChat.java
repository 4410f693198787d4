/*
 * Declares the Retrofit endpoints; each returns an RxJava Observable that emits one response bean
 * when the HTTP call completes. The paths are relative and resolve against the base URL of
 * whichever Retrofit instance RetrofitManager builds the proxy from, and NetworkWrapper uses both
 * its chat and its mobile service for this interface. Three encodings are used: @Body maps
 * serialized by the configured converter, @FormUrlEncoded @FieldMap maps sent as form fields, and
 * one @Multipart upload. withDrawBean alone passes its value as a @Query parameter.
 */
package com.zenvevio.lib.signal.apiservices;

import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;
import com.zenvevio.lib.signal.bean.JudgeLessonBean;
import com.zenvevio.lib.signal.bean.lesson.BeforStartBean;
import com.zenvevio.lib.signal.bean.lesson.WithdrawBean;
import com.zenvevio.lib.signal.bean.login.FetchBean;
import com.zenvevio.lib.signal.bean.login.UsersBean;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.PaperImgUploadBean;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ZenveVioApiInterfaceChat {

    /*
     * 登陆获取用户信息
     * */
    @POST("api/user/get-basic-info")
    Observable<UsersBean> login(@Body Map<String, Object> login_params);

    /*
     * 获取服务器Ip
     * */
    @POST("api/load-balancing/fetch-server")
    Observable<FetchBean> obtain(@Body Map<String, Object> maps);

    /*
     * 心跳机制 socketPing
     * */
    @POST("api/load-balancing/ping")
    Observable<FetchBean> socketPing();

    /*
     * 上课退出 在线帮助
     * */
    @POST("api/lesson/update_device")
    Observable<FetchBean> onlinehelp(@Body Map<String, Object> maps);

    /*
     * 取消课程
     * */
    @POST("api/lesson/deprecate-lesson")
    Observable<WithdrawBean> withDrawBean(@Query("lessonId")String lessonId);

    /*
     * 上课前
     * */
    @POST("api/lesson/before-start-process")
    Observable<BeforStartBean> beforStart(@Body Map<String,Object> maps);

    /*
     *获取学生课评的评价项
     * */
    @FormUrlEncoded
    @POST("api/lesson_evaluate/show_frm")
    Observable<EvaluateBean> showevaluate(@FieldMap Map<String,Object> params);

    /*
     *提交课评
     * */
    @FormUrlEncoded
    @POST("api/lesson_evaluate/add_student_evaluate")
    Observable<JudgeLessonBean> addevaluate(@FieldMap Map<String,Object> params);

    /*
     *查询课评
     * */
    @FormUrlEncoded
    @POST("api/lesson_evaluate/query_student_evaluate")
    Observable<EvaluateSimpleBean> queryevaluate(@FieldMap Map<String,Object> params);

    /*
     *获取学生学科
     * */
    @FormUrlEncoded
    @POST("api/lesson/getLearningSubjects")
    Observable<CourseSubjectBean> learnsubject(@FieldMap Map<String,Object> params);

    /*
     *获取学生课程内容
     * */
    @FormUrlEncoded
    @POST("api/coursePlan/getLatestCoursePlan")
    Observable<LessonPlanBean> courseplan(@FieldMap Map<String,Object> params);

    /*
     *获取教材版本
     * */
    @FormUrlEncoded
    @POST("api/paper/getTextbookVersions")
    Observable<GetBookVersionBean> getbookversion(@FieldMap Map<String,Object> params);

    /*
     *根据科目检测版本获得教材
     * */
    @FormUrlEncoded
    @POST("api/paper/getTextbooks")
    Observable<GetTextBookBean> gettextbook(@FieldMap Map<String,Object> params);

    /*
     *成绩界面提交
     * */
    @FormUrlEncoded
    @POST("api/paper/addOrEditStudentPaper")
    Observable<StudentPaperBean> studentpaper(@FieldMap Map<String,Object> params);

    /*
     *获取学生试卷列表
     * */
    @FormUrlEncoded
    @POST("api/paper/getSubjectPapers")
    Observable<SubjectPaperBean> subjectpaper(@FieldMap Map<String,Object> params);

    /*
     *获取试卷信息
     * */
    @FormUrlEncoded
    @POST("api/paper/getPaperDetail")
    Observable<ScoreDetailBean> getpaperdetail(@FieldMap Map<String,Object> params);

    /*
     *删除试卷
     * */
    @FormUrlEncoded
    @POST("api/paper/deleteStudentPaper")
    Observable<PaperImgUploadBean> deletepaper(@FieldMap Map<String,Object> params);

    /*
     *试卷上传
     * */
    @Multipart
    @POST("api/paper/paperImgUpload")
    Observable<PaperImgUploadBean> paperImgUpload(@Part("version") String headerVersion, @Part("version_code") int versionCode, @Part("device_token") String deviceToken, @Part("platform") String platform,@Part("imageFile\"; filename=\"avatar.jpg")RequestBody fileBody);

}
