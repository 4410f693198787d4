/*
 * Holds a single public show flag that starts as true.
 */
package com.zenvevio.course.am.currentlesson.bean;

public class ToolControlBean {

    public boolean isShow = true;

}
