package com.zenvevio.course.am.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.usercenter.AboutZenvevioActivity;
import com.zenvevio.lib.update.UpdateAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: "检查更新" on the About screen (我的 → 设置 → 关于) asks the server (api/autoupdate/checkUpdate). When the
 * server has a newer version than the installed one, the update dialog offers it, and "update" downloads the apk and
 * opens the installer on it; when the installed version is the newest, the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenveVioCourseAmApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class UpdateCheckTest {

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionName = "0.9.8";
        AboutZenvevioActivity about = openAbout();
        about.findViewById(R.id.check_update_text).performClick();
        AppDriver.waitUntil("the update dialog", () -> about.getSupportFragmentManager().findFragmentByTag("updateDialogFragment") != null);
        AppDriver.idle(300);
        DialogFragment dialog = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("updateDialogFragment");
        assertEquals("发现新版本 V1.0", ((TextView) dialog.getView().findViewById(R.id.tv_update_version)).getText().toString());

        dialog.getView().findViewById(R.id.tv_update_confirm).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(UpdateAppService.class, download).handleIntent();
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.0.apk");
        assertTrue("the apk was downloaded", apk.length() > 0);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.cyvozo.course.am.file_provider", installer.getData().getAuthority());
    }

    @Test
    public void currentVersionSaysItIsTheNewest() {
        AboutZenvevioActivity about = openAbout();
        about.findViewById(R.id.check_update_text).performClick();
        AppDriver.waitForToast("当前已经是最新版本！^-^");
    }

    /** From the start: log in, 我的 → 设置 → 关于. */
    private static AboutZenvevioActivity openAbout() {
        FrameActivity frame = AppDriver.start();
        AppDriver.logIn(frame, "13800000001", "hello0001");
        frame.findViewById(R.id.ll_setting).performClick();
        Activity setting = AppDriver.next(frame);
        setting.findViewById(R.id.ll_about).performClick();
        return (AboutZenvevioActivity) AppDriver.next(setting);
    }
}
