package com.zenvevio.course.am.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.zenvevio.course.am.afterwork.WorkAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.message.MessageListActivity;
import com.zenvevio.course.am.react.bridge.ReactZMCNativeBridgeModule;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: a React Native screen opens from the app (the home banner whose link key the route table maps to
 * cyvozo://RN/ReactOperationActivity?target=InviteFriends), and each method of its native bridge ZMCNativeBridge
 * reaches its native screen or action. The JS bundle is not part of the project: the test plays its part, finding the
 * module by its JS name among the host's native modules and calling its methods as the JS would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ReactNativeBridgeTest {

    @Test
    public void reactScreenOpensAndEachBridgeMethodReachesItsScreenOrAction() throws Exception {
        FrameActivity frame = AppDriver.start();
        AppDriver.logIn(frame, "13800000001", "hello0001");
        AppDriver.tapBanner(frame, 2);
        Activity opened = AppDriver.next(frame);
        assertTrue(opened instanceof ReactOperationActivity);
        ReactOperationActivity screen = (ReactOperationActivity) opened;
        assertEquals("InviteFriends", screen.getMainComponentName());
        assertEquals("13800000001", screen.getMainComponentParams().getString("refererMobile"));

        ReactZMCNativeBridgeModule bridge = bridgeOf(screen);

        bridge.playback(JsMap.of("lessonUid", "L1001", "startTimeString", "2024-03-01 19:00", "subject", "数学",
                "type", "正式课", "teacherName", "张老师", "video", JsMap.of("fileType", 1,
                        "videoUrl", JsMap.array("https://media-store.example/L1001/events.json",
                                "https://media-store.example/L1001/audio.mp3"))));
        Intent replay = started(screen, ReviewLessonActivity.class);
        assertEquals(1, replay.getIntExtra("fileType", 0));
        assertEquals("L1001", replay.getStringExtra("lessonUId"));
        assertArrayEquals(new String[]{"https://media-store.example/L1001/events.json",
                "https://media-store.example/L1001/audio.mp3"}, replay.getStringArrayExtra("fileUrl"));

        bridge.pushLeaveMssage("0", "30001", "张老师");
        Intent thread = started(screen, MessageListActivity.class);
        assertEquals("30001", thread.getStringExtra("fromId"));
        assertEquals("张老师", thread.getStringExtra("teacherName"));

        bridge.pushHomework("0", "H2002", 0);
        assertEquals("H2002", started(screen, WorkAnswerDetailActivity.class).getStringExtra("homeworkId"));
        bridge.pushHomework("0", "H2002", 1);
        assertEquals("H2002", started(screen, WorkAnswerOverviewActivity.class).getStringExtra("homeworkId"));
        bridge.pushHomework("0", "H2002", 2);
        assertEquals("H2002", started(screen, WorkReportActivity.class).getStringExtra("homeworkId"));

        bridge.push_from_to_para("InviteFriends", "NewsList", JsMap.of("headerTitle", "学习资讯"));
        Intent rn = started(screen, ReactViewContainActivity.class);
        assertEquals("NewsList", rn.getStringExtra("target"));
        Bundle params = rn.getBundleExtra("params");
        assertEquals("学习资讯", params.getString("headerTitle"));
        ReactViewContainActivity news = (ReactViewContainActivity) AppDriver.launch(rn);
        assertEquals("NewsList", news.getMainComponentName());
        news.finish();

        ShadowLog.clear();
        bridge.eventId("1_cpkbgxq_ck");
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("1_cpkbgxq_ck")));

        List<Object> answers = new ArrayList<>();
        bridge.environmentIsRelease(args -> answers.addAll(Arrays.asList(args)));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).equals("DEBUG") || answers.get(0).equals("UAT") || answers.get(0).equals("RELEASE"));

        // Share from the JS page: no share app is installed on this phone, so the screen says so.
        bridge.shareEvalution(JsMap.of("title", "测评报告", "shareUrl", "https://h5.example/invite",
                "description", "快来看看", "cover", ""), "WEIXIN");
        AppDriver.waitForToast("您暂时没有安装微信,请安装后重试");

        bridge.pop_from("InviteFriends");
        assertTrue(screen.isFinishing());
    }

    /** The bridge as JS finds it: the native module named ZMCNativeBridge of the screen's React instance. */
    private static ReactZMCNativeBridgeModule bridgeOf(ReactActivity screen) throws ReflectiveOperationException {
        Field field = ReactActivity.class.getDeclaredField("mReactInstanceManager");
        field.setAccessible(true);
        ReactInstanceManager host = (ReactInstanceManager) field.get(screen);
        for (NativeModule module : host.getCurrentReactContext().getCatalystInstance().getNativeModules()) {
            if ("ZMCNativeBridge".equals(module.getName())) {
                return (ReactZMCNativeBridgeModule) module;
            }
        }
        throw new AssertionError("no native module ZMCNativeBridge");
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) {
        AppDriver.idle(200);
        Intent intent = AppDriver.nextStarted(from);
        assertTrue("started " + screen.getSimpleName() + ", got " + intent,
                intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
