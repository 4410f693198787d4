/*
 * Builds a full-width popup once, in the constructor. One tappable row is inflated per subject
 * string, a tap on the view_outside area dismisses the popup, and a dismiss listener forwards
 * every close to the callback. That includes a close the caller makes after a pick, so a pick is
 * followed by Dismiss whenever the caller then dismisses the popup.
 */
package com.zenvevio.course.am.studyrecord.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.course.am.R;

import java.util.List;

/**
 * Full-width popup listing the student's subjects. Picking one reports it through
 * DataCallBack.GetDataFromServer (the caller closes the popup); closing it any other way reports
 * DataCallBack.Dismiss.
 */
public class SubjectPopWindow extends PopupWindow {

    public interface DataCallBack {
        void GetDataFromServer(String subject);

        void Dismiss();
    }

    public SubjectPopWindow(Activity activity, List<String> subjects, final DataCallBack callBack) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.pop_subject, null);
        LinearLayout list = (LinearLayout) layout.findViewById(R.id.ly_subject_list);
        // Rows follow the order of the list; an empty list gives an empty popup.
        for (final String subject : subjects) {
            TextView item = (TextView) inflater.inflate(R.layout.item_pop_subject, list, false);
            item.setText(subject);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking does not close the popup itself; that is left to the caller.
                    callBack.GetDataFromServer(subject);
                }
            });
            list.addView(item);
        }
        layout.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take the back key. Together with outside touchability and
        // a non-null background, this lets back presses and touches outside close it, and each
        // close still reaches Dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is fully transparent, so only the layout's own views are seen.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                callBack.Dismiss();
            }
        });
    }
}
