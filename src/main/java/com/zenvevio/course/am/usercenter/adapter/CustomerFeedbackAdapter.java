/*
 * Lists feedback problem titles in a RecyclerView. onCreate always builds a ProblemViewHolder,
 * which inflates item_customer_feedback and binds tvProblem through ButterKnife. onBind hands the
 * title of the item at that position to the holder's own onBind. Every position reports
 * TYPE_PROBLEM, so there is only one row layout.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;

public class CustomerFeedbackAdapter extends BaseRecyclerAdapter<CustomerFeedBackBean.ProblemBean> {

    public static final int TYPE_PROBLEM = 3;

    public CustomerFeedbackAdapter(Context context, ArrayList<CustomerFeedBackBean.ProblemBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        return new ProblemViewHolder(context,viewGroup);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        // Always true here, because onCreate returns nothing but ProblemViewHolder.
        if(holder instanceof ProblemViewHolder){
            ((ProblemViewHolder) holder).onBind(mDatas.get(position).getTitle());
        }
    }
    @Override
    public int getItemCount() {
        return mDatas.size()+1;
    }
    @Override
    public int getDefItemViewType(int position) {
        return TYPE_PROBLEM;
    }



    public static class ProblemViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_problem)
        TextView tvProblem;


        public ProblemViewHolder(Context context,ViewGroup parent) {
            // The row is inflated with the parent's layout params but not attached; the
            // RecyclerView attaches it.
            super(LayoutInflater.from(context).inflate(R.layout.item_customer_feedback, parent, false));
            ButterKnife.bind(this,itemView);
        }


        public void onBind(String title) {
            // An empty title writes "" instead of leaving the view untouched, so a recycled row
            // does not keep the previous item's text.
            if (!StringUtils.isEmpty(title)) {
                tvProblem.setText(title);
            } else {
                tvProblem.setText("");
            }
        }

    }


}
