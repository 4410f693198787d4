/*
 * Shows the downloaded lessons for one subject with an optional year and month, passed in as
 * arguments through getInstance. When its view is created it queries LessonInfoDaoHelper once,
 * then shows either the list or an empty view that links to CourseReviewActivity. The parent
 * DownloadedFragment reads the item count and drives edit mode and select-all through the public
 * methods. In edit mode a tap toggles a lesson's selection and publishes a DownloadEditEvent on
 * RxBus.
 */
package com.zenvevio.course.am.download.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.adapter.DownloadedListAdapter;
import com.zenvevio.course.am.download.event.DownloadEditEvent;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;

import java.util.List;

public class DownloadedListFragment extends BaseButterKnifeFragment {
    /**
     * Argument keys written by getInstance and read back in onViewCreated.
     */
    public static final String BUNDLE_SUBJECT = "bundle_subject";
    public static final String BUNDLE_YEAR = "bundle_year";
    public static final String BUNDLE_MONTH = "bundle_month";
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private DownloadedListAdapter listAdapter;
    private List<LessonInfoBean> lessonInfoBeans;

    private SwipeRefreshLayout swipeToRefresh;

    /**
     * Arguments are set on a new instance rather than passed to a constructor, so the platform
     * keeps them when it recreates the fragment.
     */
    public static DownloadedListFragment getInstance(String subject, String year, String month) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_SUBJECT, subject);
        bundle.putString(BUNDLE_YEAR, year);
        bundle.putString(BUNDLE_MONTH, month);
        DownloadedListFragment fragment = new DownloadedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        String subject = arguments.getString(BUNDLE_SUBJECT);
        String year = arguments.getString(BUNDLE_YEAR);
        String month = arguments.getString(BUNDLE_MONTH);

        //设置加载布局
        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_downloaded)
                .builder();
        loadLayout.setLoadingConfig(config);

        // 设置LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        superrecyclerView.setLayoutManager(mLayoutManager);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        // Pull-to-refresh and load-more are both turned off; the list is loaded once and never
        // paged.
        swipeToRefresh.setEnabled(false);
        superrecyclerView.setLoadingMore(false);//关闭加载更多
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);

        // The subject 全部 is passed to the query as null; any other subject, the year and the month
        // pass through unchanged.
        lessonInfoBeans = LessonInfoDaoHelper.getCompletedList("全部".equals(subject) ? null : subject, year, month);
        if (!ListUtils.isEmpty(lessonInfoBeans)) {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            // note 设置适配器
            listAdapter = new DownloadedListAdapter(getContext(), lessonInfoBeans);
            superrecyclerView.setAdapter(listAdapter);

            // note 设置监听事件
            listAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int i, int i1) {
                    LessonInfoBean item = (LessonInfoBean) baseRecyclerAdapter.getmDatas().get(i);
                    // Taps outside edit mode do nothing.
                    if (listAdapter.isEditMode()) {//如果编辑模式则选定item
                        item.setSelected(!item.isSelected());
                        DownloadEditEvent editEvent = new DownloadEditEvent();
                        editEvent.setInfoBean(item);
                        editEvent.setSelect(item.isSelected());
                        // The row is redrawn before the event goes out; the event carries the bean
                        // and its new selection flag.
                        baseRecyclerAdapter.notifyItemChanged(i);//刷新该位置
                        RxBus.getInstance().send(editEvent);
                    }
                }
            });
        }else{
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            loadLayout.getEmptyView().findViewById(R.id.tv_see_lesson).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), CourseReviewActivity.class));
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * 获得列表长度
     */
    public int getItemSize() {
        // Returns 0 when no adapter was created, which happens when the query found no lessons.
        if (listAdapter == null) {
            return 0;
        }
        List<?> mDatas = listAdapter.getmDatas();
        if (ListUtils.isEmpty(mDatas)) {
            return 0;
        }
        return mDatas.size();
    }

    /**
     * 编辑状态
     */
    public void setEditMode(boolean isEditMode) {
        // Passes the mode to the adapter; item taps later check the adapter's isEditMode.
        listAdapter.editNotifyChanged(isEditMode);
    }

    /**
     * 全选状态
     */
    public List<LessonInfoBean> selectAll(boolean selectAll) {
        // Every loaded lesson gets the same flag, then the whole list is redrawn; the list
        // returned is the fragment's own list, not a copy.
        for (LessonInfoBean lessonInfoBean : lessonInfoBeans) {
            lessonInfoBean.setSelected(selectAll);
        }
        listAdapter.notifyDataSetChanged();
        return lessonInfoBeans;
    }
}
