/*
 * Shows the question title passed in at once and asks for the detail with the id extra. An answer
 * replaces both title and content, and a failure only toasts.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.presenter.CustomerProblemDetailPresenter;
import com.zenvevio.course.am.usercenter.presenter.CustomerProblemDetailPresenterImpl;
import com.zenvevio.course.am.usercenter.view.CustomerProblemDetailView;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;

/**
 * The answer to one help question (extras EXTRA_ID, EXTRA_TITLE), from api/student/helpDetail.
 */
public class CustomerProblemDetailActivity extends BaseActivity implements CustomerProblemDetailView {
    /**
     * Keys shared with the caller, which fills them from the tapped question.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    private TextView tvTitle, tvContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_problem_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "问题详情");
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // Shown before the request so the screen is not blank while it loads.
        tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        HashMap<String, Object> params = new HashMap<>();
        // The id extra is read as a String and sent under the key id.
        params.put("id", getIntent().getStringExtra(EXTRA_ID));
        CustomerProblemDetailPresenter presenter = new CustomerProblemDetailPresenterImpl(this);
        presenter.getProblemDetail(this, params);
    }

    @Override
    public void getProblemDetailSuccess(CustomerFeedBackBean.ProblemBean result) {
        // A null answer leaves the passed-in title and an empty content.
        if (result != null) {
            tvTitle.setText(result.getTitle());
            tvContent.setText(result.getContent());
        }
    }

    @Override
    public void getProblemDetailFailure(String errorMessage) {
        // The screen keeps only its title, and nothing retries.
        ToastUtil.showShortToast(errorMessage);
    }
}
