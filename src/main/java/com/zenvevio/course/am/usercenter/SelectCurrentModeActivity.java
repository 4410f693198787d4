/*
 * Lets the user choose which class connection mode to use, and stores the choice as a string in
 * preferences under `CURRENTMODE`. `onCreate` reads the stored value and checks the matching radio
 * button. The save button maps the checked radio back to a string, shows a toast and closes the
 * screen. The read mapping in `onCreate` and the write mapping in the click handler must stay in
 * step, so that a saved value selects the same radio the next time the screen opens.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

public class SelectCurrentModeActivity extends BaseActivity {

    @BindView(R.id.conservation)
    Button mConservation;
    @BindView(R.id.webrtc_radio)
    RadioButton mWebrtcRadio;
    @BindView(R.id.agora_radio)
    RadioButton mAgoraRadio;
    @BindView(R.id.select_group)
    RadioGroup mSelectGroup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.all_radio)
    RadioButton mAllRadio;
    @BindView(R.id.tencent_radio)
    RadioButton tencentRadio;



    /**
     * Stored values are "zenvevio", "agora", "tencent1", or the combined "agora,zenvevio,tencent1"
     * for all.
     */
    public static final String CURRENTMODE = "currentMode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "选择上课连接方式");
        // When nothing is stored, the combined all-modes string is used, so the all radio starts
        // checked.
        String currentMode = PreferencesUtils.getString(this, CURRENTMODE, "agora,zenvevio,tencent1");
        if (currentMode.equals("zenvevio")) {
            mWebrtcRadio.setChecked(true);
        } else if (currentMode.equals("agora")) {
            mAgoraRadio.setChecked(true);
        }  else if (currentMode.equals("tencent1")) {
            tencentRadio.setChecked(true);
        } else {
            mAllRadio.setChecked(true);
        }

        mConservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mapping must mirror onCreate; the webrtc radio corresponds to "zenvevio".
                int id = mSelectGroup.getCheckedRadioButtonId();
                if (id == mWebrtcRadio.getId()) {
                    PreferencesUtils.putString(SelectCurrentModeActivity.this, CURRENTMODE, "zenvevio");
                } else if (id == mAgoraRadio.getId()) {
                    PreferencesUtils.putString(SelectCurrentModeActivity.this, CURRENTMODE, "agora");
                }  else if (id == tencentRadio.getId()) {
                    PreferencesUtils.putString(SelectCurrentModeActivity.this, CURRENTMODE, "tencent1");
                } else {
                    PreferencesUtils.putString(SelectCurrentModeActivity.this, CURRENTMODE, "agora,zenvevio,tencent1");
                }
                ToastUtil.showShortToast("保存成功");
                finish();
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.select_current_lesson_mode;
    }


}
