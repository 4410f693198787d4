package com.zenvevio.course.am.download;

import static com.zenvevio.course.am.reviewlesson.ReplayApp.idle;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.next;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.row;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rowTexts;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rows;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.tap;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.tapInDialog;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.text;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.waitForToast;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.activity.BatchDownloadActivity;
import com.zenvevio.course.am.download.activity.OfflineCenterActivity;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.fragment.DownloadedFragment;
import com.zenvevio.course.am.download.fragment.DownloadedListFragment;
import com.zenvevio.course.am.download.fragment.DownloadingFragment;
import com.zenvevio.course.am.download.loader.IProgressListener;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;
import com.zenvevio.course.am.reviewlesson.ReplayApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs R6 and R7: past lessons downloaded for offline use from the replay list (one) and the batch download (several),
 * with their progress; a lesson not ready yet or already downloaded is refused; the offline centre lists what is
 * downloaded and what is not done, replays a downloaded lesson without network, and deletes the ones selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadTest {

    @Test
    public void downloadOneThenSeveral() {
        CourseReviewActivity list = ReplayApp.openReplayList();
        List<String> progress = new ArrayList<>();
        IProgressListener seen = new IProgressListener() {
            @Override
            public void notifyChange(LessonInfoBean bean) {
                progress.add(bean.getUid() + " " + bean.getState() + " " + bean.getProgress());
            }
        };
        DownLoadPresenter.getPresenter().registerProgressListener(seen);

        tap(row(rows(list), "物理").findViewById(R.id.tv_downfile));
        waitForToast("录像准备中,暂时不能下载");

        tap(row(rows(list), "英语").findViewById(R.id.tv_downfile));
        waitUntil(() -> "已下载".equals(text(row(rows(list), "英语"), R.id.tv_state)));
        assertEquals("播放", text(row(rows(list), "英语"), R.id.tv_downfile));
        assertTrue("the download reports its progress: " + progress, progress.stream().anyMatch(p -> p.startsWith("L1004 2 ")
                && Float.parseFloat(p.substring(9)) > 0 && Float.parseFloat(p.substring(9)) < 1));
        assertTrue(progress.get(progress.size() - 1).startsWith("L1004 3 "));
        File lesson = new File(DownloadTaskBean.getDownloadBaseDic("L1004").toString());
        assertTrue(new File(lesson, "json").length() > 0);
        assertTrue(new File(lesson, "mp3").length() > 0);
        assertEquals("the two slides", 2, new File(DownloadTaskBean.getDownloadImageDic("L1004").toString()).list().length);

        tap(list.findViewById(R.id.iv_batch));
        BatchDownloadActivity batch = next(list, BatchDownloadActivity.class);
        waitUntil(() -> rows(batch).getChildCount() == 4);  // the count, then the three lessons
        assertEquals("共3节", rowTexts(rows(batch)).get(0));
        row(rows(batch), "英语").performClick();
        waitForToast("该课程已下载完成");

        tap(batch.findViewById(R.id.tv_choose));
        assertEquals("下载（2）", text(batch.getWindow().getDecorView(), R.id.tv_down));
        tap(batch.findViewById(R.id.tv_down));
        waitForToast("已成功加入下载列队");
        waitUntil(() -> LessonInfoDaoHelper.isCompleted("L1005"));
        assertEquals("not ready: kept out of the downloads", 6, LessonInfoDaoHelper.get("L1006").getState());
        assertTrue(new File(DownloadTaskBean.getDownloadBaseDic("L1005").toString(), "mp3").exists());
        assertFalse(new File(DownloadTaskBean.getDownloadBaseDic("L1006").toString(), "mp3").exists());
        DownLoadPresenter.getPresenter().unRegisterProgressListener(seen);
    }

    @Test
    public void offlineCentreReplaysAndDeletes() {
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true; org.robolectric.shadows.ShadowLog.stream = System.out;
        FrameActivity main = ReplayApp.startLoggedIn(3);
        CourseReviewActivity list = ReplayApp.openReplayList(main);
        tap(list.findViewById(R.id.iv_batch));
        BatchDownloadActivity batch = next(list, BatchDownloadActivity.class);
        waitUntil(() -> rows(batch).getChildCount() == 4);
        tap(batch.findViewById(R.id.tv_choose));
        tap(batch.findViewById(R.id.tv_down));
        for (int i = 0; i < 10; i++) { idle(500); StringBuilder b = new StringBuilder(); for (LessonInfoBean x : LessonInfoDaoHelper.getAll()) b.append(x.getUid()).append(':').append(x.getState()).append('/').append(x.getProgress()).append(' '); System.out.println("DB " + b); }
        waitUntil(() -> LessonInfoDaoHelper.isCompleted("L1004") && LessonInfoDaoHelper.isCompleted("L1005"));

        ((ViewGroup) main.findViewById(R.id.frame_tab)).getChildAt(4).performClick();
        idle(300);
        tap(main.findViewById(R.id.ll_offline_center));
        OfflineCenterActivity centre = next(main, OfflineCenterActivity.class);
        waitUntil(() -> rowCount(centre) == 2);
        View screen = centre.getWindow().getDecorView();
        assertTrue(centre.findViewById(R.id.tv_left).isSelected());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_editor).getVisibility());

        // replay the 数学 lesson with no network: it plays from its download folder; pause holds it, play goes on
        ReplayApp.offline();
        tap(downloadedRow(centre, "数学").findViewById(R.id.rl_video));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(ReviewLessonActivity.class.getName(), intent.getComponent().getClassName());
        String audio = DownloadTaskBean.getDownloadBaseDic("L1005") + "/mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(4700, 0));
        ActivityController<ReviewLessonActivity> controller = Robolectric.buildActivity(ReviewLessonActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        ReviewLessonActivity replay = controller.get();
        SeekBar seek = replay.findViewById(R.id.seekbar);
        waitUntil(() -> seek.getProgress() >= 1000);
        ReplayApp.tapBoard(replay);
        tap(replay.findViewById(R.id.img_videostate));
        idle(1200);
        int paused = seek.getProgress();
        idle(1200);
        assertEquals("paused", paused, seek.getProgress());
        tap(replay.findViewById(R.id.img_videostate));
        waitUntil(() -> seek.getProgress() > paused);
        controller.pause().stop();
        ReplayApp.wifi(true);

        // deleting needs a selection: with none, nothing is asked
        tap(centre.findViewById(R.id.tv_editor));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_choose).getVisibility());
        ShadowDialog.reset();
        tap(centre.findViewById(R.id.tv_down));
        assertNull("nothing selected, nothing to confirm", ShadowDialog.getLatestDialog());

        tap(downloadedRow(centre, "英语"));
        assertEquals("删除（1）", text(screen, R.id.tv_down));
        tap(centre.findViewById(R.id.tv_down));
        tapInDialog("确定");
        waitForToast("删除成功");
        waitUntil(() -> rowCount(centre) == 1);
        assertNull(LessonInfoDaoHelper.get("L1004"));
        waitUntil(() -> !new File(DownloadTaskBean.getDownloadBaseDic("L1004").toString()).exists());
        assertTrue(LessonInfoDaoHelper.isCompleted("L1005"));

        // the lesson not ready yet waits on the downloading page, to be tried again
        tap(centre.findViewById(R.id.tv_right));
        idle(300);
        RecyclerView downloading = list(ReplayApp.fragment(centre, DownloadingFragment.class).getView());
        assertTrue(rowTexts(downloading).toString(), rowTexts(downloading).stream()
                .anyMatch(t -> t.contains("牛顿第二定律") && t.contains("点击重新下载")));
    }

    /** The rows of the downloaded page's shown subject tab (全部 first). */
    private static RecyclerView downloaded(OfflineCenterActivity centre) {
        ReplayApp.layout(centre.getWindow().getDecorView());
        DownloadedFragment page = ReplayApp.fragment(centre, DownloadedFragment.class);
        ViewPager subjects = page.getView().findViewById(R.id.view_pager);
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof DownloadedListFragment && f.getView() != null
                    && f == ((FragmentStatePagerAdapter) subjects.getAdapter()).getItem(subjects.getCurrentItem())) {
                return list(f.getView());
            }
        }
        throw new AssertionError("no subject page shows");
    }

    private static RecyclerView list(View page) {
        ReplayApp.layout(page.getRootView());
        return ((SuperRecyclerView) page.findViewById(R.id.superrecycler_view)).getRecyclerView();
    }

    private static int rowCount(OfflineCenterActivity centre) {
        return downloaded(centre).getChildCount();
    }

    private static View downloadedRow(OfflineCenterActivity centre, String subject) {
        return row(downloaded(centre), subject);
    }
}
