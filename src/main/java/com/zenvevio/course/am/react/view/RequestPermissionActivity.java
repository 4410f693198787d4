/*
 * Requests a set of runtime permissions and reports the outcome to whoever started it for a
 * result. A caller builds the launch intent with the static getIntent, passing the permission list
 * and an explanation message. onCreate reads both extras and asks only for the permissions not yet
 * held. The activity finishes with RESULT_OK when every one is granted and with RESULT_CANCELED
 * otherwise. ExplainFragment is a dialog that cannot be dismissed: its OK button requests
 * READ_PHONE_STATE, and its cancel button closes the host with RESULT_CANCELED.
 */
package com.zenvevio.course.am.react.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionActivity extends FragmentActivity {
    /**
     * Shared by both requestPermissions calls and the switch in onRequestPermissionsResult, so
     * results from the activity and from ExplainFragment land in the same branch.
     */
    private static final int MY_REQUEST_CODE = 1;
    private String[] mRequestPermissionList;
    private String mExplainOpenPermissionMsg;
    /**
     * Extra keys written by the static getIntent and read back in onCreate; both sides must use
     * the same constants.
     */
    private static final String REQUEST_PERMISSIONS_LIST = "requestpermission";
    private static final String EXPLAIN_OPEN_PERMISSION = "explain";

    /**
     * A static overload with arguments, so it does not clash with the inherited no-arg getIntent()
     * that onCreate calls to get the launching intent.
     */
    public static Intent getIntent(Activity activity, String[] requestpermission, String explain) {

        Intent intent = new Intent(activity, RequestPermissionActivity.class);
        intent.putExtra(REQUEST_PERMISSIONS_LIST, requestpermission);
        intent.putExtra(EXPLAIN_OPEN_PERMISSION, explain);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The array extra must be present, because requestPermission iterates over it without a
        // null check.
        mRequestPermissionList = intent.getStringArrayExtra(REQUEST_PERMISSIONS_LIST);
        mExplainOpenPermissionMsg = intent.getStringExtra(EXPLAIN_OPEN_PERMISSION);

        requestPermission();

    }


    /**
     * 请求权限
     */
    private void requestPermission() {
        // Keeps only the permissions not yet granted: with {CAMERA, READ_PHONE_STATE} and CAMERA
        // already held, the list holds just READ_PHONE_STATE.
        List<String> permissionToRequest = new ArrayList<>();
        for (String permission : mRequestPermissionList) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionToRequest.add(permission);
            }
        }

        // When nothing is missing, no system prompt is shown and the activity finishes at once
        // with RESULT_OK.
        if (!permissionToRequest.isEmpty()) {

            ActivityCompat.requestPermissions(this, permissionToRequest.toArray(new String[permissionToRequest.size()]), MY_REQUEST_CODE);
        }else{
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Any other request code skips the result handling and only reaches the super call.
        switch (requestCode) {
            case MY_REQUEST_CODE: {
                // Every requested permission must be granted. An empty grantResults means the
                // request was interrupted, and it counts as a denial.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                // For example, grantResults {PERMISSION_GRANTED, PERMISSION_DENIED} leaves
                // allGranted false, so the caller receives RESULT_CANCELED.
                if (allGranted) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        }
        // finish() only schedules teardown, so calling super after it still runs normally.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限说明弹窗
     */
    public static class ExplainFragment extends DialogFragment {
        private static final String EXPLAIN_MSG = "explainmsg";

        /**
         * Puts the message in the fragment's arguments, which the framework keeps when the
         * fragment is re-created.
         */
        public static ExplainFragment getInstance(String explain) {
            ExplainFragment fragment = new ExplainFragment();
            Bundle bundle = new Bundle();
            bundle.putString(EXPLAIN_MSG, explain);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getArguments().getString(EXPLAIN_MSG))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks for READ_PHONE_STATE alone, whatever list the host received;
                            // the answer arrives in the host's onRequestPermissionsResult under
                            // MY_REQUEST_CODE.
                            ActivityCompat.requestPermissions(ExplainFragment.this.getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, MY_REQUEST_CODE);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ExplainFragment.this.getActivity().setResult(Activity.RESULT_CANCELED);
                            ExplainFragment.this.getActivity().finish();
                        }
                    })
                    .create();
            // Together with the next line, this blocks dismissal by touching outside or by cancel,
            // so one of the two buttons must be chosen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the first back press; repeated events return false, but
                    // setCancelable(false) still keeps the dialog open.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
            return dialog;
        }
    }
}
