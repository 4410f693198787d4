/*
 * Tests the two profile dialogs, for the parent's phone and for the school, by building each one
 * directly over the profile screen. Each dialog's listener stores what it reports in a one-element
 * array. For each dialog, saving while the field is empty must show a toast and report nothing.
 * Saving after a value is entered must report exactly that value. The arrays are needed because a
 * lambda or anonymous class can only write through an effectively final variable.
 */
package com.zenvevio.course.am.usercenter;

import static com.zenvevio.course.am.testing.AppDriver.startLoggedIn;
import static com.zenvevio.course.am.testing.AppDriver.tap;
import static com.zenvevio.course.am.testing.AppDriver.toast;
import static com.zenvevio.course.am.testing.AppDriver.waitFor;
import static com.zenvevio.course.am.testing.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.dialog.CustomPhoneDialog;
import com.zenvevio.course.am.usercenter.dialog.CustomSchoolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The parent's phone and the school, each from its dialog (no screen of the app opens either: they are shown
 * here over the profile screen); the server keeps what a dialog reports only after it has saved it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentSchoolTest {

    @Test
    public void parentPhoneAndSchoolAreSaved() {
        // The profile screen serves only as the host context for both dialogs.
        tap(startLoggedIn("13800000001", "hello0001"), R.id.img_edit_info);
        UserInfoActivity info = waitFor(UserInfoActivity.class);

        // Stays null until the dialog reports a phone, which is what the wait below polls for.
        final String[] phone = new String[1];
        CustomPhoneDialog phoneDialog = new CustomPhoneDialog(info);
        phoneDialog.setPhoneListener(p -> phone[0] = p);
        phoneDialog.show();
        // Saving with an empty field must be refused with the empty-phone toast.
        tap(phoneDialog.findViewById(R.id.user_info_popupwindow_preserve));
        assertEquals("电话不能为空", toast());
        ((TextView) phoneDialog.findViewById(R.id.user_info_popupwindow_edit)).setText("13912345678");
        tap(phoneDialog.findViewById(R.id.user_info_popupwindow_preserve));
        // The report is polled rather than asserted at once, since it does not arrive at the
        // moment of the tap.
        waitUntil("the phone reported", () -> phone[0] != null);
        assertEquals("13912345678", phone[0]);

        final String[] school = new String[1];
        // The list supplies the dialog's school choices, and the value saved later is one of them.
        CustomSchoolDialog schoolDialog = new CustomSchoolDialog(info, Arrays.asList("第一中学", "实验中学"));
        schoolDialog.setGetEditText(new CustomSchoolDialog.GetEditTextListener() {
            @Override
            public void getText(String schoolName) {
                school[0] = schoolName;
            }

            // Wheel selections play no part in this test, so the index callback does nothing.
            @Override
            public void getWheelView(int index) {
            }
        });
        schoolDialog.setEditTextChangeListener(new android.text.TextWatcher() {  // the dialog needs one
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        schoolDialog.show();
        tap(schoolDialog.findViewById(R.id.user_info_popupwindow_preserve));
        assertEquals("学校信息不能为空", toast());
        // The refused save must not have reached the listener.
        assertNull(school[0]);
        // The school is set through the dialog's own setter rather than by writing into its view,
        // and then saved again.
        schoolDialog.setEdittext("实验中学");
        tap(schoolDialog.findViewById(R.id.user_info_popupwindow_preserve));
        waitUntil("the school reported", () -> school[0] != null);
        assertEquals("实验中学", school[0]);
    }
}
