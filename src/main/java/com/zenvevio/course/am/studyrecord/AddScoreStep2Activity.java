/*
 * Second step of adding an exam score. The user types the score, the full mark and the class and
 * school rankings, which are prefilled when an existing record is passed in. The next button
 * checks that the score is a number no greater than the full mark. It then forwards step 1's
 * extras, together with these four values, to AddScoreStep3Activity. onActivityResult decides
 * whether this step closes when step 3 returns.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;


/*添加考试成绩页面2，填写成绩、满分以及班级和年级排名*/

public class AddScoreStep2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.et_full_mark)
    EditText etFullMark;
    @BindView(R.id.et_class_ranking)
    EditText etClassRanking;
    @BindView(R.id.et_school_ranking)
    EditText etSchoolRanking;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Non-null only when an existing record is being edited; it is forwarded to step 3 either way.
     */
    private SubjectPaperBean.DataBean subjectBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_score2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.add_score);
        AgentConstant.onEvent(this, "1_xueqing_shijuan_tianjia_2");
        // getColor(int, Theme) exists only from API 23; older versions use the deprecated
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7));
        }
        btnNext.setOnClickListener(this);
        // An edited record brings its values along.
        subjectBean = (SubjectPaperBean.DataBean) getIntent().getSerializableExtra("subjectBean");
        if (subjectBean != null) {
            etScore.setText(subjectBean.getStuGrade());
            etFullMark.setText(subjectBean.getFullMark());
            etClassRanking.setText(subjectBean.getClassRanking());
            etSchoolRanking.setText(subjectBean.getSchoolRanking());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_score_step_two, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_next) {
            return;
        }
        String score = etScore.getText().toString().trim();
        String fullMark = etFullMark.getText().toString().trim();
        // An empty or non-numeric score gives NaN and stops here. The full mark gets no such
        // check.
        if (Double.isNaN(number(score))) {
            ToastUtil.showShortToast(getString(R.string.score_required));
            return;
        }
        // With an empty full mark the comparison against NaN is false, so the check is skipped. A
        // score of 105 over 100 is refused, and 100 over 100 passes.
        if (number(score) > number(fullMark)) {
            ToastUtil.showShortToast(getString(R.string.score_over_full_mark));
            return;
        }
        // Step 1's values go on unchanged, with this step's four added.
        Intent intent = new Intent(this, AddScoreStep3Activity.class);
        Intent from = getIntent();
        intent.putExtra("examTime", from.getStringExtra("examTime"));
        intent.putExtra("examType", from.getStringExtra("examType"));
        intent.putExtra("stuSubject", from.getStringExtra("stuSubject"));
        intent.putExtra("userId", from.getStringExtra("userId"));
        intent.putExtra("paperId", from.getStringExtra("paperId"));
        intent.putExtra("subjectBean", subjectBean);
        intent.putExtra("subjectLists", from.getSerializableExtra("subjectLists"));
        // The values go on as trimmed strings exactly as typed, e.g. "95.5", not as parsed
        // numbers.
        intent.putExtra("stuGrade", score);
        intent.putExtra("fullMark", fullMark);
        intent.putExtra("classRanking", etClassRanking.getText().toString().trim());
        intent.putExtra("schoolRanking", etSchoolRanking.getText().toString().trim());
        // Request code 1 is not checked in onActivityResult; any RESULT_OK coming back closes this
        // step.
        startActivityForResult(intent, 1);
    }

    /** The number typed, NaN for none (a comparison with NaN is false). */
    private static double number(String text) {
        try {
            // Throws NumberFormatException for "" and for text such as "abc"; those become NaN
            // below, while "90" gives 90.0.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved score closes this step too and tells step 1.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
