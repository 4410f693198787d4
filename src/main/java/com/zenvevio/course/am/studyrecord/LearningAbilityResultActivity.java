/*
 * Shows the result of a learning-ability quiz. On creation it takes the answer string passed as
 * the "score" extra and asks the presenter to save it. Only after the save reports success does it
 * request the score, whose star rating, summary and suggestion fill the screen. The question list
 * and paging values from that reply are kept so the retake button can hand them back to the test
 * screen, while the order button opens an assessment-detail web page. The presenter is created in
 * onCreate and released in onDestroy.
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
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityResultView;
import com.zenvevio.course.am.webview.CustomWebviewActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;

import java.io.Serializable;
import java.util.List;

public class LearningAbilityResultActivity extends BaseActivity implements View.OnClickListener, LearningAbilityResultView {
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_new)
    Button btnNew;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.ratingBar_hots)
    AppCompatRatingBar ratingBarHots;
    @BindView(R.id.result_sum)
    TextView resultSum;
    @BindView(R.id.result_advice)
    TextView resultAdvice;
    private ProgressDialog mProgressDialog;
    private StudyPresenterImp studyPresenter;
    private String score;
    /**
     * Question list from the score reply, passed back to the test screen on retake; stays null
     * until a reply with the "diagnosis-score" status arrives.
     */
    private List<LearningAbilityTestBean.DataBean.ListBean> ansList;
    /**
     * Page values from the score reply, forwarded as the "currentPge" and "totalPage" extras; both
     * stay 0 until such a reply arrives.
     */
    private int currentPge;
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.learning_ability));
        // The two-argument getColor(int, Theme) exists only from API 23, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6,null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6));
        }
        barLine.setVisibility(View.GONE);
        btnOrder.setOnClickListener(this);
        btnNew.setOnClickListener(this);
        // Must exist before the save request below, which uses it.
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
        if (getIntent() != null) {
            // getStringExtra returns null when no "score" extra was put, so score can be null here
            // as well as empty.
            score = getIntent().getStringExtra("score");
        } else {
            score = "";
        }
        // Starts the chain save → loadDiagnosissaveSuccess → score request →
        // loadDiagnosisscoreSuccess.
        studyPresenter.getDiagnosissave(this, score);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_ability_result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order:
                String url = fetchUrl();
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                // The query string is added only when a stored user record has a non-null id;
                // otherwise the bare page address is opened.
                if (userInfoBean != null && userInfoBean.getUserId() != null) {
                    url = url + "?userId=" + userInfoBean.getUserId();
                }
                Intent intent = new Intent(this, CustomWebviewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("rightType", "learningAbility");
                startActivity(intent);
                AgentConstant.onEvent(this, "1_xueqing_xuexili_xiangqing");
                break;
            case R.id.btn_new:
                Intent i = new Intent(this, LearningAbilityTestActivity.class);
                // The list is cast to Serializable to go into the intent; the test activity reads
                // it back under the same "answerList" key.
                i.putExtra("answerList", (Serializable) ansList);
                i.putExtra("currentPge", currentPge);
                i.putExtra("totalPage", totalPage);
                startActivity(i);
                // Finishing here keeps the old result off the back stack; the test screen opens a
                // fresh result activity when the quiz is finished again.
                finish();
                AgentConstant.onEvent(this, "1_xueqing_xuexili_chongxinceshi");
                break;

        }
    }


    @Override
    public void loadDiagnosissaveSuccess(LearnAbilityResultBean bean) {
        // The save reply itself is not read; success only triggers the score request.
        studyPresenter.getDiagnosisscore(getApplicationContext());

    }

    @Override
    public void loadDiagnosissaveMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void loadDiagnosisscoreSuccess(LearningAbilityTestBean bean) {
        if (bean != null) {
            if (bean.getData() != null) {
                // Any other status, or a null bean or data, leaves the views at their layout
                // defaults and the retake fields unchanged.
                if ("diagnosis-score".equals(bean.getData().getStatus())) {//diagnosis-score 表示有测评

                    ratingBarHots.setRating(bean.getData().getStarVal());
                    resultSum.setText(bean.getData().getSummary());
                    resultAdvice.setText(bean.getData().getSuggest());
                    ansList = bean.getData().getList();
                    currentPge = bean.getData().getCurrent();
                    totalPage = bean.getData().getTotal();

                }
            }

        }


    }


    @Override
    public void showProgress() {
        // The dialog is created once on first use and reused on later calls.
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


    /**
     * 测评详情地址：调试环境用测试地址，否则用线上地址
     */
    private String fetchUrl() {
        String baseUrl;
        if (ConstantsNetInterfaceChat.isDebug()) {
            baseUrl = "http://test.learning.example/mobile/assess-detail";
        } else {
            baseUrl = "http://www.learning.example/mobile/assess-detail";
        }
        return baseUrl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the release call in case onCreate stopped before the presenter was
        // assigned.
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}
