// Stand-in for FlycoDialog's com.flyco.dialog.listener.OnBtnClickL (not served by any registry): a dialog button tap.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
