/*
 * Lists a student's trial-lesson assessment reports inside a loading layout that switches between
 * loading, success, empty and error states. onCreate sets up the empty-state layout, the recycler
 * and an initially empty adapter, then asks the presenter for the records of the stored student
 * id. The presenter answers through showContent or showFail. showContent flattens the grouped
 * records into one list, tagging each item with its position in its group. Tapping a report
 * records the view and opens the evaluation screen. Reload and the empty view's button re-request
 * the records or open the stored link.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.studyrecord.holder.AuditionReportAdapter;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.AuditionReportView;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.AuditionReportBean;

import java.util.ArrayList;

public class AuditionReportActivity extends BaseActivity implements AuditionReportView, LoadingLayout.onReloadListener {

    @BindView(R.id.toolbar)
    Toolbar                    toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView          mSuperRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout              loadLayout;
    /**
     * Student id taken from the stored user in onCreate; onReload uses it again for the repeat
     * request.
     */
    private LinearLayoutManager layoutManager;
    private AuditionReportAdapter reportAdapter;
    private StudyPresenterImp     studyPresenter;
    private String                stuId;
    private UserInfoBean       userTable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_audition_report_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.test_report));

        // Only the empty view is customised here; its btn_enter button is wired further down
        // through getEmptyView().
        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_report)
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);
        layoutManager = new LinearLayoutManager(this);
        mSuperRecyclerView.setLayoutManager(layoutManager);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        // The adapter starts with an empty list, and rows arrive later through addDatas in
        // showContent.
        reportAdapter = new AuditionReportAdapter(AuditionReportActivity.this, new ArrayList<AuditionReportBean.DataBean.AssessmentsBean>());
        mSuperRecyclerView.setAdapter(reportAdapter);

        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
        userTable = UserInfoDaoHelper.get();
        // The request is sent and the loading state shown only when a stored user exists; without
        // one the layout keeps its initial state and stuId stays null.
        if (userTable != null) {
            stuId = userTable.getStuId();
            studyPresenter.getLessonAssessmentRecords(this, stuId);
            // loading
            loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
        reportAdapter.setOnContentListener(new AuditionReportAdapter.OnContentListener() {
            @Override
            public void onContent(AuditionReportBean.DataBean.AssessmentsBean assessmentsBean) {
                // The presenter is told which lesson's report was opened before the evaluation
                // screen starts. The report's own fields plus the user's session, name and grade
                // go into the "params" bundle under target "Evaluation".
                studyPresenter.indexTestReport(AuditionReportActivity.this, assessmentsBean.getLessonId());
                //1_xueqing_cpk_bgxq 代表学情_试听课_学清体验课_报告详情进入次数
                AgentConstant.onEvent(AuditionReportActivity.this, "1_xueqing_cpk_bgxq");
                Intent intent = new Intent(AuditionReportActivity.this, ReactOperationActivity.class);
                intent.putExtra("target", "Evaluation");
                Bundle bundle = new Bundle();
                // userTable is read here at click time from the field set in onCreate.
                bundle.putString("sessionid", userTable.getSessionId());
                bundle.putString("name", userTable.getRealName());
                bundle.putString("grade", userTable.getGrade());
                bundle.putString("lessonId", assessmentsBean.getLessonId());
                bundle.putString("courseId", assessmentsBean.getCourseId());
                bundle.putString("lessonUid", assessmentsBean.getLessonUid());
                bundle.putString("subject", assessmentsBean.getSubject());
                bundle.putString("teacherName", assessmentsBean.getTeacherName());
                intent.putExtra("params", bundle);
                startActivity(intent);
            }
        });
        loadLayout.getEmptyView().findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgentConstant.onEvent(AuditionReportActivity.this, "1_cpkbg_0yst");
                // When no link is stored, the tap only logs the event and opens nothing.
                String linkUrl = PreferencesUtils.getString(AuditionReportActivity.this, "link_url");
                if (!StringUtils.isEmpty(linkUrl)) {
                    Intent intent = new Intent(AuditionReportActivity.this, WebviewActivity.class);
                    intent.putExtra("URL", linkUrl);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A non-empty empty-message marks the response as empty and shows the empty view; otherwise
     * the records are shown as a list.
     */
    @Override
    public void showContent(AuditionReportBean auditionReportBean) {
        //有数据,无数据两种展示
        if (StringUtils.isEmpty(auditionReportBean.getEmptyMsg())) {
            // success
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            ArrayList<AuditionReportBean.DataBean.AssessmentsBean> datas = new ArrayList<>();
            ArrayList<AuditionReportBean.DataBean> assessmentsList = auditionReportBean.getAssessmentsList();
            // Each group's subject is copied onto every item, and the item gets a position index.
            // A group with one item gets 0, and a group with several items gets 0 for the first, 2
            // for the last and 1 for any in between. Groups of 3, 2 and 1 items yield 0,1,2, then
            // 0,2, then 0.
            if (assessmentsList != null && assessmentsList.size() > 0) {
                for (int i = 0; i < assessmentsList.size(); i++) {
                    String lesSubject = assessmentsList.get(i).getLesSubject();
                    ArrayList<AuditionReportBean.DataBean.AssessmentsBean> assessments = assessmentsList.get(i).getAssessments();
                    if (assessments != null && !assessments.isEmpty()) {
                        //刷新列表是的角标样式
                        for (int j = 0; j < assessments.size(); j++) {
                            AuditionReportBean.DataBean.AssessmentsBean assessmentsBean = assessments.get(j);
                            if (assessments.size() == 1) {//data里只有item的情况
                                assessmentsBean.setIndex(0);
                                assessmentsBean.setSubject(lesSubject);
                                datas.add(assessmentsBean);
                            } else {
                                if (j == 0) {//第一个
                                    assessmentsBean.setIndex(0);
                                    assessmentsBean.setSubject(lesSubject);
                                    datas.add(assessmentsBean);
                                } else if (j == (assessments.size() - 1)) {
                                    assessmentsBean.setIndex(2);
                                    assessmentsBean.setSubject(lesSubject);
                                    datas.add(assessmentsBean);
                                } else {
                                    assessmentsBean.setIndex(1);
                                    assessmentsBean.setSubject(lesSubject);
                                    datas.add(assessmentsBean);
                                }
                            }
                        }
                    }
                }
            }
            // When no group has assessments, datas stays empty while the layout remains in the
            // success state.
            reportAdapter.addDatas(datas);
        } else {
            // empty
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        }
    }

    @Override
    public void showFail(String msg) {
        // Any exception from switching to the error state or from showing the toast is caught and
        // ignored.
        try {
            // error
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            ToastUtil.showShortToast(msg);

        } catch (Exception e) {
        }
    }

    @Override
    public void onReload() {
        // Called by the loading layout's reload action; it repeats the first request with the same
        // stuId.
        studyPresenter.getLessonAssessmentRecords(this, stuId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter teardown runs after the activity's own onDestroy.
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}
