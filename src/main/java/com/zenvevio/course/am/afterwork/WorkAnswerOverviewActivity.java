/*
 * Shows one homework's answer-sheet summary, split into a choice/fill-in grid and an "other
 * questions" grid, and routes to the correction detail or report screens. onCreate reads the
 * homework id, puts the loading view up, builds both five-column grids and asks the presenter for
 * data using a map keyed by that id. The presenter answers through showContent or onFail. A result
 * with state 3 jumps straight to the report screen. Any other result fills the grids and stores
 * the bean, name and subject that every later tap passes on. Reload sends the same map again.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.SheetChooseAdapter;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.presenter.AnswerOverviewPresenter;
import com.zenvevio.course.am.afterwork.presenter.AnswerOverviewPresenterImpl;
import com.zenvevio.course.am.afterwork.view.AnswerOverviewView;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description:答题情况总览页
 */
public class WorkAnswerOverviewActivity extends BaseActivity implements AnswerOverviewView, LoadingLayout.onReloadListener {


    public static final String EXTRA_SUBJECT = "subject";
    public static final String EXTRA_NAME = "name";
    /**
     * Serves both as the intent extra key (written by enter, read in onCreate) and as the key in
     * the request map given to the presenter.
     */
    public static final String EXTRA_ID = "homeworkId";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_choose_list)
    RecyclerView rvChooseList;
    @BindView(R.id.rv_other_list)
    RecyclerView rvOtherList;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.tv_other_num)
    TextView tvOtherNum;
    @BindView(R.id.ll_choose_wrap)
    LinearLayout llChooseWrap;
    @BindView(R.id.ll_other_wrap)
    LinearLayout llOtherWrap;
    @BindView(R.id.tv_subject_title)
    TextView tvSubjectTitle;
    @BindView(R.id.tv_see_detail)
    TextView tvSeeDetail;
    @BindView(R.id.view_choose)
    View viewChoose;
    @BindView(R.id.view_other)
    View viewOther;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Both adapters start with empty lists and are refilled through clearAddDatas on each
     * successful result: this one from choiceSet, the other from otherSet.
     */
    private SheetChooseAdapter answerAdapter;//选择填空题
    private SheetChooseAdapter otherDoneAdapter;//其他题目

    private AnswerOverviewPresenter presenter;

    private String homeworkId;

    /**
     * Null until showContent stores a non-terminal result; it is handed whole to the detail screen
     * on every tap.
     */
    private SheetResultBean sheetResultBean;

    /**
     * Built once in onCreate and reused by onReload, so a retry sends the same homework id.
     */
    private HashMap<String, Object> map;
    private String nameStr;
    private String subjectStr;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_answer_overview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the activity was started without the extra; the value is passed on
        // unchanged.
        homeworkId = getIntent().getStringExtra(EXTRA_ID);
        initToolbarBack(toolbar, "答题卡");
        // The empty layout given here is what loadLayout shows for STATUS_EMPTY, e.g. when the
        // presenter returns a null result.
        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_after_work)
                .builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        // Must run before getData, because showContent fills the adapters created there.
        initRecyclerView();
        map = new HashMap<>();
        map.put(EXTRA_ID, homeworkId);
        presenter = new AnswerOverviewPresenterImpl(this);
        presenter.getData(this, map);
    }

    private void initRecyclerView() {
        // Left inset equals screen width minus 264 dp, split into six gaps. On a 1080 px screen
        // where 264 dp comes to 792 px, offset = (1080 − 792) / 6 = 48 px; the integer division
        // drops any remainder.
        int offset = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 264)) / 6; //间距
        GridLayoutManager getGradeManager = new GridLayoutManager(this, 5);
        rvChooseList.setLayoutManager(getGradeManager);
        GridLayoutManager otherManage = new GridLayoutManager(this, 5);
        rvOtherList.setLayoutManager(otherManage);
        answerAdapter = new SheetChooseAdapter(this, new ArrayList<>());
        rvChooseList.setPadding(offset, 0, 0, 0);
        rvChooseList.setAdapter(answerAdapter);
        otherDoneAdapter = new SheetChooseAdapter(this, new ArrayList<>());
        rvOtherList.setAdapter(otherDoneAdapter);
        rvOtherList.setPadding(offset, 0, 0, 0);
        // Both listeners cast the tapped item to SheetUnitBean and open the detail screen at that
        // item's index. They use the bean, name and subject stored by the last showContent.
        answerAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewId) {
                SheetResultBean.SheetUnitBean bean = (SheetResultBean.SheetUnitBean) adapter.getmDatas().get(position);
                WorkCorrectDetailActivity.enter(WorkAnswerOverviewActivity.this, homeworkId, sheetResultBean, nameStr, subjectStr, bean.getIndex());
            }
        });
        otherDoneAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewId) {
                SheetResultBean.SheetUnitBean bean = (SheetResultBean.SheetUnitBean) adapter.getmDatas().get(position);
                WorkCorrectDetailActivity.enter(WorkAnswerOverviewActivity.this, homeworkId, sheetResultBean, nameStr, subjectStr, bean.getIndex());
            }
        });
    }


    @Override
    public void onReload() {
        // Retry hook for the loading layout's error and empty views; it resends the original
        // request map.
        presenter.getData(this, map);
    }


    @Override
    public void showContent(SheetResultBean sheetResultBean) {
        // A null result only switches to the empty view; previously stored fields are left as they
        // were.
        if (sheetResultBean == null) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            return;
        }
        // State 3 sends a HomeWorkRefreshBean over RxBus, opens the report and closes this screen.
        // No fields or views are updated first.
        if (sheetResultBean.getState() == 3) {
            RxBus.getInstance().send(new HomeWorkRefreshBean());
            WorkReportActivity.enter(this, homeworkId);
            finish();
            return;
        }
        this.sheetResultBean = sheetResultBean;
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);

        // A section is hidden entirely (header, grid and divider) when its set is null or empty,
        // and shown again on a later non-empty result.
        if (sheetResultBean.getChoiceSet() == null || ListUtils.isEmpty(sheetResultBean.getChoiceSet().getSet())) {
            llChooseWrap.setVisibility(View.GONE);
            rvChooseList.setVisibility(View.GONE);
            viewChoose.setVisibility(View.GONE);

        } else {
            llChooseWrap.setVisibility(View.VISIBLE);
            rvChooseList.setVisibility(View.VISIBLE);
            viewChoose.setVisibility(View.VISIBLE);
            // E.g. 10 items with finishedCount 7 gives "共10题，正确7题". Here finishedCount is labelled
            // as correct, while the other section labels the same kind of count as completed
            // ("已完成").
            String chooseNum = "共" + sheetResultBean.getChoiceSet().getSet().size() + "题" +
                    "，正确" + sheetResultBean.getChoiceSet().getFinishedCount() + "题";
            tvChooseNum.setText(chooseNum);
            answerAdapter.clearAddDatas(sheetResultBean.getChoiceSet().getSet());
        }

        if (sheetResultBean.getOtherSet() == null || ListUtils.isEmpty(sheetResultBean.getOtherSet().getSet())) {
            llOtherWrap.setVisibility(View.GONE);
            rvOtherList.setVisibility(View.GONE);
            viewOther.setVisibility(View.GONE);

        } else {
            rvOtherList.setVisibility(View.VISIBLE);
            llOtherWrap.setVisibility(View.VISIBLE);
            viewOther.setVisibility(View.VISIBLE);
            String otherNum = "共" + sheetResultBean.getOtherSet().getSet().size() + "题" +
                    "，已完成" + sheetResultBean.getOtherSet().getFinishedCount() + "题";
            tvOtherNum.setText(otherNum);
            otherDoneAdapter.clearAddDatas(sheetResultBean.getOtherSet().getSet());
        }
        // The detail link appears only after a successful result, and onFail hides it again.
        tvSeeDetail.setVisibility(View.VISIBLE);
        // Captured here for the click handlers and the detail screen; they stay null until the
        // first successful result.
        nameStr = this.sheetResultBean.getHomeworkName();
        subjectStr = this.sheetResultBean.getSubjectName();
        tvSubjectTitle.setText("※ " + subjectStr + "：" + nameStr);
    }

    @Override
    public void onFail(String message) {
        // Skips UI updates when the callback arrives after the activity has been destroyed.
        if (this == null || isDestroyed()) return;
        // The error view's reload action leads back to onReload.
        if (loadLayout != null) loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        tvSeeDetail.setVisibility(View.GONE);
    }

    /**
     * Only the homework id is put into the intent. Name and subject come later from the server
     * result.
     */
    public static void enter(Context context, String homeworkId) {
        Intent intent = new Intent(context, WorkAnswerOverviewActivity.class);
        intent.putExtra(EXTRA_ID, homeworkId);
        context.startActivity(intent);

    }

    @OnClick(R.id.tv_see_detail)
    public void onViewClicked(View view) {
        // Opens the detail screen at index 0, using whatever showContent last stored.
        WorkCorrectDetailActivity.enter(this, homeworkId, sheetResultBean, nameStr, subjectStr, 0);
    }
}
