/*
 * Shows a list of course evaluations for one uid. onCreate binds views, sets up the toolbar and
 * list, and reads the uid from the intent extras. If a stored user record exists, it decrypts the
 * saved password and asks LessonReportPresenterImp to query evaluations with the mobile number and
 * that password. The presenter answers through the ReviewLessonView methods: queryEvaluate appends
 * the returned items to the adapter, while showMessage and evaluateSuccess show non-empty text as
 * a short toast. Without a stored user record no query is made and the list stays empty.
 */
package com.zenvevio.course.am.reviewlesson;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.encrypt.AES;
import com.zenvevio.course.am.reviewlesson.holder.CourseJudgeHolder;
import com.zenvevio.course.am.reviewlesson.presenter.LessonReportPresenterImp;
import com.zenvevio.course.am.reviewlesson.view.ReviewLessonView;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;

import java.util.ArrayList;

/**
 * 课程评价页面
 */
public class CourseJudgeActivity extends BaseActivity implements  ReviewLessonView {
    /**
     * Bound fields are filled by ButterKnife.bind in onCreate; they must stay non-private because
     * the binding class assigns them directly.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    private EfficientRecyclerAdapter<EvaluateSimpleBean.DataBean> madapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the last list received; it is assigned only in queryEvaluate.
     */
    private ArrayList<EvaluateSimpleBean.DataBean> dataList;
    private String uid;//传过来的uid
    private LessonReportPresenterImp lessonReportPresenterImp;
    @Override
    protected int getLayoutResId() {
        return R.layout.course_judge_total;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initToolbarBack and initRecyclerView, which use the bound
        // toolbar and recycler view.
        ButterKnife.bind(this );
        initToolbarBack(toolbar, "课程评价");
        initRecyclerView();
        lessonReportPresenterImp=new LessonReportPresenterImp(this,this);

        // Without an intent the uid falls back to an empty string.
        if (getIntent()!=null){
            uid=getIntent().getExtras().getString("uid");
        }else {
            uid="";
        }
        UserInfoBean bean = UserInfoDaoHelper.get();
        if (bean!=null) {
            String username = bean.getMobile();
            // The saved password goes through AES.getDecryptStr and is then sent with the mobile
            // number as credentials for the query.
            String decryptStr = AES.getDecryptStr(bean.getPassword());
            lessonReportPresenterImp.queryEvaluate(this,uid,username,decryptStr);

        }
    }
    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        // The adapter is built before any response arrives; items are added later in
        // queryEvaluate.
        madapter = new EfficientRecyclerAdapter<EvaluateSimpleBean.DataBean>(R.layout.course_judge_item, CourseJudgeHolder.class, dataList);
        mSuperRecyclerView.setAdapter(madapter);
    }


    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void showEvaluate(EvaluateBean data) {

    }

    @Override
    public void queryEvaluate(EvaluateSimpleBean data) {
        // A null response is ignored, leaving the list as it was. Items are appended with addAll
        // rather than replacing what the adapter holds, so a second response adds to the list.
        if (data!=null){
            dataList=data.getData();
            madapter.addAll(dataList);
            madapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showMessage(String msg) {
        // Messages that StringUtils.isEmpty treats as empty produce no toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }

    }



    @Override
    public void evaluateSuccess(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }
}
