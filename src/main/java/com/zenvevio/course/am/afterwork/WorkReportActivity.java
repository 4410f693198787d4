/*
 * Shows the report for one homework. onCreate puts the loading layout into its loading state and
 * asks WorkReportPresenterImp for data keyed by the homework id, and the presenter answers through
 * showContent or onFail. showContent fills in the title, knowledge tags, teacher remark, counts,
 * score, time spent and answer summary, styles the numbers with size and colour spans, and lists
 * the questions in a five-column grid. It also keeps the report's name, subject and sheet data, so
 * that tapping a question, or the see-detail view, opens WorkCorrectDetailActivity in mode 2 at
 * that question or at the first one. A failed load shows the error state, and a reload sends the
 * same request again.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WorkAnswerAdapter;
import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.presenter.WorkReportPresenter;
import com.zenvevio.course.am.afterwork.presenter.WorkReportPresenterImp;
import com.zenvevio.course.am.afterwork.view.WorkReportView;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;

public class WorkReportActivity extends BaseActivity implements WorkReportView, LoadingLayout.onReloadListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_remark_wrap)
    LinearLayout llRemarkWrap;
    @BindView(R.id.tv_teacher_remark)
    TextView tvTeacherRemark;
    @BindView(R.id.ll_tag_wrap)
    LinearLayout llTagWrap;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_work_num)
    TextView tvWorkNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_situation)
    TextView tvSituation;
    @BindView(R.id.rv_answer_list)
    RecyclerView rvAnswerList;

    private WorkReportPresenter presenter;
    private String homeworkId;
    /**
     * Request parameters are built once in onCreate and reused by onReload.
     */
    private HashMap<String, Object> map;
    private LayoutInflater inflater;
    private String homeworkName;
    private String homeworkSubject;
    /**
     * These three fields are set only in showContent, so they stay null until data has loaded.
     */
    private SheetResultBean sheetResultBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_work_report;
    }

    /**
     * The id travels under the key "homeworkId", which onCreate reads back.
     */
    public static void enter(Context packageContext, String homeworkId) {
        Intent intent = new Intent(packageContext, WorkReportActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        packageContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBackWhite(toolbar, "作业报告");
        homeworkId = getIntent().getStringExtra("homeworkId");
        inflater = LayoutInflater.from(this);

        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);
        // loading
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);

        presenter = new WorkReportPresenterImp(this);
        map = new HashMap<>();
        map.put("homeworkId", homeworkId);
        // The presenter reports back through the WorkReportView methods showContent and onFail.
        presenter.getData(this, map);
    }

    @Override
    public void showContent(ReportBean data) {
        homeworkName = data.getHomeworkName();
        homeworkSubject = data.getSubjectName();
        sheetResultBean = data.getSheetInfo();
        // success
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        tvTitle.setText(data.getHomeworkName());

        String[] knowledges = data.getKnowledges();
        // The tag row is hidden when the report has no knowledge points, whether the array is null
        // or empty.
        if (knowledges == null || knowledges.length == 0) {
            llTagWrap.setVisibility(View.GONE);
        } else {
            llTagWrap.setVisibility(View.VISIBLE);
            // Each tag inflates tag_knowledge without attaching it to tagLayout and returns that
            // view to the flow layout.
            TagAdapter<String> tagAdapter = new TagAdapter<String>(knowledges) {
                @Override
                public View getView(FlowLayout parent, int position, String text) {
                    LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.tag_knowledge, tagLayout, false);
                    TextView tvTextView = (TextView) ll.findViewById(R.id.tv_knoledge);
                    tvTextView.setText(text);
                    return ll;
                }
            };
            tagLayout.setAdapter(tagAdapter);
        }
        if (StringUtils.isEmpty(data.getComment())) {
            llRemarkWrap.setVisibility(View.GONE);
        } else {
            llRemarkWrap.setVisibility(View.VISIBLE);
            tvTeacherRemark.setText(data.getComment());
        }
        tvSubject.setText(data.getSubjectName());
        //作业数
        String textNum = "共 " + data.getTotalNum() + " 题";
        SpannableString ssNum = new SpannableString(textNum);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.textBlack_a2));
        // Colours the count together with the spaces around it: "共 12 题" has length 6, so the span
        // runs from index 1 to 5 and covers " 12 ".
        ssNum.setSpan(foregroundColorSpan, textNum.indexOf("共") + 1, textNum.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWorkNum.setText(ssNum);
        //作业分数
        tvTotal.setText("总分" + data.getTotalScore());
        //得分
        SpannableString ss = new SpannableString(data.getStuGetScore() + "分");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        // Only the trailing unit character is set to 14dp (true means the size is in dip); for
        // example, "85分" gets a span from index 2 to 3.
        ss.setSpan(ass, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvScore.setText(ss);
        //进展时间
        String costTime = data.getCostTime();
        // Each unit character's position in the time text, or -1 if it is absent.
        int days = costTime.indexOf("天");
        int hours = costTime.indexOf("时");
        int mins = costTime.indexOf("分");
        int seconds = costTime.indexOf("秒");
        SpannableString timeString = new SpannableString(data.getCostTime());
        // Each unit found after the first character gets a 14dp span on that single character; for
        // example, "3分15秒" gets spans at indices 1 and 4. The > 0 test skips a unit that is
        // missing or at index 0.
        if (days > 0) {
            AbsoluteSizeSpan dayAss = new AbsoluteSizeSpan(14, true);
            timeString.setSpan(dayAss, days, days + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (hours > 0) {
            AbsoluteSizeSpan hourAss = new AbsoluteSizeSpan(14, true);
            timeString.setSpan(hourAss, hours, hours + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (mins > 0) {
            AbsoluteSizeSpan minAss = new AbsoluteSizeSpan(14, true);
            timeString.setSpan(minAss, mins, mins + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (seconds > 0) {
            AbsoluteSizeSpan secondAss = new AbsoluteSizeSpan(14, true);
            timeString.setSpan(secondAss, seconds, seconds + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTime.setText(timeString);

        //答题情况
        StringBuilder stringBuilder = new StringBuilder();
        // A count is written only when it is non-empty and not "0", and the parts are joined with
        // a full-width comma.
        if (!StringUtils.isEmpty(data.getRightNum()) && !"0".equals(data.getRightNum())) {
            stringBuilder.append("正确 " + data.getRightNum() + " 题");
        }
        if (!StringUtils.isEmpty(data.getWrongNum()) && !"0".equals(data.getWrongNum())) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("，");
            }
            stringBuilder.append("错误 " + data.getWrongNum() + " 题");
        }
        if (data.getPartRightNum() != 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("，");
            }
            stringBuilder.append("部分正确 " + data.getPartRightNum() + " 题");
        }

        // The span passes below repeat the conditions of the building passes above, so each span
        // lands on a part that exists in the text.
        String texts = stringBuilder.toString();
        SpannableString spe = new SpannableString(texts);
        if (!StringUtils.isEmpty(data.getRightNum()) && !"0".equals(data.getRightNum())) {
            ForegroundColorSpan rightSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_85de6b));
            // Highlights the number between the first 确 and the first 题; in "正确 3 题，错误 2 题" that
            // is indices 2 to 5, covering " 3 ".
            spe.setSpan(rightSpan, texts.indexOf("确") + 1, texts.indexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan rightAss = new AbsoluteSizeSpan(16, true);
            spe.setSpan(rightAss, texts.indexOf("确") + 1, texts.indexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!StringUtils.isEmpty(data.getWrongNum()) && !"0".equals(data.getWrongNum())) {
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_fe8883));
            // The wrong-count span starts just after 误 and runs for the number's length plus one;
            // in the same text i is 9 and the end is 11, covering " 2".
            int i = texts.indexOf("误") + 1;
            spe.setSpan(foregroundColorSpan1, i, data.getWrongNum().length() + i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan wrongAss = new AbsoluteSizeSpan(16, true);
            spe.setSpan(wrongAss, i, data.getWrongNum().length() + i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (data.getPartRightNum() != 0) {
            ForegroundColorSpan partRightSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcf76));
            // lastIndexOf is used because 部分正确 also contains 确, and the part-right segment is
            // always appended last.
            spe.setSpan(partRightSpan, texts.lastIndexOf("确") + 1, texts.lastIndexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan partRightAss = new AbsoluteSizeSpan(16, true);
            spe.setSpan(partRightAss, texts.lastIndexOf("确") + 1, texts.lastIndexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvSituation.setText(spe);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int dp2px = ScreenUtils.dp2px(this, 239.0F);
        // The left padding is the width left over after 239dp, divided by 6; for example, a 1080px
        // screen at density 3 gives (1080 − 717) / 6 = 60px.
        int dx = (screenWidth - dp2px) / 6;
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvAnswerList.setLayoutManager(manager);
        WorkAnswerAdapter adapter = new WorkAnswerAdapter(this, data.getSubjectListDetail());
        rvAnswerList.setAdapter(adapter);
        rvAnswerList.setPadding(dx, 0, 0, 0);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int i, int viewType) {
                // Opens the correction detail in mode 2 at the tapped position i.
                WorkCorrectDetailActivity.enter(WorkReportActivity.this, homeworkId, sheetResultBean, homeworkName, homeworkSubject, i, 2);
                AgentConstant.onEvent(WorkReportActivity.this, "5_zuoye_zybg_djth");
            }
        });
    }

    @Override
    public void onFail(String str) {
        // Skips the UI update once the activity has been destroyed.
        if (this != null && !isDestroyed()) {
            // fail
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            ToastUtil.showShortToast(str);
        }
    }

    @Override
    public void onReload() {
        // Repeats the onCreate request with the same map.
        presenter.getData(this, map);
    }

    @OnClick(R.id.tv_see_detail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_detail:
                // Opens the detail at question 0 in mode 2; before showContent has run, the name,
                // subject and sheet data passed here are still null.
                WorkCorrectDetailActivity.enter(this, homeworkId, sheetResultBean, homeworkName, homeworkSubject, 0, 2);
                AgentConstant.onEvent(WorkReportActivity.this, "5_zuoye_zybg_djckxq");
                break;
        }
    }
}
