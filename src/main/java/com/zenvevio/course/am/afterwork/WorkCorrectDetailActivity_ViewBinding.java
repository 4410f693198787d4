/*
 * Binds the detail screen's views. After the base binding runs, the constructor looks up the title
 * text view and attaches debounced click listeners to the back and answer-sheet views, both of
 * which call OnViewClicked; unbind undoes all of this. The one-argument constructor binds against
 * the window's decor view, so it must run after the content view is set.
 */
package com.zenvevio.course.am.afterwork;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WorkCorrectDetailActivity_ViewBinding extends WorkBaseActivity_ViewBinding {

    private WorkCorrectDetailActivity target;
    private View ivBackView;
    private View tvCardView;

    @UiThread
    public WorkCorrectDetailActivity_ViewBinding(WorkCorrectDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkCorrectDetailActivity_ViewBinding(final WorkCorrectDetailActivity target, View source) {
        super(target, source);

        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that come in rapid succession, and both views
        // share this debounced entry into OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_card, "method 'OnViewClicked'");
        tvCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }


    @Override
    public void unbind() {
        WorkCorrectDetailActivity target = this.target;
        // A second unbind throws, because the first call clears target. Listeners are removed
        // before the references are dropped, and then the base binding unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCardView.setOnClickListener(null);
        tvCardView = null;

        super.unbind();
    }
}
