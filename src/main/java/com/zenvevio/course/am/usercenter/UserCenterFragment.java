/*
 * Shows the signed-in user's profile summary and a set of shortcuts to other screens. Each time
 * the fragment resumes or becomes visible, setData reads the stored user record. If a record
 * exists, it shows the cached summary at once and asks the presenter for a fresh one; otherwise it
 * shows zeros and a default avatar. The presenter answers through UserCenterSuccess or
 * UserCenterFail, and a successful answer is displayed and cached for the next visit. Taps on any
 * bound item go through onViewClicked, which picks a target screen, records an analytics event for
 * most items and starts that screen.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserCenterDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.activity.OfflineCenterActivity;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.message.MessageActivity;
import com.zenvevio.course.am.order.SetMealPackageActivity;
import com.zenvevio.course.am.pointsmall.MyIntegralActivity;
import com.zenvevio.course.am.studyrecord.StudyRecordActivity;
import com.zenvevio.course.am.usercenter.mytask.MyTaskActivity;
import com.zenvevio.course.am.usercenter.presenter.UserCenterPresentImp;
import com.zenvevio.course.am.usercenter.presenter.UserCenterPresenter;
import com.zenvevio.course.am.usercenter.view.UserCenterView;
import com.zenvevio.course.am.webview.InviteFriendActivity;
import com.zenvevio.course.am.webview.VipCenterActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

public class UserCenterFragment extends BaseButterKnifeFragment implements UserCenterView {

    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.class_text)
    TextView classText;
    @BindView(R.id.subject_text)
    TextView subjectText;
    @BindView(R.id.integral_text)
    TextView integralText;
    /**
     * Created in onActivityCreated. setData uses it whenever a stored user exists, which relies on
     * onActivityCreated running before onResume.
     */
    private UserCenterPresenter presenter;
    /**
     * The stored user record last read by setData. fillUserCenterData compares its head image with
     * the server avatar.
     */
    private UserInfoBean userTable;
    private String totalPoints;
    /**
     * Both values come from the last summary shown. inviteUrl is passed to the invite screen and
     * stays null until a summary has been displayed.
     */
    private String inviteUrl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new UserCenterPresentImp(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden does not get onResume, so the data is
        // refreshed here as well.
        if (!hidden) {
            setData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
            // Refreshes on every resume, so returning from another screen reloads the stored
            // record and requests a new summary.
            setData();
    }

    private void setData() {
        userTable = UserInfoDaoHelper.get();
        // No stored user record means the logged-out display: zeros and the default avatar, with
        // no network request.
        if (userTable != null) {
            UserCenterBean user= UserCenterDaoHelper.get();
            if (user != null) {
                // The cached summary is shown first, so the screen is filled before the presenter
                // responds.
                fillUserCenterData(user);
            } else {
                classText.setText("0");
                subjectText.setText("0");
                integralText.setText("0");
            }
            // The request runs whether or not a cached summary existed. Its result arrives in
            // UserCenterSuccess or UserCenterFail.
            presenter.userCenterInfo();
        }else{
            classText.setText("0");
            subjectText.setText("0");
            integralText.setText("0");
            // Name and phone keep whatever text they had. Only the three counters and the avatar
            // are reset.
            Glide.with(getActivity())
                    .load(R.mipmap.no_login_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(getActivity())})
                    .crossFade()
                    .into(userIcon);
        }
    }

    @Override
    public void UserCenterSuccess(UserCenterBean body) {
        // A null body is ignored and the current display stays. A valid body is shown while the
        // view is bound, then cached so the next setData() can show it before the request returns.
        if (body!=null) {
            if (getActivity() != null && !getActivity().isDestroyed() && userName != null) {
                fillUserCenterData(body);
            }
            UserCenterDaoHelper.insert(body);
        }

    }

    @Override
    public void UserCenterFail(String errorMessage) {
        // A response that arrives after the activity is gone is dropped without a toast.
        if (getActivity()==null||getActivity().isDestroyed()){
            return;
        }
        ToastUtil.showShortToast(errorMessage);
    }

    /**
     * The logout callbacks are part of the view contract and do nothing on this screen.
     */
    @Override
    public void logoutSuccess() {

    }

    @Override
    public void logoutFail(String errorMessage) {

    }

    private void fillUserCenterData(UserCenterBean body) {
        totalPoints = body.getTotalPoints();
        inviteUrl = body.getInviteUrl();
        userName.setText(body.getFirstName());
        userPhone.setText(body.getMobile());
        classText.setText(body.getLessonHours());
        subjectText.setText(body.getFinishedTopics());
        integralText.setText(totalPoints);
        // The stored head image is replaced only when both it and the server avatar are non-empty
        // and differ. For example, stored "a.png" with server "b.png" updates the record to
        // "b.png", while an empty stored value with server "b.png" leaves the record unchanged.
        String avatar=body.getAvatar();//get data
        if (userTable!=null) {
            String dataAvatar = userTable.getHeadImage();//db data
            if (StringUtils.isEmpty(dataAvatar)||StringUtils.isEmpty(avatar)||dataAvatar.equals(avatar))
            {

            }else {
                userTable.setHeadImage(avatar);
                UserInfoDaoHelper.update(userTable);
            }
        }
        // The avatar is loaded from the summary, not from the stored record. It is cropped to a
        // circle, with the default head image shown while it loads.
        Glide.with(getActivity())
                .load(body.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(getActivity())})
                .placeholder(R.mipmap.default_head_img)
                .crossFade()
                .into(userIcon);
    }

    @OnClick({R.id.img_edit_info, R.id.ll_total_class, R.id.ll_total_subject, R.id.ll_vip, R.id.ll_total_integral, R.id.ll_course_recharge, R.id.ll_invite_friends, R.id.ll_my_sign, R.id.ll_my_message, R.id.ll_device_check, R.id.ll_study_record, R.id.ll_apply_help, R.id.ll_setting, R.id.ll_offline_center})
    public void onViewClicked(View view) {
        // intent stays null for items that open their screen another way, or when no activity is
        // attached. Only a non-null intent is started at the end.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_edit_info://编辑资料
                if (getActivity() == null) break;
                intent = new Intent(getActivity(), UserInfoActivity.class);
                break;
            case R.id.ll_total_class://累计课时
                if (getActivity() == null) break;
                intent = new Intent(getActivity(), ClassRecordActivity.class);
                break;
            case R.id.ll_total_subject://累计做题
                if (getActivity() == null) break;
                // Topic practice is opened by the host activity itself, so this item does nothing
                // unless the fragment sits in a FrameActivity.
                if (getActivity() instanceof FrameActivity) {
                    AgentConstant.onEvent(getActivity(), "4_leijizuoti");
                    ((FrameActivity) getActivity()).goToDoTopic();
                }
                break;
            case R.id.ll_total_integral://积分
                if (getActivity() == null) break;
                AgentConstant.onEvent(getActivity(), "4_shangcheng");
                intent = new Intent(getActivity(), MyIntegralActivity.class);
                break;
            case R.id.ll_vip://会员中心
                intent = new Intent(getActivity(), VipCenterActivity.class);
                AgentConstant.onEvent(getActivity(), "4_huiyuanzhongxin");
                break;
            case R.id.ll_course_recharge://套餐购买
                if (getActivity() == null) break;
                AgentConstant.onEvent(getActivity(), "4_chongzhi");
                intent = new Intent(getActivity(), SetMealPackageActivity.class);
                break;
            case R.id.ll_my_sign://我的任务
                intent = new Intent(getActivity(), MyTaskActivity.class);
                break;
            case R.id.ll_my_message://我的消息
                if (getActivity() == null) break;
                AgentConstant.onEvent(getContext(), "4_xiaoxi");//日志统计
                intent = new Intent(getActivity(), MessageActivity.class);
                break;
            case R.id.ll_device_check://设备检测
                if (getActivity() == null) break;
                intent = new Intent(getActivity(), DeviceDetectionActivity.class);
                break;
            case R.id.ll_study_record://学情概览
                if (getActivity() == null) break;
                AgentConstant.onEvent(getContext(), "1_xueqing");
                intent = new Intent(getContext(), StudyRecordActivity.class);
                break;
            case R.id.ll_apply_help://申请帮助
                // This item checks the activity inline instead of breaking out, so the second
                // event below is recorded even without an activity.
                if (getActivity() != null) {
                    AgentConstant.onEvent(getActivity(), "4_bangzhu");
                    intent = new Intent(getActivity(), CustomerFeedBackActivity.class);
                }
                AgentConstant.onEvent(getContext(), "4_kfyfk");
                break;
            case R.id.ll_invite_friends://邀请好友
                if (getActivity() == null) break;
                AgentConstant.onEvent(getContext(), "4_yaoqing");
                intent = new Intent(getContext(), InviteFriendActivity.class);
                // The invite screen gets the URL from the last shown summary, which is null if no
                // summary has been shown yet.
                intent.putExtra("url",inviteUrl);
                break;
            case R.id.ll_setting://设置
                if (getActivity() == null) break;
                AgentConstant.onEvent(getActivity(), "4_shebei");
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.ll_offline_center://离线中心
                if (getActivity() == null) break;
                // The offline center opens through its own helper, so intent stays null.
                OfflineCenterActivity.jumpToDownloadPage(getContext());
                AgentConstant.onEvent(getActivity(), "4_lixianzhongxin");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout for this fragment must contain every id bound by the fields and the click
        // handler, or binding fails.
        return R.layout.user_center;
    }
}
