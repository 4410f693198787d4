package com.zenvevio.course.am.message.bean;

import java.util.List;

/**
 * One page (pageNo of pageCount, page 1 the newest) of a conversation, oldest message first.
 */
public class MessageListDataBean {
    public int pageNo;
    public int pageCount;
    public List<MessageListDataListBean> list;

    @Override
    public String toString() {
        return "MessageListDataBean{pageNo=" + pageNo + ", pageCount=" + pageCount + ", list=" + list + "}";
    }
}
