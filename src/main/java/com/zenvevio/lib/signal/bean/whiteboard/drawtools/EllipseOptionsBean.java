package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * 椭圆参数 [线宽, 是否实心, 颜色, 是否正圆]
 */
public class EllipseOptionsBean {
    private int first;
    private int second;
    private int third;
    private String three;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }
}
