/*
 * Receives the outcome of a gift request; success carries no data.
 */
package com.zenvevio.course.am.homepage.view;

public interface OnHomeGiftGetListener {
    void giftGetSuccess();

    void giftGetFail(String errMsg);
}
