package com.zenvevio.course.am.message.bean;

import java.util.ArrayList;

/**
 * One page (pageNo of pageCount) of conversations.
 */
public class MyMessageDataBean {
    public int pageNo;
    public int pageCount;
    public ArrayList<MyMessageDataDetailBean> list;
}
