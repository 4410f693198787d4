package com.zenvevio.lib.common.constants;

/**
 * Open-class (public lesson) host. Follows the environment ConstantsNetInterface.init chose; before
 * init, the test host, as for the mobile and chat hosts.
 */
public class ConstantsNetInterfaceOpenClass {
    public static final String RELEASE_PREFIX = "https://openclass.example/";
    public static final String RELEASE_UAT = "http://openclass-uat.example/";
    public static final String DEBUG_PREFIX = "http://openclass-test.example/";

    public static String getNetInterfacePrefix() {
        switch (ConstantsNetInterface.HOST_NOW) {
            case ConstantsNetInterface.HOST_RELEASE:
                return RELEASE_PREFIX;
            case ConstantsNetInterface.HOST_UAT:
                return RELEASE_UAT;
            default:
                return DEBUG_PREFIX;
        }
    }
}
