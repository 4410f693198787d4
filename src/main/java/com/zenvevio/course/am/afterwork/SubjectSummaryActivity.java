/*
 * Shows a paged list of knowledge items for one subject and phase, under a header with a done
 * count and an accuracy text. onCreate builds one request map from the intent extras, prepares the
 * loading layout, list, header and item click, and asks SubjectSummaryPresenterImpl for page 1.
 * Results return through showContent or onFail. Refresh and reload reset to page 1, while
 * load-more advances pageNo up to pageCount. A PracticeWrongCountBean on RxBus reloads only the
 * page that holds the last clicked item, and busRefresh marks that reply so showContent patches
 * one item instead of replacing the list.
 */
package com.zenvevio.course.am.afterwork;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.SubjectSummaryListAdapter;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.afterwork.bean.SubjectSummaryBean;
import com.zenvevio.course.am.afterwork.presenter.SubjectSummaryPresenterImpl;
import com.zenvevio.course.am.afterwork.view.SubjectSummaryView;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

/**
 * des    : 科目知识点列表
 */

public class SubjectSummaryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, SubjectSummaryView, LoadingLayout.onReloadListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    private LinearLayoutManager layoutManager;
    private SubjectSummaryPresenterImpl summaryPresenter;
    public static final String EXTRA_SUMMARY_NAME = "summary_subjectName";
    public static final String EXTRA_SUMMARY_PHASE = "summary_phase";
    private TextView tvSubjectCount;
    private SubjectSummaryListAdapter adapter;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * pageNo is 1-based. pageSize 10 is both the request size and the divisor used to map list
     * positions to pages.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private Subscription rxSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String subjectName = getIntent().getStringExtra(EXTRA_SUMMARY_NAME);
        String phase = getIntent().getStringExtra(EXTRA_SUMMARY_PHASE);
        // The same map is reused and mutated for every request, so its pageNo is whatever value
        // was put last.
        map = new HashMap<>();
        map.put("subjectName", subjectName);
        map.put("phase", phase);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        initToolbarBack(toolbar, subjectName);

        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        // The layout starts in the loading state. Only the page-1 replies in showContent and
        // onFail move it to success, empty or error.
        loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);

        layoutManager = new LinearLayoutManager(this);
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark
                , R.color.colorAccent, R.color.textColorLight);

        adapter = new SubjectSummaryListAdapter(this, new ArrayList<>());
        adapter.setHeaderView(setHeadView());
        superrecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder vh, BaseRecyclerAdapter a, int pos,
                                               int clickViewId) {
                if(ListUtils.isEmpty(a.getmDatas())) return;
                AgentConstant.onEvent(SubjectSummaryActivity.this,"5_st_zsd");
                KnowledgeInfoBean knowledgeInfoBean = (KnowledgeInfoBean) a.getmDatas().get(pos);
                ReactViewContainActivity.enterHomeWork(SubjectSummaryActivity.this, knowledgeInfoBean.getId(),
                        knowledgeInfoBean.getName(), knowledgeInfoBean.getType(), knowledgeInfoBean.getKnowledgeIds(),
                        subjectName, phase);
                busPosition=pos;
                // This is the 1-based page of the clicked item, equal to ceil((pos+1)/pageSize).
                // For pos 9, 10 % 10 is 0, so the page is 10/10 = 1. For pos 10, 11/10 + 1 = 2.
                busPageNo=(pos+1)%pageSize==0?(pos+1)/pageSize:(pos+1)/pageSize+1;
            }
        });

        summaryPresenter = new SubjectSummaryPresenterImpl(this);
        summaryPresenter.getData(this, map);

        //RecyclerView下拉刷新控件
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);

        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Other event types, and events that arrive after destruction, are ignored. Only
                // the map's pageNo is changed; the field pageNo keeps its value, and onRefresh and
                // onMoreAsked put it back before their next request.
                if(o instanceof PracticeWrongCountBean&&!SubjectSummaryActivity.this.isDestroyed()){
                    busRefresh=true;
                    map.put("pageNo", busPageNo);
                    summaryPresenter.getData(SubjectSummaryActivity.this,map);
                }
            }
        });
    }

    private HashMap<String, Object> map;


    private TextView tvAccuracy;

    private View setHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_subject_summary_banner, superrecyclerView, false);
        tvSubjectCount = ButterKnife.findById(view, R.id.tv_subject_count);
        tvAccuracy = ButterKnife.findById(view, R.id.tv_accuracy);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ButterKnife.<ImageView>findById(view, R.id.iv_bg).getLayoutParams();
        // The banner height is 5/12 of the screen width; for example, a width of 1080 px gives 450
        // px.
        layoutParams.height = ScreenUtils.getScreenWidth(this) * 5 / 12;
        return view;
    }

    private void setHeadData(int hasDoneNum, String accuracyStr) {
        tvSubjectCount.setText(String.valueOf(hasDoneNum));
        // An empty accuracy string clears the text, so a stale value from an earlier load is not
        // left on screen.
        if (StringUtils.isEmpty(accuracyStr)) {
            tvAccuracy.setText("");
        } else {
            tvAccuracy.setText(accuracyStr);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subject_summary;
    }

    @Override
    public void onReload() {
        // Retrying from the empty or error state is a full page-1 refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        map.put("pageNo", pageNo);
        summaryPresenter.getData(this, map);
    }

    private boolean busRefresh;
    private int busPosition;
    private int busPageNo;

    @Override
    public void showContent(SubjectSummaryBean t) {
        // pageCount is updated from every non-null reply, including the single-page reloads
        // triggered by the bus.
        if (t != null) pageCount = t.getPageCount();
        if(busRefresh){
            busRefresh=false;
            if (t!=null){
                setHeadData(t.getHasDoneNum(), t.getAccuracyStr());
                // This is the clicked item's index within its reloaded page, equal to busPosition
                // % pageSize. For busPosition 9, 10 % 10 is 0, so 10 - 1 = 9. For busPosition 12,
                // 13 % 10 = 3, so 3 - 1 = 2.
                int pos=((busPosition+1)%pageSize==0?pageSize:(busPosition+1)%pageSize)-1;
                if(!ListUtils.isEmpty(t.getKnowledgeList())&&t.getKnowledgeList().size()>pos){
                    KnowledgeInfoBean knowledgeInfoBean=(KnowledgeInfoBean)t.getKnowledgeList().get(pos);
                    KnowledgeInfoBean knowledgeInfoBeanAdapter=(KnowledgeInfoBean)adapter.getmDatas().get(busPosition);
                    // Fields are copied only when the ids match, so an item that moved on the
                    // server does not overwrite a different entry in the list.
                    if(knowledgeInfoBean.getId()!=null&&knowledgeInfoBean.getId().equals(knowledgeInfoBeanAdapter.getId())){
                        knowledgeInfoBeanAdapter.setDifficultyName(knowledgeInfoBean.getDifficultyName());
                        knowledgeInfoBeanAdapter.setKnowledgeIds(knowledgeInfoBean.getKnowledgeIds());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }else{
            // On a normal reply, page 1 replaces the list and the header, or shows the empty state
            // when the reply is null. Later pages are appended after the more-progress indicator
            // is hidden.
            if (pageNo == 1) {
                swipeToRefresh.setRefreshing(false);
                if (t == null) {
                    loadingLayout.setStatus(LoadingLayout.STATUS_EMPTY);
                } else {
                    loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
                    adapter.clearAddDatas(t.getKnowledgeList());
                    setHeadData(t.getHasDoneNum(), t.getAccuracyStr());
                }
            } else {
                superrecyclerView.hideMoreProgress();
                if (t != null) adapter.addDatas(t.getKnowledgeList());
            }
        }

    }

    private int pageCount;

    @Override
    public void onFail(String msg) {
        // Replies that arrive after the activity is destroyed return early and touch no views.
        if (this == null || this.isDestroyed()) {
            return;
        }
        // Only a first-page failure switches the loading layout; later-page failures step pageNo
        // back so the same page is asked again, and a failed item patch just ends the patch.
        if(busRefresh){
            busRefresh=false;
        }else if(pageNo==1){
            loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
        }else{
            pageNo--;
        }
        // Both spinners are stopped whichever branch ran above, so a failure never leaves them
        // showing.
        if (swipeToRefresh.isRefreshing()) swipeToRefresh.setRefreshing(false);
        if (superrecyclerView.isLoadingMore()) superrecyclerView.hideMoreProgress();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The next page is requested only while it is within the last known pageCount. For
        // example, with pageCount 3, the request for page 4 just hides the progress and sends
        // nothing.
        pageNo++;
        if (pageNo > pageCount) {
            superrecyclerView.hideMoreProgress();
            return;
        }
        map.put("pageNo", pageNo);
        summaryPresenter.getData(this, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from reaching this activity and its presenter after
        // destruction.
        if(rxSub!=null&&!rxSub.isUnsubscribed()){
            rxSub.unsubscribe();
        }
    }
}
