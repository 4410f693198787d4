/*
 * Records user growth events on the server: each public helper builds a map with a "type" key and,
 * for lesson events, a "lessonId" key, then passes it to userGrowth(). userGrowth() sends the map
 * through NetworkWrapperAppLib with a callback that ignores success, failure and finish, so
 * callers never learn the outcome.
 */
package com.zenvevio.course.am.webview;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.HashMap;

public class VipGrowthUtil {
    private static final String TAG = "VipGrowthUtil";

    /**
     * 上传成长值
     *
     * @param mContext
     * @param params
     */
    public static void userGrowth(Context mContext, HashMap<String, Object> params) {
        // The call is fire-and-forget; the empty callbacks mean a failed upload is neither retried
        // nor reported.
        NetworkWrapperAppLib.userGrowth(mContext, params, new ApiCallBack() {

            @Override
            public void onSuccess(Object data, String successCode) {
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 回顾课程
     * @param mContext
     */
    public static void reviewLesson(Context mContext){
        HashMap<String, Object> params=new HashMap<>();
        params.put("type", "lessonPlayBack");
        userGrowth(mContext,params);
    }

    /**
     *查看课件
     * @param mContext
     * @param id
     */

    public static void lookCourseWare(Context mContext,int id){
        HashMap<String, Object> params=new HashMap<>();
        params.put("type", "coursePlayBack");
        // The id is stored as an int here but as a String in upLoadLessonImg; the map holds Object
        // values, so each is sent as given.
        params.put("lessonId", id);
        userGrowth(mContext,params);
    }

    /**
     *分享图片
     * @param mContext
     */
    public static void shareGrowth(Context mContext){
        HashMap<String, Object> params=new HashMap<>();
        // Called from VipCenterActivity's share listener after each successful share.
        params.put("type", "sharePoster");
        userGrowth(mContext,params);
    }

    /**
     *上传图片
     * @param mContext
     */

    public static void upLoadLessonImg(Context mContext,String id){
        HashMap<String, Object> params=new HashMap<>();
        params.put("type", "lessonUploadPic");
        params.put("lessonId", id);
        userGrowth(mContext,params);
    }


}
