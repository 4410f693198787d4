package com.zenvevio.course.am.pay.weixin.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Answer of api/tenpay/getPayInfo: the fields of WeChat's pay request.
 */
public class WeixinPayOrderInfoBean extends ZenveVioBaseResponseBean<WeixinPayOrderInfoBean.DataBean> {

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
