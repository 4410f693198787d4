/*
 * Shows the report for one lesson as a list of rows. onCreate binds views, sets up the recycler
 * with a divider and adapter, then asks the presenter for the report of the "lessonId" extra; the
 * presenter answers through the LessonReportView methods. loadLessonReport flattens each section
 * of the response into one row bean, and closeProgress shows any non-empty status message as a
 * toast.
 */
package com.zenvevio.course.am.reviewlesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean2;
import com.zenvevio.course.am.reviewlesson.holder.LessonReportAdapter;
import com.zenvevio.course.am.reviewlesson.presenter.LessonReportPresenterImp;
import com.zenvevio.course.am.reviewlesson.view.LessonReportView;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LessonReportActivity extends BaseActivity implements LessonReportView {

    private LessonReportPresenterImp lessonReportPresenterImp;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    private LessonReportAdapter lessonReportAdapter;

    private String lessonId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lessonreport;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbarBack(toolbar, "课堂报告");
        initRecyclerView();
        // The presenter keeps the application context and this activity as its view; getDetail
        // also receives the activity.
        lessonReportPresenterImp = new LessonReportPresenterImp(getApplicationContext(), this);

        Intent intent = getIntent();
        // Without an Intent or extra, lessonId stays null and is passed on as is.
        if (intent != null) {
            lessonId = intent.getStringExtra("lessonId");
        }
        lessonReportPresenterImp.getDetail(this, lessonId);
    }

    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        // Colors cycled by the pull-to-refresh indicator.
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();

        //初始化底部数据
        lessonReportAdapter = new LessonReportAdapter(this);

        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(this,R.drawable.divider_10,true));
        mSuperRecyclerView.setAdapter(lessonReportAdapter);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }


    /**
     * Each section becomes one row in the same order. The section titled "本节课知识点" keeps its whole
     * content list as points; any other keeps only its first string, e.g. content ["a","b"] yields
     * "a".
     */
    @Override
    public void loadLessonReport(LessonReportBean lessonReportBean) {
        /**
         * 需要数据处理下
         */
        List<LessonReportBean2> dataList = new ArrayList<>();

        // A null bean or empty data leaves dataList empty, and it is still handed to the adapter.
        if (lessonReportBean != null) {
            if (lessonReportBean.getData() != null && lessonReportBean.getData().size() > 0) {
                for (int i = 0; i < lessonReportBean.getData().size(); i++) {
                    LessonReportBean2 lessonReportBean2 = new LessonReportBean2();

                    // Calling equals on the literal also copes with a null title.
                    if ("本节课知识点".equals(lessonReportBean.getData().get(i).getTitle())) {
                        //                特殊处理
                        List<String> mPoints = lessonReportBean.getData().get(i).getContent();
                        lessonReportBean2.setTitle("本节课知识点");
                        lessonReportBean2.setPoints(mPoints);
                    } else {
                        lessonReportBean2.setTitle(lessonReportBean.getData().get(i).getTitle());
                        // Null or empty content yields an empty string instead of leaving content
                        // unset.
                        if(lessonReportBean.getData().get(i).getContent()!=null&&lessonReportBean.getData().get(i).getContent().size()>0){
                            lessonReportBean2.setContent(lessonReportBean.getData().get(i).getContent().get(0));
                        }else
                            lessonReportBean2.setContent("");
                    }

                    dataList.add(lessonReportBean2);

                }
            }
        }
        //        刷新recyclerView的数据
        lessonReportAdapter.setDataList(dataList);

    }

    @Override
    public void closeProgress(String statusMsg) {
        // Null or empty messages show nothing.
        if (!StringUtils.isEmpty(statusMsg))
            ToastUtil.showShortToast(statusMsg);
    }

}
