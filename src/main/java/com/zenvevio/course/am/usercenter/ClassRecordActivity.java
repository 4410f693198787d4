/*
 * Shows two pages, consumption details and recharge details, in a ScrollViewPager that has
 * setCanScroll(false) applied, with two tab labels above it. The SHOW_RECHARGE intent extra picks
 * the page that opens first. changeSelect keeps the tab highlight in step with the page and logs
 * an analytics event. Tab taps call setCurrentItem, and the page-change listener then updates the
 * tabs.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;

import java.util.ArrayList;

/**
 * 消耗记录
 */
public class ClassRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ScrollViewPager viewPager;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Intent extra key. True opens the recharge page at index 1, and an absent or false value
     * opens index 0.
     */
    public static final String SHOW_RECHARGE = "show_recharge";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_class_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        viewPager.setCanScroll(false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order matters: index 0 is consumption and index 1 is recharge, matching the
        // positions the tabs and the listener use.
        fragments.add(new ConsumeDetailFragment());
        fragments.add(new RechargeDetailFragment());
        WrongPagerAdapter adapter = new WrongPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            boolean showRecharge = intent.getBooleanExtra(SHOW_RECHARGE, false);
            // With showRecharge true, changeSelect(false) highlights the right tab and page 1 is
            // shown. The listener is added afterwards, so this first selection logs exactly one
            // event.
            changeSelect(!showRecharge);
            viewPager.setCurrentItem(showRecharge ? 1 : 0);
        } else {
            changeSelect(true);
            viewPager.setCurrentItem(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, matching the two fragments.
                if (position == 0) {
                    changeSelect(true);
                } else if (position == 1) {
                    changeSelect(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Selects exactly one tab and logs an event. A tab tap that changes the page reaches this
     * through onPageSelected only, so the event is logged once.
     */
    private void changeSelect(boolean tvLess) {
        tvLeft.setSelected(tvLess);
        tvRight.setSelected(!tvLess);
        if (tvLess) {
            AgentConstant.onEvent(this, "4_shangke");
        } else {
            AgentConstant.onEvent(this, "4_chongzhi_mingxi");
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // When the pager is already on page 0, setCurrentItem causes no page change. The
                // tab is therefore refreshed and the event logged here directly.
                if (viewPager.getCurrentItem() == 0) {
                    changeSelect(true);
                }
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_right:
                if (viewPager.getCurrentItem() == 1) {
                    changeSelect(false);
                }
                viewPager.setCurrentItem(1);
                break;
        }
    }

}
