/*
 * Drives the app from a logged-in start through settings and About to the update check, with the
 * installed version forced below the one the server offers, then reads the update dialog. Tapping
 * confirm starts a download service. The test runs that service's intent by hand and checks that a
 * non-empty apk landed in the app's external downloads dir. It then checks that the last intent
 * sent to other apps views that apk through the app's file provider. Each step waits for the
 * screen the previous tap opened, so the steps must run in this order.
 */
package com.zenvevio.course.am.web;

import static com.zenvevio.course.am.testing.AppDriver.idle;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.toOtherApps;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.usercenter.AboutZenvevioActivity;
import com.zenvevio.course.am.usercenter.SettingActivity;
import com.zenvevio.lib.update.UpdateAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * "检查更新" on the About screen (我的 → 设置 → 关于) asks the server (api/autoupdate/checkUpdate). When the
 * server has a newer version than the installed one, the update dialog offers it, and "update" downloads the apk and
 * opens the installer on it. (When the installed version is the newest, the screen says so: SettingsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class UpdateCheckTest {

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        // Robolectric's mutable package record for this app; code that later asks the package
        // manager for the installed version sees changes made here.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Set below the server's offered version so that the check finds an update.
        installed.versionName = "0.9.8";
        tap(startLoggedIn("13800000001", "hello0001"), R.id.ll_setting);
        tap(waitFor(SettingActivity.class), R.id.ll_about);
        AboutZenvevioActivity about = waitFor(AboutZenvevioActivity.class);
        tap(about, R.id.check_update_text);
        // The dialog fragment is added later, so the test polls for its tag instead of reading it
        // at once.
        waitUntil("the update dialog", () -> about.getSupportFragmentManager().findFragmentByTag("updateDialogFragment") != null);
        // Extra idle time lets the fragment create its view before getView is read below.
        idle(300);
        View dialog = ((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("updateDialogFragment")).getView();
        assertEquals("发现新版本 V1.0", text(dialog, R.id.tv_update_version));

        tap(dialog.findViewById(R.id.tv_update_confirm));
        // Confirm starts a service instead of downloading in place, so the started intent is taken
        // from the shadow application.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run started services by itself; handleIntent runs the download
        // synchronously on this thread.
        Robolectric.buildIntentService(UpdateAppService.class, download).handleIntent();
        // The downloaded file is named after the offered version, 1.0, plus .apk.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.0.apk");
        assertTrue("the apk was downloaded", apk.length() > 0);
        // Lets main-looper work queued after the download run before the captured intents are
        // read.
        idle(50);
        // The last entry of toOtherApps is taken as the installer request.
        Intent installer = toOtherApps.get(toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The apk is handed over as a content URI of the app's file provider rather than as a file
        // path.
        assertEquals("com.cyvozo.course.am.file_provider", installer.getData().getAuthority());
    }
}
