/*
 * Countdown timer that writes the remaining time into a TextView on each tick and, when time runs
 * out, hides that text and shows an entry layout; a null view is skipped.
 */
package com.zenvevio.course.am.homepage.tools;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PublicDownTime extends CountDownTimer {

    private final long DAY_SECOND = 24 * 3600;
    private final long HOUR_SECOND = 3600;
    private final long MINUTE_SECOND = 60;
    private TextView tv;
    private FrameLayout flEnter;

    public PublicDownTime(long millisInFuture, long countDownInterval, TextView tv, FrameLayout flEnter) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.flEnter = flEnter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tv != null) {
            tv.setText(diffTime(millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (tv != null) {
            tv.setVisibility(View.GONE);
        }
        if (flEnter != null) {
            flEnter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the time by repeated division and subtraction and shows only the largest units. For
     * 90061000 ms: 90061 s gives 1 day, leaving 3661 s; that gives 1 hour, leaving 61 s; that
     * gives 1 minute and 1 s. Because days are present, the seconds are dropped. Anything under
     * 1000 ms truncates to 0 s and falls to the last branch.
     */
    public String diffTime(long millisUntilFinished) {
        /**
         * 转换为单位：秒
         */
        long second = millisUntilFinished / 1000;
        //计算天数
        long day = second / DAY_SECOND;
        second -= (day * DAY_SECOND);
        //计算小时
        long hour = second / HOUR_SECOND;
        second -= (hour * HOUR_SECOND);
        //计算分钟
        long minute = second / MINUTE_SECOND;
        second -= (minute * MINUTE_SECOND);

        String time;
        if (day > 0) {
            time = day + "天" + hour + "时" + minute + "分后开始直播";
        } else if (hour > 0) {
            time = hour + "时" + minute + "分" + second + "秒后开始直播";
        } else if (minute > 0) {
            time = minute + "分" + second + "秒后开始直播";
        } else if (second > 0) {
            time = second + "秒后开始直播";
        } else {
            time = "未知时间";
        }
        return time;
    }
}
