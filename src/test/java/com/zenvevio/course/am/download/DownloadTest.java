/*
 * Robolectric tests that drive the offline-download flow through the screens and check each result
 * in three places: the texts on screen, the lesson rows read through LessonInfoDaoHelper, and the
 * files under the DownloadTaskBean folders. The first test registers an IProgressListener with the
 * shared DownLoadPresenter to record each progress report. The second test repeats the batch
 * download as its setup, then works from the main screen's offline centre. The downloaded helper
 * finds the list of whichever subject tab is shown.
 */
package com.zenvevio.course.am.download;

import static com.zenvevio.course.am.reviewlesson.ReplayApp.row;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rowTexts;
import static com.zenvevio.course.am.reviewlesson.ReplayApp.rows;
import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapInDialog;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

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
import com.zenvevio.course.am.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Past lessons downloaded for offline use from the replay list (one) and the batch download (several),
 * with their progress; a lesson not ready yet or already downloaded is refused; the offline centre lists what is
 * downloaded and what is not done, replays a downloaded lesson without network (pause holds it), and deletes the
 * ones selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadTest {

    /**
     * Covers a refused download, a single download with its progress reports and files, and a
     * batch download that leaves out the lesson that is not ready.
     */
    @Test
    public void downloadOneThenSeveral() {
        CourseReviewActivity list = ReplayApp.openReplayList();
        // Each entry is the lesson uid, its state and its progress, joined by single spaces.
        List<String> progress = new ArrayList<>();
        IProgressListener seen = new IProgressListener() {
            @Override
            public void notifyChange(LessonInfoBean bean) {
                progress.add(bean.getUid() + " " + bean.getState() + " " + bean.getProgress());
            }
        };
        // Registered before the first tap so the earliest reports are recorded, and unregistered
        // once the checks on them are done.
        DownLoadPresenter.getPresenter().registerProgressListener(seen);

        tap(row(rows(list), "物理").findViewById(R.id.tv_downfile));
        waitForToast("录像准备中,暂时不能下载");

        tap(row(rows(list), "英语").findViewById(R.id.tv_downfile));
        // The state text changes on the main thread after the download completes, so this polls
        // rather than checking once.
        waitUntil("英语 downloaded", () -> "已下载".equals(text(row(rows(list), "英语"), R.id.tv_state)));
        assertEquals("播放", text(row(rows(list), "英语"), R.id.tv_downfile));
        // Expects at least one L1004 report with state 2 whose progress lies strictly between 0
        // and 1, which shows progress was reported while the download ran.
        assertTrue("the download reports its progress: " + progress, progress.stream().anyMatch(p -> p.startsWith("L1004 2 ")
                && Float.parseFloat(p.substring(9)) > 0 && Float.parseFloat(p.substring(9)) < 1));
        // The last recorded report must carry state 3, the state already reached once the row
        // reads 已下载.
        assertTrue(progress.get(progress.size() - 1).startsWith("L1004 3 "));
        // The lesson's folder holds a json file and an mp3 file, and its image folder holds one
        // entry per slide.
        File lesson = new File(DownloadTaskBean.getDownloadBaseDic("L1004").toString());
        assertTrue(new File(lesson, "json").length() > 0);
        assertTrue(new File(lesson, "mp3").length() > 0);
        assertEquals("the two slides", 2, new File(DownloadTaskBean.getDownloadImageDic("L1004").toString()).list().length);
        DownLoadPresenter.getPresenter().unRegisterProgressListener(seen);

        tap(list.findViewById(R.id.iv_batch));
        BatchDownloadActivity batch = waitFor(BatchDownloadActivity.class);
        waitUntil("the batch list", () -> rows(batch).getChildCount() == 4);  // the count, then the three lessons
        assertEquals("共3节", rowTexts(rows(batch)).get(0));
        // 英语 is already downloaded, so tapping its batch row only shows a toast.
        tap(row(rows(batch), "英语"));
        waitForToast("该课程已下载完成");

        // With 英语 already downloaded, the selection control leaves two lessons counted on the
        // download button.
        tap(batch.findViewById(R.id.tv_choose));
        assertEquals("下载（2）", text(batch, R.id.tv_down));
        tap(batch.findViewById(R.id.tv_down));
        waitForToast("已成功加入下载列队");
        waitUntil("数学 downloaded", () -> LessonInfoDaoHelper.isCompleted("L1005"));
        // L1006 is stored with state 6 and gets no mp3, while L1005 completes.
        assertEquals("not ready: kept out of the downloads", 6, LessonInfoDaoHelper.get("L1006").getState());
        assertTrue(new File(DownloadTaskBean.getDownloadBaseDic("L1005").toString(), "mp3").exists());
        assertFalse(new File(DownloadTaskBean.getDownloadBaseDic("L1006").toString(), "mp3").exists());
    }

    /**
     * The batch download is repeated here so this test does not depend on the state left by the
     * other test.
     */
    @Test
    public void offlineCentreReplaysAndDeletes() {
        FrameActivity main = ReplayApp.startLoggedIn();
        CourseReviewActivity list = ReplayApp.openReplayList(main);
        tap(list.findViewById(R.id.iv_batch));
        BatchDownloadActivity batch = waitFor(BatchDownloadActivity.class);
        waitUntil("the batch list", () -> rows(batch).getChildCount() == 4);
        tap(batch.findViewById(R.id.tv_choose));
        tap(batch.findViewById(R.id.tv_down));
        // Both lessons must be complete before leaving, or the offline centre would list fewer
        // rows.
        waitUntil("both downloaded", () -> LessonInfoDaoHelper.isCompleted("L1004") && LessonInfoDaoHelper.isCompleted("L1005"));
        // Two backs close the batch screen and then the replay list, returning to the main screen.
        AppDriver.back();
        AppDriver.back();

        // The 我的 tab at index 4 holds the offline-centre entry.
        tap(tab(main, 4));
        tap(main.findViewById(R.id.ll_offline_center));
        OfflineCenterActivity centre = waitFor(OfflineCenterActivity.class);
        waitUntil("the downloaded lessons", () -> downloaded(centre).getChildCount() == 2);
        // The centre opens on its downloaded page, with the left tab selected and the edit control
        // shown.
        assertTrue(centre.findViewById(R.id.tv_left).isSelected());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_editor).getVisibility());

        // replay the 数学 lesson with no network: it plays from its download folder; pause holds it, play goes on
        ReplayApp.offline();
        tap(row(downloaded(centre), "数学").findViewById(R.id.rl_video));
        // ReplayApp.play is given the expected source, L1005's download folder plus /mp3, so the
        // replay must read the local file.
        ReviewLessonActivity replay = ReplayApp.play(DownloadTaskBean.getDownloadBaseDic("L1005") + "/mp3");
        SeekBar seek = replay.findViewById(R.id.seekbar);
        waitUntil("the audio playing", () -> seek.getProgress() >= 1000);
        ReplayApp.tapBoard(replay);
        tap(replay.findViewById(R.id.img_videostate));
        // Waits once so the pause takes effect, then measures across a second equal wait; any
        // movement of the seek bar would fail the check.
        idle(1200);
        int paused = seek.getProgress();
        idle(1200);
        assertEquals("paused", paused, seek.getProgress());
        tap(replay.findViewById(R.id.img_videostate));
        waitUntil("playing again", () -> seek.getProgress() > paused);
        AppDriver.back();
        waitFor(OfflineCenterActivity.class);
        // Undoes the offline switch made before the replay.
        ReplayApp.wifi(true);

        // deleting needs a selection: with none, nothing is asked
        tap(centre.findViewById(R.id.tv_editor));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_choose).getVisibility());
        // In edit mode with nothing selected, the delete button must not open a confirmation.
        tap(centre.findViewById(R.id.tv_down));
        assertNull("nothing selected, nothing to confirm", dialog());

        // In edit mode a row tap selects the row, and the delete button shows the count of
        // selected rows.
        tap(row(downloaded(centre), "英语"));
        assertEquals("删除（1）", text(centre, R.id.tv_down));
        tap(centre.findViewById(R.id.tv_down));
        tapInDialog("确定");
        waitForToast("删除成功");
        waitUntil("one lesson left", () -> downloaded(centre).getChildCount() == 1);
        // The lesson's database row is removed as soon as the toast shows, but its folder is
        // polled because the files may be deleted afterwards.
        assertNull(LessonInfoDaoHelper.get("L1004"));
        waitUntil("its files deleted", () -> !new File(DownloadTaskBean.getDownloadBaseDic("L1004").toString()).exists());
        // Deleting one lesson must leave the other completed lesson intact.
        assertTrue(LessonInfoDaoHelper.isCompleted("L1005"));

        // the lesson not ready yet waits on the downloading page, to be tried again
        tap(centre.findViewById(R.id.tv_right));
        // The right tab shows the downloading page; its rows are read from that fragment's view.
        RecyclerView downloading = rows(AppDriver.fragment(centre, DownloadingFragment.class).getView());
        assertTrue(rowTexts(downloading).toString(), rowTexts(downloading).stream()
                .anyMatch(t -> t.contains("牛顿第二定律") && t.contains("点击重新下载")));
    }

    /** The rows of the downloaded page's shown subject tab (全部 first). */
    private static RecyclerView downloaded(OfflineCenterActivity centre) {
        // The subject tabs sit in a ViewPager inside DownloadedFragment, and each tab is a child
        // fragment.
        DownloadedFragment page = AppDriver.fragment(centre, DownloadedFragment.class);
        ViewPager subjects = page.getView().findViewById(R.id.view_pager);
        // The fragment found is the adapter's item at the pager's current position, which is 全部
        // when the pager opens at 0.
        Fragment shown = ((FragmentStatePagerAdapter) subjects.getAdapter()).getItem(subjects.getCurrentItem());
        // Matching is by identity, so a list is returned only when getItem gives back the same
        // instance the child manager holds. A fragment whose view is not yet created is skipped.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f == shown && f instanceof DownloadedListFragment && f.getView() != null) {
                return rows(f.getView());
            }
        }
        // Fails the calling test when no matching page with a view is found, rather than returning
        // null.
        throw new AssertionError("no subject page shows");
    }
}
