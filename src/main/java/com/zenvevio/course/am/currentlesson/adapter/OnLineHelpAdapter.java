/*
 * Lists help phrases as rows the user can toggle, and joins the picked phrases into one text.
 * setSelect flips a position in selectedIndexes and redraws every row. onBind marks each row
 * selected from that list and tells the optional OnEnsureStateListener whether anything is picked.
 * getSelectString reads the same list back into mDatas. Selections are stored as positions, so
 * they stay correct only while mDatas keeps its order.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.core.utils.ListUtils;

import java.util.ArrayList;

public class OnLineHelpAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Holds the picked positions in the order they were tapped; getSelectString follows this
     * order, not list order.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();
    private OnEnsureStateListener onEnsureStateListener;

    public void setOnEnsureStateListener(OnEnsureStateListener onEnsureStateListener) {
        this.onEnsureStateListener = onEnsureStateListener;
    }

    public OnLineHelpAdapter(Context context, ArrayList<String> datas) {
        super(context, datas);
    }
    /**
     * The parameter is an Integer, so remove(Object) drops that value instead of the element at
     * that index.
     */
    public void setSelect(Integer position){
        if (this.selectedIndexes.contains(position)){
            this.selectedIndexes.remove(position);
        }else {
            this.selectedIndexes.add(position);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns null when nothing is picked. Otherwise each phrase is followed by a full-width full
     * stop: picking 2 then 0 over [a, b, c] gives "c。a。".
     */
    public String getSelectString(){
        if (ListUtils.isEmpty(selectedIndexes))
            return null;
        StringBuilder sb = new StringBuilder();
        int size = selectedIndexes.size();
        for (int i = 0; i < size; i++) {
            sb.append(mDatas.get(this.selectedIndexes.get(i))+"。");
        }
        return sb.toString();
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.online_help_item, parent, false);
        HelpHolder holder = new HelpHolder(view);
        return holder;
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        HelpHolder helpHolder = (HelpHolder) holder;
        helpHolder.tvText.setText(mDatas.get(position));
        // Each bind sets the selected state one way or the other, so a recycled row never keeps a
        // highlight from an earlier position.
        if (this.selectedIndexes.contains(position)){
            helpHolder.tvText.setSelected(true);
        }else {
            helpHolder.tvText.setSelected(false);
        }
        // This runs on every row bind, so after a full redraw the listener hears the same state
        // once per visible row.
        if (this.onEnsureStateListener != null) {
            this.onEnsureStateListener.onEnsureState(this.selectedIndexes.size()>0);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
    public class HelpHolder extends BaseViewHolder{
        @BindView(R.id.tv_text)
        CustomTextView tvText;
        public HelpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnEnsureStateListener{
        void onEnsureState(boolean state);
    }
}
