/*
 * Wires two header controls once the view is built. The calendar image opens
 * AgendaCalendarActivity through its static opener. The revise text starts CourseReviewActivity
 * with a plain intent. Both are launched from the hosting activity.
 */
package com.zenvevio.course.am.mycourses;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.AgendaCalendarActivity;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;

/**
 * The 1-on-1 courses header: the calendar icon opens the lesson calendar, "回放" the replays.
 * Routes named "cyvozo://CoursesOpenclassFragment" open the 1-on-1 tab (FrameActivity).
 */
public class CoursesOpenclassFragment extends BaseButterKnifeFragment {

    /**
     * ButterKnife fills these fields from courses_openclass_fragment, so both ids must exist in
     * that layout.
     */
    @BindView(R.id.img_calendar)
    ImageView imgCalendar;
    @BindView(R.id.revise)
    TextView revise;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgendaCalendarActivity.openAgendaCalendarActivity(getActivity());
            }
        });
        revise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CourseReviewActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Must name the layout that holds img_calendar and revise, since the bound fields above
        // are looked up in it.
        return R.layout.courses_openclass_fragment;
    }
}
