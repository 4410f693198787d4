/*
 * Loads the user-center data and logs the user out, both through one UserCenterModelImp that the
 * constructor creates, with the presenter as its UserCenterListener. Replies come back through
 * four callbacks, a success and a failure for each request, and each is handed to the view method
 * of the same name.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.usercenter.model.UserCenterListener;
import com.zenvevio.course.am.usercenter.model.UserCenterModelImp;
import com.zenvevio.course.am.usercenter.view.UserCenterView;

import java.util.HashMap;

public class UserCenterPresentImp implements UserCenterListener,UserCenterPresenter {

    private final Context mContext;
    private final UserCenterView mView;
    private final UserCenterModelImp mUserCenterModelImp;

    public UserCenterPresentImp(Context mContext, UserCenterView mView){
        this.mContext=mContext;
        this.mView=mView;
        mUserCenterModelImp=new UserCenterModelImp();
    }
    @Override
    public void UserCenterSuccess(UserCenterBean userCenterBean) {
        mView.UserCenterSuccess(userCenterBean);
    }

    @Override
    public void UserCenterFail(String message) {
        mView.UserCenterFail(message);
    }

    @Override
    public void logoutSuccess() {
        mView.logoutSuccess();
    }

    @Override
    public void logoutFail(String message) {
        mView.logoutFail(message);
    }

    @Override
    public void userCenterInfo() {
        // Unlike logout, this request takes no parameter map, only the context and this listener.
        mUserCenterModelImp.userCenter(mContext,this);
    }


    @Override
    public void logout(HashMap<String, Object> hashMap) {
        // The caller's map is passed on untouched, together with the stored context.
        mUserCenterModelImp.logout(mContext,hashMap,this);
    }
}
