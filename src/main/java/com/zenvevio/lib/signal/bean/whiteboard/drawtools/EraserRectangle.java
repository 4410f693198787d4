/*
 * Has a single int field, first, which reads 0 until set; no other values are stored.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 矩形擦除参数
 */
public class EraserRectangle {
    private int first;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
