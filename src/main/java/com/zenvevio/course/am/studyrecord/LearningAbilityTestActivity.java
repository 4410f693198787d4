/*
 * Runs the quiz one question per page in a view pager that ignores touch, so pages change only
 * when an answer is chosen. Each choice from the adapter logs an analytics event with the 1-based
 * position and appends its value to a comma-separated string. It then either moves to the next
 * page or, on the last page, opens the result screen with that string as the "score" extra and
 * finishes. The question list, starting page number and total come from intent extras, as sent by
 * the result screen's retake button. With three pages and answers 2, 4 and 1, the string becomes
 * "2,4,1".
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.studyrecord.holder.LearnTestAdapter;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenter;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityTestView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.viewpage.CustomViewPager;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;

import java.util.HashMap;
import java.util.List;

public class LearningAbilityTestActivity extends BaseActivity implements LearningAbilityTestView {

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tv_page)
    TextView tvPage;
    private StudyPresenter studyPresenter;

    private List<LearningAbilityTestBean.DataBean.ListBean> ansList;
    /**
     * Overwritten in onCreate with the "totalPage" extra, or 15 when that extra is missing;
     * decides which page counts as the last.
     */
    private int totalpage = 0;
    /**
     * Used only for the first page label; later labels are computed from the pager position.
     */
    private int currentPge = 1;
    private LearnTestAdapter learnTestAdapter;
    /**
     * Collects the chosen values in page order, with a comma after each value except the last.
     */
    private StringBuilder stringBuilder;
    private ProgressDialog mProgressDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.learning_ability));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6,null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6));
        }
        barLine.setVisibility(View.GONE);
        learnTestAdapter = new LearnTestAdapter(this);
        mViewPager.setAdapter(learnTestAdapter);
        if (getIntent() != null) {
            ansList = (List<LearningAbilityTestBean.DataBean.ListBean>) getIntent().getSerializableExtra("answerList");
            currentPge = getIntent().getIntExtra("currentPge", 1);
            totalpage = getIntent().getIntExtra("totalPage", 15);
        }
        // With neither extra set, this shows "1/15".
        tvPage.setText(currentPge + "/" + totalpage);

        learnTestAdapter.setData(ansList);
        // 禁止手动滑动翻页，只能通过选择答案翻页
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch event, so the pager never sees a drag.
                return true;
            }
        });
        stringBuilder = new StringBuilder();
        learnTestAdapter.setItemListener(new LearnTestAdapter.OnViewItemClickListener() {
            @Override
            public void choiceClick(int value) {
                // Zero-based pager index of the question just answered.
                int currentPosition = mViewPager.getCurrentItem();
             
                HashMap<String, String> map = new HashMap<String,String>();
                map.put("position","当前是："+(currentPosition+1));
                AgentConstant.onEvent(LearningAbilityTestActivity.this, "1_xueqing_xuexili",map);
                // Last page when the index equals totalpage - 1, e.g. index 14 with 15 pages.
                if (currentPosition == totalpage - 1) {
                    // The final value gets no trailing comma, so the string ends cleanly.
                    stringBuilder.append(value);
                    Intent intent = new Intent(LearningAbilityTestActivity.this, LearningAbilityResultActivity.class);
                    intent.putExtra("score", stringBuilder.toString());
                    startActivity(intent);
                    // Sets RESULT_OK before finishing, so a caller that started this screen for a
                    // result sees success.
                    setResult(RESULT_OK);
                    finish();
                  
                } else {
                    stringBuilder.append(value).append(",");
                    mViewPager.setCurrentItem(currentPosition + 1);
                    // The index is zero-based and the label names the next page, hence +2;
                    // answering index 0 of 15 shows "2/15".
                    tvPage.setText((currentPosition + 2) + "/" + totalpage);

                }


            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_ability_detail;
    }

    /**
     * Intentionally empty: the questions come from intent extras instead of this callback.
     */
    @Override
    public void loadDiagnosisInitSuccess(LearningAbilityTestBean bean) {

    }

    @Override
    public void loadinitdiagnosemsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);

        }
    }

    @Override
    public void showProgress() {
        if (mProgressDialog == null) {
            // The dialog is created once and reused on later calls.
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


}
