/*
 * Maps order status codes to display labels: 1 is awaiting shipment, 2 is shipped, and any other
 * code reads as an abnormal status.
 */
package com.zenvevio.course.am.pointsmall;

public class OrderStateUtil {
    public static String toString(int state) {
        String str;
        switch (state) {
            case 1:
                str = "待发货";
                break;
            case 2:
                str = "已发货";
                break;
            default:
                str = "状态异常";
                break;
        }
        return str;
    }
}
