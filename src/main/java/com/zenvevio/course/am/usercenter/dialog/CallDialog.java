/*
 * Asks the user whether to phone a number, showing a message and the number in a small dialog
 * without a title. The values are put into the fragment arguments by the constructor and read back
 * in onViewCreated, after ButterKnife has bound the views in onCreateView. The call button opens
 * the dialer with the number filled in and then closes the dialog; cancel only closes it.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;

/**
 * The text and number arrive through the constructor, which keeps them in the fragment's
 * arguments, so a dialog that the system re-creates has them too.
 */
public class CallDialog extends DialogFragment {

    /**
     * Set by the binding in onCreateView; it stays null until then.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_mobile)
    TextView tvmobile;
    /**
     * Copies of the arguments, filled in onViewCreated; the call button reads mobile from here.
     */
    private String content;
    private String mobile;

    /**
     * The framework uses this empty constructor when it re-creates the dialog, and it restores the
     * saved arguments separately.
     */
    public CallDialog() {
    }

    public CallDialog(String content, String mobile) {
        super();
        Bundle arguments = new Bundle();
        arguments.putString("content", content);
        arguments.putString("mobile", mobile);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title must be turned off before the dialog's content is set, which happens after
        // this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_call, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // A transparent window lets the layout's own background shape show, and wrap-content
            // sizing stops the window from taking the default dialog width.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = getArguments().getString("content");
        mobile = getArguments().getString("mobile");
        tvContent.setText(content == null ? "" : content);
        // The number is shown with a trailing question mark, for example "12345" becomes "12345?";
        // a missing number shows blank.
        tvmobile.setText(mobile == null ? "" : mobile + "?");
    }


    @OnClick({R.id.tv_cancel, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_call:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call. Any exception, such as no app able to handle it, is swallowed, and the
                    // dialog is dismissed either way.
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mobile)));
                } catch (Exception e) {

                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
