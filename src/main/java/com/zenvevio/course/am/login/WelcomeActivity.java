/*
 * Chooses between the guide pages and the start-up picture, and then leaves for the main screen. A
 * stored version string that differs from the app's version sends the user straight to
 * GuidePageActivity. Otherwise a countdown starts on the skip label and the screen size is sent to
 * FrametModelImp.getWelPic. A picture answer can replace the image, set the tap link and restart
 * the countdown with the server's length. The countdown's end, a tap on the skip label and a tap
 * on the picture with a link all go through goMain, and the leaving flag lets goMain act only
 * once.
 */
package com.zenvevio.course.am.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.course.am.framework.model.FrameGetListener;
import com.zenvevio.course.am.framework.model.FrametModelImp;
import com.zenvevio.course.am.message.RouteUtil;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;

/**
 * 启动页 (the launcher): on the first start of a version the guide pages come first. Otherwise it
 * shows the start-up picture the server gives (api/index/startUpShow) and goes on to the main screen
 * when the countdown ends or on "skip"; a tap on the picture also opens its page.
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Number of seconds used until a server answer supplies its own countdown length.
     */
    private static final int DEFAULT_COUNTDOWN = 3;

    @BindView(R.id.img_wel)
    ImageView imgWel;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    private CountDownTimer countDownTimer;
    private String jumpUrl;
    /**
     * Set as soon as the activity heads for the guide or the main screen; goMain and a late
     * picture answer both check it and do nothing once it is set.
     */
    private boolean leaving;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "isGuide" preference holds the version name whose guide was already shown, so any
        // other stored value, such as one from an older version, runs the guide again.
        if (!StringUtils.isEquals(PackageUtils.getAppVersionName(this), PreferencesUtils.getString(this, "isGuide"))) {
            leaving = true;
            startActivity(new Intent(this, GuidePageActivity.class));
            finish();
            return;
        }
        startCountDown(DEFAULT_COUNTDOWN);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The size is sent as "width*height" in pixels, for example "1080*1920" on a 1080 by 1920
        // screen.
        new FrametModelImp().getWelPic(this, dm.widthPixels + "*" + dm.heightPixels, new WelPicListener());
    }

    private void startCountDown(int seconds) {
        // Cancelling the old timer first keeps two timers from both reaching onFinish when the
        // server's countdown replaces the default one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tvSkip.setText(getString(R.string.welcome_skip, seconds));
        // For example, seconds 5 gives a 5000 ms timer that ticks every 1000 ms.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvSkip != null) {
                    // Rounding up keeps the first tick showing the full count: 4999 ms left shows
                    // 5, not 4. The null check covers a tick that arrives after the bound view was
                    // cleared.
                    tvSkip.setText(getString(R.string.welcome_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
                }
            }

            @Override
            public void onFinish() {
                AgentConstant.onEvent(WelcomeActivity.this, AgentConstant.QIDONGYE_TG);
                goMain(null);
            }
        };
        countDownTimer.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                AgentConstant.onEvent(this, AgentConstant.QIDONGYE_DJ);
                goMain(null);
                break;
            case R.id.img_wel:
                // jumpUrl stays null until a picture answer with a link arrives, so before that a
                // tap on the picture does nothing.
                if (!StringUtils.isEmpty(jumpUrl)) {
                    goMain(jumpUrl);
                }
                break;
        }
    }

    /**
     * Opens the main screen (and on it the page of the link url, when given) and closes this one,
     * once.
     */
    private void goMain(String url) {
        // The countdown's end and a tap can both arrive, and this return keeps the main screen
        // from being opened twice.
        if (leaving) {
            return;
        }
        leaving = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The main screen starts first, so any page RouteUtil opens for the link is stacked above
        // it.
        startActivity(new Intent(this, FrameActivity.class));
        if (!StringUtils.isEmpty(url)) {
            RouteUtil.jumpPage(this, url);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, onFinish could still fire after the activity is gone and open the
        // main screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only the picture callback has work to do; the other FrameGetListener callbacks belong to
     * other requests of the same model and stay empty here.
     */
    private class WelPicListener implements FrameGetListener {
        @Override
        public void getPicUrlSuccess(WelPicShowBean bean) {
            WelPicShowBean.DataBean data = bean.getData();
            // An answer that arrives after leaving, or one with no data or no picture URL, is
            // ignored, so the default image and the current countdown stay.
            if (leaving || isFinishing() || data == null || StringUtils.isEmpty(data.getPictureUrl())) {
                return;
            }
            jumpUrl = data.getPictureJumpUrl();
            Glide.with(WelcomeActivity.this).load(data.getPictureUrl()).placeholder(R.drawable.welcome_default).into(imgWel);
            // A countdown time of 0 or less keeps the timer that is already running.
            if (data.getCountdownTime() > 0) {
                startCountDown(data.getCountdownTime());
            }
        }

        @Override
        public void getClassNameMacthSuccess(ClassNameDataGetBean classNameMatchListBean) {
        }

        @Override
        public void getClassNameMacthFailure(String message) {
        }

        @Override
        public void getClassNameMacthOnCompleted() {
        }

        @Override
        public void getClassNameMacthOnNextErro(Throwable e) {
        }

        @Override
        public void getTabIconSuccess(TabIconBean bean) {
        }

        @Override
        public void getTabIconFail(String message) {
        }
    }
}
