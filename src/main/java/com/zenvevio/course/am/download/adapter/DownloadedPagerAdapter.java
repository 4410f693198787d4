package com.zenvevio.course.am.download.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvevio.course.am.download.bean.SubjectTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of downloaded lessons per subject, titled with the subject's text. A state adapter, so a
 * new adapter with new pages (DownloadedFragment.fillData) replaces the old pages instead of
 * reusing them.
 */
public class DownloadedPagerAdapter extends FragmentStatePagerAdapter {
    private final List<SubjectTextBean> subjects;
    private final ArrayList<Fragment> fragments;

    public DownloadedPagerAdapter(FragmentManager fm, List<SubjectTextBean> subjects, ArrayList<Fragment> fragments) {
        super(fm);
        this.subjects = subjects;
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
        return subjects.get(position).getSubjectText();
    }
}
