/*
 * Shows a paged, pull-to-refresh list of unstarted lessons and lets the user open a lesson's
 * details or enter its live class. Page requests go through the LessonPresenter, which answers
 * through showCourseSuccess or showCourseFail. Those callbacks, not the requests, move mCurPage
 * and mTotalPageCount. Entering a class first asks for camera, audio and storage permissions, then
 * runs the pre-start server check either directly or after a tablet dialog, and only a zero result
 * code opens the live lesson. Once a stored user has been found, the list reloads from page one on
 * resume, when shown again and on pull to refresh.
 */
package com.zenvevio.course.am.mycourses;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.AgendaCalendarActivity;
import com.zenvevio.course.am.currentlesson.CurrentLessonActivity;
import com.zenvevio.course.am.currentlesson.presenters.LessonPresenter;
import com.zenvevio.course.am.currentlesson.presenters.LessonPreseterImp;
import com.zenvevio.course.am.currentlesson.view.LessonView;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.PadDialog;
import com.zenvevio.course.am.dialog.PadUtils;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.login.encrypt.AES;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.lesson.BeforStartBean;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;
import rx.functions.Action1;

public class CoursesTypeFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, LessonView {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CourseTypeAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.img_calendar)
    ImageView imgCalendar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    /**
     * Last page actually shown, counted from 1. It advances only when a response arrives, so a
     * request still in flight does not move it.
     */
    private int mCurPage = 1;
    /**
     * Page count from the last accepted response. While it stays 1, onMoreAsked requests no
     * further pages.
     */
    private int mTotalPageCount = 1;
    /**
     * Stored user, read once in onActivityCreated. While it is null, onResume and onHiddenChanged
     * skip the reload.
     */
    private UserInfoBean userTable;

    private LessonPresenter lessonPresenter;
    private ProgressDialog mProgressDialog;

    /**
     * User read again once all permissions are granted. EnterClass relies on this value when the
     * tablet dialog confirms entry.
     */
    private UserInfoBean mUser;

    private RxPermissions rxPermissions;
    /**
     * Number of granted permissions in the current request. It is reset to 0 on each getPermission
     * call and compared with 4, the number of permissions requested.
     */
    private int getPermissionNum;
    /**
     * Taken from the last successful list response. Together with a tablet screen, it decides
     * whether entry goes through the tablet dialog.
     */
    private boolean showPadFrm;

    @Override
    public void loadedData(EvaluateBean bean) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RxPermissions is built on the host activity here, before any view exists, and is reused
        // for every enter-class request.
        rxPermissions = new RxPermissions(getActivity());

        // The presenter holds this fragment as its LessonView, so list results come back through
        // showCourseSuccess and showCourseFail.
        lessonPresenter = new LessonPreseterImp(this);
    }

    /**
     * Requests the four permissions needed in class and, only when all are granted, starts
     * entering the lesson in dataBean.
     */
    private void getPermission(final CoursesTypeDataBean.DataEntity dataBean) {
        getPermissionNum = 0;
        // requestEach emits one Permission per name, so call runs once per permission. The counter
        // reaches 4 only when every permission is granted, and any refusal leaves it below 4, so
        // entry never starts.
        rxPermissions.requestEach(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {

                        if (Manifest.permission.CAMERA.equals(permission.name)) {
                            if (permission.granted) {
                                getPermissionNum++;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtil.showLongToast("相机权限已经被禁止。请重新设置相关权限");
                            } else {
                                ToastUtil.showLongToast("相机权限已经被禁止。请重新设置相关权限");
                            }
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
                            if (permission.granted) {
                                getPermissionNum++;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtil.showLongToast("录音权限没有获取到。请重新设置相关权限");
                            } else {
                                ToastUtil.showLongToast("录音权限没有获取到。请重新设置相关权限");
                            }
                        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                            if (permission.granted) {
                                getPermissionNum++;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtil.showLongToast("读取权限没有获取到。请重新设置相关权限");
                            } else {
                                ToastUtil.showLongToast("读取权限没有获取到。请重新设置相关权限");
                            }
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                            if (permission.granted) {
                                getPermissionNum++;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtil.showLongToast("写入权限没有获取到。请重新设置相关权限");
                            } else {
                                ToastUtil.showLongToast("写入权限没有获取到。请重新设置相关权限");
                            }
                        }

                        Logger.d(TAG, "getPermissionNum:" + getPermissionNum);

                        // Example: camera, audio and read granted but write refused gives 3, so
                        // entry is not started and only the write toast shows.
                        if (getPermissionNum == 4) {
                            mUser = UserInfoDaoHelper.get();

                            // On a tablet with showPadFrm set, PadUtils shows a dialog and
                            // EnterClass continues once the user confirms. Otherwise the pre-start
                            // check runs at once.
                            if (ScreenUtils.isPad(getContext()) && showPadFrm) {
                                PadUtils.getInstance(getContext()).loadData(PadDialog.COURSE, new EnterClass(dataBean));
                            } else {
                                // The progress dialog is created once and reused for later
                                // attempts.
                                if (mProgressDialog == null) {
                                    mProgressDialog = showProgressDialog(getActivity(), "进入课堂中...");
                                }
                                mProgressDialog.show();
                                // Without a stored user there are no credentials for the pre-start
                                // check, so the dialog is closed and the user is asked to log in
                                // again.
                                if (mUser != null) {
                                    initBeforStartNetwork(mUser, dataBean);
                                } else {
                                    dismissDialog(mProgressDialog);
                                    ToastUtil.showLongToast("用户数据获取失败，请重新登录");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether the lesson can start, sending the lesson UID with the user's mobile
     * number and the decrypted stored password.
     */
    private void initBeforStartNetwork(UserInfoBean mUser, final CoursesTypeDataBean.DataEntity dataBean) {
        NetworkWrapper.BeforStart(dataBean.getLessonUID(), mUser.getMobile(), AES.getDecryptStr(mUser.getPassword()),
                new Subscriber<BeforStartBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        dismissDialog(mProgressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError");
                        // When the host activity is gone or destroyed, the error is dropped
                        // without a toast or dismissal.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            ToastUtil.showLongToast("网络异常,请重试");
                            dismissDialog(mProgressDialog);
                        }
                    }

                    @Override
                    public void onNext(BeforStartBean beforStartBean) {
                        Log.i(TAG, "onNext");
                        // The dialog is closed before the result is checked, so it disappears
                        // whether or not entry succeeds.
                        dismissDialog(mProgressDialog);
                        if (beforStartBean != null && getActivity() != null) {
                            Log.i(TAG, "onNext;;;;beforStartBean:" + beforStartBean.toString());
                            // Only code 0 opens the live lesson, passing the row's lesson id and
                            // UID, times, subject, type, teacher name and channel flag.
                            if (beforStartBean.code == 0) {
                                CurrentLessonActivity.openCurrentLessonActivity(getActivity(), dataBean.getLessonId(),
                                        dataBean.getLessonUID(),
                                        dataBean.getStartTime(),
                                        dataBean.getEndTime(),
                                        dataBean.getLastMin(),
                                        dataBean.getSubject(),
                                        dataBean.getType(),
                                        dataBean.teacherName,
                                        dataBean.isHasTencentChannel(),
                                        102);
                            } else {
                                // Any other code shows the first server message, or a generic
                                // failure text when msg is null or empty.
                                String[] msg = beforStartBean.msg;
                                if (msg != null && msg.length > 0) {
                                    ToastUtil.showLongToast(msg[0]);
                                } else {
                                    ToastUtil.showLongToast("进入课堂失败，请稍后重试");
                                }

                            }
                        }
                    }
                });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler and adapter are set up here, before the onResume reload whose results are
        // written into mAdapter.
        initSuperRecycleView();

        imgCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    AgendaCalendarActivity.openAgendaCalendarActivity(getActivity());
                }
            }
        });

        // revise is bound by the generated binding even though its field is declared further down.
        // A click opens the course review screen and reports an event through AgentConstant.
        revise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), CourseReviewActivity.class));
                    AgentConstant.onEvent(getContext(),"3_1dui1_huiafang");
                }
            }
        });
    }

    @BindView(R.id.revise)
    TextView revise;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before the first onResume, so the reload there can check userTable.
        userTable = UserInfoDaoHelper.get();
    }

    /**
     * Shown when the end of the list is reached. Its action smoothly scrolls the recycler back to
     * position 0.
     */
    public void hasNoMoreData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了!", Snackbar.LENGTH_LONG)
                .setAction("返回顶部", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(),
                                null, 0);
                    }
                }).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after it was hidden restarts from page 1, which replaces the
        // list.
        if (!hidden && userTable != null) {
            mCurPage = 1;
            loadData(mCurPage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userTable != null) {
            mCurPage = 1;
            loadData(mCurPage);
        }
    }

    /**
     * Requests one page of unstarted lessons, with the index sent as a string. The result arrives
     * later through showCourseSuccess or showCourseFail, and nothing is requested when no user is
     * stored.
     */
    private void loadData(int index) {
        UserInfoBean user = UserInfoDaoHelper.get();

        if (user != null) {
            HashMap<String, Object> map = new HashMap<>();

            map.put("type", "unstartlessons");
            map.put("index", index + "");

            lessonPresenter.getCourseType(getContext(), map);
        }
    }

    private void initSuperRecycleView() {

        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);

        mSuperRecyclerView.setRefreshListener(this);
        // The load-more callback fires when scrolling comes within 1 item of the end.
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();

        // The adapter starts empty, and rows arrive only through showCourseSuccess.
        mAdapter = new CourseTypeAdapter(getContext(), new ArrayList<CoursesTypeDataBean.DataEntity>());

        mSuperRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                CoursesTypeDataBean.DataEntity dataBean = (CoursesTypeDataBean.DataEntity) adapter.getmDatas().get(position);
                // Rows whose type contains the marker text do not open the detail page. Every
                // other row opens it with its lesson id and an empty second argument.
                if (!dataBean.getType().contains("调试")) {
                    CourseDetailActivity.openCourseDetailActivity(getContext(), dataBean.getLessonId(), "");
                }
            }
        });

        // The enter button on a row starts the permission flow for that row.
        mAdapter.setOnEnterCourseListener(new CourseTypeAdapter.OnEnterCourseListener() {
            @Override
            public void onEnterCourse(CoursesTypeDataBean.DataEntity dataEntity) {
                getPermission(dataEntity);
            }
        });

    }


    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onRefresh() {
        mCurPage = 1;
        loadData(mCurPage);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Asks for the next page only while pages remain, and mCurPage itself is left unchanged
        // here. Example: mCurPage 2 and mTotalPageCount 5 requests page 3.
        if (mCurPage < mTotalPageCount) {
            loadData((mCurPage + 1));
        } else {

            if (mSuperRecyclerView != null) {
                mSuperRecyclerView.setLoadingMore(false);
                mSuperRecyclerView.hideMoreProgress();
                // The end-of-list snackbar appears only when the current item position is above 5,
                // so short lists end without it.
                if (currentItemPos > 5) {
                    hasNoMoreData();
                }
            }
        }
    }

    public void hideRefresh() {
        // Stopping the spinner is delayed by 1000 ms, and the null check runs when the delay ends.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1000);
    }

    public void showRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @CheckResult
    protected boolean isRefreshing() {
        return mSwipeRefreshLayout.isRefreshing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coursestype_fragment;
    }

    @Override
    public void showMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showLongToast(message);
        }
    }

    @Override
    public void showCourseSuccess(CoursesTypeDataBean dataBean) {
        hideRefresh();
        if (dataBean != null) {
            showPadFrm = dataBean.isShowPadFrm();

            int pageNo = dataBean.getPageNo();
            int pageCount = dataBean.getPageCount();

            // A response is accepted only when pageNo and pageCount are positive and pageNo does
            // not exceed pageCount. Anything else empties the list.
            if (pageNo > 0 && pageCount > 0 && pageNo <= pageCount) {
                // Page 1 always replaces the list, and a later page is appended only if it is
                // newer than mCurPage. Example: with mCurPage 3, a repeated page 3 is ignored,
                // page 4 is appended and page 1 resets the list.
                if (pageNo > mCurPage || pageNo == 1) {
                    mCurPage = pageNo;
                    mTotalPageCount = pageCount;

                    if (mCurPage == 1) {
                        mAdapter.clearAddDatas(dataBean.getUnStartList());
                    } else {
                        mAdapter.addDatas(dataBean.getUnStartList());
                    }
                }
            } else {
                mAdapter.clearDatas();
            }
        } else {    //没有数据，清空原有数据
            mAdapter.clearDatas();
        }
    }

    @Override
    public void showCourseFail(String s) {
        // A failure only stops the refresh spinner. Any exception from doing so is ignored, and no
        // message is shown.
        try {
            hideRefresh();
        } catch (Exception e) {
        }
    }

    /**
     * Callback handed to the tablet dialog. It keeps the chosen lesson so entry can continue after
     * confirmation, using the same progress dialog and mUser as the direct path.
     */
    class EnterClass implements PadDialog.OnEnterClassListener {

        private CoursesTypeDataBean.DataEntity dataBean;

        public EnterClass(CoursesTypeDataBean.DataEntity dataBean) {
            this.dataBean = dataBean;
        }

        @Override
        public void onEnterClass() {
            if (mProgressDialog == null) {
                mProgressDialog = showProgressDialog(getActivity(), "进入课堂中...");
            }
            mProgressDialog.show();

            if (mUser != null) {
                initBeforStartNetwork(mUser, dataBean);
            } else {
                dismissDialog(mProgressDialog);
                ToastUtil.showLongToast("用户数据获取失败，请重新登录");
            }
        }
    }
}
