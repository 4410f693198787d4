/*
 * Holds the common fields sent with each request (app version name and code, push registration id,
 * platform, API version and a timestamp) plus a sign derived from them. The constructor gathers
 * every field at once, joins them as sorted key=value pairs with createSign and passes that string
 * through DesUtil.encode. The getters expose the result.
 */
package com.zenvevio.course.am.apiservices;

import com.umeng.message.PushAgent;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.des.DesUtil;
import com.zenvevio.lib.core.utils.PackageUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * description:  请求数据基类--一般可以粘到请求参数 bean中，并在bean中实现最终的Api与Params组装
 */

public class BaseRequestBean {
    private final String version;
    private final int version_code;
    private final String device_token;   //友盟推送标示
    private final String platform;
    private final String Api_Version; //Api版本
    private long timestamp;
    private String sign;

    /**
     * 获取应用版本信息并生成签名
     */
    public BaseRequestBean() {
        version = PackageUtils.getAppVersionName(ZenveVioCourseAmApplication.getInstance().getApplicationContext());
        version_code = PackageUtils.getAppVersionCode(ZenveVioCourseAmApplication.getInstance().getApplicationContext());
        device_token = PushAgent.getInstance(ZenveVioCourseAmApplication.getInstance().getApplicationContext()).getRegistrationId();
        platform = "AM";
        Api_Version = AppConstants.API_VERSION;
        // The timestamp is taken once at construction, so a reused instance keeps sending the same
        // time and the same sign.
        timestamp = System.currentTimeMillis();
        TreeMap<String, Object> sign_map = new TreeMap<>();
        sign_map.put("version", version);
        sign_map.put("version_code", version_code);
        sign_map.put("device_token", device_token);
        sign_map.put("platform", platform);
        sign_map.put("Api_Version", Api_Version);
        sign_map.put("timestamp", timestamp);
        // Keys sort by case, so uppercase comes first. The result reads
        // "Api_Version=…&device_token=…&platform=AM&timestamp=…&version=…&version_code=…".
        String sign_sourc = createSign(sign_map);
        // If encoding throws, sign is set to null but the object is still built, so getSign
        // returns null.
        try {
            sign = DesUtil.encode(sign_sourc);
        } catch (Exception e) {
            e.printStackTrace();
            sign = null;
        }
    }

    public String getVersion() {
        return version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getApi_Version() {
        return Api_Version;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public static String createSign(Map<String, Object> params) {
        // Keys are sorted by String natural order before joining, so the output does not depend on
        // the map's own iteration order.
        Set<String> keysSet = params.keySet();
        Object[] keys = keysSet.toArray();
        Arrays.sort(keys);
        StringBuffer temp = new StringBuffer();
        boolean first = true;
        for (Object key : keys) {
            if (first) {
                first = false;
            } else {
                temp.append("&");
            }
            temp.append(key).append("=");
            Object value = params.get(key);
            // A null value becomes an empty string, so {b=2, a=null} yields "a=&b=2", and an empty
            // map yields "".
            String valueString = "";
            if (null != value) {
                valueString = String.valueOf(value);
            }
            temp.append(valueString);
        }
        return temp.toString();
    }

    public String getPlatform() {
        // Returns the same literal the constructor stores in the platform field.
        return "AM";
    }
}
