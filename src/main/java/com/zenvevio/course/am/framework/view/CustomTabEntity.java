/*
 * Describes what a tab needs for its two states: title text and color, state text, and drawable
 * icon resource ids.
 */
package com.zenvevio.course.am.framework.view;

import android.support.annotation.DrawableRes;

//Tab条目
public interface CustomTabEntity {
    String getTabTitle();
    String getTabTitleSelectColor();
    String getTabTitleUnSelectColor();
    String getTabSelectString();
    String getTabUnSelectString();
    @DrawableRes int getTabSelectedIcon();
    @DrawableRes int getTabUnselectedIcon();
}
