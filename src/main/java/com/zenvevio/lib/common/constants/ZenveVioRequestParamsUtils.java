/*
 * Builds the common parameters attached to requests: app version name and code, the push
 * registration id from PushAgent, a fixed platform tag and, for signed requests, the API version,
 * a timestamp and a sign. addCommonParams merges the caller's params into a key-sorted TreeMap,
 * builds a key=value string with createSign and stores its DesUtil encoding under "sign".
 * addCommonParamsForBody wraps the same basic values as text/plain RequestBody parts instead.
 * getCommonParamsMap and urlAddCommonParams pass the unsigned set through paramstoString to append
 * it to a URL as a query string.
 */
package com.zenvevio.lib.common.constants;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.zenvevio.lib.common.des.DesUtil;
import com.zenvevio.lib.core.utils.PackageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZenveVioRequestParamsUtils {
    /**
     * 获取请求公共信息
     *
     * @param context
     * @param paramsMap 请求参数
     */
    public static Map<String, Object> addCommonParams(Context context, Map paramsMap) {
        //获取请求的一些common参数
        Map<String, Object> commonParamsMap = new TreeMap<>();
        // Null-valued entries are removed through the iterator from the caller's own map, so the
        // passed map is changed and must be mutable; a null paramsMap yields only the common keys.
        if (null != paramsMap) {
            for (Iterator<Map.Entry<String, Object>> it = paramsMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> item = it.next();
                if (item.getValue() == null) {
                    it.remove();
                }
            }
            // A caller key with the same name as a common key is overwritten by the puts below,
            // because they run after this copy.
            commonParamsMap.putAll(paramsMap);
        }
        //get app version name
        String appVersionName = PackageUtils.getAppVersionName(context);
        //get app version code
        int appVersionCode = PackageUtils.getAppVersionCode(context);
        //get device token
        String deviceToken = PushAgent.getInstance(context).getRegistrationId();
        //get timestamp
        long currentTimeMillis = System.currentTimeMillis();

        commonParamsMap.put("version", appVersionName);
        // Stored as an int here, while getCommonParamsMap stores the same value as a String;
        // paramstoString and createSign turn either form into the same text.
        commonParamsMap.put("version_code", appVersionCode);
        commonParamsMap.put("device_token", deviceToken);
        commonParamsMap.put("platform", "AM");
        commonParamsMap.put("Api_Version", AppConstants.API_VERSION);
        // The timestamp changes on every call, so two calls with identical params produce
        // different signature strings.
        commonParamsMap.put("timestamp", currentTimeMillis);


        // The sign covers every entry put so far, including the common keys and the timestamp,
        // because it is computed after them and before "sign" itself is added.
        String signStr = createSign(commonParamsMap);
        String sign = null;
        // If encoding throws, the stack trace is printed and "sign" is stored with a null value
        // instead of the call failing.
        try {
            sign = DesUtil.encode(signStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        commonParamsMap.put("sign", sign);

        return commonParamsMap;
    }



    /**
     * @param context
     * @param dataBody a map which wait add common params
     * @return dataBody with the common params added
     */
    public static Map<String, Object> addCommonParamsForBody(Context context, Map dataBody) {
        // A null dataBody is replaced by a new HashMap; otherwise the caller's map is filled in
        // place and the same object is returned.
        if (dataBody == null) {
            dataBody = new HashMap<>();
        }
        //get app version name
        String versionName = PackageUtils.getAppVersionName(context);
        //get app version code
        int versionCode = PackageUtils.getAppVersionCode(context);
        //get device token
        String deviceToken = PushAgent.getInstance(context).getRegistrationId();
        // Unlike addCommonParams, no Api_Version, timestamp or sign is added here, and the values
        // become text/plain RequestBody objects mixed in with whatever the caller already put.
        String platform = "AM";
        RequestBody body;

        body = RequestBody.create(MediaType.parse("text/plain"), versionName);
        dataBody.put("version", body);

        // The int is turned into text by concatenation because RequestBody.create takes string
        // content here.
        body = RequestBody.create(MediaType.parse("text/plain"), versionCode + "");
        dataBody.put("version_code", body);

        body = RequestBody.create(MediaType.parse("text/plain"), deviceToken);
        dataBody.put("device_token", body);

        body = RequestBody.create(MediaType.parse("text/plain"), platform);
        dataBody.put("platform", body);

        return dataBody;
    }

    /**
     * String格式化
     *
     * @param parameters
     * @return
     */
    public static String paramstoString(Map<String, Object> parameters) {
        // A null or empty map gives "", so urlBuilder then produces the bare url followed by "?".
        if (parameters != null && parameters.size() > 0) {
            StringBuilder content = new StringBuilder();
            try {
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    // Keys and values are URL-encoded as UTF-8 (a space becomes "+"), and a null
                    // value becomes the text "null" through String.valueOf; pairs follow the map's
                    // own iteration order, which for a HashMap is unspecified. Example: {q=a b}
                    // gives "q=a+b&" before trimming.
                    content.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"))
                            .append('&');
                }
                // Drops the trailing '&' added after the last pair; the size check above ensures
                // at least one pair, so the builder is never empty here.
                content.replace(content.length() - 1, content.length(), "");
                return content.toString();
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch only wraps
                // the checked exception.
                throw new RuntimeException("Encoding not supported: " + "UTF-8", e);
            }
        } else {
            return "";
        }
    }

    /**
     * 生成签名
     *
     * @param params
     * @return
     */
    public static String createSign(Map<String, Object> params) {
        // Keys are sorted by natural order, so they must be mutually comparable (Strings here),
        // and the result does not depend on the map's iteration order.
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        boolean first = true;
        StringBuffer stringBuffer = new StringBuffer();
        for (Object key : keys) {
            // The flag puts "&" only between pairs. Example: {b=2, a=1, c=null} gives
            // "a=1&b=2&c=".
            if (first) first = false;
            else stringBuffer.append("&");
            stringBuffer.append(key).append("=");
            // Values are not URL-encoded here, unlike in paramstoString, and a null value
            // contributes an empty string.
            String value = "";
            Object val = params.get(key);
            if (val != null) value = String.valueOf(val);
            stringBuffer.append(value);
        }
        return stringBuffer.toString();
    }

    /**
     * 根据链接和params生成url
     *
     * @param url
     * @param params
     * @return
     */
    public static String urlBuilder(String url, Map<String, Object> params) {
        // The "?" is added unconditionally, so the result is "url?" when params is null or empty.
        return url + "?" + paramstoString(params);
    }

    /**
     * get common params map
     *
     * @param context
     * @return
     */
    public static Map<String, Object> getCommonParamsMap(Context context) {
        // The unsigned set: no timestamp or sign, and version_code is kept as a String.
        Map<String, Object> paramsMap = new HashMap<>();
        String versionName = PackageUtils.getAppVersionName(context);
        int versionCode = PackageUtils.getAppVersionCode(context);
        String deviceToken = PushAgent.getInstance(context).getRegistrationId();
        paramsMap.put("version", versionName);
        paramsMap.put("version_code", versionCode + "");
        paramsMap.put("device_token", deviceToken);
        paramsMap.put("Api_Version", AppConstants.API_VERSION);
        paramsMap.put("platform", "AM");
        return paramsMap;
    }

    /**
     * add common params for url
     *
     * @param context
     * @param url
     */
    public static String urlAddCommonParams(Context context, String url) {

        // A fresh map is built on each call, so nothing is shared between URLs.
        Map<String, Object> params = getCommonParamsMap(context);


        return urlBuilder(url, params);
    }
}
