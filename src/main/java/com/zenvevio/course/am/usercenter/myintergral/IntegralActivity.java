/*
 * Shows a user's points history in a pull-to-refresh, load-more list that a presenter fills page
 * by page. onCreate binds views, sets up the list and adapter, creates the presenter and asks for
 * page 1; the presenter answers through loadedGetData or showMessage. pageIndex and allPage are
 * shared by these callbacks: after each response pageIndex is the next page to request and allPage
 * is the page count from the response, and onRefresh and onMoreAsked read them to decide what to
 * load.
 */
package com.zenvevio.course.am.usercenter.myintergral;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.zenvevio.course.am.usercenter.myintergral.presenters.IntegralPresenter;
import com.zenvevio.course.am.usercenter.myintergral.presenters.IntegralPreseterImp;
import com.zenvevio.course.am.usercenter.myintergral.view.IntegralView;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;

public class IntegralActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener,IntegralView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    private RecyclerView.LayoutManager       mLayoutManager;
    private IntegralAdapter                 mAdapter;
    /**
     * The same ArrayList instance is handed to the adapter, so appending to it changes the
     * adapter's data; setDataList is called after each change to notify.
     */
    private ArrayList<GetScoreBean.DataBean.ListBean> fetchSccoreList;

    private int  pageIndex=1;
    /**
     * allPage starts at 0, so a load-more request before the first response arrives is ignored (1
     * <= 0 fails).
     */
    private int  allPage=0;

    private IntegralPresenter integralPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbarBack(toolbar,"积分明细");
        initRecyclerView();
        integralPresenter=new IntegralPreseterImp(this);
        loadIntegralRecord(1);
    }
    private void initRecyclerView(){
        mLayoutManager = getLayoutManager();
        superrecyclerView.setLayoutManager(mLayoutManager);
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setupMoreListener(this, 1);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = superrecyclerView.getSwipeToRefresh();
        mAdapter=new IntegralAdapter(this);
        superrecyclerView.setAdapter(mAdapter);
    }
    private RecyclerView.LayoutManager getLayoutManager() {
        return  new LinearLayoutManager(this);
    }

    public void loadIntegralRecord(int pagenum){
        // The page number goes to the presenter as a string; the second argument is always empty
        // here.
        integralPresenter.getScore(this,pagenum+"","");
    }

    @Override
    public void loadedGetData(GetScoreBean beans) {
        if (beans!=null&&beans.getData()!=null) {
            allPage=beans.getData().getPageCount();
            pageIndex=beans.getData().getPageNo();
            if (fetchSccoreList==null){
                fetchSccoreList=new ArrayList<>();
            }
            // Page 1 (first load or refresh) replaces the list with the response's own list; later
            // pages are appended to the current one.
            if (pageIndex==1){
                int numBer=0;
                if (allPage==1){
                    numBer=beans.getData().getList().size();
                }
                fetchSccoreList =beans.getData().getList() ;
                mAdapter.setDataList(fetchSccoreList);
            }else {
                fetchSccoreList.addAll(beans.getData().getList());
                mAdapter.setDataList(fetchSccoreList);
            }

            // The footer appears only on the last page and only when that page has entries:
            // pageCount 3, pageNo 3 with 10 records shows it, while pageNo 2 hides it.
            if (pageIndex==allPage){
                if (beans.getData().getList().size()>0){
                    mAdapter.isShowFooter(true);
                }else{
                    mAdapter.isShowFooter(false);
                }

            }else {
                mAdapter.isShowFooter(false);
            }
            hideRefresh();
            // Moves to the next page to request: after pageNo 3 of 3 it becomes 4, which
            // onMoreAsked treats as the end. A null response or null data changes nothing, not
            // even the refresh indicator.
            pageIndex++;
        }
    }

    @Override
    public void showMessage(String msg) {
        hideRefresh();
        if (!StringUtils.isEmpty(msg)){
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response take the replace branch in loadedGetData.
        pageIndex=1;
        loadIntegralRecord(pageIndex);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // pageIndex already holds the next page; once it passes allPage the more-progress is
        // hidden, and the "no more data" snackbar appears only if the list is scrolled beyond
        // position 5.
        if (pageIndex<=allPage) {
            loadIntegralRecord(pageIndex);
        }else{
            superrecyclerView.hideMoreProgress();
            if (maxLastVisiblePosition>5) {
                hasNoData();
            }
        }
    }
    public void hideRefresh(){
        if (mSwipeRefreshLayout!=null) {
            // The spinner is stopped after a 1000 ms delay; the field is checked again when the
            // Runnable runs.
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout!=null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Logger.d("mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                    }
                }
            }, 1000);
        }
    }
    private void hasNoData(){
        if (superrecyclerView!=null) {
            Snackbar.make(superrecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                    .setAction("返回顶部", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLayoutManager.smoothScrollToPosition(superrecyclerView.getRecyclerView(), null, 0);
                        }
                    })
                    .show();
        }
    }
}
