/*
 * Lists knowledge points with their question counts, each row shown at a fixed height. onCreate
 * inflates the row with the inherited inflater and wraps it in a WrongListHolder. onBind relies on
 * every holder being that class: it sizes the row and fills both texts from mDatas by position.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.ScreenUtils;

import java.util.ArrayList;

public class WrongListAdapter extends BaseRecyclerAdapter<WrongBean.KnowlegeListBean> {
    public WrongListAdapter(Context context, ArrayList<WrongBean.KnowlegeListBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wrong_list_item, parent, false);
        return new WrongListHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        WrongListHolder wrongListHolder = (WrongListHolder) holder;
        // A new params object on every bind matters for recycling: a row first bound at position 0
        // would otherwise keep its extra bottom margin when it is reused further down the list.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(context,60));
        if (0 == position){
            // 第一项底部额外留出间隔
            params.setMargins(0,0,0, ScreenUtils.dp2px(context,10));
        }
        wrongListHolder.llItem.setLayoutParams(params);
        WrongBean.KnowlegeListBean bean = mDatas.get(position);
        wrongListHolder.tvKnowledge.setText(bean.getKnowledge());
        // The count sits between fixed text before and after it; for example, a count of 5 yields
        // 共5题.
        wrongListHolder.tvKnowledgeCount.setText("共"+bean.getCount()+"题");
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }


    public class WrongListHolder extends BaseViewHolder {
        @BindView(R.id.tv_knowledge)
        TextView tvKnowledge;
        @BindView(R.id.tv_knowledge_count)
        TextView tvKnowledgeCount;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public WrongListHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
