/*
 * Wraps each server call used by the lesson, evaluation and exam-paper screens in one static
 * method. Each method puts its arguments into a parameter map, and usually merges in the common
 * request parameters through ZenveVioRequestParamsUtils.addCommonParams. It then gets the
 * ZenveVioApiInterfaceChat proxy from the RetrofitManager singleton and subscribes the caller's
 * Subscriber. Nothing is stored between calls, since every method builds a fresh map and a fresh
 * subscription, so the calls are independent and may be made in any order. Results, errors and
 * completion arrive only through the Subscriber, and no method returns the Subscription, so a
 * caller cannot unsubscribe through this class.
 */
package com.zenvevio.lib.signal.apiservices;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.lib.common.constants.ZenveVioResponseParamsUtils;
import com.zenvevio.lib.signal.bean.lesson.BeforStartBean;
import com.zenvevio.lib.signal.bean.login.UserDataBean;
import com.zenvevio.lib.signal.bean.login.UsersBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Static helpers that build each request, run it on Schedulers.io() and deliver results to the
 * given Subscriber on the Android main thread. Subscribers are raw-typed, so each must expect the
 * bean type that its ZenveVioApiInterfaceChat method declares.
 */
public class NetworkWrapper {
    /**
     * Sends mobile and password with the common parameters, then unwraps the UsersBean response
     * into a UserDataBean before it reaches the subscriber, so the subscriber receives
     * UserDataBean values, not UsersBean.
     */
    public static void login(final Context context, String mobile, String password, Subscriber subscriber){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile",mobile);
        params.put("password",password);
        // addCommonParams returns the map that is actually sent, so its result is reassigned
        // instead of relying on the local map.
        params = ZenveVioRequestParamsUtils.addCommonParams(context, params);
        RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class).login(params).flatMap(new Func1<UsersBean, Observable<UserDataBean>>() {
            @Override
            public Observable<UserDataBean> call(UsersBean usersBean) {
                UserDataBean userDataBean = ZenveVioResponseParamsUtils.processResponseCommonParams(context, usersBean);
                // When processResponseCommonParams yields null, Observable.empty() makes the
                // subscriber get onCompleted with no onNext, so a null result shows up only as
                // completion without data.
                if (userDataBean != null) {
                    return Observable.just(userDataBean);
                } else {
                    return Observable.empty();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Asks the obtain endpoint for a FetchBean by lessonUID; unlike most methods here it adds no
     * common parameters and needs no Context.
     */
    public static void Fetch(String lessonUID, Subscriber subscriber){
        Map<String, Object> maps = new HashMap<>();
        maps.put("lessonUID", lessonUID);

        RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class).obtain(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends no parameters at all and goes through createMobileApiService, while the lesson calls
     * around it use createChatApiService.
     */
    public static void SocketPing(Subscriber subscriber){
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).socketPing().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * All eight values go straight into the body without common parameters; isok stays a Boolean
     * in the map, so the body converter decides how it is written.
     */
    public static void onlinehelp(String mobile, String password, String lessonUID, boolean isok, String type, String question, String imageURL, String questionDesc,Subscriber subscriber){
        Map<String, Object> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("password", password);
        maps.put("lessonUID", lessonUID);
        maps.put("isok", isok);
        maps.put("type", type);
        maps.put("question", question);
        maps.put("imageURL", imageURL);
        maps.put("questionDesc", questionDesc);
        RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class).onlinehelp(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static void WithDrawBean(String lessonId,Subscriber subscriber){
        RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class).withDrawBean(lessonId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * This is the only method with a typed Subscriber<BeforStartBean>. The keys are mapped as
     * written: stuId is sent under mobile and mobie under password, so callers must pass the
     * values in that order.
     */
    public static void BeforStart(String lessonUID,String stuId,String mobie,Subscriber<BeforStartBean> subscriber){
        HashMap<String,Object> params=new HashMap<>();
        params.put("lessonUID",lessonUID);
        params.put("mobile",stuId);
        params.put("password",mobie);
        RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class).beforStart(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static void showevaluate(Context context, String les_type,String mobile,String password, Subscriber subscriber){
        Map<String,Object> map = new HashMap<>();
        map.put("les_type",les_type);
        map.put("mobile",mobile);
        map.put("password",password);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class).showevaluate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * evaluate_info is a Gson JsonArray; as a form field it is turned into its string form (by
     * default its JSON text), so the server receives the whole array as a single field.
     */
    public static void addevaluate(Context context, String les_uid, String les_type, JsonArray evaluate_info, String mobile, String password, Subscriber subscriber){
        Map<String,Object> map = new HashMap<>();
        map.put("les_uid",les_uid);
        map.put("les_type",les_type);
        map.put("evaluate_info",evaluate_info);
        map.put("mobile",mobile);
        map.put("password",password);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class).addevaluate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static void queryevaluate(Context context, String les_uid,String mobile,String password, Subscriber subscriber){
        Map<String,Object> map = new HashMap<>();
        map.put("les_uid",les_uid);
        map.put("mobile",mobile);
        map.put("password",password);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createChatApiService(ZenveVioApiInterfaceChat.class).queryevaluate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends stuId with the common parameters through the mobile service, which all the study and
     * paper calls below also use.
     */
    public static void learnsubject(Context context,String stuId,Subscriber subscriber){
        Map<String,Object> map=new HashMap<>();
        map.put("stuId",stuId);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).learnsubject(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * pageNo and pageSize go into the map as Integers and are sent as their decimal text; this
     * method does not check their range.
     */
    public static void courseplan(Context context,String stuId,String lesSubject,int pageNo,int pageSize,Subscriber subscriber){
        Map<String,Object> map=new HashMap<>();
        map.put("stuId",stuId);
        map.put("lesSubject",lesSubject);
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).courseplan(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
    /**
     * Takes no Context and builds no map: the caller supplies version, version code, device token
     * and platform, and each is sent as its own multipart part next to fileBody.
     */
    public static void paperImgUpload(String headerVersion, int versionCode, String deviceToken, String platform, RequestBody fileBody, Subscriber subscriber){
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).paperImgUpload(headerVersion, versionCode, deviceToken, platform,fileBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The subject argument is sent under the examSubject key, and gettextbook below sends it under
     * the same key.
     */
    public static void getbookversion(Context context,String subject,String stuGrade,Subscriber subscriber){
        Map<String,Object> map=new HashMap<>();
        map.put("examSubject",subject);
        map.put("stuGrade",stuGrade);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).getbookversion(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static void gettextbook(Context context , String subject, String version, String grade, Subscriber subscriber){
        Map<String,Object> map=new HashMap<>();
        map.put("examSubject",subject);
        map.put("bookVersion",version);
        map.put("stuGrade",grade);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).gettextbook(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Several arguments are renamed on the way: ranking becomes classRanking, pageUrl becomes
     * stuPaperUrls, bookVersion becomes txtVersion, bookname becomes txtBook and studentSchool
     * becomes stuPhase. Because the keys are what the server reads, swapping two arguments of the
     * same String type silently fills the wrong fields.
     */
    public static void studentpaper(Context context,String studentId,String grade,String ranking,String schoolRanking,String subject,String studentSchool,String pageUrl,String bookVersion,String bookname,String examType,String examTime,String id,String fullMark,Subscriber subscriber){
        Map<String,Object> map=new HashMap<>();
        map.put("stuId",studentId);
        map.put("stuGrade",grade);
        map.put("classRanking",ranking);
        map.put("schoolRanking",schoolRanking);
        map.put("stuSubject",subject);
        map.put("stuPaperUrls",pageUrl);
        map.put("txtVersion",bookVersion);
        map.put("txtBook",bookname);
        map.put("examType",examType);
        map.put("examTime",examTime);
        map.put("stuPhase",studentSchool);
        map.put("id",id);
        map.put("fullMark",fullMark);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).studentpaper(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * subject is sent as paperSubject together with stuId.
     */
    public static void subjectpaper(Context context,String stuId,String subject,Subscriber subscriber){
        Map<String,Object> map=new HashMap<>();
        map.put("stuId",stuId);
        map.put("paperSubject",subject);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).subjectpaper(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static void getpaperdetail(Context context,String id,Subscriber subscriber){
        Map<String,Object> map=new HashMap<>();
        map.put("paperId",id);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).getpaperdetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends the same paperId field as getpaperdetail and differs from it only in the endpoint and
     * in the bean type the subscriber receives.
     */
    public static void deletepaper(Context context,String id,Subscriber subscriber){
        Map<String,Object> map=new HashMap<>();
        map.put("paperId",id);
        map = ZenveVioRequestParamsUtils.addCommonParams(context, map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class).deletepaper(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
