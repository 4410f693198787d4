package com.zenvevio.course.am.homepage;

import static com.zenvevio.course.am.testing.AppDriver.back;
import static com.zenvevio.course.am.testing.AppDriver.data;
import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapInDialog;
import static com.zenvevio.course.am.testing.AppDriver.tapText;
import static com.zenvevio.course.am.testing.AppDriver.text;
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

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkAnswerDetailActivity;
import com.zenvevio.course.am.agendacalendar.AgendaCalendarActivity;
import com.zenvevio.course.am.coursereview.ReplayLessonTest;
import com.zenvevio.course.am.currentlesson.CurrentLessonActivity;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.message.MessageActivity;
import com.zenvevio.course.am.message.MessageListActivity;
import com.zenvevio.course.am.message.NewMessageActivity;
import com.zenvevio.course.am.mycourses.CourseDetailActivity;
import com.zenvevio.course.am.publicclass.PublicClassFragment;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.usercenter.SettingActivity;
import com.zenvevio.course.am.reviewlesson.ReplayApp;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;
import com.zenvevio.lib.common.constants.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;

/**
 * The home area's jobs, each from the launcher against the stand-in server: the home page, its test-report
 * and replay cards, the free audition and its trial card, the 1-on-1 lessons and their calendar, the message centre,
 * teacher messages and push links; the intro video and, on a tablet, the pad-app prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {
    private static final String STUDENT = "13800000001", PASSWORD = "hello0001";

    // ------------------------------------------------------------------------------------------------ home page

    /** The home page, logged in on the 我的 tab, shows the student's own cards once pulled to refresh. */
    @Test
    public void homePageShowsBannersLessonsAndReplaysAfterRefresh() throws Exception {
        FrameActivity main = AppDriver.startLoggedIn(STUDENT, PASSWORD);
        tap(tab(main, 0));
        View home = main.findViewById(R.id.load_layout);
        waitUntil("the banners", () -> ((ViewPager) main.findViewById(R.id.pager_banner)).getAdapter() != null);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager_banner)).getAdapter().getCount());
        assertNotNull(withText(home, "初中数学公开课：函数入门"));      // the public-class strip
        assertEquals(View.GONE, main.findViewById(R.id.rl_downtime).getVisibility());  // loaded before the log-in

        AppDriver.pullToRefresh(home);
        JSONObject index = data("api/index/indexInfo", Map.of(), AppDriver.session(STUDENT, PASSWORD));
        waitUntil("the countdown bar", () -> main.findViewById(R.id.rl_downtime).getVisibility() == View.VISIBLE);
        JSONObject lesson = index.getJSONObject("lesInfo");
        assertEquals(lesson.getString("subject"), text(main, R.id.tv_subject));
        assertEquals(lesson.getInt("state") == 2 ? "正式课" : "测评课", text(main, R.id.tv_lesson_type));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_homework).getVisibility());
        assertEquals(index.getJSONObject("homeworkInfo").getString("stateText"), text(main, R.id.tv_homework));
        assertNotNull("the replays strip", scrollTo(main, "课程回放"));
        assertNotNull(withText(home, "一次函数"));
        assertEquals(post("api/message/getMsgAmount", Map.of(), AppDriver.session(STUDENT, PASSWORD)).getString("data"),
                text(main, R.id.tv_message_count));
    }

    /** A banner's link opens its page: cid:// shows the public-class tab. */
    @Test
    public void bannerLinkOpensItsPage() throws Exception {
        FrameActivity main = AppDriver.start();
        AppDriver.tapBanner(main, 0);
        waitUntil("the public-class tab", () -> {
            PublicClassFragment publicClasses = AppDriver.fragment(main, PublicClassFragment.class);
            return publicClasses != null && publicClasses.isVisible();
        });
        assertTrue(AppDriver.fragment(main, HomeFragment.class).isHidden());
    }

    /** A new student claims the class-hours gift; the server records it and the button shows it is taken. */
    @Test
    public void claimGift() throws Exception {
        String mobile = bookAudition(newMobile());
        AppDriver.loggedInBefore(mobile, passwordOf(mobile));
        FrameActivity main = AppDriver.start();
        waitUntil("the gifts", () -> withText(main.findViewById(R.id.ll_active), "1 课时") != null);
        View gift = (View) withText(main.findViewById(R.id.ll_active), "1 课时").getParent();
        ImageView get = gift.findViewById(R.id.iv_small_get);
        tap(get);
        waitUntil("the gift taken", () -> shadowOf(get.getDrawable()).getCreatedFromResId() == R.drawable.icon_home_get_select);
        assertFalse(get.isClickable());
        JSONObject gifts = data("api/index/indexInfo", Map.of(), AppDriver.session(mobile, passwordOf(mobile))).getJSONObject("giftInfo");
        assertTrue(gifts.getJSONObject("classHours").getBoolean("isGet"));
        assertFalse(gifts.getJSONObject("studyCard").getBoolean("isGet"));
    }

    /** The home page's intro video (了解我们) plays the server's video when its start button is tapped. */
    @Test
    public void introVideoPlaysOnTheHomeTab() throws Exception {
        FrameActivity main = AppDriver.start();
        MyVideoPlayer player = AppDriver.find((View) scrollTo(main, "了解我们").getParent(), MyVideoPlayer.class);
        tap(player.findViewById(R.id.vp_iv_center_start));
        VideoView video = AppDriver.find(player, VideoView.class);
        assertEquals(data("api/index/indexInfo", Map.of(), null).getJSONObject("knowCyvozo").getString("linkUrl"),
                shadowOf(video).getVideoPath());
        assertEquals(2000, AppDriver.decodeVideo(video));
        waitUntil("the video playing", () -> player.isPlaying() && "00:02".equals(text(player, R.id.vp_tv_duration)));
    }

    /**
     * On a tablet the home tab, and then a 1-on-1 lesson's enter button (the student's showPadFrm), prompt for
     * the pad app as the server words each prompt (under the agreement, which the student accepts); the prompt's
     * download button hands its link to the update service. After logging out and in again (a new main screen), the
     * lesson's prompt is shown on the main screen now open and its 继续上课 enters the classroom.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-mdpi")
    @ConscryptMode(ConscryptMode.Mode.OFF)  // the classroom's socket, as in LiveLessonTest
    public void tabletPromptsForThePadApp() throws Exception {
        AppDriver.loggedInBefore(STUDENT, PASSWORD);
        FrameActivity first = AppDriver.start();
        waitUntil("the agreement", () -> shownWith("同意") != null);
        tapText(shownWith("同意"), "同意");
        JSONObject home = padPrompt("1"), download = home.getJSONArray("btnArea").getJSONObject(1);
        tapText(shownWith(home.getString("titleArea")), download.getString("title"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(download.getString("linkUrl"), service.getStringExtra("updateUrl"));

        tap(tab(first, 4));
        tap(first, R.id.ll_setting);
        tap(waitFor(SettingActivity.class), R.id.tv_logout);
        tap(dialog().findViewById(R.id.tv_right));
        waitUntil("a new main screen", () -> first.isDestroyed() && top() instanceof FrameActivity);
        FrameActivity main = (FrameActivity) top();
        tap(tab(main, 4));
        AppDriver.logIn(waitFor(LoginActivity.class), STUDENT, PASSWORD);
        waitUntil("back on the main screen", () -> top() == main);

        tap(tab(main, 3));
        View lessons = main.findViewById(R.id.frame_fragment_content);
        waitUntil("the lesson list", () -> withText(lessons, "英语 (测评课)") != null);
        tap(rowOf(withText(lessons, "英语 (测评课)")).findViewById(R.id.btn_enter_class));
        JSONObject course = padPrompt("2");
        Dialog prompt = ShadowDialog.getLatestDialog();
        Context owner = prompt.getContext();
        while (owner instanceof ContextWrapper && owner != main) owner = ((ContextWrapper) owner).getBaseContext();
        assertEquals("the screen the prompt is built on", main, owner);
        tapText(prompt.getWindow().getDecorView(), course.getJSONArray("btnArea").getJSONObject(0).getString("title"));
        waitFor(CurrentLessonActivity.class).finish();
        idle(300);
    }

    /** Waits for the pad-app prompt and checks that it shows the server's answer to the app's request of this type. */
    private static JSONObject padPrompt(String type) throws Exception {
        JSONObject pad = data("api/lesson/showPadFrm", Map.of("type", type), null);
        waitUntil("the pad-app prompt", () -> shownWith(pad.optString("titleArea")) != null);
        View prompt = shownWith(pad.getString("titleArea"));
        JSONArray lines = pad.getJSONArray("contentArea"), buttons = pad.getJSONArray("btnArea");
        for (int i = 0; i < lines.length(); i++) assertNotNull(withText(prompt, lines.getString(i)));
        for (int i = 0; i < buttons.length(); i++) assertNotNull(withText(prompt, buttons.getJSONObject(i).getString("title")));
        return pad;
    }

    /** The window of a shown dialog that shows this text, or null. */
    private static View shownWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) return d.getWindow().getDecorView();
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------------ home cards

    /** An ended test lesson's report card opens its Evaluation screen; the server holds the report as viewed, the card goes. */
    @Test
    public void testLessonReportCardOpensTheEvaluation() throws Exception {
        String mobile = "13800000003", password = "hello0003", session = AppDriver.session(mobile, password);
        JSONObject card = data("api/index/indexInfo", Map.of(), session).getJSONObject("testReportInfo");
        FrameActivity main = AppDriver.startLoggedIn(mobile, password);
        tap(tab(main, 0));
        AppDriver.pullToRefresh(main.findViewById(R.id.load_layout));
        View shown = main.findViewById(R.id.ll_test_report);
        waitUntil("the test-report card", () -> shown.getVisibility() == View.VISIBLE);
        assertEquals(card.getString("stateText"), text(main, R.id.tv_test_report_text));
        tap(shown);
        Intent report = waitFor(ReactOperationActivity.class).getIntent();
        assertEquals("Evaluation", report.getStringExtra("target"));
        assertEquals(card.getString("lessonId"), report.getBundleExtra("params").getString("lessonId"));
        waitUntil("the report viewed", () -> data("api/index/indexInfo", Map.of(), session).isNull("testReportInfo"));
        back();
        AppDriver.pullToRefresh(main.findViewById(R.id.load_layout));
        waitUntil("the card gone", () -> top() == main && shown.getVisibility() == View.GONE);
    }

    /** The home page's replay card plays the past lesson; its stroke (red, at 1.9 s) is drawn when the audio reaches it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void replayCardPlaysThePastLesson() {
        FrameActivity main = ReplayApp.startLoggedIn(STUDENT, PASSWORD);
        tap(tab(main, 0));
        AppDriver.pullToRefresh(main.findViewById(R.id.load_layout));
        waitUntil("the student's home page", () -> main.findViewById(R.id.rl_downtime).getVisibility() == View.VISIBLE);
        assertNotNull(scrollTo(main, "一次函数"));
        tapText(main.findViewById(R.id.load_layout), "一次函数");
        ReviewLessonActivity replay = ReplayApp.play(AppConstants.getSubjectDic + "L1001/mp4");  // the card's fileType 1: mp4
        assertEquals("L1001", replay.getIntent().getStringExtra("lessonUId"));
        waitUntil("the red stroke", () -> ReplayLessonTest.pixels(replay, Color.RED) > 0);
        assertFalse(replay.isFinishing());
    }

    // ------------------------------------------------------------------------------------------------ free audition and the trial card

    /**
     * The home page's free-audition picture opens the booking page (the app books through this web page; its
     * FreeAuditionDialog has no caller). A bad phone or an empty name is refused, a good one books a trial lesson and
     * makes the account; logged in, the home page shows the trial card, whose tap calls the course advisor.
     * Robolectric's WebView runs no page, so the test posts the page's form as its script does.
     */
    @Test
    public void bookFreeAuditionThenCallTheAdvisor() throws Exception {
        FrameActivity main = AppDriver.start();
        View free = main.findViewById(R.id.img_free);
        waitUntil("the free-audition picture", () -> free.getVisibility() == View.VISIBLE);
        tap(free);
        WebviewActivity page = waitFor(WebviewActivity.class);
        String url = page.getIntent().getStringExtra("URL");
        assertEquals("https://h5.example/audition", url);
        String html = AppDriver.fetch(url);
        assertTrue(html, html.contains("name=\"userName\"") && html.contains("name=\"mobile\""));

        String mobile = newMobile();
        JSONObject refused = post(url + "/book", Map.of("userName", "小明", "mobile", mobile.substring(0, 10), "grade", "初二"), null);
        assertEquals(0, refused.getInt("code"));
        assertEquals("请输入正确的手机号码", refused.getString("message"));
        refused = post(url + "/book", Map.of("userName", "", "mobile", mobile, "grade", "初二"), null);
        assertEquals("姓名请输入1-14位中英文字符", refused.getString("message"));
        JSONObject booked = post(url + "/book", Map.of("userName", "小明", "mobile", mobile, "grade", "初二", "weakSubject", "数学"), null);
        assertEquals(booked.toString(), 1, booked.getInt("code"));
        assertTrue(booked.getJSONObject("data").getBoolean("isNew"));

        back();
        tap(tab(main, 4));
        AppDriver.logIn(waitFor(LoginActivity.class), mobile, passwordOf(mobile));
        waitUntil("back on the main screen", () -> top() == main);
        tap(tab(main, 0));
        AppDriver.pullToRefresh(main.findViewById(R.id.load_layout));
        View card = main.findViewById(R.id.ll_free);
        waitUntil("the trial card", () -> card.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, free.getVisibility());
        assertEquals("测评课已预约", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        tap(card);
        assertNotNull(withText(dialog().getWindow().getDecorView(), "立即电话联系课程顾问？"));
        tapInDialog("拨打");
        idle(100);
        Intent dial = AppDriver.toOtherApps.get(AppDriver.toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000000", dial.getData().toString());
    }

    // ------------------------------------------------------------------------------------------------ 1对1 lessons and the calendar

    /** The 1对1课程 tab asks for the log-in, then lists the upcoming lessons; a row opens its detail. */
    @Test
    public void upcomingLessonsAndDetail() throws Exception {
        FrameActivity main = AppDriver.start();
        tap(tab(main, 3));
        AppDriver.logIn(waitFor(LoginActivity.class), STUDENT, PASSWORD);
        waitUntil("the lesson list", () -> top() == main && withText(main.findViewById(R.id.frame_fragment_content), "数学 (正式课)") != null);
        View content = main.findViewById(R.id.frame_fragment_content);
        assertNull("no ended lesson", withText(content, "一次函数"));
        tapText(content, "数学 (正式课)");
        CourseDetailActivity detail = waitFor(CourseDetailActivity.class);
        waitUntil("the detail", () -> "二次函数".equals(text(detail, R.id.tv_key_point)));
        assertEquals("数学 (正式课)", text(detail, R.id.tv_subject));
        assertEquals("张老师", text(detail, R.id.info_teachername));
        assertEquals("未开始", text(detail, R.id.tv_state));
    }

    /** The calendar shows the lessons of a month; the day of the next 数学 lesson lists it, and its row opens the detail. */
    @Test
    public void calendarShowsLessonsByMonth() throws Exception {
        JSONObject lesson = null;
        JSONArray upcoming = data("api/lesson/unstartlessons", Map.of("index", "1"), AppDriver.session(STUDENT, PASSWORD))
                .getJSONArray("unStartList");
        for (int i = 0; i < upcoming.length(); i++) {
            if ("1003".equals(upcoming.getJSONObject(i).getString("lessonId"))) lesson = upcoming.getJSONObject(i);
        }
        assertNotNull(lesson);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(lesson.getLong("startTime"));

        AppDriver.loggedInBefore(STUDENT, PASSWORD);
        FrameActivity main = AppDriver.start();
        tap(tab(main, 3));
        tap(main.findViewById(R.id.img_calendar));
        AgendaCalendarActivity calendar = waitFor(AgendaCalendarActivity.class);
        idle(500);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            View[] arrows = views(calendar.findViewById(R.id.calendarView), "DirectionButton");
            tap(arrows[arrows.length - 1]);  // the next month
            idle(500);
        }
        tap(dayView(calendar.findViewById(R.id.calendarView), day));
        View list = calendar.findViewById(R.id.superrecycler_view);
        waitUntil("the day's lessons", () -> withText(list, "数学 (正式课)") != null);
        assertNotNull(withText(list, "张老师"));
        tapText(list, "数学 (正式课)");
        CourseDetailActivity detail = waitFor(CourseDetailActivity.class);
        waitUntil("the detail", () -> "二次函数".equals(text(detail, R.id.tv_key_point)));
    }

    // ------------------------------------------------------------------------------------------------ messages

    /** The message centre lists a new student's welcome notice; opening it follows its link and marks it read. */
    @Test
    public void messageCentreReadsAndFollowsAMessage() throws Exception {
        String mobile = bookAudition(newMobile());
        AppDriver.loggedInBefore(mobile, passwordOf(mobile));
        FrameActivity main = AppDriver.start();
        TextView count = main.findViewById(R.id.tv_message_count);
        waitUntil("the unread count", () -> count.getVisibility() == View.VISIBLE && "1".contentEquals(count.getText()));
        tap(main.findViewById(R.id.rl_message));
        NewMessageActivity messages = waitFor(NewMessageActivity.class);
        waitUntil("the message", () -> withText(messages, "欢迎加入示例教育，点击查看你的课程表") != null);
        View row = rowOf(withText(messages, "欢迎加入示例教育，点击查看你的课程表"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_status).getVisibility());  // unread
        tap(row);
        waitFor(AgendaCalendarActivity.class);  // its link: cyvozo://1v1Calendar
        JSONObject mine = data("api/message/getMyMessages", Map.of("viewStatus", "-1", "pageNo", "1"),
                AppDriver.session(mobile, passwordOf(mobile))).getJSONArray("list").getJSONObject(0);
        assertEquals(1, mine.getInt("status"));
        back();
        waitUntil("the list", () -> top() == messages);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_status).getVisibility());
        back();
        waitUntil("no unread count on home", () -> top() == main && count.getVisibility() == View.GONE);
    }

    /** Teacher messages from 我的: a thread opens; an empty message is refused, a message reaches the teacher. */
    @Test
    public void teacherMessagesSendAndRefuseEmpty() throws Exception {
        FrameActivity main = AppDriver.startLoggedIn(STUDENT, PASSWORD);
        tap(main.findViewById(R.id.ll_my_message));
        MessageActivity threads = waitFor(MessageActivity.class);
        waitUntil("the teachers", () -> withText(threads, "张老师") != null && withText(threads, "刘老师") != null);
        tapText(threads.getWindow().getDecorView(), "张老师");
        MessageListActivity thread = waitFor(MessageListActivity.class);
        assertEquals("张老师", ((Toolbar) thread.findViewById(R.id.toolbar)).getTitle().toString());
        waitUntil("the letters", () -> withText(thread, "下节课我们讲二次函数，先预习一下课本") != null);

        tap(thread, R.id.message_leave_word);
        waitForToast("消息不能为空");

        String text = "老师，二次函数的顶点怎么求？" + new Random().nextInt(100000);
        AppDriver.type(thread, R.id.message_edit, text);
        tap(thread, R.id.message_leave_word);
        waitUntil("the message shown", () -> withText(thread, text) != null);
        assertEquals("", ((EditText) thread.findViewById(R.id.message_edit)).getText().toString());
        JSONArray seen = letters(AppDriver.session("13900000001", "teacher0001"));  // oldest first
        assertEquals(text, seen.getJSONObject(seen.length() - 1).getString("body"));
    }

    // ------------------------------------------------------------------------------------------------ pushes

    /** A push's link opens its screen (cyvozo://, hwDetail://, msgDetail://, http…), and the pushed message is read. */
    @Test
    public void pushLinksOpenTheirScreens() throws Exception {
        String mobile = bookAudition(newMobile());
        String session = AppDriver.session(mobile, passwordOf(mobile));
        String id = data("api/message/getMyMessages", Map.of("viewStatus", "0", "pageNo", "1"), session)
                .getJSONArray("list").getJSONObject(0).getString("id");
        AppDriver.loggedInBefore(mobile, passwordOf(mobile));
        FrameActivity main = AppDriver.start();

        push(main, "cyvozo://1v1Calendar", id);
        waitFor(AgendaCalendarActivity.class);
        waitUntil("the pushed message read", () -> data("api/message/getMyMessages", Map.of("viewStatus", "0", "pageNo", "1"), session)
                .optJSONArray("list").length() == 0);
        back();

        push(main, "hwDetail://H2001", null);
        assertEquals("H2001", waitFor(WorkAnswerDetailActivity.class).getIntent().getStringExtra(WorkAnswerDetailActivity.EXTRA_ID));
        back();

        push(main, "msgDetail://M1", null);
        waitFor(MessageActivity.class);
        back();

        push(main, "https://h5.example/story/1", null);
        String url = waitFor(WebviewActivity.class).getIntent().getStringExtra("URL");
        assertTrue(url, url.startsWith("https://h5.example/story/1?mobile=" + mobile + "&userName=小明&grade=初二&platform=AM"));
    }

    // ------------------------------------------------------------------------------------------------ helpers

    /** The push SDK's part: it brings the main screen to the front with the message (the app's own push extras). */
    private static void push(FrameActivity main, String link, String messageId) throws Exception {
        waitUntil("the main screen", () -> top() == main);
        Intent intent = new Intent(main, FrameActivity.class).putExtra("push_ZM_Message", new JSONObject().put("link_url", link).toString());
        if (messageId != null) intent.putExtra("push_ZM_Message_Id", messageId);
        AppDriver.open(intent);
        idle(200);
    }

    private static String newMobile() {
        return "137" + (10000000 + new Random().nextInt(90000000));
    }

    private static String passwordOf(String mobile) {
        return "hello" + mobile.substring(7);
    }

    /** A new student books a free audition on the web site (the account is made with the default password). */
    private static String bookAudition(String mobile) {
        JSONObject answer = post("api/user/register-student", Map.of("userName", "小明", "mobile", mobile, "grade", "初二"), null);
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return mobile;
    }

    /** What the teacher sees of the thread with the student (10001). */
    private static JSONArray letters(String teacherSession) {
        return data("api/message/list", Map.of("fromId", "10001", "pageNo", "1"), teacherSession).optJSONArray("list");
    }

    /** Scrolls the home page's list until a view shows this text, and returns it (null when none does). */
    private static TextView scrollTo(FrameActivity main, String text) {
        View home = main.findViewById(R.id.load_layout);
        RecyclerView list = ((com.malinskiy.superrecyclerview.SuperRecyclerView) AppDriver.fragment(main, HomeFragment.class).getView()
                .findViewById(R.id.superrecycler_view)).getRecyclerView();
        for (int i = 0; i < list.getAdapter().getItemCount() && withText(home, text) == null; i++) {
            list.scrollToPosition(i);
            idle(100);
        }
        return withText(home, text);
    }

    /** The list row that holds this view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The shown views under root whose class has this simple name. */
    private static View[] views(View root, String simpleName) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, simpleName, found);
        return found.toArray(new View[0]);
    }

    private static void collect(View view, String simpleName, java.util.List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getClass().getSimpleName().equals(simpleName)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), simpleName, found);
        }
    }

    /** The calendar's day cell of this date. */
    private static View dayView(View calendar, Calendar day) throws Exception {
        for (View cell : views(calendar, "DayView")) {
            Method getDate = cell.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            Object date = getDate.invoke(cell);
            Calendar c = (Calendar) date.getClass().getMethod("getCalendar").invoke(date);
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
                    && cell.isEnabled()) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day.getTime());
    }
}
