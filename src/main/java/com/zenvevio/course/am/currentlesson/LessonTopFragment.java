/*
 * Drives the lesson screen's top bar: title, lesson-type tag, teacher presence indicator, a class
 * clock and a tool-panel toggle. On the activity's creation it reads start time, end time, subject
 * and lesson type from its arguments and subscribes one bus handler. That handler reacts to user
 * connect and disconnect, lesson start and lesson end events. A lesson-start event starts a
 * countdown of the remaining class time. When that time runs out, a second timer counts up to 30
 * minutes of overtime and then, except for debug ("调试") lessons, broadcasts a lesson-end event.
 * The subscription is dropped in onStop and onDestroy and restored in onStart from the saved
 * handler.
 */
package com.zenvevio.course.am.currentlesson;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.bean.ToolControlBean;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.common.customview.SelectImageView;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;
import com.zenvevio.lib.whiteboard.bean.UserConnectionBean;
import com.zenvevio.lib.whiteboard.bean.UserDisconnectionBean;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 顶部栏
 *
 */
public class LessonTopFragment extends BaseButterKnifeFragment {
    public static final String TAG = "LessonTopFragment";

    @BindView(R.id.go_back)
    ImageView mGoBack;
    @BindView(R.id.lesson_subject)
    TextView lessonSubject;
    @BindView(R.id.lesson_type)
    CustomTextView mLessonType;
    @BindView(R.id.status_cricle)
    ImageView mStatusCircle;
    @BindView(R.id.teacher_status)
    TextView mTeacherStatus;
    @BindView(R.id.img_control)
    SelectImageView imgControl;
    @BindView(R.id.class_time)
    TextView mClassTime;
    /**
     * Lesson bounds come from the fragment arguments. Only their difference is used, as a duration
     * in milliseconds.
     */
    private long endTime;
    private long startTime;
    private String subject;
    private String lessonType;

    /**
     * Tracks whether the tool panel is shown. It starts true, is flipped by the img_control button
     * and is forced to false by hideShow.
     */
    private boolean isShow = true;

    /**
     * Countdown of the remaining class time. It is created on the first lesson-start event and
     * reused afterward.
     */
    private TimeCount timeCount;
    /**
     * Overtime timer. It is started either when the countdown finishes or directly by a
     * lesson-start event that arrives after the class time has already passed.
     */
    private ClassOverTimeCount classOverTimeCount;
    private Subscription rxSubscription;
    /**
     * The handler is kept so onStart can subscribe it again after onStop, without building a new
     * one.
     */
    private Action1<Object> busAction;
    /**
     * Set when the back button already logged "class_back", so onDestroy does not log it a second
     * time.
     */
    private boolean backLogged;

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the subscription made in onActivityCreated is still live, so this
        // only resubscribes after onStop has released it.
        if (busAction != null && (rxSubscription == null || rxSubscription.isUnsubscribed())) {
            rxSubscription = RxBus.getInstance().toObserverable().subscribe(busAction);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated");
        // Released in onStop and onDestroy, and subscribed again in onStart. Bus events that
        // arrive while released are not handled.
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(busAction = new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Dispatches on the event's runtime type. Events of any other type are logged and
                // ignored.
                Log.i(TAG, "join----RxBus");
                if (o instanceof UserConnectionBean) {
                    UserConnectionBean mUserConnectionBean = (UserConnectionBean) o;

                    Log.i(TAG, "role:" + mUserConnectionBean.role + ";mUserConnectionBean:" + mUserConnectionBean.name);

                    // Both "teacher" and "seller" count as the lesson host for the presence
                    // indicator. Other roles do not change it.
                    if (mUserConnectionBean.role.equals("teacher") || mUserConnectionBean.role.equals("seller")) {

                        setTeacherStatus(true);
                    }
                } else if (o instanceof UserDisconnectionBean) {
                    UserDisconnectionBean mUserDisconnection = (UserDisconnectionBean) o;
                    Log.i(TAG, "role:" + mUserDisconnection.role + ";mUserDisconnection:" + mUserDisconnection.name);

                    if (mUserDisconnection.role.equals("teacher") || mUserDisconnection.role.equals("seller")) {
                        setTeacherStatus(false);
                    }

                } else if (o instanceof LessonStartBean) {

                    LessonStartBean mLessonStartBean = (LessonStartBean) o;
                    // begintime is treated as milliseconds already elapsed since the lesson began.
                    // For example, a 60-minute lesson (endTime - startTime = 3,600,000) with
                    // begintime 600,000 gives classTime 3,000,000, a 50-minute countdown.
                    long currentTime = Long.parseLong(mLessonStartBean.begintime);
                    long classTime = endTime - startTime - currentTime;
                    Log.i(TAG, "classTime:" + classTime);

                    if (classTime > 0) {
                        if (timeCount == null) {
                            timeCount = new TimeCount(classTime, 1000);
                            timeCount.start();
                        } else {
                            // A repeated start event only redraws the clock text and color for the
                            // new remaining time. The running timer keeps its original schedule.
                            timeCount.onTick(classTime);
                        }
                    } else {
                        //超时
                        setClockShake(true);
                        // Any earlier overtime timer is cancelled, so only one overtime count runs
                        // at a time.
                        if (classOverTimeCount != null) {
                            classOverTimeCount.cancel();
                        }
                        // The overtime timer is shortened by the overtime already passed. For
                        // example, classTime -600,000 (10 minutes over) gives a timer of 1,200,000
                        // ms, and its first tick shows 10 minutes of overtime.
                        classOverTimeCount = new ClassOverTimeCount(30 * 60 * 1000 + classTime, 1000);
                        classOverTimeCount.start();
                    }

                } else if (o instanceof LessonEndBean) {
                    // Lesson end stops both clocks. The timer objects are kept, so a later start
                    // event refreshes the existing countdown instead of creating a new one.
                    if (timeCount != null) {
                        timeCount.cancel();
                    }
                    if (classOverTimeCount != null) {
                        classOverTimeCount.cancel();
                    }
                }
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getLong("startTime");
            endTime = bundle.getLong("endTime");
            subject = bundle.getString("subject");
            lessonType = bundle.getString("lessonType");
            // Debug lessons hide the class clock.
            if (lessonType.contains("调试")) {
                mClassTime.setVisibility(View.GONE);
            }
        }

        // The lesson type string picks the title and the tag. Formal lessons ("正式") hide the tag,
        // assessment lessons ("测评") show "测评", and debug lessons use a fixed title.
        if (lessonType.contains("正式")) {
            lessonSubject.setText(subject);
            mLessonType.setVisibility(View.GONE);
        } else if (lessonType.contains("测评")) {
            lessonSubject.setText(subject);
            mLessonType.setText("测评");
        } else if (lessonType.contains("调试")) {
            lessonSubject.setText("调试课");
            mLessonType.setText("调试");
        }

        // Before any start event, the clock shows the full scheduled length, (endTime - startTime)
        // converted to seconds.
        String classtime = TimeUtils.formatTimeValue((int) ((endTime - startTime) / 1000));

        mClassTime.setText(classtime);
    }

    /**
     * Switches the clock between red, used in the last five minutes and during overtime, and
     * white.
     */
    public void setClockShake(boolean ifShake) {
        if (ifShake) {
            mClassTime.setTextColor(getResources().getColor(R.color.textRed_47));
        } else {
            mClassTime.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void setTeacherStatus(boolean ifOnline) {
        // This can be called from bus events after the views are unbound. The null check then
        // makes it a no-op.
        if (mTeacherStatus == null || mStatusCircle == null) {
            return;
        }
        if (ifOnline) {
            mTeacherStatus.setText(lessonType.contains("调试") ? "课程顾问已上线" : "老师已上线");
            mStatusCircle.setImageResource(R.drawable.circle_green);
        } else {
            mTeacherStatus.setText(lessonType.contains("调试") ? "课程顾问未上线" : "老师未上线");
            mStatusCircle.setImageResource(R.drawable.circle_black);
        }
    }

    @Override
    public void onStop() {
        // Events that arrive between onStop and the next onStart are lost, including presence
        // changes.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled and dropped so they cannot tick into a destroyed view.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (classOverTimeCount != null) {
            classOverTimeCount.cancel();
            classOverTimeCount = null;
        }
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // Logs "class_back" when the activity is finishing for a reason other than the back
        // button, for example when the lesson ends. backLogged prevents a double count.
        if (getActivity() != null && getActivity().isFinishing() && !backLogged) {
            AgentConstant.onEvent(getActivity(), "class_back");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.current_lesson_top_fragment;
    }

    @OnClick({R.id.go_back, R.id.img_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                // The event is logged before goBack, and backLogged is set, so that onDestroy
                // skips its own "class_back" event.
                if (getActivity() != null) {
                    AgentConstant.onEvent(getActivity(), "class_back");
                    backLogged = true;
                }
                ((CurrentLessonActivity) getActivity()).goBack();
                break;
            case R.id.img_control:
                // The button is marked selected with the old value, and the bus receives the new
                // one. Starting from isShow=true, a click selects the icon and sends isShow=false,
                // and the next click reverses both.
                imgControl.setSelected(isShow);
                isShow = !isShow;
                ToolControlBean mToolControlBean = new ToolControlBean();
                mToolControlBean.isShow = isShow;
                RxBus.getInstance().send(mToolControlBean);
                break;
        }
    }

    public void hideShow() {
        // Leaves the same state as one toggle from the shown state, but sends no bus event.
        isShow = false;
        if (imgControl != null) {
            imgControl.setSelected(true);
        }
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Counts down the remaining class time in one-second steps.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            Log.i(TAG, "CountDownTimer--onFinish:");
            if (mClassTime != null) {
                mClassTime.setText("00:00:00");
            }
            // Overtime starts with a full 30 minutes only if the lesson-start path has not already
            // created an overtime timer.
            if (classOverTimeCount == null) {
                classOverTimeCount = new ClassOverTimeCount(30 * 60 * 1000, 1000);
                classOverTimeCount.start();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mClassTime != null) {
                // Under five minutes, 300,000 ms, the clock turns red. Nothing turns it back to
                // white afterward.
                if (millisUntilFinished < 5 * 60 * 1000) {
                    setClockShake(true);
                }
                String text = TimeUtils.formatTimeValue((int) (millisUntilFinished / 1000));
                mClassTime.setText(text);
            }
        }
    }

    /**
     * Counts down 30 minutes of allowed overtime but displays the overtime elapsed so far.
     */
    class ClassOverTimeCount extends CountDownTimer {
        public ClassOverTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Debug lessons, and an empty or null type, reach the end of overtime without ending
            // the lesson.
            if (!StringUtils.isEmpty(lessonType) && !lessonType.contains("调试") && mClassTime != null) {
                mClassTime.setText("-" + "00:30:00");
                // The lesson-end event goes on the shared bus, so this fragment's own handler also
                // receives it and cancels the timers.
                if ((CurrentLessonActivity) getActivity() != null) {
                    LessonEndBean mLessonEndBean = new LessonEndBean();
                    RxBus.getInstance().send(mLessonEndBean);
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mClassTime != null) {
                // Elapsed overtime is 1800 seconds minus the remaining seconds. With 1,500,000 ms
                // left: 1500 - 1800 = -300, whose absolute value is 300 seconds, shown with a
                // minus sign.
                mClassTime.setText("-" + TimeUtils.formatTimeValue(Math.abs((int) (millisUntilFinished / 1000) - 30 * 60)));
            }
        }
    }
}
