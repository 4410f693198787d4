/*
 * Collects log files from several places on the device and posts each existing one as a multipart
 * form to the host's upload endpoint. uploadLogfileOfPartner is the entry point: it derives one
 * upload name, then runs each source in turn, and each source calls uploadFile for the paths it
 * finds. uploadFile packs the settings into a map for upload, which adds signed form fields from
 * buildMoreArgs, createSign and encode. The request is then enqueued asynchronously, and its
 * outcome is only logged. The singleton and its date formatters are shared by all calls.
 */
package com.cyvozo.media.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogUploadHelper {
    private String TAG = "zm_media_upload";
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile LogUploadHelper instance;

    private static final String encoding = "utf-8";
    private static final String secretKey = "SECRET_KEY_PLACEHOLDER_REPLACE_ME";
    private static final String KEY_ALGORITHM = "desede";
    /**
     * CBC with PKCS5 padding works on 8-byte blocks and needs an 8-byte IV, which the bytes of iv
     * supply.
     */
    private static final String CIPHER_TRANSFORMATION = "desede/CBC/PKCS5Padding";
    // 二进制初始向量
    private static final String iv = "01234567";

    private LogUploadHelper() {
    }

    /**
     * Eight-digit year-month-day stamp; the two external-storage sources use it to pick only
     * today's files.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Day_month_year form, matched against the entry names listed by uploadTkFiles.
     */
    private SimpleDateFormat dateFormatTK = new SimpleDateFormat("dd_MM_yyyy", Locale.getDefault());
    /**
     * Second-precision stamp appended to each upload name, with a fixed locale rather than the
     * device default.
     */
    private SimpleDateFormat dateFormatFile = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static LogUploadHelper getInstance() {
        if (instance == null) {
            synchronized (LogUploadHelper.class) {
                if (instance == null) {
                    instance = new LogUploadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Builds android_<key>_<time>.log, where a null or empty key becomes empty and all spaces are
     * removed. For example, key "ab c" gives android_abc_<stamp>.log.
     */
    private String getFileName(String ossfileKey) {
        String time = dateFormatFile.format(System.currentTimeMillis());
        ossfileKey = TextUtils.isEmpty(ossfileKey) ? "" : ossfileKey;
        ossfileKey = ossfileKey.replaceAll(" ", "");
        Log.i(TAG, "ossFileKey_" + ossfileKey);
        return "android_" + ossfileKey + "_" + time + ".log";
    }

    /**
     * 上传声网、腾讯、TK、mars/xlog的日志
     *
     * @param host       后台接口的地址
     */
    public void uploadLogfileOfPartner(Context ctx, String host,
                                       String sessionId, String lessonUid,
                                       String platform) {
        // This one name is shared by every source; each source adds its own prefix in front of it.
        String ossfilekey = getFileName(lessonUid);
        if (TextUtils.isEmpty(ossfilekey)) {
            return;
        }
        // Each source runs in its own try, so an exception in one is logged and the later sources
        // still run.
        try {
            // getExternalFilesDir returns null when shared storage is unavailable, and it is
            // called again when the path is built.
            if (ctx.getExternalFilesDir(null) != null) {
                Log.i(TAG, "getExternalFilesDir != null ");
                String filePathOfAgora = ctx.getExternalFilesDir(null).toString() + "/agorasdk.log";
                Log.i(TAG, " filePathOfAgora " + filePathOfAgora);
                // uploadFile skips the path quietly if no such file exists.
                uploadFile(filePathOfAgora, "agora_" + ossfilekey,
                        host, sessionId, lessonUid, platform, "filePathOfAgora");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "uploadLogfileOfPartner error " + e.getLocalizedMessage());
        }
        try {
            uploadTencentFiles(ctx, ossfilekey, host, sessionId, lessonUid, platform);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "uploadLogfileOfPartner error " + e.getLocalizedMessage());
        }
        try {
            uploadTkFiles(ctx, ossfilekey, host, sessionId, lessonUid, platform);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "uploadLogfileOfPartner error " + e.getLocalizedMessage());
        }
        try {
            uploadMarsXlogFiles(ctx, ossfilekey, host, sessionId, lessonUid, platform);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "uploadLogfileOfPartner error " + e.getLocalizedMessage());
        }
    }

    /**
     * 获取包名
     */
    public synchronized String getPackageName(Context ctx) {
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            String pkgName = packageInfo.packageName;
            return pkgName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 上传腾讯ilive、im、QAV的当天日志到后台
     */
    private void uploadTencentFiles(Context ctx,
                                    String ossfilekey, String host,
                                    String sessionId, String lessonUid,
                                    String platform) {
        // Runs only when external storage is mounted; otherwise nothing from this source is sent.
        boolean isStatusMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isStatusMounted) {
            String pkgNameOrigin = getPackageName(ctx);
            Log.i(TAG, "pkgOrigin > " + pkgNameOrigin);
            if (TextUtils.isEmpty(pkgNameOrigin)) {
                return;
            }
            // Dots become slashes, so a package a.b.c maps to nested directories a/b/c.
            String pkgName = pkgNameOrigin.replace(".", "/");
            Log.i(TAG, "pkgName > " + pkgName);
            String time = dateFormat.format(System.currentTimeMillis());
            Log.i(TAG, "time " + time);
            String pathRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (TextUtils.isEmpty(pathRoot)) {
                return;
            }
            // The three per-day files sit in the same package directory and differ only by prefix;
            // each missing one is skipped by uploadFile.
            String filePathOfTencentILive = pathRoot + "/tencent/imsdklogs/" + pkgName + "/ilivesdk_" + time + ".log";
            String filePathOfTencentIM = pathRoot + "/tencent/imsdklogs/" + pkgName + "/imsdk_" + time + ".log";
            String filePathOfTencentQAV = pathRoot + "/tencent/imsdklogs/" + pkgName + "/QAVSDK_" + time + ".log";

            uploadFile(filePathOfTencentILive, "tencent_ilive_" + ossfilekey,
                    host, sessionId, lessonUid, platform, "filePathOfTencentILive");
            uploadFile(filePathOfTencentIM, "tencent_im_" + ossfilekey,
                    host, sessionId, lessonUid, platform, "filePathOfTencentIM");
            uploadFile(filePathOfTencentQAV, "tencent_qav_" + ossfilekey,
                    host, sessionId, lessonUid, platform, "filePathOfTencentQAV");
        }
    }

    /**
     * 上传mars/xlog的当天日志到后台
     */
    private void uploadMarsXlogFiles(Context ctx,
                                     String ossfilekey, String host,
                                     String sessionId, String lessonUid,
                                     String platform) {
        boolean isStatusMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isStatusMounted) {
            String pkgName = getPackageName(ctx);
            Log.i(TAG, "pkgName > " + pkgName);
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            Log.i(TAG, "pkgName > " + pkgName);

            //mars xlog文件
            String time = dateFormat.format(System.currentTimeMillis());
            Log.i(TAG, "time " + time);
            String pathRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (TextUtils.isEmpty(pathRoot)) {
                return;
            }
            // Unlike uploadTencentFiles, the package name keeps its dots here and forms a single
            // directory name.
            String filePathOfMarsLog = pathRoot + "/" + pkgName + "/log";
            Log.i(TAG, "filePathOfMarsLog " + filePathOfMarsLog);
            File dir = new File(filePathOfMarsLog);
            if (dir.exists()) {
                File[] fs = dir.listFiles();
                if (fs != null && fs.length > 0) {
                    String timeXlog = time;
                    Log.i(TAG, " timeXlog " + timeXlog);
                    for (File item : fs) {
                        Log.i(TAG, " xlog item.getName() " + item.getName());
                        Log.i(TAG, " xlog item.getPath() " + item.getPath());
                        // Every entry whose name contains today's stamp is sent, and each is sent
                        // under the same form name, app_log_ plus the key.
                        if (item.getName().contains(timeXlog)) {
                            uploadFile(item.getPath(), "app_log_" + ossfilekey,
                                    host, sessionId, lessonUid, platform, "filePathOfXlog");
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传tk的当天文件
     */
    private void uploadTkFiles(Context ctx, String ossfilekey, String host,
                               String sessionId, String lessonUid, String platform) {
        if (ctx.getExternalFilesDir(null) != null) {
            // tk.log is listed as a directory; if it is a regular file, listFiles returns null and
            // nothing is sent.
            String filePathOfTalkcloud = ctx.getExternalFilesDir(null).toString() + "/tk.log";
            Log.i(TAG, " filePathOfTalkcloud " + filePathOfTalkcloud);
            File dir = new File(filePathOfTalkcloud);
            if (dir.exists()) {
                File[] fs = dir.listFiles();
                if (fs != null && fs.length > 0) {
                    // This source matches names against the day_month_year stamp, not the
                    // eight-digit one.
                    String timeTK = dateFormatTK.format(System.currentTimeMillis());
                    Log.i(TAG, " timeTK " + timeTK);
                    for (File item : fs) {
                        Log.i(TAG, " tk item.getName() " + item.getName());
                        Log.i(TAG, " tk item.getPath() " + item.getPath());
                        if (item.getName().contains(timeTK)) {
                            uploadFile(item.getPath(), "tk_0_" + ossfilekey,
                                    host, sessionId, lessonUid, platform, "filePathOfTalkcloud");
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传文件到后台
     */
    private void uploadFile(String filePath, String filename, String host, String sessionId, String lessonUid,
                            String platform, String tag) {
        if (!TextUtils.isEmpty(filePath)) {
            // Existence is checked here before logging and again in upload before building the
            // request.
            if (new File(filePath).exists()) {
                Log.i(TAG, "upload " + tag);
                HashMap<String, String> config = new HashMap<>();
                // These keys are the ones upload reads back, so the two methods must use the same
                // ZMNetConst names.
                config.put(ZMNetConst.SESSION_ID, sessionId);
                config.put(ZMNetConst.URL, host);
                config.put(ZMNetConst.FILE_PATH, filePath);
                config.put(ZMNetConst.FILE_NAME, filename);
                config.put(ZMNetConst.LESSON_UID, lessonUid);
                config.put(ZMNetConst.PLATFORM, platform);
                // 日志中不输出sessionId
                HashMap<String, String> logConfig = new HashMap<>(config);
                logConfig.remove(ZMNetConst.SESSION_ID);
                Log.i(TAG, "config->" + logConfig);
                upload(config);
            }
        }
    }

    /**
     * 上传文件
     */
    public void upload(HashMap<String, String> config) {
        // A new client is built for each upload; its HeaderInterceptor sends this map's session id
        // as the cookie.
        OkHttpClient client = OkHttp3Helper.getInstance().buildClient(config.get(ZMNetConst.SESSION_ID));
        //上传文件
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(config.get(ZMNetConst.FILE_PATH));
        if (file.exists()) {
            // The signed fields go into the form before the file part.
            buildMoreArgs(builder, config.get(ZMNetConst.LESSON_UID), config.get(ZMNetConst.PLATFORM));
            // The file goes in the "logs" form field "logFiles", under the generated upload name
            // rather than the name on disk.
            builder.addFormDataPart("logFiles", config.get(ZMNetConst.FILE_NAME),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            Request request = new Request
                    .Builder()
                    .post(builder.build())
                    .url(config.get(ZMNetConst.URL) + "/api/lesson/pad/uploadChannelLog")
                    .build();
            // enqueue returns at once; the callbacks run later on OkHttp's threads and only log
            // the outcome.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i(TAG, "upload  onFailure " + e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body and closes it.
                    String string = response.body().string();
                    Log.i(TAG, "upload onResponse " + string);
                }
            });
        }
    }


    /**
     * Timestamp is read once, so the signed value and the sent value match. The four values are
     * signed and then added as plain form fields. If encryption throws, sign stays null and the
     * error is only printed.
     */
    public MultipartBody.Builder buildMoreArgs(MultipartBody.Builder builder, String lessonUid, String platform) {
        Map<String, Object> map = new TreeMap<>();

        long timestamp = System.currentTimeMillis();

        map.put(ZMNetConst.PLATFORM, platform);
        map.put(ZMNetConst.API_VERSION, "3.1.0");
        map.put("timestamp", timestamp);
        map.put(ZMNetConst.LESSON_UID, lessonUid);

        // With lessonUid L1, platform p and timestamp 123, this gives
        // Api_Version=3.1.0&lessonUid=L1&platform=p&timestamp=123.
        String stringBuffer = createSign(map);

        String sign = null;
        try {
            sign = encode(stringBuffer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        builder.addFormDataPart(ZMNetConst.LESSON_UID, lessonUid);
        builder.addFormDataPart(ZMNetConst.API_VERSION, "3.1.0");
        builder.addFormDataPart("platform", platform);
        builder.addFormDataPart("timestamp", timestamp + "");
        builder.addFormDataPart("sign", sign);

        return builder;
    }

    /**
     * Joins key=value pairs with & in sorted key order, turning null values into empty text. For
     * example, {b=null, a=1} gives a=1&b=.
     */
    public String createSign(Map<String, Object> map) {
        // 对参数原串按照key值的字母升序排序
        Object[] key = map.keySet().toArray();
        // Natural String order is case-sensitive, so the upper-case Api_Version sorts ahead of the
        // lower-case keys.
        Arrays.sort(key);

        StringBuffer stringBuffer = new StringBuffer();
        boolean first = true;
        for (Object temp : key) {
            if (first) {
                first = false;
            } else {
                stringBuffer.append("&");
            }
            stringBuffer.append(temp);
            stringBuffer.append("=");
            Object value = map.get(temp);
            stringBuffer.append(value == null ? "" : String.valueOf(value));

        }
        return stringBuffer.toString();
    }

    /**
     * Triple-DES CBC encrypts the UTF-8 bytes and Base64-encodes them. The key comes from the
     * first 24 bytes of secretKey, and a shorter key throws. For example, the 55-byte string above
     * pads to 56 bytes, which is 76 Base64 characters; DEFAULT then adds a newline.
     */
    public String encode(String data) throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
        SecretKey generateSecret = keyFactory.generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, generateSecret, ips);
        return Base64.encodeToString(cipher.doFinal(data.getBytes(encoding)), Base64.DEFAULT);
    }
}
