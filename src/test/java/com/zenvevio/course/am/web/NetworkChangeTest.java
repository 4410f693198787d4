package com.zenvevio.course.am.web;

import static com.zenvevio.course.am.testing.AppDriver.find;
import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tab;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

/**
 * The main screen watches the network. Moving to mobile data warns about data use and pauses the lesson
 * downloads in progress (a replay download started from the 1-on-1 tab's replay list); losing it says "当前无网络连接".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class NetworkChangeTest {

    @Test
    public void losingTheNetworkAndMovingToMobileDataAreToldAndPauseDownloads() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        bindDownloadService();
        FrameActivity main = startLoggedIn("13800000001", "hello0001");

        // A replay download in progress: 1对1 tab → 课程回放 → the ended lesson's download button.
        tap(tab(main, 3));
        tap(main, R.id.revise);
        RecyclerView list = find(waitFor(CourseReviewActivity.class).getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the replay list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewById(R.id.tv_downfile) != null);
        tap(list.findViewById(R.id.tv_downfile));
        waitUntil("the download", () -> !LessonInfoDaoHelper.getLoadingIdleList().isEmpty());

        // at once, while the small download is still going
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        waitForToast("检测到当前网络状态为3G/4G网络，已帮您暂停下载");
        assertFalse(LessonInfoDaoHelper.getAll().isEmpty());
        for (LessonInfoBean lesson : LessonInfoDaoHelper.getAll()) {
            assertEquals("paused", 4, lesson.getState());
        }

        setNetwork(-1);
        waitForToast("当前无网络连接");
    }

    /**
     * Android's part when the downloader binds its service (Robolectric binds to nothing by itself): the download
     * service of the downloader library, made and bound in this process.
     */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : Arrays.asList(FileDownloadService.SeparateProcessService.class,
                FileDownloadService.SharedMainProcessService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
        }
    }

    /** The phone's connection changes (type -1: none) and Android tells the app. */
    private static void setNetwork(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(300);
    }
}
