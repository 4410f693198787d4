/*
 * Drives the home screen, a pull-to-refresh list whose header shows a banner carousel, a
 * free-trial entry, gift cards, a lesson countdown, and test-report and homework reminders.
 * onActivityCreated builds the list and header and asks the presenter for index data. The
 * presenter answers through the HomeView callbacks, where showContent stores each response section
 * in a field and setHeadData renders them. A one-second ticker thread shares diffTime and endTime
 * with the UI under a lock on the fragment and posts to the handler, which redraws the countdown
 * until onDestroy stops it. The Home-key watcher decides in onStop whether video is paused or
 * released.
 */
package com.zenvevio.course.am.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mcxiaoke.packer.helper.PackerNg;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.FreeAuditionDialog;
import com.zenvevio.course.am.dialog.PadDialog;
import com.zenvevio.course.am.dialog.PadUtils;
import com.zenvevio.course.am.dialog.SignInDialog;
import com.zenvevio.course.am.dialog.UserAppointmentDialog;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.homepage.adapter.HomeAdapter;
import com.zenvevio.course.am.homepage.adapter.HomeBannerAdapter;
import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.HomeCategorBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.homepage.bean.TableBean;
import com.zenvevio.course.am.homepage.presenters.HomePresenter;
import com.zenvevio.course.am.homepage.presenters.HomePresenterImp;
import com.zenvevio.course.am.homepage.view.HomeView;
import com.zenvevio.course.am.homepage.view.OnHomeGiftGetListener;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.encrypt.RSA;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.presenter.LoginPresenterImp;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.message.NewMessageActivity;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.usercenter.CustomerFeedBackActivity;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;
import com.zenvevio.course.am.webview.ActiveWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.DownTimeView;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.customview.viewpage.CircleIndicator;
import com.zenvevio.lib.common.customview.viewpage.LoopViewPager;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.common.service.HomeKeyService;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.login.LoginBean;
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends BaseButterKnifeFragment implements
        SwipeRefreshLayout.OnRefreshListener, HomeView, LoginView, LoadingLayout.onReloadListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.img_gif)
    ImageView imgGif;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.img_sign)
    ImageView imgSign;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.img_message)
    ImageView imgMessage;

    /**
     * Header views are not bound by ButterKnife; setHeadView looks each one up inside the inflated
     * header, so they stay null until onActivityCreated has run.
     */
    private ImageView imgFree, imgType, imgTestReport, imgHomeWork;
    private TextView tvTitle1, tvContent, tvSubject, tvLessonType, tvLessonTime, tvHomeWork, tvTestReportText;
    private LoopViewPager bannerPage;
    private CircleIndicator circleIndicator;
    private LinearLayout llActive, llFree, llTestReport, llHomeWork;
    private RelativeLayout rlDowntime;
    /**
     * Sections of the latest index response, replaced together in showContent; click listeners
     * read them later, so a click always acts on the most recently loaded data.
     */
    private ArrayList<HomeBean.BannersBean> banners;
    private HomeBean.AuditionInfoBean auditionInfo;
    private HomeBean.LesInfoBean lesInfo;
    private HomeBean.EndedInfoBean endedInfo;
    private HomeBean.OpenClassInfoBean openClassInfo;
    private HomeBean.HomeworkInfoBean homeworkInfo;
    private HomeBean.TestReportInfoBean testReportInfo;
    private HomeBean.GiftInfoBean giftInfoBean;
    private DownTimeView downTime;
    private SwipeRefreshLayout swipeToRefresh;

    /**
     * Running sum of negated vertical scroll deltas, used only for its magnitude to fade the title
     * bar; showContent resets it to 0 when the list content is replaced.
     */
    private int totalDy;
    private HomePresenter presenter;
    private LayoutInflater inflater;
    private UserAppointmentDialog appointmentDialog;
    private FreeAuditionDialog auditionDialog;
    /**
     * When non-null the floating sign button may be shown and its link is used on click; when null
     * the button stays hidden even after scrolling stops.
     */
    private HomeBean.MakeTuitionBean makeTuitionBean;
    private UserInfoBean userTable;
    /**
     * Both values are set in appointmentSuccess before the auto-login request and read back in
     * SaveData, so they must survive until the login callback arrives.
     */
    private String loginTime;
    private String newUserPwd;

    /**
     * Milliseconds until the next lesson starts and ends; written by setHeadData and by the ticker
     * thread, always inside synchronized on this fragment, and volatile so the handler sees fresh
     * values.
     */
    private volatile long diffTime;
    private volatile long endTime;
    /**
     * A non-null thread means the ticker is running; setHeadData starts one only when none exists,
     * and only onDestroy clears these references.
     */
    private Thread thread;
    private MyThread timeThread;
    private HomeAdapter homeAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    // 是否按下了Home键
    private boolean pressedHome;
    /**
     * The Home-key listener sets pressedHome; onStart and onActivityCreated reset it, and onStop
     * reads it to choose between pausing and releasing the video player.
     */
    private HomeKeyService homeKeyService;
    /**
     * Captured in onStop from the current player and read in onStart to restart playback only if
     * something was playing or buffering when the fragment stopped.
     */
    private boolean isPlaying;

    /**
     * Runs once the view is bound, so the ButterKnife fields are usable. The header must exist
     * before loadIndex is called, because showContent writes straight into header views, and the
     * inflater must be set before setHeadView and giftLayoutInflate use it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        loadLayout.setLoadingConfig(new LoadingConfig.Builder().builder());
        loadLayout.setOnReloadListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        superRecyclerView.setLayoutManager(layoutManager);
        swipeToRefresh = superRecyclerView.getSwipeToRefresh();
        recyclerView = superRecyclerView.getRecyclerView();
        // 设置进度动画的颜色
        superRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark
                , R.color.colorAccent, R.color.textColorLight);
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_ee_1, false));
        // The adapter starts with an empty list; showContent fills it through updateData after the
        // header has been rendered.
        homeAdapter = new HomeAdapter(getContext(), new ArrayList<>());
        superRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setHeaderView(setHeadView());

        presenter = new HomePresenterImp(this);
        // The loading layout stays in its loading state until showContent switches it to success
        // or showFail switches it to error.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        presenter.loadIndex(getContext());

        superRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scrolling down makes dy positive, so totalDy goes negative; only the absolute value
            // matters here.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy = totalDy - dy;
                float fraction = Math.abs(totalDy);
                // Below 300 px the title fades in linearly, e.g. 150 px gives alpha 0.5; past 300
                // px it is fully opaque, the icons switch to their selected look and the divider
                // line appears.
                if (fraction > 300) {
                    tvTitle.setAlpha(1);
                    imgMessage.setSelected(true);
                    imgGif.setSelected(true);
                    tvMessageCount.setSelected(true);
                    line.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setAlpha(fraction / 300f);
                    imgMessage.setSelected(false);
                    tvMessageCount.setSelected(false);
                    imgGif.setSelected(false);
                    line.setVisibility(View.GONE);
                }
            }

            // When scrolling settles, the sign button slides back in, but only if there is tuition
            // data and it is currently hidden. Any other scroll state hides a visible button with
            // the out animation, so the button never covers content while the list moves.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == recyclerView.SCROLL_STATE_IDLE) {

                    if (imgSign != null && makeTuitionBean != null && imgSign.getVisibility() == View.GONE) {
                        imgSign.setVisibility(View.VISIBLE);
                        Animation homeIn = AnimationUtils.loadAnimation(getContext(), R.anim.homepage_in);
                        imgSign.clearAnimation();
                        imgSign.startAnimation(homeIn);
                    }
                } else {
                    if (imgSign != null && imgSign.getVisibility() == View.VISIBLE) {
                        imgSign.setVisibility(View.GONE);
                        Animation homeOut = AnimationUtils.loadAnimation(getContext(), R.anim.homepage_out);
                        imgSign.clearAnimation();
                        imgSign.startAnimation(homeOut);
                    }
                }
            }
        });
        // On tablets an extra home-specific dialog dataset is loaded through PadUtils with no
        // extra argument.
        if (ScreenUtils.isPad(getContext())) {
            PadUtils.getInstance(getContext()).loadData(PadDialog.HOME, null);
        }
        // The watcher only flips pressedHome; startWatch is called here and again in every
        // onStart, and stopWatch in onStop keeps the two balanced across stop and start cycles.
        homeKeyService = new HomeKeyService(getContext());
        homeKeyService.setOnHomePressedListener(new HomeKeyService.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }

        });
        pressedHome = false;
        homeKeyService.startWatch();

    }

    /**
     * Inflates the list header, passing the recycler as parent so layout params resolve, but not
     * attaching it, because the adapter adds it as its header. tvTitle1 reads the header's own
     * tv_title, which is separate from the bound toolbar tvTitle.
     */
    private View setHeadView() {
        View headView = inflater.inflate(R.layout.fragment_home_head, superRecyclerView, false);
        bannerPage = ButterKnife.findById(headView, R.id.pager_banner);
        circleIndicator = ButterKnife.findById(headView, R.id.pageIndicatorView);
        imgFree = ButterKnife.findById(headView, R.id.img_free);
        llFree = ButterKnife.findById(headView, R.id.ll_free);
        imgType = ButterKnife.findById(headView, R.id.img_type);
        tvTitle1 = ButterKnife.findById(headView, R.id.tv_title);
        tvContent = ButterKnife.findById(headView, R.id.tv_content);
        llActive = ButterKnife.findById(headView, R.id.ll_active);
        rlDowntime = ButterKnife.findById(headView, R.id.rl_downtime);
        downTime = ButterKnife.findById(headView, R.id.down_time);
        tvSubject = ButterKnife.findById(headView, R.id.tv_subject);
        tvLessonType = ButterKnife.findById(headView, R.id.tv_lesson_type);
        tvLessonTime = ButterKnife.findById(headView, R.id.tv_lesson_time);
        llTestReport = ButterKnife.findById(headView, R.id.ll_test_report);
        imgTestReport = ButterKnife.findById(headView, R.id.img_test_report);
        tvTestReportText = ButterKnife.findById(headView, R.id.tv_test_report_text);
        llHomeWork = ButterKnife.findById(headView, R.id.ll_homework);
        imgHomeWork = ButterKnife.findById(headView, R.id.img_homework);
        tvHomeWork = ButterKnife.findById(headView, R.id.tv_homework);
        return headView;
    }

    //无网络点击加载
    @Override
    public void onReload() {
        // Called from the loading layout's error view; it reloads both the index and the message
        // badge, just as pull-to-refresh does.
        presenter.loadIndex(getContext());
        presenter.msgCount(getContext());
    }

    /**
     * Shows a confirm dialog whose right button opens the dialer prefilled with the number through
     * ACTION_DIAL, which does not place the call itself. Any exception from starting the dialer is
     * caught, so the tap just closes the dialog.
     */
    public void showMobileDialog(String title, final String mobile) {
        CommonDialogStyle dialogStyle = new CommonDialogStyle(
                "", "取消", "拨打", true, 0, 0, 0, 3,
                title, true, 0);
        new WithoutFoxDialog(getContext(), dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }).show();
    }

    /**
     * Renders every header section from the fields that showContent has just assigned, so it must
     * run after them. It also starts the countdown ticker once the lesson end time is known.
     */
    private void setHeadData() {

        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(getContext(), banners);
        bannerPage.setAdapter(bannerAdapter);
        // The dot indicator is attached only when there are at least two banners; a single banner
        // gets no dots.
        if (bannerAdapter.getCount() > 1) {
            circleIndicator.setViewPager(bannerPage);
        }
        bannerAdapter.setOnBannerListener(new HomeBannerAdapter.OnBannerListener() {
            @Override
            public void onBannerClick(String linkUrl) {
                AgentConstant.onEvent(getContext(), "1_banner");// 统计 点击banner
                if (StringUtils.isEmpty(linkUrl)) {
                    return;
                }
                // For links containing userToken, the session id is concatenated onto the end of
                // the URL exactly as it is and opened in ActiveWebActivity; with no user or an
                // empty session the URL opens unchanged. All other links go through jumpPage
                // routing.
                if (linkUrl.contains("userToken")) {
                    userTable = UserInfoDaoHelper.get();
                    String sessionId = null;
                    if (userTable != null) {
                        sessionId = userTable.getSessionId();
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        linkUrl = linkUrl + sessionId;
                    }

                    Intent intent = new Intent(getContext(), ActiveWebActivity.class);
                    intent.putExtra("active_url", linkUrl);
                    startActivity(intent);
                } else {
                    jumpPage(linkUrl);
                }
            }
        });

        // State 3 shows the text card with title, remark and picture. States 1 and 2 show the
        // image banner, and state 2 uses a different fallback drawable. Any other state leaves
        // visibility unchanged. Both views get the shared click listener, while the null branch
        // clears only imgFree's listener.
        if (auditionInfo != null) {
            PreferencesUtils.putString(getContext(), "link_url", auditionInfo.getLinkUrl());
            int state = auditionInfo.getState();
            if (state == 3) {
                imgFree.setVisibility(View.GONE);
                llFree.setVisibility(View.VISIBLE);
                tvTitle1.setText(auditionInfo.getText());
                tvContent.setText(auditionInfo.getRemark());
                Glide.with(this).load(auditionInfo.getPicUrl())
                        .placeholder(R.mipmap.pic_loading).error(R.mipmap.pic_failed).crossFade().into(imgType);
            } else if (state == 1 || state == 2) {
                imgFree.setVisibility(View.VISIBLE);
                llFree.setVisibility(View.GONE);
                Glide.with(this).load(auditionInfo.getPicUrl())
                        .error(state == 2 ? R.drawable.pic_free_more : R.drawable.pic_free).crossFade().into(imgFree);
            }
            imgFree.setOnClickListener(new OnHeadClickListener());
            llFree.setOnClickListener(new OnHeadClickListener());
        } else {
            imgFree.setVisibility(View.VISIBLE);
            llFree.setVisibility(View.GONE);
            imgFree.setOnClickListener(null);
        }

        showGiftLayout(giftInfoBean);

        // State 1 styles the countdown yellow with the evaluation-class label and state 2 red with
        // the formal-class label. Any other state hides the bar, but the subject and time range
        // are still filled in.
        if (lesInfo != null) {
            rlDowntime.setVisibility(View.VISIBLE);
            int state = lesInfo.getState();
            if (state == 1) {
                downTime.setTimeBackground(R.drawable.down_time_bg2_top, R.drawable.down_time_bg2_bottom);
                downTime.setTimeTextColor(R.color.color_f59c09);
                tvLessonType.setBackgroundResource(R.drawable.pic_label_yellow);
                tvLessonType.setText("测评课");
            } else if (state == 2) {
                downTime.setTimeBackground(R.drawable.down_time_bg1_top, R.drawable.down_time_bg1_bottom);
                downTime.setTimeTextColor(R.color.red_ef4c4f);
                tvLessonType.setBackgroundResource(R.drawable.pic_label_red);
                tvLessonType.setText("正式课");
            } else {
                rlDowntime.setVisibility(View.GONE);
            }
            tvSubject.setText(lesInfo.getSubject());
            String startTime = TimeUtils.getTime(lesInfo.getLesStartTime(), TimeUtils.DATE_FORMAT_TIME);
            String endTimeS = TimeUtils.getTime(lesInfo.getLesEndTime(), TimeUtils.DATE_FORMAT_TIME);
            tvLessonTime.setText(startTime + "-" + endTimeS);

            // Remaining times come from the server timestamps minus the device clock, e.g. a start
            // 90 s ahead gives diffTime 90000, which is shown at once and then lowered one second
            // per tick. The lock matches the ticker, which changes the same fields.
            synchronized (this) {
                diffTime = lesInfo.getLesStartTime() - System.currentTimeMillis();
                endTime = lesInfo.getLesEndTime() - System.currentTimeMillis();
            }
            downTime.setTimeText(diffTime);
            rlDowntime.setOnClickListener(new OnHeadClickListener());
        } else {
            rlDowntime.setVisibility(View.GONE);
        }

        // The test-report entry appears only in state 1; every other state and a missing section
        // hide it.
        if (testReportInfo != null) {
            int state = testReportInfo.getState();
            if (state == 1) {
                llTestReport.setVisibility(View.VISIBLE);
                tvTestReportText.setText(testReportInfo.getStateText());
                Glide.with(this).load(testReportInfo.getPicUrl())
                        .placeholder(R.mipmap.pic_loading).error(R.mipmap.pic_failed).crossFade().into(imgTestReport);
                llTestReport.setOnClickListener(new OnHeadClickListener());
            } else {
                llTestReport.setVisibility(View.GONE);
            }
        } else {
            llTestReport.setVisibility(View.GONE);
        }

        // Homework is visible only in states 1 and 2, but its text, image and listener are set in
        // every case, and the listener ignores states other than 1 and 2.
        if (homeworkInfo != null) {
            int state = homeworkInfo.getState();
            if (state == 1 || state == 2) {
                llHomeWork.setVisibility(View.VISIBLE);
            } else {
                llHomeWork.setVisibility(View.GONE);
            }
            tvHomeWork.setText(homeworkInfo.getStateText());
            Glide.with(getContext()).load(homeworkInfo.getPicUrl())
                    .placeholder(R.mipmap.pic_loading).error(R.mipmap.pic_failed).crossFade().into(imgHomeWork);
            llHomeWork.setOnClickListener(new OnHeadClickListener());
        } else {
            llHomeWork.setVisibility(View.GONE);
        }

        // The ticker starts only while the lesson end is still ahead and none is running. Later
        // refreshes reuse the running ticker, which simply picks up the new diffTime and endTime
        // values.
        if (endTime > 0 && thread == null) {
            timeThread = new MyThread();
            thread = new Thread(timeThread);
            thread.start();
        }
        layoutManager.scrollToPosition(0);
    }

    /**
     * Clears the previous cards and hides the row when there is no gift info, no units, or every
     * present unit is already claimed. Two units are drawn as small cards split by a 9dp spacer,
     * even if one is claimed, while a single unit gets the big card.
     */
    private void showGiftLayout(HomeBean.GiftInfoBean giftInfoBean) {
        llActive.removeAllViews();
        llActive.setVisibility(View.VISIBLE);
        if (giftInfoBean == null) {
            llActive.setVisibility(View.GONE);
            return;
        }
        HomeBean.GiftInfoBean.GiftUnitBean smallBean = giftInfoBean.getClassHours();
        HomeBean.GiftInfoBean.GiftUnitBean cardBean = giftInfoBean.getStudyCard();
        if (smallBean == null && cardBean == null) {
            llActive.setVisibility(View.GONE);
            return;
        }
        if (smallBean != null && cardBean != null) {
            if (smallBean.isGet() && cardBean.isGet()) {
                llActive.setVisibility(View.GONE);
                return;
            }
            llActive.addView(giftLayoutInflate(true, smallBean));
            Space space = new Space(getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 9), 0));
            llActive.addView(space);
            llActive.addView(giftLayoutInflate(true, cardBean));
        } else if (smallBean != null) {
            if (smallBean.isGet()) {
                llActive.setVisibility(View.GONE);
                return;
            }
            llActive.addView(giftLayoutInflate(false, smallBean));
        } else {
            if (cardBean.isGet()) {
                llActive.setVisibility(View.GONE);
                return;
            }
            llActive.addView(giftLayoutInflate(false, cardBean));
        }
        // Every hiding path returns early, so the exposure event fires only when at least one card
        // was added.
        if (llActive.getVisibility() == View.VISIBLE) {
            AgentConstant.onEvent(getContext(), "0_sylb_cx");  //显示赠品领取入口埋点
        }
    }

    /**
     * Builds one gift card sized from the screen width. For a small card on a 1080 px, 3x screen,
     * 39dp is 117 px, so width = (1080-117)/2 = 481 and height = 481*86/161 = 256. For a big card,
     * width = 1080-90 = 990 and height = 990*86/330 = 258.
     */
    private View giftLayoutInflate(boolean isSmall, HomeBean.GiftInfoBean.GiftUnitBean bean) {
        if (bean == null) {
            return null;
        }
        View view;
        RelativeLayout llBg;
        ImageView imgBg, imgGet;
        TextView tvTitle;
        int width;
        int height;
        String picUrl;
        int deafBg;

        int widthPixels = ScreenUtils.getScreenWidth(getContext());
        if (isSmall) {
            width = (widthPixels - ScreenUtils.dp2px(getContext(), 39)) / 2;
            height = width * 86 / 161;
            // Inflated without a parent, so the root has no layout params from XML; the explicit
            // LinearLayout params set on llBg below give the card its size.
            view = inflater.inflate(R.layout.layout_home_gift_small, null);
            llBg = ButterKnife.findById(view, R.id.ll_gift_small);
            tvTitle = ButterKnife.findById(view, R.id.tv_small_title);
            imgGet = ButterKnife.findById(view, R.id.iv_small_get);
            imgBg = ButterKnife.findById(view, R.id.iv_bg);
            deafBg = R.drawable.pic_home_class_occupied;
            picUrl = bean.getGiftPictureUrl();
        } else {
            width = widthPixels - ScreenUtils.dp2px(getContext(), 30);
            height = width * 86 / 330;
            view = inflater.inflate(R.layout.layout_home_gift_big, null);
            llBg = ButterKnife.findById(view, R.id.ll_gift_big);
            tvTitle = ButterKnife.findById(view, R.id.tv_big_title);
            imgBg = ButterKnife.findById(view, R.id.iv_bg);
            imgGet = ButterKnife.findById(view, R.id.iv_big_get);
            deafBg = R.drawable.pic_home_class_big_occupied;
            picUrl = bean.getGiftBigPictureUrl();
        }
        llBg.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        Glide.with(getContext())
                .load(ImagePrexUtil.ImageUrl(picUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(deafBg)
                .bitmapTransform(new CenterCrop(getContext()))
                .crossFade()
                .into(imgBg);

        // A null gift name is shown as an empty title instead of the text "null".
        tvTitle.setText(bean.getGiftName() == null ? "" : bean.getGiftName());
        if (bean.isGet()) {
            imgGet.setImageResource(R.drawable.icon_home_get_select);
        } else {
            imgGet.setImageResource(R.drawable.icon_home_get);
            // The button is disabled before the request so repeated taps cannot send duplicate
            // claims. Success keeps it disabled and shows the claimed icon, while failure
            // re-enables it and shows the server message. The start and end times come from the
            // fragment's giftInfoBean field, which is the one last loaded by showContent.
            ImageView ivGet = imgGet;
            imgGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AgentConstant.onEvent(getContext(), "0_sylb_lq");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", bean.getType());
                    map.put("startTime", HomeFragment.this.giftInfoBean.getStartTime());
                    map.put("endTime", HomeFragment.this.giftInfoBean.getEndTime());
                    map.put("classHoursNum", bean.getClassHoursNum());
                    map.put("studyCardType", bean.getStudyCardType());
                    ivGet.setClickable(false);
                    presenter.getGift(getContext(), map, new OnHomeGiftGetListener() {

                        @Override
                        public void giftGetSuccess() {
                            ivGet.setClickable(false);
                            ivGet.setImageResource(R.drawable.icon_home_get_select);
                        }

                        @Override
                        public void giftGetFail(String msg) {
                            ivGet.setClickable(true);
                            try {
                                ToastUtil.showShortToast(msg);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        }

        return view;
    }

    public void jumpPage(String linkUrl) {
        if (linkUrl == null || getActivity() == null) {
            return;
        }

        if (linkUrl.startsWith("cid://")) {
            HomeCategorBean refreshUIBean = new HomeCategorBean();
            refreshUIBean.setClassName("cyvozo://FindFragment");
            refreshUIBean.setKeyName("public_lesson");
            RxBus.getInstance().send(refreshUIBean);

        } else if (linkUrl.startsWith("lesId://")) {
            String lesId = linkUrl.substring(8);
            PublicLessonDetailActivity.enter(getContext(), lesId);
        } else if (linkUrl.startsWith("http")) {
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            intent.putExtra("URL", linkUrl);
            startActivity(intent);
        } else if (linkUrl != null) {  // ViewPagger 切换Fragment
            HomeCategorBean refreshUIBean = new HomeCategorBean();
            String keyName = PreferencesUtils.getString(getActivity(), linkUrl);
            refreshUIBean.setClassName(keyName);
            refreshUIBean.setKeyName(keyName);
            RxBus.getInstance().send(refreshUIBean);
        }
    }

    /**
     * Hiding the fragment, e.g. when another tab is shown, releases video and stops the banner
     * loop. Showing it again refreshes the message badge, restarts the loop with a 6000 ms
     * interval and scrolls smoothly back to the top.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            VideoPlayerManager.instance().releaseVideoPlayer();
            bannerPage.setAutoLoop(false, 0);
        } else {
            presenter.msgCount(getContext());
            bannerPage.setAutoLoop(true, 6000);
            if (layoutManager != null && superRecyclerView != null) {
                RecyclerView recyclerView = superRecyclerView.getRecyclerView();
                layoutManager.smoothScrollToPosition(recyclerView, null, 0);
            }
        }
    }

    /**
     * The badge is refreshed on every resume, so messages read in NewMessageActivity are reflected
     * when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.msgCount(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress(String errorStr) {

    }

    @Override
    public void loginerror() {

    }

    /**
     * Ignores results that arrive after the activity is gone. The scroll offset and title alpha
     * are reset because the new content starts at the top, and the fields must be assigned before
     * setHeadData reads them. The remaining sections go to the adapter as list rows.
     */
    @Override
    public void showContent(HomeBean homeBean) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        if (swipeToRefresh != null && swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        totalDy = 0;
        tvTitle.setAlpha(0);
        banners = homeBean.getBanners();
        auditionInfo = homeBean.getAuditionInfo();
        lesInfo = homeBean.getLesInfo();
        endedInfo = homeBean.getEndedInfo();
        openClassInfo = homeBean.getOpenClassInfo();
        homeworkInfo = homeBean.getHomeworkInfo();
        testReportInfo = homeBean.getTestReportInfo();
        giftInfoBean = homeBean.getGiftInfo();
        userTable = UserInfoDaoHelper.get();
        makeTuitionBean = homeBean.getMakeTuitionInfo();
        // The sign button visibility is set here directly; afterwards the scroll listener toggles
        // it only while makeTuitionBean stays non-null.
        if (makeTuitionBean != null) {
            imgSign.setVisibility(View.VISIBLE);
            Glide.with(this).load(makeTuitionBean.getPicUrl()).error(R.drawable.money_button)
                    .crossFade().into(imgSign);
        } else {
            imgSign.setVisibility(View.GONE);
        }
        setHeadData();
        homeAdapter.updateData(homeBean.getTopicModule(), openClassInfo, endedInfo, homeBean.getKnowCyvozo(), homeBean.getExcellentStudent());
    }

    /**
     * Zero or negative counts hide the badge. Counts above 99 are capped, e.g. 150 shows 99+ and 7
     * shows 7.
     */
    private void setMessageCount(int count) {
        if (tvMessageCount != null) {
            tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * During pull-to-refresh only the spinner stops and the content already on screen stays.
     * Otherwise the loading layout shows its error view with reload, and the message is toasted in
     * both cases.
     */
    @Override
    public void showFail(String errorStr) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        } else if (loadLayout != null) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        }
        ToastUtil.showShortToast(errorStr);
    }

    /**
     * Opens the free-trial form, and submitting it sends an appointment with the form fields plus
     * a channel name obtained from PackerNg. The manifest's UMENG_CHANNEL meta-data value is
     * passed to PackerNg as its second argument.
     */
    @Override
    public void inviteSuccess(InviteBean inviteBean) {
        auditionDialog = new FreeAuditionDialog(getContext(), inviteBean, new FreeAuditionDialog.OnOrderListener() {
            @Override
            public void onOrder(String name, String mobile, String grade, String weakSubject) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("userName", name);
                map.put("mobile", mobile);
                map.put("grade", grade);
                map.put("weakSubject", weakSubject);
                String market = PackerNg.getMarket(getContext(), PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"));
                map.put("channelProgram", market);
                presenter.makeAppointment(getContext(), map);
            }
        });
        auditionDialog.show();
        imgGif.setEnabled(true);
    }

    @Override
    public void inviteFail(String errorStr) {
        try {
            ToastUtil.showShortToast(errorStr);
            imgGif.setEnabled(true);
        } catch (Exception e) {
        }

    }

    /**
     * For a new user an automatic login starts. The password is a fixed prefix plus the mobile's
     * last four digits, and the request carries the RSA encoding of the current time followed by
     * that password. A mobile shorter than four characters makes substring throw. For existing
     * users the dialog gets whatever newUserPwd already held.
     */
    @Override
    public void appointmentSuccess(AppointmentBean appointmentBean, String tipMsg) {
        if (appointmentBean.isIsNew()) {
            String mobile = appointmentBean.getMobile();
            LoginPresenter loginPresenter = new LoginPresenterImp(getContext(), this);
            loginTime = TimeUtils.getCurrentTimeInLong() + "";
            newUserPwd = "hello" + mobile.substring(mobile.length() - 4);
            String secrateStr = RSA.encode(loginTime + newUserPwd);
            loginPresenter.CheckLogin(mobile, loginTime, secrateStr, false, false);
        }
        appointmentDialog = new UserAppointmentDialog(getContext(), UserAppointmentDialog.SUCCESS, tipMsg, appointmentBean.isIsNew(), appointmentBean.getMobile(), newUserPwd);
        appointmentDialog.show();
    }

    /**
     * Failure reuses the same dialog class in FAIL mode with no mobile or password; any exception
     * while showing it is caught.
     */
    @Override
    public void appointmentFail(String errorStr) {
        try {
            appointmentDialog = new UserAppointmentDialog(getContext(), UserAppointmentDialog.FAIL, errorStr, false, null, null);
            appointmentDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Signing in hides the floating button and shows today's score and the consecutive-day count
     * in a dialog.
     */
    @Override
    public void signSuccess(SignBean signBean) {
        imgSign.setVisibility(View.GONE);
        new SignInDialog(getContext(), signBean.getTodayScore(), signBean.getCheckDays()).show();
        imgSign.setEnabled(true);
    }

    @Override
    public void signFail(String errorStr) {
        try {
            ToastUtil.showShortToast(errorStr);
            imgSign.setEnabled(true);
        } catch (Exception e) {

        }
    }

    @Override
    public void msgCountSuccess(int count) {
        setMessageCount(count);
    }

    /**
     * On failure the badge is cleared by passing 0, which hides it.
     */
    @Override
    public void msgCountFail(String errorStr) {
        try {
            setMessageCount(0);
        } catch (Exception e) {
        }
    }

    /**
     * The sign button needs a logged-in user and opens the invite page with the tuition link; the
     * button is only shown while makeTuitionBean is set. The service button always opens feedback,
     * and login state only changes the analytics label. Messages need a login.
     */
    @OnClick({R.id.img_gif, R.id.rl_message, R.id.img_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sign:
                userTable = UserInfoDaoHelper.get();// 点击推荐有奖
                if (userTable == null) {
                    showLoginDialog();
                    AgentConstant.onEventType(getContext(), "0_zxf", "未登录");
                } else {
                    Intent intent = new Intent(getContext(), InviteFriendActivity.class);
                    intent.putExtra("url", makeTuitionBean.getLinkUrl());
                    startActivity(intent);
                    AgentConstant.onEventType(getContext(), "0_zxf", "登录");
                }
                break;
            case R.id.img_gif:
                userTable = UserInfoDaoHelper.get();// 点击客服中心
                if (userTable == null) {
                    AgentConstant.onEventType(getContext(), "0_kefu", "未登录");
                } else {
                    AgentConstant.onEventType(getContext(), "0_kefu", "登录");
                }
                startActivity(new Intent(getActivity(), CustomerFeedBackActivity.class));
                break;
            case R.id.rl_message: // 点击消息中心
                AgentConstant.onEvent(getContext(), "1_xiaoxi");
                userTable = UserInfoDaoHelper.get();
                if (userTable == null && getActivity() != null) {
                    showLoginDialog();
                    return;
                }
                NewMessageActivity.enter(getContext());
                break;

        }
    }

    /**
     * Pull-to-refresh reloads the index and badge; showContent or showFail stops the spinner.
     */
    @Override
    public void onRefresh() {
        presenter.loadIndex(getContext());
        presenter.msgCount(getContext());
    }

    /**
     * 提示登录
     */
    public void showLoginDialog() {
        // Starts the login activity directly rather than showing a dialog; it does nothing when
        // the fragment is detached.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * The ticker stops through its volatile flag after its current sleep, and pending handler
     * messages are dropped before the handler reference is cleared. The adapter's own countdowns
     * are stopped too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeThread != null && thread != null) {
            timeThread.endThread = true;
            timeThread = null;
            thread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (homeAdapter != null) {
            homeAdapter.stopDownTime();
            homeAdapter = null;
        }
    }

    /**
     * Ticks once a second. diffTime is lowered and clamped at 0. endTime is lowered while it is at
     * least 1000; on the tick where it lies in 0 to 999 it drops below zero once and the index is
     * reloaded. E.g. 2500 becomes 1500, then 500, then -500 with one reload, and stays there until
     * setHeadData sets a new value.
     */
    class MyThread implements Runnable {
        volatile boolean endThread;

        public MyThread() {
        }

        @Override
        public void run() {
            while (!endThread) {
                try {
                    Thread.sleep(1000);
                    // The lock on the fragment matches setHeadData, so a refresh cannot interleave
                    // with a tick.
                    synchronized (HomeFragment.this) {
                        if (diffTime >= 1000) {
                            diffTime = diffTime - 1000;
                        } else {
                            diffTime = 0;
                        }
                        if (endTime >= 1000) {
                            endTime = endTime - 1000;
                        } else if (endTime >= 0) {
                            endTime = endTime - 1000;
                            presenter.loadIndex(getContext());
                        }
                    }
                    // Every tick, including after the countdown reaches zero, posts what=1 so the
                    // handler redraws the countdown on its looper thread.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Only what=1 is handled; it redraws the countdown from the current diffTime.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                downTime.setTimeText(diffTime);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Stores the automatic login result together with the loginTime and newUserPwd set in
     * appointmentSuccess, so those fields must not change between the request and this callback.
     */
    @Override
    public void SaveData(LoginBean loginBean) {
        UserInfoDaoHelper.insert(loginBean.getData(), loginTime, newUserPwd);
    }

    /**
     * One listener class serves every header entry and dispatches by comparing the clicked view
     * with the cached header views. The user is re-read on each click so a login made elsewhere is
     * seen.
     */
    private class OnHeadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            userTable = UserInfoDaoHelper.get();
            if (v == imgFree) {           // 点击免费试听上课
                AgentConstant.onEvent(getContext(), "1_0yuanshitinghang");
                jumpPage(auditionInfo.getLinkUrl());
            } else if (v == llFree) {
                // Calls the course adviser's number when present, otherwise the service hotline
                // from the same audition data.
                String mobile = auditionInfo.getSellerMobile();
                if (!StringUtils.isEmpty(mobile)) {
                    showMobileDialog("立即电话联系课程顾问？", mobile);
                } else {
                    showMobileDialog("立即致电客服热线？", auditionInfo.getServicePhone());
                }
            } else if (v == rlDowntime) { // 点击倒计时条
                AgentConstant.onEvent(getContext(), "1_tixing_qsk");
                // The countdown bar only posts a TableBean(1) event on RxBus; whatever subscribes
                // to it reacts.
                RxBus.getInstance().send(new TableBean(1));
            } else if (v == llTestReport) {// 点击课程评课报告
                AgentConstant.onEvent(getContext(), "1_tixing_kcpkbg");
                // Without a logged-in user the test-report tap does nothing after logging the
                // event. Otherwise the presenter is told about the view, and the React screen
                // opens with the Evaluation target and the user and lesson fields in a bundle.
                if (userTable == null) {
                    return;
                }
                presenter.indexTestReport(getContext(), testReportInfo.getLessonId());
                Intent intent = new Intent(getContext(), ReactOperationActivity.class);
                intent.putExtra("target", "Evaluation");

                Bundle bundle = new Bundle();
                bundle.putString("sessionid", userTable.getSessionId());
                bundle.putString("name", userTable.getRealName());
                bundle.putString("grade", userTable.getGrade());
                bundle.putString("lessonId", testReportInfo.getLessonId());
                bundle.putString("courseId", testReportInfo.getCourseId());
                bundle.putString("lessonUid", testReportInfo.getLessonUid());
                bundle.putString("subject", testReportInfo.getSubject());
                intent.putExtra("params", bundle);
                startActivity(intent);
            } else if (v == llHomeWork) {  // 点击提醒作业区
                // State 1 opens the homework answer screen and state 2 opens the report; other
                // states ignore the tap.
                int state = homeworkInfo.getState();
                if (state == 1) {
                    AgentConstant.onEvent(getContext(), "1_tixing_zzy");  //统计 点击提醒作业区的做作业按钮
                    WorkAnswerDetailActivity.enter(getContext(), homeworkInfo.getHomeworkId());
                } else if (state == 2) {
                    AgentConstant.onEvent(getContext(), "1_tixing_kzybg");  //统计 点击提醒作业区的看作业报告按钮
                    WorkReportActivity.enter(getContext(), homeworkInfo.getHomeworkId());//查看作业报告
                }
            }

        }
    }

    /**
     * pressedHome is cleared before super so a fresh cycle starts unset. Playback restarts only if
     * onStop saw a playing or buffering video.
     */
    @Override
    public void onStart() {
        homeKeyService.startWatch();
        pressedHome = false;
        super.onStart();
        if (isPlaying) {
            VideoPlayerManager.instance().restartVideoPlayer();
        }
    }

    /**
     * Records whether the current video was playing or buffering. After the Home key it is paused
     * so it can resume; any other stop, such as opening another screen, releases the player. The
     * watcher stops last, after super.
     */
    @Override
    public void onStop() {
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.instance();
        if (videoPlayerManager.getCurrentVideoPlayer() != null) {
            isPlaying = videoPlayerManager.getCurrentVideoPlayer().isPlaying() ||
                    videoPlayerManager.getCurrentVideoPlayer().isBufferingPlaying();
        }
        if (pressedHome) { //点击home键
            VideoPlayerManager.instance().pauseVideoPlayer();
        } else {
            VideoPlayerManager.instance().releaseVideoPlayer();
        }
        super.onStop();
        homeKeyService.stopWatch();
    }

}
