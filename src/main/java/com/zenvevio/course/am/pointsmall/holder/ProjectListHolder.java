/*
 * Binds one points-mall product row from a ListBean, filling a rounded thumbnail, the name, a
 * price line with its amount enlarged and tinted red, and a remaining-count line. The
 * efficient-adapter base class calls updateView for each row, and views come from its cached
 * finder.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProjectListHolder extends EfficientViewHolder<ProductBean.CommodityInfosBean.ListBean> {
    public ProjectListHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, ProductBean.CommodityInfosBean.ListBean listBean) {
        ImageView img = findViewByIdEfficient(R.id.img_integral);
        TextView title=findViewByIdEfficient(R.id.title);
        TextView integral_num=findViewByIdEfficient(R.id.integral_num);
        TextView count=findViewByIdEfficient(R.id.count);

        // The URL is built from getPics by ImagePrexUtil. The bitmap is center-cropped, then given
        // 4 dp corners converted to pixels with zero margin, and a placeholder shows until loading
        // ends.
        Glide.with(context)
                .load(ImagePrexUtil.ImageUrl(listBean.getPics()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.img_default_s)
                .bitmapTransform(new CenterCrop(context),
                        new RoundedCornersTransformation(context, ScreenUtils.dp2px(context, 4), 0))
                .crossFade()
                .into(img);
        title.setText(listBean.getCommodityName());
        String jifenn = String.valueOf(listBean.getExpenseDesc());
        // The label is the cost-name prefix followed by the amount. For example, prefix "P" and
        // amount 20 give "P20", and the span from index 1 to 3 gets the larger size and red color.
        String jifenShow = listBean.getCostNameInfo() + jifenn;
        integral_num.setText(StringUtils.setSpanSizeAndColorString(context, jifenShow, jifenShow.indexOf(jifenn), jifenShow.length(), R.dimen.text_30px, R.color.red_ef4c4f));
        count.setText(String.format(context.getResources().getString(R.string.remain_count), listBean.getSells()));
    }

}
