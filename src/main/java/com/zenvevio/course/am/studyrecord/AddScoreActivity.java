/*
 * First step of adding an exam score: the user picks an exam date, an optional exam type and a
 * required subject, then goes on to AddScoreStep2Activity. onCreate builds the date picker and
 * type tags, asks the presenter for the student's subjects, and prefills fields from a
 * SubjectPaperBean passed in the intent. The picker callback and tag listeners write examTime,
 * examType and stuSubject plus the flags isDateInput and isSubjectChecked, each recomputing the
 * submit button from both flags. loadSubjectSuccess builds the subject tags. A RESULT_OK from step
 * two is passed back and this screen closes.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.LessonPlanView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/*添加考试成绩页面1，选择日期 以及科目类型*/

public class AddScoreActivity extends BaseActivity implements View.OnClickListener, LessonPlanView {

    /**
     * These fields are assigned by AddScoreActivity_ViewBinding, which looks each one up by the id
     * given here.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.date)
    TextView adddate;//显示选择日期
    @BindView(R.id.id_flowlayout_type)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.id_flowlayout_subject)
    TagFlowLayout subjectFlowlayout;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.title_date)
    TextView titleDate;
    @BindView(R.id.title_type)
    TextView titleType;
    @BindView(R.id.title_subject)
    TextView titleSubject;

    /**
     * Built once in initTimePicker and shown when the date row is clicked.
     */
    private TimePickerView pvTime;
    /**
     * Submit is enabled only while both this and isDateInput are true; the exam type never affects
     * the button.
     */
    private boolean isSubjectChecked;//控制SUBMIT按钮
    /**
     * Set true by the picker callback or by a prefilled record; nothing sets it back to false.
     */
    private boolean isDateInput;
    //考试科目
    private String stuSubject;
    //考试成绩类型
    private String examType;
    //测试时间
    private String examTime;
    //返回科目类型
    private List<String> subjectLists;
    /**
     * Array copy of subjectLists, used as the values of the subject tags.
     */
    private String[] subjects;
    private StudyPresenterImp studyPresenter;

    /**
     * Stays empty when no user info is stored, and then no subject request is made.
     */
    private String userId = "";//登录用户id
    /**
     * Holds the adapter from the latest initType call, so after subjects load it is the subject
     * adapter, not the type one.
     */
    private TagAdapter adapter;
    /**
     * Record passed in the intent; null for a fresh score, and forwarded unchanged to step two
     * either way.
     */
    private SubjectPaperBean.DataBean subjectBean;
    /**
     * Id of the prefilled record; null for a fresh score but still put into the step-two intent.
     */
    private String paperId;

    /**
     * Fixed exam-type tag values; the chosen entry is copied as-is into examType.
     */
    private String[] mtypeVals = new String[]{"月考", "期中考", "期末考", "一模", "二模", "三模"};
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.add_score);

        AgentConstant.onEvent(this,"1_xueqing_shijuan_tianjia_1");


        // getColor(int, Theme) exists only from API 23 (M), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7));
        }
        //初始化时间选择器
        initTimePicker();
        //初始化文字
        initTextview(titleDate, "考试日期＊");
        initTextview(titleSubject, "考试科目＊");
        //点击listener
        btnSubmit.setOnClickListener(this);
        rlDate.setOnClickListener(this);
        //初始化presenter
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
        //获取考试科目
        UserInfoBean userinfo = UserInfoDaoHelper.get();
        // Without stored user info the subject layout never gets tags, so submit can then only be
        // enabled by a prefilled record.
        if (userinfo != null) {
            userId = userinfo.getStuId();
            studyPresenter.getSubjects(this, userId);
        }
        if (getIntent() != null) {
            // An existing paper record in the intent prefills date, type, subject and id.
            subjectBean = (SubjectPaperBean.DataBean) getIntent().getSerializableExtra("subjectBean");
            if (subjectBean != null) {
                //记录作业记录的考试信息
                adddate.setText(TimeUtils.longToDateDotStr(subjectBean.getExamTime()));//time
                examTime = TimeUtils.getTime(subjectBean.getExamTime(), "yyyy-MM-dd");
                examType = subjectBean.getExamType();
                stuSubject = subjectBean.getStuSubject();
                paperId = subjectBean.getId();
                // Both flags are forced true so later tag changes recompute the button from a
                // complete state; the button is enabled here directly because no listener has
                // fired yet.
                inValidState();
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
            }
        }
        //生成考试类型
        initType(mFlowLayout, mtypeVals, "0", examType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_score_step_one, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Colors the text from index 4 to its end; for "考试日期＊" (length 5) that is only the trailing ＊.
     */
    private void initTextview(TextView title, String titleStr) {
        int endAst = titleStr.length();
        SpannableString spannableString = new SpannableString(titleStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFF0000);
        spannableString.setSpan(foregroundColorSpan, 4, endAst, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        title.setText(spannableString);
    }

    /*
     * 传入FlowLayout处理
     * 考试时间类型
     */
    private void initType(final TagFlowLayout tagFlow, final String[] values, final String type, final String selectedItem) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        adapter = new TagAdapter<String>(values) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.hot_item, tagFlow, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                // The tag whose text equals selectedItem starts selected; a null selectedItem
                // matches nothing.
                return s.equals(selectedItem);
            }
        };
        tagFlow.setAdapter(adapter);
        tagFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                        @Override
                                        public void onSelected(Set<Integer> selectPosSet) {
                                            // A non-empty set means a tag is selected; a null or
                                            // empty set means the user cleared the selection.
                                            if (selectPosSet != null && !selectPosSet.isEmpty()) {
                                                // Ends as the last position the set yields; with one
                                                // selected tag that is simply its position.
                                                Integer index = 0;
                                                for (Integer integer : selectPosSet) {
                                                    index = integer;
                                                }
                                                if ("0".equals(type)) {
                                                    examType = values[index];
                                                } else if ("1".equals(type)) {
                                                    isSubjectChecked = true;
                                                    stuSubject = values[index];
                                                }
                                                if (isSubjectChecked && isDateInput) {
                                                    btnSubmit.setEnabled(true);
                                                    btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
                                                } else {
                                                    btnSubmit.setEnabled(false);
                                                    btnSubmit.setBackgroundResource(R.drawable.analysis_disenable);
                                                }
                                            } else {
                                                // Clearing a type empties examType; clearing a
                                                // subject drops isSubjectChecked, which disables
                                                // submit.
                                                if ("0".equals(type)) {
                                                    examType = "";
                                                } else if ("1".equals(type)) {
                                                    isSubjectChecked = false;
                                                }
                                                if (isSubjectChecked && isDateInput) {
                                                    btnSubmit.setEnabled(true);
                                                    btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
                                                } else {
                                                    btnSubmit.setEnabled(false);
                                                    btnSubmit.setBackgroundResource(R.drawable.analysis_disenable);
                                                }
                                            }
                                        }
                                    }
        );
    }

    /**
     * Builds a year-month-day picker whose range ends today and which opens on the current date,
     * with all unit labels blank.
     */
    private void initTimePicker() {
        //选择
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);

        Calendar endDate = Calendar.getInstance();//结束时间
        // Re-sets today's year, month and day while keeping the current time-of-day fields, so
        // today stays the last selectable day.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Shown as yyyy.MM.dd but stored in examTime as yyyy-MM-dd for step two.
                String time = TimeUtils.getTime(date, "yyyy.MM.dd");
                adddate.setText(time);
                examTime = TimeUtils.getTime(date, "yyyy-MM-dd");
                isDateInput = true;
                if (isSubjectChecked && isDateInput) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundResource(R.drawable.analysis_disenable);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setBgColor(0xFFF5F5F5).setTitleBgColor(0xFFFFFFFF).setDividerColor(0xFFDDDDDD).setTitleColor(0xFF333333).setLineSpacingMultiplier(2f).setLabel("", "", "", "", "", "")
                .setContentSize(16)//设置滚轮文字大小
                .setTitleSize(16)//设置标题文字大小
                .setDate(selectedDate)// 注：如果不设置，则时间轴显示当前时间.
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_date://时间选择器
                if (pvTime != null) {
                    pvTime.show(v);
                }
                break;
            case R.id.btn_submit:
                // Date is checked before subject, and only the first missing one is toasted; an
                // empty exam type is sent as "".
                if (!StringUtils.isEmpty(examTime)) {
                    if (!StringUtils.isEmpty(stuSubject)) {
                        //进入添加考试成绩第二步
                        Intent studyScoreIntent = new Intent(this, AddScoreStep2Activity.class);
                        studyScoreIntent.putExtra("examTime", examTime);
                        if (!StringUtils.isEmpty(examType)) {
                            studyScoreIntent.putExtra("examType", examType);
                        } else studyScoreIntent.putExtra("examType", "");
                        studyScoreIntent.putExtra("stuSubject", stuSubject);
                        studyScoreIntent.putExtra("userId", userId);
                        studyScoreIntent.putExtra("paperId", paperId);
                        studyScoreIntent.putExtra("subjectBean", subjectBean);
                        // The list is null here if subjects never loaded.
                        studyScoreIntent.putExtra("subjectLists", (Serializable) subjectLists);
                        // Request code 1; onActivityResult reacts to any RESULT_OK without
                        // checking the code.
                        startActivityForResult(studyScoreIntent, 1);
                    } else {
                        ToastUtil.showShortToast(getResources().getString(R.string.examsubject_required));
                    }
                }else{
                    ToastUtil.showShortToast(getResources().getString(R.string.examtime_required_input));
                }
                break;
        }
    }

    @Override
    public void loadSubjectSuccess(CourseSubjectBean courseSubjectBean) {
        // Null data or an empty list leaves the subject layout without tags.
        if (null != courseSubjectBean) {
            subjectLists = courseSubjectBean.getData();
            if (null != subjectLists && subjectLists.size() > 0) {
                subjects = subjectLists.toArray(new String[subjectLists.size()]);
                // stuSubject preselects a prefilled subject, if any; type "1" routes taps into
                // stuSubject and isSubjectChecked.
                initType(subjectFlowlayout, subjects, "1", stuSubject);
            }
        }
    }

    @Override
    public void loadLessonPlanSuccess(LessonPlanBean lessonPlanBean) {
        //占位
    }

    @Override
    public void showMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void showProgress() {
        // Created on first use and reused by later calls.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    /**
     * 重新添加页面, 判断SUBMIT按钮状态
     */
    private void inValidState() {
        isSubjectChecked = true;
        isDateInput = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes step two's success on to this screen's caller and closes, so both steps leave
        // together; other results keep this screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached the presenter's creation.
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }

}
