/*
 * Exposes native Android features to React Native JavaScript under the module name
 * ZMCNativeBridge: analytics events, opening and closing screens, sharing, lesson playback,
 * homework screens and an environment query. Each @ReactMethod looks up the current Activity at
 * call time and does nothing when it is null. Most methods also require a ReactOperationActivity,
 * while the practice and wrong-book methods require a ReactViewContainActivity. Index-based
 * methods map small integers to fixed analytics event IDs and ignore values outside their switch.
 * Share calls are posted with runOnUiThread, because React Native calls native module methods off
 * the main thread.
 */
package com.zenvevio.course.am.react.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.afterwork.WorkAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.message.MessageListActivity;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterface;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * React Native 调用原生功能的桥接模块 ZMCNativeBridge
 */
public class ReactZMCNativeBridgeModule extends ReactContextBaseJavaModule {
    /**
     * Returned by getName, so it is the key JavaScript uses to reach this module; it also serves
     * as the log tag for every debug line here.
     */
    private static final String REACT_NAME = "ZMCNativeBridge";

    public ReactZMCNativeBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * React Native registers the module under this name, so renaming it breaks every JavaScript
     * call that refers to ZMCNativeBridge.
     */
    @Override
    public String getName() {
        return REACT_NAME;
    }

    /**
     * 绑定友盟不同事件的Id
     *
     * @param eventId 事件id
     */
    @ReactMethod
    public void eventId(String eventId) {
        Log.d(REACT_NAME, "eventId-->" + eventId);

        // getCurrentActivity can return null when no Activity is in the foreground, and then the
        // event is silently dropped.
        Activity activity = getCurrentActivity();

        if (activity != null) {
            AgentConstant.onEvent(activity, eventId);
        }
    }

    /**
     * 绑定eventId及label 发送友盟
     *
     * @param eventId eid
     * @param label   labeld id
     */
    @ReactMethod
    public void eventId_label(String eventId, String label) {
        Log.d(REACT_NAME, "eventId-->" + eventId);
        Log.d(REACT_NAME, "label-->" + label);

        // Same null check as eventId; only the overload that also takes a label differs.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            AgentConstant.onEvent(activity, eventId, label);
        }
    }

    /**
     * 发送事件ID，Attribute参数，和计数
     *
     * @param eventId   友盟事件ID
     * @param params    事件属性的key和value
     * @param counter   计数
     */
    @ReactMethod
    public void eventId_Attribute_counter(String eventId, ReadableMap params, int counter) {
        Log.d(REACT_NAME, "eventId-->" + eventId);
        Log.d(REACT_NAME, "params-->" + params);

        Activity activity = getCurrentActivity();

        if (activity != null) {
            // The JavaScript map is converted to a plain Java Map; the submit_success enrichment
            // below is skipped when the conversion yields null.
            Map map = ConversionUtil.toMap(params);
            // Only submit_success gets three extra attributes: the packaging channel resolved from
            // the UMENG_CHANNEL meta-data, the push registration ID and the device model. Because
            // put overwrites, these replace any keys of the same name sent from JavaScript.
            if("submit_success".equals(eventId) && map != null) {
                map.put("channel", PackerNg.getMarket(activity, PackageUtils.getAppMetaData(activity, "UMENG_CHANNEL")));
                map.put("deviceId", PushAgent.getInstance(activity).getRegistrationId());
                map.put("device_model", Build.MODEL);
            }

            Log.d(REACT_NAME, "map-->" + map);
            // A counter above 1 is recorded as a counted event value; 0, 1 or a negative counter
            // falls back to a plain attribute event. For example, counter 3 calls onEventValue
            // with 3, while counter 1 calls onEvent with no count.
            if (counter > 1) {
                MobclickAgent.onEventValue(activity, eventId, map, counter);
            } else {
                AgentConstant.onEvent(activity, eventId, map);
            }
        }
    }

    /**
     * 打开承载React页面的Activity
     *
     * @param target 目标
     * @param params 参数
     */
    @ReactMethod
    public void push_from_to_para(String from, String target, ReadableMap params) {
        Log.d(REACT_NAME, "from-->" + from);
        Log.d(REACT_NAME, "target-->" + target);
        Log.d(REACT_NAME, "params-->" + params);

        // from is only logged; target and the params converted to a Bundle are handed to
        // ReactViewContainActivity as the extras target and params.
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ReactViewContainActivity.class);
                intent.putExtra("target", target);
                intent.putExtra("params", Arguments.toBundle(params));

                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure while building or starting the Intent is rethrown as a
            // JSApplicationIllegalArgumentException carrying the original message, rather than
            // being swallowed.
            throw new JSApplicationIllegalArgumentException(
                    "can not open Activity : " + e.getMessage());
        }
    }

    /**
     * 出栈
     *
     * @param from 来自于
     */
    @ReactMethod
    public void pop_from(String from) {
        Log.d(REACT_NAME, "from-->" + from);

        // Finishes whichever Activity is current at call time, which is not necessarily the one
        // that hosted the calling page.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 分享海报
     *
     * @param address 海报地址
     * @param wayType 分享方式
     */
    @ReactMethod
    public void sharePoster(String address, int wayType) {

        Activity currentActivity = getCurrentActivity();
        // Only a ReactOperationActivity can share, so calls made while any other Activity is in
        // front are ignored.
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            // The share call runs on the main thread because React methods arrive on a background
            // thread. Note the argument order: wayType comes before address.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ReactOperationActivity) currentActivity).sharePoster(wayType,
                            address);
                }
            });
        }
    }

    /**
     * 分享测评
     *
     * @param shareData shareData
     * @param platform  platform
     */
    @ReactMethod
    public void shareEvalution(ReadableMap shareData, final String platform) {
        // Keys are read straight from the JavaScript object, with cover used as the image; a
        // missing key yields a null string.
        Map<String, Object> map = ConversionUtil.toMap(shareData);
        final String title = (String) map.get("title");
        final String shareUrl = (String) map.get("shareUrl");
        final String description = (String) map.get("description");
        final String image = (String) map.get("cover");

        // getWayType turns the platform name into a numeric share target, e.g. "QQ" gives 2 and an
        // unknown name gives -1. A null platform throws.
        final int wayType = getWayType(platform);
        final String linkUrl = "";

        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            // Posted to the UI thread for the same reason as in sharePoster.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ReactOperationActivity) currentActivity).onShareTestReport(wayType,
                            linkUrl, shareUrl, image, title, description);
                }
            });
        }
    }

    /**
     * 查看回放
     *
     * @param data data
     */
    @ReactMethod
    public void playback(ReadableMap data) {
        Activity currentActivity = getCurrentActivity();
        // Expects data.video to be a nested map holding fileType and a videoUrl list of strings;
        // lessonUid, startTimeString, subject, type and teacherName come from the top level.
        Map<String, Object> map = ConversionUtil.toMap(data);
        HashMap videoInfoMap = (HashMap) map.get("video");
        Number fileType = (Number) videoInfoMap.get("fileType");
        // Without a fileType, no playback screen is opened and no event is logged.
        if(fileType == null) {
            return;
        }
        ArrayList fileUrlList = (ArrayList) videoInfoMap.get("videoUrl");
        String lessonUId = (String) map.get("lessonUid");
        String startTime = (String) map.get("startTimeString");
        String subject = (String) map.get("subject");
        String lessonType = (String) map.get("type");
        String teacherName = (String) map.get("teacherName");

        // The analytics event and the playback launch both happen only from a
        // ReactOperationActivity.
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            AgentConstant.onEvent(currentActivity, "1_cpkbgxq_ktfk_ckhf");
            Intent intent = new Intent(currentActivity, ReviewLessonActivity.class);
            // intValue drops any fractional part of the number, so 2.0 becomes 2; the URL list is
            // passed as a String[] extra named fileUrl.
            intent.putExtra("fileType", fileType.intValue());
            intent.putExtra("fileUrl", (String[]) fileUrlList.toArray(new String[0]));
            intent.putExtra("lessonUId", lessonUId);
            intent.putExtra("startTime", startTime);
            intent.putExtra("subject", subject);
            intent.putExtra("lessonType", lessonType);
            intent.putExtra("teacherName", teacherName);

            currentActivity.startActivity(intent);
        }
    }

    /**
     * 环境 release uat debug
     *
     * @param callback callback
     */
    @ReactMethod
    public void environmentIsRelease(Callback callback) {
        // HOST_NOW values 3, 2 and 1 answer DEBUG, UAT and RELEASE. Any other value leaves the
        // callback uninvoked, so the JavaScript side gets no answer.
        if (ConstantsNetInterface.HOST_NOW == 3) {
            callback.invoke("DEBUG");
        } else if (ConstantsNetInterface.HOST_NOW == 2) {
            callback.invoke("UAT");
        } else if (ConstantsNetInterface.HOST_NOW == 1) {
            callback.invoke("RELEASE");
        }
    }

    /**
     * 点击切换tab事件
     *
     * @param index index
     */
    @ReactMethod
    public void changeTabWithEvaluation(int index) {
        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            // Indices -1 through 3 each log one fixed event; any other index is ignored.
            switch (index) {
                case -1:
                    AgentConstant.onEvent(currentActivity, "1_cpkbgxq_ck");
                    break;
                case 0:
                    AgentConstant.onEvent(currentActivity, "1_cpkbgxq_ktfk");
                    break;
                case 1:
                    AgentConstant.onEvent(currentActivity, "1_cpkbgxq_kdbg");
                    break;
                case 2:
                    AgentConstant.onEvent(currentActivity, "1_cpkbgxq_kcgh");
                    break;
                case 3:
                    AgentConstant.onEvent(currentActivity, "1_cpkbgxq_grxx");
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 点击展开全部
     */
    @ReactMethod
    public void openEvaluationPoint() {
        Activity currentActivity = getCurrentActivity();
        // Logs a single fixed event, and only when a ReactOperationActivity is in front.
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            AgentConstant.onEvent(currentActivity, "1_cpkbgxq_kdbg_zkqb");
        }
    }

    /**
     * 分享测评 开关
     *
     * @param switchStatus 开关状态 ON 开 OFF 关
     */
    @ReactMethod
    public void shareEvaluationEvenSwitch(String switchStatus) {
        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            // Matching is exact and case-sensitive, so "on" logs nothing. switchStatus must not be
            // null, because equals is called on it.
            if (switchStatus.equals("ON")) {
                AgentConstant.onEvent(currentActivity, "1_cpkbgxq_fx");
            } else if (switchStatus.equals("OFF")) {
                AgentConstant.onEvent(currentActivity, "1_cpkbgxq_fx_qxfx");
            }
        }
    }

    /**
     * 打开留言列表
     *
     * @param type      type
     * @param receiveId receiveId
     * @param receiveName receiveName
     */
    @ReactMethod
    public void pushLeaveMssage(String type, String receiveId, String receiveName) {
        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            // type is not used; the list is opened with the fixed arguments "0", -1 and -1
            // together with the receiver's ID and name.
            MessageListActivity.openMessageListActivity(currentActivity, "0", receiveId, -1,
                    -1, receiveName);
        }
    }

    /**
     * 作业反馈
     *
     * @param type   type
     * @param workId workId
     * @param action 0:答题详情  1:答题概览 2:作业报告
     */
    @ReactMethod
    public void pushHomework(String type, String workId, int action) {
        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            // Each case opens its screen before logging its event. Every case is braced and ends
            // in break, so there is no fall-through. An action other than 0, 1 or 2 does nothing.
            switch (action) {
                case 0: {
                    WorkAnswerDetailActivity.enter(currentActivity, workId);
                    AgentConstant.onEvent(currentActivity, "3_1dui1_huiafang_baogao_qzt");
                }
                break;
                case 1: {
                    WorkAnswerOverviewActivity.enter(currentActivity, workId);
                    AgentConstant.onEvent(currentActivity, "3_1dui1_huiafang_baogao_zyxq");
                }
                break;
                case 2: {
                    WorkReportActivity.enter(currentActivity, workId);
                    AgentConstant.onEvent(currentActivity, "3_1dui1_huiafang_baogao_zybgzyxq");
                }
                break;
            }
        }
    }

    /**
     * 课程回访
     *
     * @param index index
     */
    @ReactMethod
    public void courseMarkSelect(int index) {
        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            // Indices -1 through 2 map to events; any other index is ignored.
            switch (index) {
                case -1:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_zskbgxq");
                    break;
                case 0:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_huiafang_baogao_kcgkq");
                    break;
                case 1:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_huiafang_baogao_pjq");
                    break;
                case 2:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_huiafang_baogao_zyq");
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 课程评价
     *
     * @param index index
     */
    @ReactMethod
    public void studentEvaluateStep(int index) {
        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof ReactOperationActivity) {
            // Indices -1 through 5 map to events; any other index is ignored.
            switch (index) {
                case -1:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_huiafang_baogao_ljpj");
                    break;
                case 0:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_kcpjxq");
                    break;
                case 1:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_kcpjxq_mydxz");
                    break;
                case 2:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_kcpjxq_kcqkxz");
                    break;
                case 3:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_kcpjxq_dlss");
                    break;
                case 4:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_kcpjxq_tj");
                    break;
                case 5:
                    AgentConstant.onEvent(currentActivity, "3_1dui1_kcpjxq_tjcg");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 做作业事件
     *
     * @param index index
     */
    @ReactMethod
    public void doHomework(int index) {
        Activity currentActivity = getCurrentActivity();
        // Unlike the lesson-report methods, these practice events fire only when a
        // ReactViewContainActivity is in front, which is the Activity that push_from_to_para
        // opens.
        if (null != currentActivity && currentActivity instanceof ReactViewContainActivity) {
            // Indices 0 through 12 each log one event; negative or larger values are ignored.
            switch (index) {
                case 0:
                    AgentConstant.onEvent(currentActivity, "5_st_xq_tj");
                    break;
                case 1:
                    AgentConstant.onEvent(currentActivity, "5_st_xq_wbhz");
                    break;
                case 2:
                    AgentConstant.onEvent(currentActivity, "5_st_xq_fh");
                    break;
                case 3:
                    AgentConstant.onEvent(currentActivity, "5_st_xq_tctc");
                    break;
                case 4:
                    AgentConstant.onEvent(currentActivity, "5_st_xq_tctc_qd");
                    break;
                case 5:
                    AgentConstant.onEvent(currentActivity, "5_st_jx_xyt");
                    break;
                case 6:
                    AgentConstant.onEvent(currentActivity, "5_st_jx_ycctb");
                    break;
                case 7:
                    AgentConstant.onEvent(currentActivity, "5_st_jx_ckjg");
                    break;
                case 8:
                    AgentConstant.onEvent(currentActivity, "5_st_jx_yrctb");
                    break;
                case 9:
                    AgentConstant.onEvent(currentActivity, "5_st_jg_jxst");
                    break;
                case 10:
                    AgentConstant.onEvent(currentActivity, "5_st_jg_th");
                    break;
                case 11:
                    AgentConstant.onEvent(currentActivity, "5_st_jg_ckjx");
                    break;
                case 12:
                    AgentConstant.onEvent(currentActivity, "5_st_jx_jgxq");
                    break;
                default:
                    break;

            }

        }
    }

    /**
     * 错题本LookWrongBook 事件
     *
     * @param index index
     */
    @ReactMethod
    public void lookWrongBook(int index) {
        Activity currentActivity = getCurrentActivity();
        // Same host requirement as doHomework; indices 0 through 8 map to events, and any other
        // index is ignored.
        if (null != currentActivity && currentActivity instanceof ReactViewContainActivity) {
            switch (index) {
                case 0:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq");
                    break;
                case 1:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq_ckjx");
                    break;
                case 2:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq_ycjx");
                    break;
                case 3:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq_syt");
                    break;
                case 4:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq_xyt");
                    break;
                case 5:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq_ycctb");
                    break;
                case 6:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq_yrctb");
                    break;
                case 7:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq_th");
                    break;
                case 8:
                    AgentConstant.onEvent(currentActivity, "5_ctb_st_xq_qhth");
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * 通知刷新错题本数量
     */
    @ReactMethod
    public void homeworkWrongBookNeedRefresh() {
        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity && currentActivity instanceof ReactViewContainActivity) {
            // Sends a new PracticeWrongCountBean on the shared RxBus. The bean is built with no
            // data set, so it only signals subscribers listening for that type.
            PracticeWrongCountBean bean = new PracticeWrongCountBean();
            RxBus.getInstance().send(bean);
        }
    }


    /**
     * Maps a share platform name to the wayType used by the share calls: WEIXIN 0, FRIENDSCIRCLE
     * 1, QQ 2, XINLANG 3, and anything else -1. Matching is case-sensitive, and platForm must be
     * non-null.
     */
    private int getWayType(String platForm) {
        int weType = -1;
        if (platForm.equals("WEIXIN")) {
            weType = 0;
        } else if (platForm.equals("FRIENDSCIRCLE")) {
            weType = 1;
        } else if (platForm.equals("QQ")) {
            weType = 2;
        } else if (platForm.equals("XINLANG")) {
            weType = 3;
        }
        return weType;
    }

}
