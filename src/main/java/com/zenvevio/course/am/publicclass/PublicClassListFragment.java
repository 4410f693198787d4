/*
 * Shows one tab's course list as a paged, pull-to-refresh list, filtered by sort order, grade,
 * subject and season taken from its arguments. The first request waits until the page is visible
 * and its views are bound, and later loads come from refresh, load-more or reload. pageNo and
 * pageCount are shared by these paths: page 1 replaces the adapter's items, a later page appends,
 * and a failed later page rolls pageNo back. Tapping a course requires a stored user and then
 * opens its detail screen.
 */
package com.zenvevio.course.am.publicclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.publicclass.adapter.PublicClassAdapter;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.presenter.PublicClassListPresenter;
import com.zenvevio.course.am.publicclass.presenter.PublicClassListPresenterImpl;
import com.zenvevio.course.am.publicclass.view.PublicClassView;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PublicClassListFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, PublicClassView, LoadingLayout.onReloadListener {


    /**
     * These keys name both the fragment arguments and the request parameters, and the parent
     * fragment uses the grade and subject keys for its own request.
     */
    public static final String PARAM_COURSE_GRADE = "courseGrade";
    public static final String PARAM_COURSE_SEASON = "courseSeason";//开课时间
    public static final String PARAM_LESSON_SUBJECT = "lessonSubject";
    public static final String PARAM_ORDER_BY = "orderBy";//排序方式
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeToRefresh;
    private PublicClassAdapter classAdapter;
    private PublicClassListPresenter presenter;
    private String orderBy, courseGrade, courseSeason, lessonSubject;
    /**
     * pageNo counts from 1 and pageSize is fixed at 10. pageCount comes from the last non-empty
     * response and stays 0 until one arrives.
     */
    private int pageNo = 1, pageSize = 10, pageCount;
    /**
     * Makes the automatic visible-page load happen at most once; later loads go through refresh,
     * load-more or reload.
     */
    private boolean isFirstLoad = true;
    private UserInfoBean user;

    /**
     * The season comes last here, and the parent passes each tab title in that place.
     */
    public static PublicClassListFragment instance(String orderBy, String courseGrade, String lessonSubject, String courseSeason) {
        PublicClassListFragment fragment = new PublicClassListFragment();
        Bundle args = new Bundle();
        args.putString(PublicClassListFragment.PARAM_ORDER_BY, orderBy);
        args.putString(PublicClassListFragment.PARAM_COURSE_SEASON, courseSeason);
        args.putString(PublicClassListFragment.PARAM_COURSE_GRADE, courseGrade);
        args.putString(PublicClassListFragment.PARAM_LESSON_SUBJECT, lessonSubject);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据相应参数封装Map请求数据
     */
    private HashMap<String, Object> instanceMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put(PARAM_ORDER_BY, orderBy);
        map.put(PARAM_COURSE_GRADE, courseGrade);
        map.put(PARAM_LESSON_SUBJECT, lessonSubject);
        map.put(PARAM_COURSE_SEASON, courseSeason);
        return map;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are expected from instance(); a fragment created any other way has no bundle
        // to read.
        Bundle bundle = getArguments();
        orderBy = bundle.getString(PARAM_ORDER_BY);
        courseGrade = bundle.getString(PARAM_COURSE_GRADE);
        courseSeason = bundle.getString(PARAM_COURSE_SEASON);
        lessonSubject = bundle.getString(PARAM_LESSON_SUBJECT);
        LoadingConfig builder = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(builder);
        loadLayout.setOnReloadListener(this);
        presenter = new PublicClassListPresenterImpl(this);
        layoutManager = new LinearLayoutManager(getContext());
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_ee_1, false));
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);
        classAdapter = new PublicClassAdapter(getActivity(), new ArrayList<PublicClassBean.DataBean>());
        superrecyclerView.setAdapter(classAdapter);
        classAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int itemId) {
                AgentConstant.onEvent(getContext(), "2_dianjikecheng");
                // The user is read at tap time, so a login made since the list loaded is honoured.
                user = UserInfoDaoHelper.get();
                if (user == null&&getActivity()!=null) {
                    showLoginDialog();
                    return;
                }

                // The position indexes the adapter's own item list, which showContent replaces or
                // extends.
                PublicClassBean.DataBean data = (PublicClassBean.DataBean) baseRecyclerAdapter.getmDatas().get(position);
                PublicLessonDetailActivity.enter(getContext(), data.getId());
            }
        });
        // Only the status is set here; the request itself is left to setUserVisibleHint.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_class_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager can set the visible hint before the views exist, when the null check skips the
        // load; repeating it here loads the page that is already visible.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null loadLayout means the views are not bound yet, so the request waits for a later
        // call.
        if (isFirstLoad && getUserVisibleHint() && loadLayout != null) {
            loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
            pageNo = 1;
            presenter.getData(getContext(), instanceMap());
            isFirstLoad = false;
        }
    }

    /**
     * 接口加载错误,重新调用刷新方法
     */
    @Override
    public void onReload() {
        onRefresh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Returning to page 1 makes showContent replace the list instead of appending.
        pageNo = 1;
        presenter.getData(getContext(), instanceMap());
        AgentConstant.onEvent(getContext(), "2_shuaxin");
    }

    /**
     * 加载更多
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page is advanced before the check: with pageCount 3 and pageNo 3, pageNo becomes 4 >
        // 3, so the spinner is hidden and no request is sent.
        pageNo++;
        if (pageNo > pageCount) {
            superrecyclerView.hideMoreProgress();
        } else {
            presenter.getData(getContext(), instanceMap());
            AgentConstant.onEvent(getContext(), "2_jiazai");
        }
    }


    /**
     * 展示数据
     */
    @Override
    public void showContent(PublicClassBean bean) {
        // A non-empty selected grade from the server is saved to preferences.
        if (!StringUtils.isEmpty(bean.getSelectedGrade())) {
            PreferencesUtils.putString(getContext(), "selected_grade_pref", bean.getSelectedGrade());
        }
        // The success status is set before the empty check, which may then switch to the empty
        // view.
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superrecyclerView.isLoadingMore()) {
            superrecyclerView.hideMoreProgress();
        }
        // An empty first page shows the empty view; an empty later page leaves the current items
        // untouched.
        if (bean.getPageCommodities() == null || ListUtils.isEmpty(bean.getPageCommodities().getData())) {
            //数据为空展示没有搜索到课程界面
            if (pageNo == 1) {
                loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            }
            return;
        }
        PublicClassBean.CommoditiesBean pageCommodities = bean.getPageCommodities();
        // pageCount is refreshed from every non-empty response and is what onMoreAsked compares
        // against.
        pageCount = pageCommodities.getPageCount();

        if (pageNo == 1) {
            // Page 1, from the first load or a refresh, replaces the items; any later page is
            // appended.
            classAdapter.clearAddDatas(pageCommodities.getData());
        } else {
            classAdapter.addDatas(pageCommodities.getData());
        }

    }

    @Override
    public void onFail(String msg) {
        // A callback that arrives after the activity is gone is ignored, so no view is touched.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (pageNo == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        } else {
            // Undoes the advance from onMoreAsked: if loading page 3 fails, pageNo returns to 2
            // and the next load-more asks for page 3 again.
            pageNo--;
        }
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superrecyclerView.isLoadingMore()) {
            superrecyclerView.hideMoreProgress();
        }
    }

    /**
     * 跳转到登录页
     */
    protected void showLoginDialog() {
        // The item-click handler calls this only after checking that the activity exists.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("path", "我的公开课——");
        startActivity(intent);
    }
}
