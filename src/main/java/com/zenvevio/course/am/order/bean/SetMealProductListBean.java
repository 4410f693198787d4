package com.zenvevio.course.am.order.bean;

import java.io.Serializable;

/**
 * One course package of api/content/products (productList). OrderActivity gets it as the extra
 * "setMealBean".
 */
public class SetMealProductListBean implements Serializable {
    private String id;
    private String price;
    private String originPrice;
    private String totalInfo;
    /** Discount text, e.g. "9.1"; empty when the package has no discount. */
    private String discount;
    private GradeHourGiftInfoBean gradeHourGiftInfo;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getTotalInfo() {
        return totalInfo;
    }

    public String getDiscount() {
        return discount;
    }

    public GradeHourGiftInfoBean getGradeHourGiftInfo() {
        return gradeHourGiftInfo;
    }

    /**
     * What the package gives besides the hours.
     */
    public static class GradeHourGiftInfoBean implements Serializable {
        private String classService;
        private String giftPubCou;

        public String getClassService() {
            return classService;
        }

        public String getGiftPubCou() {
            return giftPubCou;
        }
    }
}
