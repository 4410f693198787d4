/*
 * Drives the app under Robolectric the way a student reaches a live lesson, then plays the teacher
 * through a separate Socket.IO client to send lesson events and record the whiteboard frames the
 * student's app sends back. courseTab, clickEnter, waitForStarted and launch run in that order
 * inside enterLesson, which also stores the frame activity and the classroom intent that z5 later
 * uses to hand back the classroom's result. The lesson and course fields pick which row is
 * entered, so a test that changes them must do so before enterLesson and teacherJoins. Every
 * activity goes through launch so tearDown can destroy it, and the started-intent helpers drain
 * Robolectric's queues, so each lookup sees only what was started since the previous one.
 */
package com.zenvevio.course.am.currentlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.GuidePageActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.testing.AppDriver;
import com.zenvevio.course.am.testing.StubServer;
import com.zenvevio.lib.signal.socketevents.SocketIOManager;
import com.zenvevio.lib.zml.BridgeWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The live 1-on-1 lesson, reached as a student reaches it: launcher, log-in from the "1-on-1" tab, the upcoming
 * lesson's "enter" button. The stand-in server's seed lesson L1101 (student 13800000004, teacher 13900000001)
 * starts in a few minutes, L1102 (化学, ZML courseware) a little later; the tests run in name order because the
 * server's lesson state carries over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)  // SocketToos sets an SSLContext; OkHttp (Android platform) reads its trust manager only from the JDK's provider
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiveLessonTest {
    /**
     * The student's log-in and the default lesson; replayState and the log folder in j4 use
     * LESSON, not the lesson field.
     */
    private static final String STUDENT = "13800000004", PASSWORD = "hello0004", LESSON = "L1101";
    /**
     * Granted before enterLesson by every test except a0, which leaves them ungranted so the app
     * has to ask for them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Each activity started through launch, kept so tearDown can take it down in reverse order of
     * creation.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set by teacherJoins; it stays null in tests that never connect a teacher, which tearDown
     * checks.
     */
    private Socket teacher;
    /**
     * The main screen from the last enterLesson; z5 delivers the classroom's result to it and
     * watches what it starts next.
     */
    private FrameActivity frame;
    /**
     * The intent that started the classroom, passed back as the request intent when z5 delivers
     * the classroom's result to frame.
     */
    private Intent lessonIntent;
    /** The lesson a test enters, and its row's course name on the "1-on-1" tab. */
    private String lesson = LESSON, course = "数学 (正式课)";

    /**
     * Destroys the activities newest first, so the classroom goes before the main screen it was
     * started from; a lifecycle call that throws, for an activity the app already finished, is
     * skipped so the rest are still destroyed. The shared socket manager is then shut down and the
     * teacher's socket closed.
     */
    @After
    public void tearDown() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // getInstance hands out one manager for the whole process, so its connection is closed
        // here rather than left open into the next test.
        SocketIOManager.getInstance().onDestory();
        if (teacher != null) {
            teacher.close();
        }
    }

    /**
     * With no permissions granted, the enter button asks for them; denying them all must show the
     * camera toast and start no classroom.
     */
    @Test
    public void a0_deniedPermissionsKeepTheStudentOut() throws Exception {
        FrameActivity frame = courseTab();
        clickEnter(frame);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(frame).getLastRequestedPermission();
        assertNotNull("the permissions are asked for", asked);
        // One result per requested permission, all denied, so the app sees a full refusal whatever
        // it asked for.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        frame.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Two seconds of main-looper time let the app's handling of the refusal, including the
        // toast, run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowToast.showedToast("相机权限已经被禁止。请重新设置相关权限"));
        // -2 tells startedForResult to match a classroom start by its class rather than by a
        // request code.
        assertEquals(null, startedForResult(frame, -2));
    }

    /**
     * Before the teacher starts the lesson, the upload and help buttons only show a toast: no
     * upload dialog opens and no screen capture is asked for, and back finishes the classroom at
     * once.
     */
    @Test
    public void a1_toolsAreRefusedBeforeTheLessonStarts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CurrentLessonActivity lesson = enterLesson();
        // Lets the classroom finish its setup before the buttons are tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        lesson.findViewById(R.id.img_upload).performClick();
        lesson.findViewById(R.id.img_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("课程开始后，才可以操作哦~ ", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lesson.getSupportFragmentManager().findFragmentByTag("UploadImgDialogFragment"));
        // 18 is the request code the help button uses for the screen-capture intent, as j4 shows
        // once the lesson has started.
        assertEquals("no screen capture is asked for", null, startedForResult(lesson, 18));
        lesson.onBackPressed();
        assertTrue("before the start, back leaves without asking", lesson.isFinishing());
    }

    /**
     * A full join: the video layout gets a remote view, the teacher's status changes when the
     * teacher connects, the start enables the tools, and back during the lesson asks first.
     */
    @Test
    public void j1_joinUpcomingLesson() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        final CurrentLessonActivity lesson = enterLesson();
        final ViewGroup media = lesson.findViewById(R.id.webrtc_call_framelayout);
        // Waits for a child inside the remote-view container itself, not only for the container to
        // be added to the call layout.
        waitFor(() -> media.getChildCount() > 0 && media.findViewById(R.id.user_remote_views) != null
                && ((ViewGroup) media.findViewById(R.id.user_remote_views)).getChildCount() > 0);
        teacherJoins();
        final TextView teacherStatus = lesson.findViewById(R.id.teacher_status);
        waitFor(() -> "老师已上线".contentEquals(teacherStatus.getText()));

        // The help button turning selected is taken as the sign that the app has handled the
        // start; before it a1 shows these buttons refused.
        teacher.emit("lesson start");
        waitFor(() -> lesson.findViewById(R.id.img_help).isSelected());
        lesson.onBackPressed();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("当前正在上课中，确定要离开课堂吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // Answering the confirmation with tv_right keeps the student in class, so the activity
        // must not be finishing.
        confirm.findViewById(R.id.tv_right).performClick();
        assertTrue(!lesson.isFinishing());
    }

    /**
     * Checks both directions of the whiteboard: the student's strokes go to the teacher in board
     * coordinates, a teacher's red stroke is drawn on the student's board, and a slide switch
     * shows the slide image.
     */
    @Test
    public void j2_whiteboardStrokesFramesAndSlides() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        final CurrentLessonActivity lesson = enterLesson();
        final List<String> frames = teacherJoins();
        teacher.emit("lesson start");
        // The slide load carries the document hash, a page index and a ratio; once handled, the
        // course-list layout is hidden, which the next wait uses as its signal.
        teacher.emit("whiteboard data", frame(0, 0, -1, "!load-slides", new org.json.JSONArray(java.util.Arrays.asList("a9b8c7d6", 1, 0.71, "a9b8c7d6")), true));
        final View board = lesson.findViewById(R.id.controlview);
        waitFor(() -> lesson.findViewById(R.id.go_courses_list_layout).getVisibility() == View.GONE);

        // All events share the down time t; only their event times differ.
        long t = android.os.SystemClock.uptimeMillis();
        // a stroke that the system cancels sends nothing; the next one, with a move that carries a
        // batched sample, sends that sample where it was
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        // This first stroke, at 20 and 40, is cancelled: its points would be sent as 25 and 50, so
        // the first recorded frame starting at 62.5 shows nothing of it went out.
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 40, 40, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 15, android.view.MotionEvent.ACTION_CANCEL, 40, 40, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        android.view.MotionEvent move = android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 80, 50, 0);
        // addBatch moves the 80,50 sample into the event's history and makes 120,90 its current
        // position, so one move carries two points.
        move.addBatch(t + 20, 120, 90, 1, 1, 0);
        board.dispatchTouchEvent(move);
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 120, 90, 0));
        // Waits for a frame ending in true, the closing form of a stroke.
        waitFor(() -> frames.toString().contains("true]"));
        // Each sent x is the touch x times 1.25: the down at 50 becomes 62.5, the batched sample
        // at 80 becomes 100 and the current one at 120 becomes 150, in that order.
        assertTrue(frames.toString(), frames.get(0).startsWith("[62.5,") && frames.get(0).contains("brush"));
        assertTrue(frames.toString(), frames.get(1).startsWith("[100,") && frames.get(2).startsWith("[150,"));

        // A brush frame opens the teacher's red stroke, a point continues it and the frame ending
        // in true closes it.
        org.json.JSONArray red = new org.json.JSONArray(java.util.Arrays.asList(20, "#FF0000"));
        teacher.emit("whiteboard data", frame(100, 100, 9.1, "brush", red));
        teacher.emit("whiteboard data", frame(300, 200, 9.1));
        teacher.emit("whiteboard data", frame(300, 200, 9.1, true));
        waitFor(() -> {
            // The board is drawn into a fresh bitmap on each poll, so the check sees whatever the
            // board draws at that moment.
            android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(board.getWidth(), board.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            board.draw(new android.graphics.Canvas(out));
            for (int x = 0; x < out.getWidth(); x++) {
                // Only every fourth row is scanned, which keeps the poll quick while still meeting
                // a stroke that crosses the board.
                for (int y = 0; y < out.getHeight(); y += 4) {
                    if (out.getPixel(x, y) == android.graphics.Color.RED) {
                        return true;
                    }
                }
            }
            return false;
        });

        final android.widget.ImageView slide = lesson.findViewById(R.id.pptImg);
        // Switching to slide 1 after the load above must put a drawable into the slide image view
        // and make it visible.
        teacher.emit("whiteboard data", frame(0, 0, -1, "!switch-slide", new org.json.JSONArray(java.util.Arrays.asList(1)), true));
        waitFor(() -> slide.getDrawable() != null && slide.getVisibility() == View.VISIBLE);
    }

    /**
     * A picked photo is uploaded, reaches the teacher as a slide that can be fetched, and picking
     * the same photo again is refused.
     */
    @Test
    public void j3_photoSentToTheTeacher() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        final CurrentLessonActivity lesson = enterLesson();
        final List<String> frames = teacherJoins();
        teacher.emit("lesson start");
        waitFor(() -> lesson.findViewById(R.id.img_upload).isSelected());

        // Writes a real 320x240 JPEG so the upload has an actual file to send.
        File photo = new File(lesson.getExternalCacheDir(), "homework.jpg");
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // PickedImages answers queries for the media authority with this path, so the content URI
        // given to the app below resolves to this file.
        PickedImages.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PickedImages.class, "media");

        lesson.findViewById(R.id.img_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                lesson.getSupportFragmentManager().findFragmentByTag("UploadImgDialogFragment");
        assertNotNull(dialog);
        // -3 matches no start in this flow; the call is used only to empty the for-result queue,
        // so the next lookup sees only the picker.
        startedForResult(lesson, -3);
        dialog.getView().findViewById(R.id.tv_upload).performClick();
        // The app's gallery pick is answered with a content URI that PickedImages resolves.
        Intent pick = startedForAction(lesson, Intent.ACTION_PICK);
        shadowOf(lesson).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records service starts without running them, so the test checks the start's
        // file path and then runs the service itself.
        Intent upload = startedService(com.zenvevio.course.am.uploadpic.service.UploadPicService.class);
        assertEquals(photo.getAbsolutePath(), upload.getStringExtra("filePath"));
        Robolectric.buildIntentService(com.zenvevio.course.am.uploadpic.service.UploadPicService.class, upload).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        // The upload row appears once the service's result is shown: progress reaches 100, and
        // both the progress overlay and the retry button are hidden.
        final RecyclerView rows = dialog.getView().findViewById(R.id.rv_upload);
        waitFor(() -> rows.findViewById(R.id.progress_bar) != null);
        android.widget.ProgressBar progress = rows.findViewById(R.id.progress_bar);
        assertEquals("the upload's progress ran to its end", 100, progress.getProgress());
        assertEquals(View.GONE, rows.findViewById(R.id.rl_progress).getVisibility());
        assertEquals("no retry after a successful upload", View.GONE, rows.findViewById(R.id.fl_retry).getVisibility());
        waitFor(() -> frames.toString().contains("homework.jpg"));
        // The greedy leading .* makes the regex capture the hex string after the last !load-ppt in
        // the recorded frames, the slide made from this photo.
        String hash = frames.toString().replaceAll("(?s).*\"!load-ppt\",\\[\"([0-9a-f]+)\".*", "$1");
        // The teacher's side fetches the slide image by that hash; a 200 shows the server stored
        // it.
        java.net.HttpURLConnection slide = (java.net.HttpURLConnection)
                new java.net.URL("http://courseware-images.example/" + hash + "/slide-0.png").openConnection();
        assertEquals("the teacher can load the photo", 200, slide.getResponseCode());
        slide.disconnect();

        // Picking the same photo a second time must show the already-uploaded toast and start no
        // upload service.
        dialog.getView().findViewById(R.id.tv_upload).performClick();
        shadowOf(lesson).receiveResult(startedForAction(lesson, Intent.ACTION_PICK), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该图片已经上传过了", ShadowToast.getTextOfLatestToast());
        assertEquals("the same photo is not sent twice", null, startedService(com.zenvevio.course.am.uploadpic.service.UploadPicService.class));
    }

    /**
     * Help during class: the screen capture is asked for and, when it fails, the form still opens;
     * submitting it uploads a screenshot and, as the server orders, the media library's log file.
     */
    @Test
    public void j4_helpWithTextAndScreenshot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        final CurrentLessonActivity lesson = enterLesson();
        teacherJoins();
        teacher.emit("lesson start");
        waitFor(() -> lesson.findViewById(R.id.img_help).isSelected());
        // where the stand-in server keeps uploaded logs: $UPLOAD_DIR, else Node's os.tmpdir()/zenvevio-stub-server
        String tmp = System.getenv("TMPDIR") != null ? System.getenv("TMPDIR") : "/tmp";
        // UPLOAD_DIR, when set, overrides the default folder under TMPDIR or /tmp.
        String uploads = System.getenv("UPLOAD_DIR") != null ? System.getenv("UPLOAD_DIR") : tmp + "/zenvevio-stub-server";
        // The lesson's log folder, counted before and after the submit.
        final File logs = new File(uploads, "logs/" + LESSON);

        // Empties the for-result queue so the capture request found next is the one the help
        // button makes.
        startedForResult(lesson, -3);
        lesson.findViewById(R.id.img_help).performClick();
        Intent capture = startedForResult(lesson, 18);
        assertNotNull("the screen capture is asked for", capture);
        // An OK result with an empty intent lets the app go on to start FloatWindowsService.
        shadowOf(lesson).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent shot = startedService(FloatWindowsService.class);
        // Robolectric has no MediaProjection: the capture fails as on a phone that refuses it, and the form still opens
        Robolectric.buildService(FloatWindowsService.class, shot).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        final android.support.v4.app.DialogFragment form = (android.support.v4.app.DialogFragment)
                lesson.getSupportFragmentManager().findFragmentByTag("OnLineHelpDialogFragment");
        assertNotNull(form);
        // Picks the first listed problem and types a question, so the form has content to submit.
        final RecyclerView problems = form.getDialog().findViewById(R.id.rv_help);
        waitFor(() -> problems.getChildCount() > 0);
        problems.getChildAt(0).performClick();
        ((EditText) form.getDialog().findViewById(R.id.et_question)).setText("白板写不上字");
        // the media SDK's own log, which the app uploads when the server orders it (the SDK stand-in writes none)
        try (java.io.FileWriter sdkLog = new java.io.FileWriter(new File(lesson.getExternalFilesDir(null), "agorasdk.log"))) {
            // Gives the app a log file to upload, named as the app looks for it in its external
            // files folder.
            sdkLog.write("joinChannel " + LESSON + "\n");
        }
        // Counting entries first means an upload from an earlier run does not make the last wait
        // pass.
        final int logsBefore = logs.exists() ? logs.list().length : 0;
        form.getDialog().findViewById(R.id.tv_submit).performClick();

        final Intent[] clip = new Intent[1];
        // The lambda cannot assign a local variable, so the found intent is kept in a one-element
        // array.
        waitFor(() -> (clip[0] = startedService(ClipWindowsService.class)) != null);
        // the screenshot FloatWindowsService saves on a phone
        File screenshot = new File(clip[0].getStringExtra("filepath"));
        // The screenshot's folder may not exist yet, since the capture failed and saved nothing.
        screenshot.getParentFile().mkdirs();
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(screenshot)) {
            screen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Running the clip service with the screenshot in place makes the app submit the form; the
        // success toast and the stored image confirm it.
        Robolectric.buildService(ClipWindowsService.class, clip[0]).create().startCommand(0, 1);
        waitFor(() -> ShadowToast.showedToast("提交成功\n预计3-5分钟后技术支持进行协助"));
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection)
                new java.net.URL("http://media.example/" + LESSON + "/upload.png").openConnection();
        assertEquals(200, stored.getResponseCode());
        stored.disconnect();
        // A new entry in the lesson's log folder shows the log file was uploaded.
        waitFor(() -> logs.exists() && logs.list().length > logsBefore);
    }

    /**
     * The ZML-courseware lesson in class: the app loads the class page, passes on the document's
     * data URL, follows the teacher's page turns, and forwards the student's answer to the teacher
     * and the server.
     */
    @Test
    public void j5_zmlCoursewareInClass() throws Exception {
        // Both fields are set before enterLesson, which enters this row, and before teacherJoins,
        // which puts this lesson in the teacher's query.
        lesson = "L1102";
        course = "化学 (正式课)";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        final CurrentLessonActivity classroom = enterLesson();
        final List<String> frames = teacherJoins();
        // the room's document is a ZML one: the app asks the server for its data and loads the class page
        final android.webkit.WebView web = (android.webkit.WebView) ((BridgeWebView) classroom.findViewById(R.id.web_zml)).getView();
        waitFor(() -> "https://classroom-test.example?device=mobile&role=student&usage=class"
                .equals(shadowOf(web).getLastLoadedUrl()));
        AppDriver.zmlLoad(web);
        // The page's ready message is answered with setPagesUrl, whose data is a JSON string
        // holding the URL.
        JSONObject pagesUrl = AppDriver.zmlSays(web, "ready", null);
        assertEquals("setPagesUrl", pagesUrl.getString("action"));
        String data = new JSONObject(pagesUrl.getString("data")).getString("url");
        // That URL must be exactly the content the server returns for the room's document id to
        // this student's session.
        assertEquals(AppDriver.data("api/lesson/getContentForStu", java.util.Map.of("id", "c7e1a0f5"),
                AppDriver.session(STUDENT, PASSWORD)).getString("content"), data);
        // Fetching the data gives the page count, which the page reports back; the app then asks
        // for page 0.
        int pages = new JSONObject(AppDriver.fetch(data)).getJSONObject("data").getJSONArray("pages").length();
        AppDriver.zmlSays(web, "returnPageNumber", pages);
        assertEquals("{\"action\":\"showPage\",\"data\":0}", AppDriver.zmlSays(web, "dataReady", null).toString());

        // the teacher turns to the third page, which the page is told; the student's answer there goes to the teacher,
        // and the server keeps it with that page
        teacher.emit("lesson start");
        // frame(2) builds the array [2], so the switch names page index 2, the third page.
        teacher.emit("whiteboard data", frame(0, 0, -1, "!switch-slide", frame(2), true));
        waitFor(() -> AppDriver.zmlHeard(web).optInt("data") == 2);
        // The student's answer on page 2 must reach the teacher as a whiteboard frame containing
        // it.
        AppDriver.zmlSays(web, "understood", new JSONObject().put("page", 2));
        waitFor(() -> frames.toString().contains("understood"));
        final List<String> held = new ArrayList<>();
        // Asks the server for what it keeps under page key c7e1a0f5.2; the acknowledgement's first
        // value must hold the forwarded answer.
        teacher.emit("whiteboard page", "2", "c7e1a0f5.2", (io.socket.client.Ack) args -> held.add(String.valueOf(args[0])));
        waitFor(() -> held.toString().contains("\"zmlMessage\",[\"understood\",{\"page\":2}]"));
    }

    /**
     * The teacher ends the lesson: the app shows the ended dialog, starts the recording upload
     * that turns the server's replay state from 1 to 3, and after leaving opens the rating page.
     */
    @Test
    public void z5_lessonEndsAndTheRatingPageOpens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        final CurrentLessonActivity lesson = enterLesson();
        teacherJoins();
        teacher.emit("lesson start");
        waitFor(() -> lesson.findViewById(R.id.img_help).isSelected());
        teacher.emit("lesson end");
        // Holds the latest dialog found inside the lambda for use after the wait.
        final android.app.Dialog[] ended = new android.app.Dialog[1];
        waitFor(() -> {
            ended[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return ended[0] != null && ended[0].isShowing() && ended[0].findViewById(R.id.tv_content) != null
                    && "当前课程已结束".contentEquals(((TextView) ended[0].findViewById(R.id.tv_content)).getText());
        });
        Intent upload = startedService(UploadLesoonMP3Service.class);
        assertNotNull(upload);
        String session = AppDriver.session(STUDENT, PASSWORD);
        // The replay state is 1 before the recording is uploaded.
        assertEquals("1", replayState(session));
        Robolectric.buildService(UploadLesoonMP3Service.class, upload).create().startCommand(0, 1);
        waitFor(() -> "3".equals(replayState(session)));  // the recording is uploaded: the replay is made
        // tv_right on the ended dialog leaves the classroom.
        ended[0].findViewById(R.id.tv_right).performClick();
        assertTrue(lesson.isFinishing());

        // Drains the main screen's pending for-result starts before the classroom's result is
        // delivered to it.
        startedForResult(frame, -3);
        // Hands the classroom's result code and data back to the main screen, as the platform
        // would when the classroom finishes.
        shadowOf(frame).receiveResult(lessonIntent, shadowOf(lesson).getResultCode(), shadowOf(lesson).getResultIntent());
        final Intent[] rating = new Intent[1];
        waitFor(() -> {
            // Each poll consumes one recorded start and keeps it only if it is the rating screen,
            // so other starts are skipped.
            Intent next = shadowOf(frame).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("ReactOperationActivity")) {
                rating[0] = next;
            }
            return rating[0] != null;
        });
        assertEquals("ImmediateEvaluation", rating[0].getStringExtra("target"));
        // The rating screen gets the lesson uid inside its params bundle.
        assertEquals(LESSON, rating[0].getBundleExtra("params").getString("lessonUid"));
    }

    /** The photo album: the picked picture's file. */
    public static class PickedImages extends android.content.ContentProvider {
        /**
         * Set by the test before the provider is registered; query hands it out as the picked
         * file.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI, projection or selection, gets one row with only the
            // DATA column, holding path.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every URI is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The provider answers only queries: insert returns null and delete and update report
            // zero rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ how the app gets there

    /** From the launcher to the classroom of the lesson (L1101 unless a test says), logged in as its student. */
    private CurrentLessonActivity enterLesson() throws Exception {
        // Logs in and clicks the lesson's enter button, then waits for the classroom start and
        // checks it is for the chosen lesson.
        FrameActivity frame = courseTab();
        clickEnter(frame);
        Intent started = waitForStarted(frame);
        assertEquals(CurrentLessonActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(lesson, started.getStringExtra("lessonUId"));
        this.frame = frame;
        this.lessonIntent = started;
        // The started intent is launched explicitly, since Robolectric only records starts.
        return (CurrentLessonActivity) launch(started);
    }

    /** The "enter" button of the lesson's row on the "1-on-1" tab. */
    private void clickEnter(FrameActivity frame) throws Exception {
        // Takes the view of the course-list fragment; if several are present, the last one in the
        // manager's list is used.
        View courses = null;
        for (android.support.v4.app.Fragment f : frame.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.zenvevio.course.am.mycourses.CoursesTypeFragment) {
                courses = f.getView();
            }
        }
        final RecyclerView list = ((com.malinskiy.superrecyclerview.SuperRecyclerView) courses.findViewById(R.id.superrecycler_view)).getRecyclerView();
        final View[] enter = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows are matched by course name; if more than one matches, the last one's button
                // is used.
                if (course.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.info_coursename)).getText())) {
                    enter[0] = list.getChildAt(i).findViewById(R.id.btn_enter_class);
                }
            }
            return enter[0] != null;
        });
        enter[0].performClick();
        // Runs the work the click posts on the main looper before the caller looks for the
        // permission request or the classroom start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launcher → guide (skip) → main screen → "1-on-1" tab → log-in → back on the tab. */
    private FrameActivity courseTab() throws Exception {
        // The server must be running before the app is launched; the phone-state grant keeps the
        // launch from stopping to ask for it.
        StubServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first activity that answers the launcher intent for this package is the one started.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity shown = launch(launcher);
        // At most 30 one-second steps; each skips the guide if it is shown and launches whatever
        // was started next, until the main screen appears. If it never does, the cast below
        // throws.
        for (int step = 0; step < 30 && !(shown instanceof FrameActivity); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (shown instanceof GuidePageActivity) {
                shown.findViewById(R.id.tv_skip).performClick();
            }
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null) {
                // Starts made through the application context are recorded on the application, not
                // on the activity.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                shown = launch(next);
            }
        }
        FrameActivity frame = (FrameActivity) shown;
        ((ViewGroup) frame.findViewById(R.id.frame_tab)).getChildAt(3).performClick();
        // The fourth tab, index 3, starts the log-in screen for a result when no one is logged in.
        Intent login = shadowOf(frame).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        final Activity loginScreen = launch(login);
        ((EditText) loginScreen.findViewById(R.id.et_phone)).setText(STUDENT);
        ((EditText) loginScreen.findViewById(R.id.et_password)).setText(PASSWORD);
        loginScreen.findViewById(R.id.btn_login).performClick();
        waitFor(loginScreen::isFinishing);
        // Handing the log-in result back lets the main screen show the tab as logged in.
        shadowOf(frame).receiveResult(login, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return frame;
    }

    /**
     * Polls until a classroom start appears in the activity's for-result queue.
     */
    private Intent waitForStarted(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = startedForResult(from, -2)) != null);
        return started[0];
    }

    /**
     * Builds the activity from the intent's class name; setup runs it through create, start,
     * resume and visible, and its controller is kept for tearDown.
     */
    private Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The lesson's teacher connects; the whiteboard frames the room sends the teacher are recorded. */
    private List<String> teacherJoins() {
        // Synchronized because the socket's event thread adds frames while the test thread reads
        // them.
        final List<String> frames = java.util.Collections.synchronizedList(new ArrayList<String>());
        IO.Options options = new IO.Options();
        // Websocket only, and forceNew gives the teacher its own connection instead of a cached
        // one for the same address.
        options.transports = new String[]{"websocket"};
        options.forceNew = true;
        // The query logs the socket in as the teacher of the lesson field's lesson, starting from
        // no earlier messages.
        options.query = "name=t&mobile=13900000001&password=teacher0001&lessonUID=" + lesson + "&lessonType=regular-lesson"
                + "&role=teacher&lastIndex=-1&channel=agora&lastMessageIndex=-1&clientVersion=Android:1.0_s";
        try {
            teacher = IO.socket("http://chat-test.example/", options);
        } catch (java.net.URISyntaxException e) {
            // A malformed address fails the test at once.
            throw new AssertionError(e);
        }
        // Each frame the room sends the teacher is kept as the string of its first argument, which
        // the tests search with contains.
        teacher.on("whiteboard data", args -> frames.add(String.valueOf(args[0])));
        teacher.connect();
        return frames;
    }

    /**
     * frame(2) gives [2]; frame(0, 0, -1, tool, args, true) gives the six-part frames the tests
     * emit.
     */
    private static org.json.JSONArray frame(Object... parts) {
        return new org.json.JSONArray(java.util.Arrays.asList(parts));
    }

    /** The first activity started for the given request code (-2: the classroom) since the last look, or null. */
    private static Intent startedForResult(Activity from, int requestCode) {
        // Drains the whole queue and returns the first match, so every other start recorded since
        // the last call is dropped; -2 matches a classroom start whatever its request code.
        Intent found = null;
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            boolean lesson = next.intent.getComponent() != null
                    && CurrentLessonActivity.class.getName().equals(next.intent.getComponent().getClassName());
            if (found == null && (requestCode == -2 ? lesson : next.requestCode == requestCode)) {
                found = next.intent;
            }
        }
        return found;
    }

    /** The first activity started for the given action since the last look, or null. */
    private static Intent startedForAction(Activity from, String action) {
        // Same draining as startedForResult, matching on the intent's action instead.
        Intent found = null;
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (found == null && action.equals(next.intent.getAction())) {
                found = next.intent;
            }
        }
        return found;
    }

    /** The server's replay state of the lesson (clientState "3": ready), as the student's replay list gets it. */
    private static String replayState(String session) throws Exception {
        // Reads the student's ended-lesson list with the given session and returns LESSON's
        // clientState; a missing lesson fails the test.
        org.json.JSONArray list = AppDriver.data("students-api/api/lesson/ended-list", java.util.Map.of(), session).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (LESSON.equals(list.getJSONObject(i).getString("uid"))) return list.getJSONObject(i).getString("clientState");
        }
        throw new AssertionError("no past lesson " + LESSON);
    }

    /** The first start of the given service since the last look, or null. */
    private static Intent startedService(Class<?> service) {
        // Drains the application's recorded service starts and returns the first one for this
        // class.
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (found == null && next.getComponent() != null && service.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    /**
     * Up to 200 rounds, each running 50 ms of main-looper time and then sleeping 50 ms of real
     * time so network and socket threads can progress: about 10 s of each before it fails.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
