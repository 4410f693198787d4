/*
 * Turns a link string, such as a message's jump target, into the launch of a screen. jumpPage
 * tests the string against a fixed set of scheme prefixes in order, reads the text after the
 * prefix as an id or a keyword, and starts the matching activity. Links starting with http open in
 * a web view, with the stored user's fields, the channel and the device id appended as query
 * parameters. routeTable reads a second link form under the same custom scheme, which names
 * activities by intent action or names frame tabs by fragment name. Both methods read the stored
 * user through UserInfoDaoHelper, and both may finish the calling context, which must then be a
 * BaseActivity.
 */
package com.zenvevio.course.am.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.WorkAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.agendacalendar.AgendaCalendarActivity;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.pointsmall.MyOrderActivity;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.course.am.reviewlesson.LessonReportActivity;
import com.zenvevio.course.am.studyrecord.AuditionReportActivity;
import com.zenvevio.course.am.usercenter.mytask.MyTaskActivity;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

public class RouteUtil {
    /**
     * A null context or an empty link returns without doing anything; otherwise only the first
     * matching prefix is handled.
     */
    public static void jumpPage(Context context, String outerJumpPage){
        if (StringUtils.isEmpty(outerJumpPage)||context==null){
            return;
        }
        if (outerJumpPage.startsWith("hwDetail://")){
            String workId = outerJumpPage.substring("hwDetail://".length());
            WorkAnswerDetailActivity.enter(context,workId);
        }else if (outerJumpPage.startsWith("hwReport://")){
            String workId = outerJumpPage.substring("hwReport://".length());
            WorkReportActivity.enter(context,workId);
        }else if (outerJumpPage.startsWith("msgDetail://")){
            // The msgDetail and testLesReport links ignore any text after their prefix.
            context.startActivity(new Intent(context, MessageActivity.class));
        }else if (outerJumpPage.startsWith("testLesReport://")){
            context.startActivity(new Intent(context, AuditionReportActivity.class));
        }else if (outerJumpPage.startsWith("regLesReport://")){
            String lessonId = outerJumpPage.substring("regLesReport://".length());
            Intent studyReportIntent = new Intent(context, LessonReportActivity.class);
            studyReportIntent.putExtra("lessonId",lessonId);
            context.startActivity(studyReportIntent);
        }else if (outerJumpPage.startsWith("cid://")){
            String cid = outerJumpPage.substring("cid://".length());
            PublicLessonDetailActivity.enter(context,cid);
        }else if (outerJumpPage.startsWith("cyvozo://")){
            // The keyword is compared exactly, so "signIn?x=1" or "SignIn" falls through to the
            // last else.
            String os = outerJumpPage.substring("cyvozo://".length());
            if ("signIn".equals(os)){
                //cyvozo://signIn
                context.startActivity(new Intent(context, MyTaskActivity.class));
            }else if ("lessonList".equals(os)){
                //cyvozo://lessonList
                if (!(context instanceof FrameActivity)) {
                    //不在FrameActivity时，跳转到FrameActivity的指定Tab并关闭当前页面
                    Intent frameIntent = new Intent(context, FrameActivity.class);
                    // Tab index 3 is passed to FrameActivity, which gives it its meaning; the cast
                    // below requires the context to be a BaseActivity. If the caller is already a
                    // FrameActivity, nothing happens.
                    frameIntent.putExtra("tab", 3);
                    context.startActivity(frameIntent);
                    ((BaseActivity)context).finish();
                }
            }else if ("hwList".equals(os)){
                //cyvozo://hwList
                context.startActivity(new Intent(context, AfterWorkActivity.class));
            }else if ("paymentList".equals(os)){
                //cyvozo://paymentList
                context.startActivity(new Intent(context, MyOrderActivity.class));
            }else if ("1v1Calendar".equals(os)){
                AgendaCalendarActivity.openAgendaCalendarActivity(context);
            }else {
                // An unknown keyword shows a toast only when called from NewMessageActivity; any
                // other caller gets no feedback.
                if (context instanceof NewMessageActivity){
                    ToastUtil.showShortToast("该消息暂无详情。");
                }
            }
        }else if (outerJumpPage.startsWith("http")) {
            String splitLabel = outerJumpPage.contains("?") ? "&" : "?";
            UserInfoBean userInfoBean = UserInfoDaoHelper.get();
            // If a user is stored but has no mobile, no parameters are appended at all, not even
            // platform.
            if (userInfoBean != null) {
                if (userInfoBean.getMobile() != null) {
                    outerJumpPage += splitLabel;
                    outerJumpPage += "mobile=" + userInfoBean.getMobile();
                    if (userInfoBean.getRealName() != null) {
                        outerJumpPage += "&userName=" + userInfoBean.getRealName();
                    }
                    if (userInfoBean.getGrade() != null) {
                        outerJumpPage += "&grade=" + userInfoBean.getGrade();
                    }
                    outerJumpPage += "&platform=AM";
                    // The channel comes from PackerNg, with the UMENG_CHANNEL manifest meta-data
                    // given as the default value.
                    String market = PackerNg.getMarket(context, PackageUtils.getAppMetaData(context, "UMENG_CHANNEL"));
                    outerJumpPage += "&channelProgram=" + market;
                    outerJumpPage += "&newUser=true";
                    // The device id sent is the push agent's registration id.
                    outerJumpPage += "&deviceId=" + PushAgent.getInstance(context).getRegistrationId();
                }
            } else {
                // With no stored user, platform becomes the first parameter.
                outerJumpPage += splitLabel;
                outerJumpPage += "platform=AM";
                String market = PackerNg.getMarket(context, PackageUtils.getAppMetaData(context, "UMENG_CHANNEL"));
                outerJumpPage += "&channelProgram=" + market;
                outerJumpPage += "&newUser=true";
                outerJumpPage += "&deviceId=" + PushAgent.getInstance(context).getRegistrationId();
            }
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("URL", outerJumpPage);
            context.startActivity(intent);
        }else {
            // A link matching no prefix reaches here, and only NewMessageActivity shows a toast
            // for it.
            if (context instanceof NewMessageActivity){
                ToastUtil.showShortToast("该消息暂无详情。");
            }
        }
    }

    /**
     * A null link does nothing; a link under the custom scheme takes one of three shapes (RN/
     * activity, bare activity action, fragment name), and any other string is handled as a web
     * URL.
     */
    private static void routeTable(Context context, String outerJumpPage) {

        if (outerJumpPage != null && outerJumpPage.startsWith("cyvozo://")) {
            String os = outerJumpPage.substring("cyvozo://".length());
            //cyvozo://RN/xxxActivity?target=xxx&key=value
            if (os.startsWith("RN/")) {
                String rnLink = os.substring("RN/".length());
                //Activity 跳转
                if (rnLink.contains("Activity")) {
                    // An RN link without a query shows a toast and launches nothing.
                    if (rnLink.contains("?")) {
                        String[] split = rnLink.split("\\?");
                        if (split.length > 0) {
                            String activityName = split[0];//target 页面
                            String param = split[1];//页面的入参
                            // The intent is built from an action string, not a class, so the
                            // target must be declared with that action.
                            Intent intent = new Intent(activityName);
                            Bundle bundle = new Bundle();
                            String targetPage="";
                            if (param.contains("&")) {
                                String params[] = param.split("&");
                                for (int i = 0; i < params.length; i++) {
                                    // The first pair always supplies the target value, whatever
                                    // its key; every later pair goes into the bundle as a string,
                                    // and each pair needs an "=".
                                    if (i == 0) {
                                        targetPage=params[i].split("=")[1];
                                        intent.putExtra("target", targetPage);
                                        continue;
                                    }
                                    String[] split2 = params[i].split("=");
                                    bundle.putString(split2[0], split2[1]);
                                }
                            } else {
                                // With a single pair, only the target is set and the bundle stays
                                // empty.
                                String targetPageParams = param.split("&")[0];
                                targetPage=targetPageParams.split("=")[1];
                                intent.putExtra("target", targetPage);
                            }
                            if (targetPage.equals("InviteFriends")){
                                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                                if (userInfoBean!=null){
                                    // Only an https head image is passed on; any other value, or
                                    // none, is sent as null.
                                    if (userInfoBean.getHeadImage()!=null&&userInfoBean.getHeadImage().startsWith("https")){
                                        bundle.putString("headImage",userInfoBean.getHeadImage());
                                    }else {
                                        bundle.putString("headImage",null);
                                    }
                                    bundle.putString("useName",userInfoBean.getRealName());
                                    bundle.putString("refererMobile",userInfoBean.getMobile());//对应refererMobile
                                    intent.putExtra("params",bundle);
                                    context.startActivity(intent);
                                }else {
                                    bundle.putString("headImage",null);
                                    intent.putExtra("params",bundle);
                                    context.startActivity(intent);
                                }
                            }else if (targetPage.equals("OrderForm")){
                                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                                if (userInfoBean!=null){
                                    bundle.putString("userName",userInfoBean.getRealName());
                                    bundle.putString("mobile",userInfoBean.getMobile());
                                    bundle.putString("grade",userInfoBean.getGrade());
                                }
                                // OrderForm always gets version, platform, version code, channel
                                // and device id, and gets the user fields only if a user is
                                // stored.
                                bundle.putString("version", PackageUtils.getAppVersionName(context));
                                bundle.putString("platform", "AM");
                                // The version code is turned into a string by concatenation with
                                // an empty string.
                                bundle.putString("version_code", ""+PackageUtils.getAppVersionCode(context));
                                String market = PackerNg.getMarket(context, PackageUtils.getAppMetaData(context, "UMENG_CHANNEL"));
                                bundle.putString("channelProgram",market);
                                bundle.putString("deviceId",""+PushAgent.getInstance(context).getRegistrationId());
                                intent.putExtra("params",bundle);
                                context.startActivity(intent);
                            }else {
                                intent.putExtra("params",bundle);
                                context.startActivity(intent);
                            }

                        }
                    } else {
                        ToastUtil.showShortToast("页面跳转缺少参数，无法跳转，请升级新版本");
                    }
                } else {
                    ToastUtil.showShortToast("APP当前版本无法跳转，请升级新版本");
                }
            } else if (os.contains("Activity")) {
                // The whole remainder, query included, is used as the action for the
                // resolveActivity check made before parsing.
                Intent intent = new Intent(os);
                //判断跳转的目标页面是否能找到，为null则找不到
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    ToastUtil.showShortToast("您可能需要升级才能使用该功能");
                } else {
                    // When a query is present, the intent is rebuilt with the action before the
                    // "?", and every key=value pair, including the first, is put as a string
                    // extra.
                    if (os.contains("?")) {   //跳转到action为string的Activity并带参数
                        String[] split = os.split("\\?");
                        if (split.length > 0) {
                            String activityName = split[0];//target 页面
                            String param = split[1];//页面的入参
                            intent = new Intent(activityName);
                            if (param.contains("&")) {
                                String[] params = param.split("&");
                                for (int i = 0; i < params.length; i++) {
                                    String[] split1 = params[i].split("=");
                                    intent.putExtra(split1[0], split1[1]);
                                }
                            } else {
                                String targetPageParams = param.split("&")[0];
                                String[] split1 = targetPageParams.split("=");
                                intent.putExtra(split1[0], split1[1]);
                            }
                        }
                    }
                    context.startActivity(intent);
                }
            } else if (os.contains("Fragment")) {//Fragment 跳转
                // Unknown fragment names keep tab 0; for example, "CourseReviewFragment" selects 3
                // and "FindFragment" selects 1.
                int framePager = 0;
                switch (os) {
                    case "CoursesOpenclassFragment":
                    case "CoursesTypeFragment":
                    case "CourseReviewFragment":
                        framePager = 3;
                        break;
                    case "MyOpenClassFragment":
                        framePager = 1;
                        break;
                    case "FindFragment":
                        framePager = 1;
                        break;
                    default:
                        break;
                }
                // As with lessonList, nothing happens when the caller is already a FrameActivity.
                if (!(context instanceof FrameActivity)) {
                    //不在FrameActivity时，跳转到FrameActivity的指定Tab并关闭当前页面
                    Intent frameIntent = new Intent(context, FrameActivity.class);
                    frameIntent.putExtra("tab", framePager);
                    context.startActivity(frameIntent);
                    ((BaseActivity)context).finish();
                }
            }
        } else if (outerJumpPage != null) {//Webview跳转
            UserInfoBean userInfoBean = UserInfoDaoHelper.get();
            if (userInfoBean != null) {
                if (userInfoBean.getMobile() != null) {
                    // Unlike jumpPage, this path always uses "?" as the separator, even if the URL
                    // already has a query.
                    outerJumpPage += "?";
                    outerJumpPage += "mobile=" + userInfoBean.getMobile();
                    if (userInfoBean.getRealName() != null) {
                        outerJumpPage += "&userName=" + userInfoBean.getRealName();
                    }
                    if (userInfoBean.getGrade() != null) {
                        outerJumpPage += "&grade=" + userInfoBean.getGrade();
                    }
                    outerJumpPage += "&platform=AM";
                    String market = PackerNg.getMarket(context, PackageUtils.getAppMetaData(context, "UMENG_CHANNEL"));
                    outerJumpPage += "&channelProgram=" + market;
                    outerJumpPage += "&newUser=true";
                    outerJumpPage += "&deviceId=" + PushAgent.getInstance(context).getRegistrationId();
                }
            } else {
                // With no stored user, only platform, channel, newUser and deviceId are appended.
                outerJumpPage += "?";
                outerJumpPage += "platform=AM";
                String market = PackerNg.getMarket(context, PackageUtils.getAppMetaData(context, "UMENG_CHANNEL"));
                outerJumpPage += "&channelProgram=" + market;
                outerJumpPage += "&newUser=true";
                outerJumpPage += "&deviceId=" + PushAgent.getInstance(context).getRegistrationId();
            }
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("URL", outerJumpPage);
            context.startActivity(intent);
        }
    }
}
