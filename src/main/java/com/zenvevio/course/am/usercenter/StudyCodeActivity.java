/*
 * Screen for redeeming a study code. onCreate wires a clear button to the input field, and a text
 * watcher shows that button only while the field holds text. The toolbar's ensure item reads the
 * trimmed code and hands it to the presenter. Results come back through the StudyCodeView methods
 * below. showProgress and closeProgress share one dialog that is created lazily.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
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
import com.zenvevio.course.am.usercenter.bean.StudyCodeBean;
import com.zenvevio.course.am.usercenter.presenter.StudyCodePresenter;
import com.zenvevio.course.am.usercenter.presenter.StudyCodePresenterImp;
import com.zenvevio.course.am.usercenter.view.StudyCodeView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

/**
 * 学习码兑换: the student types a study code and redeems it with the toolbar's 确定; the server's
 * message says what the code gave (or why it was refused).
 */
public class StudyCodeActivity extends BaseActivity implements StudyCodeView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_study_code)
    EditText mEtStudyCode;
    @BindView(R.id.img_clean)
    ImageView mImgClean;
    private StudyCodePresenter presenter;
    /**
     * Created on the first showProgress and reused after that, so the message passed to a later
     * call is never applied to it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_study_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "学习码兑换");
        presenter = new StudyCodePresenterImp(this, this);
        // Hidden at start; the watcher below shows it only while the field holds text.
        mImgClean.setVisibility(View.GONE);
        mImgClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides this button again.
                mEtStudyCode.setText("");
            }
        });
        mEtStudyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; deleting the last character leaves an empty s and hides the
                // button.
                mImgClean.setVisibility(StringUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ensure, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ensure) {
            // Trimmed, so a code of only spaces counts as empty and is never sent.
            String code = mEtStudyCode.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                ToastUtil.showShortToast("请输入学习码");
            } else {
                // The analytics event is logged only for a non-empty code, just before the request
                // goes out.
                AgentConstant.onEvent(this, "4_shezhi_xuexima_duihuan");
                presenter.studyCode(code);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, message);
        }
        mProgressDialog.show();
    }

    @Override
    public void closeProgress() {
        // Dismisses the shared dialog but keeps the reference, so the next showProgress shows the
        // same dialog again.
        dismissDialog(mProgressDialog);
    }

    @Override
    public void StudyCodeSuccess(StudyCodeBean studyCodeBean) {
        // An empty server message falls back to the fixed success text.
        ToastUtil.showShortToast(StringUtils.isEmpty(studyCodeBean.getMessage()) ? "兑换成功" : studyCodeBean.getMessage());
        // Clearing the input also hides the clear button through the watcher.
        mEtStudyCode.setText("");
    }

    @Override
    public void StudyCodeFailure(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void StudyCodeOnNextErro(Throwable throwable) {
        // The throwable's details are not shown; the user always gets the same fixed retry
        // message.
        ToastUtil.showShortToast("请求出错，请稍后再试");
    }

    @Override
    public void StudyCodeOnCompleted() {
    }
}
