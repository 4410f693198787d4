/*
 * Shows one homework's answer page in the web view and links that page to native dialogs, guides
 * and navigation. The page sends JSON messages to bridgeHandler, and each message's type opens a
 * dialog, changes the header, shows a guide, or moves to another screen. Where a dialog is shown,
 * the user's choice goes back to the page through the bridge callback as "true" or "false". Native
 * actions (back, card tap, sheet clicks) go to the page through callHandler "appToH5Action" with
 * an InteractionBean. selectPicture and onActivityResult pass the page's file-chooser callbacks
 * through a permission request and a one-photo picker started with request code 233.
 */
package com.zenvevio.course.am.afterwork;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.ValueCallback;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.fragment.WorkSheetDialogFragment;
import com.zenvevio.course.am.afterwork.widget.BaseDialogFragment;
import com.zenvevio.course.am.afterwork.widget.ConfirmSubmitDialogFragment;
import com.zenvevio.course.am.afterwork.widget.ContinuePhotoDialogFragment;
import com.zenvevio.course.am.afterwork.widget.QuitSaveDialogFragment;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.course.am.studyrecord.photopick.PhotoPick2Activity;
import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.zml.CallBackFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkAnswerDetailActivity extends WorkBaseActivity {

    /**
     * Intent extra key: enter stores the homework id under it, and onCreate reads it back.
     */
    public static final String EXTRA_ID = "homeworkId";

    /**
     * Values of InteractionBean.getType() that bridgeHandler handles; a message with any other
     * type is ignored.
     */
    public static final String TYPE_UPLOAD_PHOTO = "uploadPhoto";
    public static final String TYPE_COMMIT_RESULT = "commitResult";
    public static final String TYPE_SEE_LARGE_PIC = "seeLargePic";
    public static final String TYPE_REPORT_STATE = "reportState";
    public static final String TYPE_CORRECT_STATE = "correctState";
    public static final String TYPE_INIT_FINISH = "initFinished";
    public static final String TYPE_SHOW_CARD = "showCard";
    public static final String TYPE_HIDE_CARD = "hideCard";
    public static final String TYPE_SAVE_FINISHED = "saveFinished";
    public static final String TYPE_SUBMIT_FINISHED = "submitFinished";
    public static final String TYPE_RECOM_GUIDE = "recomGuide";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    private ProgressDialog progressDialog;
    /**
     * Page address prefix. onCreate appends the homework id, so id "42" loads prefix +
     * "api/template/homework/answer/42".
     */
    private String baseUrl = ConstantsNetInterfaceMobile.getNetInterfacePrefix() + "api/template/homework/answer/";
    private String homeworkId;
    /**
     * File-chooser callbacks waiting for a result: one takes a single Uri, the other an array.
     * Each is answered once and then set to null, so a later chooser request can register its own.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The answer sheet shown last. It is kept so that a second card tap does not open another one
     * and so that a successful submit can dismiss it.
     */
    private WorkSheetDialogFragment sheetDialogFragment;
    /**
     * Root of the window content. Guide overlays are added to it at full size, so they cover the
     * whole screen.
     */
    private ViewGroup content;
    private String homeworkName;
    private String homeworkSubject;
    /**
     * Set by the initFinished message. Until then onBack leaves directly without asking the page.
     */
    private boolean isInitFinished;
    /**
     * Set when the page asks for the recommend guide while the first-entry guide is still on
     * screen; tapping that guide shows the deferred one.
     */
    private boolean needRecomGuide;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_answer_detail;
    }

    public static void enter(Context context, String id) {
        Intent intent = new Intent(context, WorkAnswerDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id must be read before the URL is built from it on the next steps.
        homeworkId = getIntent().getStringExtra(EXTRA_ID);
        content = (ViewGroup) findViewById(android.R.id.content);

        urlStr = baseUrl + homeworkId;
        webView.loadUrl(urlStr);

        // Not cancelable, so it stays up while a save or submit is in progress. It is dismissed in
        // this class only by the saveFinished and submitFinished messages.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("保存中...");

        //统计做作业次数
        AgentConstant.onEvent(this, "5_zuoye_zzy");
    }

    /**
     * Parses the page's JSON into an InteractionBean and acts on its type. A null bean returns
     * without answering function. The local dialog gets a listener at the end, and that listener
     * gives the user's choice back to the page.
     */
    @Override
    public void bridgeHandler(String data, final CallBackFunction function) {
        InteractionBean interactionBean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
        }.getType());

        if (interactionBean == null) {
            return;
        }
        BaseDialogFragment dialog = null;
        String type = interactionBean.getType();
        // Switching on a String needs a non-null type, so every message must carry one.
        switch (type) {
            case TYPE_UPLOAD_PHOTO: {
                dialog = new ContinuePhotoDialogFragment();
                dialog.show(getSupportFragmentManager(), "continue");
                break;
            }
            // A null or "0" count skips confirmation and answers "true" at once. A count such as
            // "3" shows the confirm dialog, which answers later.
            case TYPE_COMMIT_RESULT: {
                String count = interactionBean.getCount();
                if (count != null && !"0".equals(count)) {
                    dialog = new ConfirmSubmitDialogFragment(count);
                    dialog.show(getSupportFragmentManager(), "confirm");
                } else {
                    function.onCallBack("true");
                }
                break;
            }
            case TYPE_SEE_LARGE_PIC: {
                // Image browser gets a one-element list opened at index 0.
                ArrayList<String> data1 = new ArrayList<>(1);
                data1.add(interactionBean.getUrl());
                ImageBrowseActivity.open(this, 0, data1, true);
                break;
            }
            case TYPE_REPORT_STATE: {
                // The refresh event is sent before this screen is replaced by the report, so
                // listeners can reload their homework state.
                RxBus.getInstance().send(new HomeWorkRefreshBean());
                WorkReportActivity.enter(this, homeworkId);
                finish();
                break;
            }
            case TYPE_CORRECT_STATE: {
                RxBus.getInstance().send(new HomeWorkRefreshBean());
                WorkAnswerOverviewActivity.enter(this, homeworkId);
                finish();
                break;
            }
            // The page is ready. The progress bar is hidden, the title and subject are kept for
            // the answer sheet, and the first-entry guide is offered.
            case TYPE_INIT_FINISH: {
                isInitFinished = true;
                progressBar.setVisibility(View.GONE);
                homeworkName = interactionBean.getHomeworkName();
                homeworkSubject = interactionBean.getHomeworkSubject();
                tvName.setText(homeworkName);


                showFirstGuide();
                break;
            }
            case TYPE_SHOW_CARD: {
                tvCard.setVisibility(View.VISIBLE);
                break;
            }
            case TYPE_HIDE_CARD: {
                tvCard.setVisibility(View.GONE);
                break;
            }
            // The page finished the save that the quit dialog started, so the progress is hidden
            // and the screen closes.
            case TYPE_SAVE_FINISHED: {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
                break;
            }
            case TYPE_SUBMIT_FINISHED: {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any message is shown whether or not the submit succeeded. Only a success of
                // "true" closes the sheet and leaves through submitSuccess.
                String message = interactionBean.getMessage();
                if (!StringUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(message);
                }

                String success = interactionBean.getSuccess();
                if ("true".equals(success)) {
                    if (sheetDialogFragment != null) {
                        sheetDialogFragment.dismiss();
                    }
                    submitSuccess();
                }
                break;
            }
            // If the first-entry guide was already dismissed ("firstInit" stored false), the guide
            // shows now. Otherwise it waits in needRecomGuide until that guide is tapped.
            case TYPE_RECOM_GUIDE: {
                //弹出滑动答已做窗口指引
                if (!PreferencesUtils.getBoolean(this, "firstInit", true)) showRecomGuide();
                else needRecomGuide = true;
                break;
            }
            default:
                break;
        }
        // The listener is attached after show. OK answers "true" and Cancel answers "false". For
        // the "confirm" dialog, OK also shows the progress with the submitting message, which
        // submitFinished later dismisses.
        if (dialog != null) {
            final BaseDialogFragment finalDialog = dialog;
            dialog.setOnChooseClickListener(new BaseDialogFragment.OnChooseClickListener() {
                @Override
                public void onOk() {
                    function.onCallBack("true");
                    if ("confirm".equals(finalDialog.getTag())) {
                        AgentConstant.onEvent(WorkAnswerDetailActivity.this, "5_zuoye_tj_qd");
                        progressDialog.setMessage("提交中...");
                        progressDialog.show();
                    }
                }

                @Override
                public void onCancel() {
                    function.onCallBack("false");
                }
            });
        }
    }

    //首次进入指引
    private void showFirstGuide() {
        // The overlay appears only while "firstInit" is missing or true. Tapping it stores false,
        // removes the overlay, and then shows a recommend guide that was put off.
        if (PreferencesUtils.getBoolean(this, "firstInit", true)) {
            final View guideView = View.inflate(this, R.layout.layout_guide_switch, null);
            content.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferencesUtils.putBoolean(WorkAnswerDetailActivity.this, "firstInit", false);
                    content.removeView(guideView);
                    if (needRecomGuide) showRecomGuide();
                }
            });
        }
    }

    //推荐解析指引
    private void showRecomGuide() {
        // The flag is cleared first, so a deferred request is not shown a second time.
        needRecomGuide = false;
        if (PreferencesUtils.getBoolean(this, "firstRecom", true)) {
            final View dragView = View.inflate(this, R.layout.layout_guide_drag, null);
            RelativeLayout rlGuideWrap = (RelativeLayout) dragView.findViewById(R.id.rl_guide_wrap);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlGuideWrap.getLayoutParams();
            // Content height is the screen minus 48 dp minus the status bar. The wrapper's bottom
            // is placed 47% of that height above the screen bottom. Example: screen 1920, status
            // bar 60 and 144 px for 48 dp give content 1716, then 1716*47/100 = 806, so height =
            // 1920-806-60 = 1054.
            int contentHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px(this, 48) - ScreenUtils.getStatusBarHeight(this);
            layoutParams.height = ScreenUtils.getScreenHeight(this) - contentHeight * 47 / 100 - ScreenUtils.getStatusBarHeight(this);

            content.addView(dragView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dragView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    content.removeView(dragView);
                    // Stored false, so this guide appears at most once per install.
                    PreferencesUtils.putBoolean(WorkAnswerDetailActivity.this, "firstRecom", false);
                }
            });
        }
    }

    /**
     * Ends like the correctState message: refresh event, overview screen, then close.
     */
    private void submitSuccess() {
        RxBus.getInstance().send(new HomeWorkRefreshBean());
        WorkAnswerOverviewActivity.enter(this, homeworkId);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 233 is the picker started by selectPicture. The method returns early when no
        // chooser callback is waiting. Only the first selected path is used; the picker is limited
        // to one photo.
        if (requestCode == 233 || requestCode == 666) {
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            ArrayList<String> selectPhotos = null;
            Uri result = null;
            if (data != null && !ListUtils.isEmpty(data.getStringArrayListExtra("SELECTED_PHOTOS"))) {
                selectPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                result = Uri.fromFile(new File(selectPhotos.get(0)));
            }
            // The array callback comes first. The single-Uri callback gets the path whatever the
            // resultCode, or null when nothing was selected.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Gives the array callback a single file Uri on RESULT_OK with a selection, and null
     * otherwise. It then clears the callback.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 233 || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        ArrayList<String> selectPhotos = null;
        if (resultCode == Activity.RESULT_OK && data != null && !ListUtils.isEmpty(data.getStringArrayListExtra("SELECTED_PHOTOS"))) {
            selectPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            results = new Uri[]{Uri.fromFile(new File(selectPhotos.get(0)))};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Both callbacks are kept before the permission request; onActivityResult or a denial answers them.
     */
    @Override
    protected void selectPicture(ValueCallback uploadMsg, ValueCallback<Uri[]> uploadMsgAboveL) {
        super.selectPicture(uploadMsg, uploadMsgAboveL);
        this.uploadMessage = uploadMsg;
        this.uploadMessageAboveL = uploadMsgAboveL;

        // Storage and camera permissions are asked for together because the picker offers the
        // camera. Once granted, the picker allows one photo, with the camera shown and no preview.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        requestRunPermisssion(permissions, new BaseAppCompatActivity.PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(WorkAnswerDetailActivity.this, PhotoPick2Activity.class);
                Bundle b = new Bundle();
                b.putInt("MAX_COUNT", 1);
                b.putBoolean("SHOW_CAMERA", true);
                b.putBoolean("PREVIEW_ENABLED", false);
                intent.putExtras(b);
                startActivityForResult(intent, 233);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // On denial the waiting callback is answered with null, array form first, so the
                // page's chooser does not stay open.
                ToastUtil.showShortToast("权限没有打开，此功能暂时没有办法使用");
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        });

    }

    /**
     * Bound by the generated binding. Back goes to onBack. A card tap asks the page for sheet data
     * with action "sheet" and builds the answer sheet from the returned JSON.
     */
    @OnClick({R.id.iv_back, R.id.tv_card})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case R.id.tv_card:
                webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("sheet")), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                        SheetResultBean resultBean = new Gson().fromJson(data, new TypeToken<SheetResultBean>() {
                        }.getType());
                        if (resultBean != null) {
                            // Skipped while a sheet is already added, for example after two quick
                            // taps.
                            if (sheetDialogFragment != null && sheetDialogFragment.isAdded()) return;
                            sheetDialogFragment = WorkSheetDialogFragment.instance(resultBean, homeworkName, homeworkSubject, 0);
                            sheetDialogFragment.show(getSupportFragmentManager(), "answer_sheet");
                            // Sheet clicks go back to the page: "move" with the tapped position,
                            // or "submit".
                            sheetDialogFragment.setOnSheetClickListener(new WorkSheetDialogFragment.OnSheetClickListener() {
                                @Override
                                public void onMoveClick(int position) {
                                    webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("move", position)), null);
                                    AgentConstant.onEvent(WorkAnswerDetailActivity.this, "5_zuoye_dtk_djth");
                                }

                                @Override
                                public void onSubmitClick() {
                                    webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("submit")), null);
                                }
                            });
                        }
                    }
                });

                //统计答题卡次数
                AgentConstant.onEvent(WorkAnswerDetailActivity.this, "5_zuoye_zzy_dtk");
                AgentConstant.onEventType(WorkAnswerDetailActivity.this, "5_zuoye_dtk", "做作业状态");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent before it is stopped, cleared and destroyed.
        // super.onDestroy runs last.
        this.webView.unregisterHandler("hwInteraction");
        if (this.webView != null) {
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBack() {
        // Before the page reports initFinished, the base back behavior runs. After that, the page
        // is asked with "back". Any answer other than "true" leaves the screen; "true" offers the
        // quit-save dialog.
        if (!isInitFinished) {
            super.onBack();
            return;
        }
        webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("back")), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

                if (!"true".equals(data)) {
                    WorkAnswerDetailActivity.super.onBack();
                    return;
                }

                BaseDialogFragment dialog = new QuitSaveDialogFragment();
                dialog.show(getSupportFragmentManager(), "save");
                dialog.setOnChooseClickListener(new BaseDialogFragment.OnChooseClickListener() {
                    @Override
                    public void onOk() {
                        // Shows the progress and asks the page to "save"; saveFinished later
                        // dismisses it and closes. Cancel keeps the user on the page.
                        progressDialog.show();
                        webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("save")), null);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }


}
