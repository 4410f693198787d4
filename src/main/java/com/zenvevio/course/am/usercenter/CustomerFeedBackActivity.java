/*
 * Builds a list whose header holds the service phone, the service hours and the call and feedback
 * rows. It then sends two independent requests, for the customer-service info and for the question
 * list, which may answer in either order. The call row needs the phone number kept from the info
 * answer; until it arrives a tap only toasts. A tapped question starts the detail screen with its
 * id and title, so the title shows before the answer loads. Failures of either request only toast,
 * and nothing retries.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.usercenter.adapter.CustomerFeedbackAdapter;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.dialog.CallDialog;
import com.zenvevio.course.am.usercenter.presenter.CustomerFeedbackPresener;
import com.zenvevio.course.am.usercenter.presenter.CustomerFeedbackPresenterImpl;
import com.zenvevio.course.am.usercenter.view.CustomerFeedbackView;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客服与帮助: a head with the service line (call it) and feedback, then the common questions; a
 * question opens its answer (CustomerProblemDetailActivity).
 */
public class CustomerFeedBackActivity extends BaseActivity implements CustomerFeedbackView, View.OnClickListener {
    private CustomerFeedbackPresener presenter;
    private CustomerFeedbackAdapter adapter;
    private TextView tvServiceTime, tvServicePhone;
    /**
     * Null until getCustomerInfoSuccess stores it; the call row checks it before opening the
     * dialog.
     */
    private String servicePhone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "客服与帮助");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerFeedbackAdapter(this, new ArrayList<CustomerFeedBackBean.ProblemBean>());
        // Inflated against the RecyclerView without attaching, so it gets that parent's layout
        // params while the adapter places it as the header.
        View head = LayoutInflater.from(this).inflate(R.layout.customer_feedback_head, recyclerView, false);
        tvServiceTime = head.findViewById(R.id.tv_service_time);
        tvServicePhone = head.findViewById(R.id.tv_service_phone);
        head.findViewById(R.id.ll_call).setOnClickListener(this);
        head.findViewById(R.id.ll_feedback).setOnClickListener(this);
        adapter.setHeaderView(head);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter baseAdapter, int position, int viewType) {
                // The click position is used as an index into the adapter's data list.
                CustomerFeedBackBean.ProblemBean problem = adapter.getmDatas().get(position);
                Intent intent = new Intent(CustomerFeedBackActivity.this, CustomerProblemDetailActivity.class);
                // Both id and title are passed, so the detail screen shows the title at once and
                // replaces it when the answer comes.
                intent.putExtra(CustomerProblemDetailActivity.EXTRA_ID, problem.getId());
                intent.putExtra(CustomerProblemDetailActivity.EXTRA_TITLE, problem.getTitle());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new CustomerFeedbackPresenterImpl(this);
        presenter.getCustomerInfo(this);
        // The question list needs no parameters, so an empty map is sent.
        presenter.getProblems(this, new HashMap<String, Object>());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_call:
                // The analytics event is logged on every tap, even when the number is not yet
                // known.
                AgentConstant.onEvent(this, "4_kfyfk_dianhua");
                // Empty covers both a number not loaded yet and a blank number from the server.
                if (StringUtils.isEmpty(servicePhone)) {
                    ToastUtil.showShortToast("客服电话获取中，请稍后再试");
                } else {
                    new CallDialog("确认拨打客服热线", servicePhone).show(getSupportFragmentManager(), "CallDialog");
                }
                break;
            case R.id.ll_feedback:
                AgentConstant.onEvent(this, "4_kfyfk_fankui");
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }

    @Override
    public void getCustomerInfoSuccess(CustomerFeedBackBean result) {
        // A null answer leaves the header and servicePhone as they were.
        if (result == null) {
            return;
        }
        servicePhone = result.getServicePhone();
        tvServicePhone.setText(servicePhone);
        tvServiceTime.setText(result.getServiceTime());
    }

    @Override
    public void getCustomerInfoFailure(String errorMessage) {
        ToastUtil.showShortToast(errorMessage);
    }

    @Override
    public void getProblemsSuccess(CustomerFeedBackBean result) {
        // A null answer hands null to the adapter's replace call.
        adapter.clearAddDatas(result != null ? result.getList() : null);
    }

    @Override
    public void getProblemsFailure(String errorMessage) {
        ToastUtil.showShortToast(errorMessage);
    }
}
