/*
 * Fills the four view fields of LandChatFragment by id in the constructor and nulls them in
 * unbind. No click handlers are registered, so nothing else is held. Calling unbind twice throws
 * IllegalStateException.
 */
package com.zenvevio.course.am.publicclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class LandChatFragment_ViewBinding implements Unbinder {
    private LandChatFragment target;

    @UiThread
    public LandChatFragment_ViewBinding(LandChatFragment target, View source) {
        this.target = target;

        target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LandChatFragment target = this.target;
        // target is cleared on the first unbind, so a repeated call fails here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.superrecyclerView = null;
        target.tvNickname = null;
        target.tvMessage = null;
        target.rlBar = null;
    }
}
