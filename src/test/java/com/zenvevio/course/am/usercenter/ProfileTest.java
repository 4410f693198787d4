/*
 * Opens the profile screen for a seed account and, in each test, changes one field through the
 * app's own UI. It then reads the same account's profile from the server's info API to check that
 * the change was stored. Wheel pickers are driven through pick(), which scrolls a list to a row
 * and taps it. Text fields are set on the edit screens' views and saved through their menu item.
 * Some tests also check the locally stored user record through UserInfoDaoHelper.
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.data;
import static com.zenvevio.course.am.testing.AppDriver.dialog;
import static com.zenvevio.course.am.testing.AppDriver.session;
import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.tapInDialog;
import static com.zenvevio.course.am.testing.AppDriver.text;
import static com.zenvevio.course.am.testing.AppDriver.toOtherApps;
import static com.zenvevio.course.am.testing.AppDriver.toast;
import static com.zenvevio.course.am.testing.AppDriver.top;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitForToast;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The profile: gender, grade, region, name, e-mail and avatar, each saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * This first seed account serves most tests; its grade row is not clickable, so the grade test
     * uses the second account.
     */
    private static final String MOBILE = "13800000001", PASSWORD = "hello0001";

    private static UserInfoActivity openProfile(String mobile, String password) {
        tap(startLoggedIn(mobile, password), R.id.img_edit_info);
        UserInfoActivity info = waitFor(UserInfoActivity.class);
        // A non-empty grade is the sign that the profile data has been loaded into the screen.
        waitUntil("the profile", () -> text(info, R.id.grade_name).length() > 0);
        return info;
    }

    private static JSONObject serverProfile(String mobile, String password) {
        // Asks the server directly for the account's stored profile, so the assertions see what
        // was saved and not only what the screen shows.
        return data("api/student/info", Map.of(), session(mobile, password));
    }

    /** Taps the row of the wheel (two blank rows come first) once the picker has laid it out. */
    private static void pick(View sheet, int wheel, int row) {
        WheelRecyclerView list = sheet.findViewById(wheel);
        // Two blank rows come before the data, so row n sits at adapter position n + 2; for
        // example, row 8 is position 10.
        list.scrollToPosition(2 + row);
        // The view holder exists only once the scrolled-to row has been laid out, so it is polled
        // before the tap.
        waitUntil("row " + row, () -> list.findViewHolderForAdapterPosition(2 + row) != null);
        tap(list.findViewHolderForAdapterPosition(2 + row).itemView);
    }

    @Test
    public void genderIsChosenFromTheSheetAndSaved() {
        UserInfoActivity info = openProfile(MOBILE, PASSWORD);
        // Chooses the gender opposite to the stored one, so the test sees a change whatever an
        // earlier run left behind.
        String other = "男".equals(serverProfile(MOBILE, PASSWORD).optString("stuGender")) ? "女" : "男";
        tap(info, R.id.sex_layout);
        tapInDialog(other);
        waitUntil("the gender shown", () -> other.equals(text(info, R.id.sex)));
        assertEquals(other, serverProfile(MOBILE, PASSWORD).optString("stuGender"));
    }

    @Test
    public void gradeIsChosenFromTheWheelAndSaved() {
        UserInfoActivity info = openProfile("13800000002", "hello0002");
        tap(info, R.id.my_grade_layout);
        View sheet = dialog().getWindow().getDecorView();
        // Row 8 of the grade wheel is the grade named in the trailing comment, and the screen, the
        // server and the local record must then all hold it.
        pick(sheet, R.id.wheel_province, 8);  // 初三
        tap(sheet.findViewById(R.id.tv_ok));
        waitUntil("the grade shown", () -> "初三".equals(text(info, R.id.grade_name)));
        assertEquals("初三", serverProfile("13800000002", "hello0002").optString("stuGrade"));
        // The locally stored user record must be updated too, not only the server.
        assertEquals("初三", UserInfoDaoHelper.get().getGrade());
    }

    @Test
    public void gradeOfAStudentWhoPaidCannotBeChanged() {
        // The first account is expected to be a paying student here, so its grade row must not
        // accept taps.
        assertFalse(openProfile(MOBILE, PASSWORD).findViewById(R.id.my_grade_layout).isClickable());
    }

    @Test
    public void regionIsPickedAndSaved() {
        UserInfoActivity info = openProfile(MOBILE, PASSWORD);
        tap(info, R.id.location_layout);
        // The region picker is a PopupWindow rather than a dialog, so it is taken from
        // Robolectric's latest popup window.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the province and city wheels are tapped; the expected text still includes a
        // district, so the picker supplies one for the chosen city.
        pick(sheet, R.id.wheel_province, 2);
        pick(sheet, R.id.wheel_city, 1);
        tap(sheet.findViewById(R.id.tv_ok));
        waitUntil("the region shown", () -> "广东省 深圳市 福田区".equals(text(info, R.id.location)));
        JSONObject p = serverProfile(MOBILE, PASSWORD);
        // The server keeps the region in three fields, which are joined with slashes only so one
        // assertion can compare them.
        assertEquals("广东省/深圳市/福田区", p.optString("stuProv") + "/" + p.optString("stuCity") + "/" + p.optString("stuArea"));
    }

    @Test
    public void nameIsEditedAndAnInvalidOneRefused() {
        UserInfoActivity info = openProfile(MOBILE, PASSWORD);
        tap(info, R.id.name_layout);
        EditNameActivity editName = waitFor(EditNameActivity.class);
        editName.mEtName.setText("Tom2");
        // Save is a menu item, so it is clicked through the activity's shadow rather than by
        // tapping a view.
        shadowOf(editName).clickMenuItem(R.id.save);
        // A name containing a digit is refused with the rule about 1 to 14 Chinese or English
        // characters, and the edit screen stays open.
        assertEquals("学生姓名应为1-14位中英文", toast());
        assertFalse(editName.isFinishing());
        editName.mEtName.setText("李明明");
        shadowOf(editName).clickMenuItem(R.id.save);
        // A valid name closes the edit screen and returns to the profile, which must then show the
        // new name.
        waitUntil("back on the profile", () -> top() == info);
        assertEquals("李明明", text(info, R.id.name));
        assertEquals("李明明", serverProfile(MOBILE, PASSWORD).optString("firstName"));
    }

    @Test
    public void emailMustBeGivenAndWellFormed() {
        UserInfoActivity info = openProfile(MOBILE, PASSWORD);
        tap(info, R.id.email_layout);
        EditEmailActivity editEmail = waitFor(EditEmailActivity.class);
        editEmail.mEtEmail.setText("");
        shadowOf(editEmail).clickMenuItem(R.id.save);
        // Email errors appear as the content text of a dialog rather than as a toast: first for an
        // empty address, then for one with nothing after the at sign.
        assertEquals("邮箱不能为空", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        editEmail.mEtEmail.setText("xiaoming@");
        shadowOf(editEmail).clickMenuItem(R.id.save);
        assertEquals("邮箱格式不正确", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        // A well-formed address closes the edit screen and is stored on the server.
        editEmail.mEtEmail.setText("ming@school.cn");
        shadowOf(editEmail).clickMenuItem(R.id.save);
        waitUntil("back on the profile", () -> top() == info);
        assertEquals("ming@school.cn", serverProfile(MOBILE, PASSWORD).optString("email"));
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        UserInfoActivity info = openProfile(MOBILE, PASSWORD);
        // The current avatar is kept so the test can show that the upload changed it.
        String before = serverProfile(MOBILE, PASSWORD).optString("avatar");
        // A 64 by 64 PNG is written to the app's cache directory to serve as the picture the album
        // returns.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(info, R.id.head_layout);
        tapInDialog("从相册中选择");
        // The album request goes out as an intent to other apps, and the test waits until one has
        // been recorded.
        waitUntil("the album asked for", () -> !toOtherApps.isEmpty());
        Intent album = toOtherApps.get(toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Robolectric delivers the file's URI back to the profile screen as the album's successful
        // result.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("头像上传成功");
        String after = serverProfile(MOBILE, PASSWORD).optString("avatar");
        assertNotEquals(before, after);
        // The new avatar must point at an uploaded file, and the failure message shows the actual
        // value.
        assertTrue(after, after.contains("/avatar/upload-"));
        // The local user record must hold the same avatar as the server.
        assertEquals(after, UserInfoDaoHelper.get().getHeadImage());
    }
}
