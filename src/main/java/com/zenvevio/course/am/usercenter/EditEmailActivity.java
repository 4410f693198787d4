/*
 * Lets the user edit an email address, checks its format locally, sends it through the shared
 * modify-info presenter, then returns it to the caller. onCreate fills the field from the EMAIL
 * extra and builds the presenter via initView. The save menu item validates the text and calls
 * modifyInfo, and the presenter answers through the ModifiedInfoView callbacks. On success the
 * saved email goes into the result and the screen closes. The email field is shared between save
 * and that success callback, so the result carries the text as it was when save was pressed.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.course.am.usercenter.presenter.ModifiedInfoPresenterImp;
import com.zenvevio.course.am.usercenter.view.ModifiedInfoView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditEmailActivity extends BaseActivity implements ModifiedInfoView {
    /**
     * Intent extra key used both for the starting value and for the value sent back on success.
     */
    public static final String EMAIL = "email";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.img_clean)
    ImageView mImgClean;
    private String email = "";
    private ProgressDialog mProgressDialog;
    private ModifiedInfoPresenterImp mModifiedInfoPresenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they have to be ready once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "修改邮箱");
        Intent intent = getIntent();
        if (intent != null) {
            // The extra may be absent, leaving email null; setText then shows an empty field and
            // the selection falls back to 0 instead of calling length() on null.
            email = intent.getStringExtra(EMAIL);
            mEtEmail.setText(email);
            mEtEmail.setSelection(email != null ? email.length() : 0);
            // The clear button starts visible only when there is starting text; from then on the
            // text watcher keeps it in step.
            if (StringUtils.isEmpty(email)) {
                mImgClean.setVisibility(View.GONE);
            } else {
                mImgClean.setVisibility(View.VISIBLE);
            }
        }
        // initView creates the presenter that the save item depends on.
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            AgentConstant.onEvent(this, "4_ziliao_youxiang_baocun");
            // Stored in the field so modifyInfoSuccess returns exactly the text that was sent.
            email = mEtEmail.getText().toString();
            if (!StringUtils.isEmpty(email)) {
                if (isEmail(email)) {
                    // Only the second argument carries data; the other six are passed empty.
                    mModifiedInfoPresenterImp.modifyInfo("", email, "", "", "", "", "");
                } else {
                    showDialog("邮箱格式不正确").show();
                }
            } else {
                showDialog("邮箱不能为空").show();
            }
        }
        // Every item, save included, still goes on to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mModifiedInfoPresenterImp = new ModifiedInfoPresenterImp(EditEmailActivity.this, this);
        mImgClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing already empty text is skipped; setText("") fires the watcher, which
                // then hides this button.
                if (!StringUtils.isEmpty(mEtEmail.getText().toString())) {
                    mEtEmail.setText("");
                }
            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the ones made by onCreate and the clear button.
                if (!StringUtils.isEmpty(s.toString())) {
                    mImgClean.setVisibility(View.VISIBLE);
                } else {
                    mImgClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Builds a one-button notice without showing it, so callers must call show(); either button
     * just cancels it.
     */
    private WithoutFoxDialog showDialog(String msg) {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(msg, "",
                "知道了", false, 0, 0, 0
                , 3, "温馨提示", true, 0);
        return new WithoutFoxDialog(EditEmailActivity.this, commonDialogStyle,
                new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                        dialog.cancel();
                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        dialog.cancel();
                    }
                });
    }

    @Override
    public void showProgress(String message) {
        // The dialog is made once and reused, so the message given on later calls is not applied.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(EditEmailActivity.this, message);
        }
        mProgressDialog.show();
    }

    @Override
    public void closeProgress() {
        dismissDialog(mProgressDialog);
    }

    @Override
    public void modifyInfoSuccess(ModifyInfoBean modifyInfoBean) {
        // Only success sets RESULT_OK and finishes; failures leave the screen open with a toast so
        // the user can try again.
        ToastUtil.showShortToast(modifyInfoBean.getMessage());
        Intent intent = new Intent();
        intent.putExtra(EMAIL, email);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void modifyInfoFailure(String failureMsg) {
        ToastUtil.showShortToast(failureMsg);
    }

    @Override
    public void modifyInfoOnCompleted() {

    }

    @Override
    public void modifyInfoOnNextErro(Throwable e) {
        // Logs the exception and shows a generic retry message instead of the exception text.
        Log.i(TAG, "modifyInfoOnNextErro:e：" + e.toString());
        ToastUtil.showShortToast("请求出错啦，请稍后再试");
    }

    /**
     * The head-upload and user-info callbacks belong to the shared view interface and have no work
     * on this screen.
     */
    @Override
    public void uploadHeadImgSuccess(UploadHeadBean uploadHeadBean) {

    }

    @Override
    public void uploadHeadImgFailure(String failureMsg) {

    }

    @Override
    public void getUserInfoSuccess(UserCenterInfoBean userCenterInfoBean) {

    }

    @Override
    public void getUserInfoFailure(String failureMsg) {

    }

    @Override
    public void getUserInfoOnCompleted() {

    }

    @Override
    public void getUserInfoOnNextErro(Throwable e) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_email_layout;
    }
}
