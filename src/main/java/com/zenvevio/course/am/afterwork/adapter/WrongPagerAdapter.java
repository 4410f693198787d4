package com.zenvevio.course.am.afterwork.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager over a fixed list of fragments, kept in memory (the two-tab screens: wrong-question book, offline
 * center, class record).
 */
public class WrongPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public WrongPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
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
}
