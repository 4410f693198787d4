/*
 * Shows an answer sheet as a full-screen dialog pinned to the right, with up to two five-column
 * grids: one for the choice set and one for the other set of a SheetResultBean. instance() packs
 * the bean, a name, a subject and a mode into the arguments, and onCreate reads them back.
 * onCreateView inflates and binds the layout, and onActivityCreated fills both sections, hiding
 * any section whose set is null or empty. Taps on a grid cell or on the submit button go to the
 * OnSheetClickListener set by the host. Without one, cell taps neither report nor dismiss.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.SheetChooseAdapter;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;

/**
 * description 答案卡
 */

public class WorkSheetDialogFragment extends DialogFragment {
    /**
     * Argument keys shared by instance() and onCreate; changing one side alone loses the value.
     */
    public static final String EXTRA_DATA = "sheet_data";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SUBJECT = "subject";
    public static final String EXTRA_TYPE = "type";

    /**
     * Modes: only TYPE_ANSWER shows the submit button, and the mode also picks the wording of each
     * count line.
     */
    public static final int TYPE_ANSWER = 0;
    public static final int TYPE_CORRECT = 1;
    public static final int TYPE_REPORT = 2;
    /**
     * Host context saved in onAttach and used for screen sizes, layout managers and adapters.
     */
    private Context context;

    @BindView(R.id.rv_choose_list)
    RecyclerView rvChooseList;
    @BindView(R.id.rv_other_list)
    RecyclerView rvOtherList;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.tv_other_num)
    TextView tvOtherNum;
    @BindView(R.id.ll_choose_wrap)
    LinearLayout llChooseWrap;
    @BindView(R.id.ll_other_wrap)
    LinearLayout llOtherWrap;
    @BindView(R.id.tv_subject_title)
    TextView tvSubjectTitle;
    @BindView(R.id.view_choose)
    View viewChoose;
    @BindView(R.id.view_other)
    View viewOther;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private SheetChooseAdapter answerAdapter;
    private SheetChooseAdapter otherDoneAdapter;
    /**
     * Read from the arguments in onCreate. onActivityCreated dereferences it directly, so it must
     * be non-null.
     */
    private SheetResultBean dataBean;
    private String subjectStr;
    private String nameStr;
    private int type;

    private OnSheetClickListener onSheetClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static WorkSheetDialogFragment instance(SheetResultBean dataBean, String name, String subject, int type) {
        WorkSheetDialogFragment dialog_sheet_result = new WorkSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, dataBean);
        bundle.putString(EXTRA_NAME, name);
        bundle.putString(EXTRA_SUBJECT, subject);
        bundle.putInt(EXTRA_TYPE, type);
        dialog_sheet_result.setArguments(bundle);
        return dialog_sheet_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bdl = getArguments();
        dataBean = (SheetResultBean) bdl.getSerializable(EXTRA_DATA);
        subjectStr = bdl.getString(EXTRA_SUBJECT);
        nameStr = bdl.getString(EXTRA_NAME);
        // A missing type falls back to 0, which is TYPE_ANSWER.
        type = bdl.getInt( EXTRA_TYPE,0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a custom dialog style; the window's size and gravity are set later in onStart.
        Dialog dialog = new Dialog(getActivity(), R.style.style_sheet_dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_answer_sheet, container, false);
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (type ==TYPE_ANSWER){
            tvSubmit.setVisibility(View.VISIBLE);
        }else {
            tvSubmit.setVisibility(View.GONE);
        }
        tvSubjectTitle.setText("※ " + subjectStr + "：" + nameStr);
        // One sixth of the width left after 264dp becomes the grids' left padding. Example: a
        // 1080px screen at 3x density leaves 1080 - 792 = 288px, so the padding is 48px.
        int paddingLeft = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 264.0F)) / 6;

        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        rvChooseList.setLayoutManager(layoutManager);
        GridLayoutManager layoutManager2 = new GridLayoutManager(context, 5);
        rvOtherList.setLayoutManager(layoutManager2);
        // The choice section shows only when its set exists and has items; otherwise its header,
        // grid and separator are all hidden.
        if (dataBean.getChoiceSet() != null && !ListUtils.isEmpty(dataBean.getChoiceSet().getSet())) {
            llChooseWrap.setVisibility(View.VISIBLE);
            rvChooseList.setVisibility(View.VISIBLE);
            viewChoose.setVisibility(View.VISIBLE);
            String answerNum = "共" + dataBean.getChoiceSet().getSet().size() + "题，";
            // Example: 20 items with finishedCount 15 in TYPE_ANSWER give 共20题，已完成15题, while the
            // other modes use the 正确 wording instead.
            String doneNum = (type==TYPE_ANSWER?"已完成":"正确") + dataBean.getChoiceSet().getFinishedCount() + "题";
            tvChooseNum.setText(answerNum + doneNum);
            answerAdapter = new SheetChooseAdapter(context, dataBean.getChoiceSet().getSet());
            rvChooseList.setPadding(paddingLeft, 0, 0, 0);
            rvChooseList.setAdapter(answerAdapter);

            answerAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void setOnRecyclerItemClick(BaseViewHolder mViewHolder, BaseRecyclerAdapter mAdapter, int position, int type) {
                    SheetResultBean.SheetUnitBean bean = (SheetResultBean.SheetUnitBean) mAdapter.getmDatas().get(position);
                    if (onSheetClickListener != null) {
                        // Reports the unit's own index, not the grid position, and dismisses only
                        // when a listener is set.
                        onSheetClickListener.onMoveClick(bean.getIndex());
                        dismiss();
                    }
                }
            });
        } else {
            llChooseWrap.setVisibility(View.GONE);
            rvChooseList.setVisibility(View.GONE);
            viewChoose.setVisibility(View.GONE);
        }
        if (dataBean.getOtherSet() != null && !ListUtils.isEmpty(dataBean.getOtherSet().getSet())) {
            llOtherWrap.setVisibility(View.VISIBLE);
            rvOtherList.setVisibility(View.VISIBLE);
            viewOther.setVisibility(View.VISIBLE);
            String answerNum = "共" + dataBean.getOtherSet().getSet().size() + "题，";
            // Unlike the choice line, this one uses the 正确 wording only for TYPE_REPORT, so
            // TYPE_CORRECT shows a 已完成 count here.
            String doneNum = (type==TYPE_REPORT?"正确":"已完成") + dataBean.getOtherSet().getFinishedCount() + "题";
            tvOtherNum.setText(answerNum + doneNum);
            otherDoneAdapter = new SheetChooseAdapter(context, dataBean.getOtherSet().getSet());
            rvOtherList.setAdapter(otherDoneAdapter);
            rvOtherList.setPadding(paddingLeft, 0, 0, 0);

            otherDoneAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void setOnRecyclerItemClick(BaseViewHolder mViewHolder, BaseRecyclerAdapter mAdapter, int position, int type) {
                    SheetResultBean.SheetUnitBean bean = (SheetResultBean.SheetUnitBean) mAdapter.getmDatas().get(position);
                    if (onSheetClickListener != null) {
                        onSheetClickListener.onMoveClick(bean.getIndex());
                        dismiss();
                    }
                }
            });
        } else {
            llOtherWrap.setVisibility(View.GONE);
            rvOtherList.setVisibility(View.GONE);
            viewOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        // The window is set to match its parent in both directions with right gravity before
        // super.onStart shows the dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.RIGHT;
        window.setAttributes(windowParams);
        super.onStart();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;

            // Submit does not dismiss; what happens next is left to the listener.
            case R.id.tv_submit://提交
                if (onSheetClickListener!=null){
                    onSheetClickListener.onSubmitClick();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The listener is read at tap time, so setting it after the dialog is shown still takes
     * effect.
     */
    public void setOnSheetClickListener(OnSheetClickListener onSheetClickListener) {
        this.onSheetClickListener = onSheetClickListener;
    }

    /**
     * onMoveClick receives the tapped unit's index, and onSubmitClick fires from the submit
     * button, which is visible only in TYPE_ANSWER mode.
     */
    public interface OnSheetClickListener {
        void onMoveClick(int position);
        void onSubmitClick();
    }
}
