/*
 * Covers the study-record screens reached from the main screen's 我的 tab. Each test logs a student
 * in through openHub, taps one of the hub's entries, and waits for server-loaded text before it
 * acts. The score tests go from the score list through the three add-score steps, a photo picker
 * and UploadPaperService runs started by hand, and then compare the saved paper with the server's
 * getSubjectPapers answer. Other tests follow the ability test to its rating, open a test-lesson
 * report in ReactOperationActivity, and check that a student without a grade is sent to booking.
 * The fixed screen qualifiers give layouts a known size, so RecyclerView and ViewPager children
 * are laid out and their view holders can be found.
 */
package com.zenvevio.course.am.studyrecord;

import static com.zenvevio.course.am.testing.AppDriver.back;
import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.page;
import static com.zenvevio.course.am.testing.AppDriver.post;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.toast;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.type;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForText;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static com.zenvevio.course.am.testing.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.studyrecord.photopick.PhotoPick2Activity;
import com.zenvevio.course.am.studyrecord.service.UploadPaperService;
import com.zenvevio.course.am.webview.WebviewActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * The study-record jobs from the app's start (the "我的" tab's 学情概览), against the stand-in server: the hub, adding
 * a score with a photo in three steps, reviewing scores, the learning-ability test, test-lesson reports and booking
 * a score analysis. Seed: student 13800000001 (初二) has 数学 papers P101 (analysed), P102 and 英语 P103 (being
 * analysed), two test-lesson reports; 13800000003 has no grade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudyRecordTest {

    /** From the launcher to the main screen, logged in on the 我的 tab, then its 学情概览. */
    private static StudyRecordActivity openHub(String mobile, String password) {
        // The hub is started by the app from the 我的 tab's study-record entry, so it is fetched
        // with waitFor.
        tap(startLoggedIn(mobile, password), R.id.ll_study_record);
        return waitFor(StudyRecordActivity.class);
    }

    /** Picks a subject in the scores screen's subject menu. */
    private static void showSubject(ScoreResultActivity scores, String subject) {
        tap(scores, R.id.tv_subject);
        // The subject menu is a popup window, so the subject is looked up in the latest popup's
        // content, not in the activity.
        tap(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), subject));
    }

    @Test
    public void hubOpensFromTheMeTab() {
        StudyRecordActivity hub = openHub("13800000001", "hello0001");
        // All three entries (reports, ability test, analysis) must be visible on the hub.
        for (int id : new int[]{R.id.rl_report, R.id.rl_ability, R.id.rl_analysis}) {
            assertTrue(hub.findViewById(id).isShown());
        }
        assertNotNull(withText(hub, "试卷分析"));
    }

    @Test
    public void addsAScoreWithAPhotoInThreeSteps() throws Exception {
        tap(openHub("13800000001", "hello0001"), R.id.rl_analysis);
        ScoreResultActivity scores = waitFor(ScoreResultActivity.class);
        // Waiting for an existing score row makes sure the list has loaded before adding.
        waitForText(scores, "86/100");
        tap(scores, R.id.button_addscore);
        AddScoreActivity step1 = waitFor(AddScoreActivity.class);
        waitForText(step1, "数学");

        // no date: refused
        View submit = step1.findViewById(R.id.btn_submit);
        // Submit stays disabled until a date, an exam type and a subject are all set, but a tap
        // still names the first missing item.
        assertFalse(submit.isEnabled());
        tap(submit);
        waitForToast("请选择考试日期");
        // a date but no subject: still refused
        tap(step1, R.id.rl_date);
        Calendar day = Calendar.getInstance();
        // The exam date is set to three days before today; Calendar's zero-based month is what
        // updateDate expects.
        day.add(Calendar.DATE, -3);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(submit.isEnabled());
        tap(submit);
        waitForToast("请选择考试科目");
        tap(withText(step1.findViewById(R.id.id_flowlayout_type), "期末考"));
        tap(withText(step1.findViewById(R.id.id_flowlayout_subject), "数学"));
        // Only after the type and the subject are picked does submit become enabled.
        assertTrue(submit.isEnabled());
        tap(submit);

        AddScoreStep2Activity step2 = waitFor(AddScoreStep2Activity.class);
        tap(step2, R.id.btn_next);
        waitForToast("请输入考试成绩");
        // A score of 120 against a full mark of 100 is refused, and the screen stays on step 2.
        type(step2, R.id.et_score, "120");
        type(step2, R.id.et_full_mark, "100");
        tap(step2, R.id.btn_next);
        waitForToast("考试成绩不能高于满分");
        assertSame(step2, top());
        // Lowering the score to 98 gives the 98/100 row checked at the end; the class ranking is
        // filled as well.
        type(step2, R.id.et_score, "98");
        type(step2, R.id.et_class_ranking, "3");
        tap(step2, R.id.btn_next);

        AddScoreStep3Activity step3 = waitFor(AddScoreStep3Activity.class);
        // The textbook versions load before the version dialog can offer one, so the test waits
        // 1500 ms.
        idle(1500);  // the textbook versions load
        tap(step3, R.id.rl_version);
        // Confirming the version dialog without a change picks 人教版.
        tap(dialog().findViewById(R.id.tv_ok));
        assertEquals("人教版", text(step3, R.id.material));

        // two photos on the device, picked in the grid and uploaded
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (String name : new String[]{"paper.png", "paper2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        RecyclerView grid = step3.findViewById(R.id.recycler_view);
        // With no photos yet, the first grid item opens the picker.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        PhotoPick2Activity pick = waitFor(PhotoPick2Activity.class);
        RecyclerView photos = pick.findViewById(R.id.recycler_view);
        // Position 0 is the camera, so position 2 existing means both photos are listed.
        waitUntil("the device's photos", () -> photos.findViewHolderForAdapterPosition(2) != null);
        tap(photos.findViewHolderForAdapterPosition(1).itemView);  // 0 is the camera
        tap(photos.findViewHolderForAdapterPosition(2).itemView);
        tap(pick, R.id.btn_done);
        assertTrue(pick.isFinishing());
        // The picker returns the paths of the picked photos, in a list of two.
        ArrayList<String> picked = shadowOf(pick).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        assertEquals(2, picked.size());
        waitUntil("the photos handed back", () -> top() == step3);
        // The item holding the submit button follows the photos, so it is at position 3 with two
        // photos and at 2 after one is removed.
        tap(grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_submit));
        // No upload has run yet, so the score is refused and step 3 stays on top.
        assertEquals("no score without its photo", "还有照片没有上传", toast());
        assertSame(step3, top());
        // Each picked photo started one UploadPaperService; the intents are taken in the order
        // they were started.
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadPaperService.class.getName(), first.getComponent().getClassName());
        // the second photo's upload ends first; then the first photo is taken out
        for (Intent upload : new Intent[]{second, first}) {
            // Services are not run on their own here, so each upload is built and started by hand,
            // the second photo's first.
            Robolectric.buildService(UploadPaperService.class, upload).create().startCommand(0, 1);
            // A photo's grid position matches its upload, the first at 0 and the second at 1;
            // img_top turning GONE marks that photo as uploaded.
            int at = upload == first ? 0 : 1;
            waitUntil("the photo's upload", () -> grid.findViewHolderForAdapterPosition(at) != null
                    && grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.img_top).getVisibility() == View.GONE);
        }
        // The second upload's broadcast has paperName set to the picked path and carries its
        // paperUrl, which is kept to compare with what the server saves.
        Intent secondsUrl = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter((sent) -> picked.get(1).equals(sent.getStringExtra("paperName"))).findFirst().get();
        // Tapping v_selected on the first photo takes it out, so the second photo moves to
        // position 0.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_selected));

        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_submit));
        // Saving opens a new score list instance, so the old one, scores, does not count as the
        // result.
        waitUntil("the saved score", () -> top() instanceof ScoreResultActivity && top() != scores);
        View row = (View) waitForText(top(), "98/100").getParent();
        assertEquals("期末考", text(row, R.id.tv_exam_type));
        // A newly saved score is listed as 分析中.
        assertEquals("分析中", text(row, R.id.tv_status));
        assertTrue(step3.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step3).getResultCode());
        // The saved 98-point paper has to carry only the URL of the photo that was kept.
        JSONArray saved = post("api/paper/getSubjectPapers", Map.of("paperSubject", "数学"), session("13800000001", "hello0001")).optJSONArray("data");
        for (int i = 0; i < saved.length(); i++) {
            if ("98".equals(saved.optJSONObject(i).optString("stuGrade"))) {
                assertEquals("the photo left", secondsUrl.getStringExtra("paperUrl"), saved.optJSONObject(i).optString("stuPaperUrls"));
            }
        }
    }

    @Test
    public void reviewsScoresBySubjectOpensADetailAndDeletesOne() {
        tap(openHub("13800000001", "hello0001"), R.id.rl_analysis);
        ScoreResultActivity scores = waitFor(ScoreResultActivity.class);
        waitForText(scores, "86/100");

        // another subject: its paper is still being analysed, so no detail
        showSubject(scores, "英语");
        tap((View) waitForText(scores, "108/120").getParent());
        waitForToast("当前状态不能查看详情");
        showSubject(scores, "数学");

        // The analysed 数学 paper opens its detail, with knowledge points and comments.
        tap((View) waitForText(scores, "86/100").getParent());
        ScoreDetailActivity detail = waitFor(ScoreDetailActivity.class);
        waitForText(detail, "一次函数的图像与性质");
        assertNotNull(withText(detail, "计算题两处符号错误，应用题没有写出设未知数的步骤。"));
        back();

        waitUntil("the scores", () -> top() == scores);
        View row = (View) waitForText(scores, "79/100").getParent();
        // Each row has its own delete view, and the dialog's tv_right confirms the deletion.
        tap(row.findViewById(R.id.tv_delete));
        tap(dialog().findViewById(R.id.tv_right));
        waitUntil("the deleted row", () -> withText(scores, "79/100") == null);
        // the server no longer has it
        showSubject(scores, "数学");
        waitForText(scores, "86/100");
        assertNull(withText(scores, "79/100"));
    }

    @Test
    public void takesTheLearningAbilityTestToItsResult() {
        // A different student takes the ability test, so this test does not depend on the first
        // student's state.
        tap(openHub("13800000002", "hello0002"), R.id.rl_ability);
        LearningAbilityActivity intro = waitFor(LearningAbilityActivity.class);
        // The intro has loaded once either the content or the result summary has text.
        waitUntil("the test's questions", () -> text(intro, R.id.content).length() > 0 || text(intro, R.id.result_sum).length() > 0);
        tap(intro, R.id.btn_begin);
        LearningAbilityTestActivity test = waitFor(LearningAbilityTestActivity.class);
        ViewPager pager = test.findViewById(R.id.viewPager);
        // The number of questions comes from the pager's adapter, which also sets the 1/total page
        // label.
        int total = pager.getAdapter().getCount();
        assertEquals("1/" + total, text(test, R.id.tv_page));
        for (int question = 0; question < total; question++) {
            // The loop index is copied into a final local so the lambdas can use it.
            int shown = question;
            waitUntil("question " + shown, () -> page(pager, shown) != null && ((RecyclerView) page(pager, shown)
                    .findViewById(R.id.dati_recycler)).findViewHolderForAdapterPosition(0) != null);
            RecyclerView options = page(pager, shown).findViewById(R.id.dati_recycler);
            // The loop waits for each page in turn, so answering a question must bring up the
            // next, and answering the last finishes the test.
            tap(options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio));  // the best answer
        }
        assertTrue(test.isFinishing());
        LearningAbilityResultActivity result = waitFor(LearningAbilityResultActivity.class);
        waitForText(result, "你的学习习惯很好，课堂专注、复习及时，善于独立思考。");
        // Choosing the first option of every question gives a rating of 5.
        assertEquals(5f, ((RatingBar) result.findViewById(R.id.ratingBar_hots)).getRating(), 0f);
    }

    @Test
    public void showsTestLessonReports() {
        tap(openHub("13800000001", "hello0001"), R.id.rl_report);
        AuditionReportActivity reports = waitFor(AuditionReportActivity.class);
        waitForText(reports, "英语");
        SuperRecyclerView list = reports.findViewById(R.id.superrecycler_view);
        // The student has two test-lesson reports, so the list holds two items.
        assertEquals(2, list.getAdapter().getItemCount());
        tap((View) waitForText(reports, "张老师").getParent());
        // A report opens the React screen with target Evaluation and the lesson's id, 901, in the
        // params bundle.
        Intent report = waitFor(ReactOperationActivity.class).getIntent();
        assertEquals("Evaluation", report.getStringExtra("target"));
        assertEquals("901", report.getBundleExtra("params").getString("lessonId"));
    }

    @Test
    public void booksAScoreAnalysisWithoutAGrade() {
        // For a student without a grade, the analysis entry opens the booking screen instead of
        // the score list.
        tap(openHub("13800000003", "hello0003"), R.id.rl_analysis);
        AnalysisScoreActivity analysis = waitFor(AnalysisScoreActivity.class);
        assertEquals("亲爱的赵小华同学", text(analysis, R.id.username));
        tap(analysis, R.id.btn_order);
        // Booking opens the web view with the audition page URL in its URL extra.
        assertEquals("https://h5.example/audition", waitFor(WebviewActivity.class).getIntent().getStringExtra("URL"));
    }
}
