/*
 * Limits how many downloads run at once: up to MAX_COUNT newly added beans go into ingList with
 * live tasks in a CustomFileDownloader, and further beans wait in idleList in arrival order.
 * Stopping, deleting or removing a bean frees a slot, and update then promotes the oldest waiting
 * bean. startIngList and stopIngList resume or pause the whole running set without changing either
 * list.
 */
package com.zenvevio.course.am.download.loader;

import com.zenvevio.course.am.download.bean.DownloadTaskBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DownloadDispatcher {

    public static final int MAX_COUNT = 3;

    private List<DownloadTaskBean> ingList;                 //正在下载中的列表

    private LinkedList<DownloadTaskBean> idleList;          //空闲队列，队列中的项目为可修改的数据，删除非下载中的项目不影响实际下载

    private CustomFileDownloader downloader;

    public DownloadDispatcher(CustomDownloadListener downloadListener) {
        this.ingList = new ArrayList<>();
        this.idleList = new LinkedList<>();
        this.downloader = new CustomFileDownloader(downloadListener);
    }

    public void add(DownloadTaskBean bean) {

        // Matches on uid, so a re-added bean replaces the running entry with the same uid even
        // when it is a different object.
        int index = -1;
        for (int i = 0; i < ingList.size(); i++) {
            if (bean.getUid().equals(ingList.get(i).getUid())) {
                index = i;
                break;
            }
        }

        if (index != -1) {  //之前下载列表中有该项任务
            //先删除该项任务，再插入一项。
            ingList.remove(index);
            // The replacement goes to the end of ingList and takes the freed slot, so the running
            // count is unchanged.
            downloader.createTask(bean.getUid(), bean.getUrl(), bean.getParentDic(), bean.getFileName());
            bean.setStatus(DownloadTaskBean.STATUS_LOADING);
            ingList.add(bean);
        } else {
            if (ingList.size() < MAX_COUNT) {
                downloader.createTask(bean.getUid(), bean.getUrl(), bean.getParentDic(), bean.getFileName());
                bean.setStatus(DownloadTaskBean.STATUS_LOADING);
                ingList.add(bean);
            } else {
                // With three running, a fourth new uid waits here and gets no task until update
                // promotes it.
                idleList.addLast(bean);
            }
        }
    }

    public void stop(DownloadTaskBean bean) {
        ingList.remove(bean);
        idleList.remove(bean);
        // Small files are only dropped from the lists; no task is paused for them.
        if (!bean.isSmallfile()) {
            downloader.cancelTask(bean.getUid());
        }

        // update fills at most one freed slot per call.
        update();
    }

    public void delete(DownloadTaskBean bean) {
        ingList.remove(bean);
        idleList.remove(bean);
        if (!bean.isSmallfile()) {
            downloader.deleteTask(bean.getUid());
        }
        update();
    }

    public void startIngList() {
        // Creates a fresh task for each running bean; createTask replaces the stored task under
        // each uid.
        for (DownloadTaskBean bean : ingList) {
            downloader.createTask(bean.getUid(), bean.getUrl(), bean.getParentDic(), bean.getFileName());
            bean.setStatus(DownloadTaskBean.STATUS_LOADING);
        }
    }

    public void stopIngList() {
        for (DownloadTaskBean bean : ingList) {
            if (!bean.isSmallfile()) {
                downloader.cancelTask(bean.getUid());
            }
        }
    }

    /**
     * Unlike delete, this leaves idleList alone and calls deleteTask even for small files.
     */
    public void remove(DownloadTaskBean bean) {
        ingList.remove(bean);
        downloader.deleteTask(bean.getUid());

        update();
    }

    private void update() {
        //当下载列表小于3个时，且空闲队列中仍有待下载的任务，则将第一项移入下载列表中。
        if (ingList.size() < MAX_COUNT && idleList.size() > 0) {
            DownloadTaskBean bean = idleList.removeFirst();
            downloader.createTask(bean.getUid(), bean.getUrl(), bean.getParentDic(), bean.getFileName());
            bean.setStatus(DownloadTaskBean.STATUS_LOADING);
            ingList.add(bean);
        }
    }
}
