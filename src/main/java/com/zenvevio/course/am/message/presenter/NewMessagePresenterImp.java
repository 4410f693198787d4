/*
 * Sends message-centre calls through NetworkWrapperAppLib and turns their callbacks into
 * NewMessageView calls. The view given to the constructor is the only state it keeps.
 */
package com.zenvevio.course.am.message.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.message.bean.NewMessageBean;
import com.zenvevio.course.am.message.view.NewMessageView;

import java.util.HashMap;

/**
 * Loads notices through api/message/getMyMessages and reports them to the view; marking a notice
 * read (api/message/updateMsgToRead) reports nothing, the screen has already shown it as read.
 */
public class NewMessagePresenterImp implements NewMessagePresenter {

    /**
     * Set once by the constructor; both the success and the failure of a list load are reported to
     * it.
     */
    private NewMessageView view;

    public NewMessagePresenterImp(NewMessageView view) {
        this.view = view;
    }

    @Override
    public void newMessageList(Context context, HashMap<String, Object> map) {
        // The map is forwarded unchanged, so viewStatus, pageNo and pageSize must come from the
        // caller.
        NetworkWrapperAppLib.newMessageList(context, map, new ApiCallBack<NewMessageBean>() {
            @Override
            public void onSuccess(NewMessageBean data, String message) {
                // The data goes to the view as it was received.
                view.onMessageSuccess(data);
            }

            @Override
            public void onFailure(String code, String error) {
                // Only the error text reaches the view; the failure code is dropped.
                view.onMessageFail(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void newMessageRead(Context context, String msgId) {
        NetworkWrapperAppLib.newMessageRead(context, msgId, new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
            }

            @Override
            public void onFailure(String code, String error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
