/*
 * Lets the user enter a school name in an edit box or scroll a wheel built from the given list.
 * Saving sends the typed name to the server through the UpdateSchoolRequest built in the
 * constructor. When that request reports final success, the current text is passed to
 * GetEditTextListener. Wheel selections reach the same listener as indexes shifted down by one.
 * setUiBeforShow wires its listeners onto views looked up in onCreateView, so it depends on those
 * fields already being set.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.UpdateSchoolBean;
import com.zenvevio.course.am.usercenter.network.UpdateSchoolRequest;
import com.zenvevio.course.am.usercenter.network.UpdateSchoolResponseListener;
import com.zenvevio.lib.common.customview.WheelView;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class CustomSchoolDialog extends BaseDialog<CustomSchoolDialog> {
    public static final String TAG = "CustomSchoolDialog";
    private TextView title, preserve, cancel;
    private WheelView area_wheelview;
    private Context context;
    private GetEditTextListener getEditTextListener;
    private TextWatcher textWatcher;
    private DialogInterface.OnClickListener preserveListener;
    private EditText schoolEdit;
    
    private List<String> list;
    private UpdateSchoolRequest mUpdateSchoolRequest;

    /**
     * The list is kept by reference and only read in onCreateView. The request is built here so it
     * already exists when the save button can first be clicked.
     */
    public CustomSchoolDialog(Context context , List<String> list ) {
        super(context, false);
        this.context = context;
        this.list = list;
        initUpdateSchoolNetwork();
    }
    

    @Override
    public View onCreateView() {
        // All view fields stay null until this runs, so setEdittext and getSchoolEdit only work
        // after the dialog has created its view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.user_info_school,null);
        title = (TextView) inflate.findViewById(R.id.user_info_popupwindow_title);
        schoolEdit = ((EditText) inflate.findViewById(R.id.user_info_popupwindow_edit));
        cancel = (TextView) inflate.findViewById(R.id.user_info_popupwindow_cancel);
        preserve = (TextView) inflate.findViewById(R.id.user_info_popupwindow_preserve);
        area_wheelview = (WheelView) inflate.findViewById(R.id.area_wheelview);
        title.setText("我的学校");
        area_wheelview.setItems(list);
        // onSelected in setUiBeforShow subtracts one from the index it receives, so a reported
        // index of 1 reaches getWheelView as 0.
        area_wheelview.setOffset(1);
        return inflate;
    }

    private void initUpdateSchoolNetwork() {
        // Each callback calls its super method first, so the base listener's handling runs before
        // the local logging. Only onFinalDataSuccess does more than log.
        UpdateSchoolResponseListener mUpdateSchoolResponseListener = new UpdateSchoolResponseListener(context) {
            @Override
            public void onFinalDataSuccess(String s) {
                super.onFinalDataSuccess(s);
                Log.i(TAG,"mUpdateSchoolResponseListener--onFinalDataSuccess;;;;data:"+s);
                // The text is read when the reply arrives, after the dialog has already been
                // dismissed, not when it was sent. getEditTextListener must be set by then, since
                // it is used without a null check.
                getEditTextListener.getText(schoolEdit.getText().toString());
            }

            @Override
            public void onSuccess(UpdateSchoolBean updateSchoolBean) {
                super.onSuccess(updateSchoolBean);
                Log.i(TAG,updateSchoolBean.getMessage()+";;code:"+updateSchoolBean.getCode());
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.i(TAG,"mUpdateSchoolResponseListener--onFailure");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG,"mUpdateSchoolResponseListener--onFinish");
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG,"mUpdateSchoolResponseListener--onBefore");
            }
        };
        mUpdateSchoolRequest = new UpdateSchoolRequest(mUpdateSchoolResponseListener,context);
    }
    
    
    
    /**
     * This only stores the watcher. setUiBeforShow attaches it, so it must be set before the
     * dialog is shown to have any effect.
     */
    public void setEditTextChangeListener(TextWatcher textWatcher){
        this.textWatcher = textWatcher;
    }


    /**
     * Receives both the saved school name and the wheel indexes. Both callers invoke it without
     * checking for null.
     */
    public void setGetEditText(GetEditTextListener getEditText){
        this.getEditTextListener  = getEditText;
    }

    public EditText getSchoolEdit(){
        return schoolEdit;
    }
    public interface GetEditTextListener {
        void getText(String schoolName);

        void getWheelView(int index);
    }

    /**
     * This writes into the edit box directly, so it requires onCreateView to have run.
     */
    public void setEdittext(String s){
        schoolEdit.setText(s);
    }

    @Override
    public void setUiBeforShow() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置edittext的监听事件
        schoolEdit.addTextChangedListener(textWatcher);
        preserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and leaves the dialog open. Otherwise the name is sent
                // as the "school" parameter asynchronously, and the dialog closes without waiting
                // for the reply.
                if (StringUtils.isEmpty(schoolEdit.getText().toString())) {
                    ToastUtil.showShortToast("学校信息不能为空");
                } else {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("school", schoolEdit.getText().toString());
                    mUpdateSchoolRequest.requestAsyn(params);
                    dismiss();
                }
            }
        });
        area_wheelview.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Example: selectedIndex 3 is reported as index 2.
                getEditTextListener.getWheelView(selectedIndex-1);
            }
        });
    }

}
