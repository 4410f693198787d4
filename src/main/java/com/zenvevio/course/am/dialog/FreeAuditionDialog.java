/*
 * Collects a free-audition booking: a name, a phone number, a grade and a subject. The constructor
 * fills the fields from the InviteBean, including a highlighted invite count. It also links two
 * wheels, so picking a grade reloads that grade's subjects and selects the first one. The order
 * button checks the name, then the phone, then passes all four values to OnOrderListener and
 * dismisses. The close icon only dismisses, and back or an outside touch cannot cancel the dialog.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;
import com.zenvevio.lib.core.utils.RegexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;

public class FreeAuditionDialog extends BaseDialog {

    private TextView tvOrderCount;
    private EditText etName;
    private EditText etPhone;
    private WheelRecyclerView wheelGrade;
    private WheelRecyclerView wheelSubject;
    private Button btnOrder;
    private ImageView imgClose;
    private OnOrderListener onOrderListener;
    private String name;
    private String phone;
    private String grade;
    private String subject;
    /**
     * grades and subjects are parallel lists: subjects.get(i) holds the subject choices for
     * grades.get(i).
     */
    private ArrayList<String> grades;
    private ArrayList<ArrayList<String>> subjects;
    private InviteBean bean;

    public FreeAuditionDialog(Context context, InviteBean bean, OnOrderListener onOrderListener) {
        super(context);
        this.bean = bean;
        this.onOrderListener = onOrderListener;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_free_audition;
    }

    private void initView() {
        tvOrderCount = ButterKnife.findById(dialog, R.id.tv_order_count);
        etName = ButterKnife.findById(dialog, R.id.et_name);
        etPhone = ButterKnife.findById(dialog, R.id.et_phone);
        wheelGrade = ButterKnife.findById(dialog, R.id.wheel_grade);
        wheelSubject = ButterKnife.findById(dialog, R.id.wheel_subject);

        btnOrder = ButterKnife.findById(dialog, R.id.btn_order);
        imgClose = ButterKnife.findById(dialog, R.id.img_close);

        // The count is formatted into the invite_count string, and its digits are then located so
        // that only they are enlarged and coloured. For example, a count of 12 marks the first
        // "12" in the formatted text.
        String inviteNowStr = String.format(context.getResources().getString(R.string.invite_count), bean.getCount());
        String inviteNowName = String.valueOf(bean.getCount());
        int start = inviteNowStr.indexOf(inviteNowName);
        int end = start + inviteNowName.length();
        SpannableStringBuilder inviteNow = StringUtils.setSpanSizeColorBoldString(context, inviteNowStr, start, end, R.dimen.text_32px, R.color.color_cd8f52);
        tvOrderCount.setText(inviteNow);
        // The phone field can be edited only when the invite has no mobile number.
        etPhone.setEnabled(StringUtils.isEmpty(bean.getMobile()));
        etName.setText(bean.getUserName());
        // Moves the cursor to the end of the prefilled name, so getUserName must not be null.
        etName.setSelection(bean.getUserName().length());
        etPhone.setText(bean.getMobile());

        initWheel();

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = etName.getText().toString();
                // Only the first failed check is shown: a bad name stops the flow before the phone
                // is read.
                if(!regexName(name)){
                    ToastUtil.showShortToast("姓名请输入1-14位中英文字符");
                }else {
                    phone = etPhone.getText().toString();
                    if (!RegexUtil.isPhoneNumber(phone)) {
                        ToastUtil.showShortToast("请输入正确的手机号码");
                    } else {
                        // grade and subject already hold the wheel selections, because initWheel
                        // set them in the constructor.
                        if (null != onOrderListener) {
                            onOrderListener.onOrder(name,phone,grade,subject);
                        }
                        dismiss();
                    }
                }

            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initWheel() {
        String gradeSelect = bean.getGrade();
        ArrayList<InviteBean.GradeSubjectBean> grade_subject = bean.getGrade_subject();
        grades = new ArrayList<>();
        subjects = new ArrayList<>();
        for (int i = 0; i < grade_subject.size(); i++) {
            grades.add(grade_subject.get(i).getGrade());
            subjects.add( grade_subject.get(i).getSubject());
        }

        // When several grades match, the last match wins; when none match, index stays 0 and the
        // first grade is selected.
        int index = 0;
        for (int i = 0; i < grades.size(); i++) {
            if(gradeSelect.equals(grades.get(i))){
                index = i;
            }
        }
        wheelGrade.setData(grades);
        wheelGrade.setSelect(index);
        wheelSubject.setData(subjects.get(index));
        grade = grades.get(index);
        // Each grade's subject list needs at least one entry, because its first subject becomes
        // the default.
        subject = subjects.get(index).get(0);
        setTextSize(grade,wheelGrade);
        setTextSize(subject,wheelSubject);

        wheelGrade.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String grade) {
                FreeAuditionDialog.this.grade = grade;
                // position indexes the parallel subjects list, so the wheel must list grades in
                // the same order.
                ArrayList<String> subjects1 = subjects.get(position);
                wheelSubject.setData(subjects1);
                subject = subjects1.get(0);
                setTextSize(grade,wheelGrade);
                setTextSize(subject,wheelSubject);
            }
        });

        wheelSubject.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String subject) {
                FreeAuditionDialog.this.subject = subject;
                setTextSize(subject,wheelSubject);
            }
        });

    }

    /**
     * 根据文本长度设置字体大小
     */
    private void setTextSize(String data, WheelRecyclerView view) {
        // Strings longer than six characters get a selected/unselected size of 14/12 instead of
        // 16/14. For example, a seven-character grade uses 14 and 12.
        if (data.length() > 6) {
            view.setmSelectTextSize(14);
            view.setmUnselectTextSize(12);
        } else {
            view.setmSelectTextSize(16);
            view.setmUnselectTextSize(14);
        }
    }

    public boolean regexName(String name){
        // An empty name, or one that RegexUtil.isRegexName rejects, fails before any length is
        // counted.
        if(StringUtils.isEmpty(name) || !RegexUtil.isRegexName(name) ){
            return false;
        }else{

            // Counts the ASCII letters a-z and A-Z, as the length lost when they are removed.
            int chineseLength = name.length() - name.replaceAll("[a-zA-Z]","").length();

            // Letters weigh 1 and every other character weighs 2. Two Chinese characters plus
            // "Tom" give 3 + 2*2 = 7, which passes; eight Chinese characters give 16, which fails
            // the 1-to-14 range.
            int minLenth = chineseLength + ((name.length() - chineseLength)*2);

            if(minLenth < 1 || minLenth > 14){
                return false;
            }

            return true;
        }
    }

    /**
     * Receives the checked name and phone together with the grade and subject selected on the
     * wheels.
     */
    public interface OnOrderListener {
        void onOrder(String name, String phone, String grade, String subject);
    }
}
