package com.zenvevio.course.am.homepage.bean;

import java.util.ArrayList;

/**
 * Data of api/lesson/showPadFrm, shown by PadDialog: a title, lines of text and one or two
 * buttons (clickType 1/2 close, 3 enter the class, 4 download the pad app from linkUrl).
 */
public class PadBean {
    private String titleArea;
    private ArrayList<String> contentArea;
    private ArrayList<BtnAreaBean> btnArea;

    public String getTitleArea() {
        return titleArea;
    }

    public ArrayList<String> getContentArea() {
        return contentArea;
    }

    public ArrayList<BtnAreaBean> getBtnArea() {
        return btnArea;
    }

    public static class BtnAreaBean {
        private String title;
        private int clickType;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public int getClickType() {
            return clickType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
