/*
 * Holds one page of recharge orders. Each order carries its amount as text, its paid and split
 * flags, and the payment ways it may use. A split order also carries sub-deposits, and each of
 * them has its own trade number, amount, paid flag and payment ways. Everything is read through
 * getters only.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.util.ArrayList;

/**
 * data of api/content/payments: one page of the student's recharge orders. An order is paid
 * (depositType "1") or not; a split order (splitType "1") is paid in sub-deposits.
 */
public class RechargeDetailDataBean {
    /**
     * Total pages; the list holds only the current page.
     */
    private int pageCount;
    private ArrayList<ListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String tradeNo;
        /**
         * The amount is a string, not a number, so callers must parse it before calculating with
         * it.
         */
        private String money;
        private String hourAndCourseType;
        private boolean showContract;
        private int contactId;
        /** Time paid (ms) or empty. */
        private String dealAt;
        /** Time (ms) by which an unpaid order must be paid, or empty. */
        private String expiredAt;
        /**
         * The flag is kept as text, so it is compared with the string "1", not with a number.
         */
        private String splitType;
        /**
         * The paid state is text too; a numeric 1 would not match the string "1".
         */
        private String depositType;
        private PayTypeBean payType;
        /**
         * Present for split orders; each part has its own depositType and payType, separate from
         * the order's.
         */
        private ArrayList<SubDepositsBean> subDeposits;

        public int getId() {
            return id;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getMoney() {
            return money;
        }

        public String getHourAndCourseType() {
            return hourAndCourseType;
        }

        public boolean isShowContract() {
            return showContract;
        }

        public int getContactId() {
            return contactId;
        }

        public String getDealAt() {
            return dealAt;
        }

        public String getExpiredAt() {
            return expiredAt;
        }

        public String getSplitType() {
            return splitType;
        }

        public String getDepositType() {
            return depositType;
        }

        public PayTypeBean getPayType() {
            return payType;
        }

        public ArrayList<SubDepositsBean> getSubDeposits() {
            return subDeposits;
        }

        /** Which payment ways the order may use. */
        public static class PayTypeBean {
            private boolean aliPay;
            private boolean jdBaiTiao;

            public boolean isAliPay() {
                return aliPay;
            }

            public boolean isJdBaiTiao() {
                return jdBaiTiao;
            }
        }

        /**
         * One part of a split order, with the same text-typed amount and paid flag as the whole
         * order.
         */
        public static class SubDepositsBean {
            private String tradeNo;
            private String depositName;
            private String money;
            private String depositType;
            /**
             * Uses the parent's PayTypeBean type, so both levels describe payment ways the same
             * way.
             */
            private PayTypeBean payType;

            public String getTradeNo() {
                return tradeNo;
            }

            public String getDepositName() {
                return depositName;
            }

            public String getMoney() {
                return money;
            }

            public String getDepositType() {
                return depositType;
            }

            public PayTypeBean getPayType() {
                return payType;
            }
        }
    }
}
