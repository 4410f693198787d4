/*
 * Hosts the offline download screen: a pager with two fragments, page 0 for downloaded lessons and
 * page 1 for lessons still downloading, switched by the tv_left and tv_right tabs. Whether tvLeft
 * is selected serves throughout as the test for which page is current. An RxBus subscription made
 * in onCreate takes events from the fragments. Selection changes fill editSelectedList, count
 * events show or hide the edit controls, delete events refresh the current page, and a stop-all
 * event refreshes the downloading page. The isEditState and isAllSelect flags and the selection
 * list drive the header, select-all and delete labels. setCanEdit resets them, and a delete runs
 * through a confirmation dialog into DownLoadPresenter.batchDelete.
 */
package com.zenvevio.course.am.download.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.event.DownloadAllStopEvent;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.event.DownloadEditEvent;
import com.zenvevio.course.am.download.event.DownloadedCountEvent;
import com.zenvevio.course.am.download.event.DownloadingCountEvent;
import com.zenvevio.course.am.download.fragment.DownloadedFragment;
import com.zenvevio.course.am.download.fragment.DownloadingFragment;
import com.zenvevio.course.am.download.widget.MemorySizeProgress;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class OfflineCenterActivity extends BaseActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ScrollViewPager viewPager;
    @BindView(R.id.progress_size)
    MemorySizeProgress sizeProgress;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;

    /**
     * Read once from the launch intent and used only to choose the starting page and tab.
     */
    private boolean isDownloading; //是否是从正在下载跳转
    private boolean isAllSelect; //全选
    /**
     * Toggled by the tv_editor button; setCanEdit sets it back to false when called with isNotify
     * false.
     */
    private boolean isEditState;

    private Subscription rxSub;

    private DownloadedFragment downloadedFragment;
    private DownloadingFragment downloadingFragment;

    /**
     * Lessons ticked in edit mode. Entries are added without a duplicate check and removed by uid,
     * and this same list object is handed to batchDelete.
     */
    private List<LessonInfoBean> editSelectedList;
    /**
     * Intent extra key: true opens the downloading page, false or absent opens the downloaded
     * page.
     */
    public static final String INTENT_BOOLEAN_LOADING = "isDownloading";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offline_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        // The field is still false here, so a missing extra starts on page 0.
        isDownloading = getIntent().getBooleanExtra(INTENT_BOOLEAN_LOADING, isDownloading);

        ArrayList<Fragment> pagerList = new ArrayList<>();
        downloadedFragment = new DownloadedFragment();
        downloadingFragment = new DownloadingFragment();
        pagerList.add(downloadedFragment);
        // List order sets the page indices: downloaded is 0 and downloading is 1, matching the
        // checks in onPageSelected.
        pagerList.add(downloadingFragment);
        viewPager.setCanScroll(false);
        WrongPagerAdapter pagerAdapter = new WrongPagerAdapter(getSupportFragmentManager(), pagerList);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is attached only after this initial setCurrentItem, so opening
        // the screen does not run the page reset logic below.
        if (isDownloading) {
            changeSelect(false);
            viewPager.setCurrentItem(1);
        } else {
            changeSelect(true);
            viewPager.setCurrentItem(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a page drops edit mode. setCanEdit(false, ...) clears the selection and
                // flags and shows or hides the edit button by the new page's emptiness, then the
                // page's own edit mode is switched off.
                if (position == 0) {
                    changeSelect(true);
                    setCanEdit(false, downloadedFragment.isCurrentEmpty());
                    downloadedFragment.editItem(false);
                } else if (position == 1) {
                    changeSelect(false);
                    setCanEdit(false, downloadingFragment.isEmpty());
                    // Only the downloading page also has all its items unselected on entry; the
                    // downloaded page gets only editItem(false).
                    downloadingFragment.selectAll(false);
                    downloadingFragment.editItem(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        editSelectedList = new ArrayList<>();
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof DownloadEditEvent) { //编辑的更改
                    DownloadEditEvent event = (DownloadEditEvent) o;
                    if (event.isSelect()) {//加入
                        editSelectedList.add(event.getInfoBean());
                    } else { //删除
                        // Removes the first entry with a matching uid and stops. If none matches,
                        // the list is unchanged; if the same uid was added twice, one copy stays.
                        for (int i = 0; i < editSelectedList.size(); i++) {
                            if (event.getInfoBean().getUid().equals(editSelectedList.get(i).getUid())) {
                                editSelectedList.remove(i);
                                break;
                            }
                        }
                    }
                    setDeleteCount();
                } else if (o instanceof DownloadingCountEvent) {
                    // Count events from the hidden page are ignored, so only the visible page
                    // decides whether the edit button shows. A downloading count of 0 gives empty
                    // true, which hides the edit button and the size bar.
                    if (tvLeft.isSelected()) return;
                    DownloadingCountEvent downloadingCountEvent = (DownloadingCountEvent) o;
                    boolean empty = false;
                    if (downloadingCountEvent.getCount() == 0) {
                        empty = true;
                    }
                    // isNotify true keeps the current selection and edit state and only refreshes
                    // visibility and labels; false also resets them.
                    setCanEdit(downloadingCountEvent.isNotify(), empty);
                } else if (o instanceof DownloadedCountEvent) {
                    if (tvRight.isSelected()) return;
                    DownloadedCountEvent downloadedCountEvent = (DownloadedCountEvent) o;
                    boolean empty = false;
                    if (downloadedCountEvent.getCount() == 0) {
                        empty = true;
                    }
                    setCanEdit(downloadedCountEvent.isNotify(), empty);
                } else if (o instanceof DownloadDeleteEvent) {
                    // A delete refreshes whichever page is current and takes it out of edit mode.
                    if (tvLeft.isSelected()) {
                        downloadedFragment.fillData();
                        downloadedFragment.editItem(false);
                    } else {
                        downloadingFragment.editItem(false);
                        downloadingFragment.refreshData();
                    }
                } else if (o instanceof DownloadAllStopEvent) {
                    downloadingFragment.notifyPage();
                }
            }
        });
    }

    /**
     * Keeps the two tabs mutually exclusive, so tvLeft selected always means page 0 and tvRight
     * selected means page 1.
     */
    private void changeSelect(boolean isLeft) {
        tvLeft.setSelected(isLeft);
        tvRight.setSelected(!isLeft);
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_editor, R.id.tv_choose, R.id.tv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Highlights the tab, then moves the pager. ViewPager calls onPageSelected only
                // when the page actually changes, so tapping the current tab does not reset edit
                // mode.
                changeSelect(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_right:
                changeSelect(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_editor:
                // Entering edit mode only updates the header, and the existing selection and
                // select-all flag are kept. Leaving recomputes the current page's emptiness and
                // calls setCanEdit(false, ...), which clears them.
                isEditState = !isEditState;
                if (tvLeft.isSelected()) {
                    downloadedFragment.editItem(isEditState);
                } else {
                    downloadingFragment.editItem(isEditState);
                }
                if (!isEditState) {
                    boolean empty;
                    if (tvLeft.isSelected()) {
                        empty = downloadedFragment.isCurrentEmpty();
                    } else {
                        empty = downloadingFragment.isEmpty();
                    }
                    setCanEdit(false, empty);
                } else {
                    changeEditState();
                }
                // Analytics event logged on every edit toggle, entering or leaving.
                AgentConstant.onEvent(OfflineCenterActivity.this, "3_1dui1_hf_plxz_lxzx_bj");
                break;
            case R.id.tv_choose:
                isAllSelect = !isAllSelect;
                // The list is rebuilt from scratch. Select-all copies what the page returns, for
                // example three lessons giving the label "删除（3）". Unselect-all, or a null or empty
                // result, leaves it empty and the label reads "删除".
                editSelectedList.clear();
                List<LessonInfoBean> list;
                if (tvLeft.isSelected()) {
                    list = downloadedFragment.selectAll(isAllSelect);
                } else {
                    list = downloadingFragment.selectAll(isAllSelect);
                }
                if (isAllSelect && !ListUtils.isEmpty(list)) {
                    editSelectedList.addAll(list);
                }
                changeChooseState();
                setDeleteCount();
                break;
            case R.id.tv_down:
                // With nothing selected no dialog opens, but the analytics event below is still
                // logged.
                if (!ListUtils.isEmpty(editSelectedList)) {
                    showDeleteDownload(editSelectedList.size());
                }
                AgentConstant.onEvent(OfflineCenterActivity.this,"3_1dui1_hf_plxz_lxzx_bj-sc");
                break;
        }
    }

    public void showDeleteDownload(int offlineSize) {
        CommonDialogStyle dialogStyle = new CommonDialogStyle("确定要删除选中的" + offlineSize + "个内容吗？",
                "取消", "确定", true, 0,
                0, 0, 3, "删除内容", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // The live selection list is passed as is; it is not cleared here, and the page
                // refresh waits for a later DownloadDeleteEvent.
                DownLoadPresenter.getPresenter().batchDelete(editSelectedList);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Edit mode shows a red cancel label and the select/delete bar; otherwise the label is the
     * black edit text and the bar is gone.
     */
    public void changeEditState() {
        if (isEditState) {
            tvEditor.setText("取消");
            tvEditor.setTextColor(getResources().getColor(R.color.red_ef4c4f));
            llChoose.setVisibility(View.VISIBLE);
        } else {
            tvEditor.setText("编辑");
            tvEditor.setTextColor(getResources().getColor(R.color.black_333));
            llChoose.setVisibility(View.GONE);
        }
    }

    public void changeChooseState() {
        if (isAllSelect) {
            tvChoose.setText("取消全选");
        } else {
            tvChoose.setText("全选");
        }
    }

    /**
     * Central reset used after page switches, count events and leaving edit mode. For example,
     * (false, false) clears the selection and both flags, so the header reads the black edit text,
     * the bar is hidden, the delete label is grey "删除" and the choose label is "全选". With isEmpty
     * true, the edit button and size bar are hidden instead.
     */
    public void setCanEdit(boolean isNotify, boolean isEmpty) {
        if (!isNotify) {
            editSelectedList.clear();
            isEditState = false;
            isAllSelect = false;
        }
        if (isEmpty) {
            tvEditor.setVisibility(View.GONE);
            sizeProgress.setVisibility(View.GONE);
        } else {
            tvEditor.setText("编辑");
            tvEditor.setTextColor(getResources().getColor(R.color.black_333));
            tvEditor.setVisibility(View.VISIBLE);
            sizeProgress.setVisibility(View.VISIBLE);
        }
        changeEditState();
        setDeleteCount();
        changeChooseState();
    }

    public void setDeleteCount() {
        // Two selected lessons give the red label "删除（2）"; zero gives grey "删除".
        if ((editSelectedList.size()) == 0) {
            tvDown.setText("删除");
            tvDown.setTextColor(getResources().getColor(R.color.black_999));
        } else {
            tvDown.setText("删除（" + editSelectedList.size() + "）");
            tvDown.setTextColor(getResources().getColor(R.color.red_ef4c4f));
        }
    }

    //从左边开始
    public static void jumpToDownloadPage(Context context) {
        Intent intent = new Intent(context, OfflineCenterActivity.class);
        // false here selects page 0 and the left tab in onCreate.
        intent.putExtra(INTENT_BOOLEAN_LOADING, false);
        context.startActivity(intent);
    }

    //从右边开始
    public static void jumpToDownloadingPage(Context context) {
        Intent intent = new Intent(context, OfflineCenterActivity.class);
        // true here makes onCreate open page 1 with the right tab selected.
        intent.putExtra(INTENT_BOOLEAN_LOADING, true);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so later events no longer reach this activity's views and
        // fragments.
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }

    /**
     * No extra is set, so this opens on the downloaded page just like jumpToDownloadPage.
     */
    public static void enter(Context activity) {
        activity.startActivity(new Intent(activity, OfflineCenterActivity.class));
    }
}
