/*
 * Draws a row of equal-width tabs, each an icon over a title, and shows one fragment per tab
 * inside a container. setTabData builds the tabs and stores the fragments. When an
 * OnTabSelectListener is set, a tap or setCurrentTab goes to it; without one, a tap calls
 * setFragment directly. Only setFragment changes which fragment shows, updates mCurrentTab and
 * recolours the tabs. Fragments are added on first show and after that are only hidden and shown,
 * never removed.
 */
package com.zenvevio.course.am.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * The main screen's bottom tabs (after FlycoTabLayout's CommonTabLayout). A tap only reports the
 * tab to the OnTabSelectListener; the listener decides whether to show it (setFragment), so a tab
 * that needs log-in can stay unselected. setCurrentTab(i) acts like a tap on tab i.
 */
public class CustomCommonTabLayout extends LinearLayout {
    /**
     * Title colours used when an entity's colour string is empty or cannot be parsed.
     */
    private static final int DEFAULT_SELECT_COLOR = 0xFFFF8A00;
    private static final int DEFAULT_UNSELECT_COLOR = 0xFF666666;

    /**
     * Own copy of the entities, cleared and refilled by setTabData; tab view i and fragment i
     * match entity i.
     */
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list change what
     * setFragment sees.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    /**
     * Starts at 0 and is changed only by setFragment, so a listener that refuses a tap leaves it
     * unchanged.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CustomCommonTabLayout(Context context) {
        this(context, null);
    }

    public CustomCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Builds one tab per entity; fragment i belongs to tab i and is added to containerViewId when
     * first shown.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments = fragments;
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        // Old tab views are removed first, so calling setTabData again does not stack a second
        // row.
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            // Width 0 with weight 1 shares the width equally: four tabs on a 1080-pixel row get
            // 270 pixels each.
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Only highlights the tab at the kept index. No fragment is shown until setFragment runs,
        // and an index past the new tab count highlights none.
        updateTabSelection(mCurrentTab);
    }

    private View createTab(final int position) {
        Context context = getContext();
        // Converts 4 dp and 24 dp to pixels; at density 3 these are 12 and 72.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(context);
        // The icon must stay child 0 and the title child 1, because updateTabSelection reads them
        // back by index and casts them.
        tab.addView(icon, new LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        title.setText(mTabEntities.get(position).getTabTitle());
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the tab's index, fixed when the tab was built. A tap on the current
                // tab reports a reselect, never a select.
                if (mListener == null) {
                    setFragment(position);
                } else if (position == mCurrentTab) {
                    mListener.onTabReselect(position);
                } else {
                    mListener.onTabSelect(position);
                }
            }
        });
        return tab;
    }

    /**
     * Selects tab index as a tap would: the listener is told and decides.
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= mTabEntities.size()) {
            return;
        }
        // Unlike a tap, this reports onTabSelect even when index is already the current tab.
        if (mListener != null) {
            mListener.onTabSelect(index);
        } else {
            setFragment(index);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Shows the fragment of tab index (hiding the others) and marks the tab selected.
     */
    public void setFragment(int index) {
        // The range is checked against the fragments, not the tabs, so a tab without a fragment
        // cannot be selected. Before setTabData the manager is null and nothing happens.
        if (index < 0 || index >= mFragments.size() || mFragmentManager == null) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (i == index) {
                if (f.isAdded()) {
                    ft.show(f);
                } else {
                    ft.add(mContainerViewId, f);
                }
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        // now: a second call before the first ran (log-in result, then setCurrentTab) must see the fragment added
        ft.commitNowAllowingStateLoss();
        mCurrentTab = index;
        updateTabSelection(index);
    }

    private void updateTabSelection(int index) {
        // Bounded by both counts, so a mismatch between views and entities cannot index past
        // either.
        for (int i = 0; i < getChildCount() && i < mTabEntities.size(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            boolean selected = i == index;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            tab.setSelected(selected);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            String iconUrl = selected ? entity.getTabSelectString() : entity.getTabUnSelectString();
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (TextUtils.isEmpty(iconUrl)) {
                icon.setImageResource(iconRes);
            } else {
                // The local resource stands in while the URL loads and replaces it if loading
                // fails.
                Glide.with(getContext()).load(iconUrl).placeholder(iconRes).error(iconRes).into(icon);
            }
            title.setTextColor(color(selected ? entity.getTabTitleSelectColor() : entity.getTabTitleUnSelectColor(),
                    selected ? DEFAULT_SELECT_COLOR : DEFAULT_UNSELECT_COLOR));
        }
    }

    /**
     * Returns fallback for null, empty or unparseable strings: "#FF0000" gives 0xFFFF0000, while
     * "abc" makes parseColor throw and gives fallback.
     */
    private static int color(String value, int fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
