/*
 * Shows a score-analysis landing screen: onCreate colours the toolbar, greets the stored user and
 * fills the body text and button label from resources. Tapping the order button opens the saved
 * "link_url" in WebviewActivity, or shows a short toast when no link is stored. The button is the
 * only view given a click listener, so onClick handles that one id.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

public class AnalysisScoreActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar         toolbar;
    @BindView(R.id.bar_line)
    View            barLine;
    @BindView(R.id.username)
    TextView        username;
    @BindView(R.id.content)
    TextView        content;
    @BindView(R.id.btn_order)
    Button          btnOrder;
    /**
     * Holds the "scoretype" string extra from the launching intent, assigned in onCreate when an
     * intent is present.
     */
    private String  scoretype;
    private String  userName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.achi_anal));
        // API 23 added the theme-aware getColor(int, Theme) overload; older versions take the
        // single-argument form, so both branches give the same colour.
        if (Build.VERSION.SDK_INT >= 23) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7));
        }
        barLine.setVisibility(View.GONE);
        btnOrder.setOnClickListener(this);
        //显示用户名
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        // Greeting rule: a real name longer than three characters is shown as it stands, while a
        // name of one to three characters is wrapped in the greeting text. A two-character name
        // comes out wrapped, and a four-character name comes out bare. A null or empty name, or no
        // stored user at all, falls back to the generic greeting.
        if (userInfoBean != null) {
            String userName = userInfoBean.getRealName();
            if (!StringUtils.isEmpty(userName)) {
                if (userName.length() > 3) {
                    username.setText(userName);
                } else {
                    username.setText("亲爱的" + userName + "同学");
                }
            } else {
                username.setText("亲爱的同学");
            }
        } else {
            username.setText("亲爱的同学");
        }
        if (getIntent() != null) {
            scoretype = getIntent().getStringExtra("scoretype");
        }
        if (getResources() != null) {
            content.setText(getResources().getString(R.string.score_order));
            btnOrder.setText(getResources().getString(R.string.order_now));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order:
                // The link is read from preferences at tap time, so a value stored after the
                // screen opened is still picked up; an empty title extra goes along with it.
                String linkUrl = PreferencesUtils.getString(AnalysisScoreActivity.this, "link_url");
                if (!StringUtils.isEmpty(linkUrl)) {
                    Intent intent = new Intent(AnalysisScoreActivity.this, WebviewActivity.class);
                    intent.putExtra("URL", linkUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);
                }else{
                    ToastUtil.showShortToast("暂时不能预约");
                }
                break;
        }
    }
}
