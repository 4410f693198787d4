/*
 * Holds the data for one tab as public fields set in the constructor: a title, selected and
 * unselected title colors as strings, selected and unselected text, and selected and unselected
 * drawable resource ids. Each getter of the tab-entity interface returns its matching field, so a
 * tab layout can read either state without knowing the concrete class.
 */
package com.zenvevio.course.am.framework.entity;

import com.zenvevio.course.am.framework.view.CustomTabEntity;

public  class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;
        public String selectedString;
        public String unSelectedIconString;
        public String titleSelectColor;
        public String titleUnSelectColor;

        /**
         * Stores every argument as given without checks, so a null text or color reaches the
         * getters unchanged.
         */
        public TabEntity(String title, int selectedIcon, int unSelectedIcon, String selectedString, String unSelectedIconString,String titleSelectColor,String titleUnSelectColor) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
            this.selectedString = selectedString;
            this.unSelectedIconString = unSelectedIconString;
            this.titleSelectColor = titleSelectColor;
            this.titleUnSelectColor = titleUnSelectColor;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

    @Override
    public String getTabTitleSelectColor() {
        return titleSelectColor;
    }

    @Override
    public String getTabTitleUnSelectColor() {
        return titleUnSelectColor;
    }

    @Override
        public String getTabSelectString() {
            return selectedString;
        }

        /**
         * Returns the field named unSelectedIconString, which the constructor fills from its fifth
         * argument.
         */
        @Override
        public String getTabUnSelectString() {
            return unSelectedIconString;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
