/*
 * A full-screen guide shown over the current lesson, paging through steps held in a ViewFlipper.
 * Each step has a next button that flips to the following step and a skip button. Skip saves false
 * under the class_guide preference and closes the dialog. Back and outside touches are blocked, so
 * the user leaves through a skip button.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.utils.PreferencesUtils;

public class CurrentLessonGuideFragment extends DialogFragment {
    public static final String TAG = "CurrentLessonGuideFragment";
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen no-title theme makes the dialog cover the whole screen instead of showing
        // as a centered box.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to be called before content is added to the window, so the
        // title is removed before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_current_lesson_guide, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Returning true for back consumes the key, so it neither cancels nor dismisses the
            // dialog; other keys return false and are handled normally.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ColorDrawable reads the int as ARGB, so the high byte sets alpha and the background is a
        // partly see-through black.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x88000000));

        // Runs once the dialog window exists and stretches that window to fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.img_next1, R.id.img_skip1, R.id.img_next2, R.id.img_skip2, R.id.img_next3, R.id.img_skip3, R.id.img_next4,
            R.id.img_skip4, R.id.img_next5, R.id.img_skip5, R.id.img_next6, R.id.img_skip6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_next1:
            case R.id.img_next2:
            case R.id.img_next3:
            case R.id.img_next4:
            case R.id.img_next5:
            case R.id.img_next6:
                // showNext moves to the next child; after the last child, ViewFlipper wraps around
                // to the first.
                viewFlipper.showNext();
                break;
            case R.id.img_skip1:
            case R.id.img_skip2:
            case R.id.img_skip3:
            case R.id.img_skip4:
            case R.id.img_skip5:
            case R.id.img_skip6:
                // Every skip button, on any page, saves false under class_guide and then closes
                // the guide the same way.
                PreferencesUtils.putBoolean(getContext(), "class_guide", false);
                dismiss();
                break;
        }
    }
}
