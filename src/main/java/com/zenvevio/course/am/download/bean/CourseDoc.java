package com.zenvevio.course.am.download.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A courseware document of a lesson: type 1 is slides as images (pptDocContents, one URL a page),
 * type 2 a zml document (zmlDocContent, its data URL, shown online only).
 */
public class CourseDoc implements Serializable {
    private int type;
    private String name;
    private ArrayList<String> pptDocContents;
    private String zmlDocContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getPptDocContents() {
        return pptDocContents;
    }

    public void setPptDocContents(ArrayList<String> pptDocContents) {
        this.pptDocContents = pptDocContents;
    }

    public String getZmlDocContent() {
        return zmlDocContent;
    }

    public void setZmlDocContent(String zmlDocContent) {
        this.zmlDocContent = zmlDocContent;
    }
}
