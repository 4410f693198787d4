/*
 * Builds the help form as a dialog with three parts. A two-column grid shows problem items read
 * from a string array, a free-text field sits below it, and a submit button is enabled only while
 * an item is selected or non-blank text is entered. Selection changes reach the fragment through
 * the adapter's ensure-state listener and text changes through a watcher, and both call
 * updateSubmit. Submitting joins the selection string with the trimmed text, closes the dialog and
 * passes the result to the callback given at construction.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.adapter.OnLineHelpAdapter;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.customview.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Online help form shown once the screenshot is saved: the student picks the problems
 * (OnLineHelpAdapter) and/or describes them; submit hands the text to the callback, which reports
 * it with the screenshot (CurrentLessonActivity.submitQuestion → ClipWindowsService).
 */
@SuppressLint("ValidFragment")
public class OnLineHelpDialogFragment extends DialogFragment {

    /**
     * Receives the combined question text after the dialog has been dismissed.
     */
    public interface OnLineHelpCallBack {
        void onCallBack(String s);
    }

    private final OnLineHelpCallBack callBack;
    private OnLineHelpAdapter adapter;
    private EditText etQuestion;
    private CustomTextView tvSubmit;
    private boolean hasSelection;

    /**
     * Used when the system recreates the fragment. The fragment then has no callback, so submit
     * only closes the dialog.
     */
    public OnLineHelpDialogFragment() {
        this(null);
    }

    public OnLineHelpDialogFragment(OnLineHelpCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content is inflated, so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_online_help, container, false);
        RecyclerView rvHelp = view.findViewById(R.id.rv_help);
        etQuestion = view.findViewById(R.id.et_question);
        tvSubmit = view.findViewById(R.id.tv_submit);

        rvHelp.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The items are copied into a resizable ArrayList rather than kept in the fixed-size list
        // that Arrays.asList returns.
        adapter = new OnLineHelpAdapter(getContext(), new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.online_help_items))));
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter a, int position, int viewType) {
                // The adapter decides what a click does to the selection. It reports the outcome
                // through the ensure-state listener below.
                adapter.setSelect(position);
            }
        });
        adapter.setOnEnsureStateListener(new OnLineHelpAdapter.OnEnsureStateListener() {
            @Override
            public void onEnsureState(boolean state) {
                // Records whether anything is selected, because updateSubmit cannot read that from
                // the adapter itself.
                hasSelection = state;
                updateSubmit();
            }
        });
        rvHelp.setAdapter(adapter);
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmit();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selected = adapter.getSelectString();
                // The parts are joined with no separator. For example, selection "A" and text " B
                // " give "AB". A null selection counts as empty.
                String text = (selected == null ? "" : selected) + etQuestion.getText().toString().trim();
                // With nothing to report, the dialog stays open.
                if (text.isEmpty()) {
                    return;
                }
                // Dismissed before the callback runs, so the callback always finds the dialog
                // closed.
                dismiss();
                if (callBack != null) {
                    callBack.onCallBack(text);
                }
            }
        });
        // Sets the starting state: nothing is selected and there is no text, so submit begins
        // disabled.
        updateSubmit();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here because the dialog window exists by now. The transparent background leaves
        // only the layout's own background visible, and the window spans the full width at the
        // height of its content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Submit is possible once a problem is picked or described. */
    private void updateSubmit() {
        // Whitespace-only text does not count. setSelected follows the same value as enabled, so
        // the button's look matches its state.
        boolean can = hasSelection || etQuestion.getText().toString().trim().length() > 0;
        tvSubmit.setEnabled(can);
        tvSubmit.setSelected(can);
    }
}
