/*
 * Turns a phone number string into a nine-digit int from its last nine digits, returning 0 when
 * trimming or parsing throws, including on null.
 */
package com.zenvevio.lib.common.constants;

public class CommonUtils {
    public static final int getUidByPhoneNumber(String phoneNumber) {
        int result;
        try {
            long pn = Long.valueOf(phoneNumber.trim());
            // For example, 13812345678 keeps 812345678, while "5" gives 5, which the next step
            // lifts to 100000005.
            result = (int) (pn % 1000000000);
            if (result < 100000000) {
                result += 100000000;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
