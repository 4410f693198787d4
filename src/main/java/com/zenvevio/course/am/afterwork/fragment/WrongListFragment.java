/*
 * Loads a subject's knowledge-point list a page at a time into a pull-to-refresh, load-more list
 * inside a loading layout. The filters come from the arguments set by getInstance and are read in
 * onActivityCreated. request() builds the parameter map and hands it to the presenter, which
 * answers through showContent or showFail. pageNo is the shared state: onRefresh resets it to 1
 * and onMoreAsked advances it, and both callbacks use it to choose between replacing and
 * appending, or between the error screen and a rollback. The first load runs once, when the page
 * is visible and its views and presenter exist.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkWrongDetailActivity;
import com.zenvevio.course.am.afterwork.adapter.WrongListAdapter;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.afterwork.bean.WrongRequestBean;
import com.zenvevio.course.am.afterwork.presenter.WrongPresenter;
import com.zenvevio.course.am.afterwork.presenter.WrongPresenterImp;
import com.zenvevio.course.am.afterwork.view.WrongView;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One subject's page of the homework wrong-question book: its knowledge points with their wrong-question
 * counts (the first row is all of the subject), paged; a row opens those questions in the wrong-book page.
 */
public class WrongListFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, WrongView, LoadingLayout.onReloadListener {

    /**
     * A filter missing from the arguments stays "" and is sent as an empty value.
     */
    private String subjectName = "";
    private String year = "";
    private String month = "";
    private String quesType = "";

    private WrongPresenter wrongPresenter;

    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Pages are 1-based. pageCount is 0 until the first response arrives, so onMoreAsked stops at
     * once before then.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int pageCount;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Cleared the moment the first load starts, so later visibility changes do not reload.
     */
    private boolean isFirstLoad = true;

    private WrongListAdapter listAdapter;
    /**
     * The parameters of the last request() call. onMoreAsked changes only its pageNo, so it relies
     * on request() having built this map first.
     */
    private HashMap<String, Object> map;

    /**
     * The filters go into the fragment's arguments Bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static WrongListFragment getInstance(String subName, String year, String month, String quesType) {
        WrongListFragment listFragment = new WrongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subName);
        bundle.putString("year", year);
        bundle.putString("month", month);
        bundle.putString("quesType", quesType);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // getString with a default also turns an explicitly stored null into "".
        subjectName = bundle.getString("subject", "");
        year = bundle.getString("year", "");
        month = bundle.getString("month", "");
        quesType = bundle.getString("quesType", "");

        // The loading layout shows empty_homework_wrong for its empty state, and reload taps come
        // back through onReload.
        loadLayout.setLoadingConfig(new LoadingConfig.Builder().emptyViewId(R.layout.empty_homework_wrong).builder());
        loadLayout.setOnReloadListener(this);
        wrongPresenter = new WrongPresenterImp(this);

        superrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        // Kept so the callbacks can stop the refresh spinner themselves.
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_ee_1, false));
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);
        listAdapter = new WrongListAdapter(getContext(), new ArrayList<WrongBean.KnowlegeListBean>());
        superrecyclerView.setAdapter(listAdapter);
        listAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int type) {
                // Row 0 is the whole-subject row and gets its own event name; every other row is a
                // knowledge point.
                AgentConstant.onEvent(getContext(), position == 0 ? "5_cuotiben_zy_kemu_qbct" : "5_cuotiben_zy_kemu_zsd");
                WrongBean.KnowlegeListBean listBean = (WrongBean.KnowlegeListBean) adapter.getmDatas().get(position);
                // A row with no wrong questions shows a toast instead of opening an empty page.
                if (listBean.getCount() <= 0) {
                    ToastUtil.showShortToast("该条件下无错题");
                    return;
                }
                // The "all" row has no knowledge point, so the page shows the whole subject.
                boolean all = StringUtils.isEmpty(listBean.getKnowledgeId());
                WorkWrongDetailActivity.startActivity(getContext(), new WrongRequestBean(subjectName,
                        all ? null : listBean.getKnowledge(), all ? null : listBean.getKnowledgeId(), year, month, quesType));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that is already visible when its views are bound starts its first load here.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onActivityCreated has bound the views and made the presenter.
        // The null checks then defer the load to onResume, which calls this again.
        if (isFirstLoad && getUserVisibleHint() && loadLayout != null && wrongPresenter != null) {
            loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
            isFirstLoad = false;
            onRefresh();
        }
    }

    /**
     * A fresh map on each refresh, so changed filters take effect from page 1.
     */
    private void request() {
        map = new HashMap<>();
        map.put("subject", subjectName);
        map.put("year", year);
        map.put("month", month);
        // The question type goes out under the key "quesTypeList".
        map.put("quesTypeList", quesType);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        wrongPresenter.getKnowledges(getContext(), map);
    }

    @Override
    public void showContent(WrongBean data) {
        // The answer can arrive after the views are unbound.
        if (loadLayout == null) return;
        pageCount = data.getPageCount();
        // Page 1 (first load, pull-down or reload) replaces the list and stops the spinner. Any
        // later page is appended and hides the load-more footer.
        if (pageNo == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            listAdapter.clearAddDatas(data.getKnowlegeList());
            swipeToRefresh.setRefreshing(false);
        } else {
            listAdapter.addDatas(data.getKnowlegeList());
            superrecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void showFail(String message) {
        // The screen may be gone or unbound by the time the failure arrives.
        if (getActivity() == null || getActivity().isDestroyed() || loadLayout == null) {
            return;
        }
        // When page 1 fails, the error layout is shown, and its reload runs onRefresh. When a
        // later page fails, its increment is undone, so the next scroll asks for the same page:
        // for example, page 3 fails, pageNo goes back to 2, and the next onMoreAsked asks for 3
        // again.
        if (pageNo == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        } else {
            pageNo--;
        }
        // Whichever indicator started the request is stopped.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superrecyclerView.isLoadingMore()) {
            superrecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so showContent replaces the list.
        pageNo = 1;
        request();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page number is advanced before the bound check. With pageCount 3 and pageNo 3, it
        // becomes 4 and the footer is hidden with no request. pageNo then stays past the end until
        // onRefresh resets it.
        pageNo++;
        if (pageNo > pageCount) {
            superrecyclerView.hideMoreProgress();
            return;
        }
        // Only the page changes; the filters are the same as in the last request().
        map.put("pageNo", pageNo);
        wrongPresenter.getKnowledges(getContext(), map);
    }
}
