/*
 * Static helpers that build a ZMMediaUser and derive a numeric id string from a phone number.
 */
package com.cyvozo.media.base;

import android.text.TextUtils;

public class ZMMediaHelper {


    /**
     * Null or empty arguments become "", so these four user fields are never null.
     */
    public static ZMMediaUser buildUserFromIsConnectBean(String name, String mobile, String role, String socketId) {
        ZMMediaUser user = new ZMMediaUser();
        user.setName(TextUtils.isEmpty(name) ? "" : name);
        user.setMobile(TextUtils.isEmpty(mobile) ? "" : mobile);
        user.setRole(TextUtils.isEmpty(role) ? "" : role);
        user.setSocketId(TextUtils.isEmpty(socketId) ? "" : socketId);
        return user;
    }

    /**
     *  由11位手机号生成数字ID
     */

    public static final String getUidByPhoneNumberStr(String phonestr) {

        phonestr = phonestr == null ? "" : phonestr.trim();
        // Input containing "-p" returns "", distinct from the "0" returned for a null, empty or
        // non-11-character number.
        if(phonestr.contains("-p")){
            return "";
        }
        if (phonestr == null || phonestr.equals("") || phonestr.length() != 11)    return "0";
        // Example: "12345678901" gives third digit "3" and last eight "45678901", so "345678901";
        // a third digit "0" becomes leading "1".
        String lastEightDigits = phonestr.substring(3, phonestr.length());
        String thirdDigit = phonestr.substring(2, 3);
        String leadingDigit;
        if (thirdDigit.equals("0"))
            leadingDigit = "1";
        else leadingDigit = thirdDigit;

        int result = Integer.valueOf(leadingDigit + lastEightDigits);

        return result + "";
    }

}
