/*
 * Turns each moving or finished DownloadTaskBean into a change of the lesson record stored under
 * the same uid, and chains that lesson's next download through presenter.startManager. switchState
 * reads the lesson and maps the task's status and url type to a new state, jsonState, progress and
 * speed. It queues the next file or image by index, then deletes the lesson when its state is 7
 * and saves it otherwise. Lesson progress is split into stages: createDownloadImage tasks cover 0
 * to 0.5 before an Mp4 or Mp3 task starts, fileUrl downloads cover 0 to 0.8, and the image tasks
 * after them cover 0.8 to 1.0. getCourseDocImageList builds an image list off the main thread and
 * queues its first image from the main thread.
 */
package com.zenvevio.course.am.download.loader;

import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.utils.DownloadUtil;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadStateSwitcher {

    private DownLoadPresenter presenter;

    public DownloadStateSwitcher(DownLoadPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 根据下载任务的状态更新课程信息，并启动后续的下载任务
     */
    public LessonInfoBean switchState(DownloadTaskBean task) {

        // Returns null with nothing saved when no lesson exists for the uid or its state is 4.
        // Task status 2 writes that state, so every later event for the lesson is ignored.
        LessonInfoBean bean = LessonInfoDaoHelper.get(task.getUid());

        //已暂停的课程不再更新
        if (bean == null
                ||bean.getState() == 4) {
            return null;
        }

        switch (task.getStatus()) {
            case 1: {                                   //下载中，更新进度
                bean.setState(2);
                // percent stays 0 while the total is unknown, avoiding a division by zero.
                float percent = 0f;
                if (task.getTotal() > 0) {
                    percent = task.getProgress() * 1.0f / task.getTotal();
                }
                switch (task.getUrlType()) {
                    case 5:
                        bean.setSpeed(task.getSpeed());
                        break;
                    case 6:
                        bean.setSpeed(task.getSpeed());
                        // With jsonState 0 the percent fills the upper half of the lesson: 40%
                        // gives 0.5 + 0.4 * 0.5 = 0.7.
                        if (bean.getJsonState() == 0) {
                            bean.setProgress(0.5f + percent * 0.5f);
                        } else {
                            bean.setProgress(percent);
                        }
                        break;
                    case 7: {
                        bean.setSpeed(task.getSpeed());
                        // Each file in fileUrl gets an equal share of the first 80%: with 4 files,
                        // index 1 at 50% gives (0.25 + 0.125) * 0.8 = 0.3.
                        float filePercent = percent / bean.getFileUrl().size();
                        bean.setProgress((task.getIndex() * 1.0f / bean.getFileUrl().size() + filePercent) * 0.8f);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 2:
                bean.setState(4);
                break;
            case 3:                                     //下载完成，进入下一个下载程序
                bean.setSpeed(task.getSpeed());
                switch (task.getUrlType()) {
                    case 5:
                        bean.setJsonState(0);
                        //获取PPT和json文件中的图片列表，并将第一个图片任务加入下载队列
                        getCourseDocImageList(true, bean.getUid(), bean.getCourseDoc());
                        return null;
                    case 6:
                        if (bean.getJsonState() == 0) {
                            bean.setState(3);
                        } else {
                            bean.setState(3);
                        }
                        break;
                    case 7: {
                        // Files are chained one at a time: the next index of fileUrl is queued
                        // until the last one, so each completion starts at most one task for the
                        // lesson.
                        int index = task.getIndex();
                        if (index < bean.getFileUrl().size() - 1) {
                            presenter.startManager(DownloadTaskBean.createDownnloadTx(bean.getUid(), bean.getFileUrl().get(index + 1), index + 1));
                            bean.setProgress((index + 1) * 0.8f / bean.getFileUrl().size());
                        } else {
                            // After the last file, the type 1 PPT pages from courseDoc are stored
                            // and fetched from 0.8 onward; with no such pages the lesson is done
                            // at 1.0.
                            List<String> courseList = getCourseList(bean.getCourseDoc());
                            if (!ListUtils.isEmpty(courseList)) {
                                bean.setJsonImgList(courseList);
                                LessonInfoDaoHelper.update(bean);
                                presenter.startManager(DownloadTaskBean.createDownloadTxImage(bean.getUid(), bean.getJsonImgList().get(0), 0));
                                bean.setProgress(0.8f);
                            } else {
                                bean.setProgress(1.0f);
                                bean.setState(3);
                            }
                        }
                        break;
                    }
                    case 8: {
                        int index = task.getIndex();

                        // When image i finishes, progress moves to (i + 1) * 0.5 / size, so index
                        // 3 of 10 gives 0.2. After the last image, an Mp4 task starts when
                        // fileType is 1 and an Mp3 task otherwise, with progress at 0.5.
                        if (index < bean.getJsonImgList().size() - 1) {
                            presenter.startManager(DownloadTaskBean.createDownloadImage(bean.getUid(), bean.getJsonImgList().get(index + 1), index + 1));
                            bean.setProgress((index + 1) * 0.5f / bean.getJsonImgList().size());
                        } else {
                            if (bean.getFileType() == 1) {
                                bean.setProgress(0.5f);
                                presenter.startManager(DownloadTaskBean.createDownloadMp4(bean.getUid()));
                            } else {
                                bean.setProgress(0.5f);
                                presenter.startManager(DownloadTaskBean.createDownloadMp3(bean.getUid()));
                            }
                        }
                        break;
                    }
                    case 9: {
                        int index = task.getIndex();
                        if (index < bean.getJsonImgList().size() - 1) {
                            presenter.startManager(DownloadTaskBean.createDownloadTxImage(bean.getUid(), bean.getJsonImgList().get(index + 1), index + 1));
                            // Index 1 of 5 images gives 0.8 + 2 * 0.2 / 5 = 0.88; the last image
                            // sets state 3.
                            bean.setProgress(0.8f + (index + 1) * 0.2f / bean.getJsonImgList().size());
                        } else {
                            bean.setState(3);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 4:                                     //下载错误，进入错误状态
                switch (task.getUrlType()) {
                    case 5:
                        // A 404 in the error text marks jsonState 9 and goes on with the PPT
                        // images only, since isJsonSuccess is false. Any other error ends the
                        // lesson in state 5 with jsonState 10.
                        if (!StringUtils.isEmpty(task.getErrorCode())
                                && task.getErrorCode().contains("404")) {
                            bean.setJsonState(9);
                            getCourseDocImageList(false, bean.getUid(), bean.getCourseDoc());
                            //这里直接将下一个图片任务加入下载队列

                        } else {
                            bean.setJsonState(10);
                            bean.setState(5);
                        }
                        break;
                    case 6:
                        // The state chosen depends on the jsonState. jsonState 0 gives 8, and a
                        // 404 after jsonState 9 gives 7, which deletes the lesson below. Anything
                        // else gives 5.
                        if (bean.getJsonState() == 0) {
                            bean.setState(8);
                        } else if (bean.getJsonState() == 9
                                && !StringUtils.isEmpty(task.getErrorCode())
                                && task.getErrorCode().contains("404")) {
                            bean.setState(7);
                        } else {
                            bean.setState(5);
                        }
                        break;
                    case 7:
                        bean.setState(5);
                        break;
                    case 8: {
                        int index = task.getIndex();

                        // Without an image list the lesson fails in state 5 before any index is
                        // read.
                        if (ListUtils.isEmpty(bean.getJsonImgList())) {
                            bean.setJsonState(10);
                            bean.setState(5);
                            break;
                        }

                        // A failed image is skipped and the next one is queued, so one bad image
                        // does not stop the lesson; here index 3 of 10 gives (3 + 2) * 0.5 / 10 =
                        // 0.25.
                        if (index < bean.getJsonImgList().size() - 1) {
                            presenter.startManager(DownloadTaskBean.createDownloadImage(bean.getUid(), bean.getJsonImgList().get(index + 1), index + 1));
                            bean.setProgress((index + 2) * 0.5f / bean.getJsonImgList().size());
                        } else {
                            if (bean.getFileType() == 1) {
                                bean.setProgress(0.5f);
                                presenter.startManager(DownloadTaskBean.createDownloadMp4(bean.getUid()));
                            } else {
                                bean.setProgress(0.5f);
                                presenter.startManager(DownloadTaskBean.createDownloadMp3(bean.getUid()));
                            }
                        }
                        break;
                    }
                    case 9: {
                        int index = task.getIndex();
                        // Failed images after the files are skipped in the same way as completed
                        // ones, with the same progress.
                        if (index < bean.getJsonImgList().size() - 1) {
                            presenter.startManager(DownloadTaskBean.createDownloadTxImage(bean.getUid(), bean.getJsonImgList().get(index + 1), index + 1));
                            bean.setProgress(0.8f + (index + 1) * 0.2f / bean.getJsonImgList().size());
                        } else {
                            bean.setState(3);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // State 7 removes the lesson record instead of saving it.
        if (bean.getState() == 7) {
            LessonInfoDaoHelper.delete(bean);
        } else {
            LessonInfoDaoHelper.update(bean);
        }



        return bean;
    }

    /**
     * 优化问题，文件名相同的只保存一份
     */
    private void getCourseDocImageList(final boolean isJsonSuccess, final String uid, final List<CourseDoc> courseDocList) {
        // The list is built on the io scheduler because getJsonMsg reads the json file from disk.
        // Results arrive on the main thread, where the lesson is read, given the list and saved,
        // and its first image is queued.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(final Subscriber<? super List<String>> subscriber) {
                List<String> imgList = new ArrayList<>();

                // Only courseDoc entries of type 1 add their pptDocContents; the json images are
                // added only when isJsonSuccess is true.
                if (!ListUtils.isEmpty(courseDocList)) {
                    for (CourseDoc item : courseDocList) {
                        if (item.getType() == 1) {
                            if (!ListUtils.isEmpty(item.getPptDocContents())) {
                                imgList.addAll(item.getPptDocContents());
                            }
                        }
                    }
                }

                //从json文件中解析出图片列表
                if (isJsonSuccess) {
                    List<String> list = DownloadUtil.getJsonMsg(DownloadTaskBean.getDownloadJsonPath(uid));
                    imgList.addAll(list);
                }

                //去重
                HashSet<String> set = new HashSet<>(imgList);
                imgList.clear();
                imgList.addAll(set);

                subscriber.onNext(imgList);
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception while building the list reaches the presenter as an error
                        // on a new bean that carries only the uid, URL_TYPE_JSON and STATUS_ERROR.
                        DownloadTaskBean bean = new DownloadTaskBean();
                        bean.setUid(uid);
                        bean.setUrlType(DownloadTaskBean.URL_TYPE_JSON);
                        bean.setStatus(DownloadTaskBean.STATUS_ERROR);
                        presenter.updateCallBack(bean);
                    }

                    @Override
                    public void onNext(List<String> imgList) {
                        // An empty list is reported the same way, but with URL_TYPE_KJ.
                        if (ListUtils.isEmpty(imgList)) {
                            DownloadTaskBean bean = new DownloadTaskBean();
                            bean.setUid(uid);
                            bean.setUrlType(DownloadTaskBean.URL_TYPE_KJ);
                            bean.setStatus(DownloadTaskBean.STATUS_ERROR);
                            presenter.updateCallBack(bean);
                        } else {
                            LessonInfoBean bean = LessonInfoDaoHelper.get(uid);
                            bean.setJsonImgList(imgList);
                            LessonInfoDaoHelper.update(bean);

                            presenter.startManager(DownloadTaskBean.createDownloadImage(bean.getUid(), bean.getJsonImgList().get(0), 0));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 获取图片列表
     */
    private List<String> getCourseList(List<CourseDoc> courseDocList) {
        // Returns null rather than an empty list when courseDocList is empty, which the caller
        // checks with ListUtils.isEmpty; unlike getCourseDocImageList, repeated names are kept.
        List<String> imgList = null;
        if (!ListUtils.isEmpty(courseDocList)) {
            imgList = new ArrayList<>();
            for (CourseDoc item : courseDocList) {
                if (item.getType() == 1) {
                    if (!ListUtils.isEmpty(item.getPptDocContents())) {
                        imgList.addAll(item.getPptDocContents());
                    }
                }
            }
        }
        return imgList;
    }
}
