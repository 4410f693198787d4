/*
 * Holds one page of a gift group's products: ProductBean wraps CommodityInfosBean, which carries
 * the page count and the product rows as ListBean entries. Only getters are declared, so the
 * values come from whatever deserializes the response.
 */
package com.zenvevio.course.am.pointsmall.bean;

import java.util.ArrayList;

/**
 * data of api/pointsMall/indexInfo: one page of a gift group's products.
 */
public class ProductBean {
    private CommodityInfosBean commodityInfos;

    public CommodityInfosBean getCommodityInfos() {
        return commodityInfos;
    }

    public static class CommodityInfosBean {
        /**
         * Number of pages in the gift group, which a caller can compare with the pageNo it asked
         * for.
         */
        private int pageCount;
        private ArrayList<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that edits it also changes this
         * bean.
         */
        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String commodityId;
            private String commodityName;
            private String pics;
            /** The price text after costNameInfo, e.g. "200积分". */
            private String expenseDesc;
            private String costNameInfo;
            /** How many are left. */
            private int sells;

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getPics() {
                return pics;
            }

            public String getExpenseDesc() {
                return expenseDesc;
            }

            public String getCostNameInfo() {
                return costNameInfo;
            }

            public int getSells() {
                return sells;
            }
        }
    }
}
