/*
 * Finds the status text view in a status row's item view, stores it on the holder, and clears it
 * again in unbind. unbind nulls its own holder reference first, so a second call throws rather
 * than running again.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class ConnectStatusInfoAdapter$StatusInfoHolder_ViewBinding implements Unbinder {
    private ConnectStatusInfoAdapter.StatusInfoHolder target;

    @UiThread
    public ConnectStatusInfoAdapter$StatusInfoHolder_ViewBinding(ConnectStatusInfoAdapter.StatusInfoHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if tv_status is missing from the row layout or is not a
        // CustomTextView.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectStatusInfoAdapter.StatusInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
    }
}
