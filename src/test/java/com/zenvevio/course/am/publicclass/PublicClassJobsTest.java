/*
 * Robolectric tests that drive the app from its launcher through AppDriver against the test server
 * at api-test.example. They cover the 公开课 tab's lists and filter, a class's detail screen
 * (directory, video, chat, enrolment, redeeming points, sharing) and 我的公开课. Most tests register a
 * fresh student with a random mobile and mark them logged in before starting the app. The helpers
 * then find the tab's visible list page, open a class from it or from the home page, and wait
 * until the detail toolbar shows the class name. Server-side results are checked by posting to the
 * API with that student's session and reading the answer's data object.
 */
package com.zenvevio.course.am.publicclass;

import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapInDialog;
import static com.zenvevio.course.am.testing.AppDriver.tapText;
import static com.zenvevio.course.am.testing.AppDriver.toast;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.Random;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The public-class area's jobs, each from the launcher against the stand-in server: browsing and filtering
 * the classes, watching one and its directory, its chat, enrolling (free or with points), sharing, and my classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)  // the app's chat socket sets an SSLContext, which OkHttp takes only from the JDK's provider
public class PublicClassJobsTest {
    /**
     * Seeded titles, matched by exact shown text; the assertions below show that MATHS is not a 秋季
     * class, ENGLISH costs 100 points, and only PHYSICS passes the 初二 + 物理 filter.
     */
    private static final String MATHS = "初中数学公开课：函数入门", ENGLISH = "高中英语公开课：时态精讲", PHYSICS = "初中物理公开课：力与运动";

    /** The 公开课 tab lists the classes by type (its tabs) and, through the filter, by grade and subject. */
    @Test
    public void browseByTypeAndGradeThenFilter() {
        // Started without a logged-in student, so the list and filter are those a visitor sees.
        FrameActivity main = AppDriver.start();
        // Tab index 1 is the 公开课 tab; the list page is created after the tap, so the condition
        // below first checks that shownList is non-null.
        tap(tab(main, 1));
        // shownList is looked up again on each poll, because the visible page can change while the
        // tab loads.
        waitUntil("all classes", () -> shownList(main) != null && withText(shownList(main), PHYSICS) != null);
        assertNotNull(withText(shownList(main), MATHS));
        assertNotNull(withText(shownList(main), ENGLISH));

        // Switching the type tab shows another list page; the wait needs both autumn titles before
        // the negative check, so a stale page can't pass it.
        tapText(main.findViewById(R.id.tab_subject), "秋季");
        waitUntil("the 秋季 classes", () -> withText(shownList(main), ENGLISH) != null && withText(shownList(main), PHYSICS) != null);
        assertNull("a 暑假 class", withText(shownList(main), MATHS));

        // The filter opens as a dialog, so its choices are looked up in the dialog window's decor
        // view, not in the activity.
        tap(main.findViewById(R.id.rl_public_filter));
        View filter = dialog().getWindow().getDecorView();
        tapText(filter, "初二");
        tapText(filter, "物理");
        // tv_ok applies both choices at once; the grade and subject taps alone do not reload the
        // list.
        tap(filter.findViewById(R.id.tv_ok));
        // The wait pairs a present title with an absent one, because the list still showing
        // PHYSICS from before would satisfy the first part alone.
        waitUntil("the filtered classes", () -> withText(shownList(main), PHYSICS) != null && withText(shownList(main), ENGLISH) == null);
        assertNull(withText(shownList(main), MATHS));
    }

    /** A logged-in student opens a class: its directory lists the lessons; the ended one plays on mobile data after asking. */
    @Test
    public void openWatchAndReadDirectory() {
        // A new 初二 student, so the class list matches that grade and the student holds no earlier
        // enrolments.
        FrameActivity main = startAsNewStudent("初二");
        PublicLessonDetailActivity detail = openFromList(main, MATHS);
        // The directory's view is taken once; withText re-searches it on each poll, so rows added
        // later are still found.
        View directory = AppDriver.fragment(detail, DirectoryFragment.class).getView();
        waitUntil("the directory", () -> withText(directory, "函数的概念") != null && withText(directory, "一次函数的图像") != null);
        assertNotNull(withText(directory, "第1讲"));
        assertNotNull(withText(directory, "第2讲"));

        // The mobile-data prompt is already showing, with no tap made: opening the class is what
        // starts playback of the ended lesson.
        assertNotNull("asks before playing on mobile data", withText(dialog().getWindow().getDecorView(), "流量提醒"));
        tapInDialog("继续播放");
        VideoView video = AppDriver.find(detail.getWindow().getDecorView(), VideoView.class);
        waitUntil("the video playing", video::isPlaying);
        // The path is also the failure message, so a wrong URL shows in the report.
        assertTrue(shadowOf(video).getVideoPath(), shadowOf(video).getVideoPath().endsWith("/openclass/5000/part-1.wav"));

        // Tapping a lesson that has not started only shows a toast; nothing is played.
        tapText(directory, "一次函数的图像");  // not yet started
        // Only the fixed prefix and suffix are compared; the start time between them is not
        // checked.
        waitUntil("the start time", () -> toast() != null && toast().startsWith("该课程将于 ") && toast().endsWith(" 开始，请耐心等待。"));
    }

    /** The class's chat shows the room's log and others' messages; an empty message can't be sent, a message goes to the room. */
    @Test
    public void chatInAPublicClass() throws Exception {
        // The detail screen opens with the mobile-data prompt, which 取消 closes so the 互动交流 tab can
        // be tapped.
        FrameActivity main = startAsNewStudent("初二");
        PublicLessonDetailActivity detail = openFromList(main, MATHS);
        tapInDialog("取消");
        tapText(detail.findViewById(R.id.tab_public_lesson), "互动交流");
        View chat = AppDriver.fragment(detail, ChatFragment.class).getView();
        waitUntil("the room's log", () -> withText(chat, "同学们好，欢迎来到公开课！") != null);

        Button send = chat.findViewById(R.id.btn_send);
        ((TextView) chat.findViewById(R.id.et_content)).setText("   ");
        assertFalse("blank text can't be sent", send.isEnabled());
        // The random suffix makes this message distinct from any earlier copy in the room's log,
        // so the wait below only passes on this run's send.
        String mine = "老师好，我来上课了 " + new Random().nextInt(100000);
        ((TextView) chat.findViewById(R.id.et_content)).setText(mine);
        assertTrue(send.isEnabled());
        tap(send);
        waitUntil("my message in the room", () -> withText(chat, mine) != null);
        // After sending, the input box is emptied.
        assertEquals("", ((TextView) chat.findViewById(R.id.et_content)).getText().toString());

        // another student in the same room
        IO.Options options = new IO.Options();
        // Websocket transport only, with no polling; forceNew keeps this client from sharing a
        // manager with any other client.
        options.transports = new String[]{"websocket"};
        options.forceNew = true;
        // The query carries that student's session token and roomid R3001, the room whose log the
        // MATHS chat showed above.
        options.query = "token=" + AppDriver.session("13800000002", "hello0002") + "&roomid=R3001";
        Socket other = IO.socket("http://api-test.example/", options);
        String theirs = "我也在听 " + new Random().nextInt(100000);
        // The message is sent on connect, as a chat event whose JSON body has a single message
        // field.
        other.on(Socket.EVENT_CONNECT, (args) -> other.emit("chat", new JSONObject(Map.of("message", theirs))));
        other.connect();
        // The finally block disconnects the second client even when the wait times out.
        try {
            waitUntil("the other student's message", () -> withText(chat, theirs) != null);
        } finally {
            other.disconnect();
        }
    }

    /** A free class is joined on opening it: its button says 立即上课 and the server counts the student in. */
    @Test
    public void enrolInAFreeClass() throws Exception {
        // The mobile is kept here, unlike in startAsNewStudent, because the server check below
        // needs it.
        String mobile = newStudent("初二");
        AppDriver.loggedInBefore(mobile, passwordOf(mobile));
        FrameActivity main = AppDriver.start();
        PublicLessonDetailActivity detail = openFromList(main, MATHS);
        View directory = AppDriver.fragment(detail, DirectoryFragment.class).getView();
        // contentEquals compares the Button's CharSequence text without converting it first.
        waitUntil("the button", () -> "立即上课".contentEquals(((Button) directory.findViewById(R.id.btn_type)).getText()));
        // The enrolment is read back from the server: the student's commodity list must contain
        // the id C3001.
        waitUntil("enrolled on the server", () -> myClasses(mobile).toString().contains("\"id\":\"C3001\""));
    }

    /** A class for points, quoted, is refused to a new student without points. */
    @Test
    public void redeemWithoutEnoughPointsIsRefused() throws Exception {
        // A 高一 student, and the class is opened from the home page, which shows all grades.
        String mobile = newStudent("高一");
        AppDriver.loggedInBefore(mobile, passwordOf(mobile));
        PublicLessonDetailActivity detail = openFromHome(AppDriver.start(), ENGLISH);
        Button button = AppDriver.fragment(detail, DirectoryFragment.class).getView().findViewById(R.id.btn_type);
        waitUntil("the points button", () -> "100积分兑换".contentEquals(button.getText()));
        tap(button);
        waitUntil("the quote", () -> shownDialogWith("消耗100积分即可查看全部课程，确认兑换？") != null);
        tapInDialog("确定");
        waitUntil("the refusal", () -> shownDialogWith("报名失败") != null);
        // A new student has 0 points, so the refusal quotes both the 100 needed and the 0 held.
        assertNotNull(withText(shownDialogWith("报名失败"), "积分不足，兑换需要100积分，您有0积分"));
        // After the refusal the server has not enrolled the student in C3002.
        assertFalse(myClasses(mobile).toString().contains("\"id\":\"C3002\""));
    }

    /** A student with points redeems a class after its quote: the points are paid and the student is enrolled. */
    @Test
    public void redeemAClassWithPointsAfterAQuote() throws Exception {
        // A seeded student with points; the balance is read first because it differs from run to
        // run.
        String student = "13800000001", password = "hello0001";
        // totalPoints comes as a string; with 350 the dialog must read 积分剩余250 and the server must
        // later hold 250.
        int points = Integer.parseInt(data("api/student/stuCenter", Map.of(), AppDriver.session(student, password)).getString("totalPoints"));
        AppDriver.loggedInBefore(student, password);
        PublicLessonDetailActivity detail = openFromHome(AppDriver.start(), ENGLISH);
        Button redeem = AppDriver.fragment(detail, DirectoryFragment.class).getView().findViewById(R.id.btn_type);
        waitUntil("the points button", () -> "100积分兑换".contentEquals(redeem.getText()));
        tap(redeem);
        waitUntil("the quote", () -> shownDialogWith("消耗100积分即可查看全部课程，确认兑换？") != null);
        tapInDialog("确定");
        waitUntil("the enrolment", () -> shownDialogWith("报名成功") != null);
        assertNotNull(withText(shownDialogWith("报名成功"), "本次兑换消耗100积分，积分剩余" + (points - 100)));
        // Once enrolled, the same button switches from the price to 立即上课.
        waitUntil("the button after enrolling", () -> "立即上课".contentEquals(redeem.getText()));
        assertTrue(myClasses(student).toString().contains("\"id\":\"C3002\""));
        // The server's balance must also have dropped by exactly 100.
        assertEquals(String.valueOf(points - 100),
                data("api/student/stuCenter", Map.of(), AppDriver.session(student, password)).getString("totalPoints"));
    }

    /** Sharing a class: without WeChat the app says so; with it, the share stand-in reports its result. */
    @Test
    public void shareAPublicClass() {
        FrameActivity main = startAsNewStudent("初二");
        PublicLessonDetailActivity detail = openFromList(main, MATHS);
        // Closes the mobile-data prompt so the share icon can be tapped.
        tapInDialog("取消");
        tap(detail, R.id.img_share);
        // The share sheet is a dialog; its WeChat entry is found inside the dialog window.
        tap(dialog().getWindow().getDecorView().findViewById(R.id.weichat));
        waitForToast("您暂时没有安装微信,请安装后重试");
        // dialog() returning null means the sheet closed after the failed share.
        assertNull("the share sheet closed", dialog());

        // Registering a package named com.tencent.mm with Robolectric's package manager makes the
        // app's check for WeChat pass on the second try.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tap(detail, R.id.img_share);
        tap(dialog().getWindow().getDecorView().findViewById(R.id.weichat));
        waitForToast("微信 分享失败啦");  // this build has no share SDK: the stand-in reports an error
    }

    /** 我的公开课 asks for the log-in, then lists the student's classes. */
    @Test
    public void listMyPublicClasses() {
        // Started without a log-in, so the first tap on 我的公开课 goes to the log-in screen.
        FrameActivity main = AppDriver.start();
        tap(tab(main, 1));
        tap(main.findViewById(R.id.tv_me_class));
        AppDriver.logIn(waitFor(LoginActivity.class), "13800000002", "hello0002");
        // After logging in, the app returns to the same main activity, not a new one.
        waitUntil("back on the main screen", () -> top() == main);
        // The first tap was spent on the log-in, so 我的公开课 is tapped again to open the list.
        tap(main.findViewById(R.id.tv_me_class));
        MyLessonActivity mine = waitFor(MyLessonActivity.class);
        waitUntil("my classes", () -> withText(mine, PHYSICS) != null);
        assertEquals("我的课程", ((Toolbar) mine.findViewById(R.id.toolbar)).getTitle().toString());
    }

    // ------------------------------------------------------------------------------------------------ helpers

    private static FrameActivity startAsNewStudent(String grade) {
        // The grade is sent at registration, so later lists and prices match it.
        String mobile = newStudent(grade);
        AppDriver.loggedInBefore(mobile, passwordOf(mobile));
        return AppDriver.start();
    }

    /** The 公开课 tab's shown list page. */
    private static View shownList(FrameActivity main) {
        // Null until the 公开课 tab has been shown; callers test for null before reading the view.
        PublicClassFragment host = AppDriver.fragment(main, PublicClassFragment.class);
        if (host == null) return null;
        // The tab's pager keeps several list pages as child fragments; the one with the
        // user-visible hint and a created view is the shown one.
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page instanceof PublicClassListFragment && page.getUserVisibleHint() && page.getView() != null) return page.getView();
        }
        return null;
    }

    /** Opens a class from the 公开课 tab's list. */
    private static PublicLessonDetailActivity openFromList(FrameActivity main, String name) {
        // The tab is tapped each time, so this also works when another tab is in front.
        tap(tab(main, 1));
        waitUntil(name + " listed", () -> shownList(main) != null && withText(shownList(main), name) != null);
        tapText(shownList(main), name);
        return opened(name);
    }

    /** Opens a class from the home page's public-class strip (all grades). */
    private static PublicLessonDetailActivity openFromHome(FrameActivity main, String name) {
        // load_layout holds the home page's content, including the public-class strip.
        View home = main.findViewById(R.id.load_layout);
        waitUntil(name + " on the home page", () -> withText(home, name) != null);
        tapText(home, name);
        return opened(name);
    }

    /**
     * Shared by both ways of opening a class: waits for the detail screen and for its toolbar to
     * show this class's name.
     */
    private static PublicLessonDetailActivity opened(String name) {
        PublicLessonDetailActivity detail = waitFor(PublicLessonDetailActivity.class);
        // Concatenating with "" turns the CharSequence title into a String; a null title becomes
        // "null" and simply fails the comparison.
        waitUntil("the class", () -> name.contentEquals(((Toolbar) detail.findViewById(R.id.toolbar)).getTitle() + ""));
        // AppDriver's idle(300) runs before returning, since callers at once look up the screen's
        // fragments and its prompt dialog.
        idle(300);
        return detail;
    }

    /** The content of a showing dialog that shows this text, or null. */
    private static View shownDialogWith(String text) {
        // getShownDialogs also returns dialogs that were later dismissed, so isShowing filters
        // them out.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) return d.getWindow().getDecorView();
        }
        return null;
    }

    /** A new student (booked through the free-audition form), with the default password. */
    private static String newStudent(String grade) {
        // 137 followed by eight digits from 10000000 to 99999999 gives an 11-digit mobile; nextInt
        // 23456789 gives 13733456789.
        String mobile = "137" + (10000000 + new Random().nextInt(90000000));
        // Registration needs no session (null); the answer's code is 1 on success, and the whole
        // answer is the failure message.
        JSONObject answer = post("api/user/register-student", Map.of("userName", "小华", "mobile", mobile, "grade", grade), null);
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return mobile;
    }

    private static String passwordOf(String mobile) {
        // The password is "hello" plus the mobile's last four digits: 13733456789 gives hello6789,
        // and the seeded 13800000002 gives hello0002.
        return "hello" + mobile.substring(7);
    }

    private static JSONObject data(String path, Map<String, String> form, String session) {
        // Any code other than 1 fails the test here; data may be null if the answer has no data
        // object.
        JSONObject answer = post(path, form, session);
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return answer.optJSONObject("data");
    }

    /** The classes the server has this student enrolled in. */
    private static JSONArray myClasses(String mobile) {
        // Asks for one page of up to 100 entries, and reads its list array.
        return data("api/openapp/getMyCommodities", Map.of("pageSize", "100"), AppDriver.session(mobile, passwordOf(mobile)))
                .optJSONArray("list");
    }
}
