/*
 * Shows course banners as pages in a ViewPager. Each page inflates one banner layout, loads the
 * banner picture through ImagePrexUtil and Glide, and passes taps to an optional
 * OnBannerClickListener with the banner's link and label. The page view itself serves as the page
 * key, which isViewFromObject and destroyItem both depend on. setList replaces the whole list and
 * asks the pager to refresh.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.lib.core.utils.ImagePrexUtil;

import java.util.ArrayList;

/**
 * 公开课的Banner
 */
public class PublicBannerAdapter extends PagerAdapter {
    private ArrayList<PublicLessonBean.BannersBean> list;
    private Context context;

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    private OnBannerClickListener onBannerClickListener;

    public PublicBannerAdapter(Context context, ArrayList<PublicLessonBean.BannersBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(ArrayList<PublicLessonBean.BannersBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be created before banner data
        // arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 布局和内容
        View layout = LayoutInflater.from(context).inflate(R.layout.homepage_banner_item, container, false);
        ImageView imageView1 = (ImageView) layout.findViewById(R.id.imageView1);
        // Final so that the click listener below reports this page's banner.
        final PublicLessonBean.BannersBean bannersBean = list.get(position);
        final String linkUrl = bannersBean.getLinkUrl();
        // Loads a thumbnail at a tenth of the size first, and uses the same loading background as
        // the placeholder and on error.
        Glide.with(container.getContext()).load(ImagePrexUtil.ImageUrl(bannersBean.getPicUrl())).centerCrop().thumbnail(0.1f)
                .placeholder(R.mipmap.ban_loading_bg)
                .error(R.mipmap.ban_loading_bg)
                .into(imageView1);
        // 添加到容器中
        container.addView(layout);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after the pages exist still
                // receives taps.
                if (onBannerClickListener != null) {
                    onBannerClickListener.onBannerClick(linkUrl, bannersBean.getLabel());
                }
            }
        });
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    public interface OnBannerClickListener {
        void onBannerClick(String link, String label);
    }
}
