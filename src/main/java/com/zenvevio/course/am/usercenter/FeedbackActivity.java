/*
 * Collects free-text feedback and submits it together with the stored user's name and mobile
 * number. onCreate reads the local user record once, builds the request and its listener, and adds
 * a text watcher that enables submit only while there is text. A click on submit checks the text
 * and sends the request asynchronously. The listener shows a progress dialog in onBefore, reports
 * the result in onSuccess and closes the dialog in onFinish.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.usercenter.bean.FeedbackBean;
import com.zenvevio.course.am.usercenter.network.FeedbackRequest;
import com.zenvevio.course.am.usercenter.network.FeedbackResponseListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_edit)
    EditText mEdittext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private ProgressDialog progressDialog;
    private FeedbackRequest feedbackRequest;
    private FeedbackResponseListener mFeedLockResponseListener;
    /**
     * Read once in onCreate and may be null, in which case empty author fields are sent.
     */
    private UserInfoBean userTable;

    @Override
    protected int getLayoutResId() {

        return R.layout.feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getString(R.string.feedback));
        userTable = UserInfoDaoHelper.get();
        // The request has to exist before any click, because onViewClick uses it without a null
        // check.
        initFeedbackNetwork();

        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabling and restyling go together, so the button looks disabled whenever it
                // can't be clicked.
                if(StringUtils.isEmpty(s.toString())){
                    // 不可点击
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.bg_corner_d6d7da);
                }else {
                    //可点击
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackgroundResource(R.drawable.red2_full_round);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.tv_submit)
    public void onViewClick() {
        String content = mEdittext.getText().toString();
        // Still checked here, since the watcher only changes the button after an edit has
        // happened.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShortToast("提交内容不能为空");
            return;
        }
        AgentConstant.onEvent(this, "4_shezhi_fankui_tijiao");

        // Request body: author name and mobile from the stored user, plus the feedback text.
        Map<String, Object> map = new HashMap<>();
        if (userTable != null) {
            map.put("authorName", userTable.getRealName());
            map.put("authorMobile", userTable.getMobile());
        } else {
            map.put("authorName", "");
            map.put("authorMobile", "");
        }
        map.put("clientContent", content);
        feedbackRequest.requestAsyn(map);
    }

    private void initFeedbackNetwork() {
        mFeedLockResponseListener = new FeedbackResponseListener(this) {
            @Override
            public void onSuccess(FeedbackBean feedbackBean) {
                super.onSuccess(feedbackBean);
                // Only code 1 counts as success; clearing the text then fires the watcher, which
                // disables submit again.
                if (feedbackBean.getCode() == 1) {
                    mEdittext.setText("");
                    ToastUtil.showShortToast("提交成功");
                    AgentConstant.onEvent(FeedbackActivity.this, "click_feedback_submit");
                } else {
                    ToastUtil.showShortToast("提交失败，请重新提交");
                }

            }

            @Override
            public void onBefore() {
                super.onBefore();
                // Created on the first request and reused for later ones.
                if (progressDialog == null) {
                    progressDialog = showProgressDialog(FeedbackActivity.this, "提交中...");
                    progressDialog.show();
                } else {
                    progressDialog.show();
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // Failure handling is left entirely to the base listener.
                super.onFailure(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Guarded so a finish without a showing dialog does nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        };
        // The listener is built first because the request is constructed with it.
        feedbackRequest = new FeedbackRequest(mFeedLockResponseListener, this);

    }
}
