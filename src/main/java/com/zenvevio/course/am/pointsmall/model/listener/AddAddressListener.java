package com.zenvevio.course.am.pointsmall.model.listener;

/**
 * Result of adding or changing an address: the server's message either way.
 */
public interface AddAddressListener {
    void onSuccess(String msg);

    void onFailed(String msg);
}
