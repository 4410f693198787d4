/*
 * Shows recharge records in a RecyclerView and, for split records, a nested list of sub-deposits.
 * onBind fills each row from its ListBean: the price with a 元 suffix, the title, a deal or
 * deadline date, a protocol link that opens ProtocolActivity, and a status label or recharge
 * button chosen by split type and deposit type. Split records hand their sub-deposits to a new
 * RechargeSubAdapter. The recharge button stores isSplit as false and passes the bean to the
 * OnValidateListener set through setOnValidateListener.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.order.ProtocolActivity;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.customview.NestListView;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

public class RechargeDetailAdapter extends BaseRecyclerAdapter<RechargeDetailDataBean.ListBean> {
    /**
     * Null until setOnValidateListener is called; while it stays null, the recharge button only
     * writes the preference.
     */
    private OnValidateListener onValidateListener;

    public void setOnValidateListener(OnValidateListener onValidateListener) {
        this.onValidateListener = onValidateListener;
    } 

    public RechargeDetailAdapter(Context context, ArrayList<RechargeDetailDataBean.ListBean> datas) {
        super(context, datas);
    }

    /**
     * ButterKnife.bind in the constructor fills the fields, so they are usable as soon as the
     * holder exists.
     */
    class RechargeDetailHolder extends BaseViewHolder {

        @BindView(R.id.buy_subject_time_text)
        TextView mBuySubjectTime;//标题
        @BindView(R.id.buy_status_text)
        TextView mBuyStatus;  //状态
        @BindView(R.id.price_text)
        TextView mPrice; //金额
        @BindView(R.id.date_text)
        TextView mDate; //日期
        @BindView(R.id.recharge_protocol_text)
        TextView mProtocolText; //协议查看
        @BindView(R.id.click_recharge_button)
        Button mClickRecharge;  //充值
        @BindView(R.id.recharge_details_nestlistview)
        NestListView nestListView;

        public RechargeDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.recharge_detail_item, viewGroup, false);
        return new RechargeDetailHolder(view);
    }

    /**
     * The cast holds because onCreate only creates RechargeDetailHolder. setFlags replaces all of
     * the protocol text's paint flags with the underline flag alone, so anti-aliasing is switched
     * back on right after it.
     */
    @Override
    protected void onBind(BaseViewHolder baseViewHolder, int position, int viewType) {

        // Declared final so the two click listeners can capture it; new listeners are set on every
        // bind, so a recycled row acts on its current bean.
        final RechargeDetailDataBean.ListBean bean = mDatas.get(position);

        ((RechargeDetailHolder) baseViewHolder).mPrice.setText(bean.getMoney() + "元" );
        ((RechargeDetailHolder) baseViewHolder).mBuySubjectTime.setText(bean.getHourAndCourseType());
        ((RechargeDetailHolder) baseViewHolder).mProtocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((RechargeDetailHolder) baseViewHolder).mProtocolText.getPaint().setAntiAlias(true);

        if (bean.isShowContract()) {
            ((RechargeDetailHolder) baseViewHolder).mProtocolText.setVisibility(View.VISIBLE);
        } else {
            ((RechargeDetailHolder) baseViewHolder).mProtocolText.setVisibility(View.GONE);
        }

        ((RechargeDetailHolder) baseViewHolder).mProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolActivity.openProrocolActivityForContract(context, 1, bean.getContactId(), bean.getId());
            }
        });

        // The deal time takes precedence: if dealAt is "1500000000000", that time is shown, and
        // expiredAt becomes a "recharge before …" line only when dealAt is empty. If both are
        // empty, "" clears any recycled text. Both strings go through Long.parseLong, so a
        // non-numeric value throws NumberFormatException.
        if (!StringUtils.isEmpty(bean.getDealAt())) {
            ((RechargeDetailHolder) baseViewHolder).mDate.setText(TimeUtils.getTime(Long.parseLong(bean.getDealAt()), TimeUtils.DATE_FORMAT_DATE_TIME));
        } else if (!StringUtils.isEmpty(bean.getExpiredAt())) {
            ((RechargeDetailHolder) baseViewHolder).mDate.setText("请于" + TimeUtils.getTime(Long.parseLong(bean.getExpiredAt()), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS) + "前完成充值");
        } else {
            ((RechargeDetailHolder) baseViewHolder).mDate.setText("");
        }


        // A split record shows the split status and its sub-deposits instead of the recharge
        // button. getSplitType must not be null, because equals is called on it.
        if (bean.getSplitType().equals("1")) {//是拆分类型
            ((RechargeDetailHolder) baseViewHolder).mBuyStatus.setVisibility(View.VISIBLE);
            ((RechargeDetailHolder) baseViewHolder).mBuyStatus.setText("已拆单");
            ((RechargeDetailHolder) baseViewHolder).mClickRecharge.setVisibility(View.GONE);
            ((RechargeDetailHolder) baseViewHolder).nestListView.setVisibility(View.VISIBLE);
            // With no sub-deposits, the nested list is hidden.
            if (!ListUtils.isEmpty(bean.getSubDeposits())) {
                // A new adapter is built on every bind, so the nested list always shows this
                // bean's sub-deposits.
                RechargeSubAdapter  adapter = new RechargeSubAdapter(context, bean.getSubDeposits());
                ((RechargeDetailHolder) baseViewHolder).nestListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                ((RechargeDetailHolder) baseViewHolder).nestListView.setVisibility(View.GONE);
            }
        } else {//非拆分类型
            ((RechargeDetailHolder) baseViewHolder).nestListView.setVisibility(View.GONE);
            // For an unsplit record, deposit type "1" shows the recharged label; any other value
            // hides the label and shows the button. This value must not be null either.
            if (bean.getDepositType().equals("1")) {
                ((RechargeDetailHolder) baseViewHolder).mBuyStatus.setVisibility(View.VISIBLE);
                ((RechargeDetailHolder) baseViewHolder).mBuyStatus.setText("已充值");
                ((RechargeDetailHolder) baseViewHolder).mClickRecharge.setVisibility(View.GONE);
            } else {
                ((RechargeDetailHolder) baseViewHolder).mBuyStatus.setVisibility(View.GONE);
                ((RechargeDetailHolder) baseViewHolder).mClickRecharge.setVisibility(View.VISIBLE);
            }
        }


        ((RechargeDetailHolder) baseViewHolder).mClickRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sub-deposit pay button in RechargeSubAdapter stores true under the same key,
                // so the key records which kind of button was pressed last.
                PreferencesUtils.putBoolean(context, "isSplit", false);
                if (onValidateListener != null) {
                    onValidateListener.onValidate(bean);
                }
            }
        });
    }

    @Override
    public int getDefItemViewType(int position) {
        // All positions share one row type.
        return 0;
    }

    /**
     * Implemented by the caller to handle a recharge request for a whole record.
     */
    public interface OnValidateListener {
        void onValidate(RechargeDetailDataBean.ListBean bean);
    }
}
