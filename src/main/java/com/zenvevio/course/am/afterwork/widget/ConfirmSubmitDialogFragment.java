/*
 * Shows a centred confirmation dialog with no title bar, whose reminder text has a count spliced
 * in and highlighted in red at a larger size. The count travels in the fragment arguments. It is
 * read back in onViewCreated, after onCreateView has inflated the layout and ButterKnife has bound
 * tvRemind. Submit and cancel clicks call the inherited listener's onOk or onCancel, if a listener
 * is set, and then dismiss the dialog. The back key and outside touches do not close it.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;

/**
 * 确认提交弹框
 */
public class ConfirmSubmitDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    /**
     * Copy of the count argument, filled in onViewCreated; it is null until then.
     */
    private String count;

    /** For the system, which re-creates the dialog with its arguments. */
    public ConfirmSubmitDialogFragment() {
    }

    /**
     * count must not be null, because onViewCreated calls count.length() to size the highlight
     * span. It is kept in the arguments, so a re-created dialog has it too.
     */
    public ConfirmSubmitDialogFragment(String count) {
        Bundle arguments = new Bundle();
        arguments.putString("count", count);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_submit, container, false);
        // requestWindowFeature has to run before the dialog's content is installed, which is why
        // it is called here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading the count from the arguments rather than from a field keeps it available when
        // the system re-creates the fragment with its saved arguments.
        count = getArguments().getString("count");
        // the layout text holds "4" as a placeholder for the count
        String remindText=tvRemind.getText().toString();
        // The spans start at the first placeholder. For example, "you have 4 left" with count "12"
        // gives index 9 and text "you have 12 left", and both spans cover 9 to 11. The layout text
        // must contain a 4, or index is -1 and setSpan throws.
        int index=remindText.indexOf("4");
        String replaceText=remindText.replace("4",count);
        SpannableString spannableString=new SpannableString(replaceText);
        // The span length is the count's length, not 1, because the single-character placeholder
        // has been replaced by the whole count string.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_ef4c4f)),index,index+ count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes the 20 a dp value, so the highlighted count scales with screen
        // density.
        spannableString.setSpan(new AbsoluteSizeSpan(20,true),index,index+ count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRemind.setText(spannableString);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background shows,
            // without the default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for the back key consumes it, so back does not cancel the
                    // dialog; all other keys return false and pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            int width = WindowManager.LayoutParams.WRAP_CONTENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setLayout(width, height);
            // The window wraps its content and is centred; changing the attributes object in place
            // after setLayout keeps both settings.
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    /**
     * Both branches notify the listener first and dismiss afterwards; with no listener set, a
     * click only closes the dialog.
     */
    @OnClick({R.id.tv_submit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(onChooseClickListener!=null){
                    onChooseClickListener.onOk();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if(onChooseClickListener!=null){
                    onChooseClickListener.onCancel();
                }
                dismiss();
                break;
        }
    }
}
