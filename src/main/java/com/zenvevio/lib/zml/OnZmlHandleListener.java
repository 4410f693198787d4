package com.zenvevio.lib.zml;

import org.json.JSONObject;

/**
 * Javascript对Android端的操作回调
 */
public interface OnZmlHandleListener {

    /**
     * 获取与js交互的底部比例
     *
     * @param yRatio
     */
    void getHeightRatio(double yRatio);

    /**
     * 回调页面总页数
     *
     * @param totalPage
     */
    void getTotalPage(int totalPage);

    /**
     * 展示、关闭课堂天梯榜
     *
     * @param operation
     */
    void questionOperation(JSONObject operation);

    /**
     * web墨刀课件返回
     * receiveMsg
     * scrollDistance
     *
     * @param scrollY
     */
    void scrollDistance(double scrollY);

    /**
     * 业务逻辑自定义事件处理
     *
     * @param json
     */
    void customHandle(String json);

    /**
     * 聊天记录返回 chathistory
     */
    void dataReady();

}
