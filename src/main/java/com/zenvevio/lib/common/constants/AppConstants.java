/*
 * Holds shared string keys, the log-tag prefix, the classroom and growth page bases, and
 * external-storage paths. The classroom base and growth page are mutable statics that stay null
 * until setBaseZml and setGrowth run; ConstantsNetInterface.init calls both for each known host.
 * Loading the class also copies API_VERSION into HeaderParams.mApiVersion through its static
 * block.
 */
package com.zenvevio.lib.common.constants;

import android.os.Environment;

import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

public final class AppConstants {

    private static String baseZml;
    private static String growth;

    public static final String TAG = "ZMChat_";
    public static final String MONKEY = "monkey";
    public static final String WELPIC_COUNTDOWN = "countdownTime";
    public static final String WELPIC_JUMP_URL = "pictureJumpUrl";
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_GRADE = "user_grade";
    public static final String USER_MOBILE = "user_mobile";
    public static final String PLATFORM = "AM";
    public static final String VERSION = "1.0.0";
    /**
     * The static block below assigns this to HeaderParams.mApiVersion only when this class is
     * first loaded, so that header field gets its value from here only after some member of
     * AppConstants is touched.
     */
    public static final String API_VERSION = "3.3.0";

    static {
        // 请求头中携带的接口版本
        HeaderParams.mApiVersion = API_VERSION;
    }

    public static final String SHOW_WELPIC_URL = "showwelpicurl";
    public static final String BEGIN_SHOW_WELPIC = "beginshowwelpic";
    public static final String END_SHOW_WELPIC = "endshowwelpic";
    public static final boolean LIFECYCLE = true;

    public static final String CLASS_GUIDE = "class_guide";

    //拆分房间查看
    public static final String IS_SPLIT = "isSplit";
    public static final String ZML_CLASS = "class";
    public static final String ZML_REPLAY = "replay";
    /**
     * The ZML_* bases end with usage=, so joining one with this value gives
     * ...usage=preview&hidePreviewNav=true, which carries one extra query parameter.
     */
    public static final String ZML_PREVIEW = "preview&hidePreviewNav=true";

    public static final String ZML_RELEASE = "https://classroom.example?device=mobile&role=student&usage=";
    public static final String ZML_UAT = "https://classroom-uat.example?device=mobile&role=student&usage=";
    public static final String ZML_TEST = "https://classroom-test.example?device=mobile&role=student&usage=";

    public static final String GROWTH_RELEASE = "https://h5.example/growth";
    public static final String GROWTH_TEST = "http://h5-test.example/growth";
    public static final String GROWTH_UAT = "http://h5-uat.example/growth";

    /**
     * 阿里云HttpDNS的accountId
     */
    public static final String ALIYUN_HTTPDNS_ACCOUNTID = "YOUR_HTTPDNS_ACCOUNT_ID";

    public static final String JSON_KJ_DOMAIN = "https://image.example/";


    public static final String getPreUrl = "https://lessons.example/";
    public static final String getPreUrlHttp="http://slides.example/";
    /**
     * Joins TAG (7 characters) with the simple class name and keeps at most 50 characters; a
     * 60-character class name gives 67 characters, cut to the first 50.
     */
    public static String makeLogTag(Class<?> cls) {
        String tag = TAG + cls.getSimpleName();
        if (tag.length() <= 50) {
            return tag;
        } else {
            return tag.substring(0, 50);
        }
    }

    public static void setBaseZml(String baseZml) {
        AppConstants.baseZml = baseZml;
    }

    public static String getBaseZml() {
        return baseZml;
    }

    public static String getGrowth() {
        return growth;
    }

    public static void setGrowth(String growth) {
        AppConstants.growth = growth;
    }

    /**
     * 启动页图片目录
     */
    public static final String getwelPicDic = Environment.getExternalStorageDirectory() + "/zenvevio/WelcomePage/";
    /**
     * 科目
     */
    public static final String getSubjectDic = Environment.getExternalStorageDirectory() + "/sdcard/zenvevio/";

    /**
     * Like the two paths above, this is built once at class load from the external storage root,
     * so a later change of that root is not picked up.
     */
    public static final String getLessonDownLoadDic = Environment.getExternalStorageDirectory() + "/sdcard/zenveVioDownload/";
}
