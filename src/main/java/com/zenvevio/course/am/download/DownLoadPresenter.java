/*
 * Drives lesson downloads through one process-wide presenter that owns a DownloadManager and a
 * DownloadStateSwitcher. start runs three gates in order: storage permissions, then network with
 * an optional cellular-data dialog, then checkData. checkData drops lessons that must not start,
 * stamps the rest and saves them in one async transaction before queuing their first tasks. Task
 * updates come back through updateCallBack, are turned into lesson state by the switcher and sent
 * to every registered IProgressListener. Stop and delete helpers update lesson rows, manager tasks
 * and downloaded files, with the batch versions doing database work asynchronously and calling
 * back on the main thread.
 */
package com.zenvevio.course.am.download;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.loader.DownloadManager;
import com.zenvevio.course.am.download.loader.DownloadStateSwitcher;
import com.zenvevio.course.am.download.loader.IProgressListener;
import com.zenvevio.course.am.download.utils.DownloadUtil;
import com.zenvevio.course.am.download.utils.LessonStateChecker;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

import rx.functions.Action1;

/**
 * States 1 and 2 are treated as active throughout, 4 is what stopping sets, 6 is what blocked
 * lessons get, and delete skips state 0.
 */
public class DownLoadPresenter implements DownloadManager.DownloadUpdateCallBack {
    private DownloadManager manager;
    private DownloadStateSwitcher stateSwitcher;
    /**
     * Set once the user confirms the cellular-data dialog and never reset in this class, so later
     * checkNetWork calls on a non-Wi-Fi connection pass without asking again for the life of the
     * singleton.
     */
    public boolean can4GDown;

    /**
     * Lazy singleton with double-checked creation, locked on DownloadManager.class; the
     * constructor's database reset runs only on first creation.
     */
    public static DownLoadPresenter getPresenter() {
        if (presenter == null) {
            synchronized (DownloadManager.class) {
                if (presenter == null) {
                    presenter = new DownLoadPresenter();
                }
            }
        }
        return presenter;
    }

    /**
     * Notified in registration order by notifyChangeAll; register rejects a listener that is
     * already present.
     */
    private List<IProgressListener> listeners;

    private DownLoadPresenter() {
        manager = new DownloadManager(this);
        stateSwitcher = new DownloadStateSwitcher(this);
        listeners = new ArrayList<IProgressListener>();
        // Runs before any caller can reach this instance, so the first start or update sees no
        // stale active rows.
        initLoadState();
    }

    /**
     * app 强杀时，防止出现正在下载，将状态至为空闲
     */
    public void initLoadState() {
        // Each row is set to state 4 and written back one at a time, synchronously on the calling
        // thread.
        List<LessonInfoBean> loadingIdleList = LessonInfoDaoHelper.getLoadingIdleList();
        for (LessonInfoBean infoBean : loadingIdleList) {
            infoBean.setState(4);
            LessonInfoDaoHelper.update(infoBean);
        }
    }

    /**
     * Stops whatever getLoadingIdleList returns; an empty result makes batchStop report false.
     */
    public void stopAll(OnCallback callback){
        batchStop(LessonInfoDaoHelper.getLoadingIdleList(), callback);
    }

    public void registerProgressListener(IProgressListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void unRegisterProgressListener(IProgressListener l) {
        listeners.remove(l);
    }

    private static DownLoadPresenter presenter;

    /**
     * Counts granted storage permissions for the latest checkPermiss call; reset at the start of
     * each call, and shared, so overlapping requests share one counter.
     */
    private int getPermissionNum;

    /**
     * Queues a lesson's first task by file type: type 2 downloads the first URL of its file list
     * through createDownnloadTx, types 1 and 3 queue a createDownloadJson task, and any other type
     * queues nothing.
     */
    private void startFirst(LessonInfoBean infoBean) {
        switch (infoBean.getFileType()){
            case 2://腾讯云
                // A type 2 lesson with no file URL is left with no task.
                if (ListUtils.isEmpty(infoBean.getFileUrl())) {
                    return;
                }
                manager.addTask(DownloadTaskBean.createDownnloadTx(infoBean.getUid(), infoBean.getFileUrl().get(0), 0));
                break;
            case 1://mp4
            case 3:
                manager.addTask(DownloadTaskBean.createDownloadJson(infoBean.getUid()));
                break;
        }
    }

    /**
     * Returns silently on a null or empty list. Each gate continues only on success, so a denied
     * permission, no network or a cancelled dialog ends the chain without calling the caller's
     * callback, which is reached only through checkData.
     */
    public void start(final Activity activity, final List<LessonInfoBean> infoBeans, final OnCallback callback) {
        if (ListUtils.isEmpty(infoBeans)) {
            return;
        }
        checkPermiss(activity, new OnCallback() {
            @Override
            public void callback(boolean isSuccess) {
                if(isSuccess){
                    checkNetWork(activity
                            , "\u5f53\u524d\u4e3a\u975eWIFI\u73af\u5883\n\u662f\u5426\u7ee7\u7eed\u4f7f\u75283G/4G \u4e0b\u8f7d\uff1f"
                            , new DownLoadPresenter.OnCallback() {
                                @Override
                                public void callback(boolean isSuccess) {
                                    if (isSuccess) {
                                        checkData(infoBeans, callback);
                                    }
                                }
                            });
                }
            }
        });
    }

    public void startWithCheckState(final Activity activity, final List<LessonInfoBean> infoBeans, final OnCallback callback){
        // The checker's callback carries no result, so start runs whenever it is invoked, with the
        // same list.
        LessonStateChecker.checkState(activity, infoBeans, new LessonStateChecker.OnCallback() {
            @Override
            public void callback() {
                start(activity, infoBeans, callback);
            }
        });

    }
    /**
     * requestEach emits one Permission per requested name; each grant bumps the counter, and
     * callback(true) fires once it reaches 2, so both must be granted in this call. Each denial
     * calls callback(false) and shows a toast whether or not the rationale flag is set.
     */
    public void checkPermiss(Activity activity, final OnCallback callback) {
        getPermissionNum = 0;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {

                        if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission.name)) {
                            if (permission.granted) {
                                getPermissionNum++;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                if (callback != null) {
                                    callback.callback(false);
                                }
                                ToastUtil.showShortToast("\u8bfb\u53d6\u6743\u9650\u6ca1\u6709\u83b7\u53d6\u5230\u3002\u8bf7\u91cd\u65b0\u8bbe\u7f6e\u76f8\u5173\u6743\u9650");
                            } else {
                                if (callback != null) {
                                    callback.callback(false);
                                }
                                ToastUtil.showShortToast("\u8bfb\u53d6\u6743\u9650\u6ca1\u6709\u83b7\u53d6\u5230\u3002\u8bf7\u91cd\u65b0\u8bbe\u7f6e\u76f8\u5173\u6743\u9650");
                            }
                        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission.name)) {
                            if (permission.granted) {
                                getPermissionNum++;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                if (callback != null) {
                                    callback.callback(false);
                                }
                                ToastUtil.showShortToast("\u5199\u5165\u6743\u9650\u6ca1\u6709\u83b7\u53d6\u5230\u3002\u8bf7\u91cd\u65b0\u8bbe\u7f6e\u76f8\u5173\u6743\u9650");
                            } else {
                                if (callback != null) {
                                    callback.callback(false);
                                }
                                ToastUtil.showShortToast("\u5199\u5165\u6743\u9650\u6ca1\u6709\u83b7\u53d6\u5230\u3002\u8bf7\u91cd\u65b0\u8bbe\u7f6e\u76f8\u5173\u6743\u9650");
                            }
                        }
                        // Checked after every emission, so with both granted the true callback
                        // comes on the second one.
                        if (getPermissionNum ==2){
                            if(callback != null){
                                callback.callback(true);
                            }
                        }

                    }
                });
    }

    /**
     * Decides in order: no connection gives false plus a toast, Wi-Fi gives true, an earlier
     * confirmation in can4GDown gives true, otherwise a dialog asks. The callback runs at once in
     * the first three cases and only on a button press in the last.
     */
    public void checkNetWork(final Activity activity, String content, final OnCallback callback) {

        if (!NetworkUtils.isNetworkConnected(ZenveVioCourseAmApplication.getInstance())) {
            if (callback != null) {
                callback.callback(false);
            }
            ToastUtil.showShortToast("\u7f51\u7edc\u672a\u8fde\u63a5");
            return;
        }

        if (NetworkUtils.isWifiConnected(ZenveVioCourseAmApplication.getInstance())) {
            if (callback != null) {
                callback.callback(true);
            }
            return;
        }

        if (can4GDown) {
            if (callback != null) {
                callback.callback(true);
            }
            return;
        }

        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(content, "取消", "确定", true, 0, 0, 0, 3, "流量提醒", true, 0);
        // The left button reports false; the right button sets can4GDown before closing and
        // reporting true, so later calls skip the dialog.
        new WithoutFoxDialog(activity, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {

            @Override
            public void leftBtnOnclick(Dialog dialog) {

                if (callback != null) {
                    callback.callback(false);
                }
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                can4GDown = true;
                dialog.cancel();
                if (callback != null) {
                    callback.callback(true);
                }
            }
        }).show();

    }

    /**
     * Mutates the caller's list: lessons rejected by needInterceptStart are removed, so afterwards
     * it holds only the lessons that were saved and started.
     */
    private void checkData(final List<LessonInfoBean> infoBeans, final OnCallback callback) {
        long createTime = System.currentTimeMillis();
        Iterator<LessonInfoBean> iterator = infoBeans.iterator();
        while (iterator.hasNext()) {
            LessonInfoBean infoBean = iterator.next();
            if (needInterceptStart(infoBean)) {
                iterator.remove();
                continue;
            }
            infoBean.setState(1);
            infoBean.setUserId(UserInfoDaoHelper.getUserId());
            // Timestamps rise by one millisecond per kept lesson, e.g. three lessons at t get t,
            // t+1 and t+2, so their creation order stays distinct.
            infoBean.setCreateTime(createTime++);
        }
        // If every lesson was dropped, callback(true) is sent without touching the database; with
        // a null callback the method falls through to an empty transaction instead.
        if (infoBeans.size() == 0 && callback != null) {
            callback.callback(true);
            return;
        }
        AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        // Tasks are queued only after the insert transaction completes, on the main thread, so the
        // rows exist before their first task starts.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
                                               @Override
                                               public void onAsyncOperationCompleted(AsyncOperation operation) {
                                                   for (LessonInfoBean infoBean : infoBeans) {
                                                       startFirst(infoBean);
                                                   }
                                                   if(callback != null){
                                                       callback.callback(true);
                                                   }
                                               }
                                           }
        );
        asyncSession.insertOrReplaceInTx(LessonInfoBean.class, infoBeans);

    }

    /**
     * Returns true to drop a lesson. States 1 and 2 are dropped untouched; a lesson whose file
     * type is not -1 and whose client state is "3" is kept; every other lesson is saved with state
     * 6, its returned id stored as pid, and listeners are told before it is dropped.
     */
    private boolean needInterceptStart(LessonInfoBean infoBean) {
        // 已存在的下载 或者 已经已下载不开始
        if (infoBean.getState() == 2 || infoBean.getState() == 1) {
            return true;
        }

        if (infoBean.getFileType() != -1 && "3".equals(infoBean.getClientState())) {
            //只有需要下载的视频和音频才要判断有无下载权限
            return false;
        }
        //没有下载权限,插DB 通知ui 不启动下载
        infoBean.setState(6);
        // Saved synchronously here, unlike the batch insert in checkData, so the row exists when
        // listeners are notified.
        infoBean.setPid(LessonInfoDaoHelper.insertOrReplace(infoBean));
        notifyChangeAll(infoBean);
        return true;
    }

    /**
     * Queues a prepared task directly, skipping the permission, network and data checks that start
     * applies.
     */
    public void startManager(DownloadTaskBean downloadTaskBean) {
        manager.addTask(downloadTaskBean);
    }

    /**
     * Only lessons in state 1 or 2 are stopped: set to 4, the task stopped, the row updated
     * synchronously and listeners notified; other states do nothing.
     */
    public void stop(LessonInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getState() == 2 || bean.getState() == 1) {
            bean.setState(4);
            manager.stop(bean.getUid());
            LessonInfoDaoHelper.update(bean);
            notifyChangeAll(bean);
        }
    }

    /**
     * A null or empty list reports false. Otherwise the list is filtered in place to the active
     * lessons, each set to 4 and its task stopped, then the rows are updated in one async
     * transaction; true comes back on the main thread when it finishes, or at once if nothing was
     * active. Unlike stop, listeners are not notified here.
     */
    public void batchStop(List<LessonInfoBean> list, final OnCallback onCallback) {
        if (ListUtils.isEmpty(list)) {
            if (onCallback != null) {
                onCallback.callback(false);
            }
            return;
        }

        Iterator<LessonInfoBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            LessonInfoBean infoBean = iterator.next();
            if (infoBean.getState() == 2 || infoBean.getState() == 1) {
                infoBean.setState(4);
                manager.stop(infoBean.getUid());
            } else {
                iterator.remove();
            }
        }

        if(list.size() == 0 && onCallback != null){
            onCallback.callback(true);
            return;
        }

        final AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
                                               @Override
                                               public void onAsyncOperationCompleted(AsyncOperation operation) {
                                                   if(onCallback != null) {
                                                       onCallback.callback(true);
                                                   }
                                               }

                                           }
        );
        asyncSession.updateInTx(LessonInfoBean.class, list);
    }

    //删除视频
    public void delete(LessonInfoBean bean) {
        // Null and state 0 lessons are ignored. Otherwise the task, the row (synchronously) and
        // the files for this uid are removed, then a DownloadDeleteEvent holding this one lesson
        // is sent on RxBus, followed by a toast.
        if (null == bean || bean.getState() == 0) {
            return;
        }
        manager.deleteTask(bean.getUid());
        List<String> list = new ArrayList<String>();
        list.add(bean.getUid());
        LessonInfoDaoHelper.delete(bean);
        DownloadUtil.deleteFiles(list);
        DownloadDeleteEvent downloadDeleteEvent = new DownloadDeleteEvent();
        List<LessonInfoBean> infoBeans = new ArrayList<>();
        infoBeans.add(bean);
        downloadDeleteEvent.setInfoBeans(infoBeans);
        RxBus.getInstance().send(downloadDeleteEvent);

        ToastUtil.showShortToast("\u5220\u9664\u6210\u529f");
    }

    //批量删除
    public void batchDelete(final List<LessonInfoBean> infoBeans) {
        // Tasks are deleted at once, and files are deleted synchronously right after the row
        // deletion is queued, without waiting for it; the event and toast wait for the transaction
        // to complete on the main thread, and the event carries the caller's own list.
        List<String> uids = new ArrayList<>();
        for (LessonInfoBean infoBean : infoBeans) {
            uids.add(infoBean.getUid());
            manager.deleteTask(infoBean.getUid());
        }
        AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
                                               @Override
                                               public void onAsyncOperationCompleted(AsyncOperation operation) {
                                                   DownloadDeleteEvent downloadDeleteEvent = new DownloadDeleteEvent();
                                                   downloadDeleteEvent.setInfoBeans(infoBeans);
                                                   RxBus.getInstance().send(downloadDeleteEvent);
                                                   ToastUtil.showShortToast("\u5220\u9664\u6210\u529f");
                                               }
                                           }
        );
        asyncSession.deleteInTx(LessonInfoBean.class, infoBeans);
        DownloadUtil.deleteFiles(uids);
    }

    /**
     * Pass-through to the manager's dispatcher control, as is startDispatcher below.
     */
    public void stopDispather() {
        manager.stopDispatcher();
    }

    public void startDispatcher() {
        manager.startDiapatcher();
    }

    /**
     * The switcher turns the task update into the lesson to show, or null to ignore it. Lessons in
     * any state other than 0, 1 or 2 are taken out of the manager's dispatcher, and every listener
     * is told whatever the state.
     */
    @Override
    public void updateCallBack(DownloadTaskBean bean) {
        LessonInfoBean infoBean = stateSwitcher.switchState(bean);
        if (infoBean == null) {
            return;
        }
        if (infoBean.getState() != 2 && infoBean.getState() != 1 && infoBean.getState() != 0) {
            manager.removeFromDispatcher(bean.getUid());
        }
        notifyChangeAll(infoBean);
    }

    private void notifyChangeAll(LessonInfoBean infoBean) {
        for (IProgressListener l : listeners) {
            l.notifyChange(infoBean);
        }
    }

    /**
     * One boolean result shared by every step of the start chain and by the batch helpers.
     */
    public interface OnCallback {
        void callback(boolean isSuccess);
    }
}
