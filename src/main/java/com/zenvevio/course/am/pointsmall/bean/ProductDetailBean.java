package com.zenvevio.course.am.pointsmall.bean;

/**
 * data of api/pointsMall/detail.
 */
public class ProductDetailBean {
    private String commodityName;
    private String pics;
    /** Points one piece costs. */
    private float expenseOne2OneHours;
    /** The unit of that cost, e.g. "积分". */
    private String expenseDesc;
    /** 1: virtual (redeemed at once), 2: physical (sent to an address). */
    private int commodityType;
    private long inTime;
    private long expireTime;
    /** Address of the description page. */
    private String details;

    public String getCommodityName() {
        return commodityName;
    }

    public String getPics() {
        return pics;
    }

    public float getExpenseOne2OneHours() {
        return expenseOne2OneHours;
    }

    public String getExpenseDesc() {
        return expenseDesc;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public long getInTime() {
        return inTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getDetails() {
        return details;
    }
}
