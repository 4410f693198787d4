/*
 * Carries three integer values from an exchange-lesson response, which PublicLessonModelImp hands
 * to the listener's exchangeSuccess. Each field stays 0 until set.
 */
package com.zenvevio.course.am.publicclass.bean;

public class ExchangeBean {

    private int leftVal;
    private int expVal;
    private int expType;

    public int getLeftVal() {
        return leftVal;
    }

    public void setLeftVal(int leftVal) {
        this.leftVal = leftVal;
    }

    public int getExpVal() {
        return expVal;
    }

    public void setExpVal(int expVal) {
        this.expVal = expVal;
    }

    public int getExpType() {
        return expType;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }
}
