/*
 * Home-screen fragment showing a homework header over a three-column grid of subjects for one
 * selected school phase. onActivityCreated builds the grid and its header, then asks
 * DoTopicPresenterImpl for data; the presenter answers through showContent or onFail, and both
 * pull-to-refresh and the loading layout's reload repeat the request. showContent fills phaseList,
 * phaseInfoBeanList and selectPosition, which the phase dialog and subject clicks read later, so
 * those actions depend on a successful load first. Subject, homework and wrong-book clicks read
 * the stored user each time and open LoginActivity when there is none.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.SubjectSummaryActivity;
import com.zenvevio.course.am.afterwork.WrongActivity;
import com.zenvevio.course.am.afterwork.adapter.SubjectItemDecoration;
import com.zenvevio.course.am.afterwork.adapter.SubjectListAdapter;
import com.zenvevio.course.am.afterwork.bean.PhaseInfoBean;
import com.zenvevio.course.am.afterwork.bean.SubjectModuleBean;
import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.afterwork.presenter.DoTopicPresenterImpl;
import com.zenvevio.course.am.afterwork.view.DoTopicView;
import com.zenvevio.course.am.afterwork.widget.StepChooseDialog;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

//首页fragment
public class DoTopicFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener, DoTopicView, LoadingLayout.onReloadListener {
    /**
     * Filled by DoTopicFragment_ViewBinding from the fragment layout and set back to null when it
     * unbinds.
     */
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.tv_phase)
    TextView tvPhase;
    //年级的序号
    private int selectPosition = -1;
    /**
     * Kept as a field because the span lookup below reads its span count.
     */
    private GridLayoutManager layoutManager;
    private SubjectListAdapter adapter;
    private SwipeRefreshLayout swipeToRefresh;
    private ImageView ivBg, ivWork;
    private TextView tvWorkStatus, tvDoneNum;
    private DoTopicPresenterImpl doTopicPresenter;
    /**
     * Parallel to phaseInfoBeanList: index i names the phase whose data sits at index i there, and
     * selectPosition indexes both; the selection starts at -1 until a phase is matched.
     */
    private List<String> phaseList;
    private List<PhaseInfoBean> phaseInfoBeanList;
    /**
     * Re-read from UserInfoDaoHelper on every click, so a login or logout since the last click is
     * honoured.
     */
    private UserInfoBean user;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        //显示正在加载
        loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        //重设span
        layoutManager = new GridLayoutManager(getContext(), 3);
        // Position 0 is the header, so it takes all 3 spans and each subject takes 1, giving a
        // full-width header above rows of three subjects.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        // Stored so showContent and onFail can stop the refresh spinner.
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.setRefreshListener(this);
        // Starts empty; the header is attached before setAdapter so it is present on the first
        // layout.
        adapter = new SubjectListAdapter(getContext(), new ArrayList());
        adapter.setHeaderView(setHeaderView());
        superrecyclerView.setAdapter(adapter);
        // Here i is the clicked item's index into the adapter's data; the phase comes from
        // phaseInfoBeanList at selectPosition, so this expects showContent or the dialog to have
        // chosen a phase.
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int i, int i1) {
                user = UserInfoDaoHelper.get();
                if (user == null) {
                    AgentConstant.onEvent(getContext(), "5_sy_tcdlk");
                    AgentConstant.onEvent(getContext(), "5_sy_st_wdl");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // The "path" extra carries a fixed label for this entry point to
                    // LoginActivity.
                    intent.putExtra("path", "首页-做题-科目-确定");
                    startActivity(intent);
                } else {
                    AgentConstant.onEvent(getContext(), "5_sy_st_ydl");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SubjectSummaryActivity.class);
                    intent.putExtra("summary_subjectName", ((SubjectModuleBean) baseRecyclerAdapter.getmDatas().get(i)).getSubject());
                    intent.putExtra("summary_phase", phaseInfoBeanList.get(selectPosition).getPhase());
                    startActivity(intent);
                }
            }
        });
        // Spacing is the screen width minus 306dp, split into 4 parts with integer division; for
        // example a 1080px screen where dp2px gives 918px yields (1080 - 918) / 4 = 40px.
        superrecyclerView.addItemDecoration(new SubjectItemDecoration((ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 306)) / 4));
        // Created last, because its callbacks use swipeToRefresh, loadingLayout and adapter, which
        // are set up above.
        doTopicPresenter = new DoTopicPresenterImpl(this);
        //获取数据
        doTopicPresenter.getData(getContext());
    }


    //设置头部
    private View setHeaderView() {
        // Inflated against the recycler view without attaching, so it gets the right layout params
        // while the adapter decides where it goes.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_subject_header, superrecyclerView, false);

        // Kept in fields so setHeadData and setHasDoneNumStr can update the header after data
        // arrives.
        tvWorkStatus = (TextView) headerView.findViewById(R.id.tv_work_status);
        ivBg = (ImageView) headerView.findViewById(R.id.iv_bg);
        tvDoneNum = (TextView) headerView.findViewById(R.id.tv_done_num);
        ivWork = (ImageView) headerView.findViewById(R.id.iv_work);
        //做作业
        headerView.findViewById(R.id.head_wrap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same login check as the subject click; only the "path" label and the analytics
                // events differ.
                user = UserInfoDaoHelper.get();
                if (user == null) {
                    AgentConstant.onEvent(getContext(), "5_sy_tcdlk");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("path", "首页-做题-作业-确定");
                    startActivity(intent);
                } else {
                    AgentConstant.onEvent(getContext(), "5_zuoye");
                    Intent intent = new Intent(getContext(), AfterWorkActivity.class);
                    startActivity(intent);
                }


            }
        });
        //设置背景图高度
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The cast requires iv_bg's parent in item_subject_header to be a RelativeLayout. Height
        // keeps a 153:360 ratio to the width, for example 1080 * 153 / 360 = 459px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        params.height = screenWidth * 153 / 360;
        params.width = screenWidth;
        return headerView;
    }

    //设置头部信息
    private void setHeadData(String pic, String content, String num) {
        // The pic value goes through ImagePrexUtil.ImageUrl first; Glide caches all sizes on disk
        // and shows the banner placeholder until the image loads.
        Glide.with(getContext()).load(ImagePrexUtil.ImageUrl(pic))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pic_homework_banner)
                .bitmapTransform(new CenterCrop(getContext()))
                .crossFade()
                .into(ivBg);
        // A null or empty status text falls back to a fixed message rather than leaving the view
        // blank.
        if (!TextUtils.isEmpty(content)) {
            tvWorkStatus.setText(content);
        } else {
            tvWorkStatus.setText("暂无待完成作业");

        }
        setHasDoneNumStr(num);

    }

    //设置num头部信息
    private void setHasDoneNumStr(String num) {
        // Null or empty clears the text, so a count from a previously shown phase does not remain.
        if (!TextUtils.isEmpty(num)) {
            tvDoneNum.setText(num);
        } else {
            tvDoneNum.setText("");
        }
    }

    /**
     * The loading layout's reload follows the same path as pull-to-refresh.
     */
    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        //获取
        doTopicPresenter.getData(getContext());
    }

    @Override
    public void showContent(TopicShowIndexBean topicShowIndexBean) {
        // Stopped before the null check, so the spinner ends whether or not data came back.
        swipeToRefresh.setRefreshing(false);
        // With no data the empty state is shown, and the header and list keep whatever they showed
        // before.
        if (null == topicShowIndexBean) {
            loadingLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            return;
        }
        loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);

        // Cleared so that data without phases leaves phaseList null, which keeps the phase dialog
        // from opening on stale lists.
        PhaseInfoBean phaseInfoBean = null;
        phaseList = null;
        phaseInfoBeanList = null;
        if (!ListUtils.isEmpty(topicShowIndexBean.getPhaseInfo())) {
            // Empty on the first load; afterwards it holds the phase chosen earlier, so a refresh
            // keeps the user's choice.
            String phase = tvPhase.getText().toString();//返回当前显示默认年级
            phaseInfoBeanList = topicShowIndexBean.getPhaseInfo();
            phaseList = new ArrayList<>();
            List<PhaseInfoBean> phaseInfo = topicShowIndexBean.getPhaseInfo();
            for (int i = 0; i < phaseInfo.size(); i++) {
                PhaseInfoBean bean = phaseInfo.get(i);
                phaseList.add(bean.getPhase());
                // Only the first matching phase is taken; later entries are still added to
                // phaseList.
                if (null == phaseInfoBean) {
                    // With no phase shown, the default phase is displayed and matched; for
                    // example, default "B" with phases [A, B, C] gives selectPosition 1.
                    if (StringUtils.isEmpty(phase)) {
                        tvPhase.setText(topicShowIndexBean.getPhase());//默认数据
                        if (!StringUtils.isEmpty(topicShowIndexBean.getPhase()) && topicShowIndexBean.getPhase() != null)//默认数据不空
                            if (topicShowIndexBean.getPhase().equals(bean.getPhase())) {//位置相同
                                selectPosition = i;
                                phaseInfoBean = bean;
                            }
                    } else if (phase.equals(bean.getPhase())) {//位置相同
                        selectPosition = i;
                        phaseInfoBean = bean;
                    }
                }
            }
        }
        // With no matched phase the done count is an empty string, which clears it.
        setHeadData(topicShowIndexBean.getHomePic(), topicShowIndexBean.getHomeWorkStatus(), null != phaseInfoBean ? phaseInfoBean.getHasDoneNumStr() : "");
        // Passes null to the adapter when no phase matched.
        adapter.clearAddDatas(null != phaseInfoBean ? phaseInfoBean.getSubjects() : null);
    }

    @Override
    public void onFail(String msg) {
        try {
            swipeToRefresh.setRefreshing(false);
            // loadingLayout is null after the view binding is cleared, hence the check.
            if (null != loadingLayout)
                loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
            if (null != swipeToRefresh)
                if (swipeToRefresh.isRefreshing())
                    swipeToRefresh.setRefreshing(false);
        } catch (Exception e) {

        }

    }


    @Override
    protected int getLayoutId() {
        // Layout that holds load_layout, superrecycler_view, tv_phase, phase_wrap and tv_wrong,
        // which the bindings look up.
        return R.layout.fragment_do_topic;
    }


    /**
     * Wired by DoTopicFragment_ViewBinding through debounced listeners on these two ids.
     */
    @OnClick({R.id.phase_wrap, R.id.tv_wrong})
    public void OnViewOnClicked(View view) {
        switch (view.getId()) {
            //年级选择
            case R.id.phase_wrap:
                // The dialog opens only after showContent has built a non-empty phase list.
                if (!ListUtils.isEmpty(phaseList)) {
                    AgentConstant.onEvent(getContext(), "5_sy_xd");
                    showDialog();
                }
                break;
            //跳到错题本
            case R.id.tv_wrong:
                user = UserInfoDaoHelper.get();
                if (user == null) {
                    AgentConstant.onEvent(getContext(), "5_sy_tcdlk");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("path", "首页-做题-错题本-确定");
                    startActivity(intent);
                } else {
                    AgentConstant.onEvent(getContext(), "5_cuotiben");
                    WrongActivity.enter(getContext());
                }

                break;


        }
    }

    //显示阶段选择框
    public void showDialog() {
        // Opens with the current selectPosition as its initial choice.
        StepChooseDialog chooseDialog = new StepChooseDialog(getContext(), phaseList, selectPosition);
        chooseDialog.setOkListener(new StepChooseDialog.OkListenr() {
            @Override
            public void selectIndex(int i) {
                // Switching phase uses the data already loaded, with no new request; the new
                // tvPhase text is what the next showContent matches against.
                selectPosition = i;
                String phase = phaseList.get(i);
                // Any phase name other than the first two sends the third event.
                if ("小学".equals(phase)) {
                    AgentConstant.onEvent(getContext(), "5_sy_xd_xx");
                } else if ("初中".equals(phase)) {
                    AgentConstant.onEvent(getContext(), "5_sy_xd_cz");
                } else {
                    AgentConstant.onEvent(getContext(), "5_sy_xd_gz");
                }
                tvPhase.setText(phase);
                PhaseInfoBean phaseInfoBean = phaseInfoBeanList.get(selectPosition);
                //更新列表

                String num = phaseInfoBean.getHasDoneNumStr();
                setHasDoneNumStr(num);
                adapter.clearAddDatas(phaseInfoBean.getSubjects());
                // Dismissed only after the header count and grid have been updated.
                chooseDialog.dismiss();

            }
        });
        chooseDialog.show();

    }


}
