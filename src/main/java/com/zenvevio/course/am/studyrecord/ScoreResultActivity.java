/*
 * Shows a student's exam papers for one subject and lets the student switch subject, add, edit,
 * delete or open a paper, or open a web report. On creation it reads the stored user. It then
 * either loads papers for a subject passed in the Intent, or first fetches the subject list. The
 * presenter answers through the view callbacks, and loadSubjectSuccess chains into a paper request
 * for the first subject. The callbacks switch between the paper list (rlSubject) and an empty
 * add-score panel (scrollAddscore). Deletion is split in two: the confirm dialog stores the list
 * index in deletepaperindex, and deleteOperation uses it when the presenter reports the result;
 * any child screen returning RESULT_OK closes this one with RESULT_OK.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.holder.ScoreResultAdapter;
import com.zenvevio.course.am.studyrecord.popwindow.SubjectPopWindow;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.LessonPlanView;
import com.zenvevio.course.am.studyrecord.view.ScoreResultView;
import com.zenvevio.course.am.webview.CustomWebviewActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.util.List;

public class ScoreResultActivity extends BaseActivity implements View.OnClickListener,LessonPlanView,ScoreResultView{


    @BindView(R.id.scroll_addscore)
    ScrollView scrollAddscore;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.button_analysis)
    TextView buttonAnalysis;
    @BindView(R.id.button_addscore)
    TextView buttonAddscore;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.ly_des)
    LinearLayout lyDes;
    @BindView(R.id.content)
    TextView content;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    private ScoreResultAdapter scoreResultAdapter;
    private String userName;
    /**
     * Student id from the stored user (getStuId), passed to every subject and paper request; it
     * stays empty when no user is stored.
     */
    private String userId = "";
    private ProgressDialog mProgressDialog;
    /**
     * Papers of the current subject from the last non-empty response; deleteOperation removes from
     * it by index, and it is null until a first non-empty load.
     */
    private List<SubjectPaperBean.DataBean> subPaperList;
    private StudyPresenterImp studyPresenter;
    /**
     * List index (adapter position minus one) of the paper whose deletion was last confirmed;
     * deleteOperation reads it when the presenter's response arrives.
     */
    private int deletepaperindex = 0;
    /**
     * Subjects offered by the popup; the popup only opens when this holds two or more entries.
     */
    private List<String> subjectList;

    /**
     * Subject list received as an Intent extra; it is copied into subjectList only when a subject
     * was passed as well.
     */
    private List<String> subjectLists;
    /**
     * Subject currently shown, set from the Intent, the first fetched subject or the popup choice,
     * and written back to tvSubject when papers load.
     */
    private String stuSubject = "";
    private SubjectPopWindow subjectPopWindow;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBackWhite(toolbar, getResources().getString(R.string.achi_anal));
        tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero or one subject there is nothing to switch to, so a tap does nothing.
                if (subjectList != null && subjectList.size() >1){
                    subjectPopWindow = new SubjectPopWindow(ScoreResultActivity.this, subjectList, new SubjectPopWindow.DataCallBack() {
                        @Override
                        public void GetDataFromServer(String subject) {
                            // Choosing a subject closes the popup, records it, reloads papers for
                            // it and undims the window; Dismiss also restores alpha 1.0, so the
                            // 0.5 set on opening is undone on both paths.
                            subjectPopWindow.dismiss();
                            stuSubject = subject;
                            tvSubject.setText(subject);
                            studyPresenter.getSubjectPaper(ScoreResultActivity.this,userId,subject);
                            backgroundAlpha(1.0f);
                        }

                        @Override
                        public void Dismiss() {
                            backgroundAlpha(1.0f);
                        }
                    });
                    // From Android N the popup is placed by window coordinates just below the
                    // toolbar: y is the toolbar's top in the window plus its height, so a top of
                    // 72 and a height of 112 give y = 184; older versions anchor it with
                    // showAsDropDown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        int[] location = new int[2];
                        toolbar.getLocationInWindow(location);
                        backgroundAlpha(0.5f);
                        subjectPopWindow.showAtLocation(getWindow().getDecorView(),
                                0, 0, location[1] + toolbar.getHeight());
                    } else {
                        backgroundAlpha(0.5f);
                        subjectPopWindow.showAsDropDown(toolbar);
                    }
                    AgentConstant.onEvent(ScoreResultActivity.this, "1_xueqing_shijuan_kemu");
                }
            }
        });
        // The two-argument getColor that takes a theme exists only from API 23 (M), so older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_3c,null));
        }else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_3c));
        }

        initRecyclerView();
        buttonAnalysis.setOnClickListener(this);
        buttonAddscore.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        // Without a stored user no request is made and only the generic greeting is shown.
        UserInfoBean bean = UserInfoDaoHelper.get();
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this, this);
        if (bean != null) {
            userId = bean.getStuId();
            userName = bean.getRealName();


            if (getIntent() != null){
                stuSubject = getIntent().getStringExtra("stuSubject");
                subjectLists = (List<String>) getIntent().getSerializableExtra("subjectLists");
                // A subject passed in the Intent skips the subject request and loads its papers at
                // once, reusing the passed list for the popup; otherwise subjects are fetched
                // first and loadSubjectSuccess picks one.
                if (!StringUtils.isEmpty(stuSubject)){
                    subjectList = subjectLists;
                    studyPresenter.getSubjectPaper(this, userId,stuSubject);
                }else{
                    studyPresenter.getSubjects(this, userId);
                }
            }else{
                studyPresenter.getSubjects(this, userId);
            }

            if (!StringUtils.isEmpty(userName)) {
                // Names longer than three characters are shown as they are; shorter ones, such as
                // a two-character name, are wrapped in the greeting text; an empty name gets the
                // greeting alone.
                if (userName.length() > 3) {
                    username.setText(userName);//名字
                }
                else {
                    username.setText("亲爱的" + userName + "同学");//名字
                }
            }
            else{
                username.setText("亲爱的" +"同学");//名字
            }

        } else {
            username.setText("亲爱的"+"同学");
        }

    }

    /**
     * Attaches a vertical linear layout and the adapter, then routes row actions by operation
     * code: "0" asks to delete, "1" opens AddScoreActivity with the paper for editing (request
     * code 0), and "2" opens the detail screen.
     */
    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        superrecyclerView.setLayoutManager(mLayoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = superrecyclerView.getSwipeToRefresh();

        scoreResultAdapter = new ScoreResultAdapter(this);
        superrecyclerView.setAdapter(scoreResultAdapter);
        scoreResultAdapter.setOnOperationListener((operation, mObject, position) -> {
            switch (operation) {
                case "0"://删除
                    ShowDeletedialog(ScoreResultActivity.this, position, mObject);
                    break;
                case "1"://编辑
                    Intent editIntent = new Intent(ScoreResultActivity.this, AddScoreActivity.class);
                    editIntent.putExtra("subjectBean", mObject);
                    startActivityForResult(editIntent, 0);
                    AgentConstant.onEvent(this,"1_xueqing_shijuan_bianji");
                    break;
                case "2"://详情
                    // Details open only for papers whose status is "0"; any other status shows a
                    // toast instead, though the event is logged either way.
                    if ("0".equals(mObject.getPaperStatus())) {
                        Intent detailIntent = new Intent(ScoreResultActivity.this, ScoreDetailActivity.class);
                        detailIntent.putExtra("paperId", mObject.getId());
                        detailIntent.putExtra("stuSubject", mObject.getStuSubject());
                        detailIntent.putExtra("paperUrls", mObject.getStuPaperUrls());
                        // Appending an empty string turns the grade into its string form for the
                        // extra.
                        detailIntent.putExtra("paperGrade", mObject.getStuGrade() + "");
                        // The update time is formatted as a dotted date string before it is
                        // passed.
                        detailIntent.putExtra("paperTime", TimeUtils.longToDateDotStr(mObject.getUpdatedAt()));
                        startActivity(detailIntent);
                    }else{
                        ToastUtil.showShortToast("当前状态不能查看详情");
                    }
                    AgentConstant.onEvent(this,"1_xueqing_shijuan_chakan");
                    break;
                default:
                    break;
            }
        });
    }


    //设置屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha in the window's layout params and reapplies them; the subject popup
        // sets 0.5 when it opens, and both of its callbacks set 1.0 again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Selects the first fetched subject and requests its papers, so the result arrives in
     * loadSubjectPaperSuccess; with an empty or null list it hides the list area and shows the
     * add-score panel with the analysis_home text. A null response changes nothing.
     */
    @Override
    public void loadSubjectSuccess(CourseSubjectBean asset) {
        if (asset != null){
            subjectList = asset.getData();
            if (subjectList != null  && subjectList.size() > 0){
                stuSubject = subjectList.get(0);
                tvSubject.setText(stuSubject);
                tvSubject.setVisibility(View.VISIBLE);
                studyPresenter.getSubjectPaper(this, this.userId, stuSubject);
            }else{
                rlSubject.setVisibility(View.GONE);
                scrollAddscore.setVisibility(View.VISIBLE);
                tvSubject.setVisibility(View.INVISIBLE);
                content.setText(getResources().getString(R.string.analysis_home));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    lyDes.setBackgroundColor(getResources().getColor(R.color.green_3c,null));
                }else {
                    lyDes.setBackgroundColor(getResources().getColor(R.color.green_3c));
                }
            }
        }
    }

    /**
     * There are three outcomes: when papers are present, the list for stuSubject is shown and the
     * papers go to the adapter; an empty list shows the add-score panel; a null response or null
     * data also clears any held papers and refreshes the adapter before showing that panel.
     */
    @Override
    public void loadSubjectPaperSuccess(SubjectPaperBean asset) {
        if (asset != null && asset.getData() != null){
            if (asset.getData().size() > 0){
                tvSubject.setText(stuSubject);
                rlSubject.setVisibility(View.VISIBLE);
                scrollAddscore.setVisibility(View.GONE);
                subPaperList = asset.getData();
                scoreResultAdapter.setDataList(subPaperList);
            }else{
                rlSubject.setVisibility(View.GONE);
                scrollAddscore.setVisibility(View.VISIBLE);
                content.setText(getResources().getString(R.string.add_subscore));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    scrollAddscore.setBackgroundColor(getResources().getColor(R.color.green_3c,null));
                }else {
                    scrollAddscore.setBackgroundColor(getResources().getColor(R.color.green_3c));
                }
            }
        }else {
            if (subPaperList != null){
                subPaperList.clear();
            }
            scoreResultAdapter.notifyDataSetChanged();

            rlSubject.setVisibility(View.GONE);
            scrollAddscore.setVisibility(View.VISIBLE);
            content.setText(getResources().getString(R.string.add_subscore));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollAddscore.setBackgroundColor(getResources().getColor(R.color.green_3c,null));
            }else {
                scrollAddscore.setBackgroundColor(getResources().getColor(R.color.green_3c));
            }
        }
    }

    @Override
    public void loadLessonPlanSuccess(LessonPlanBean bean) {

    }

    /**
     * Empty or null messages are dropped so that no blank toast appears.
     */
    @Override
    public void showMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }


    /**
     * Runs when the presenter reports a deletion and ignores the response text. The index check
     * keeps a stale or out-of-range index from throwing. The adapter is told index + 1 because
     * ShowDeletedialog subtracted one from the adapter position: deleting the row at adapter
     * position 3 removes list index 2 and notifies position 3.
     */
    @Override
    public void deleteOperation(String resonse) {
        if (scoreResultAdapter != null && subPaperList != null && deletepaperindex < subPaperList.size()) {
            subPaperList.remove(deletepaperindex);
            scoreResultAdapter.notifyItemRemoved(deletepaperindex + 1);
        }
    }

    /**
     * Creates the progress dialog on first use and reuses the same one afterwards.
     */
    @Override
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        // Does nothing if a progress dialog was never shown.
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }



    /**
     * Both add buttons open AddScoreActivity with different request codes (12 and 11), but
     * onActivityResult ignores the code, so both behave the same on return. The analysis button
     * opens the web report with the stored user's userId, not the student id used elsewhere,
     * appended as a query parameter when it is present.
     */
    @Override
    public void onClick( View v) {
        switch (v.getId()) {
            case R.id.btn_order:
                Intent addscoreIntent = new Intent(ScoreResultActivity.this, AddScoreActivity.class);
                startActivityForResult(addscoreIntent,12);
                AgentConstant.onEvent(this,"1_xueqing_shijuan_lijitianjia");
                AgentConstant.onEvent(this, "1_xueqing_shijuan_tianjia_1");
                break;
            case R.id.button_analysis:
                String url = fetchUrl();
                UserInfoBean bean = UserInfoDaoHelper.get();
                if (bean != null && bean.getUserId() != null) {
                    url = url + "?userId=" + bean.getUserId();
                }
                Intent intent = new Intent(ScoreResultActivity.this, CustomWebviewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("rightType", "scoreResult");
                startActivity(intent);
                AgentConstant.onEvent(this,"1_xueqing_shijuan_shengchengbaogao");
                break;
            case R.id.button_addscore:
                Intent addscoreIntent1 = new Intent(ScoreResultActivity.this, AddScoreActivity.class);
                startActivityForResult(addscoreIntent1,11);
                AgentConstant.onEvent(this,"1_xueqing_shijuan_lijitianjia");
                break;
            default:
                break;
        }
    }



    // 成绩删除弹窗
    public void ShowDeletedialog(Context content, int position, SubjectPaperBean.DataBean mObject) {

        // Builds the confirm dialog, where only the right button deletes: it records the list
        // index as position minus one and asks the presenter to delete by paper id, and the row
        // itself is removed later in deleteOperation. The left button only cancels.
        CommonDialogStyle mWithoutFoxDialogListBean = new CommonDialogStyle("", "取消", "确定", true, 0, 0, 0, 3, "确定要删除考试成绩信息吗?", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(content, mWithoutFoxDialogListBean, new WithoutFoxDialog.dialogOnClickListener() {

            @Override
            public void leftBtnOnclick(Dialog dialog) {

                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                deletepaperindex = position - 1;
                studyPresenter.deletepaper(ScoreResultActivity.this, mObject.getId());
                AgentConstant.onEvent(ScoreResultActivity.this, "1_xueqing_shijuan_shanchu");
            }
        });

        dialog.show();
    }


    /**
     * A RESULT_OK from any child, whatever the request code, is passed back to this screen's
     * caller, and this screen closes instead of reloading; other results leave it as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回成绩分析列表
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }


    //-------------------------拼接URL---------------------------

    private String fetchUrl() {
        // Picks the test or production score-analysis address from the debug flag of the network
        // constants; onClick appends the user id.
        String url = "";
        if (ConstantsNetInterfaceChat.isDebug()) {
            url = "http://v2-test.tutoring.example/mobile/score-analyse";
        } else {
            url = "http://www.tutoring.example/mobile/score-analyse";
        }
        return url;
    }


    /**
     * The presenter is told through onDestory once the activity is destroyed; the null check
     * covers the case where it was never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}
