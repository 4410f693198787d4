/*
 * Drives the profile-editing screen: it uploads a head image, loads the user's info and submits
 * edited fields. Each request first shows a progress message on the view, then hands the work to a
 * ModifiedInfoModelImp with the presenter as listener. Every listener callback, whether success,
 * failure, completion or stream error, closes that progress and passes its payload to the view.
 * The order of those two steps varies, but a finished request never leaves the dialog open.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.course.am.usercenter.model.ModifiedInfoListener;
import com.zenvevio.course.am.usercenter.model.ModifiedInfoModelImp;
import com.zenvevio.course.am.usercenter.view.ModifiedInfoView;

public class ModifiedInfoPresenterImp implements ModifiedInfoListener,ModifiedInfoPresenter{

    private final Context mContext;
    private final ModifiedInfoView mView;
    private final ModifiedInfoModelImp mModifiedInfoModelImp;

    public ModifiedInfoPresenterImp(Context mContext, ModifiedInfoView mView){
        this.mContext=mContext;
        this.mView=mView;
        mModifiedInfoModelImp=new ModifiedInfoModelImp();
    }
    @Override
    public void uploadHeadImg(String path) {
        // Progress is shown before the model is called, so a reply delivered at once still finds
        // an open dialog to close.
        mView.showProgress("图片上传中...");
        mModifiedInfoModelImp.modifiedHeadImg(mContext,path,this);
    }

    @Override
    public void getUserInfo() {
        mView.showProgress("资料获取中...");
        mModifiedInfoModelImp.getUserInfo(mContext,this);
    }

    @Override
    public void modifyInfo(String realName, String province, String city, String school,
                           String className,String age,String gender) {
        mView.showProgress("资料提交中...");
        // The listener goes second and the seven strings follow in the order the model takes them.
        // All are plain Strings, so the compiler cannot catch a swap that would put a field in the
        // wrong slot.
        mModifiedInfoModelImp.modifyInfo(mContext,this,realName,province,city,school,className,age,gender);
    }

    @Override
    public void uploadHeadImgSuccess(UploadHeadBean uploadHeadBean) {
        mView.uploadHeadImgSuccess(uploadHeadBean);
        // Here the view is updated before the progress closes, while most handlers close it first;
        // either order ends with the dialog gone.
        mView.closeProgress();
    }

    @Override
    public void uploadHeadImgFailure(String message) {
        mView.uploadHeadImgFailure(message);
        mView.closeProgress();

    }

    @Override
    public void getUserInfoSuccess(UserCenterInfoBean userCenterInfoBean) {
        mView.closeProgress();
        mView.getUserInfoSuccess(userCenterInfoBean);
    }

    @Override
    public void getUserInfoFailure(String message) {
        mView.closeProgress();
        mView.getUserInfoFailure(message);
    }

    @Override
    public void getUserInfoOnCompleted() {
        mView.closeProgress();
        mView.modifyInfoOnCompleted();
    }

    @Override
    public void getUserInfoOnNextErro(Throwable throwable) {
        mView.getUserInfoOnNextErro(throwable);
        mView.closeProgress();
    }

    @Override
    public void modifyInfoSuccess(ModifyInfoBean modifyInfoBean) {
        mView.closeProgress();
        mView.modifyInfoSuccess(modifyInfoBean);
    }

    @Override
    public void modifyInfoFailure(String message) {
        mView.closeProgress();
        mView.modifyInfoFailure(message);
    }

    @Override
    public void modifyInfoOnCompleted() {
        mView.closeProgress();
        mView.modifyInfoOnCompleted();
    }

    @Override
    public void modifyInfoOnNextErro(Throwable throwable) {
        mView.closeProgress();
        mView.modifyInfoOnNextErro(throwable);
    }
}
