package com.zenvevio.course.am.pointsmall.view;

/**
 * The add/edit address screen: updateView gets the server's message once the address is saved.
 */
public interface AddAddressView {
    void showProgress();

    void hiddenProgress();

    void updateView(String msg);

    void showMessage(String msg);
}
