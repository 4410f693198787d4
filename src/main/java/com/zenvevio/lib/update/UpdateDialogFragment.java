/*
 * Shows an update offer built from the arguments of instance() and uses compareVersion to decide
 * whether the update is required. In onCreateView the installed version name is compared with
 * minForceUpdate; below it, the dialog is made non-cancellable and its second button reads exit.
 * onClick starts UpdateAppService with the apk URL and new version. For a required update it keeps
 * the dialog open with its confirm button disabled, and declining posts ForceExitBean on RxBus
 * before dismissing.
 */
package com.zenvevio.lib.update;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zenvevio.lib.common.R;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

/**
 * Offers a new version: its number, size and change log. "Update" starts UpdateAppService on the
 * apk URL. When the installed version is below minForceUpdate the update is required: the dialog
 * can't be cancelled and declining exits the app (ForceExitBean).
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView tvConfirm;
    private boolean force;

    public static UpdateDialogFragment instance(String newVersion, String targetSize, String updateLog,
                                                String apkUrl, String minForceUpdate) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString("newVersion", newVersion);
        args.putString("targetSize", targetSize);
        args.putString("updateLog", updateLog);
        args.putString("apkUrl", apkUrl);
        args.putString("minForceUpdate", minForceUpdate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Example: installed "1.2.3" against "1.10" compares 1=1, then 2<10, so the result is
        // negative and the update is required; a blank minForceUpdate returns 1, never forcing.
        force = compareVersion(PackageUtils.getAppVersionName(getContext()), args.getString("minForceUpdate")) < 0;
        // Non-cancellable means back and outside taps can't close a required dialog; only its
        // buttons can.
        setCancelable(!force);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_update_app, container, false);
        ((TextView) view.findViewById(R.id.tv_update_version)).setText(getString(R.string.update_new_version, args.getString("newVersion")));
        ((TextView) view.findViewById(R.id.tv_update_size)).setText(getString(R.string.update_size, args.getString("targetSize")));
        TextView tvLog = (TextView) view.findViewById(R.id.tv_update_log);
        tvLog.setText(args.getString("updateLog"));
        tvLog.setMovementMethod(new ScrollingMovementMethod());
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_update_cancel);
        tvCancel.setText(force ? R.string.update_exit : R.string.update_later);
        tvCancel.setOnClickListener(this);
        tvConfirm = (TextView) view.findViewById(R.id.tv_update_confirm);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            Intent intent = new Intent(getContext(), UpdateAppService.class);
            intent.putExtra("updateUrl", getArguments().getString("apkUrl"));
            intent.putExtra("versionNum", getArguments().getString("newVersion"));
            getContext().startService(intent);
            ToastUtil.showShortToast(getString(R.string.update_downloading));
            if (force) {
                // A required update keeps the app covered until the installer takes over.
                tvConfirm.setEnabled(false);
                tvConfirm.setText(R.string.update_downloading);
                return;
            }
        } else if (force) {
            RxBus.getInstance().send(new ForceExitBean());
        }
        // dismissAllowingStateLoss tolerates a click arriving after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); an empty b counts as lowest. */
    static int compareVersion(String a, String b) {
        if (b == null || b.trim().isEmpty()) {
            return 1;
        }
        // A null installed version splits into one empty part, read as 0.
        String[] x = (a == null ? "" : a).split("\\."), y = b.split("\\.");
        // The shorter list is padded with zeros, so "1.0" equals "1".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        // Non-digits are stripped from a part, so "3-beta" reads as 3 and a part with no digits as
        // 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        // At most the first nine digits are parsed, which always fits an int.
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
    }
}
