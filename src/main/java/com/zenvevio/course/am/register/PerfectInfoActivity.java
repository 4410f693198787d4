/*
 * Profile-completion screen for a new account, where the user enters a student name and picks a
 * subject. enter() passes the mobile number, password, RegisterCodeBean and first-login flag, and
 * the bean supplies the subject list for the picker. The complete button has three outcomes: with
 * both fields blank it goes straight home, with an invalid name it shows a toast, and otherwise it
 * calls presenter.perfectInfo. The presenter reports back through the RegisterView callbacks, and
 * perfectSuccess also leads home. The back key is blocked, so leaving this screen goes through one
 * of those paths.
 */
package com.zenvevio.course.am.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.register.bean.RegisterCodeBean;
import com.zenvevio.course.am.register.presenter.RegisterPresenter;
import com.zenvevio.course.am.register.presenter.RegisterPresenterImp;
import com.zenvevio.course.am.register.view.RegisterView;
import com.zenvevio.lib.core.utils.KeyboardUtil;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.RegexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;

public class PerfectInfoActivity extends BaseActivity implements RegisterView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_subject)
    TextView tvSubject;

    private OptionsPickerView subjectPick;

    /**
     * An empty string means no subject has been picked, which onViewClicked tests when deciding
     * whether to skip.
     */
    private String subject = "";

    private ArrayList<String> subjects;
    private RegisterPresenter presenter;
    private RegisterCodeBean bean;
    private String mobile, password;
    private ProgressDialog mProgressDialog;
    private boolean firstLogin;

    /**
     * The extra keys used here must match the ones onCreate reads and the ones jumpHome forwards.
     */
    public static void enter(Context context, String mobile, String password, RegisterCodeBean bean, boolean firstLogin) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("registerBean", bean);
        intent.putExtra("first_login", firstLogin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(toolbar, "完善资料");

        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            password = intent.getStringExtra("password");
            bean = (RegisterCodeBean) intent.getSerializableExtra("registerBean");
            firstLogin = intent.getBooleanExtra("first_login", false);
            // The registerBean extra must be present, because bean is used here without a null
            // check.
            subjects = bean.getSubject();
        }
        presenter = new RegisterPresenterImp(this, this);


    }


    private void initSubject() {
        // A new picker is built on every tap, and it shows whatever subjects holds at that moment.
        subjectPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!ListUtils.isEmpty(subjects)) {
                    // options1 is the index of the chosen row in subjects.
                    subject = subjects.get(options1);
                    tvSubject.setText(subject);

                    // Restores the chosen-text style and clears the selected state that
                    // initSubject set while the picker was open.
                    tvSubject.setTextColor(getResources().getColor(R.color.black_00));
                    tvSubject.setSelected(false);
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setBgColor(0xFFF5F5F5) //背景颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setDividerColor(0xFFDDDDDD)
                .setTitleColor(0xFF333333)
                .setLineSpacingMultiplier(2f)
                .build();
        subjectPick.setPicker(subjects);

        subjectPick.show();
        tvSubject.setSelected(true);
    }

    @OnClick({R.id.tv_subject, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subject:
                KeyboardUtil.hideSolfInput(this);
                initSubject();
                break;
            case R.id.btn_complete:
                String name = etName.getText().toString().trim();
                // The screen is skipped only when both fields are blank; a subject with no name
                // passes regexName and is still submitted.
                if (StringUtils.isEmpty(name) && StringUtils.isEmpty(subject)) {
                    jumpHome();
                } else if (!regexName(name)) {
                    ToastUtil.showShortToast("学生姓名请输入2-14位中英文");
                } else {
                    presenter.perfectInfo(bean.getAppointId(), mobile, name, subject);
                }
                break;
        }
    }

    /**
     * A name passing RegexUtil.IsRegex is scored with each Latin letter counting 1 and every other
     * character counting 2. For example, "Tom" scores 3, and a name of three Chinese characters
     * plus "Ab" scores 2 + 3×2 = 8. A name is accepted when its score is from 2 to 14.
     */
    public boolean regexName(String name) {
        // An empty name counts as valid, so a submission with only a subject goes through.
        if (StringUtils.isEmpty(name))
            return true;
        if (RegexUtil.IsRegex(name)) {
            String enNames = name.replaceAll("[a-zA-Z]", "");//去掉字母
            int enNum = name.length() - enNames.length();//英文字母长度
            int cnNum = name.length() - enNum;//汉字长度
            int totalNum = enNum + cnNum * 2;//总长，汉字按两位计
            return totalNum >= 2 && totalNum <= 14;
        }
        return false;
    }

    @Override
    public void showProgress() {
        // The dialog is created on first use and reused after that.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            dismissDialog(mProgressDialog);
        }
        if (!StringUtils.isEmpty(msg))
            ToastUtil.showShortToast(msg);
    }

    @Override
    public void codeSuccess() {

    }

    @Override
    public void registerSuccess(RegisterCodeBean bean) {

    }

    @Override
    public void showGrade(ArrayList<String> grades) {
        // Replaces the subject list and opens the picker on it right away.
        this.subjects = grades;
        initSubject();
    }

    @Override
    public void perfectSuccess() {
        jumpHome();
    }

    /**
     * 跳转主页
     */
    private void jumpHome() {
        Intent intent = new Intent(this, FrameActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task, so the home screen becomes its root and this
        // screen cannot be returned to.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isRegister", true);
        intent.putExtra("account", mobile);
        intent.putExtra("password", password);
        intent.putExtra("first_login", firstLogin);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for back, so the default back handling that it would start does not
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
