/*
 * Fills DirectoryFragment's view fields with views found by id under source and sends btn_type
 * clicks to onViewClicked. Binding happens once in the constructor and is undone by unbind. A
 * second unbind throws IllegalStateException, because the first one clears target.
 */
package com.zenvevio.course.am.publicclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class DirectoryFragment_ViewBinding implements Unbinder {
    private DirectoryFragment target;

    /**
     * Holds the button so unbind can detach its click listener from the same instance.
     */
    private View view2131755702;

    @UiThread
    public DirectoryFragment_ViewBinding(final DirectoryFragment target, View source) {
        this.target = target;

        View view;
        target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // btn_type is looked up once as a plain View and then cast, so the field and the click
        // listener share one instance.
        view = Utils.findRequiredView(source, R.id.btn_type, "field 'btnType' and method 'onViewClicked'");
        target.btnType = Utils.castView(view, R.id.btn_type, "field 'btnType'", Button.class);
        view2131755702 = view;
        // DebouncingOnClickListener filters repeated taps in quick succession before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DirectoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.superrecyclerView = null;
        target.llControl = null;
        target.tvCount = null;
        target.btnType = null;

        // The anonymous listener captures target, so clearing it stops the button from keeping the
        // fragment reachable after unbind.
        view2131755702.setOnClickListener(null);
        view2131755702 = null;
    }
}
