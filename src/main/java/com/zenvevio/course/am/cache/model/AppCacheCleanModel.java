/*
 * Clears and measures the app's cache through the ICleanModel callbacks. cleanCache asks for
 * confirmation first. On confirm it shows a progress dialog and runs
 * CleanCacheUtils.cleanApplicationData on an AsyncTask, calling preClean before the work and
 * cleanFinish after it. getCacheSize computes the total size on a background task and hands the
 * formatted string to the listener. Both tasks and the progress dialog are kept in fields so that
 * cancel() can stop unfinished work and dismiss the dialog.
 */
package com.zenvevio.course.am.cache.model;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.utils.CleanCacheUtils;

public class AppCacheCleanModel implements ICleanModel {
    public static final String NO_CACHE = "OKB";
    /**
     * Held so cancel() can stop it; each getCacheSize call replaces it with a new task.
     */
    private AsyncTask<Context, Void, String> getCacheSizeTask;
    private AsyncTask<Context, Void, Void> clearCacheTask;
    private ProgressDialog progressDialog;

    @Override
    public void cleanCache(final Context context, final CleanListener cleanListener) {
        final CommonDialogStyle commonDialog = new CommonDialogStyle(
                "不影响已下载视频", "取消", "确定", true, 0,
                0, 0, 3, "确定清除缓存", true, 0);
        new WithoutFoxDialog(context, commonDialog, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // Records the confirmation before any work starts; the left button only closes the
                // dialog, so nothing is cleaned without this confirm.
                AgentConstant.onEvent(context, "4_shezhi_qingchuhuancun_queren");
                dialog.cancel();
                if (cleanListener != null) {
                    cleanListener.preClean();
                }
                // A new progress dialog is created for each confirmation and stored in the field,
                // so cancel() and onPostExecute dismiss whichever one is current.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("正在清除缓存...");
                progressDialog.show();
                clearCacheTask = new AsyncTask<Context, Void, Void>() {
                    @Override
                    protected Void doInBackground(Context... params) {
                        // params[0] is the context passed to execute below, and the cleaning runs
                        // off the main thread.
                        CleanCacheUtils.cleanApplicationData(params[0]);
                        return null;
                    }


                    // AsyncTask skips this when cancel() stopped the task, so cleanFinish is then
                    // not delivered and cancel() dismisses the dialog instead.
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (cleanListener != null) {
                            cleanListener.cleanFinish();
                        }
                    }
                };
                clearCacheTask.execute(context);
            }
        }).show();
    }

    @Override
    public void getCacheSize(final Context context, final GetCacheListener getCacheListener) {
        getCacheSizeTask = new AsyncTask<Context, Void, String>() {
            @Override
            protected String doInBackground(Context... params) {
                if (params != null && params.length > 0) {
                    return CleanCacheUtils.getTotalCacheSize(params[0]);
                }
                // Fallback result when execute received no context.
                return "0KB";
            }

            @Override
            protected void onPostExecute(String s) {
                // Drops a result that arrives after cancellation, so the listener is not given a
                // stale size.
                if (isCancelled()) {
                    return;
                }
                if (getCacheListener != null) {
                    getCacheListener.cacheSize(s);
                }
            }
        };
        getCacheSizeTask.execute(context);
    }

    @Override
    public void cancel() {
        // Only unfinished tasks are cancelled and cleared; a finished task reference is left as
        // is, since cancelling it would have no effect.
        if (getCacheSizeTask != null && getCacheSizeTask.getStatus() != AsyncTask.Status.FINISHED) {
            getCacheSizeTask.cancel(true);
            getCacheSizeTask = null;
        }
        if (clearCacheTask != null && clearCacheTask.getStatus() != AsyncTask.Status.FINISHED) {
            clearCacheTask.cancel(true);
            clearCacheTask = null;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
