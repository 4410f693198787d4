/*
 * Shows a stream of short white labels one at a time: each new label slides down to scrollY while
 * fading in, and the previous one slides further down while fading out. setData shows the first
 * label. updateData either animates a label in directly or queues the string in list while an
 * animation or a swap is under way. waitTv works through list in order using index, overlapping
 * each outgoing and incoming label. When nothing is queued it schedules a fade-out of the current
 * label after 3000 ms, which only runs if updateData has not set isHas first.
 */
package com.zenvevio.course.am.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvevio.course.am.R;

import java.util.concurrent.CopyOnWriteArrayList;

public class SwitchAnimTextView extends FrameLayout {

    private Context context;
    private FrameLayout.LayoutParams params;
    /**
     * Strings waiting to be shown; entries stay in the list, and index marks the next one to show.
     */
    private CopyOnWriteArrayList<String> list;
    private int index = 0;
    /**
     * Label currently fully shown; the next swap or the delayed fade-out acts on it.
     */
    private TextView textView;
    private Handler handler = new Handler();
    private int scrollY;
    /**
     * Holds the lone enter animation or the delayed exit animation, while animatorSet2 holds the
     * incoming half of a swap.
     */
    private AnimatorSet animatorSet1;
    private AnimatorSet animatorSet2;
    private int duration;
    /**
     * Set by updateData and cleared by waitTv when the queue is empty; the delayed fade-out runs
     * only while it is still false.
     */
    private boolean isHas;

    public SwitchAnimTextView(@NonNull Context context) {
        this(context, null);
    }

    public SwitchAnimTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchAnimTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // -2 is WRAP_CONTENT for both width and height, shared by every added label.
        params = new FrameLayout.LayoutParams(-2, -2);
        list = new CopyOnWriteArrayList<>();
    }

    /**
     * 初始化TextView
     */
    private TextView initTv(String str) {
        TextView textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(12);
        textView.setBackground(getResources().getDrawable(R.drawable.switch_tv_bg));
        textView.setText(str);
        // Each label starts GONE but is added at once, so getChildCount in updateData already
        // counts it before its animation begins.
        textView.setVisibility(GONE);
        addView(textView, params);
        return textView;
    }

    /**
     * @param scrollY  双行文字的距离
     * @param duration 动画持续时间
     */
    public void setData(final String str, int scrollY, int duration) {
        this.scrollY = scrollY;
        this.duration = duration;
        final TextView inTv = initTv(str);
        animatorSet1 = inAnim(inTv);
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                inTv.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                textView = inTv;
                // Continue with the queue only when no swap is running; otherwise the swap's own
                // end listener calls waitTv.
                if (animatorSet2 == null || ((animatorSet2 != null) && !animatorSet2.isRunning())) {
                    waitTv();
                }
            }
        });
        animatorSet1.start();
    }

    /**
     * 更新数据
     */
    public void updateData(String str) {
        isHas = true;
        // While a label is still entering, new text is queued instead of starting a second
        // animation.
        if (animatorSet1 != null && animatorSet1.isRunning()) {
            list.add(str);
            return;
        }
        // Two children means a swap is under way, so the text waits in list.
        if (getChildCount() > 1) {
            list.add(str);
            return;
        }
        final TextView inTv = initTv(str);
        inTv.setText(str);
        // After initTv the new label is counted, so a count of 1 means it is the only label and
        // simply enters; a count of 2 means an old label is showing and both animate together.
        if (getChildCount() == 1) {
            animatorSet1 = inAnim(inTv);
            animatorSet1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    inTv.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    textView = inTv;
                    if (animatorSet2 == null || !animatorSet2.isRunning()) {
                        waitTv();
                    }
                }
            });
            animatorSet1.start();
        } else {
            outAndInAnim(textView, inTv, str);
        }
    }

    /**
     * 等待其他Tv
     */
    private void waitTv() {
        // Example: list holds three strings and index is 1, so the second string is shown next and
        // index becomes 2.
        if (list.size() != 0 && index < list.size()) {
            String str = list.get(index);
            TextView inTv1 = initTv(str);
            outAndInAnim(textView, inTv1, str);
            index++;
        } else {
            isHas = false;
            // Dropping earlier posts keeps only one pending fade-out, so the 3000 ms delay
            // restarts from the latest idle point.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isHas) {
                        animatorSet1 = outAnim(textView);
                        animatorSet1.start();
                    }
                }
            }, 3000);
        }
    }

    /**
     * textView进入的动画
     */
    private AnimatorSet inAnim(final TextView tv) {
        // Moves from offset 0 down to scrollY while alpha goes from 0 to 1, both over duration ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tv, "translationY", 0, scrollY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tv, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(alpha);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * textView离开的动画
     */
    private AnimatorSet outAnim(final TextView tv) {
        // Moves from scrollY to twice scrollY while fading out, e.g. 40 to 80 px.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tv, "translationY", scrollY, scrollY * 2);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tv, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(alpha);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(tv);
                // Text queued while this label was leaving is shown right after it is removed.
                if ((animatorSet2 == null || ((animatorSet2 != null) && !animatorSet2.isRunning())) && index < list.size()) {
                    waitTv();
                }
            }
        });
        return animatorSet;
    }

    /**
     * 出入动画并行
     */
    private void outAndInAnim(final TextView outTv, final TextView inTv, String str2) {
        animatorSet2 = inAnim(inTv);
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs when the incoming label finishes, which is after the outgoing set has
                // ended; the old label is removed and waitTv continues the queue.
                removeView(outTv);
                textView = inTv;
                waitTv();
            }
        });
        ObjectAnimator translationY = ObjectAnimator.ofFloat(outTv, "translationY", scrollY, scrollY * 2);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(outTv, "alpha", 1, 0);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // This listener fires on every frame; the isRunning check starts the incoming set
                // only once, at the halfway point of the outgoing fade. With duration 400 the new
                // label starts near 200 ms and finishes near 600 ms.
                if (value >= 0.5 && animatorSet2 != null && !animatorSet2.isRunning()) {
                    inTv.setVisibility(VISIBLE);
                    animatorSet2.start();
                }
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(alpha);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // handler is set to null on detach, so it is rebuilt when the view is attached again.
        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling both sets and clearing pending posts stops callbacks from acting on a
        // detached view.
        if (animatorSet1 != null) {
            animatorSet1.cancel();
            animatorSet1 = null;
        }
        if (animatorSet2 != null) {
            animatorSet2.cancel();
            animatorSet2 = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
