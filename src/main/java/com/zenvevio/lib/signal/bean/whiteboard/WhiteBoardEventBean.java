/*
 * Holds one whiteboard frame decoded from a seven-item array: position, action id and name,
 * options, an end flag and text. actionOptions is typed as Object, so its concrete type can differ
 * from one action to another. Callers must check that type before casting it.
 */
package com.zenvevio.lib.signal.bean.whiteboard;

/**
 * 一帧白板数据 [x, y, actionId, actionName, actionOptions, isEnd, text]
 */
public class WhiteBoardEventBean {
    private double x;
    private double y;
    /**
     * Held as a double like x and y; casting 3.0 to int gives 3, but a fractional id would be
     * truncated by the cast.
     */
    private double actionId;
    private String actionName;
    private Object actionOptions;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean isEnd;
    private String text;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getActionId() {
        return actionId;
    }

    public void setActionId(double actionId) {
        this.actionId = actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public Object getActionOptions() {
        return actionOptions;
    }

    public void setActionOptions(Object actionOptions) {
        this.actionOptions = actionOptions;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
