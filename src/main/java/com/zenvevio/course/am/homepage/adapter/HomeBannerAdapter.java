/*
 * Supplies banner pages to a ViewPager. Each page inflates homepage_banner_item, loads the banner
 * picture with Glide and passes clicks, with the banner's link, to an optional listener.
 * instantiateItem adds each page to the container and destroyItem removes it. The page view itself
 * serves as the key that isViewFromObject compares.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomeBean;

import java.util.ArrayList;

public class HomeBannerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<HomeBean.BannersBean> banners;

    private OnBannerListener onBannerListener;

    public interface OnBannerListener {
        void onBannerClick(String linkUrl);
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    public HomeBannerAdapter(Context context, ArrayList<HomeBean.BannersBean> banners) {
        this.context = context;
        this.banners = banners;
    }


    @Override
    public int getCount() {
        // A null list shows no pages instead of failing.
        if (banners == null)
            return 0;
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.homepage_banner_item, container, false);
        ImageView imageView = (ImageView) view1.findViewById(R.id.imageView1);
        HomeBean.BannersBean bean = banners.get(position);

        Glide.with(context)
                .load(bean.getPicUrl())
                .centerCrop()
                .crossFade()
                .placeholder(R.mipmap.ban_loading)
                .error(R.mipmap.ban_loading)
                .into(imageView);

        // The adapter must add the page to the container itself; destroyItem later removes this
        // same view.
        container.addView(view1);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after the pages exist still
                // applies; without a listener, clicks do nothing.
                if (onBannerListener != null)
                    onBannerListener.onBannerClick(bean.getLinkUrl());
            }
        });
        return view1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
