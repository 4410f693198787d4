package com.zenvevio.course.am.publicclass.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One public-class list page per tab title. A state adapter, so that a new adapter given to the
 * pager after a filter change shows its new pages rather than the old ones kept by the manager.
 */
public class PublicClassPageAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<String> titles;
    private final ArrayList<Fragment> fragments;

    public PublicClassPageAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
