package com.zenvevio.course.am.studyrecord;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.studyrecord.photopick.PhotoPick2Activity;
import com.zenvevio.course.am.studyrecord.service.UploadPaperService;
import com.zenvevio.course.am.webview.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

import static com.zenvevio.course.am.studyrecord.StudyDriver.findText;
import static com.zenvevio.course.am.studyrecord.StudyDriver.idle;
import static com.zenvevio.course.am.studyrecord.StudyDriver.launch;
import static com.zenvevio.course.am.studyrecord.StudyDriver.next;
import static com.zenvevio.course.am.studyrecord.StudyDriver.nextStarted;
import static com.zenvevio.course.am.studyrecord.StudyDriver.openHub;
import static com.zenvevio.course.am.studyrecord.StudyDriver.waitForText;
import static com.zenvevio.course.am.studyrecord.StudyDriver.waitForToast;
import static com.zenvevio.course.am.studyrecord.StudyDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study-record jobs from the app's start (the "我的" tab's 学情概览), against the stand-in server: the hub, adding
 * a score with a photo in three steps, reviewing scores, the learning-ability test, test-lesson reports and booking
 * a score analysis. Seed: student 13800000001 (初二) has 数学 papers P101 (analysed), P102 and 英语 P103 (being
 * analysed), two test-lesson reports; 13800000003 has no grade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
// legacy graphics: the native BitmapFactory.decodeFile (UploadPaperService's compression) needs java.io opened to it
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@LooperMode(LooperMode.Mode.PAUSED)
public class StudyRecordTest {

    @Test
    public void hubOpensFromTheMeTab() {
        StudyRecordActivity hub = openHub("13800000001", "hello0001");
        for (int id : new int[]{R.id.rl_report, R.id.rl_ability, R.id.rl_analysis}) {
            assertTrue(hub.findViewById(id).isShown());
        }
        assertNotNull(findText(hub.getWindow().getDecorView(), "试卷分析"));
    }

    @Test
    public void addsAScoreWithAPhotoInThreeSteps() throws Exception {
        StudyRecordActivity hub = openHub("13800000001", "hello0001");
        hub.findViewById(R.id.rl_analysis).performClick();
        ScoreResultActivity scores = (ScoreResultActivity) next(hub);
        waitForText(scores, "86/100");
        scores.findViewById(R.id.button_addscore).performClick();
        AddScoreActivity step1 = (AddScoreActivity) next(scores);
        waitForText(step1, "数学");

        // no date: refused
        View submit = step1.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        submit.performClick();
        waitForToast("请选择考试日期");
        // a date but no subject: still refused
        step1.findViewById(R.id.rl_date).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        assertFalse(submit.isEnabled());
        submit.performClick();
        waitForToast("请选择考试科目");
        findText(step1.findViewById(R.id.id_flowlayout_type), "期末考").performClick();
        findText(step1.findViewById(R.id.id_flowlayout_subject), "数学").performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();

        AddScoreStep2Activity step2 = (AddScoreStep2Activity) next(step1);
        step2.findViewById(R.id.btn_next).performClick();
        waitForToast("请输入考试成绩");
        ((EditText) step2.findViewById(R.id.et_score)).setText("120");
        ((EditText) step2.findViewById(R.id.et_full_mark)).setText("100");
        step2.findViewById(R.id.btn_next).performClick();
        waitForToast("考试成绩不能高于满分");
        assertNull(nextStarted(step2));
        ((EditText) step2.findViewById(R.id.et_score)).setText("98");
        ((EditText) step2.findViewById(R.id.et_class_ranking)).setText("3");
        step2.findViewById(R.id.btn_next).performClick();

        AddScoreStep3Activity step3 = (AddScoreStep3Activity) next(step2);
        idle(1500);
        step3.findViewById(R.id.rl_version).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("人教版", ((TextView) step3.findViewById(R.id.material)).getText().toString());

        // a photo on the device, picked in the grid and uploaded
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "paper.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = step3.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pickIntent = nextStarted(step3);
        PhotoPick2Activity pick = (PhotoPick2Activity) launch(pickIntent);
        idle(300);
        RecyclerView photos = pick.findViewById(R.id.recycler_view);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();  // 0 is the camera
        pick.findViewById(R.id.btn_done).performClick();
        assertTrue(pick.isFinishing());
        ArrayList<String> picked = shadowOf(pick).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS");
        assertEquals(photo.getAbsolutePath(), picked.get(0));
        shadowOf(step3).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadPaperService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadPaperService.class, upload).create().startCommand(0, 1);
        idle(300);
        waitUntil("the photo's upload", () -> grid.findViewHolderForAdapterPosition(0) != null
                && grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_top).getVisibility() == View.GONE);

        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_submit).performClick();
        waitUntil("the saved score", step3::isFinishing);
        ScoreResultActivity after = (ScoreResultActivity) next(step3);
        TextView score = waitForText(after, "98/100");
        View row = (View) score.getParent();
        assertEquals("期末考", ((TextView) row.findViewById(R.id.tv_exam_type)).getText().toString());
        assertEquals("分析中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(step3).getResultCode());
    }

    @Test
    public void reviewsScoresBySubjectOpensADetailAndDeletesOne() {
        StudyRecordActivity hub = openHub("13800000001", "hello0001");
        hub.findViewById(R.id.rl_analysis).performClick();
        ScoreResultActivity scores = (ScoreResultActivity) next(hub);
        waitForText(scores, "86/100");

        // another subject: its paper is still being analysed, so no detail
        scores.findViewById(R.id.tv_subject).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), "英语").performClick();
        ((View) waitForText(scores, "108/120").getParent()).performClick();
        waitForToast("当前状态不能查看详情");
        scores.findViewById(R.id.tv_subject).performClick();
        findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "数学").performClick();

        ((View) waitForText(scores, "86/100").getParent()).performClick();
        ScoreDetailActivity detail = (ScoreDetailActivity) next(scores);
        waitForText(detail, "一次函数的图像与性质");
        assertNotNull(findText(detail.getWindow().getDecorView(), "计算题两处符号错误，应用题没有写出设未知数的步骤。"));

        View row = (View) waitForText(scores, "79/100").getParent();
        row.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_right).performClick();
        waitUntil("the deleted row", () -> findText(scores.getWindow().getDecorView(), "79/100") == null);
        // the server no longer has it
        scores.findViewById(R.id.tv_subject).performClick();
        findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "数学").performClick();
        waitForText(scores, "86/100");
        assertNull(findText(scores.getWindow().getDecorView(), "79/100"));
    }

    @Test
    public void takesTheLearningAbilityTestToItsResult() throws Exception {
        StudyRecordActivity hub = openHub("13800000002", "hello0002");
        hub.findViewById(R.id.rl_ability).performClick();
        LearningAbilityActivity intro = (LearningAbilityActivity) next(hub);
        waitUntil("the test's questions", () -> ((TextView) intro.findViewById(R.id.content)).length() > 0
                || ((TextView) intro.findViewById(R.id.result_sum)).length() > 0);
        intro.findViewById(R.id.btn_begin).performClick();
        LearningAbilityTestActivity test = (LearningAbilityTestActivity) next(intro);
        ViewPager pager = test.findViewById(R.id.viewPager);
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        int total = pager.getAdapter().getCount();
        assertEquals("1/" + total, ((TextView) test.findViewById(R.id.tv_page)).getText().toString());
        for (int page = 0; page < total; page++) {
            idle(200);
            View shown = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if ((int) position.get(pager.getChildAt(i).getLayoutParams()) == page) {
                    shown = pager.getChildAt(i);
                }
            }
            RecyclerView options = shown.findViewById(R.id.dati_recycler);
            options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio).performClick();  // the best answer
        }
        assertTrue(test.isFinishing());
        LearningAbilityResultActivity result = (LearningAbilityResultActivity) next(test);
        waitForText(result, "你的学习习惯很好，课堂专注、复习及时，善于独立思考。");
        assertEquals(5f, ((RatingBar) result.findViewById(R.id.ratingBar_hots)).getRating(), 0f);
    }

    @Test
    public void showsTestLessonReports() {
        StudyRecordActivity hub = openHub("13800000001", "hello0001");
        hub.findViewById(R.id.rl_report).performClick();
        AuditionReportActivity reports = (AuditionReportActivity) next(hub);
        waitForText(reports, "英语");
        SuperRecyclerView list = reports.findViewById(R.id.superrecycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView teacher = waitForText(reports, "张老师");
        ((ViewGroup) teacher.getParent()).performClick();
        Intent report = nextStarted(reports);
        assertEquals(ReactOperationActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("Evaluation", report.getStringExtra("target"));
        assertEquals("901", report.getBundleExtra("params").getString("lessonId"));
    }

    @Test
    public void booksAScoreAnalysisWithoutAGrade() {
        StudyRecordActivity hub = openHub("13800000003", "hello0003");
        hub.findViewById(R.id.rl_analysis).performClick();
        AnalysisScoreActivity analysis = (AnalysisScoreActivity) next(hub);
        assertEquals("亲爱的赵小华同学", ((TextView) analysis.findViewById(R.id.username)).getText().toString());
        analysis.findViewById(R.id.btn_order).performClick();
        Intent page = nextStarted(analysis);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/audition", page.getStringExtra("URL"));
    }
}
