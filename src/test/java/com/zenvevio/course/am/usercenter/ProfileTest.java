package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.usercenter.MeApp.MOBILE;
import static com.zenvevio.course.am.usercenter.MeApp.PASSWORD;
import static com.zenvevio.course.am.usercenter.MeApp.text;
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
import android.widget.PopupWindow;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Job 2: the profile: gender, grade, region, name, e-mail and avatar, each saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static UserInfoActivity openProfile(FrameActivity main) {
        MeApp.tapMe(main, R.id.img_edit_info);
        UserInfoActivity info = MeApp.next(main, UserInfoActivity.class);
        MeApp.waitUntil(() -> text(info.findViewById(android.R.id.content), R.id.grade_name).length() > 0);
        return info;
    }

    private static JSONObject serverProfile(String mobile, String password) {
        return MeApp.post("api/student/info", Map.of(), MeApp.session(mobile, password)).optJSONObject("data");
    }

    @Test
    public void genderIsChosenFromTheSheetAndSaved() {
        UserInfoActivity info = openProfile(MeApp.startLoggedIn(MOBILE, PASSWORD));
        String other = "男".equals(serverProfile(MOBILE, PASSWORD).optString("stuGender")) ? "女" : "男";
        info.findViewById(R.id.sex_layout).performClick();
        MeApp.chooseInSheet("男".equals(other) ? 0 : 1);
        MeApp.waitUntil(() -> other.equals(text(info.findViewById(android.R.id.content), R.id.sex)));
        assertEquals(other, serverProfile(MOBILE, PASSWORD).optString("stuGender"));
    }

    @Test
    public void gradeIsChosenFromTheWheelAndSaved() {
        UserInfoActivity info = openProfile(MeApp.startLoggedIn("13800000002", "hello0002"));
        info.findViewById(R.id.my_grade_layout).performClick();
        View sheet = MeApp.dialog().getWindow().getDecorView();
        MeApp.layout(sheet);
        WheelRecyclerView wheel = sheet.findViewById(R.id.wheel_province);
        wheel.scrollToPosition(2 + 8);  // 初三; two blank rows come first
        MeApp.layout(sheet);
        wheel.findViewHolderForAdapterPosition(2 + 8).itemView.performClick();
        sheet.findViewById(R.id.tv_ok).performClick();
        MeApp.waitUntil(() -> "初三".equals(text(info.findViewById(android.R.id.content), R.id.grade_name)));
        assertEquals("初三", serverProfile("13800000002", "hello0002").optString("stuGrade"));
        assertEquals("初三", UserInfoDaoHelper.get().getGrade());
    }

    @Test
    public void gradeOfAStudentWhoPaidCannotBeChanged() {
        UserInfoActivity info = openProfile(MeApp.startLoggedIn(MOBILE, PASSWORD));
        assertFalse(info.findViewById(R.id.my_grade_layout).isClickable());
    }

    @Test
    public void regionIsPickedAndSaved() {
        UserInfoActivity info = openProfile(MeApp.startLoggedIn(MOBILE, PASSWORD));
        info.findViewById(R.id.location_layout).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sheet = picker.getContentView();
        MeApp.layout(sheet);
        ((WheelRecyclerView) sheet.findViewById(R.id.wheel_province)).findViewHolderForAdapterPosition(2 + 2).itemView.performClick();
        MeApp.layout(sheet);
        ((WheelRecyclerView) sheet.findViewById(R.id.wheel_city)).findViewHolderForAdapterPosition(2 + 1).itemView.performClick();
        MeApp.layout(sheet);
        sheet.findViewById(R.id.tv_ok).performClick();
        MeApp.waitUntil(() -> "广东省 深圳市 福田区".equals(text(info.findViewById(android.R.id.content), R.id.location)));
        JSONObject p = serverProfile(MOBILE, PASSWORD);
        assertEquals("广东省/深圳市/福田区", p.optString("stuProv") + "/" + p.optString("stuCity") + "/" + p.optString("stuArea"));
    }

    @Test
    public void nameIsEditedAndAnInvalidOneRefused() {
        UserInfoActivity info = openProfile(MeApp.startLoggedIn(MOBILE, PASSWORD));
        info.findViewById(R.id.name_layout).performClick();
        ShadowActivity.IntentForResult edit = MeApp.nextForResult(info, EditNameActivity.class);
        EditNameActivity editName = org.robolectric.Robolectric.buildActivity(EditNameActivity.class, edit.intent).setup().get();
        editName.mEtName.setText("Tom2");
        shadowOf(editName).clickMenuItem(R.id.save);
        assertEquals("学生姓名应为1-14位中英文", ShadowToast.getTextOfLatestToast());
        assertFalse(editName.isFinishing());
        editName.mEtName.setText("李明明");
        shadowOf(editName).clickMenuItem(R.id.save);
        MeApp.waitUntil(editName::isFinishing);
        shadowOf(info).receiveResult(edit.intent, shadowOf(editName).getResultCode(), shadowOf(editName).getResultIntent());
        assertEquals("李明明", text(info.findViewById(android.R.id.content), R.id.name));
        assertEquals("李明明", serverProfile(MOBILE, PASSWORD).optString("firstName"));
    }

    @Test
    public void emailMustBeGivenAndWellFormed() {
        UserInfoActivity info = openProfile(MeApp.startLoggedIn(MOBILE, PASSWORD));
        info.findViewById(R.id.email_layout).performClick();
        ShadowActivity.IntentForResult edit = MeApp.nextForResult(info, EditEmailActivity.class);
        EditEmailActivity editEmail = org.robolectric.Robolectric.buildActivity(EditEmailActivity.class, edit.intent).setup().get();
        editEmail.mEtEmail.setText("");
        shadowOf(editEmail).clickMenuItem(R.id.save);
        assertEquals("邮箱不能为空", text(MeApp.dialog().getWindow().getDecorView(), R.id.tv_content));
        editEmail.mEtEmail.setText("xiaoming@");
        shadowOf(editEmail).clickMenuItem(R.id.save);
        assertEquals("邮箱格式不正确", text(MeApp.dialog().getWindow().getDecorView(), R.id.tv_content));
        editEmail.mEtEmail.setText("ming@school.cn");
        shadowOf(editEmail).clickMenuItem(R.id.save);
        MeApp.waitUntil(editEmail::isFinishing);
        assertEquals("ming@school.cn", serverProfile(MOBILE, PASSWORD).optString("email"));
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        UserInfoActivity info = openProfile(MeApp.startLoggedIn(MOBILE, PASSWORD));
        String before = serverProfile(MOBILE, PASSWORD).optString("avatar");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.head_layout).performClick();
        MeApp.chooseInSheet(1);
        MeApp.waitUntil(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MeApp.waitForToast("头像上传成功");
        String after = serverProfile(MOBILE, PASSWORD).optString("avatar");
        assertNotEquals(before, after);
        assertTrue(after, after.contains("/avatar/upload-"));
        assertEquals(after, UserInfoDaoHelper.get().getHeadImage());
    }
}
