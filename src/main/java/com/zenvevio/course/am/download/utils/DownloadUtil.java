/*
 * Turns a recorded whiteboard event stream into slide image URLs, maps those URLs to local file
 * names, deletes per-lesson download folders off the main thread, and formats a download speed.
 * getJsonMsg walks the events in order. A load-slides event sets the current slide uid, and each
 * later switch-slide event yields a URL built by createImageUrl from that uid and its page number.
 * createImageFileName takes apart the URL shape that createImageUrl builds, and getSpeed does its
 * rounded divisions through deciMal.
 */
package com.zenvevio.course.am.download.utils;

import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.lib.core.utils.FileUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.SwitchSlideOptionsBean;
import com.zenvevio.lib.signal.socketevents.DealSocketUtil;
import com.zenvevio.lib.signal.socketevents.SaveCoursewareData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadUtil {

    /**
     * 获取导入课件解析后本地图片路径
     */
    public static ArrayList<String> getJsonMsg(String json) {
        // If parsing gives null, the loop is skipped and an empty list is returned.
        CopyOnWriteArrayList<WhiteBoardEventBean> messageList = DealSocketUtil.reviewEvent(json);
        // The uid carries over from one event to the next, so switch events seen before any load
        // event are skipped while it is still empty.
        String uid = "";
        ArrayList<String> list = new ArrayList<>();
        if (messageList != null) {
            for (int i = 0; i < messageList.size(); i++) {
                WhiteBoardEventBean msg = messageList.get(i);
                if (msg.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                    LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = (LoadSlidesEventOptionsBean) msg.getActionOptions();
                    uid = loadSlidesEventOptionsBean.getSlideUid();
                } else if (msg.getActionOptions() instanceof SwitchSlideOptionsBean) {
                    SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) msg.getActionOptions();
                    int pagenum = switchSlideOptionsBean.getPageNum();
                    // Pages of a blank uid, "none", "draftboard" or any uid for which checkZml
                    // reports true produce no URL.
                    if (StringUtils.isEmpty(uid) || "none".equals(uid) || SaveCoursewareData.getInstance().checkZml(uid) || "draftboard".equals(uid)) {
                        continue;
                    } else {
                        list.add(createImageUrl(uid, pagenum));
                    }
                }
            }
        }
        // Clears the shared SaveCoursewareData singleton on every call, including when parsing
        // gave null.
        SaveCoursewareData.getInstance().clear();
        return list;
    }

    public static String createImageUrl(String zmlKey, int pageNum) {
        String url = "https://image.example/" + zmlKey + "/slide-" + pageNum + ".png";
        return url;
    }

    /**
     * 根据imageurl取 创建本地文件名
     */
    public static String createImageFileName(String url) {
        if (StringUtils.isEmpty(url)) return null;
        String imgFileName = url.replace("https://image.example/", "");
        String zmlUid = imgFileName.substring(0, imgFileName.lastIndexOf("/"));
        imgFileName = zmlUid + "zenvevio" + imgFileName.substring(imgFileName.lastIndexOf("-") + 1, imgFileName.lastIndexOf(".")) + ".png";
        return imgFileName;
    }

    public static void deleteFiles(List<String> uids) {
        // Deletion runs on the io scheduler and is observed on the main thread. The subscriber's
        // callbacks are empty, so callers get no signal when deletion finishes or fails.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for (String uid : uids) {
                    FileUtils.deleteFile(DownloadTaskBean.getDownloadBaseDic(uid).toString());
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * 计算下载速度
     *
     * @param startTime 批次下载开始时间
     * @param finish    当前批次已完成文件大小
     */
    public static String getSpeed(long startTime, long finish) {
        // Elapsed milliseconds become seconds rounded to two places, e.g. 2500 ms gives 2.5. Under
        // 5 ms rounds to 0, which is replaced by 0.5 so the next division never divides by zero.
        float timeSecond = (float) deciMal(System.currentTimeMillis() - startTime, 1000);
        if (timeSecond == 0.0f) {
            timeSecond = 0.5f;
        }
        // Bytes divided by seconds times 1024 gives KB/s. Example: 3,072,000 bytes in 2.5 s is
        // 1200 KB/s; that exceeds 1024, so it becomes 1200/1024, rounded to 1.17 MB/S.
        float speed = (float) deciMal(finish, timeSecond * 1024);
        if (speed > 1024) {
            speed = (float) deciMal(speed, 1024);
            return speed + " MB/S";
        } else {
            return speed + " KB/S";
        }
    }

    /**
     * Divides in float, then rounds half-up to two decimal places through BigDecimal, so long
     * arguments lose precision to float first.
     */
    private static float deciMal(float decimal, float divisor) {
        BigDecimal decimal2 = new BigDecimal(decimal / divisor);
        float result = (float) decimal2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return result;
    }

}
