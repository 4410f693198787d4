/*
 * Runs the code check for cancelling the user's account, inside a dialog that only the close icon
 * or the caller can dismiss. The masked phone number comes from the stored user info. The
 * send-code and confirm taps are passed to a BtnClickListener set by the caller, which owns the
 * network work. Both buttons disable themselves on a tap, and the caller turns them back on with
 * setSendCodeClickable or setEnsureClickable. The caller starts the 60-second resend countdown
 * with setTimerStart. A text watcher enables the confirm button only while the code field has
 * text, and the timer is cancelled when the view is destroyed.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.common.customview.CustomTextView;

/**
 * Registers itself as the TextWatcher of the code field in onActivityCreated.
 */
public class CancelUserDialogFragment extends DialogFragment implements TextWatcher {
    public static final String TAG = "CancelUserDialogFragment";
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_ensure)
    CustomTextView tvEnsure;
    private String mobile;
    private BtnClickListener btnClickListener;
    /**
     * Created only by setTimerStart, so it may be null when onDestroyView runs.
     */
    private VCodeTimer mTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_cancel_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // With outside touches disabled here and back presses consumed below, only dismiss
            // calls close the dialog.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes both the down and the up event of the back key, so
                    // back never cancels the dialog; all other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mobile = UserInfoDaoHelper.get().getMobile();
        // Keeps the first three characters and everything from index 7 on. For example,
        // "12345678901" shows as "123****8901". The stored mobile must be non-null and at least
        // seven characters long.
        tvPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
        etCode.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_close, R.id.tv_send_code, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_send_code:
                if (btnClickListener != null) btnClickListener.onSendCodeClick();
                // The button is disabled even when no listener is set, and it stays disabled until
                // the caller re-enables it or a countdown finishes.
                tvSendCode.setClickable(false);
                break;
            case R.id.tv_ensure:
                if (btnClickListener != null) btnClickListener.onEnsureClick(etCode.getText().toString().trim());
                // Prevents a second submit while the first is pending; the caller decides when to
                // allow another one.
                tvEnsure.setClickable(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown from writing to a view that is no longer shown.
        if (mTimer != null) mTimer.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the raw text, so a space alone enables the button, while onEnsureClick receives the
        // trimmed code, an empty string in that case.
        if (s != null && s.length() > 0) {
            tvEnsure.setSelected(true);
            tvEnsure.setEnabled(true);
        } else {
            tvEnsure.setSelected(false);
            tvEnsure.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Implemented by the caller; these methods run on the UI thread straight from the click
     * handler.
     */
    public interface BtnClickListener {
        void onSendCodeClick();

        void onEnsureClick(String code);
    }

    public void setTimerStart() {
        if (isAdded()) {
            // Counts down 60000 ms in ticks of 1000 ms. It only starts while the fragment is
            // attached; otherwise the call does nothing.
            mTimer = new VCodeTimer(60000, 1000, tvSendCode);
            mTimer.start();
        }
    }

    /**
     * Both setters check for null, so they do nothing if they are called before the views are
     * bound or after they are cleared.
     */
    public void setSendCodeClickable(boolean sendCodeClickable) {
        if (tvSendCode != null) tvSendCode.setClickable(sendCodeClickable);
    }

    public void setEnsureClickable(boolean ensureClickable) {
        if (tvEnsure != null) tvEnsure.setClickable(ensureClickable);
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * Static, so it holds only the TextView and not the fragment.
     */
    static class VCodeTimer extends CountDownTimer {
        private TextView tvCode;

        public VCodeTimer(long millisInFuture, long countDownInterval, TextView tvCode) {
            super(millisInFuture, countDownInterval);
            this.tvCode = tvCode;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvCode != null) {
                tvCode.setClickable(false);
                // Whole seconds are left after integer division. For example, 59500 ms left shows
                // as "59秒后重新获取". Each tick also keeps the button disabled.
                tvCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (tvCode != null) {
                tvCode.setClickable(true);
                tvCode.setText("获取验证码");
            }
        }
    }
}
