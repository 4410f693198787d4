/*
 * Shows the knowledge-point breakdown for one paper, named by the "paperId" extra, in a
 * pull-to-refresh list. onCreate builds the list and its adapter, reads the paper extras and
 * requests the paper detail only when paperId is non-empty. The reply's knowledge points, followed
 * by an extra-info title row and content row, are handed to the adapter together with the paper
 * fields. A refresh releases the presenter and builds a new one before asking again. The refresh
 * spinner is cleared one second after each reply or message.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.studyrecord.holder.ScoreDetialAdapter;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.ScoreDetailView;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ScoreDetailView {
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    /**
     * Paper fields from intent extras; they are null until onCreate reads them and are passed to
     * the adapter with every data update.
     */
    private String paperId;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private StudyPresenterImp studyPresenter;
    private ProgressDialog mProgressDialog;
    private ScoreDetialAdapter scoreDetialAdapter;
    private String stuSubject;
    private String paperGrade;

    private String paperTime;
    private String paperUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.achi_anal));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_3c,null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_3c));
        }
        barLine.setVisibility(View.GONE);
        // Runs before the extras are read, so the adapter is built with null paper fields;
        // setDataList supplies them later.
        initRecyclerView();
        if (getIntent() != null) {
            paperId = getIntent().getStringExtra("paperId");
            stuSubject = getIntent().getStringExtra("stuSubject");
            paperGrade = getIntent().getStringExtra("paperGrade");
            paperTime = getIntent().getStringExtra("paperTime");
            paperUrls = getIntent().getStringExtra("paperUrls");
            // With an empty paperId no presenter is made and no request is sent, so studyPresenter
            // can stay null.
            if (!StringUtils.isEmpty(paperId)) {
                studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
                studyPresenter.getpaperdetail(this, paperId);
            }


        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_detail;
    }

    private void initRecyclerView() {

        mLayoutManager = getLayoutManager();
        superrecyclerView.setLayoutManager(mLayoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight
        );
        superrecyclerView.setRefreshListener(this);

        // Kept so hideRefresh can stop the spinner later.
        mSwipeRefreshLayout = superrecyclerView.getSwipeToRefresh();
        scoreDetialAdapter = new ScoreDetialAdapter(this, stuSubject, paperGrade, paperTime, paperUrls);


        superrecyclerView.setAdapter(scoreDetialAdapter);

    }

    private RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(this);
    }


    public void hideRefresh() {

        // Waits 1000 ms before stopping the spinner; the check inside run guards a field that may
        // have changed by then.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Logger.d("mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                }

            }
        }, 1000);


    }


    @Override
    public void loadScoreDetailSuccess(ScoreDetailBean bean) {
        hideRefresh();
        if (bean != null) {
            if (bean.getData() != null) {
                // Rows are built in a new list, so adding the extra-info rows leaves the bean's
                // own list untouched.
                List<ScoreDetailBean.DataBean.KnowlegePointsBean> dataLeftText = new ArrayList<>();
                List<ScoreDetailBean.DataBean.KnowlegePointsBean> knowlegePoints = bean.getData().getKnowlegePoints();
                if (knowlegePoints != null && knowlegePoints.size() > 0) {

                    dataLeftText.addAll(knowlegePoints); //将知识点存入集合
                }
                ScoreDetailBean.DataBean.KnowlegePointsBean extraInfoTitle = new ScoreDetailBean.DataBean.KnowlegePointsBean();
                // A row flagged to show as a title, holding the "附加信息：" heading text.
                extraInfoTitle.setShowtitle(true);
                extraInfoTitle.setChapterName("附加信息：");
                dataLeftText.add(extraInfoTitle); //将  附加信息 的 title 存入集合
                ScoreDetailBean.DataBean.KnowlegePointsBean extraInfoContent = new ScoreDetailBean.DataBean.KnowlegePointsBean();
                // The content row under that title: the error description, or the without_point
                // string when the description is empty.
                extraInfoContent.setShowtitle(false);
                if (!StringUtils.isEmpty(bean.getData().getErrorDesc())) {
                    extraInfoContent.setChapterName(bean.getData().getErrorDesc());

                } else {
                    extraInfoContent.setChapterName(getResources().getString(R.string.without_point));
                } //设置 附加信息
                dataLeftText.add(extraInfoContent); //将  附加信息 的 内容 存入集合

                // Replaces the adapter's rows; with no knowledge points the list shows only the
                // two extra-info rows.
                scoreDetialAdapter.setDataList(dataLeftText, stuSubject, paperGrade, paperTime, paperUrls);
            }
        }

    }


    @Override
    public void showMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);

        }
        // Also stops the spinner, so a failed refresh does not keep spinning.
        hideRefresh();

    }

    @Override
    public void showProgress() {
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
    public void onRefresh() {
        if (!StringUtils.isEmpty(paperId)) {
            if (studyPresenter != null) {
                // The old presenter is released before being replaced, so only one presenter is
                // active at a time.
                studyPresenter.onDestory();
            }
            studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
            studyPresenter.getpaperdetail(this, paperId);
        } else {
            // Nothing to request without a paper id, so the spinner is just stopped.
            hideRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}
