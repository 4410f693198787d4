/*
 * Unwraps a server response envelope: a code of 0 returns its data, while any other code logs the
 * code and the first non-empty message and yields null.
 */
package com.zenvevio.lib.common.constants;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zenvevio.lib.core.utils.ArrayUtils;
import com.zenvevio.lib.core.utils.StringUtils;

public class ZenveVioResponseParamsUtils {

    /**
     * 后台返回参数处理
     *
     * @param context
     * @param response
     */
    public static <FINAL_DATA> FINAL_DATA processResponseCommonParams(Context context, ZenveVioBaseResponseBean<FINAL_DATA> response) {
        // A null context skips every check and returns null, even when response is null.
        if (context != null) {
            if (response == null) {
                throw new NullPointerException("server response all data is null!");
            }

            //公有响应码判断
            int responseCode = response.getCode();
            switch (responseCode) {
                case 0:
                    //请求成功
                    Logger.d(responseCode + "");
                    // Null data on success also returns null, so callers cannot tell it apart from
                    // a failure code by the return value alone.
                    return response.getData();
                default:
                    Logger.e(responseCode + "");
                    //后台返回的提示信息
                    String[] msg = response.getMsg();
                    if (!ArrayUtils.isEmpty(msg) && !StringUtils.isEmpty(msg[0])) {
                        Logger.e(msg[0]);
                    }
                    break;
            }

        }
        return null;
    }
}
