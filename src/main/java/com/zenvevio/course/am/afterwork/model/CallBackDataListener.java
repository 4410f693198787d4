package com.zenvevio.course.am.afterwork.model;

/**
 * Result of a model's request: the data on success, the message on failure.
 */
public interface CallBackDataListener<T> {
    void getDataSuccess(T t);

    void onFail(String msg);
}
