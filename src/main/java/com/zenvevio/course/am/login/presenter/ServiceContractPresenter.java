package com.zenvevio.course.am.login.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.dialog.PrivatePolicyDialogFragment;
import com.zenvevio.course.am.login.bean.ServiceContractBean;
import com.zenvevio.course.am.login.view.ServiceContractView;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.utils.PreferencesUtils;

/**
 * Shows the service contract until the user accepts it once. Acceptance is kept in preferences
 * under "hasAlterContract".
 */
public class ServiceContractPresenter {

     /**
      * Returns a new instance on every call; no state is shared.
      */
     public static ServiceContractPresenter getInstance(){
         return new ServiceContractPresenter();
     }


     /**
      * Clears the stored acceptance first, so the contract is fetched and shown again even if
      * already accepted.
      */
     public void mustContent(Activity activity,final ServiceContractView view){
         PreferencesUtils.putBoolean(activity, "hasAlterContract",false);
         content(activity,view);
     }
    public void content(final Activity activity,final ServiceContractView view){
        // Once accepted, success is reported at once without a network request.
        final boolean contract = PreferencesUtils.getBoolean(activity, "hasAlterContract",false);
        if (contract){
            if (view!=null){
                view.onContractSuccess();
            }
        }else {
            contractRequest(activity,view);
        }
    }

    private void contractRequest(final Activity activity, final ServiceContractView view) {
        NetworkWrapperAppLib.serviceContract(activity, new ApiCallBack<ServiceContractBean>() {
            @Override
            public void onSuccess(ServiceContractBean data, String msg) {
                showPrivatePolicyDialog(activity,data,view);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view!=null)
                    view.onContractFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 弹出协议
     */
    private void showPrivatePolicyDialog(final Activity activity, ServiceContractBean data, final ServiceContractView view) {

        PrivatePolicyDialogFragment.instance(data).show(activity.getFragmentManager(), new PrivatePolicyDialogFragment.OnClickListener() {
            @Override
            public void onYesClick() {
                // Acceptance is saved before the view is told, so later content calls skip the
                // request.
                PreferencesUtils.putBoolean(activity, "hasAlterContract", true);
                if (view!=null)
                    view.onContractSuccess();
            }

            @Override
            public void onNoClick() {
                // Declining only shows a notice. Preferences stay unchanged and the view gets no
                // callback.
                showChooseDialog(activity);
            }
        });
    }

    private void showChooseDialog(final Context context) {

        CommonDialogStyle dialogStyle = new CommonDialogStyle("您阅读并同意示例教育用户协议和隐私政策后，方可使用本软件",
                "", "确定", false, 0, 0, 0, 3, "温馨提示",
                true, 0);

        WithoutFoxDialog dialog = new WithoutFoxDialog(context, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void leftBtnOnclick(Dialog dialog) {

            }
        });
        dialog.show();
    }

}
