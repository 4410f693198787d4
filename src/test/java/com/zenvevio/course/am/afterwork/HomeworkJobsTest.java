package com.zenvevio.course.am.afterwork;

import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapInDialog;
import static com.zenvevio.course.am.testing.AppDriver.tapText;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.fragment.DoTopicFragment;
import com.zenvevio.course.am.afterwork.fragment.HomeworkWrongFragment;
import com.zenvevio.course.am.afterwork.fragment.PracticeWrongFragment;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

/**
 * The homework area's jobs, each from the launcher against the stand-in server: the homework list and its
 * filters, doing and submitting a homework, the answer overview and a question's correction, the report, practice by
 * subject, and the wrong-question book. The homework pages are the server's web pages in the app's BridgeWebView;
 * Robolectric's WebView runs no script, so the test plays the page's part ({@link Page}): it calls the server as the
 * page's script does and talks to the app over the bridge. The seeded student's homework is only read; what a job
 * changes is the homework of a student registered for the job (a new student is set the class's current homework).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeworkJobsTest {
    private static final String STUDENT = "13800000001", PASSWORD = "hello0001";

    /** 做题目 tab → 我的作业: every homework with its state; the subject and state filters narrow the list. */
    @Test
    public void homeworkListAndFilters() {
        AfterWorkActivity list = homeworkList(AppDriver.startLoggedIn(STUDENT, PASSWORD));
        waitUntil("the rows", () -> withText(list, "现在完成时练习") != null && withText(list, "一元一次方程复习") != null);
        assertEquals("待批改", rowText(list, "现在完成时练习", R.id.tv_status));
        assertEquals("完成情况：3/3题", rowText(list, "现在完成时练习", R.id.tv_status_content));
        assertEquals("查看作业", rowText(list, "现在完成时练习", R.id.tv_look));
        assertEquals("作业报告", rowText(list, "一元一次方程复习", R.id.tv_look));
        assertEquals("老师评语：解题步骤清晰，注意移项时符号的变化。", rowText(list, "一元一次方程复习", R.id.tv_teacher_comments));

        tap(list, R.id.rl_subject);
        pickInPopup("英语");
        waitUntil("the English homework only", () -> withText(list, "一元一次方程复习") == null && withText(list, "现在完成时练习") != null);
        assertEquals("英语", text(list, R.id.tv_subject));

        tap(list, R.id.rl_work);
        pickInPopup("已批改");
        waitUntil("no corrected English homework", () -> withText(list, "现在完成时练习") == null);

        tap(list, R.id.rl_subject);
        pickInPopup("全部科目");
        waitUntil("the corrected homework", () -> withText(list, "一元一次方程复习") != null);
        assertNull(withText(list, "现在完成时练习"));
        assertEquals("已批改", rowText(list, "一元一次方程复习", R.id.tv_status));
    }

    /**
     * A new student's homework from the home page's reminder. Leaving with an answer not yet saved asks to save
     * (saved on the server); back again, submitting with a question unanswered asks for confirmation; the submitted
     * answers are corrected and the report shows them.
     */
    @Test
    public void doHomeworkSaveThenSubmit() throws Exception {
        String mobile = newStudent();
        AppDriver.loggedInBefore(mobile, passwordOf(mobile));
        FrameActivity main = AppDriver.start();
        View reminder = main.findViewById(R.id.ll_homework);
        waitUntil("the homework reminder", () -> reminder.getVisibility() == View.VISIBLE);
        assertEquals("数学作业待完成：一次函数课后练习", text(main, R.id.tv_homework));
        tap(reminder);

        WorkAnswerDetailActivity doing = waitFor(WorkAnswerDetailActivity.class);
        Page page = new Page(doing);
        String answerPage = ConstantsNetInterfaceMobile.getNetInterfacePrefix() + "api/template/homework/answer/";
        assertTrue(page.url, page.url.startsWith(answerPage));
        String id = page.url.substring(answerPage.length());
        JSONObject work = page.open("api/homework/answerDetail", id);
        assertEquals(2, work.getJSONArray("questions").length());
        assertEquals("一次函数课后练习", text(doing, R.id.tv_name));
        assertEquals(View.VISIBLE, doing.findViewById(R.id.tv_card).getVisibility());
        tapText(doing.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.hw_guide_switch));

        // question 1 answered on the page (B), then the back arrow: the page has unsaved work, so the app asks
        tap(doing, R.id.iv_back);
        JSONObject back = page.called("back");
        assertEquals(doing, top());
        page.reply(back, "true");
        assertNotNull(withText(dialog().getWindow().getDecorView(), "作业还未提交，是否保存已作答的内容？"));
        tapInDialog("保存并退出");
        page.called("save");
        JSONObject saved = page.api("api/homework/saveAnswer", Map.of("homeworkId", id, "submit", "0",
                "answers", "{\"Q1\":{\"text\":\"B\",\"photos\":[]}}"));
        assertEquals(saved.toString(), 1, saved.getInt("code"));
        page.send("saveFinished");
        waitUntil("back on the main screen", () -> top() == main);
        assertEquals("B", page.api("api/homework/answerDetail", Map.of("homeworkId", id)).getJSONObject("data")
                .getJSONArray("questions").getJSONObject(0).getString("stuAnswer"));

        // again: the page shows the saved answer; the answer sheet's 提交作业 with question 2 unanswered asks first
        tap(reminder);
        doing = waitFor(WorkAnswerDetailActivity.class);
        page = new Page(doing);
        page.open("api/homework/answerDetail", id);
        tap(doing, R.id.tv_card);
        page.reply(page.called("sheet"), new JSONObject().put("homeworkName", "一次函数课后练习").put("subjectName", "数学").put("state", 1)
                .put("choiceSet", new JSONObject().put("finishedCount", 1).put("set", new JSONArray()
                        .put(new JSONObject().put("index", 0).put("answerState", 1)).put(new JSONObject().put("index", 1).put("answerState", 0))))
                .put("otherSet", new JSONObject().put("finishedCount", 0).put("set", new JSONArray())).toString());
        View sheet = dialog().getWindow().getDecorView();
        assertEquals("共2题，已完成1题", ((TextView) sheet.findViewById(R.id.tv_choose_num)).getText().toString());
        tap(sheet.findViewById(R.id.tv_submit));
        page.called("submit");
        String commit = page.send("commitResult", "count", "1");
        assertNotNull(withText(dialog().getWindow().getDecorView(), "还有1道题未作答，确定提交吗？"));
        tapInDialog("确定提交");
        assertEquals("true", page.replyTo(commit));
        JSONObject submitted = page.api("api/homework/saveAnswer", Map.of("homeworkId", id, "submit", "1",
                "answers", "{\"Q1\":{\"text\":\"B\",\"photos\":[]}}"));
        assertEquals(submitted.toString(), 1, submitted.getInt("code"));
        page.send("submitFinished", "success", "true", "message", submitted.getString("message"));
        AppDriver.waitForToast("提交成功，已自动批改");

        // corrected at once (choice and blank questions): the overview hands over to the report
        WorkReportActivity report = waitFor(WorkReportActivity.class);
        waitUntil("the report", () -> "50分".equals(text(report, R.id.tv_score)));
        assertEquals("正确 1 题，错误 1 题", text(report, R.id.tv_situation));
        AppDriver.back();
        waitUntil("back on the main screen", () -> top() == main);
        AppDriver.pullToRefresh(main.findViewById(R.id.load_layout));
        waitUntil("no homework left to do", () -> reminder.getVisibility() == View.GONE);
    }

    /** A submitted homework's answer overview, and one question's correction in the correction page. */
    @Test
    public void answerOverviewAndCorrection() throws Exception {
        AfterWorkActivity list = homeworkList(AppDriver.startLoggedIn(STUDENT, PASSWORD));
        waitUntil("the rows", () -> withText(list, "现在完成时练习") != null);
        tap(rowView(list, "现在完成时练习", R.id.tv_look));
        WorkAnswerOverviewActivity overview = waitFor(WorkAnswerOverviewActivity.class);
        waitUntil("the overview", () -> "※ 英语：现在完成时练习".equals(text(overview, R.id.tv_subject_title)));
        assertEquals("共2题，正确1题", text(overview, R.id.tv_choose_num));
        assertEquals("共1题，已完成1题", text(overview, R.id.tv_other_num));
        TextView second = withText(overview.findViewById(R.id.rv_choose_list), "2");
        assertEquals(R.drawable.bg_round_red, shadowOf(second.getBackground()).getCreatedFromResId());
        tapText(overview.findViewById(R.id.rv_choose_list), "2");

        WorkCorrectDetailActivity correct = waitFor(WorkCorrectDetailActivity.class);
        assertEquals("现在完成时练习", text(correct, R.id.tv_name));
        Page page = new Page(correct);
        page.load();
        JSONObject question = page.api("api/homework/getHomeworkReportDetail", Map.of("homeworkId", "H2002"))
                .getJSONArray("data").getJSONObject(1);
        assertEquals("for", question.getString("stuAnswer"));
        assertEquals("错误", question.getString("correctResultText"));
        assertEquals("since", question.getString("answer"));
        String init = page.send("initFinished");
        assertEquals("{\"index\":1,\"report\":false}", page.replyTo(init));

        // the answer sheet moves the page to another question
        tap(correct, R.id.tv_card);
        View sheet = dialog().getWindow().getDecorView();
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_submit).getVisibility());
        tapText(sheet.findViewById(R.id.rv_other_list), "3");
        assertEquals(2, new JSONObject(page.called("move").getString("data")).getInt("index"));
    }

    /** A corrected homework's report: score, time, results, remark and knowledge points; its detail in report mode. */
    @Test
    public void homeworkReport() throws Exception {
        AfterWorkActivity list = homeworkList(AppDriver.startLoggedIn(STUDENT, PASSWORD));
        waitUntil("the rows", () -> withText(list, "一元一次方程复习") != null);
        tap(rowView(list, "一元一次方程复习", R.id.tv_look));
        WorkReportActivity report = waitFor(WorkReportActivity.class);
        waitUntil("the report", () -> "一元一次方程复习".equals(text(report, R.id.tv_title)));
        assertEquals("数学", text(report, R.id.tv_subject));
        assertEquals("共 3 题", text(report, R.id.tv_work_num));
        assertEquals("总分100", text(report, R.id.tv_total));
        assertEquals("60分", text(report, R.id.tv_score));
        assertEquals("12分0秒", text(report, R.id.tv_time));
        assertEquals("正确 1 题，错误 1 题，部分正确 1 题", text(report, R.id.tv_situation));
        assertEquals("解题步骤清晰，注意移项时符号的变化。", text(report, R.id.tv_teacher_remark));
        assertNotNull(withText(report, "解一元一次方程"));
        assertNotNull(withText(report, "一元一次方程的应用"));

        tap(report, R.id.tv_see_detail);
        WorkCorrectDetailActivity detail = waitFor(WorkCorrectDetailActivity.class);
        Page page = new Page(detail);
        page.load();
        assertEquals(3, page.api("api/homework/getHomeworkReportDetail", Map.of("homeworkId", "H2003")).getJSONArray("data").length());
        assertEquals("{\"index\":0,\"report\":true}", page.replyTo(page.send("initFinished")));
    }

    /**
     * The 做题目 tab's subjects of the student's school phase and the practice mistakes; a subject's knowledge
     * points; one opens the practice.
     */
    @Test
    public void practiseBySubjectAndKnowledgePoint() {
        FrameActivity main = AppDriver.startLoggedIn(STUDENT, PASSWORD);
        tap(tab(main, 2));
        View topic = AppDriver.fragment(main, DoTopicFragment.class).getView();
        waitUntil("the subjects", () -> withText(topic, "物理") != null);
        assertEquals("初中", text(main, R.id.tv_phase));
        assertEquals("已做20题", text(main, R.id.tv_done_num));

        // the practice mistakes in the wrong-question book
        tap(main, R.id.tv_wrong);
        WrongActivity book = waitFor(WrongActivity.class);
        tap(book, R.id.tv_right);
        View wrongs = AppDriver.fragment(book, PracticeWrongFragment.class).getView();
        waitUntil("the practice wrong questions", () -> "4".equals(text(wrongs, R.id.tv_wrong_count)));
        assertNotNull(withText(wrongs, "数学(3)"));
        assertNotNull(withText(wrongs, "英语(1)"));
        AppDriver.back();
        waitUntil("back on the 做题目 tab", () -> top() == main);
        tapText(topic, "数学");

        SubjectSummaryActivity summary = waitFor(SubjectSummaryActivity.class);
        waitUntil("the knowledge points", () -> withText(summary, "全等三角形") != null);
        assertNotNull(withText(summary.findViewById(R.id.toolbar), "数学"));
        assertEquals("20", text(summary, R.id.tv_subject_count));
        assertEquals("80%", text(summary, R.id.tv_accuracy));
        assertEquals("题目阶段：提高", rowText(summary, "一次函数", R.id.tv_difficulty));
        tapText(summary.findViewById(R.id.superrecycler_view), "一次函数");

        ReactViewContainActivity practice = waitFor(ReactViewContainActivity.class);
        assertEquals("Homework", practice.getIntent().getStringExtra("target"));
        Bundle params = practice.getIntent().getBundleExtra("params");
        assertEquals("P101", params.getString("knowledgeId"));
        assertEquals(Arrays.asList("K101", "K102"), params.getStringArrayList("knowledgeIds"));
        assertEquals("数学", params.getString("subjectName"));
        assertEquals("初中", params.getString("phase"));
    }

    /**
     * The wrong-question book by homework (one tab per subject); a knowledge point's wrong questions open in the
     * wrong-book page, and one is removed after the confirmation. The student is new, with the class's current homework,
     * done wrong.
     */
    @Test
    public void wrongQuestionBook() throws Exception {
        String mobile = newStudent();
        String session = AppDriver.session(mobile, passwordOf(mobile));
        String id = post("api/homework/list", Map.of(), session).getJSONObject("data").getJSONArray("dataList")
                .getJSONObject(0).getString("homeworkId");
        JSONObject done = post("api/homework/saveAnswer", Map.of("homeworkId", id, "submit", "1",
                "answers", "{\"Q1\":{\"text\":\"A\"},\"Q2\":{\"text\":\"5\"}}"), session);  // done on another phone
        assertEquals(done.toString(), 1, done.getInt("code"));

        FrameActivity main = AppDriver.startLoggedIn(mobile, passwordOf(mobile));
        tap(tab(main, 2));
        waitUntil("the 做题目 tab", () -> main.findViewById(R.id.tv_wrong).isShown());
        tap(main, R.id.tv_wrong);
        WrongActivity book = waitFor(WrongActivity.class);
        View homework = AppDriver.fragment(book, HomeworkWrongFragment.class).getView();
        waitUntil("the homework wrong questions", () -> "2".equals(text(homework, R.id.tv_wrong_count)));
        assertNotNull(withText(homework, "数学(2)"));
        waitUntil("the knowledge points", () -> withText(homework, "一次函数的图像与性质") != null);
        tapText(homework, "一次函数的图像与性质");
        WorkWrongDetailActivity detail = waitFor(WorkWrongDetailActivity.class);
        assertEquals("一次函数的图像与性质", text(detail, R.id.tv_name));
        Page page = new Page(detail);
        page.load();
        JSONObject filter = new JSONObject(page.replyTo(page.send("params")));
        assertEquals("数学", filter.getString("subject"));
        assertEquals("K101", filter.getString("knowledgeId"));
        JSONArray wrongs = page.api("api/homework/getWrongList", Map.of("subject", "数学", "knowledgeId", "K101")).getJSONArray("data");
        JSONObject mine = null;
        for (int i = 0; i < wrongs.length(); i++) if (id.equals(wrongs.getJSONObject(i).getString("homeworkId"))) mine = wrongs.getJSONObject(i);
        assertNotNull(wrongs.toString(), mine);
        assertEquals("A", mine.getString("stuAnswer"));
        page.send("initFinished");

        // 移出错题本: the app confirms first
        String remove = page.send("recomRemove");
        assertNull(page.replyTo(remove));
        assertNotNull(withText(dialog().getWindow().getDecorView(), "答对的错题可以从错题本中移除，移除后不再出现在错题本中"));
        tapInDialog("我知道了");
        assertEquals("true", page.replyTo(remove));
        JSONObject removed = page.api("api/homework/wrongRemove", Map.of("homeworkId", id, "questionId", mine.getString("questionId")));
        assertEquals(removed.toString(), 1, removed.getInt("code"));
        page.send("removeWrong");
        tap(detail, R.id.iv_back);
        waitUntil("one wrong question fewer", () -> top() == book && "1".equals(text(homework, R.id.tv_wrong_count)));
    }

    // ------------------------------------------------------------------------------------------------ the page

    /**
     * A homework page in a screen's BridgeWebView, played by the test: the web view loads it with the session cookie
     * that the app set; the page calls the server with that cookie and talks to the app over the JS bridge
     * ({@code hwInteraction} to the app, {@code appToH5Action} from it).
     */
    private static final class Page {
        final String url;
        private final android.webkit.WebView web;
        private final String session;
        private int calls;

        Page(WorkBaseActivity screen) {
            web = (android.webkit.WebView) screen.webView.getView();
            url = shadowOf(web).getLastLoadedUrl();
            String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
            assertNotNull("no cookie for " + url, cookie);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("sessionid=([^;]+)").matcher(cookie);
            assertTrue(cookie, m.find());
            session = m.group(1);
        }

        /** The web view loads the page (with the cookie) and tells the app it has finished. */
        void load() throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestProperty("Cookie", "sessionid=" + session);
            assertEquals(url, 200, c.getResponseCode());
            String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("hwInteraction"));
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            idle(50);
        }

        /** The answer page's start: loaded, the homework from the server (state 1), then initFinished and showCard. */
        JSONObject open(String path, String homeworkId) throws Exception {
            load();
            JSONObject work = api(path, Map.of("homeworkId", homeworkId)).getJSONObject("data");
            assertEquals(1, work.getInt("state"));
            send("initFinished", "homeworkName", work.getString("homeworkName"), "homeworkSubject", work.getString("homeworkSubject"));
            send("showCard");
            return work;
        }

        /** A call of the page's script to the server (same host, the page's cookie). */
        JSONObject api(String path, Map<String, String> form) {
            return post(path, form, session);
        }

        /** The page sends the app {type, k1: v1, ...} over "hwInteraction" and waits; returns the call's id. */
        String send(String type, String... more) throws Exception {
            JSONObject data = new JSONObject().put("type", type);
            for (int i = 0; i < more.length; i += 2) data.put(more[i], more[i + 1]);
            String callbackId = "cb_" + (++calls);
            AppDriver.pageSends(web, new JSONObject().put("handlerName", "hwInteraction").put("data", data.toString())
                    .put("callbackId", callbackId));
            idle(50);
            return callbackId;
        }

        /** The app's answer to that call, if it has answered (the last message it sent the page). */
        String replyTo(String callbackId) throws Exception {
            JSONObject last = AppDriver.pageHeard(web);
            return last != null && callbackId.equals(last.optString("responseId")) ? last.optString("responseData") : null;
        }

        /** The app's last message to the page must be a call of "appToH5Action" with this type; returns it. */
        JSONObject called(String type) throws Exception {
            JSONObject last = AppDriver.pageHeard(web);
            assertNotNull("the app sent the page nothing", last);
            assertEquals(last.toString(), "appToH5Action", last.optString("handlerName"));
            assertEquals(last.toString(), type, new JSONObject(last.getString("data")).getString("type"));
            return last;
        }

        /** The page answers the app's call. */
        void reply(JSONObject call, String data) throws Exception {
            AppDriver.pageSends(web, new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", data));
            idle(50);
        }

    }

    // ------------------------------------------------------------------------------------------------ helpers

    /** The 做题目 tab, then its 我的作业 header. */
    private static AfterWorkActivity homeworkList(FrameActivity main) {
        tap(tab(main, 2));
        View header = main.findViewById(R.id.head_wrap);
        waitUntil("the 做题目 tab", () -> header != null && header.isShown());
        tap(header);
        return waitFor(AfterWorkActivity.class);
    }

    /**
     * A new 初二 student (booked a free audition on the web site), set the class's current homework (一次函数课后练习);
     * the password is "hello" + the phone's last 4 digits.
     */
    private static String newStudent() {
        String mobile = "137" + (10000000 + new Random().nextInt(90000000));
        JSONObject answer = post("api/user/register-student", Map.of("userName", "小林", "mobile", mobile, "grade", "初二"), null);
        assertEquals(answer.toString(), 1, answer.optInt("code"));
        return mobile;
    }

    private static String passwordOf(String mobile) {
        return "hello" + mobile.substring(7);
    }

    /** Taps the entry showing this text in the pop-up shown last. */
    private static void pickInPopup(String text) {
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the list row whose title is this. */
    private static View rowView(Activity activity, String title, int id) {
        TextView titleView = withText(activity, title);
        assertNotNull("no row " + title, titleView);
        View row = titleView;
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    private static String rowText(Activity activity, String title, int id) {
        return ((TextView) rowView(activity, title, id)).getText().toString();
    }
}
