/*
 * Shows the user's remaining subject-time entries in a list wrapped by a loading layout. onCreate
 * sets up the toolbar, the loading layout, the list and its adapter, then creates a presenter and
 * asks it for the data. The presenter reports back through subjectTimeSuccess or subjectTimeFail,
 * which switch the layout to the empty, success or error state. The layout's reload action repeats
 * the same request.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.usercenter.adapter.SurplusSubjectTimeAdapter;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;
import com.zenvevio.course.am.usercenter.presenter.SubjectTimePresenter;
import com.zenvevio.course.am.usercenter.presenter.SubjectTimePresenterImp;
import com.zenvevio.course.am.usercenter.view.SubjectTimeView;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;

public class SurplusSubjectTimeDetailActivity extends BaseActivity implements SubjectTimeView, LoadingLayout.onReloadListener {

    private SubjectTimePresenter presenter;

    private SurplusSubjectTimeAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.surplus_subject_time_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "剩余课时数");

        LoadingConfig config = new LoadingConfig.Builder()
                .builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);


        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_10, true));
        // The adapter starts with an empty list, and rows reach it only through addDatas in
        // subjectTimeSuccess.
        adapter = new SurplusSubjectTimeAdapter(this, new ArrayList<SubjectTimeBean>());
        mSuperRecyclerView.setAdapter(adapter);
        presenter = new SubjectTimePresenterImp(this, this);
        // The request is sent only after the adapter and loading layout are ready, because both
        // callbacks use them.
        presenter.getSubjectTime();
        // 0: loading
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    @Override
    public void subjectTimeSuccess(ArrayList<SubjectTimeBean> body) {
        // An empty result shows the empty state and leaves the adapter untouched. Otherwise the
        // state becomes success and the rows are handed to the adapter.
        if (ListUtils.isEmpty(body)) {
            // 1: empty
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        } else {
            // 2: success
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            adapter.addDatas(body);
        }
    }

    @Override
    public void subjectTimeFail(String errorMessage) {
        try {
            // -1: error
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            // The toast appears only when the presenter supplied a non-empty message. The error
            // state is set either way.
            if (!StringUtils.isEmpty(errorMessage))
                ToastUtil.showShortToast(errorMessage);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReload() {
        // Reload sends the same request again. The layout's status is not set back to loading
        // here.
        presenter.getSubjectTime();
    }
}
