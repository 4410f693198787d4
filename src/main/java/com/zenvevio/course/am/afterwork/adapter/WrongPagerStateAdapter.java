package com.zenvevio.course.am.afterwork.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager over one fragment per subject with the subjects' titles (for the tab strip). The lists are rebuilt on
 * every reload, so pages are never reused by position.
 */
public class WrongPagerStateAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<String> titles;
    private final ArrayList<Fragment> fragments;

    public WrongPagerStateAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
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

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
