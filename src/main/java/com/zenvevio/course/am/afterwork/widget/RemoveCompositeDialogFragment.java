/*
 * Shows a centred notice dialog with no title bar and a single acknowledge button. onCreateView
 * inflates and binds the layout. onStart makes the window background transparent, sizes the window
 * to its content and blocks the back key. The button calls the inherited listener's onOk, if one
 * is set, before dismissing, and nothing in this class calls onCancel.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;

public class RemoveCompositeDialogFragment extends BaseDialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remove_composite, container, false);
        // requestWindowFeature has to run before the dialog content is installed, so it is called
        // while the view is created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null, for example when the fragment is shown as an embedded view, so
        // window setup is skipped then.
        if (dialog != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed, so the dialog does not close on back; other keys return
                    // false.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            int width = WindowManager.LayoutParams.WRAP_CONTENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setLayout(width, height);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }


    /**
     * Only tv_know is bound, so the switch has a single case, and other ids fall through without
     * effect.
     */
    @OnClick({R.id.tv_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                if(onChooseClickListener!=null){
                    onChooseClickListener.onOk();
                }
                dismiss();
                break;
        }
    }
}
