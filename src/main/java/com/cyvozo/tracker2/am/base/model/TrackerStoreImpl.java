/*
 * Buffers tracked events in a greenDAO SQLite table and uploads them as JSON. An upload is tried
 * after an insert once the table holds more than BUFFER_SIZE rows, or after every insert in debug
 * mode, and also every BUFFER_TIME seconds from a timer started in the constructor. While a
 * request is pending, the uploading flag sends new events to an in-memory list, which
 * setUploading(false) moves into the table. Up to BUFFER_UPLOAD_MAX_SIZE rows go in one request;
 * larger backlogs are split into chunks of that size.
 */
package com.cyvozo.tracker2.am.base.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.DaoSession;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.database.Database;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackerStoreImpl implements TrackerStore {

    /**
     * Process-wide single store, created by the first init call.
     */
    private static TrackerStore instance;

    private static final String DATABASE_NAME = "zm_tracker2.db";

    /**
     * An insert triggers an upload only when the stored row count is strictly above this value.
     */
    private static final int BUFFER_SIZE = 10;

    /**
     * Seconds between timer-driven upload attempts, which ignore the row count.
     */
    private static final int BUFFER_TIME = 30;

    /**
     * Largest number of events sent in one request, and the chunk size for larger backlogs.
     */
    private static final int BUFFER_UPLOAD_MAX_SIZE = 50;

    /**
     * Holds the timer subscription, kept apart from mCompositeDisposable, so dispose() leaves the
     * timer running.
     */
    private Disposable disposable;
    private CompositeDisposable mCompositeDisposable;

    private TrackerEventDao itemDao;

    /**
     * Events received while uploading is true; clearCacheList drains them into the table.
     */
    private List<TrackerEvent> list = new LinkedList<>();

    /**
     * Set just before a request is enqueued and cleared from its callbacks; upload returns at once
     * while it is true, so only one upload runs at a time.
     */
    private boolean uploading = false;

    private Gson gson = new Gson();

    /**
     * totalSize and addSize track chunked-upload progress: the rows loaded, and the rows
     * acknowledged with HTTP 200.
     */
    private int totalSize = 0;

    private int addSize = 0;

    /**
     * Clearing the flag first flushes cached events into the table. Success paths call deleteAll
     * before this, so the flushed events survive that delete.
     */
    public void setUploading(boolean uploading) {
        if(uploading==false){
            clearCacheList();
        }
        this.uploading = uploading;
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
     * created after dispose().
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null
                || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
    }

    /**
     * The check and the creation both run under the class lock. The context from the first call
     * opens the database, and later contexts are ignored.
     */
    public static TrackerStore init(Context context) {
        ZMTrackerLog.i("zm TrackerStore init");
        synchronized (TrackerStoreImpl.class) {
            if (instance == null) {
                instance = new TrackerStoreImpl(context);
            }
            return instance;
        }
    }

    private TrackerStoreImpl(Context context) {
        DaoMaster.DevOpenHelper openHelper =
                new DaoMaster.DevOpenHelper(context, DATABASE_NAME);
        Database database = openHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(database);
        DaoSession daoSession = daoMaster.newSession();

        itemDao = daoSession.getTrackerEventDao();

        // interval emits its first tick after BUFFER_TIME seconds and then one every BUFFER_TIME
        // seconds; each tick is delivered on the Android main thread and starts an upload attempt.
        Observable.interval(BUFFER_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        ZMTrackerLog.i("zm TrackerStore timer start");
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        ZMTrackerLog.i("zm TrackerStore time ->" + aLong);
                        timeReadyUpload();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });

    }

    private synchronized Long getItemCount() {
        return itemDao.queryBuilder().buildCount().count();
    }

    private void countReadyUpload() {
        // With BUFFER_SIZE 10, the 11th stored row starts an upload; debug mode uploads on every
        // insert.
        if (getItemCount() > BUFFER_SIZE
                || ZMTracker.getInstance().isDebug()) {

            ZMTrackerLog.i("readyUpload count ready");

            try {
                upload();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            ZMTrackerLog.i("readyUpload count not ready");

        }
    }

    private void timeReadyUpload() {
        ZMTrackerLog.i("readyUpload time ready");
        try {
            upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void flushReadyUpload(){

        ZMTrackerLog.i("flush upload");

        try {
            upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void insert(TrackerEvent item) {

        ZMTrackerLog.i("store insert");

        // While a request is pending, the item stays in memory, so the deleteAll after a
        // successful response cannot remove it.
        if (uploading) {

            ZMTrackerLog.i("store insert db cache");

            list.add(item);
        } else {
            ZMTrackerLog.i("store insert db " + item);
            try {
                itemDao.insert(item);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Pending cached rows are written before counting, so the threshold check includes
            // them.
            clearCacheList();

            countReadyUpload();
        }
    }

    private synchronized void clearCacheList() {

        if (list.size() > 0) {
            ZMTrackerLog.i("store clearCache " + list.size());
            try {
                // The whole list is written in one transaction. The list is cleared even if that
                // insert throws, and those events are then dropped.
                itemDao.insertInTx(list);
            } catch (Exception e) {
                e.printStackTrace();
            }

            list.clear();
        }
    }

    @Override
    public synchronized void upload() {

        ZMTrackerLog.i("store upload");

        if (uploading) {
            return;
        }

        // Without a network connection, rows stay in the table until a later trigger.
        if (!NetworkHelper.isNetworkConnected()) {

            ZMTrackerLog.i("store upload - net error");

            return;
        }

        List list = itemDao.loadAll();

        ZMTrackerLog.i("store upload - size - " + list.size());

        if (list.size() == 0) {

            ZMTrackerLog.i("store upload - no data");

            return;
        }

        // Above 10000 stored rows, every row is deleted without being uploaded.
        if (list.size() > 10000) {
            try {
                itemDao.deleteAll();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ZMTrackerLog.i("store max limit");

            return;
        }

        // Exactly 50 rows go in a single request; 51 or more take the chunked path.
        if (list.size() <= BUFFER_UPLOAD_MAX_SIZE) {

            String json = gson.toJson(list);

            // The flag is set before enqueueing so that inserts during the request go to the
            // memory list.
            setUploading(true);

            ZMTrackerLog.i("store upload item:" + json);

            TrackerRetrofitApiWrapper.track(json)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {

                            // Only status 200 clears the table; any other code, or onFailure,
                            // keeps every row for the next attempt.
                            if (response.code() == 200) {

                                ZMTrackerLog.i("store upload ok");

                                try {
                                    itemDao.deleteAll();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ZMTrackerLog.i("store upload ok - clear db");

                            } else {

                                ZMTrackerLog.i("store upload error - code!=200");

                            }

                            setUploading(false);
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {

                            t.printStackTrace();
                            ZMTrackerLog.i("store upload error->" + t.getMessage());
                            setUploading(false);
                        }
                    });

        } else {

            ZMTrackerLog.i("store bundle upload");

            setUploading(true);

            // Example: 120 rows give chunks of 50, 50 and 20, so totalSize is 120 and addSize
            // rises to 50, 100 and then 120.
            totalSize = list.size();
            addSize = 0;

            // flatMap subscribes to every chunk at once, so all requests are enqueued together.
            // Each inner source emits its chunk size on 200 and completes on any outcome, so the
            // outer stream completes once every request has answered.
            Disposable disposable = Observable.fromIterable(list)
                    .buffer(BUFFER_UPLOAD_MAX_SIZE)
                    .flatMap(new Function<List<TrackerEvent>,
                            ObservableSource<Integer>>() {
                        @Override public ObservableSource<Integer> apply(
                                final List<TrackerEvent> trackerEvents) {

                            ZMTrackerLog.i("store upload - bundle - " + trackerEvents.size());

                            return Observable.create(new ObservableOnSubscribe<Integer>() {
                                @Override public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {

                                    String json = gson.toJson(trackerEvents);

                                    ZMTrackerLog.i("store upload bundle item:" + json);

                                    TrackerRetrofitApiWrapper.track(json)
                                            .enqueue(new Callback<Void>() {
                                                @Override
                                                public void onResponse(Call<Void> call, Response<Void> response) {

                                                    if (response.code() == 200) {

                                                        ZMTrackerLog.i("store upload ok");

                                                        emitter.onNext(trackerEvents.size());

                                                    } else {

                                                        ZMTrackerLog.i("store upload error - code!=200");

                                                    }

                                                    // The source completes even without onNext, so a
                                                    // failed chunk adds nothing to addSize.
                                                    emitter.onComplete();

                                                }

                                                @Override
                                                public void onFailure(Call<Void> call, Throwable t) {

                                                    t.printStackTrace();
                                                    ZMTrackerLog.i("store upload error->" + t.getMessage());
                                                    emitter.onComplete();

                                                }
                                            });

                                }
                            });
                        }
                    }).subscribe(new Consumer<Integer>() {
                        @Override public void accept(Integer integer) {

                            ZMTrackerLog.i("store upload bundle ok - " + integer);

                            addSize = addSize + integer;

                            // The table is cleared only when every chunk has been acknowledged. If
                            // one chunk fails, addSize stays below totalSize, all rows are kept,
                            // and the next upload resends them, including chunks that already
                            // succeeded.
                            if (totalSize == addSize) {
                                try {
                                    itemDao.deleteAll();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ZMTrackerLog.i("store upload bundle - clear db");

                                setUploading(false);
                                totalSize = 0;
                                addSize = 0;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override public void accept(Throwable throwable) {
                            throwable.printStackTrace();

                            ZMTrackerLog.i("store upload error->" + throwable.getMessage());

                            setUploading(false);
                        }
                    }, new Action() {
                        // Runs after all chunks complete and clears the flag even when the table
                        // was not cleared; after the success path, this second call finds the
                        // memory list empty.
                        @Override public void run() {
                            setUploading(false);
                        }
                    });

            // Tracked so that dispose() can cancel a chunked upload that is still in progress.
            addDisposable(disposable);

        }
    }
}
