/*
 * Shows a dialog for editing a phone number and sends it to the server as "parentMobile" through
 * an UpdateMobileRequest. The request and its response listener are built once, in the
 * constructor. onCreateView inflates the layout and finds the views, and setUiBeforShow wires the
 * cancel and save buttons. Save checks only that the field is not empty, sends the request and
 * closes the dialog at once. A successful response then passes the field's text to the
 * GetPhoneListener set by the caller.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.network.UpdateMobileRequest;
import com.zenvevio.course.am.usercenter.network.UpdateMobileResponseListener;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CustomPhoneDialog extends BaseDialog<CustomPhoneDialog> {

	private EditText phoneEdit;
	private TextView preserve, cancel, title;
    /**
     * Needed by the request setup and the inflater; it must be set before initUpdatePhoneNetwork
     * runs.
     */
    private Context context;
	private GetPhoneListener phoneListener;
	public final static String TAG = CustomPhoneDialog.class
			.getSimpleName();
	/**
	 * Built once per dialog, so every save on this dialog goes through the same request and
	 * listener.
	 */
	private UpdateMobileRequest mUpdateMobileRequest;

	public CustomPhoneDialog(Context context) {
		super(context);

        this.context = context;

        // Called after context is assigned, because the listener and the request are both built
        // with it.
        initUpdatePhoneNetwork();
	}

    /**
     * 网络初始化，修改电话号码
     */
    private void initUpdatePhoneNetwork() {

        // 设置修改电话号码的回调
        UpdateMobileResponseListener mUpdateMobileResponseListener = new UpdateMobileResponseListener(context)
        {

            @Override
            public void onFinalDataSuccess(String response) {
                super.onFinalDataSuccess(response);
                Log.i(TAG, "mUpdateMobileResponseListener--onFinalDataSuccess" );
                // Reads the number from the field when the response arrives, after the dialog has
                // closed. setPhoneListener must have been called before a save succeeds, since
                // phoneListener is used here without a check.
                phoneListener.getPhone(phoneEdit.getText().toString());
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // On failure the caller's listener is not called; only the log line here and the
                // base listener's handling run.
                Log.i(TAG, "mUpdateMobileResponseListener--onFailure" );
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mUpdateMobileResponseListener--onBefore" );
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "mUpdateMobileResponseListener--onFinish" );
            }
        };

        mUpdateMobileRequest = new UpdateMobileRequest(mUpdateMobileResponseListener, context);

    }

    public void setPhoneListener(GetPhoneListener phoneListener) {
		this.phoneListener = phoneListener;
	}

	public interface GetPhoneListener {
		public void getPhone(String phone);
	}

	@Override
	public View onCreateView() {
		// Asks the base dialog for a width of 0.8 of the screen before the view is built.
		widthScale(0.8f);
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.user_info_phone, null, false);
		title = (TextView) inflate
				.findViewById(R.id.user_info_popupwindow_title);
		phoneEdit = (EditText) inflate
				.findViewById(R.id.user_info_popupwindow_edit);
		cancel = (TextView) inflate
				.findViewById(R.id.user_info_popupwindow_cancel);
		preserve = (TextView) inflate
				.findViewById(R.id.user_info_popupwindow_preserve);
		// Phone input type brings up the phone keypad but does not check the number's format.
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		return inflate;
	}

	/**
	 * Depends on onCreateView having already set cancel and preserve, or these calls would fail on
	 * null views.
	 */
	@Override
	public void setUiBeforShow() {
		this.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.preserve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                // Emptiness is the only check made before sending.
                if (StringUtils.isEmpty(phoneEdit.getText().toString())) {

                    ToastUtil.showShortToast("电话不能为空");

                } else {

                    // 修改电话号码
                    Map<String, Object> params = new HashMap<>();
                    // The number is sent as typed, without trimming.
                    params.put("parentMobile", phoneEdit.getText().toString());
                    mUpdateMobileRequest.requestAsyn(params);


					// The dialog closes without waiting for the response, so the result reaches
					// the caller only through the response listener.
					dismiss();

				}
			}
		});

	}

}
