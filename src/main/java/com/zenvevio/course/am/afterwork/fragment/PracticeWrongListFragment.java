/*
 * Shows a paged list of homework wrong-question knowledge points for one subject, filtered by
 * year, month and phase. The filters come from the arguments set by getInstance. The first page is
 * fetched lazily, once the fragment is visible and its views are bound. request() builds the query
 * map and hands it to the presenter, and showContent and showFail handle the outcome.
 * Pull-to-refresh and reload restart at page 1, while onMoreAsked reuses the same map for later
 * pages. pageNo is the shared cursor that both callbacks read to decide whether to replace or
 * append rows.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongListAdapter;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.afterwork.presenter.PracticeKnowledgePresenter;
import com.zenvevio.course.am.afterwork.presenter.PracticeKnowledgePresenterImpl;
import com.zenvevio.course.am.afterwork.view.PracticeKnowledgeView;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description 作业错题本列表
 */

public class PracticeWrongListFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, PracticeKnowledgeView, LoadingLayout.onReloadListener {

    /**
     * Filter values sent with every request. onActivityCreated overwrites them from the arguments,
     * and loadData replaces the last three.
     */
    private String subjectName = "";
    private String year = "";
    private String month = "";
    private String phase = "";

    /**
     * Created in onActivityCreated, and both request and onMoreAsked need it, so neither may run
     * earlier.
     */
    private PracticeKnowledgePresenter wrongPresenter;

    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Page cursor, where 1 means the list is replaced and higher values append. pageSize stays 10,
     * and pageCount is the total reported by the last showContent, which bounds onMoreAsked.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int pageCount;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Lets setUserVisibleHint trigger the first load only once.
     */
    private boolean isFirstLoad = true;

    private WrongListAdapter listAdapter;
    /**
     * Backing list given to the adapter; rows change only through the adapter's clearAddDatas and
     * addDatas.
     */
    private ArrayList<WrongBean.KnowlegeListBean> data;
    /**
     * Query of the latest request(). onMoreAsked reuses it and changes only pageNo, so the filters
     * stay those of the last full request.
     */
    private HashMap<String, Object> map;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments must be present, as set by getInstance; each missing key falls back to an
        // empty string.
        Bundle bundle = getArguments();
        subjectName = bundle.getString("subject", "");
        year = bundle.getString("year", "");
        month = bundle.getString("month", "");
        phase = bundle.getString("phase", "");

        // The empty state uses a homework-specific layout, and this fragment is the reload
        // listener, which restarts from page 1.
        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_homework_wrong)
                .builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);

        wrongPresenter = new PracticeKnowledgePresenterImpl(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        superrecyclerView.setLayoutManager(manager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_ee_1, false));

        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);
        data = new ArrayList<>();
        listAdapter = new WrongListAdapter(getContext(), data);
        superrecyclerView.setAdapter(listAdapter);
        listAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int type) {
                // Row 0 and the other rows are logged under different analytics events before the
                // count check, so a tap on an empty row is still logged.
                if (position == 0) {
                    AgentConstant.onEvent(getContext(), "5_ctb_st_kemu_qbct");
                } else {
                    AgentConstant.onEvent(getContext(), "5_ctb_st_kemu_zsd");
                }
                WrongBean.KnowlegeListBean listBean = (WrongBean.KnowlegeListBean) adapter.getmDatas().get(position);
                // A knowledge point with a count of 0 or below only shows a toast and opens
                // nothing.
                if (listBean.getCount() <= 0) {
                    ToastUtil.showShortToast("该条件下无错题");
                    return;
                }
                // Opens the wrong-question book with the current filters plus the row's knowledge
                // id and type.
                ReactViewContainActivity.enterHomeworkWrongBook(getContext(),year,
                        month,
                        phase,
                        listBean.getKnowledgeId(),
                        listBean.getType(),
                        subjectName);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUserVisibleHint can run before the views are bound, when loadLayout is still null and
        // the first load is skipped. Calling it again here lets that load happen once the fragment
        // is resumed and visible.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once: it shows the loading state, fetches page 1 and clears isFirstLoad. The
        // loadLayout check keeps it from running before binding.
        if (isFirstLoad && getUserVisibleHint() && loadLayout != null) {
            loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
            loadData(year, month, phase);
            isFirstLoad = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_list;
    }

    /**
     * Changes the filters from outside and always restarts at page 1; subjectName is kept.
     */
    public void loadData(String year, String month, String phase) {
        this.year = year;
        this.month = month;
        this.phase = phase;
        pageNo = 1;
        request();
    }

    public static PracticeWrongListFragment getInstance(String subName, String year, String month, String phase) {
        PracticeWrongListFragment listFragment = new PracticeWrongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subName);
        bundle.putString("year", year);
        bundle.putString("month", month);
        bundle.putString("phase", phase);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Builds a fresh map from the current fields, so the filters and pageNo at call time are what
     * gets sent.
     */
    public void request() {
        map = new HashMap<>();

        map.put("subject", subjectName);
        //年份
        map.put("year", year);
        // 月份
        map.put("month", month);
        // 学期
        map.put("phase", phase);

        map.put("pageNo", pageNo);

        map.put("pageSize", pageSize);

        wrongPresenter.getData(getContext(), map);
    }

    @Override
    public void showContent(PracticeWrongBean obj) {
        // Results that arrive after the activity is gone or the views are unbound are dropped.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (loadLayout == null) return;
        // Page 1 replaces all rows and ends the pull-to-refresh spinner, while any other page
        // appends and hides the load-more spinner. Example: pageNo 2 returning 10 rows after a
        // first page of 10 gives 20 rows listed.
        pageCount = obj.getPageCount();
        if (pageNo == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            listAdapter.clearAddDatas(obj.getKnowlegeList());
            swipeToRefresh.setRefreshing(false);
        } else {
            listAdapter.addDatas(obj.getKnowlegeList());
            superrecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void showFail(String msg) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (loadLayout == null) return;
        // Only a failed first page changes the layout status. A failed later page keeps the rows
        // already listed and steps pageNo back so the same page is asked for again.
        if (pageNo == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        } else {
            pageNo--;
        }
        // Both spinners are checked because the failure may come from a refresh or from a
        // load-more request.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superrecyclerView.isLoadingMore()) {
            superrecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onReload() {
        // Retrying from the error view behaves exactly like a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets the cursor so showContent replaces the list instead of appending.
        pageNo = 1;
        request();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // pageNo is raised before the bound check. Example: with pageCount 3 and pageNo 3 it
        // becomes 4, which is past the end, so only the spinner is hidden and nothing is sent.
        pageNo++;
        if (pageNo > pageCount) {
            superrecyclerView.hideMoreProgress();
            return;
        }
        // Sends the previous query with the new page number, so it needs the map from an earlier
        // request().
        map.put("pageNo", pageNo);
        wrongPresenter.getData(getContext(), map);
    }
}
