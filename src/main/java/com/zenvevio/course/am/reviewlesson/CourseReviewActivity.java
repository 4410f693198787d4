/*
 * Shows a paged list of recorded lessons for review, loaded from a network endpoint and narrowed
 * by subject, download status, year and month, and a search keyword. Each filter change goes
 * through filterRequest, which resets to page 1 and calls request. For page 1, request first
 * collects local lesson ids from the lesson database according to the status type, then replaces
 * the list; later pages are appended. matchData copies pid, state and progress from matching
 * database rows onto server rows by uid. Download progress callbacks and RxBus delete events then
 * update single rows in place.
 */
package com.zenvevio.course.am.reviewlesson;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopTimeAdapter;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.activity.BatchDownloadActivity;
import com.zenvevio.course.am.download.bean.BatchDownloadBean;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.loader.IProgressListener;
import com.zenvevio.course.am.reviewlesson.adapter.CourseReviewAdapter;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;
import com.zenvevio.course.am.reviewlesson.popwindow.ReviewPopWindow;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.CustomPopWindow;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.TextDrawableUtil;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the list's pull-to-refresh, load-more and reload listener, and receives download
 * progress callbacks, so several entry points all feed into request and notifyItem.
 */
public class CourseReviewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, IProgressListener, LoadingLayout.onReloadListener {
    /**
     * These values go into the type field that request sends to the server. The status popup sets
     * them: the "all" label maps to STATUS_ALL, the downloaded label to STATUS_COMPLETED, and the
     * not-downloaded label to STATUS_NONE.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_COMPLETED = 1;
    public static final int STATUS_NONE = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_content)
    TextView searchContent;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;
    @BindView(R.id.rl_lesson_time)
    RelativeLayout rlLessonTime;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ly_category)
    LinearLayout lyCategory;
    private LinearLayoutManager layoutManager;//纵向线性布局管理器
    private SwipeRefreshLayout swipeToRefresh;//下拉刷新
    /**
     * Page 1 means a full reload from refresh, reload or a filter change, which replaces the
     * adapter data; any larger value appends to it.
     */
    private int pageNo = 1;//请求页数

    private CourseReviewAdapter mAdapter;
    private ArrayList<SubjectBean> subjectList;
    private ArrayList<SubjectBean> subjectStateList;
    private int pageSize = 10;//每页的数量
    /**
     * Taken from the last successful response; onMoreAsked stops asking once pageNo passes it.
     */
    private int pageCount;
    /**
     * Holds the label text of the current pick, so choosing the same entry again in a popup
     * returns early without a new request.
     */
    private String selectedSubject;
    private String selectedStatus;
    /**
     * Starts at 0 (STATUS_ALL) and changes only in the status popup; it picks which database rows
     * request and matchData read.
     */
    private int type;//"1:已下载,2:未下载,0:全部"
    private DownLoadPresenter downLoadPresenter;
    private ProgressDialog progressDialog;
    /**
     * Rebuilt on every page-1 request and reused unchanged for the pages after it, so all pages of
     * one query send the same id list.
     */
    private List<Integer> lessonIdList;//本地DB中课程id
    private String keypoint;
    /**
     * Replaced only when a page-1 response carries a non-empty time list; otherwise the earlier
     * list stays in use.
     */
    private ArrayList<BatchDownloadBean.YearMonthBean> timeListBeans;
    private String year;
    /**
     * When month is null, the time filter covers the whole selected year; the first-year shortcut
     * in showTime sets it that way.
     */
    private String month;//月份
    /**
     * Reset to 0 each time the time popup opens. While it is 0, taps on months are ignored.
     */
    private int selectYearPosition;//年份选择的位置
    private int selectMonthPosition;//月份选择的位置
    private TextDrawableUtil drawableUtil;
    private Subscription rxSub;
    /**
     * The search screen must return this code together with REQUEST_CODE before onActivityResult
     * applies a keyword.
     */
    private final int RESULT_CODE = 101;
    private final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        // Shows the loading state before the first request; onSuccess or onFailure later switches
        // it to success, empty or error.
        loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);

        drawableUtil = new TextDrawableUtil(this);
        layoutManager = new LinearLayoutManager(this);
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);//下拉刷新的颜色
        superrecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_ee_1,false));
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);
        // Must be created before request() runs below, because a page-1 request clears and fills
        // it.
        lessonIdList = new ArrayList<>();//初始化
        downLoadPresenter = DownLoadPresenter.getPresenter();
        // Registers this activity for notifyChange callbacks; onDestroy unregisters it.
        downLoadPresenter.registerProgressListener(this);
        // The status options keep this order: index 0 is all states, 1 is not downloaded, 2 is
        // downloaded. Only the first starts checked, matching the default type of 0.
        subjectStateList = new ArrayList<>();
        SubjectBean subjectBean = new SubjectBean("全部状态");
        subjectBean.setCategoryCheck(true);
        subjectStateList.add(subjectBean);
        subjectStateList.add(new SubjectBean("未下载"));
        subjectStateList.add(new SubjectBean("已下载"));

        mAdapter = new CourseReviewAdapter(this, new ArrayList<>());
        // With no item animator, the frequent notifyItemChanged calls from progress updates redraw
        // rows without change animations.
        superrecyclerView.getRecyclerView().setItemAnimator(null);
        superrecyclerView.setAdapter(mAdapter);
        mAdapter.setOnSmoothScrollLisenter(new CourseReviewAdapter.OnSmoothScrollLisenter() {
            @Override
            public void onSmoothScroll() {//列表向上滚动80dp
                // Converts 80 dp to pixels before scrolling; at a density of 2 this moves the list
                // up 160 px.
                superrecyclerView.smoothScrollBy(0, ScreenUtils.dp2px(CourseReviewActivity.this,80));
            }
        });
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int viewtype) {
                // Position indexes straight into the adapter's data list.
                final LessonInfoBean dataBean = mAdapter.getmDatas().get(position);
                //判断课程是否解析完成,文件类型是否受限,只有解析完成之后才能进入看视频页面
                if ("3".equals(dataBean.getClientState()) && !(dataBean.getFileType() == -1)) {
                    // The storage permission check runs first, then the network check. The lesson
                    // screen opens whenever checkNetWork calls back, after permission was granted.
                    downLoadPresenter.checkPermiss(CourseReviewActivity.this, new DownLoadPresenter.OnCallback() {
                        @Override
                        public void callback(boolean granted) {
                            if (granted) {
                                downLoadPresenter.checkNetWork(CourseReviewActivity.this, "当前为非WIFI环境\n" + "是否继续使用3G/4G 下载？", new DownLoadPresenter.OnCallback() {
                                    @Override
                                    public void callback(boolean granted) {
                                        ReviewLessonActivity.enter(CourseReviewActivity.this, dataBean);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    ToastUtil.showShortToast("视频准备中..");
                }
            }
        });
        // The first page is requested before the delete-event subscription is set up.
        request();
        // The subscription is stored in rxSub so that onDestroy can unsubscribe it.
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof DownloadDeleteEvent) {
                    List<LessonInfoBean> deleteList = ((DownloadDeleteEvent) event).getInfoBeans();
                    // Nothing to update when either the deleted list or the shown list is empty.
                    if (ListUtils.isEmpty(deleteList) || ListUtils.isEmpty(mAdapter.getmDatas())) {
                        return;
                    }
                    // For each deleted lesson, the first shown row with the same uid is reset to
                    // state 0 and redrawn. The break stops at that first match, so later rows with
                    // the same uid stay as they were.
                    for (LessonInfoBean dbBean : deleteList) {//DB中删除的信息
                        for (int i = 0; i < mAdapter.getmDatas().size(); i++) {
                            LessonInfoBean bean = mAdapter.getmDatas().get(i);
                            if (dbBean.getUid().equals(bean.getUid())) {
                                bean.setState(0);
                                mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_course_review;
    }

    /**
     * Only page 1 rebuilds the local id list. STATUS_COMPLETED sends ids of completed database
     * rows, STATUS_NONE sends ids of all database rows, and STATUS_ALL sends an empty list.
     */
    private void request() {
        if (pageNo == 1) {//如果pageNo>1则表示上拉加载
            lessonIdList.clear();
            List<LessonInfoBean> lessonList = null;
            if (type == STATUS_COMPLETED) {
                lessonList = LessonInfoDaoHelper.getCompleteList();
            } else if (type == STATUS_NONE) {
                lessonList = LessonInfoDaoHelper.getAll();
            }
            if (!ListUtils.isEmpty(lessonList)) {
                for (LessonInfoBean bean : lessonList) {
                    lessonIdList.add(bean.getId());
                }
            }
        }
        // keypoint, selectedSubject, year and month stay null until the user sets them, so they
        // are passed as null before then.
        NetworkWrapperAppLib.reviewlesson(pageNo, pageSize, type, keypoint, selectedSubject, year, month, lessonIdList, new ApiCallBack<BatchDownloadBean>() {
            @Override
            public void onSuccess(BatchDownloadBean o, String message) {
                // pageCount is updated on every successful page, which bounds later onMoreAsked
                // calls.
                pageCount = o.getPageCount();
                if (pageNo == 1) {
                    // Only filterRequest creates this dialog, so after a pull-to-refresh it may be
                    // null or already dismissed.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    swipeToRefresh.setRefreshing(false);
                    if (!ListUtils.isEmpty(o.getTimeList())) {
                        timeListBeans = o.getTimeList();
                    }
                    if (!ListUtils.isEmpty(o.getSubjects())) {
                        // With exactly one subject, the label shows it and tapping is disabled.
                        // subjectList is cleared so the popup does not open.
                        if (o.getSubjects().size() == 1) {
                            tvSubject.setText(o.getSubjects().get(0));
                            tvSubject.setEnabled(false);
                            if (subjectList != null) {
                                subjectList.clear();
                            }
                        } else {
                            // Two or more subjects rebuild subjectList from scratch, so each new
                            // bean starts unchecked.
                            tvSubject.setEnabled(true);
                            if (subjectList == null) {
                                subjectList = new ArrayList<>();
                            }
                            subjectList.clear();
                            for (String subjectName : o.getSubjects()) {
                                SubjectBean bean = new SubjectBean();
                                bean.setSubjectName(subjectName);
                                subjectList.add(bean);
                            }
                        }
                    }
                    // An empty first page shows the empty state and clears rows that were left
                    // from an earlier filter.
                    if (ListUtils.isEmpty(o.getList())) {//如果数据为空
                        loadingLayout.setStatus(LoadingLayout.STATUS_EMPTY);
                        mAdapter.clearDatas();
                    } else {
                        //将DB中当前正在下载的课程与网络加载下来的课程进行匹配
                        mAdapter.clearAddDatas(matchData(o.getList()));
                        loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
                    }
                } else {//上拉加载更多
                    // Appends the merged page and hides the load-more spinner.
                    mAdapter.addDatas(matchData(o.getList()));
                    superrecyclerView.hideMoreProgress();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Responses that arrive after the activity is destroyed are dropped before any
                // view is touched.
                if (this == null || isDestroyed()) {
                    return;
                }
                if (pageNo == 1) {
                    //eg  如果pageNo == 1 表示用户是下拉刷新
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A failed first page shows the error state, and the user retries it through
                    // onReload.
                    loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
                } else {
                    // Steps back so the next load-more asks for the same page again. For example,
                    // if page 3 fails, pageNo returns to 2, and the next onMoreAsked raises it to
                    // 3 again.
                    pageNo--;
                }
                // Both spinners are reset whichever branch ran, so neither stays visible after a
                // failure.
                if (swipeToRefresh.isRefreshing()) {
                    swipeToRefresh.setRefreshing(false);
                }
                if (superrecyclerView.isLoadingMore()) {
                    superrecyclerView.hideMoreProgress();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 将每条数据都与DB中进行匹配,如果课程在DB中存在,
     * 则课程使用DB中存储的pid、状态和进度.
     */
    private ArrayList<LessonInfoBean> matchData(ArrayList<LessonInfoBean> list) {
        // For STATUS_NONE the server rows are returned unchanged, with no database overlay.
        if (type == STATUS_NONE) {//没有匹配条件
            return list;
        }
        List<LessonInfoBean> dbList = null;
        // STATUS_ALL reads all database rows, STATUS_COMPLETED reads completed rows, and any other
        // type reads the added-download list.
        if (type == STATUS_ALL) {
            dbList = LessonInfoDaoHelper.getAll();
        } else if (type == STATUS_COMPLETED) {
            dbList = LessonInfoDaoHelper.getCompleteList();
        } else {
            dbList = LessonInfoDaoHelper.getAddedLoadList();
        }
        if (ListUtils.isEmpty(dbList)) {//如果DB中数据为空
            return list;
        }
        // The server beans are changed in place and the same list is returned. For each row, only
        // the first database entry with an equal uid is copied. The lookup scans every database
        // row for each server row.
        for (LessonInfoBean bean : list) {
            for (LessonInfoBean dbBean : dbList) {
                if (dbBean.getUid().equals(bean.getUid())) {
                    bean.setPid(dbBean.getPid());
                    bean.setState(dbBean.getState());
                    bean.setProgress(dbBean.getProgress());
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Each branch opens its UI first and then logs an analytics event through
     * AgentConstant.onEvent.
     */
    @OnClick({R.id.rl_subject, R.id.rl_lesson_time, R.id.rl_series, R.id.rl_content,R.id.iv_batch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_subject:
                //科目
                showSubjects();
                AgentConstant.onEvent(this,"3_1dui1_huiafang_xueke");
                break;
            case R.id.rl_lesson_time:
                //时间
                showTime(view);
                AgentConstant.onEvent(this,"3_1dui1_huiafang_shijian");
                break;
            case R.id.rl_series:
                //状态
                showStatus();
                AgentConstant.onEvent(this,"3_1dui1_huiafang_zhuangtai");
                break;
            case R.id.rl_content:
                //跳转搜索
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("serchcontent",searchContent.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE);
                AgentConstant.onEvent(this,"3_1dui1_huiafang_sousuo");
                break;
            case R.id.iv_batch://批量下载
                // Batch download is opened without expecting a result; row changes from it arrive
                // through progress callbacks and delete events.
                startActivity(new Intent(this, BatchDownloadActivity.class));
                AgentConstant.onEvent(this,"3_1dui1_hf_plxz");
                break;
            default:
                break;
        }
    }

    /**
     * 选择状态
     */
    private void showStatus() {
        // The selected state and up arrow show the popup is open; the dismiss callback below
        // restores the down arrow.
        tvSeries.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSeries);
        ReviewPopWindow reviewPopWindow = new ReviewPopWindow(this, subjectStateList, new ReviewPopWindow.DataCallBack() {
            @Override
            public void GetDataFromServer(int i, int postion) {
                final SubjectBean subjectBean = subjectStateList.get(postion);
                if (subjectBean == null || subjectBean.getSubjectName() == null) {
                    return;
                }
                // Picking the status that is already active changes nothing and sends no request.
                if (subjectBean.getSubjectName().equals(selectedStatus)) {//如果选择的是已选中的状态
                    return;
                }
                tvSeries.setText(subjectBean.getSubjectName());
                selectedStatus = subjectBean.getSubjectName();
                tvSeries.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSeries);
                // After the loop exactly one entry, the tapped one, is checked, so the popup
                // highlights it the next time it opens.
                for (int j = 0; j < subjectStateList.size(); j++) {
                    SubjectBean bean = subjectStateList.get(j);
                    if (j == postion) {
                        bean.setCategoryCheck(true);
                    } else {
                        bean.setCategoryCheck(false);
                    }
                    subjectStateList.set(j, bean);
                }
                //0:全部状态 2:未下载 1:已下载
                switch (selectedStatus) {
                    case "全部状态":
                        type = STATUS_ALL;
                        break;
                    case "已下载":
                        type = STATUS_COMPLETED;
                        break;
                    case "未下载":
                        type = STATUS_NONE;
                        break;
                }
                filterRequest();
            }
        });
        reviewPopWindow.showAsDropDown(lyCategory);
        reviewPopWindow.setDismissCallBack(new ReviewPopWindow.DismissCallBack() {
            @Override
            public void onDismiss(ReviewPopWindow popWindow) {
                tvSeries.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSeries);
            }
        });
    }

    /**
     * 选择科目
     */
    private void showSubjects() {
        // No popup opens while subjectList is empty: before the first successful page, or after a
        // response with a single subject.
        if (ListUtils.isEmpty(subjectList)) {
            return;
        }
        tvSubject.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSubject);
        ReviewPopWindow reviewPopWindow = new ReviewPopWindow(this, subjectList, new ReviewPopWindow.DataCallBack() {
            @Override
            public void GetDataFromServer(int i, int postion) {
                final SubjectBean subjectBean = subjectList.get(postion);
                if (subjectBean == null || subjectBean.getSubjectName() == null) {
                    return;
                }
                // Reselecting the active subject returns early, so no request is sent.
                if (subjectBean.getSubjectName().equals(selectedSubject)) {//选择的是科目是已选中的科目
                    return;
                }
                tvSubject.setText(subjectBean.getSubjectName());
                selectedSubject = subjectBean.getSubjectName();
                tvSubject.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
                for (int j = 0; j < subjectList.size(); j++) {
                    SubjectBean bean = subjectList.get(j);
                    if (j == postion) {
                        bean.setCategoryCheck(true);
                    } else {
                        bean.setCategoryCheck(false);
                    }
                    subjectList.set(j, bean);
                }
                filterRequest();
            }
        });
        reviewPopWindow.showAsDropDown(lyCategory);
        reviewPopWindow.setDismissCallBack(new ReviewPopWindow.DismissCallBack() {
            @Override
            public void onDismiss(ReviewPopWindow popWindow) {
                tvSubject.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
            }
        });
    }

    /**
     * 选择时间
     */
    private void showTime(View view) {
        // The time popup needs the year and month list from a successful first-page response.
        if (ListUtils.isEmpty(timeListBeans)) {
            return;
        }
        tvLessonTime.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvLessonTime);
        // The popup's height is the screen height minus the clicked view's top on screen minus the
        // category bar height. For example, with a 1920 px screen, the view at y 300 and a 120 px
        // bar, the height is 1500 px.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_time, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) - location[1] - lyCategory.getHeight())
                .setBackgroundColor(R.color.color_b0000000)
                .setBgDarkAlpha(1.0f)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDismissListener(new CustomPopWindow.DismissCallBack() {
                    @Override
                    public void onDismiss(CustomPopWindow popWindow) {
                        tvLessonTime.setSelected(false);
                        drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                    }
                })
                .create();
        customPopWindow.showAsDropDown(lyCategory);
        // yearList and monthList run in parallel: index i holds a year and that year's month list.
        ArrayList<String> yearList = new ArrayList<>();
        ArrayList<ArrayList<String>> monthList = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < timeListBeans.size(); i++) {
            yearList.add(timeListBeans.get(i).getYear());
            monthList.add(timeListBeans.get(i).getMonthList());
        }
        // Tapping the bottom area of the popup only dismisses it.
        contentView.findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dismiss();
                }
            }
        });
        RecyclerView rvYear = contentView.findViewById(R.id.rv_year);
        RecyclerView rvMonth = contentView.findViewById(R.id.rv_month);
        rvYear.setLayoutManager(new LinearLayoutManager(this));
        rvMonth.setLayoutManager(new LinearLayoutManager(this));
        rvMonth.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_ee_1,false));
        // Starting at index 0 shows the first year's months. selectMonthPosition keeps its last
        // value, so the month adapter highlights the previous pick.
        selectYearPosition = 0;
        final PopTimeAdapter yearAdapter = new PopTimeAdapter(this, yearList, selectYearPosition, true);
        rvYear.setAdapter(yearAdapter);
        final PopTimeAdapter monthAdapter = new PopTimeAdapter(this, monthList.get(selectYearPosition), selectMonthPosition, false);
        rvMonth.setAdapter(monthAdapter);
        yearAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int viewtype) {
                // A year tap stores the year and swaps in its months with -1, meaning no month is
                // highlighted yet.
                selectYearPosition = position;
                year = yearList.get(position);
                yearAdapter.setSelectPosition(position);
                monthAdapter.setSelectPosition(monthList.get(position), -1);
                // The first year filters at once with month cleared. A request is sent only when
                // the year differs from the current label, and the popup closes either way.
                if (position == 0) {//点击第一项时直接按该项筛选
                    if (customPopWindow != null) {
                        if (!year.equals(tvLessonTime.getText().toString())) {//选择有变化时重新请求
                            month = null;
                            tvLessonTime.setText(year);
                            tvLessonTime.setSelected(false);
                            drawableUtil.setRightDrawable(R.mipmap.arrow_down,tvLessonTime);
                            filterRequest();
                        }
                        customPopWindow.dismiss();
                    }
                }
            }
        });
        monthAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int viewtype) {
                // The popup closes before any checks, so a month tap ignored under the first year
                // still closes it.
                if (customPopWindow != null) {
                    customPopWindow.dismiss();
                }
                if (selectYearPosition == 0) {
                    return;
                }
                selectMonthPosition = position;
                month = (String) baseRecyclerAdapter.getmDatas().get(position);
                // The label joins year and month with the year and month suffix characters.
                // Comparing it with the current label skips a request when the same period is
                // picked again.
                String time =  year +"年"+ month +"月";
                if (!time.equals(tvLessonTime.getText().toString())) {
                    tvLessonTime.setText(time);
                    tvLessonTime.setSelected(false);
                    drawableUtil.setRightDrawable(R.mipmap.arrow_down,tvLessonTime);
                    monthAdapter.setSelectPosition(position);
                    filterRequest();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the progress listener and the RxBus subscription are released, so no later callback
        // reaches this destroyed activity.
        downLoadPresenter.unRegisterProgressListener(this);
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 with the current filters; the spinner stops in
        // onSuccess or onFailure.
        pageNo = 1;
        request();
    }

    @Override
    public void onReload() {//重新请求
        // The error and empty views retry the same way a pull-to-refresh does.
        onRefresh();
    }

    /**
     * 筛选条件之后，重新请求
     */
    public void filterRequest() {
        // A new dialog is made on each call; the page-1 branches of onSuccess and onFailure
        // dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        pageNo = 1;
        request();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // pageNo is raised before the check. With pageCount 3, a call at pageNo 3 makes it 4,
        // which is over the limit, so the spinner hides and no request is sent.
        pageNo++;
        if (pageNo > pageCount) {//如果大于总页数
            superrecyclerView.hideMoreProgress();
            return;
        }
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search result with the matching request and result codes is applied: the keyword
        // is shown, the search icon is hidden, and page 1 is reloaded.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            String inputtext = data.getStringExtra("inputtext");
            searchContent.setText(inputtext);
            imgSearch.setVisibility(View.GONE);
            keypoint = inputtext;
            filterRequest();
        }
    }

    @Override
    public void notifyChange(LessonInfoBean bean) {
        // States 1, 3, 5, 6, 8 and 2 copy the bean into its row. State 7 is first reset to 0 and
        // copied, then falls into case 2 and is copied again. Any other state is ignored.
        switch (bean.getState()) {
            case 1:
            case 3:
            case 5:
            case 6:
            case 8:
                notifyItem(bean);
                break;
            case 7://重置为初始状态
                bean.setState(0);
                notifyItem(bean);
            case 2:
                notifyItem(bean);
                break;
        }
    }

    /**
     * adapter中进行刷新
     */
    private void notifyItem(LessonInfoBean bean) {
        // A null bean is ignored. Otherwise the first row with an equal uid takes the bean's pid,
        // state and progress, and only that row is redrawn.
        if (bean == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getmDatas().size(); i++) {
            LessonInfoBean adapterBean = mAdapter.getmDatas().get(i);
            if (bean.getUid().equals(adapterBean.getUid())) {
                adapterBean.setPid(bean.getPid());
                adapterBean.setState(bean.getState());
                adapterBean.setProgress(bean.getProgress());
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
