/*
 * Shows the lessons returned by LessonInfoDaoHelper.getAddedLoadList as a list, lets a tap on a
 * row stop, restart or select it, and drives one control that starts or pauses all rows.
 * onViewCreated loads the list, builds the adapter and registers the fragment with the shared
 * DownLoadPresenter. From then on, notifyChange patches rows in place or drops them. lessonList is
 * handed to the adapter and feeds the control label and every DownloadingCountEvent sent on RxBus.
 * refreshData, notifyPage, selectAll, editItem and isEmpty are public entry points for the hosting
 * code, and onDestroy unregisters the fragment after restarting the dispatcher.
 */
package com.zenvevio.course.am.download.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.adapter.DownloadingListAdapter;
import com.zenvevio.course.am.download.event.DownloadEditEvent;
import com.zenvevio.course.am.download.event.DownloadingCountEvent;
import com.zenvevio.course.am.download.loader.IProgressListener;
import com.zenvevio.course.am.download.widget.MyItemAnimator;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadingFragment extends BaseButterKnifeFragment implements IProgressListener {
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.iv_begin)
    ImageView ivBegin;
    @BindView(R.id.tv_text_begin)
    TextView tvTextBegin;
    @BindView(R.id.begin_wrap)
    LinearLayout beginWrap;
    /**
     * Holds the rows shown; it is the object passed to the adapter, so refreshData refills it in
     * place rather than reassigning it.
     */
    private List<LessonInfoBean> lessonList;
    private DownloadingListAdapter listAdapter;
    /**
     * True when no row is in state 1 or 2; only changeBeginState sets it, and onViewClicked reads
     * it to choose between starting and stopping all rows.
     */
    private boolean isAllStop;//是否是全部开始
    /**
     * The shared instance from DownLoadPresenter.getPresenter, assigned at the end of
     * onViewCreated; row clicks and the start/stop control read it only when they fire.
     */
    private DownLoadPresenter downLoadPresenter;
    private SwipeRefreshLayout swipeToRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_downloading)
                .builder();
        loadLayout.setLoadingConfig(config);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        // Pull-to-refresh is turned off; the list is reloaded only through refreshData.
        swipeToRefresh.setEnabled(false);
        superrecyclerView.getRecyclerView().setItemAnimator(new MyItemAnimator());
        superrecyclerView.setLoadingMore(false);

        // When this list is empty no adapter is created, so listAdapter stays null and later
        // methods check for that before using it.
        lessonList = LessonInfoDaoHelper.getAddedLoadList();
        if (ListUtils.isEmpty(lessonList)) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            //正在下载0个课程
            RxBus.getInstance().send(new DownloadingCountEvent(0));
        } else {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            // The raw cast hands the same list object to the adapter; nothing is copied at this
            // call.
            listAdapter = new DownloadingListAdapter(getContext(), (ArrayList) lessonList);
            superrecyclerView.setAdapter(listAdapter);
            //正在下载lessonList.size()个课程
            RxBus.getInstance().send(new DownloadingCountEvent(lessonList.size()));

            listAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                    // 位置超出数据范围时忽略点击
                    if (position >= adapter.getmDatas().size()) {
                        return;
                    }
                    // The row is read from the adapter's data, the same source the bounds check
                    // above uses.
                    final LessonInfoBean bean = (LessonInfoBean) adapter.getmDatas().get(position);
                    // In edit mode a tap only toggles selection and reports it in a
                    // DownloadEditEvent; no download is started or stopped.
                    if (listAdapter.isEditMode()) {
                        bean.setSelected(!bean.isSelected());
                        adapter.notifyItemChanged(position);

                        DownloadEditEvent downloadEditEvent = new DownloadEditEvent();
                        downloadEditEvent.setInfoBean(bean);
                        downloadEditEvent.setSelect(bean.isSelected());
                        RxBus.getInstance().send(downloadEditEvent);
                    } else {
                        // Outside edit mode the row's state picks the action: 1 or 2 stop it at
                        // once, 4 or 5 restart it, 6 goes through startWithCheckState; any other
                        // state ignores the tap.
                        switch (bean.getState()){
                            case 1:
                            case 2:
                                //点击条目停止下载
                                downLoadPresenter.stop(bean);
                                adapter.notifyItemChanged(position);
                                break;
                            case 4:
                            case 5:
                                //点击条目重新开始下载
                                List<LessonInfoBean> list=new ArrayList<>();
                                list.add(bean);
                                // The one-element list reuses the batch start API, and the
                                // callback redraws the row whatever the success flag.
                                downLoadPresenter.start(getActivity(), list, new DownLoadPresenter.OnCallback() {
                                    @Override
                                    public void callback(boolean isSucess) {
                                        listAdapter.notifyItemChanged(position);
                                    }
                                });
                                break;
                            case 6:
                                //点击条目后先检查课程的状态，再开始下载
                                List<LessonInfoBean> list1 =new ArrayList<>();
                                list1.add(bean);
                                downLoadPresenter.startWithCheckState(getActivity(), list1, new DownLoadPresenter.OnCallback() {
                                    @Override
                                    public void callback(boolean isSucess) {
                                        listAdapter.notifyItemChanged(position);
                                    }
                                });
                                break;
                        }
                    }
                }
            });
        }
        changeBeginState();
        // The presenter is fetched after the listener is installed, which works because the
        // listener reads the field only when a row is tapped; registering makes notifyChange start
        // receiving updates.
        downLoadPresenter=DownLoadPresenter.getPresenter();
        downLoadPresenter.registerProgressListener(this);
    }

    /**
     * Returns true at the first row in state 1 or 2; an empty or null list gives false, so the
     * control then offers start-all.
     */
    private boolean hasLoading() {
        if (ListUtils.isEmpty(lessonList)) {
            return false;
        }
        for (LessonInfoBean bean : lessonList) {
            if (bean.getState() == 1 || bean.getState() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads into the existing lessonList so the adapter keeps the same object; the count event
     * is sent even when the reload is empty, carrying 0.
     */
    public void refreshData() {
        List<LessonInfoBean> addedLoadList = LessonInfoDaoHelper.getAddedLoadList();
        lessonList.clear();
        if (ListUtils.isEmpty(addedLoadList)) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        } else {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            lessonList.addAll(addedLoadList);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
        changeBeginState();
        //正在下载lessonList.size()个课程
        RxBus.getInstance().send(new DownloadingCountEvent(lessonList.size()));
    }

    /**
     * The copy keeps later changes to lessonList out of the list being processed. isAllStop, from
     * the last changeBeginState, picks start-all with state check or batch stop.
     */
    @OnClick({R.id.iv_begin, R.id.tv_text_begin})
    public void onViewClicked() {
        final List<LessonInfoBean> list = new ArrayList<>();
        list.addAll(lessonList);
        if (isAllStop) {
            downLoadPresenter.startWithCheckState(getActivity(), list, new DownLoadPresenter.OnCallback() {
                @Override
                public void callback(boolean isSucess) {
                    // A failed start leaves the page untouched, while a batch stop always
                    // refreshes it.
                    if (!isSucess) {
                        return;
                    }
                    notifyPage();
                }
            });
        } else {
            downLoadPresenter.batchStop(list, new DownLoadPresenter.OnCallback() {
                @Override
                public void callback(boolean isSucess) {
                    notifyPage();
                }
            });
        }
    }

    /**
     * Does nothing before an adapter exists, so the control label is not updated in that case
     * either.
     */
    public void notifyPage() {
        if (listAdapter != null) {
            changeBeginState();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes isAllStop and the control from lessonList. Example: three rows with one in state
     * 2 give the pause icon and the label 全部暂停（3）; three rows all in state 4 give the start icon
     * and 全部开始（3）. An empty list hides the control and forces the empty status.
     */
    private void changeBeginState() {
        StringBuilder stringBuilder = new StringBuilder();
        if (hasLoading()) {
            isAllStop = false;
            ivBegin.setImageResource(R.drawable.btn_timeout);
            stringBuilder.append("全部暂停");
        } else {
            isAllStop = true;
            ivBegin.setImageResource(R.drawable.btn_begin);
            stringBuilder.append("全部开始");
        }
        if (!ListUtils.isEmpty(lessonList)) {
            stringBuilder.append("（");
            stringBuilder.append(lessonList.size());
            stringBuilder.append("）");
            beginWrap.setVisibility(View.VISIBLE);
        } else {
            beginWrap.setVisibility(View.GONE);
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        }
        tvTextBegin.setText(stringBuilder.toString());
    }

    @Override
    public void notifyChange(LessonInfoBean infoBean) {
        // Matches by uid and copies state, progress and speed onto the list's own bean, since the
        // incoming bean may be a different object; a uid not in the list means the update is
        // ignored.
        int position=-1;
        for (int i = 0; i < lessonList.size(); i++) {
            LessonInfoBean bean = lessonList.get(i);
            if (infoBean.getUid().equals(bean.getUid())) {
                bean.setState(infoBean.getState());
                bean.setProgress(infoBean.getProgress());
                bean.setSpeed(infoBean.getSpeed());
                position=i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        // States 3, 7 and 8 take the row out through the adapter and send a deselect event so an
        // edit selection drops it; any other state only redraws the row.
        if (infoBean.getState() == 3 || infoBean.getState() == 8
                || infoBean.getState() == 7) {
            //这些状态的课程移出正在下载列表
            if (listAdapter != null) {
                listAdapter.removeItem(position);
            }
            //通知编辑状态中的条目 移除
            DownloadEditEvent downloadEditEvent = new DownloadEditEvent();
            downloadEditEvent.setInfoBean(infoBean);
            downloadEditEvent.setSelect(false);
            RxBus.getInstance().send(downloadEditEvent);
        } else if (listAdapter != null) {
            listAdapter.notifyItemChanged(position);
        }

        //正在下载lessonList.size()个课程
        RxBus.getInstance().send(new DownloadingCountEvent(lessonList.size(), true));
        // The count event above uses the two-argument form with true, unlike the other sends; the
        // control is rebuilt last so it follows the row update.
        changeBeginState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restarting the dispatcher before unregistering means leaving while in edit mode, where
        // editItem stopped it, does not leave it stopped.
        downLoadPresenter.startDispatcher();
        downLoadPresenter.unRegisterProgressListener(this);
    }

    /**
     * Emptiness is judged from the adapter's data; with no adapter the fragment counts as empty.
     */
    public boolean isEmpty() {
        return listAdapter == null || ListUtils.isEmpty(listAdapter.getmDatas());
    }

    /**
     * Sets every row's selected flag and returns lessonList itself rather than a copy; returns
     * null when no adapter was built.
     */
    public List<LessonInfoBean> selectAll(boolean isSelcet) {
        if (listAdapter == null) {
            return null;
        }
        for (LessonInfoBean lessonInfoBean : lessonList) {
            lessonInfoBean.setSelected(isSelcet);
        }
        listAdapter.notifyDataSetChanged();
        return lessonList;
    }

    /**
     * Entering edit mode stops the presenter's dispatcher and leaving restarts it; without an
     * adapter the call does nothing.
     */
    public void editItem(boolean isShow) {
        if (listAdapter != null) {
            listAdapter.editNotifyChanged(isShow);
            if (isShow){
                downLoadPresenter.stopDispather();
            } else {
                downLoadPresenter.startDispatcher();
            }
        }
    }
}
