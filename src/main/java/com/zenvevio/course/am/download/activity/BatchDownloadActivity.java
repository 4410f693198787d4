/*
 * Shows a paged list of lessons that can be batch-downloaded, fetched from the network and tagged
 * with download states from the local lesson database, with filters for subject, download status
 * and year/month. Tapping a row whose state is 0 toggles it into willDownMap, and the download
 * button hands that selection to the shared DownLoadPresenter. Progress callbacks (notifyChange)
 * and DownloadDeleteEvent messages from RxBus find rows by uid and redraw them, while the
 * changeTv* helpers recompute the bottom bar after each change. pageNo drives request(): page 1
 * resets selection and filter options, and later pages append. The presenter listener and bus
 * subscription set up in onCreate are released in onDestroy.
 */
package com.zenvevio.course.am.download.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.adapter.BatchListAdapter;
import com.zenvevio.course.am.download.bean.BatchDownloadBean;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.loader.IProgressListener;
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
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.TextDrawableUtil;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 选择下载页
 */
public class BatchDownloadActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, IProgressListener, LoadingLayout.onReloadListener {

    /**
     * Compared against type in matchData; showStatus sets type to the same numbers (0 all, 1
     * "已下载", 2 "未下载", 3 "下载中").
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_COMPLETED = 1;
    public static final int STATUS_NONE = 2;
    public static final int STATUS_LOADING = 3;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.ly_category)
    View lyCategory;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_down)
    TextView tvDown;
    private BatchListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    private TextDrawableUtil drawableUtil;
    //科目list
    private ArrayList<SubjectBean> subjectList;
    //状态list
    private ArrayList<SubjectBean> subjectStateList;
    //时间list
    private ArrayList<BatchDownloadBean.YearMonthBean> timeListBeans;
    private Subscription rxSub;
    /**
     * Paging state: pageNo is the page being requested, and pageCount comes from the last
     * successful response, which onMoreAsked uses to stop paging.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int pageCount;
    /**
     * Current status filter, 0 to 3 as set in showStatus; request sends it to the server with 3
     * replaced by 1.
     */
    private int type;
    private DownLoadPresenter downLoadPresenter;
    //已经或者正在下载
    private List<Integer> lessonIdList;
    /**
     * Keyed by uid, so toggling the same lesson twice cannot add it twice; LinkedHashMap keeps
     * selection order for the list passed to the presenter.
     */
    private Map<String, LessonInfoBean> willDownMap;
    private ProgressDialog progressDialog;
    /**
     * True after "全选本页" selects the page; cleared by the next successful response, by a second tap
     * and after a successful download.
     */
    private boolean isAllSelectState;
    private TextView tvNumber;
    private String selectedSubject;
    private String selectedStatus;
    /**
     * Time filter state; month is set to null when the first year entry is chosen, so only year is
     * sent.
     */
    private int selectYearPosition;
    private String year;
    private String month;
    private int selectMonthPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "批量下载");
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        // Starts in the loading state; request callbacks switch it to success, empty or error.
        loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        drawableUtil = new TextDrawableUtil(this);
        layoutManager = new LinearLayoutManager(this);
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);
        lessonIdList = new ArrayList<>();
        //选中的课程
        willDownMap = new LinkedHashMap<>();
        downLoadPresenter = DownLoadPresenter.getPresenter();
        // The presenter comes from a static getter and is kept across screens, so this
        // registration is undone in onDestroy.
        downLoadPresenter.registerProgressListener(this);
        subjectStateList = new ArrayList<>();
        // The first status entry is pre-checked to match the initial type of 0.
        SubjectBean subjectBean = new SubjectBean("全部状态");
        subjectBean.setCategoryCheck(true);
        subjectStateList.add(subjectBean);
        subjectStateList.add(new SubjectBean("未下载"));
        subjectStateList.add(new SubjectBean("已下载"));
        subjectStateList.add(new SubjectBean("下载中"));
        adapter = new BatchListAdapter(BatchDownloadActivity.this, new ArrayList<LessonInfoBean>());
        //添加HeaderView
        View view = setHeaderView();
        adapter.setHeaderView(view);
        superrecyclerView.setAdapter(adapter);
        //给每个item设置点击事件
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter rAdapter, int position, int viewType) {
                // position indexes the data list without the header, which is why the adapter is
                // notified at position + 1.
                LessonInfoBean lessonInfoBean = ((BatchListAdapter) rAdapter).getmDatas().get(position);
                // Only state 0 rows can be selected; 3 or 8 shows a toast saying the download is
                // finished, and any other state offers to delete the download.
                if (lessonInfoBean.getState() == 0) {
                    lessonInfoBean.setSelected(!lessonInfoBean.isSelected());
                    // After flipping the flag, the map and the download button are brought in step
                    // with it.
                    rAdapter.notifyItemChanged(position + 1);
                    orWillDown(lessonInfoBean);
                    changeTvDownloadState();
                } else if (lessonInfoBean.getState() == 3 ||
                        lessonInfoBean.getState() == 8) {
                    ToastUtil.showShortToast("该课程已下载完成");
                } else {
                    showDeleteDownload(position);
                }
            }
        });
        //请求网络数据
        request();
        //改变下载 "离线中心"状态
        changeTvOfflineState();
        //监听删除事件
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof DownloadDeleteEvent) {
                    List<LessonInfoBean> infoBeans = ((DownloadDeleteEvent) o).getInfoBeans();
                    if (!ListUtils.isEmpty(infoBeans) && !ListUtils.isEmpty(adapter.getmDatas())) {
                        for (LessonInfoBean bean : infoBeans) {
                            for (int i = 0; i < adapter.getmDatas().size(); i++) {
                                LessonInfoBean infoBean = adapter.getmDatas().get(i);
                                if (bean.getUid().equals(infoBean.getUid())) {
                                    infoBean.setState(0);
                                    infoBean.setSelected(false);
                                    adapter.notifyItemChanged(i + 1);
                                    break;
                                }
                            }
                        }
                        // Runs only when both the event list and the adapter data are non-empty,
                        // so the bottom bar is refreshed just for deletions that could touch this
                        // list.
                        changeTvOfflineState();
                        changeTvChooseState();
                    }
                }
            }
        });
    }


    /**
     * Mirrors the bean's selected flag into willDownMap, so it must be called after the flag
     * changes.
     */
    private void orWillDown(LessonInfoBean bean) {
        if (bean.isSelected()) {
            willDownMap.put(bean.getUid(), bean);
        } else {
            willDownMap.remove(bean.getUid());
        }
    }

    /**
     * 改变底部选择全选按钮状态
     */
    private void changeTvChooseState() {
        // In the all-selected state the button offers "取消全选"; otherwise it is enabled only if at
        // least one row has state 0, and it is greyed out when none does.
        if (isAllSelectState) {
            tvChoose.setTextColor(getResources().getColor(R.color.black_333));
            tvChoose.setText("取消全选");
        } else {
            boolean canBeSelected = false;
            for (LessonInfoBean bean : adapter.getmDatas()) {
                if (bean.getState() == 0) {
                    canBeSelected = true;
                    break;
                }
            }
            tvChoose.setTextColor(getResources().getColor(canBeSelected ? R.color.black_333 : R.color.black_999));
            tvChoose.setEnabled(canBeSelected);
            tvChoose.setText("全选本页");
        }
    }

    /**
     * 改变"下载"按钮状态
     */
    private void changeTvDownloadState() {
        // Example: three selected lessons give an enabled red "下载（3）"; an empty map gives a
        // disabled grey "下载".
        int size = willDownMap.size();
        if (size > 0) {
            tvDown.setEnabled(true);
            tvDown.setText("下载（" + size + "）");
            tvDown.setTextColor(getResources().getColor(R.color.red_ef4c4f));
        } else {
            tvDown.setEnabled(false);
            tvDown.setText("下载");
            tvDown.setTextColor(getResources().getColor(R.color.black_999));
        }
    }

    /**
     * 改变底部"离线中心"状态
     */
    private void changeTvOfflineState() {
        // The count is captured in a final local and read by the click listener, which is replaced
        // on every call, so the destination page reflects the count at the last refresh, not at
        // click time.
        final int size = LessonInfoDaoHelper.getAddedLoadList().size();
        if (size > 0) {
            tvOffline.setTextColor(getResources().getColor(R.color.red_ef4c4f));
            tvOffline.setText("下载中(" + size + ")");
        } else {
            tvOffline.setText("离线中心");
            tvOffline.setTextColor(getResources().getColor(R.color.black_333));
        }
        //给离线中心设置点击事件
        tvOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent(BatchDownloadActivity.this, "3_1dui1_hf_plxz_lxzx");
                if (size > 0) {//进入到离线中心的下载中的页面
                    OfflineCenterActivity.jumpToDownloadingPage(BatchDownloadActivity.this);
                } else {//没有下载任务 进入到已下载页面
                    OfflineCenterActivity.jumpToDownloadPage(BatchDownloadActivity.this);
                }
            }
        });
    }

    //HeaderView显示课程总数
    private View setHeaderView() {
        // Inflated against the recycler without attaching; tvNumber is kept so each page-1
        // response can set the lesson total.
        View view = LayoutInflater.from(this).inflate(R.layout.item_batch_download_header, superrecyclerView, false);
        tvNumber = (TextView) view.findViewById(R.id.tv_number);
        return view;
    }

    /**
     * 网络请求
     */
    private void request() {
        // The id list is rebuilt only for page 1 and reused for later pages: type 1 reads the
        // completed list, 2 reads all, and 3 reads the added-load list, while type 0 leaves it
        // empty.
        if (pageNo == 1) {
            //清空已下载或者下载中的ID
            lessonIdList.clear();
            List<LessonInfoBean> list = null;
            if (type == 1) {
                list = LessonInfoDaoHelper.getCompleteList();
            } else if (type == 2) {
                list = LessonInfoDaoHelper.getAll();
            } else if (type == 3) {
                list = LessonInfoDaoHelper.getAddedLoadList();
            }
            if (!ListUtils.isEmpty(list)) {
                for (LessonInfoBean bean : list) {
                    lessonIdList.add(bean.getId());
                }
            }
        }
        // For type 3 the server gets the same value as for completed lessons; matchData then keeps
        // only rows found in the local added-load list.
        NetworkWrapperAppLib.batchDownList(pageNo, pageSize, ((type == 3) ? 1 : type),
                selectedSubject, year, month, lessonIdList, new ApiCallBack<BatchDownloadBean>() {
                    @Override
                    public void onSuccess(final BatchDownloadBean data, String message) {
                        pageCount = data.getPageCount();
                        // New rows arrive unselected, so the all-selected state can no longer
                        // hold.
                        if (isAllSelectState) {
                            isAllSelectState = false;
                        }
                        // Page 1 replaces the rows, so the old selection is dropped, and both the
                        // filter dialog and the pull-to-refresh spinner are closed.
                        if (pageNo == 1) {//第一页清空数据
                            willDownMap.clear();
                            changeTvDownloadState();
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            swipeToRefresh.setRefreshing(false);
                            // Time and subject options are replaced only when the response has
                            // them, so an empty field keeps the previous filter choices.
                            if (!ListUtils.isEmpty(data.getTimeList())) {
                                timeListBeans = data.getTimeList();
                            }
                            if (!ListUtils.isEmpty(data.getSubjects())) {
                                // With one subject the label shows it and the filter is disabled;
                                // subjectList is left as it was, so showSubjects returns early if
                                // it was never built.
                                if (data.getSubjects().size() == 1) {
                                    tvSubject.setText(data.getSubjects().get(0));
                                    tvSubject.setEnabled(false);
                                } else {
                                    if (subjectList == null) {
                                        subjectList = new ArrayList<>();
                                    }
                                    subjectList.clear();
                                    for (String subject : data.getSubjects()) {
                                        SubjectBean subjectBean = new SubjectBean();
                                        subjectBean.setSubjectName(subject);
                                        subjectList.add(subjectBean);
                                    }
                                }
                            }
                            tvNumber.setText("共" + data.getTotal() + "节");
                            // An empty first page shows the empty layout and hides the bottom
                            // selection bar.
                            if (ListUtils.isEmpty(data.getList())) {
                                loadingLayout.setStatus(LoadingLayout.STATUS_EMPTY);//空布局
                                adapter.clearDatas();
                                llChoose.setVisibility(View.GONE);
                            } else {
                                adapter.clearAddDatas(matchData(data.getList()));
                                loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);//加载完成
                                llChoose.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages are matched the same way and appended after the existing
                            // rows.
                            ArrayList<LessonInfoBean> arrayList = matchData(data.getList());
                            adapter.addDatas(arrayList);
                            superrecyclerView.hideMoreProgress();
                        }
                        changeTvChooseState();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (this == null || isDestroyed()) {
                            return;
                        }
                        // A failed first page shows the error layout, whose reload calls onReload;
                        // a failed later page steps pageNo back so the next scroll asks for the
                        // same page again.
                        if (pageNo == 1) {
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);//加载失败
                            llChoose.setVisibility(View.GONE);
                        } else {
                            pageNo--;
                        }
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
     * 匹配数据库信息和网络返回的数据
     *
     * @param list
     * @return
     */
    private ArrayList<LessonInfoBean> matchData(ArrayList<LessonInfoBean> list) {
        // Type 2 skips the database lookup and returns the network list unchanged.
        if (type == STATUS_NONE) {
            return list;
        }
        List<LessonInfoBean> lessonInfoBeans = null;
        if (type == STATUS_ALL) {
            lessonInfoBeans = LessonInfoDaoHelper.getAll();
        } else if (type == STATUS_COMPLETED) {
            lessonInfoBeans = LessonInfoDaoHelper.getCompleteList();
        } else {
            lessonInfoBeans = LessonInfoDaoHelper.getAddedLoadList();
        }
        // With no local records nothing can be matched, so the network list is returned as is,
        // even for the loading filter.
        if (ListUtils.isEmpty(lessonInfoBeans)) {
            return list;
        }
        // Example: the network returns uids A, B and C, and the database list holds B. Type 0 or 1
        // returns A, B, C with B's local state copied; type 3 returns only B.
        ArrayList<LessonInfoBean> resultList = null;
        if (type == STATUS_LOADING) {
            resultList = new ArrayList<>();
        }
        for (LessonInfoBean bean : list) {
            for (LessonInfoBean downloadBean : lessonInfoBeans) {
                if (downloadBean.getUid().equals(bean.getUid())) {
                    bean.setState(downloadBean.getState());
                    if (type == STATUS_LOADING) {
                        resultList.add(bean);
                    }
                    break;
                }
            }
        }
        if (type == STATUS_LOADING) {
            return resultList;
        }
        return list;
    }

    //loading界面重新启动网络请求
    @Override
    public void onReload() {
        // Reload from the error layout behaves like a pull-to-refresh.
        onRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Restarts from the first page, which also clears the selection once the response
        // succeeds.
        pageNo = 1;
        request();
    }

    //筛选刷新
    public void filterRequest() {
        // A new dialog is made per filter change; the page-1 branches of onSuccess and onFailure
        // dismiss it.
        progressDialog = new ProgressDialog(BatchDownloadActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        pageNo = 1;
        request();
    }

    //上滑刷新数据
    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // pageNo is incremented before the check. Example: with pageCount 3, asking after page 3
        // gives 4, which is greater than 3, so the progress is hidden and no request is made.
        pageNo++;
        if (pageNo > pageCount) {
            superrecyclerView.hideMoreProgress();
            return;
        }
        request();
    }

    @OnClick({R.id.rl_subject, R.id.rl_series, R.id.rl_lesson_time, R.id.tv_choose, R.id.tv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_subject://科目
                showSubjects();
                AgentConstant.onEvent(this, "3_1dui1_hf_plxz_km");
                break;
            case R.id.rl_series://状态
                showStatus();
                AgentConstant.onEvent(this, "3_1dui1_hf_plxz_xzzt");
                break;
            case R.id.rl_lesson_time://时间
                showTime(view);
                AgentConstant.onEvent(this, "3_1dui1_hf_plxz_sksj");
                break;
            case R.id.tv_choose:
                //全选
                isAllSelectState = !isAllSelectState;
                for (LessonInfoBean bean : adapter.getmDatas()) {
                    if (bean.getState() == 0) {
                        bean.setSelected(isAllSelectState);
                    }
                    orWillDown(bean);
                }
                // A full refresh is used because any number of rows, and the header offset, may
                // have changed.
                adapter.notifyDataSetChanged();
                changeTvChooseState();
                changeTvDownloadState();
                AgentConstant.onEvent(this, "3_1dui1_hf_plxz_qx");
                break;
            case R.id.tv_down:
                //下载
                AgentConstant.onEvent(this, "3_1dui1_hf_plxz_xz");
                // A snapshot of the selection in the order it was made; the map itself is cleared
                // only in the success callback.
                final ArrayList<LessonInfoBean> bean = new ArrayList<>(willDownMap.values());
                downLoadPresenter.start(BatchDownloadActivity.this, bean,
                        new DownLoadPresenter.OnCallback() {
                            @Override
                            public void callback(boolean isSuc) {
                                // On failure the selection and buttons stay as they are, so the
                                // user can retry.
                                if (!isSuc) {
                                    return;
                                }
                                for (LessonInfoBean downInfoBean : willDownMap.values()) {
                                    if (downInfoBean.isSelected()) {
                                        downInfoBean.setSelected(false);
                                    }
                                }
                                willDownMap.clear();
                                adapter.notifyDataSetChanged();
                                // The selected rows were just cleared, so the all-selected state
                                // is reset and all three bottom buttons are recomputed.
                                isAllSelectState = false;
                                changeTvChooseState();
                                changeTvDownloadState();
                                changeTvOfflineState();
                                ToastUtil.showShortToast("已成功加入下载列队");
                            }
                        });
                break;
        }
    }

    //选择下载状态
    private void showStatus() {
        // The arrow points up and the label is highlighted while the popup is open; both selection
        // and dismissal restore the down arrow.
        tvSeries.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSeries);
        ReviewPopWindow reviewPopWindow = new ReviewPopWindow(this, subjectStateList, new ReviewPopWindow.DataCallBack() {
            @Override
            public void GetDataFromServer(int id, int position) {
                SubjectBean subjectBean = subjectStateList.get(position);
                if (subjectBean != null && subjectBean.getSubjectName() != null) {
                    // Picking the status already in force closes nothing and sends no request.
                    if (subjectBean.getSubjectName().equals(selectedStatus)) {
                        return;
                    }
                    tvSeries.setText(subjectBean.getSubjectName());
                    selectedStatus = subjectBean.getSubjectName();
                    tvSeries.setSelected(false);
                    drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSeries);
                    // Only the picked entry stays checked, so the popup shows it the next time it
                    // opens.
                    for (int i = 0; i < subjectStateList.size(); i++) {
                        SubjectBean bean = subjectStateList.get(i);
                        if (i == position) {
                            bean.setCategoryCheck(true);
                        } else {
                            bean.setCategoryCheck(false);
                        }
                        subjectStateList.set(i, bean);
                    }
                    // 0：全部状态;1:已下载;2:未下载;3:下载中
                    switch (selectedStatus) {
                        case "全部状态":
                            type = 0;
                            break;
                        case "未下载":
                            type = 2;
                            break;
                        case "已下载":
                            type = 1;
                            break;
                        case "下载中":
                            type = 3;
                            break;
                    }
                    filterRequest();
                }
            }
        });
        reviewPopWindow.showAsDropDown(lyCategory);
        reviewPopWindow.setDismissCallBack(new ReviewPopWindow.DismissCallBack() {
            @Override
            public void onDismiss(ReviewPopWindow window) {
                tvSeries.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSeries);
            }
        });
    }

    //科目
    private void showSubjects() {
        // Nothing opens until a response with more than one subject has filled subjectList.
        if (ListUtils.isEmpty(subjectList)) {
            return;
        }
        tvSubject.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSubject);

        ReviewPopWindow window = new ReviewPopWindow(this, subjectList, new ReviewPopWindow.DataCallBack() {
            @Override
            public void GetDataFromServer(int id, int position) {
                SubjectBean subject = subjectList.get(position);
                if (subject != null && subject.getSubjectName() != null) {
                    // Selecting the subject already in force sends no request.
                    if (subject.getSubjectName().equals(selectedSubject)) {
                        return;
                    }
                    tvSubject.setText(subject.getSubjectName());
                    selectedSubject = subject.getSubjectName();
                    tvSubject.setSelected(false);
                    drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
                    for (int i = 0; i < subjectList.size(); i++) {
                        SubjectBean bean = subjectList.get(i);
                        if (i == position) {
                            bean.setCategoryCheck(true);
                        } else {
                            bean.setCategoryCheck(false);
                        }
                        subjectList.set(i, bean);
                    }
                    filterRequest();
                }
            }
        });
        window.showAsDropDown(lyCategory);
        window.setDismissCallBack(new ReviewPopWindow.DismissCallBack() {
            @Override
            public void onDismiss(ReviewPopWindow window) {
                tvSubject.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
            }
        });
    }


    //时间
    private void showTime(View view) {
        //时间数据还没有返回
        if (ListUtils.isEmpty(timeListBeans)) {
            return;
        }
        tvLessonTime.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvLessonTime);

        // The popup height is the screen height minus the clicked view's top and the category bar
        // height; for example, 1920 − 300 − 120 = 1500 pixels.
        final int[] location = new int[2];
        view.getLocationOnScreen(location);

        final View popView = LayoutInflater.from(this).inflate(R.layout.choose_time, null);

        //创建并显示popWindow
        final CustomPopWindow timePopWindow = new CustomPopWindow
                .PopupWindowBuilder(BatchDownloadActivity.this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight
                        (BatchDownloadActivity.this) - location[1] - lyCategory.getHeight())
                .setBackgroundColor(R.color.color_b0000000)
                .setBgDarkAlpha(1.0f)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDismissListener(new CustomPopWindow.DismissCallBack() {
                    @Override
                    public void onDismiss(CustomPopWindow window) {
                        tvLessonTime.setSelected(false);
                        drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                    }
                })
                .create();
        timePopWindow.showAsDropDown(lyCategory);


        // Parallel lists: the year at index i owns the month list at index i.
        final ArrayList<String> timeStrings = new ArrayList<>();
        final ArrayList<ArrayList<String>> monthList = new ArrayList<>();

        for (int i = 0; i < timeListBeans.size(); i++) {
            timeStrings.add(timeListBeans.get(i).getYear());
            monthList.add(timeListBeans.get(i).getMonthList());
        }

        popView.findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopWindow != null) {
                    timePopWindow.dismiss();
                }
            }
        });

        final RecyclerView rvYears = ((RecyclerView) popView.findViewById(R.id.rv_year));
        final RecyclerView rvMonths = ((RecyclerView) popView.findViewById(R.id.rv_month));
        rvYears.setLayoutManager(new LinearLayoutManager(BatchDownloadActivity.this));
        rvMonths.setLayoutManager(new LinearLayoutManager(BatchDownloadActivity.this));
        rvMonths.addItemDecoration(new DividerItemDecoration(BatchDownloadActivity.this, R.drawable.divider_ee_1, false));
        // Each opening starts on the first year, while the month adapter keeps the last chosen
        // month index for that year's months.
        selectYearPosition = 0;
        final PopTimeAdapter yearAdapter = new PopTimeAdapter(this, timeStrings, selectYearPosition, true);
        rvYears.setAdapter(yearAdapter);
        final PopTimeAdapter monthAdapter = new PopTimeAdapter(BatchDownloadActivity.this, monthList.get(selectYearPosition), selectMonthPosition, false);
        rvMonths.setAdapter(monthAdapter);
        //监听年的点击事件然后改变月
        yearAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                // A year tap redraws the month list with no month selected (-1).
                selectYearPosition = position;
                year = timeStrings.get(position);
                yearAdapter.setSelectPosition(position);
                //刷新月份list
                monthAdapter.setSelectPosition(monthList.get(position), -1);
                // The first year entry counts as a whole-year choice: month is cleared and a
                // request is sent unless the label already shows that year, then the popup closes.
                if (position == 0 && timePopWindow != null) {
                    //只选到年不选到月 则查询一整年的
                    if (!year.equals(tvLessonTime.getText().toString())) {//已经是当前选择时 避免重复请求
                        month = null;
                        tvLessonTime.setText(year);
                        tvLessonTime.setSelected(false);
                        drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                        filterRequest();
                    }
                    timePopWindow.dismiss();
                }
            }
        });
        monthAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                // A month tap always closes the popup, and it is ignored while the first year
                // entry is selected.
                if (timePopWindow != null) {
                    timePopWindow.dismiss();
                }
                if (selectYearPosition == 0)
                    return;

                selectMonthPosition = position;
                month = (String) adapter.getmDatas().get(position);
                // The label is year + "年" + month + "月", and a request is sent only when it
                // differs from the label already shown.
                String tag = year + "年" + month + "月";
                if (!tag.equals(tvLessonTime.getText().toString())) {
                    tvLessonTime.setText(tag);
                    tvLessonTime.setSelected(false);
                    drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                    monthAdapter.setSelectPosition(position);
                    //刷新课程列表
                    filterRequest();
                }

            }
        });
    }

    public void showDeleteDownload(final int position) {
        String msg = "该课程正在下载中\n  确定删除下载吗？";
        CommonDialogStyle style = new CommonDialogStyle(msg,
                "取消", "确定", true, 0, 0, 0, 3,
                "友情提示", true, 0);
        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(
                BatchDownloadActivity.this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // The row is read again when the user confirms; cancel only closes the dialog.
                LessonInfoBean bean = adapter.getmDatas().get(position);
                downLoadPresenter.delete(bean);
                dialog.cancel();
            }
        });
        withoutFoxDialog.show();
    }

    //下载状态变化
    @Override
    public void notifyChange(LessonInfoBean bean) {
        // States 3, 6 and 8 also recount the offline button, 5 only redraws the row, 7 is turned
        // back into 0 so the row becomes selectable, and any other state is ignored.
        switch (bean.getState()) {
            case 3:
            case 6:
            case 8:
                changeTvOfflineState();
                notifyItem(bean);
                break;
            case 5:
                notifyItem(bean);
                break;
            case 7:
                bean.setState(0);
                notifyItem(bean);
                break;
        }
    }

    //刷新Item界面
    private void notifyItem(LessonInfoBean bean) {
        // Finds the row by uid, copies the state, clears its selected flag and redraws it at the
        // header-shifted position.
        if (bean == null) {
            return;
        }
        for (int i = 0; i < adapter.getmDatas().size(); i++) {
            LessonInfoBean infoBean = adapter.getmDatas().get(i);
            if (bean.getUid().equals(infoBean.getUid())) {
                infoBean.setState(bean.getState());
                infoBean.setSelected(false);
                adapter.notifyItemChanged(i + 1);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without these releases the shared presenter and the bus would keep calling and holding
        // this destroyed activity.
        downLoadPresenter.unRegisterProgressListener(this);
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_batch_download;
    }


}
