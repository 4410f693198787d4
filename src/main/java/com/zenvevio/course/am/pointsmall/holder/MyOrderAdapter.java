/*
 * Shows a list of points-mall orders, one row per order bean. onCreate inflates the order_item row
 * and wraps it in an OrderHolder, whose views ButterKnife.bind fills. onBind then reads the bean
 * at the given position and writes its date, status, name, unit cost, quantity, highlighted total
 * and rounded image into those views. Every row uses the same view type.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.OrderStateUtil;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyOrderAdapter extends BaseRecyclerAdapter<ProductOrderBean.DataBean> {

    public MyOrderAdapter(Context context, ArrayList<ProductOrderBean.DataBean> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.order_item, parent, false);
        return new OrderHolder(root);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int RealPosition, int viewType) {
        ProductOrderBean.DataBean item = mDatas.get(RealPosition);
        OrderHolder orderHolder = (OrderHolder) holder;
        orderHolder.tvDate.setText(String.format(context.getResources().getString(R.string.exchange_date), TimeUtils.getTime(item.getInTime())));
        int orderStatus = item.getOrderStatus();
        orderHolder.tvType.setText(OrderStateUtil.toString(orderStatus));
        // Only status 2 marks the label as selected, and every other status clears the mark.
        // Holders are reused, so the label must be reset on every bind.
        orderHolder.tvType.setSelected(orderStatus == 2);

        orderHolder.tvName.setText(item.getCommodityName());
        // The points value and the cost name are joined with no separator between them.
        orderHolder.tvIntegral.setText(item.getPointsInfo() + item.getCostNameInfo());
        orderHolder.tvCount.setText(String.format(context.getResources().getString(R.string.product_count), item.getQuantity()));

        String format = String.valueOf(item.getTotalPointsInfo());
        String format2 = String.format(context.getResources().getString(R.string.total), item.getTotalPointsInfo(), item.getCostNameInfo());
        // The total's number is found inside the formatted sentence so that only the number gets
        // the 34px size and the black_33 colour. For example, if the sentence reads "Total 120
        // points", "120" starts at index 6 and the span covers 6 to 9. indexOf returns the first
        // match, so the same digits appearing earlier in the sentence would get the styling
        // instead.
        int colorStartIndex = format2.indexOf(format);
        orderHolder.tvTotalIntegral.setText(StringUtils.setSpanSizeAndColorString(context, format2, colorStartIndex, colorStartIndex + format.length(), R.dimen.text_34px,
                R.color.black_33));
        // The image is centre-cropped, then given 4 dp rounded corners converted to pixels. The
        // placeholder shows while loading and the error image shows on failure.
        Glide.with(context)
                .load(item.getPics())
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, ScreenUtils.dp2px(context, 4), 0))
                .crossFade()
                .into(orderHolder.imgOrder);
    }

    @Override
    public int getDefItemViewType(int position) {
        // There is a single row type, so every position gets an OrderHolder.
        return 0;
    }

    class OrderHolder extends BaseViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.img_order)
        ImageView imgOrder;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_total_integral)
        TextView tvTotalIntegral;

        public OrderHolder(View itemView) {
            super(itemView);
            // Binding fills the @BindView fields through the matching ViewBinding class, so they
            // are set before onBind runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
