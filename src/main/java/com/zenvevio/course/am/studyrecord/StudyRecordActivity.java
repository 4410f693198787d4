/*
 * Shows three study-record rows, opens a screen for each, and logs an analytics event on every
 * tap. The report and ability rows open their activities directly. The exam-analysis row checks
 * the stored user to choose between the score list and the analysis entry screen.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.StringUtils;

public class StudyRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.rl_ability)
    RelativeLayout rlAbility;
    @BindView(R.id.rl_analysis)
    RelativeLayout rlAnalysis;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_study_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.study_rec);

        // All three rows share the onClick below, which tells them apart by view id.
        rlReport.setOnClickListener(this);
        rlAbility.setOnClickListener(this);
        rlAnalysis.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so taps on any other view are ignored.
        switch (v.getId()) {
            case R.id.rl_report:
                AgentConstant.onEvent(this, "1_xueqing_cpk");//学情-最新成绩普诊CPK
                startActivity(new Intent(StudyRecordActivity.this, AuditionReportActivity.class));
                break;
            case R.id.rl_ability:
                AgentConstant.onEvent(this, "1_xueqing_xuexili");//学情-学习力分析
                startActivity(new Intent(StudyRecordActivity.this, LearningAbilityActivity.class));
                break;
            case R.id.rl_analysis:
                AgentConstant.onEvent(this, "1_xueqing_shijuan");//学情-试卷分析
                // A stored user with a grade goes to ScoreResultActivity; one without a grade goes
                // to AnalysisScoreActivity with no extra; with no stored user,
                // AnalysisScoreActivity gets the extra scoretype set to "order".
                UserInfoBean bean = UserInfoDaoHelper.get();
                if (bean != null) {
                    if (!StringUtils.isEmpty(bean.getGrade())){
                        startActivity(new Intent(StudyRecordActivity.this, ScoreResultActivity.class));
                    }else{
                        startActivity(new Intent(StudyRecordActivity.this, AnalysisScoreActivity.class));
                    }
                }else{
                    Intent intent = new Intent(StudyRecordActivity.this, AnalysisScoreActivity.class);
                    intent.putExtra("scoretype","order");
                    startActivity(intent);
                }
                break;
        }

    }
}
