package com.zenvevio.course.am.web;

import static com.zenvevio.course.am.testing.AppDriver.back;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tapBanner;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.zenvevio.course.am.afterwork.WorkAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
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
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A React Native screen opens from the app (the home banner whose link key the route table maps to
 * cyvozo://RN/ReactOperationActivity?target=InviteFriends), and each method of its native bridge ZMCNativeBridge
 * reaches its native screen or action. The JS bundle is not part of the project: the test plays its part, finding the
 * module by its JS name among the host's native modules and calling its methods as the JS would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ReactNativeBridgeTest {

    @Test
    public void reactScreenOpensAndEachBridgeMethodReachesItsScreenOrAction() throws Exception {
        tapBanner(startLoggedIn("13800000001", "hello0001"), 2);
        ReactOperationActivity screen = waitFor(ReactOperationActivity.class);
        assertEquals("InviteFriends", screen.getMainComponentName());
        assertEquals("13800000001", screen.getMainComponentParams().getString("refererMobile"));

        ReactZMCNativeBridgeModule bridge = bridgeOf(screen);

        bridge.playback(js("lessonUid", "L1001", "startTimeString", "2024-03-01 19:00", "subject", "数学",
                "type", "正式课", "teacherName", "张老师", "video", js("fileType", 1,
                        "videoUrl", Arrays.asList("https://media-store.example/L1001/events.json",
                                "https://media-store.example/L1001/audio.mp3"))));
        Intent replay = opened(screen, ReviewLessonActivity.class);
        assertEquals(1, replay.getIntExtra("fileType", 0));
        assertEquals("L1001", replay.getStringExtra("lessonUId"));
        assertArrayEquals(new String[]{"https://media-store.example/L1001/events.json",
                "https://media-store.example/L1001/audio.mp3"}, replay.getStringArrayExtra("fileUrl"));

        bridge.pushLeaveMssage("0", "30001", "张老师");
        Intent thread = opened(screen, MessageListActivity.class);
        assertEquals("30001", thread.getStringExtra("fromId"));
        assertEquals("张老师", thread.getStringExtra("teacherName"));

        bridge.pushHomework("0", "H2002", 0);
        assertEquals("H2002", opened(screen, WorkAnswerDetailActivity.class).getStringExtra("homeworkId"));
        bridge.pushHomework("0", "H2002", 1);
        assertEquals("H2002", opened(screen, WorkAnswerOverviewActivity.class).getStringExtra("homeworkId"));
        bridge.pushHomework("0", "H2002", 2);
        assertEquals("H2002", opened(screen, WorkReportActivity.class).getStringExtra("homeworkId"));

        bridge.push_from_to_para("InviteFriends", "NewsList", js("headerTitle", "学习资讯"));
        ReactViewContainActivity news = waitFor(ReactViewContainActivity.class);
        assertEquals("NewsList", news.getIntent().getStringExtra("target"));
        Bundle params = news.getIntent().getBundleExtra("params");
        assertEquals("学习资讯", params.getString("headerTitle"));
        assertEquals("NewsList", news.getMainComponentName());
        back();
        waitUntil("the React screen", () -> top() == screen);

        ShadowLog.clear();
        bridge.eventId("1_cpkbgxq_ck");
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("1_cpkbgxq_ck")));

        List<Object> answers = new ArrayList<>();
        bridge.environmentIsRelease(args -> answers.addAll(Arrays.asList(args)));
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).equals("DEBUG") || answers.get(0).equals("UAT") || answers.get(0).equals("RELEASE"));

        // Share from the JS page: no share app is installed on this phone, so the screen says so.
        bridge.shareEvalution(js("title", "测评报告", "shareUrl", "https://h5.example/invite",
                "description", "快来看看", "cover", ""), "WEIXIN");
        waitForToast("您暂时没有安装微信,请安装后重试");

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

    /** The intent of the screen that a bridge call opened over the React screen, which is shown again after it. */
    private static Intent opened(Activity screen, Class<? extends Activity> type) {
        Intent intent = waitFor(type).getIntent();
        back();
        waitUntil("the React screen", () -> top() == screen);
        return intent;
    }

    /**
     * A JS object as React Native hands it to a native module (the served ReadableNativeMap needs the native bridge):
     * js("key", value, ...) with values String, Number, Boolean, null, a js(...) object or a List (a JS array).
     */
    private static ReadableMap js(Object... keysAndValues) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return (ReadableMap) readable(values);
    }

    /** The map as a ReadableMap, or the list as a ReadableArray: getters by key or index, numbers read as doubles. */
    private static Object readable(Object data) {
        Map<?, ?> values = data instanceof Map ? (Map<?, ?>) data : null;
        List<?> items = values == null ? (List<?>) data : null;
        Class<?> type = values != null ? ReadableMap.class : ReadableArray.class;
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object value = args == null || args.length != 1 ? null : values != null ? values.get(args[0]) : items.get((Integer) args[0]);
            switch (method.getName()) {
                case "size": return items.size();
                case "hasKey": return values.containsKey(args[0]);
                case "isNull": return value == null;
                case "getDouble": return ((Number) value).doubleValue();
                case "getInt": return ((Number) value).intValue();
                case "getArray": return readable(value);
                case "getType":
                    return value == null ? ReadableType.Null : value instanceof Boolean ? ReadableType.Boolean
                            : value instanceof Number ? ReadableType.Number : value instanceof String ? ReadableType.String
                            : value instanceof ReadableMap ? ReadableType.Map : ReadableType.Array;
                case "keySetIterator": {
                    Iterator<?> keys = values.keySet().iterator();
                    return new ReadableMapKeySetIterator() {
                        public boolean hasNextKey() {
                            return keys.hasNext();
                        }

                        public String nextKey() {
                            return (String) keys.next();
                        }
                    };
                }
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return String.valueOf(data);
                default: return value;  // getString, getBoolean, getMap
            }
        });
    }
}
