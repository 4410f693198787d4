/*
 * Before lessons are downloaded, asks the server for the current state of each lesson not already
 * marked downloadable, showing a blocking progress dialog during the request. A lesson counts as
 * ready when its clientState is "3" and its fileType is not -1. Ready states returned by the
 * server are written back into the caller's own LessonInfoBean objects, so the caller reads the
 * refreshed values from its list once the callback fires.
 */
package com.zenvevio.course.am.download.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.bean.LessonStateBean;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LessonStateChecker {
    /**
     * Invoked when checking has finished, whether or not any lesson turned out to be ready.
     */
    public interface OnCallback{
        void callback();
    }

    public static void checkState(Context context, List<LessonInfoBean> mList, OnCallback callback){
        List<LessonInfoBean> cacheData = new ArrayList<>();
        List<Integer> cacheIds = new ArrayList<>();
        for (LessonInfoBean bean : mList) {
            // Lessons already ready locally are left out of the request and are not touched
            // afterwards.
            if ("3".equals(bean.getClientState()) && -1 != bean.getFileType()){

            }else {
                cacheIds.add(bean.getId());
                cacheData.add(bean);
            }
        }
        // When every lesson is already ready, the callback runs at once, with no dialog and no
        // request.
        if (ListUtils.isEmpty(cacheIds)) {
            callback.callback();
            return;
        }

        // Not cancelable, so the dialog blocks the screen until a response dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("加载中...");
        progressDialog.show();

        NetworkWrapperAppLib.getLessonState(cacheIds, new ApiCallBack<List<LessonStateBean>>() {
            @Override
            public void onSuccess(List<LessonStateBean> data, String msg) {
                progressDialog.dismiss();
                if (ListUtils.isEmpty(data)){
                    ToastUtil.showShortToast("视频还未合成，请稍后再试");
                    if (null != callback){
                        callback.callback();
                    }
                    return;
                }

                // Set if any returned lesson is not ready; the toast is shown once however many
                // lessons fail.
                boolean cannot = false;
                List<LessonStateBean> canUseDatas = new ArrayList<>();
                for (LessonStateBean bean : data) {
                    //只有状态为3的，且filetype != -1 的课程可以下载
                    if ("3".equals(bean.getClientState()) && -1 != bean.getFileType()){
                        canUseDatas.add(bean);
                    }else {
                        cannot = true;
                    }
                }

                if (cannot){
                    ToastUtil.showShortToast("视频还未合成，请稍后再试");
                }

                if (canUseDatas.size() > 0){
                    for (LessonStateBean myCanUse : canUseDatas){
                        for (LessonInfoBean has : cacheData){
                            // Ids are compared by value and only the first matching bean is
                            // updated. Lessons the server still reports as not ready keep their
                            // old local state.
                            if (has.getId() == myCanUse.getId()){
                                has.setClientState(myCanUse.getClientState());
                                has.setFileType(myCanUse.getFileType());
                                break;
                            }
                        }
                    }
                    callback.callback();
                }else {
                    callback.callback();
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // Any exception thrown while dismissing, toasting or running the callback is
                // swallowed, and the callback is skipped if an earlier step throws.
                try {
                    progressDialog.dismiss();
                    ToastUtil.showShortToast("视频还未合成，请稍后再试");
                    callback.callback();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
