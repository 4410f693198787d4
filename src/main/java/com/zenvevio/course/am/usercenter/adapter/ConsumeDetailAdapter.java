/*
 * Shows a list of consumption records in a RecyclerView, one row per ListBean in mDatas. onCreate
 * inflates consume_details_item and wraps it in a ConsumeDetailHolder whose fields ButterKnife
 * fills. onBind then writes the record's title, cost, formatted creation time and hour type into
 * that holder. Every position reports view type 0, so all rows share one layout.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

public class ConsumeDetailAdapter extends BaseRecyclerAdapter<ConsumeDetailDataBean.ListBean> {

    public ConsumeDetailAdapter(Context context, ArrayList<ConsumeDetailDataBean.ListBean> datas) {
        super(context, datas);
    }

    class ConsumeDetailHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_type)
        TextView tvType;


        public ConsumeDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        // Passing false only borrows the parent's layout params without attaching the row; the
        // RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.consume_details_item, viewGroup,false);
        return new ConsumeDetailHolder(view);
    }

    /**
     * The cast holds because onCreate only ever returns ConsumeDetailHolder.
     */
    @Override
    protected void onBind(BaseViewHolder baseViewHolder, int position, int viewType) {

        // Only the creation time is transformed, through TimeUtils.getTime with the date-time
        // format; title, cost and hour type are shown as returned.
        ConsumeDetailDataBean.ListBean bean = mDatas.get(position);

        ((ConsumeDetailHolder)baseViewHolder).tvTitle.setText(bean.getTitle());
        ((ConsumeDetailHolder)baseViewHolder).tvContent.setText(bean.getCost());
        ((ConsumeDetailHolder)baseViewHolder).tvDate.setText(TimeUtils.getTime(bean.getCreatedAt(), TimeUtils.DATE_FORMAT_DATE_TIME));
        ((ConsumeDetailHolder)baseViewHolder).tvType.setText(bean.getHourType());

    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
