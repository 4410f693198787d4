/*
 * Shows a homework's correction detail as a web page and links that page to native UI through a
 * JavaScript bridge. Callers start it through enter, which packs the homework id, name, subject,
 * question index, answer-sheet data and a mode into the intent. onCreate reads these back and
 * loads the page at the correction URL for that id. When the page reports that it has finished
 * initialising, bridgeHandler replies with the starting question index and whether report mode is
 * on; the page can also ask to show a picture full-screen. Tapping the answer-sheet button opens a
 * dialog, and each question tapped there is sent back to the page as a move action.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.fragment.WorkSheetDialogFragment;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkCorrectDetailActivity extends WorkBaseActivity {
    /**
     * Intent keys written by enter and read back in onCreate; the mode extra uses the literal key
     * "type" instead of a constant.
     */
    public static final String EXTRA_ID = "homeworkId";
    public static final String EXTRA_NAME = "homeworkName";
    public static final String EXTRA_SUBJECT = "homeworkSubject";
    public static final String EXTRA_INDEX = "homeworkIndex";
    public static final String EXTRA_DATA = "sheet_data";

    /**
     * Values of InteractionBean.getType() that bridgeHandler acts on; any other value falls
     * through the switch and is ignored.
     */
    public static final String TYPE_INITFINISH = "initFinished";
    public static final String TYPE_SEELARGEPIC = "seeLargePic";

    @BindView(R.id.tv_name)
    TextView tvName;

    private String homeworkId;
    private String homeworkName;
    private String homeworkSubject;
    private int homeworkIndex;

    /**
     * onCreate appends the homework id to this prefix to form the page address.
     */
    private String baseUrl = ConstantsNetInterfaceMobile.getNetInterfacePrefix() + "api/template/homework/correct/";
    private SheetResultBean sheetResultBean;

    private int type;//1:批改 2：自动批改

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_answer_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        homeworkId = intent.getStringExtra(EXTRA_ID);
        homeworkName = intent.getStringExtra(EXTRA_NAME);
        homeworkSubject = intent.getStringExtra(EXTRA_SUBJECT);
        homeworkIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        // The cast needs the sheet data stored as a Serializable extra, as enter does. It stays
        // null if the extra is missing, and then the answer-sheet button does nothing.
        sheetResultBean = (SheetResultBean) intent.getSerializableExtra(EXTRA_DATA);
        // Defaults to 1 when the extra is absent, so callers of the short enter overload get mode
        // 1.
        type = intent.getIntExtra("type", 1);

        // urlStr and webView come from WorkBaseActivity; for example, id 42 gives the prefix
        // followed by api/template/homework/correct/42.
        urlStr = baseUrl + homeworkId;
        webView.loadUrl(urlStr);

        tvName.setText(homeworkName);
        // Mode 2 logs an extra event on top of the one that is always logged below.
        if (type == 2) {
            AgentConstant.onEvent(this, "5_zuoye_zybg_xq");
        }
        AgentConstant.onEvent(this, "5_zuoye_kzy_xq");

    }

    @Override
    public void bridgeHandler(String data, CallBackFunction function) {

        // Messages from the page arrive as JSON and are mapped onto InteractionBean; Gson returns
        // null for empty input, and the check below drops that case.
        InteractionBean interactionBean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
        }.getType());

        if (interactionBean == null) {
            return;
        }
        switch (interactionBean.getType()) {
            case TYPE_INITFINISH:
                //初始化完成
                progressBar.setVisibility(View.GONE);

                // Builds the reply to the page; for example, index 3 in mode 2 gives
                // {"index":3,"report":true}. The JSONException branch only logs, so the callback
                // still receives whatever was put before the failure.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("index", homeworkIndex);
                    jsonObject.put("report", type == 2 ? true : false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(jsonObject.toString());
                break;
            case TYPE_SEELARGEPIC:
                // ImageBrowseActivity takes a list and a start position, so the single picture is
                // wrapped in a one-element list and opened at position 0.
                ArrayList<String> urlList = new ArrayList<>(1);
                urlList.add(interactionBean.getUrl());
                ImageBrowseActivity.open(WorkCorrectDetailActivity.this, 0, urlList, true);
                break;
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_card})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case R.id.tv_card:
                // Without sheet data the tap does nothing: no dialog opens and no events are
                // logged.
                if (sheetResultBean != null) {
                    WorkSheetDialogFragment sheetDialog = WorkSheetDialogFragment.instance(sheetResultBean, homeworkName, homeworkSubject, type);
                    sheetDialog.show(getSupportFragmentManager(), "answer_sheet");
                    sheetDialog.setOnSheetClickListener(new WorkSheetDialogFragment.OnSheetClickListener() {
                        @Override
                        public void onSubmitClick() {

                        }

                        @Override
                        public void onMoveClick(int index) {
                            AgentConstant.onEvent(WorkCorrectDetailActivity.this, "5_zuoye_dtk_djth");
                            // Forwards the tapped question index to the page as a move action
                            // through the appToH5Action handler, passing no reply callback.
                            webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("move", index)), null);
                        }
                    });
                    AgentConstant.onEvent(this, "5_zuoye_kzy_dtk");
                    // The same event id is tagged with a label that depends on the mode.
                    if (type == 2) {
                        AgentConstant.onEventType(this, "5_zuoye_dtk", "自动批改状态");
                    } else {
                        AgentConstant.onEventType(this, "5_zuoye_dtk", "已批改状态");
                    }
                }
                break;

        }
    }


    @Override
    protected void onDestroy() {
        webView.unregisterHandler("hwInteraction");
        // The WebView is detached from its parent before it is stopped and destroyed, so the
        // layout no longer references it. super.onDestroy runs last, after the WebView has been
        // torn down.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shorthand that opens the page in mode 1.
     */
    public static void enter(Context packageContext, String homeworkId, SheetResultBean sheetResult, String homeworkName, String homeworkSubject, int homeworkIndex) {
        enter(packageContext, homeworkId, sheetResult, homeworkName, homeworkSubject, homeworkIndex, 1);
    }

    /**
     * sheetResult must be Serializable for the cast in onCreate to succeed.
     */
    public static void enter(Context packageContext, String homeworkId, SheetResultBean sheetResult, String homeworkName, String homeworkSubject, int homeworkIndex, int type) {
        Intent intent = new Intent(packageContext, WorkCorrectDetailActivity.class);
        intent.putExtra(EXTRA_ID, homeworkId);
        intent.putExtra(EXTRA_NAME, homeworkName);
        intent.putExtra(EXTRA_SUBJECT, homeworkSubject);
        intent.putExtra(EXTRA_INDEX, homeworkIndex);
        intent.putExtra(EXTRA_DATA, sheetResult);
        intent.putExtra("type", type);
        packageContext.startActivity(intent);
    }
}
