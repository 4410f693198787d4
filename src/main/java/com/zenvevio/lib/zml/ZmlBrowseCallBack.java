package com.zenvevio.lib.zml;

/**
 * Receives the zml web file's page count and current page.
 */
public interface ZmlBrowseCallBack {
    /**
     * @param totalPage zml网页文件总页数
     */
    void getTotalPage(int totalPage);

    /**
     * @param currentPage 当前zml网页文件页数
     */
    void getCurrentPage(int currentPage);

}
