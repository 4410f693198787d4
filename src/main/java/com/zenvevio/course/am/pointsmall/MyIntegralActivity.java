package com.zenvevio.course.am.pointsmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.usercenter.myintergral.IntegralActivity;

import java.util.ArrayList;

/**
 * The points mall: one product list per gift group (1 virtual, 2 physical gifts) in tabs; the
 * menu leads to the student's mall orders and points records.
 */
public class MyIntegralActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "积分商城");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ProductListFragment.getInstance(1));
        fragments.add(ProductListFragment.getInstance(2));
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager((ViewPager) findViewById(R.id.viewpager),
                new String[]{"虚拟礼品", "实物礼品"}, this, fragments);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_integral, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.my_mall_order) {
            startActivity(new Intent(this, MyOrderActivity.class));
            return true;
        } else if (item.getItemId() == R.id.my_integral_record) {
            startActivity(new Intent(this, IntegralActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
