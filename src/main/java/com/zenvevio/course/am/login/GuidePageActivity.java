/*
 * Shows a three-page introductory slideshow, then hands off to WelcomeActivity. onCreate stores
 * the current app version name under the "isGuide" preference, gives the custom pager an adapter
 * over three drawable ids with a tablet transition, and links a circle indicator. A shaking start
 * button appears only on the last page. Both the start and skip buttons open WelcomeActivity and
 * finish this screen, and the back key is swallowed. Page visits are reported to MobclickAgent in
 * onResume and onPause.
 */
package com.zenvevio.course.am.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.login.view.MyViewPager;
import com.zenvevio.course.am.login.view.OutlineContainer;
import com.zenvevio.lib.common.customview.viewpage.CircleIndicator;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;

/**
 * 引导页
 */
public class GuidePageActivity extends BaseActivity {

    /**
     * One drawable id per page. Its length is the adapter's page count.
     */
    private int[] mImgIds;

    @BindView(R.id.pager)
    MyViewPager mViewPager;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.pageIndicatorView)
    CircleIndicator pageIndicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mImgIds = new int[]{
                R.drawable.guide_first, R.drawable.guide_second,
                R.drawable.guide_third,};


        // The version name is written as soon as the guide opens, before the user finishes or
        // skips it.
        PreferencesUtils.putString(this, "isGuide", PackageUtils.getAppVersionName(this));
        MainAdapter adapter = new MainAdapter();
        mViewPager.setTransitionEffect(MyViewPager.TransitionEffect.Tablet);
        mViewPager.setAdapter(adapter);
        pageIndicatorView.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // Index 2 is the last of the three pages. Changing the number of images in mImgIds
                // means changing this index too.
                if (position == 2) {
                    tv_start.setVisibility(View.VISIBLE);
                    Animation shakeComplete = AnimationUtils.loadAnimation(GuidePageActivity.this,
                            R.anim.umeng_shake);

                    tv_start.setAnimation(shakeComplete);

                } else {
                    // Hides the start button again when the user swipes back from the last page.
                    tv_start.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuidePageActivity.this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuidePageActivity.this, WelcomeActivity
                        .class);
                startActivity(intent);
                finish();
            }
        });


    }


    @Override
    protected void onResume() {

        // Starts the page timing under the class's simple name; onPause ends it under the same
        // name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {

        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Consuming back means the guide can only be left through the start or skip buttons.
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_page;
    }


    private class MainAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(GuidePageActivity.this);
            iv.setImageResource(mImgIds[position]);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            container.addView(iv);

            // Registers the view with the custom pager under its position, so the pager can find
            // it by position later.
            mViewPager.setObjectForPosition(iv, position);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager has registered for this position rather than casting the
            // passed object.
            container.removeView(mViewPager.findViewFromObject(position));

        }

        @Override
        public int getCount() {
            return mImgIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page may sit inside an OutlineContainer; in that case its first child is compared
            // with the object from instantiateItem.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }

    }

}
