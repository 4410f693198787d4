/*
 * Looks up the three required views by id and puts them into the activity's fields. unbind clears
 * those fields again. The one-argument constructor searches the window's decor view.
 */
package com.zenvevio.course.am.agendacalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zenvevio.course.am.R;

public class AgendaCalendarActivity_ViewBinding implements Unbinder {
  private AgendaCalendarActivity target;

  @UiThread
  public AgendaCalendarActivity_ViewBinding(AgendaCalendarActivity target) {
    // The decor view is the root, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgendaCalendarActivity_ViewBinding(AgendaCalendarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMaterialCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mMaterialCalendarView'", MaterialCalendarView.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaCalendarActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mMaterialCalendarView = null;
    target.mSuperRecyclerView = null;
  }
}
