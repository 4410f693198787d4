/*
 * Shows wrong-question details in a web view and answers messages from the page through a JS
 * bridge. onCreate reads a WrongRequestBean from the intent, loads the wrong-book page and sets
 * the header title from the bean's subject and knowledge point. bridgeHandler then serves page
 * messages by type: it returns the bean as JSON, opens an image viewer, records a removal,
 * confirms whether removal may go ahead, or marks the page ready. The catalogue button works only
 * after the page reports initFinished. If a removal was recorded, onBack sends a WrongCountBean
 * over RxBus.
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
import com.zenvevio.course.am.afterwork.bean.WrongCountBean;
import com.zenvevio.course.am.afterwork.bean.WrongRequestBean;
import com.zenvevio.course.am.afterwork.fragment.WorkWrongSheetDialogFragment;
import com.zenvevio.course.am.afterwork.widget.BaseDialogFragment;
import com.zenvevio.course.am.afterwork.widget.RemoveCompositeDialogFragment;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.ArrayList;

public class WorkWrongDetailActivity extends WorkBaseActivity {
    /**
     * Intent key under which startActivity stores the serializable WrongRequestBean that onCreate
     * reads back.
     */
    public static final String EXTRA_DATA = "sheet_data";
    public static final String TYPE_PARAMS = "params";
    /**
     * These type strings are matched against InteractionBean.type in bridgeHandler, so they must
     * equal the values the page sends.
     */
    public static final String TYPE_INITFINISH = "initFinished";
    /**
     * 点击查看大图
     */
    public static final String TYPE_SEELARGEPIC = "seeLargePic";
    /**
     * 删除错题后通知客户端
     */
    public static final String TYPE_REMOVE_WRONG = "removeWrong";
    /**
     * 触发推荐删除
     */
    public static final String TYPE_RECOMREMOVE = "recomRemove";

    /**
     * The page URL carries no query parameters; the page gets the filter from the params bridge
     * message instead.
     */
    private String baseUrl = ConstantsNetInterfaceMobile.getNetInterfacePrefix
            () + "api/template/homework/wrongBook/";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;


    /**
     * Filter for the questions shown. onCreate dereferences it without a check, so the intent must
     * carry EXTRA_DATA.
     */
    private WrongRequestBean wrongRequestBean;
    /**
     * 是否已经初始化完成
     */
    private boolean isInitFinished;
    /**
     * 是否已经删除错题
     */
    private boolean hasRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wrongRequestBean = (WrongRequestBean) getIntent().getSerializableExtra(EXTRA_DATA);
        // Sets the inherited urlStr to the fixed page before loading it into the inherited web
        // view.
        urlStr = baseUrl;
        webView.loadUrl(urlStr);
        // Title rule: with no subject the title is 全部错题; with subject 数学 and no knowledge point it
        // is 全部数学错题; when a knowledge point is set along with a subject, the knowledge point alone
        // is shown.
        if (StringUtils.isEmpty(wrongRequestBean.getSubject())) {
            tvName.setText("全部错题");
        } else {
            if (StringUtils.isEmpty(wrongRequestBean.getKnowledge())) {
                tvName.setText("全部" + wrongRequestBean.getSubject() + "错题");
            } else {
                tvName.setText(wrongRequestBean.getKnowledge());
            }
        }
        tvCard.setText("错题目录");
        AgentConstant.onEvent(this, "5_zuoye_ctxq");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_answer_detail;
    }

    @Override
    public void bridgeHandler(String data, final CallBackFunction function) {
        // Parses the page's JSON. Null or empty data gives null, which ends handling without
        // answering the callback.
        InteractionBean interactionBean = new Gson().fromJson(data, new TypeToken<InteractionBean>
                () {
        }.getType());
        if (interactionBean == null) return;

        BaseDialogFragment dialogFragment = null;
        // Unknown types fall through without a reply. A null type throws NullPointerException,
        // because this is a switch on a String.
        switch (interactionBean.getType()) {
            case TYPE_PARAMS:
                // Replies with the whole request bean serialized as JSON.
                function.onCallBack(new Gson().toJson(wrongRequestBean));

                break;
            case TYPE_SEELARGEPIC:
                // Wraps the single URL in a one-element list and opens the viewer at index 0.
                ArrayList<String> list = new ArrayList<String>(1);
                list.add(interactionBean.getUrl());
                ImageBrowseActivity.open(this, 0, list, true);

                break;
            case TYPE_REMOVE_WRONG:
                // Only recorded here; the count refresh is sent later from onBack.
                hasRemoved = true;
                break;
            case TYPE_RECOMREMOVE:
                // The removeCom preference makes the confirmation appear only once: after it is
                // set, later requests are approved at once with true. The flag is written before
                // the dialog shows, so cancelling still suppresses the prompt next time.
                if (PreferencesUtils.getBoolean(this, "removeCom", false)) {
                    function.onCallBack("true");
                } else {
                    //首次弹出删除提示
                    PreferencesUtils.putBoolean(this, "removeCom", true);
                    dialogFragment = new RemoveCompositeDialogFragment();
                    dialogFragment.show(getSupportFragmentManager(), "remove");
                }
                break;
            case TYPE_INITFINISH:
                isInitFinished = true;
                // Hides the loading bar and unlocks the catalogue button in OnViewClicked.
                progressBar.setVisibility(View.GONE);
                break;
        }

        // Set only in the first-prompt case. OK or cancel in the dialog then answers the page's
        // pending callback with true or false.
        if (dialogFragment != null) {
            dialogFragment.setOnChooseClickListener(new BaseDialogFragment.OnChooseClickListener() {
                @Override
                public void onOk() {
                    function.onCallBack("true");
                }

                @Override
                public void onCancel() {
                    function.onCallBack("false");
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_card})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case R.id.tv_card:
                //页面初始化完成后才能弹出错题目录
                if (!isInitFinished) return;
                // Asks the page for its sheet state. The reply's total and current index are used
                // to build the catalogue dialog.
                InteractionBean back = new InteractionBean("sheet");
                webView.callHandler("appToH5Action", new Gson().toJson(back), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        InteractionBean interactionBean = new Gson().fromJson(data, new
                                TypeToken<InteractionBean>() {
                                }.getType());
                        if (interactionBean == null) return;
                        final WorkWrongSheetDialogFragment dialogFragment = WorkWrongSheetDialogFragment.instance
                                (interactionBean.getTotal(), interactionBean.getCurrent());
                        dialogFragment.show(getSupportFragmentManager(), "wrong_sheet");
                        dialogFragment.setOnSheetClickListener(new WorkWrongSheetDialogFragment
                                .OnSheetClickListener() {
                            @Override
                            public void onMoveClick(int index) {
                                AgentConstant.onEvent(WorkWrongDetailActivity.this, "5_ctb_zy_xq_qhth");
                                webView.callHandler("appToH5Action",
                                        new Gson().toJson(new InteractionBean("move", index)),
                                        null);
                            }
                        });
                    }
                });
                // Logged when the request is sent, before the page's reply arrives.
                AgentConstant.onEvent(this, "5_ctb_zy_xq_ctml");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the page's hwInteraction handler before the view is torn down.
        webView.unregisterHandler("hwInteraction");
        if (webView != null) {
            // Detaches the web view from its parent, then stops loading, turns off JavaScript,
            // clears its state and destroys it. super.onDestroy runs after all of this.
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
     * Entry point. The bean travels as an intent extra and is read back with getSerializableExtra,
     * so it must be serializable.
     */
    public static void startActivity(Context context, WrongRequestBean data) {
        Intent intent = new Intent(context, WorkWrongDetailActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    public void onBack() {
        // Base back handling runs first. The RxBus event is sent only if the page reported a
        // removal during this visit.
        super.onBack();
        if (hasRemoved) {
            //此处去刷新错题本总数
            RxBus.getInstance().send(new WrongCountBean());
        }
    }
}
