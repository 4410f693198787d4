/*
 * Shows a product's detail page as two fixed rows. Position 0 is a header image sized to half the
 * screen width. Position 1 holds the name, cost, start and end dates, and an HTML description
 * loaded into a WebView. setDataList supplies the bean and the header URL and redraws both rows.
 * The WebView is kept in the adapter field mDes, which the ItemViewHolder constructor sets, and
 * the owner calls onDestroy to detach and destroy it.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

public class ProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0X01;
    private static final int TYPE_ITEM = 0X02;
    private Context context;
    private ArrayList dataList;
    /**
     * The ItemViewHolder constructor assigns this field, not the adapter, and onWebViewDestroy
     * clears it to null.
     */
    private WebView mDes;

    private ProductDetailBean productDetailBean;
    private String headerImageUrl;

    public ProductDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(ProductDetailBean productDetailBean,String imageUrl) {
        this.productDetailBean = productDetailBean;
        this.headerImageUrl = imageUrl;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View head = LayoutInflater.from(context).inflate(R.layout.pointsmall_head, parent, false);
            return new HeadViewHolder(head);
        } else if (viewType == TYPE_ITEM) {
            View item = LayoutInflater.from(context).inflate(R.layout.pointsmall_detail, parent, false);
            return new ItemViewHolder(item);
        }
        // This is not reached with the two types that getItemViewType returns.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder detailViewHolder = (ItemViewHolder) holder;
            // Without a bean the detail row stays as inflated, so it is blank until setDataList
            // supplies data.
            if (productDetailBean != null && productDetailBean != null) {
                detailViewHolder.title.setText(productDetailBean.getCommodityName());
                String expenseDesc = productDetailBean.getExpenseDesc();
                float expenseOne2OneHours = productDetailBean.getExpenseOne2OneHours();
                long inTime = productDetailBean.getInTime();
                long expireTime = productDetailBean.getExpireTime();
                // The float hour value is concatenated directly, so 2 prints as "2.0" in front of
                // the description.
                detailViewHolder.inTeg.setText(expenseOne2OneHours + expenseDesc);
                detailViewHolder.begin.setText(TimeUtils.getTime(inTime, TimeUtils.DATE_FORMAT_DATE));
                detailViewHolder.end.setText(TimeUtils.getTime(expireTime, TimeUtils.DATE_FORMAT_DATE));
                WebSettings setting = mDes.getSettings();
                //加载进来后webview自动适应手机屏幕
                setting.setUseWideViewPort(true);
                setting.setLoadWithOverviewMode(true);
                setting.setSupportZoom(true);
                setting.setJavaScriptEnabled(true);
                mDes.setHorizontalScrollBarEnabled(false);
                mDes.setVerticalScrollBarEnabled(false);
                mDes.setWebChromeClient(new WebChromeClient());
                // Each tapped link is loaded in this same WebView and true is returned, so links
                // open inside the detail row.
                mDes.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });

                // getDetails is loaded as a URL. The settings above make wide pages fit the screen
                // width and turn on JavaScript and zoom.
                mDes.loadUrl(productDetailBean.getDetails());
            }
        } else if (holder instanceof HeadViewHolder) {
            // The URL is run through ImagePrexUtil only when the conversion gives a non-empty
            // result, and the converted value is stored back into the field.
            if (headerImageUrl != null && !"".equals(ImagePrexUtil.ImageUrl(headerImageUrl))) {
                headerImageUrl = ImagePrexUtil.ImageUrl(headerImageUrl);
            }
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // The header height is half the display width; for example, a display 1080 px wide
            // gives a 1080 x 540 image area.
            int height = width / 2;
            final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height)); //高度自适应
            // Glide caches both the source and the transformed images on disk, and shows
            // img_loading for both the loading and the error states.
            Glide.with(context).load(headerImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().crossFade().placeholder(R.mipmap.img_loading)
                    .error(R.mipmap.img_loading).into(headViewHolder.imageView);
        }
    }


    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;


        public HeadViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView inTeg;
        private TextView begin;
        private TextView end;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            inTeg = (TextView) itemView.findViewById(R.id.tv_integ);
            begin = (TextView) itemView.findViewById(R.id.tv_begin);
            end = (TextView) itemView.findViewById(R.id.tv_end);
            // Each holder stores its WebView in the adapter's shared field, so the adapter keeps
            // only the WebView of the most recently created detail row.
            mDes = (WebView) itemView.findViewById(R.id.tv_des);
        }

    }

    /**
     * 销毁
     */
    public void onDestroy() {
        onWebViewDestroy();
    }

    /**
     * 主动回收
     */
    public void onWebViewDestroy() {
        // The WebView is first removed from its parent and stopped, then destroyed. Any exception
        // from destroy is swallowed, and setting the field to null makes a repeated call do
        // nothing.
        if (mDes != null) {
            ViewParent parent = mDes.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mDes);
            }

            mDes.stopLoading();
            mDes.getSettings().setJavaScriptEnabled(false);
            mDes.clearHistory();
            mDes.removeAllViews();
            try {
                mDes.destroy();
            } catch (Throwable ex) {

            }

            mDes = null;
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows, the header and the detail row, regardless of the data.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }


}
