/*
 * Shows the learning-ability assessment screen in one of two panels, chosen by the status the
 * presenter returns. For status "diagnosis-score" the result panel shows a star rating, summary
 * and suggestion; for any other status the intro panel shows the introduction text. Both cases
 * keep the saved answers and page position, which the begin and retake buttons pass to
 * LearningAbilityTestActivity. When that test screen returns RESULT_OK, this screen passes the
 * result on and closes. The report button opens a web page for the user.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityTestView;
import com.zenvevio.course.am.webview.CustomWebviewActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;

import java.io.Serializable;
import java.util.List;

public class LearningAbilityActivity extends BaseActivity implements View.OnClickListener, LearningAbilityTestView {

    @BindView(R.id.toolbar)
    Toolbar             toolbar;
    @BindView(R.id.bar_line)
    View                barLine;
    @BindView(R.id.username)
    TextView            username;
    @BindView(R.id.content)
    TextView            content;
    @BindView(R.id.btn_begin)
    Button              btnBegin;
    @BindView(R.id.rl_begin)
    RelativeLayout      rlBegin;
    @BindView(R.id.rl_result)
    RelativeLayout      rlResult;
    @BindView(R.id.ratingBar_hots)
    AppCompatRatingBar  ratingBarHots;
    @BindView(R.id.result_sum)
    TextView            resultSum;
    @BindView(R.id.result_advice)
    TextView            resultAdvice;
    @BindView(R.id.btn_order)
    Button              btnOrder;
    @BindView(R.id.btn_new)
    Button              btnNew;
    private ProgressDialog mProgressDialog;
    /**
     * Saved answers and page state from the last init response; they stay null and zero until
     * loadDiagnosisInitSuccess has run.
     */
    private List<LearningAbilityTestBean.DataBean.ListBean> ansList;
    private StudyPresenterImp                               studyPresenter;
    private int currentPge;// 当前页
    private int totalPage; //总页数

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_ability;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.learning_ability));
        if (Build.VERSION.SDK_INT >= 23) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6));
        }
        barLine.setVisibility(View.GONE);
        btnBegin.setOnClickListener(this);
        btnNew.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        //显示用户名
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
            String userName = userInfoBean.getRealName();
            if (!StringUtils.isEmpty(userName)) {
                if (userName.length() > 3) {
                    username.setText(userName);
                } else {
                    username.setText("亲爱的" + userName + "同学");
                }
            } else {
                username.setText("亲爱的同学");
            }
        } else {
            username.setText("亲爱的同学");
        }
        // The result comes back through loadDiagnosisInitSuccess, or through loadinitdiagnosemsg
        // with a message to toast.
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
        //请求数据
        studyPresenter.getDiagnosisInit(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_begin://去测评
                // The begin and retake buttons launch the same test screen with the same extras
                // and request code 0; only the logged event differs.
                intent = new Intent(LearningAbilityActivity.this, LearningAbilityTestActivity.class);
                //加载做题历史记录
                intent.putExtra("answerList", (Serializable) ansList);
                intent.putExtra("currentPge", currentPge);
                intent.putExtra("totalPage", totalPage);
                startActivityForResult(intent, 0);
                AgentConstant.onEvent(this, "1_xueqing_xuexili_kaishi"); //代表学情_学习力_去测评 点击数量
                break;
            case R.id.btn_order://查看报告详情
                String url = fetchUrl();
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                // userId is appended as the only query parameter, giving
                // ".../assess-detail?userId=<id>". Without a stored user or id, the bare URL is
                // opened.
                if (userInfoBean != null && userInfoBean.getUserId() != null) {
                    url = url + "?userId=" + userInfoBean.getUserId();
                }
                intent = new Intent(LearningAbilityActivity.this, CustomWebviewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("rightType", "learningAbility");
                startActivity(intent);
                AgentConstant.onEvent(this, "1_xueqing_xuexili_xiangqing");//代表学情_学习力_查看报告详情 点击数量
                break;
            case R.id.btn_new://重新测评
                intent = new Intent(LearningAbilityActivity.this, LearningAbilityTestActivity.class);
                intent.putExtra("answerList", (Serializable) ansList);
                intent.putExtra("currentPge", currentPge);
                intent.putExtra("totalPage", totalPage);
                startActivityForResult(intent, 0);
                AgentConstant.onEvent(this, "1_xueqing_xuexili_chongxinceshi");//代表学情_学习力_重新测评 点击数量
                break;
        }
    }

    @Override
    public void loadDiagnosisInitSuccess(LearningAbilityTestBean data) {
        // A null response or null data leaves both panels and the saved state unchanged.
        if (data != null && data.getData() != null) {
            if ("diagnosis-score".equals(data.getData().getStatus())) {
                rlBegin.setVisibility(View.GONE);
                rlResult.setVisibility(View.VISIBLE);
                // The star value goes straight into the rating bar.
                ratingBarHots.setRating(data.getData().getStarVal());
                resultSum.setText(data.getData().getSummary());
                resultAdvice.setText(data.getData().getSuggest());
                ansList = data.getData().getList();
                currentPge = data.getData().getCurrent();
                totalPage = data.getData().getTotal();
            } else {
                rlBegin.setVisibility(View.VISIBLE);
                rlResult.setVisibility(View.GONE);
                content.setText(data.getData().getIntroduct());
                ansList = data.getData().getList();
                currentPge = data.getData().getCurrent();
                totalPage = data.getData().getTotal();
            }
        }
    }

    @Override
    public void loadinitdiagnosemsg(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showProgress() {
        // The dialog is built once on first use and reused on later calls.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the test screen is passed on to this screen's caller and closes it. Any
        // other result leaves the screen as it is, without a new request.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // report detail page on the test or the release host
    private String fetchUrl() {
        String url = null;
        // ConstantsNetInterfaceChat.isDebug selects which host is used.
        if (ConstantsNetInterfaceChat.isDebug()) {
            url = "http://test.learning.example/mobile/assess-detail";
        } else {
            url = "http://www.learning.example/mobile/assess-detail";
        }
        return url;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}
