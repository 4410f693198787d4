/*
 * Holds one page of the student's points-mall orders: the page count and, per order, the product,
 * quantity, points texts and, through ConsigneeInfoBean, where it was sent or the accounts it
 * gave. The beans have getters and no setters, so values can only be written from outside straight
 * into the private fields, as reflection-based JSON parsers do. DataBean and its nested types
 * implement Serializable, so one order can be put whole into an Intent or Bundle; ProductOrderBean
 * itself does not.
 */
package com.zenvevio.course.am.pointsmall.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * data of api/orders/list: one page of the student's points-mall orders, newest first.
 */
public class ProductOrderBean {
    /**
     * Total number of pages for the query, not the number of orders in list.
     */
    private int pageCount;
    /**
     * Orders of this page only; stays null if the answer carries no list, since nothing here
     * creates one.
     */
    private ArrayList<DataBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<DataBean> getList() {
        return list;
    }

    /**
     * One order. Every field it holds is itself Serializable (String, ArrayList and the two nested
     * beans), which serializing it as a whole needs; a field of another type would make that fail
     * with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String orderCode;
        private String commodityName;
        private String pics;
        /** 1: virtual, 2: physical. */
        private int commodityType;
        /** 1: waiting to be sent, 2: sent. */
        private int orderStatus;
        private long inTime;
        private int quantity;
        /**
         * The points per piece, the cost name and the total are kept as text, not numbers; the
         * bean works out no total from quantity.
         */
        private String pointsInfo;
        private String costNameInfo;
        private String totalPointsInfo;
        private ConsigneeInfoBean consigneeInfo;

        public String getOrderCode() {
            return orderCode;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getPics() {
            return pics;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public long getInTime() {
            return inTime;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getPointsInfo() {
            return pointsInfo;
        }

        public String getCostNameInfo() {
            return costNameInfo;
        }

        public String getTotalPointsInfo() {
            return totalPointsInfo;
        }

        public ConsigneeInfoBean getConsigneeInfo() {
            return consigneeInfo;
        }

        /**
         * Where and how the order went: the address of a physical one (courier and number once
         * sent), the cards of a virtual one once sent.
         */
        public static class ConsigneeInfoBean implements Serializable {
            private String consigneeName;
            private String consigneePhone;
            private String consigneeProvince;
            private String consigneeCity;
            private String consigneeDistrict;
            private String consigneeAddressDetail;
            private long deliverTime;
            /** Courier company. */
            private String nameCode;
            /** Courier number. */
            private String giftCode;
            /**
             * One AccountBean for each card a virtual order delivered.
             */
            private ArrayList<AccountBean> accountList;

            public String getConsigneeName() {
                return consigneeName;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public String getConsigneeProvince() {
                return consigneeProvince;
            }

            public String getConsigneeCity() {
                return consigneeCity;
            }

            public String getConsigneeDistrict() {
                return consigneeDistrict;
            }

            public String getConsigneeAddressDetail() {
                return consigneeAddressDetail;
            }

            public long getDeliverTime() {
                return deliverTime;
            }

            public String getNameCode() {
                return nameCode;
            }

            public String getGiftCode() {
                return giftCode;
            }

            public ArrayList<AccountBean> getAccountList() {
                return accountList;
            }
        }

        /**
         * One card of a virtual order: an account and its password, as plain strings.
         */
        public static class AccountBean implements Serializable {
            private String account;
            private String password;

            public String getAccount() {
                return account;
            }

            public String getPassword() {
                return password;
            }
        }
    }
}
