/*
 * Stores three line settings, two ints and a colour string; both ints read 0 until set, so a type
 * of 0 is what an unset type looks like.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 直线参数 [线宽, 颜色, 类型(1 水平/竖直)]
 */
public class LineSegment {
    private int id;
    private String color;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
