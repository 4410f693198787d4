/*
 * Shows each top-up product as a RecyclerView row. onCreate inflates set_meal_package_item into a
 * PackageHolder. onBind fills the row from the bean at that position: price, hours, struck-through
 * original price, an optional discount badge and gift lines. Tapping a row logs a click event and
 * opens OrderActivity with the bean under the extra key setMealBean.
 */
package com.zenvevio.course.am.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.order.OrderActivity;
import com.zenvevio.course.am.order.bean.SetMealProductListBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;

/**
 * @description 充值buy
 */
public class SetMealPackageAdapter extends BaseRecyclerAdapter<SetMealProductListBean> {
    public SetMealPackageAdapter(Context context, ArrayList<SetMealProductListBean> list) {
        super(context, list);
    }


    @Override
    public int getDefItemViewType(int position) {
        // Every position reports view type 0, so all rows share one layout and holder type.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.set_meal_package_item, parent, false);
        return new PackageHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, final int position, int viewType) {
        final SetMealProductListBean bean = mDatas.get(position);
        PackageHolder packageHolder = (PackageHolder) holder;
        // For price 99 the text is "99元". The span covers index 2 to 3, only "元", and sizes it
        // with text_15sp.
        String priceText = bean.getPrice() + "元";
        packageHolder.price.setText(StringUtils.setSpanSizeString(context, priceText, priceText.length() - 1, priceText.length(), R.dimen.text_15sp));//部分字体大小
        packageHolder.hour.setText("充值" + bean.getTotalInfo());
        packageHolder.originalCost.setText("原价" + bean.getOriginPrice() + "元");
        // setFlags replaces all paint flags with anti-aliasing plus strike-through. Every bind
        // sets the same flags, so recycled rows keep the line.
        packageHolder.originalCost.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
        // Visibility is set in both branches because holders are reused; a row without a discount
        // must hide a badge left from an earlier row.
        if (StringUtils.isEmpty(bean.getDiscount())) {
            packageHolder.agioText.setVisibility(View.GONE);
        } else {
            packageHolder.agioText.setVisibility(View.VISIBLE);
            // For discount 8.5 the text is "8.5\n折", length 5. The span covers 0 to 4, the number
            // and the line break, at text_14sp and leaves "折" at the default size.
            String agioText = bean.getDiscount() + "\n折";
            packageHolder.agioText.setText(StringUtils.setSpanSizeString(context, agioText, 0, agioText.length() - 1, R.dimen.text_14sp));//部分字体大小
        }
        // Without gift info, or with both texts empty, extra is INVISIBLE and keeps its space.
        // With both texts, extra1 shows "赠送" plus giftPubCou and extra2 shows classService. With
        // one text, extra1 shows "赠送" plus that text and extra2 is GONE.
        SetMealProductListBean.GradeHourGiftInfoBean giftInfoBean = bean.getGradeHourGiftInfo();
        if (giftInfoBean != null) {
            packageHolder.extra.setVisibility(View.VISIBLE);
            String classServiceText = giftInfoBean.getClassService();
            String giftPubCouText = giftInfoBean.getGiftPubCou();
            if (StringUtils.isEmpty(classServiceText) && StringUtils.isEmpty(giftPubCouText)) {
                packageHolder.extra.setVisibility(View.INVISIBLE);
            } else {//是否VISIBLE
                packageHolder.extra.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(classServiceText) && !StringUtils.isEmpty(giftPubCouText)) {
                    packageHolder.extra1.setVisibility(View.VISIBLE);
                    packageHolder.extra2.setVisibility(View.VISIBLE);
                    packageHolder.extra2.setText(classServiceText);
                    packageHolder.extra1.setText("赠送" + giftPubCouText);
                } else {
                    if (!StringUtils.isEmpty(classServiceText)) {
                        packageHolder.extra1.setVisibility(View.VISIBLE);
                        packageHolder.extra2.setVisibility(View.GONE);
                        packageHolder.extra1.setText("赠送" + classServiceText);
                    } else if (!StringUtils.isEmpty(giftPubCouText)) {
                        packageHolder.extra1.setVisibility(View.VISIBLE);
                        packageHolder.extra2.setVisibility(View.GONE);
                        packageHolder.extra1.setText("赠送" + giftPubCouText);
                    } else {
                        packageHolder.extra.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            packageHolder.extra.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind and captures this row's bean, so a recycled holder
        // opens the product it currently shows.
        packageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent(context, "click_buy");
                Intent intent = new Intent(context, OrderActivity.class);
                // The bean goes in as an extra under setMealBean, which putExtra accepts only for
                // Serializable or Parcelable types.
                intent.putExtra("setMealBean", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the row's views. Its fields are filled by ButterKnife.bind in the constructor and read
     * in onBind.
     */
    class PackageHolder extends BaseViewHolder {
        @BindView(R.id.price_text)
        TextView price;
        @BindView(R.id.agio_textview)
        TextView agioText;
        @BindView(R.id.hour_text)
        TextView hour;
        @BindView(R.id.cost_price_text)
        TextView originalCost;
        @BindView(R.id.extra)
        LinearLayout extra;
        @BindView(R.id.extra1)
        TextView extra1;
        @BindView(R.id.extra2)
        TextView extra2;

        public PackageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
