/*
 * Base activity that checks a set of runtime permissions, requests only those not yet granted
 * under one request code, and hands the outcome to a single stored listener. A new request
 * replaces the previous listener, so only the latest caller hears the result. The result callback
 * recomputes which of the requested permissions were denied and calls exactly one of onGranted or
 * onDenied.
 */
package com.zenvevio.lib.common.basecomponents;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity with a runtime-permission helper.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Results with any other code are passed to super only and never reach the listener.
     */
    private static final int REQUEST_PERMISSIONS = 0x1FF;

    private PermissionListener mPermissionListener;

    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermission);
    }

    /**
     * Calls onGranted at once when all permissions are held; otherwise asks for the missing ones
     * and reports the answer.
     */
    public void requestRunPermisssion(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || mPermissionListener == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result entry counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Empty results, which Android gives when the request is cancelled, go to onDenied,
        // possibly with an empty list, rather than to onGranted.
        if (denied.isEmpty() && grantResults.length > 0) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }
}
