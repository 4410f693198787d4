/*
 * Shows one lesson's detail. onCreate builds a response listener and an anonymous request whose
 * initCall asks getCourseDetail on the mobile API. It sends the lesson id from the intent, plus
 * the lesson UID when there is one, and the listener fills the views through showDetail. The
 * request is kept in a field so onDestroy can cancel it. Both ids travel as intent extras written
 * by openCourseDetailActivity, so the keys used there and in onCreate must stay the same.
 */
package com.zenvevio.course.am.mycourses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.apiservices.ZenveVioBaseRequest;
import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.mycourses.bean.CourseDetailBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * One 1-on-1 lesson's detail (api/lesson/coursedetail): subject and type, time, topic, state and
 * the teacher. Opened from the 1-on-1 list and the lesson calendar.
 */
public class CourseDetailActivity extends BaseActivity {

    /**
     * Kept so onDestroy can cancel the pending request; its type repeats the generics of the
     * anonymous request built in onCreate.
     */
    private ZenveVioBaseRequest<CourseDetailBean, ZenveVioBaseResponseListener<CourseDetailBean, CourseDetailBean.DataBean>, CourseDetailBean.DataBean> detailRequest;

    public static void openCourseDetailActivity(Context context, String lessonId, String lessonUid) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("lessonUID", lessonUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "课程详情");

        ZenveVioBaseResponseListener<CourseDetailBean, CourseDetailBean.DataBean> listener =
                new ZenveVioBaseResponseListener<CourseDetailBean, CourseDetailBean.DataBean>(this) {
                    @Override
                    public void onFinalDataSuccess(CourseDetailBean.DataBean data) {
                        // An answer with no data, or one that arrives after the activity began
                        // finishing, leaves the views untouched.
                        if (data != null && !isFinishing()) {
                            showDetail(data);
                        }
                    }
                };
        detailRequest = new ZenveVioBaseRequest<CourseDetailBean, ZenveVioBaseResponseListener<CourseDetailBean, CourseDetailBean.DataBean>, CourseDetailBean.DataBean>(listener, this) {
            @Override
            protected Call<CourseDetailBean> initCall(Map<String, Object> params) {
                return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                        .getCourseDetail(params);
            }
        };
        Map<String, Object> params = new HashMap<>();
        // lessonId is always put into the map, and it is null if the extra is absent.
        params.put("lessonId", getIntent().getStringExtra("lessonId"));
        String lessonUid = getIntent().getStringExtra("lessonUID");
        // lessonUID is added only when StringUtils.isEmpty reports it non-empty, so an empty UID
        // puts no key in the request.
        if (!StringUtils.isEmpty(lessonUid)) {
            params.put("lessonUID", lessonUid);
        }
        detailRequest.requestAsyn(params);
    }

    /**
     * Fills every view from one DataBean. Subject and type share a line: subject "Math" and type
     * "Trial" give "Math (Trial)". The start and end times go together to TimeUtils.getTime.
     */
    private void showDetail(CourseDetailBean.DataBean data) {
        ((TextView) findViewById(R.id.tv_subject)).setText(data.getSubject() + " (" + data.getType() + ")");
        ((TextView) findViewById(R.id.tv_course_time)).setText(TimeUtils.getTime(data.getStartTime(), data.getEndTime()));
        ((TextView) findViewById(R.id.tv_key_point)).setText(data.getKeyPoint());
        ((TextView) findViewById(R.id.tv_state)).setText(data.getStateText());
        ((TextView) findViewById(R.id.info_teachername)).setText(data.getTeacherName());
        ((TextView) findViewById(R.id.tv_teacher_intro)).setText(data.getTeacherIntro());
        // The avatar is cropped to a circle, and the mycourse_head_pic placeholder is shown until
        // it loads.
        Glide.with(this).load(data.getTeacherAvatar()).transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.mycourse_head_pic).into((ImageView) findViewById(R.id.info_headimg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the case where onCreate did not reach the assignment of detailRequest.
        if (detailRequest != null) {
            detailRequest.cancelRequest();
        }
    }
}
