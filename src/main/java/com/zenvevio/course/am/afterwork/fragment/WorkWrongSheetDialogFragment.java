/*
 * Built through instance, which stores total and current as arguments so they survive re-creation.
 * onCreateView builds the grid from those two numbers alone: one cell per index from 0 to total−1,
 * with the cell matching current drawn as STATE_DONE. Tapping a cell reports its position to the
 * listener and dismisses, while the back icon only dismisses. onStart stretches the window to full
 * size and anchors it to the right.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.SheetChooseAdapter;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;

import java.util.ArrayList;

/**
 * The wrong-question book's catalogue: one number per wrong question on the page, the one shown marked; a tap
 * moves the page there and closes the catalogue.
 */
public class WorkWrongSheetDialogFragment extends DialogFragment {
    private static final String EXTRA_TOTAL = "total";
    private static final String EXTRA_CURRENT = "current";

    private OnSheetClickListener onSheetClickListener;

    /**
     * Use this factory instead of the constructor; arguments set here are restored by the fragment
     * framework when the dialog is re-created.
     */
    public static WorkWrongSheetDialogFragment instance(int total, int current) {
        WorkWrongSheetDialogFragment fragment = new WorkWrongSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TOTAL, total);
        bundle.putInt(EXTRA_CURRENT, current);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.style_sheet_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wrong_sheet, container, false);
        // requestWindowFeature must run before the dialog's content is set, which holds because
        // onCreateView runs before the dialog is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        int total = getArguments().getInt(EXTRA_TOTAL);
        int current = getArguments().getInt(EXTRA_CURRENT);
        ((TextView) view.findViewById(R.id.tv_choose_num)).setText("共" + total + "道错题");
        ArrayList<SheetResultBean.SheetUnitBean> units = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            SheetResultBean.SheetUnitBean unit = new SheetResultBean.SheetUnitBean();
            unit.setIndex(i);
            // For total 5 and current 2 the cells read 1 to 5 and cell 3 gets the done background;
            // a current outside 0 to total−1 marks no cell.
            unit.setAnswerState(i == current ? SheetChooseAdapter.STATE_DONE : SheetChooseAdapter.STATE_UNDONE);
            units.add(unit);
        }
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_choose_list);
        // Five columns, so 12 questions fill two full rows and two cells of a third.
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        SheetChooseAdapter adapter = new SheetChooseAdapter(getActivity(), units);
        rvList.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                // The listener is a plain field, not an argument, so after re-creation it is null
                // until set again; then a tap only dismisses.
                if (onSheetClickListener != null) {
                    // position equals the unit's index because units were added in index order, so
                    // the listener receives the zero-based question index.
                    onSheetClickListener.onMoveClick(position);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        // MATCH_PARENT on both axes with RIGHT gravity makes the panel fill the screen from the
        // right edge; this is done in onStart because the dialog's window exists by then.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
        super.onStart();
    }

    public void setOnSheetClickListener(OnSheetClickListener onSheetClickListener) {
        this.onSheetClickListener = onSheetClickListener;
    }

    public interface OnSheetClickListener {
        void onMoveClick(int index);
    }
}
