/*
 * Shows the user's own public lessons as a paged list with pull-to-refresh, load-more and a
 * subject filter popup. Every load goes through presenter.myLessonData with one shared parameter
 * map (pageNo, pageSize, lastId, lessonSubject), and the result comes back through showSuccessData
 * or showFailData. Both callbacks branch on pageNo == 1 to decide whether to replace the list or
 * append to it. The first successful page also builds the subject list for the popup. Picking a
 * subject writes it into the same map and calls onRefresh, so the filter stays applied to later
 * pages.
 */
package com.zenvevio.course.am.publicclass;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.publicclass.adapter.PublicLessonAdapter;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.presenter.PublicLessonPresenter;
import com.zenvevio.course.am.publicclass.presenter.PublicLessonPresenterImp;
import com.zenvevio.course.am.publicclass.view.PublicLessonView;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;
import com.zenvevio.course.am.reviewlesson.popwindow.ReviewPopWindow;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.TextDrawableUtil;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: 我的公开课
 */

public class MyLessonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, PublicLessonView, ReviewPopWindow.DismissCallBack, LoadingLayout.onReloadListener {


    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;

    /**
     * A value of 1 means the next result replaces the list, and a failure then shows the error
     * screen. Higher values append rows, and a failure only shows a toast.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Cursor taken from the last successful response and sent with the next page request. It
     * starts at 0, and any value of 0 or less stops load-more.
     */
    private int lastId;
    private PublicLessonPresenter presenter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    private ProgressDialog dialog;
    /**
     * One map reused for every request. Keys persist between calls, so a chosen lessonSubject is
     * kept through refreshes and load-more until another subject replaces it.
     */
    private HashMap<String, Object> map;

    private String subject;
    private ArrayList<PublicLessonBean.GradesubsBean.PairsBean> pairsBeen;
    /**
     * Built once from the first successful page. Only its check flags change when the user picks a
     * subject.
     */
    private ArrayList<SubjectBean> subjectList;
    private ReviewPopWindow subjectPopWindow;
    private PublicLessonAdapter lessonAdapter;
    private TextDrawableUtil drawableUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "我的课程");
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        presenter = new PublicLessonPresenterImp(this);
        drawableUtil = new TextDrawableUtil(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载数据中...");

        map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        layoutManager = new LinearLayoutManager(this);
        superrecyclerView.setLayoutManager(layoutManager);

        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.addItemDecoration(new DividerItemDecoration(this,
                R.drawable.divider_ee_1, false));
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);
        // Starts empty. The first page fills it through clearAddDatas in showSuccessData.
        lessonAdapter = new PublicLessonAdapter(this, new ArrayList<>());
        superrecyclerView.setAdapter(lessonAdapter);

        /**设置点击事件*/
        lessonAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter mAdapter, int position, int itemViewType) {
                AgentConstant.onEvent(MyLessonActivity.this, "2_wodegkk_xq");
                // The cast assumes every adapter item is a DataBean, which holds while only
                // result.getList() feeds the adapter.
                PublicLessonBean.CommoditiespageBean.DataBean dataBean = (PublicLessonBean.CommoditiespageBean.DataBean) mAdapter.getmDatas().get(position);
                PublicLessonDetailActivity.enter(MyLessonActivity.this, dataBean.getId());
            }
        });

        // The first request carries pageNo 1 and no lastId. The loading status stays until a
        // callback sets success or error.
        presenter.myLessonData(this, map);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    /**
     * 分类
     *
     * @param view
     */
    @OnClick(R.id.tv_subject)
    public void onViewClicked(View view) {
        // Points the arrow up while the popup is open. onDismiss turns it back down.
        tvSubject.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSubject);
        // Subjects exist only after a first page with at least one pair. Until then a tap only
        // changes the arrow.
        if (subjectList != null && subjectList.size() > 0) {
            subjectPopWindow = new ReviewPopWindow(this, subjectList, new ReviewPopWindow.DataCallBack() {
                @Override
                public void GetDataFromServer(int groupPosition, int childPosition) {
                    // childPosition indexes subjectList directly, and groupPosition is not used.
                    SubjectBean subjectBean = subjectList.get(childPosition);
                    subject = subjectBean.getSubjectName();
                    // Picking the subject already shown on the label does nothing, so it triggers
                    // no reload.
                    if (subject != null && subject != null && !subject.equals(tvSubject.getText())) {
                        tvSubject.setText(subject);
                        tvSubject.setSelected(false);
                        drawableUtil.setRightDrawable(R.mipmap.arrow_down_red, tvSubject);
                        // Leaves exactly one entry checked, the one at childPosition.
                        for (int i = 0; i < subjectList.size(); i++) {
                            SubjectBean subjectBean1 = subjectList.get(i);
                            if (i == childPosition) {
                                subjectBean1.setCategoryCheck(true);
                            } else {
                                subjectBean1.setCategoryCheck(false);
                            }
                            subjectList.set(i, subjectBean1);
                        }
                        // The "全部" entry sends an empty lessonSubject. Any other name is sent as
                        // it is.
                        map.put("lessonSubject", "全部".equals(subject) ? "" : subject);
                        // onRefresh resets pageNo to 1 and clears lastId. The dialog stays up
                        // until either callback dismisses it.
                        onRefresh();
                        dialog.show();
                    }
                }
            });
            subjectPopWindow.setDismissCallBack(this);
            subjectPopWindow.showAsDropDown(toolbar);
        }
    }

    /**
     * 提供业务逻辑的view接口
     */
    @Override
    public void showSuccessData(PublicLessonBean result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);

        // Stored before the branch, so the next onMoreAsked sends this cursor.
        lastId = result.getLastId();
        // Example: a refresh leaves pageNo at 1, and clearAddDatas replaces the rows. One
        // load-more makes pageNo 2, and addDatas appends.
        if (pageNo == 1) {
            // 判断如果Adapter中已经有数据了，就先清除然后再添加进去
            lessonAdapter.clearAddDatas(result.getList());
            pairsBeen = result.getGradesubs().getPairs();
            if (pairsBeen != null && pairsBeen.size() >= 1) {
                // Only fills the list while it is empty, so later refreshes keep the user's check
                // state. It always reads pair index 0.
                if (ListUtils.isEmpty(subjectList)) {
                    subjectData(0);
                }
            }
        } else {
            // 将数据添加到Adapter中
            lessonAdapter.addDatas(result.getList());
        }

        // Stops whichever indicator started the request, pull-to-refresh or load-more.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superrecyclerView.isLoadingMore()) {
            superrecyclerView.hideMoreProgress();
        }

    }

    @Override
    public void showFailData(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null loadLayout means the views are already unbound, so the method stops before
        // touching them.
        if (loadLayout == null) return;
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superrecyclerView.isLoadingMore()) {
            superrecyclerView.hideMoreProgress();
        }
        // A failed later page keeps the rows already shown and only shows the toast.
        if (pageNo == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        }
        ToastUtil.showShortToast(msg);
    }

    /**
     * 点击重新加载数据
     */
    @Override
    public void onReload() {
        // Resends the map unchanged, repeating the last pageNo, lastId and subject.
        presenter.myLessonData(this, map);
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Storing null for lastId keeps the key in the map with a null value.
        pageNo = 1;
        map.put("pageNo", pageNo);
        map.put("lastId", null);
        presenter.myLessonData(this, map);
    }

    /**
     * 上拉加载更多数据
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // pageNo advances first. If the last response gave no positive lastId, no request is sent
        // and a snackbar is shown instead.
        pageNo++;
        if (lastId <= 0) {
            noMoreData();
            superrecyclerView.hideMoreProgress();
            return;
        }
        map.put("pageNo", pageNo);
        map.put("lastId", lastId);
        presenter.myLessonData(this, map);
        superrecyclerView.hideMoreProgress();
    }

    /**
     * 初始化科目列表
     */
    private void subjectData(int position) {
        // Needs pairsBeen to hold the given index and a non-null subs list. The caller checks that
        // pairsBeen has at least one entry.
        ArrayList<String> subs = pairsBeen.get(position).getSubs();
        subjectList = new ArrayList<>();
        for (int i = 0; i < subs.size(); i++) {
            SubjectBean subjectBean = new SubjectBean();
            subjectBean.setSubjectName(subs.get(i));
            subjectBean.setCategoryCheck(false);
            subjectList.add(subjectBean);
        }
    }

    /**
     * 展示没有更多数据Snackbar的方法
     */
    private void noMoreData() {
        // The snackbar action smooth-scrolls back to position 0.
        Snackbar.make(superrecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                .setAction("返回第一条数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutManager.smoothScrollToPosition(superrecyclerView.getRecyclerView(), null, 0);
                    }
                }).show();
    }

    /**popWindow消失的回调*/
    @Override
    public void onDismiss(ReviewPopWindow reviewPopWindow) {
        tvSubject.setSelected(false);
        // The dismiss arrow is arrow_down. The selection path uses arrow_down_red.
        drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain load_layout, toolbar, tv_subject and superrecycler_view. The
        // binding class looks each of them up as a required view.
        return R.layout.activity_my_lesson;
    }

}
