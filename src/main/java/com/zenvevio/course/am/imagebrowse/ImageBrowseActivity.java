/*
 * Shows a full-screen, swipeable gallery of images given as URL strings, starting at a chosen
 * index. Callers start it through either open method, which puts the index, the URL list and an
 * optional flag into intent extras. onCreate reads these extras, gives the list to the inner pager
 * adapter, and after a recreation restores the page and lock state that onSaveInstanceState wrote.
 * Each page is a PhotoView that Glide fills from its URL, and tapping any page closes the screen.
 */
package com.zenvevio.course.am.imagebrowse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;

import java.util.ArrayList;

public class ImageBrowseActivity extends BaseActivity {

    /**
     * Keys used only in the saved-instance-state bundle. They are separate from the intent extra
     * keys "image_index" and "image_urls".
     */
    private static final String STATE_POSITION = "state_position";
    private static final String IS_LOCKED = "isLocked";
    @BindView(R.id.vp_img)
    HackyViewPager vpImg;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private ArrayList<String> list;
    private int pagerPosition;

    /**
     * Without the "iswork" extra, onCreate reads false, so the position counter is shown and the
     * back icon is hidden.
     */
    public static void open(Context context, int position, ArrayList<String> imageUrlList) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        bundle.putStringArrayList("image_urls", imageUrlList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param isWork 选择作业答案的详情显示，不显示数量
     */
    public static void open(Context context, int position, ArrayList<String> imageUrlList, boolean isWork) {
        // Puts the same extras as the other open, plus "iswork". When that flag is true, the
        // counter is hidden and the back icon is shown.
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        bundle.putStringArrayList("image_urls", imageUrlList);
        bundle.putBoolean("iswork", isWork);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to page 0 when the intent has no index extra.
        pagerPosition = getIntent().getIntExtra("image_index", 0);
        list = getIntent().getStringArrayListExtra("image_urls");
        vpImg.setAdapter(new SimplePageAdapter(list));
        // The counter always starts at "1/N". setCurrentItem below fires onPageSelected when the
        // target page is not 0, which rewrites the counter. For example, index 2 of 5 images ends
        // up showing "3/5".
        tvIndicator.setText(1+"/"+vpImg.getAdapter().getCount());
        if (getIntent().getBooleanExtra("iswork",false)){
            ivBack.setVisibility(View.VISIBLE);
            tvIndicator.setVisibility(View.GONE);
        }else {
            ivBack.setVisibility(View.GONE);
            tvIndicator.setVisibility(View.VISIBLE);
        }

        // After a recreation, the saved page wins over the intent extra, so the user returns to
        // the page they were viewing.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(IS_LOCKED, false);
            vpImg.setLocked(isLocked);
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }


        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based but the counter is one-based, so page 0 shows "1/N".
                tvIndicator.setText((position+1)+"/"+vpImg.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is registered so that the jump to the start page updates the
        // counter.
        vpImg.setCurrentItem(pagerPosition);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Skips writing state when the pager field has been cleared, which the binding's unbind
        // does.
        if (vpImg != null) {
            outState.putBoolean(IS_LOCKED, vpImg.isLocked());
            outState.putInt(STATE_POSITION, vpImg.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Shares the activity's list reference. It creates one PhotoView per page on demand, and the
     * pager discards it again through destroyItem.
     */
    class SimplePageAdapter extends PagerAdapter {

        private ArrayList<String> list;

        public SimplePageAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(container.getContext());
            // Shows the loading image while the URL loads and the failure image if the load fails.
            // The request is tied to this activity.
            Glide.with(ImageBrowseActivity.this).load(list.get(position)).placeholder(R.mipmap.pic_loading).error(R.mipmap.pic_failed).into(view);
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            // A tap anywhere on an image closes the gallery.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
