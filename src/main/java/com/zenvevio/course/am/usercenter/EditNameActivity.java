/*
 * Lets the user edit a student name, checks its characters and weighted length, and sends it
 * through the shared modify-info presenter. onCreate fills the field from the NICK_NAME extra and
 * builds the presenter via initView. The save menu item validates the text and calls modifyInfo.
 * On success, the callback writes the name into the locally stored user record, returns it to the
 * caller and closes the screen. The name field is shared between save and that callback, so both
 * use the text read when save was pressed.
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
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.course.am.usercenter.presenter.ModifiedInfoPresenterImp;
import com.zenvevio.course.am.usercenter.view.ModifiedInfoView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.utils.RegexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

public class EditNameActivity extends BaseActivity implements ModifiedInfoView {
    /**
     * Extra key for the starting value only; the result is sent back under the key "name".
     */
    public static final String NICK_NAME = "nick_name";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.img_clean)
    ImageView mImgClean;
    private String name = "";
    private String TAG = EditNameActivity.class.getSimpleName();
    private ProgressDialog mProgressDialog;
    private ModifiedInfoPresenterImp mModifiedInfoPresenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "修改姓名");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves name null; setText then shows an empty field and the
            // selection falls back to 0.
            name = intent.getStringExtra(NICK_NAME);
            mEtName.setText(name);
            mEtName.setSelection(name != null ? name.length() : 0);
            // The clear button starts hidden for empty text; after that the text watcher keeps it
            // in step.
            if (StringUtils.isEmpty(name)) {
                mImgClean.setVisibility(View.GONE);
            } else {
                mImgClean.setVisibility(View.VISIBLE);
            }
        }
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
            AgentConstant.onEvent(this, "4_ziliao_xingming_baocun");
            name = mEtName.getText().toString();
            // Empty input gets the same message as invalid or too long input, and nothing is sent.
            if (StringUtils.isEmpty(name)) {
                ToastUtil.showShortToast("学生姓名应为1-14位中英文");
                return super.onOptionsItemSelected(item);
            } else {
                // RegexUtil decides which characters are allowed; only names it accepts are
                // measured below.
                if (RegexUtil.IsRegex(name)) {
                    // Weighted length: each ASCII letter counts 1 and every other character counts
                    // 2. For "Li明", englishLength is 2, chinaLength is 1 and nameLength is 2 + 1*2
                    // = 4. Seven Chinese characters give exactly 14, the upper limit, while
                    // fifteen letters give 15 and are refused.
                    int englishLength = name.length() - name.replaceAll("[a-zA-Z]", "").length();
                    int chinaLength = name.length() - englishLength;
                    int nameLength = englishLength + chinaLength * 2;
                    // Empty text was already turned away above, so in practice only the upper
                    // bound can trigger here.
                    if (nameLength < 1 || nameLength > 14) {
                        ToastUtil.showShortToast("学生姓名应为1-14位中英文");
                        return super.onOptionsItemSelected(item);
                    }
                    // Only the first argument carries data; the other six are sent empty.
                    mModifiedInfoPresenterImp.modifyInfo(name, "", "", "", "", "", "");
                } else {
                    ToastUtil.showShortToast("学生姓名应为1-14位中英文");
                }
            }
        }
        // Every item, save included, still reaches the base class.
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mModifiedInfoPresenterImp = new ModifiedInfoPresenterImp(EditNameActivity.this, this);
        mImgClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips clearing when already empty; setText("") fires the watcher, which hides
                // the button.
                if (!StringUtils.isEmpty(mEtName.getText().toString())) {
                    mEtName.setText("");
                }
            }
        });
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    /**
     * Builds a notice dialog without showing it; both of its buttons just cancel it.
     */
    private WithoutFoxDialog showDialog(String msg) {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(msg, "",
                "知道了", false, 0, 0, 0
                , 3, "温馨提示", true, 0);
        return new WithoutFoxDialog(EditNameActivity.this, commonDialogStyle,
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
        // Created on the first request and reused, so later messages are not applied.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(EditNameActivity.this, message);
        }
        mProgressDialog.show();
    }

    @Override
    public void closeProgress() {
        dismissDialog(mProgressDialog);
    }

    @Override
    public void modifyInfoSuccess(ModifyInfoBean modifyInfoBean) {
        ToastUtil.showShortToast(modifyInfoBean.getMessage());

        // Keeps the local user record in step with the server before returning, so later reads of
        // it give the new real name.
        UserInfoBean userTable = UserInfoDaoHelper.get();
        userTable.setRealName(name);
        UserInfoDaoHelper.update(userTable);

        Intent intent = new Intent();
        // The caller must read the new value under "name", which is not the NICK_NAME key used to
        // start this screen.
        intent.putExtra("name", name);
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
        // The throwable is dropped; only a generic retry message is shown.
        ToastUtil.showShortToast("请求出错啦，请稍后再试");
    }

    /**
     * The head-upload and user-info callbacks come from the shared view interface and do nothing
     * here.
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
        return R.layout.edit_name_layout;
    }
}
