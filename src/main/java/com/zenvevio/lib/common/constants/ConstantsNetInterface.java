/*
 * Selects the backend environment. For HOST_RELEASE, HOST_UAT or HOST_DEBUG, init records the id,
 * sets the app and chat prefixes held here, forwards the id to the mobile and chat prefix holders,
 * and sets AppConstants' classroom and growth bases. Both prefixes here start empty, so init must
 * run before they are read. An unknown id is still stored in HOST_NOW but changes nothing else.
 */
package com.zenvevio.lib.common.constants;

public class ConstantsNetInterface {
    public static final int HOST_RELEASE = 1;
    public static final int HOST_UAT = 2;
    public static final int HOST_DEBUG = 3;
    /**
     * Holds 0 until init runs; 0 matches none of the three host ids, so isDebug returns false
     * then.
     */
    public static int HOST_NOW;

    public static String ZENVEVIO_APP_URL =  "";
    //各种接口请求前缀
    public static String ZENVEVIO_CHAT_URL =  "";

    public static final String GET_LESSON_ZML = "api/lesson/getContentForStu";

    /**
     * 1V多 上课 上传图片
     */
    public static final String ONE_V_MANY_UPLOAD_PIC = "api/lesson/upload_image_file";

    /*
    * 获取腾讯签名
    */
    public static final String GET_TENCENT_SIGN_KEY = "api/tencent/sign";

    public static void init(int host) {
        HOST_NOW = host;
        switch (host) {
            case HOST_RELEASE:
                ZENVEVIO_APP_URL = "https://api.example/";
                ZENVEVIO_CHAT_URL = "https://chat.example/";
                // Both holders fall back to their debug prefix while unset, so init is what brings
                // them in line with the prefixes set here.
                ConstantsNetInterfaceMobile.setNetInterfacePrefix(HOST_RELEASE);
                ConstantsNetInterfaceChat.setNetInterfacePrefix(HOST_RELEASE);
                AppConstants.setBaseZml(AppConstants.ZML_RELEASE);
                AppConstants.setGrowth(AppConstants.GROWTH_RELEASE);
                break;
            case HOST_UAT:
                ZENVEVIO_APP_URL = "http://api-uat.example/";
                ZENVEVIO_CHAT_URL = "http://chat-uat.example/";
                ConstantsNetInterfaceMobile.setNetInterfacePrefix(HOST_UAT);
                ConstantsNetInterfaceChat.setNetInterfacePrefix(HOST_UAT);
                AppConstants.setBaseZml(AppConstants.ZML_UAT);
                AppConstants.setGrowth(AppConstants.GROWTH_UAT);
                break;
            case HOST_DEBUG:
                ZENVEVIO_APP_URL = "http://api-test.example/";
                ZENVEVIO_CHAT_URL = "http://chat-test.example/";
                ConstantsNetInterfaceMobile.setNetInterfacePrefix(HOST_DEBUG);
                ConstantsNetInterfaceChat.setNetInterfacePrefix(HOST_DEBUG);
                AppConstants.setBaseZml(AppConstants.ZML_TEST);
                AppConstants.setGrowth(AppConstants.GROWTH_TEST);
                break;
            // Every prefix and base keeps its previous value, while HOST_NOW now holds the unknown
            // id.
            default:
                break;
        }
    }

    public static boolean isDebug() {
        return HOST_NOW == HOST_DEBUG;
    }

    public static String getNetInterfacePrefixChat() {
        return ZENVEVIO_CHAT_URL;
    }

    public static String getNetInterfacePrefixApp() {
        return ZENVEVIO_APP_URL;
    }

}
