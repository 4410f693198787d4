/*
 * Binds the toolbar, the recycler list and the loading layout of NewMessageActivity to its fields
 * by view id, and clears those fields again on unbind. Each view is looked up under a root view,
 * which is the window's decor view by default. Unbind may be called only once, and it drops the
 * reference to the activity.
 */
package com.zenvevio.course.am.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class NewMessageActivity_ViewBinding implements Unbinder {
    private NewMessageActivity target;

    @UiThread
    public NewMessageActivity_ViewBinding(NewMessageActivity target) {
        // The decor view is the search root here, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another class, and
        // the quoted field name appears in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superRecyclerView'", SuperRecyclerView.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.superRecyclerView = null;
        target.loadLayout = null;
    }
}
