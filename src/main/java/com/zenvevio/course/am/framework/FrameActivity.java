/*
 * Hosts the app's main tabbed screen: five fragments (home, public class, topics, one-to-one
 * courses, user center) sit in a custom tab layout, and the screen also routes in-app navigation.
 * onCreate restores the request token, asks the presenter for a key-to-route map and builds the
 * tabs. The map is saved to preferences on success, or fixed default routes are saved on failure.
 * onCreate also subscribes to an event bus whose events exit the app, finish this screen, route
 * through routeTable or switch tabs. Tabs 3 and 4 need a logged-in user; onActivityResult finishes
 * that login round trip, and prePos records which tab onResume and saved state return to. Push
 * intents from onCreate and onNewIntent go through intentData, which marks the message read and
 * routes its link.
 */
package com.zenvevio.course.am.framework;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mcxiaoke.packer.helper.PackerNg;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.tag.TagManager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.fragment.DoTopicFragment;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.currentlesson.UploadLesoonMP3Service;
import com.zenvevio.course.am.currentlesson.presenters.LessonEvaluatePresenterImpl;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.FirstLoadDialog;
import com.zenvevio.course.am.dialog.RegisterSuccessDialog;
import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.entity.TabEntity;
import com.zenvevio.course.am.framework.presenter.FramePresenter;
import com.zenvevio.course.am.framework.presenter.FramePresenterImp;
import com.zenvevio.course.am.framework.view.CustomCommonTabLayout;
import com.zenvevio.course.am.framework.view.CustomTabEntity;
import com.zenvevio.course.am.framework.view.FrameView;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.bean.HomeCategorBean;
import com.zenvevio.course.am.homepage.bean.TableBean;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.bean.FinshYxyActivityBean;
import com.zenvevio.course.am.login.presenter.ServiceContractPresenter;
import com.zenvevio.course.am.message.RouteUtil;
import com.zenvevio.course.am.mycourses.CoursesTypeFragment;
import com.zenvevio.course.am.publicclass.PublicClassFragment;
import com.zenvevio.course.am.reciver.NetWorkStateReceiver;
import com.zenvevio.course.am.uploadpic.service.UploadPicService;
import com.zenvevio.course.am.usercenter.RevisePasswordVcodeActivity;
import com.zenvevio.course.am.usercenter.UserCenterFragment;
import com.zenvevio.course.am.usercenter.bean.FinishFrameActivity;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.lib.core.utils.JSONUtils;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.update.ForceExitBean;
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

public class FrameActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, FrameView {
    public static final String TAG = "FrameActivity";
    /**
     * Intent extra key read by showFirstLoginDialog; when true on the launching intent, the
     * first-load dialog is shown.
     */
    public static final String EXTRA_FIRST_LOGIN = "first_login";
    // 每个标签的空数据。
    private String[] emptyStr = {"", "", "", "", ""};
    private Subscription rxSubscription;
    /**
     * Tab titles, kept parallel by index with both icon arrays and with the order fragments are
     * added in initTab; tab i shows mTitles[i] and hosts mFragments.get(i). The tab indexes 0 to 4
     * used in the select listener, routeTable and onActivityResult depend on this order.
     */
    private String[] mTitles = {"首页", "公开课", "做题目", "1对1课程", "我的"};
    // 未选中时的图片。
    private int[] mIconUnselectIds = {
            R.drawable.tab_icon_home, R.drawable.tab_icon_open,
            R.drawable.tab_icon_homework, R.drawable.tab_icon_one,
            R.drawable.tab_icon_me
    };

    // 选中时的图片。
    private int[] mIconSelectIds = {
            R.drawable.tab_icon_home_selected,  R.drawable.tab_icon_open_selected,
            R.drawable.tab_icon_homework_selected, R.drawable.tab_icon_one_selected,
            R.drawable.tab_icon_me_selected
    };

    private HomeFragment homeFragment;
    private PublicClassFragment publicLessonFragment;
    private DoTopicFragment doSubjectFragment;
    private CoursesTypeFragment coursesFragment;
    private UserCenterFragment userCenterFragment;

    @BindView(R.id.frame_fragment_content)
    FrameLayout fragment_content;

    @BindView(R.id.frame_tab)
    CustomCommonTabLayout mTabLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean isFirstCheck = true;
  /**
   * Starting fragment index passed to setFragment at the end of initTab. onRestoreInstanceState
   * runs after onCreate, so initTab sees the initial 0 and the restored value is applied there
   * through setCurrentTab.
   */
  private int position = 0;

  /**
   * Tab that onResume and onSaveInstanceState treat as the one to return to. It is usually the
   * last selected index; for a login-gated tab picked while logged out, it is reset to the tab
   * that was current before the login screen opened.
   */
  private int prePos ;

    private String picVerticalUrl;

    /**
     * 标签是否已初始化
     */
    private boolean isInitTab = false;

    /**
     * Created in onCreate before intentData runs, because intentData may call presenter.msgRead
     * for a push message id.
     */
    private FramePresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.frame_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置header的token
        UserInfoBean user = UserInfoDaoHelper.get();
        // The header token is set only when a user record is stored locally; with no user, no
        // token is set here.
        if (user != null) {
            HeaderParams.setToken(user.getSessionId(), user.getAccessToken());
        }

      presenter = new FramePresenterImp(this, this);
      // The presenter reports back through getClassNameMacthSuccess or getClassNameMacthFailure,
      // and both fill preferences with a route string per key.
      presenter.classNameMatchGet();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        // Builds the tabs at once with empty banner, hour, title, user id and identification
        // values, so the tab bar exists before any other step in onCreate touches mTabLayout.
        initTab("", emptyStr, emptyStr, "", "");


        // Stored so onDestroy can unsubscribe. Objects of any other type on the bus pass through
        // this callback without effect.
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ForceExitBean) {
                    //退出程序
                    ZenveVioCourseAmApplication.getInstance().exit();
                } else if (o instanceof FinishFrameActivity) {
                    //退出主页
                    finish();
                } else if (o instanceof HomeCategorBean) {
                    HomeCategorBean homeCategorBean = (HomeCategorBean) o;
                    routeTable(homeCategorBean);
                } else if (o instanceof TableBean) {
                    //tab点击事件处理
                    TableBean tableBean = (TableBean) o;
                    // A TableBean with tab 1 selects tab index 3, the one-to-one course tab; other
                    // tab values are ignored.
                    if (tableBean.getTab() == 1) {
                        mTabLayout.setCurrentTab(3);
                    }

                }

            }
        });
        //通知一宣一学页面关闭
        RxBus.getInstance().send(new FinshYxyActivityBean());
        //init the crash report
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
        Beta.init(getApplicationContext(),false);
        // Adds the tag "all" to this device's push registration. The callback only logs whether
        // adding the tag succeeded.
        PushAgent.getInstance(this).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                Log.i("zk","isSuccess|"+isSuccess);
            }
        },"all");

        // Shows an in-app card message for the label "all"; the close callback does nothing.
        InAppMessageManager.getInstance(this).showCardMessage(this, "all", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onClose() {

            }
        });

        //第一次安装提交机器码
        if (PreferencesUtils.getBoolean(FrameActivity.this,"isFirstInstall",true)) {
            // The permission request completes asynchronously, but the flag below is written at
            // once. The device id is therefore attempted only on the first launch after install,
            // and a denied permission is not asked again from here.
            RxPermissions rxPermission = new RxPermissions(FrameActivity.this);
            rxPermission.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        // getDeviceId needs READ_PHONE_STATE, which is why it runs only in the
                        // granted branch.
                        String imei = tm.getDeviceId();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("imei", imei);
                        // Sends the device id to the server; success, failure and finish callbacks
                        // are all empty, so the result is not used.
                        NetworkWrapperAppLib.actionAdd(FrameActivity.this, params, new ApiCallBack() {//存入imei
                            @Override
                            public void onSuccess(Object data, String msg) {

                            }

                            @Override
                            public void onFailure(String failCode, String msg) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }
            });
            PreferencesUtils.putBoolean(FrameActivity.this,"isFirstInstall",false);
        }
        Intent intent = getIntent();
        if (intent != null) {
          // After registration the account and password are shown in a dialog. "Know" dismisses it
          // and moves on to the first-login dialog. "Modify" opens password change with request
          // code 101, and onActivityResult shows the first-login dialog when that returns,
          // whatever the result code.
          if (intent.getBooleanExtra("isRegister", false)) {
            String account = intent.getStringExtra("account");
            String password = intent.getStringExtra("password");
            final RegisterSuccessDialog dialog = new RegisterSuccessDialog(this, account, password);
            dialog.setKnowClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
                showFirstLoginDialog();
              }
            });
            dialog.setModifyClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
                RevisePasswordVcodeActivity.startActivityForResult(FrameActivity.this,101);
              }
            });
            dialog.show();
          } else {
            showFirstLoginDialog();
          }
        }

        //处理推送消息的跳转
      intentData(intent);
        // The connectivity receiver is kept in mReceiver so onDestroy can unregister the same
        // instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new NetWorkStateReceiver();
        registerReceiver(mReceiver, intentFilter);
      // The service-contract request is made only for a logged-in user; userTable is refreshed
      // again in each onResume.
      userTable = UserInfoDaoHelper.get();
      if (userTable != null) {
        ServiceContractPresenter.getInstance().content(this, null);
      }
    }

    private int getPermissionNum =0;

  private UserInfoBean userTable;
	private void showFirstLoginDialog() {
		// Reads getIntent(), which stays the launching intent because onNewIntent never calls
		// setIntent; a missing extra counts as false.
		Intent intent = getIntent();
		if (intent != null) {
			boolean isFirst = intent.getBooleanExtra(EXTRA_FIRST_LOGIN, false);
			if (isFirst) {
				new FirstLoadDialog(this).show();
			}
		}
	}
  /**
   * 页面的路由跳转
   * @param homeCategorBean
   */
  private void routeTable(HomeCategorBean homeCategorBean) {
    String toclzValue = homeCategorBean.getClassName();
    if (toclzValue != null && this != null) {
      if (toclzValue != null && toclzValue.startsWith("cyvozo://")) {
        int index = "cyvozo://".length();// 11
        String substring = toclzValue.substring(index);   //"RN/FeedbackActivity"
        Log.i(TAG, "toclzValue:" + toclzValue + "----substring:" + substring);
        if (substring.startsWith("RN/")) {
          String substring1 = substring.substring("RN/".length());//"FeedbackActivity"
          Log.i(TAG, "----substring:" + substring+"---substring2:"+substring1);
          // An RN route is followed only when its name contains "Activity" and carries a "?"
          // query; each failing case shows its own toast.
          if (substring1.contains("Activity")) {

            if (substring1.contains("?")) {//切割？
              //是否包含有需要传递的参数
              String[] strings = substring1.split("\\?");
              if (strings.length > 0) {
                //目标页面
                String targetClass = strings[0];
                //传递的参数
                String subTargetClass = strings[1];

                //创建目标页面的model
                Intent intent = new Intent(targetClass);
                //创建传递model
                Bundle bundle = new Bundle();
                //目标页面的target
                String type = "";
                // With several parameters, only the value of the first one is used, as the
                // "target" extra, and its key is ignored. Later pairs become bundle strings.
                // Example: "target=Collect&a=1&b=2" gives target "Collect" and a bundle {a: "1",
                // b: "2"}.
                if (subTargetClass.contains("&")) {
                  //多个参数
                  String[] parameterStrings = subTargetClass.split("&");
                  for (int i = 0; i < parameterStrings.length; i++) {
                    if (i == 0) {
                      //目标页面用来做判断的type，eg：target=Collect
                      String s = parameterStrings[i].split("=")[1];
                      type = s;
                      intent.putExtra("target", type);//页面的target
                    } else {
                      String data = parameterStrings[i];//头像&用户名&手机号&学生年级
                      String[] parameterStrings2 = data.split("=");
                      //存在bundle位，根据不同的target，在接收页面进行获取
                      bundle.putString(parameterStrings2[0], parameterStrings2[1]);
                    }
                  }
                } else {
                  //只有一个参数
                  String data = subTargetClass;
                  // With no "&", the split returns the whole string, and the text after its first
                  // "=" becomes the target.
                  String[] parameterStrings3 = data.split("&");
                  String s = parameterStrings3[0].split("=")[1];//InviteFriends
                  type = s;
                  intent.putExtra("target", type);
                }

                // InviteFriends passes the head image only when its URL starts with "https";
                // otherwise, or when logged out, headImage is null. Name and mobile are added only
                // for a logged-in user.
                if (type.equals("InviteFriends")) {
                  UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                  if (userInfoBean != null) {
                    if (userInfoBean.getHeadImage() != null && userInfoBean.getHeadImage().startsWith("https")) {
                      bundle.putString("headImage", userInfoBean.getHeadImage());
                    } else {
                      bundle.putString("headImage", null);
                    }
                    bundle.putString("useName", userInfoBean.getRealName());
                    bundle.putString("refererMobile", userInfoBean.getMobile());
                    intent.putExtra("params", bundle);
                    startActivity(intent);
                  } else {
                    bundle.putString("headImage", null);
                    intent.putExtra("params", bundle);
                    startActivity(intent);
                  }
                } else if(type.equals("OrderForm")){

					// OrderForm adds user fields only when logged in. App version name and code,
					// platform "AM", channel and push registration id are always added. The +""
					// turns a null registration id into the text "null".
					UserInfoBean userInfoBean = UserInfoDaoHelper.get();
					if(userInfoBean != null){
						bundle.putString("userName", userInfoBean.getRealName());
						bundle.putString("mobile", userInfoBean.getMobile());
						bundle.putString("grade", userInfoBean.getGrade());
					}
					bundle.putString("version", PackageUtils.getAppVersionName(this));
					bundle.putString("platform","AM");
					bundle.putString("version_code",PackageUtils.getAppVersionCode(this)+"");
					bundle.putString("channelProgram", PackerNg.getMarket(this, PackageUtils.getAppMetaData(this, "UMENG_CHANNEL")));
					bundle.putString("deviceId",PushAgent.getInstance(this).getRegistrationId()+"");
					intent.putExtra("params", bundle);
					startActivity(intent);
				}else {

                  // Any other target receives the bundle as it was filled from the route's
                  // parameters.
                  intent.putExtra("params", bundle);
                  startActivity(intent);
                }
              }
            } else {
                ToastUtil.showShortToast("页面跳转缺少参数，无法跳转，请升级新版本");
            }
          } else {
              ToastUtil.showShortToast("APP当前版本无法跳转，请升级新版本");
          }
        } else {

          Log.i(TAG, "不是RN的页面------substring1:" + substring);
          // Non-RN activity routes are checked with resolveActivity before anything starts; with
          // no matching activity, a toast asks the user to upgrade and routing stops.
          if (substring.contains("Activity")) {
            Intent intent = new Intent(substring);
            PackageManager packageManager = getPackageManager();
            if (packageManager.resolveActivity(intent, 0) == null) {
                ToastUtil.showShortToast("您可能需要升级才能使用该功能");
              return;
            }
            //是否包含有需要传递的参数
            if (substring.contains("?")) {
              String[] strings = substring.split("\\?");
              if (strings.length > 0) {
                //目标页面
                String targetClass = strings[0];
                //传递的参数
                String subTargetClass = strings[1];

                //创建目标页面的model
                intent = new Intent(targetClass);
                if (subTargetClass.contains("&")) {
                  //多个参数
                  String[] parameterStrings = subTargetClass.split("&");
                  for (int i = 0; i < parameterStrings.length; i++) {
                    String data = parameterStrings[i];//{title=重置密码}
                    String[] parameterStrings2 = data.split("=");
                    intent.putExtra(parameterStrings2[0], parameterStrings2[1]);
                  }
                } else {
                  //只有一个参数
                  String data = subTargetClass;
                  String[] parameterStrings3 = data.split("&");
                  String[] parameterStrings2 = parameterStrings3[0].split("=");
                  intent.putExtra(parameterStrings2[0], parameterStrings2[1]);
                }

              }
            }
            startActivity(intent);
          } else if (substring.contains("Fragment")) {
            // Fragment names map to a flag, and the flag maps to a tab. FindFragment and
            // MyOpenClassFragment give tab 1; CoursesTypeFragment, CoursesOpenclassFragment and
            // CourseReviewFragment give tab 3. An unknown name leaves flag at -1 and no tab
            // changes.
            int flag = -1;
            //splitclass：目标页面
            String splitclass = substring;
            switch (splitclass) {
              case "FindFragment":
                flag = 1;
                break;
              case "CoursesTypeFragment":
                flag = 3;
                break;
              case "CoursesOpenclassFragment":
                  flag = 0;
                break;
              case "MyOpenClassFragment":
                flag = 2;
                break;
              case "CourseReviewFragment":
                flag = 3;
          	  break;
            }
            switch (flag) {
              case 0:
                mTabLayout.setCurrentTab(3);
                break;
              case 1:
                mTabLayout.setCurrentTab(1);
                break;
              case 2:
                mTabLayout.setCurrentTab(1);
                break;
              case 3:
                mTabLayout.setCurrentTab(3);
                break;
            }
          }
        }
      } else if (toclzValue != null) {
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
          if (userInfoBean.getMobile() != null) {
            toclzValue = toclzValue + "?" + "mobile=" + userInfoBean.getMobile();
            if (userInfoBean.getRealName() != null) {
              toclzValue = toclzValue + "&" + "userName=" + userInfoBean.getRealName();
            }
            if (userInfoBean.getGrade() != null) {
              toclzValue = toclzValue + "&" + "grade=" + userInfoBean.getGrade();
            }
            toclzValue = toclzValue + "&" + "platform=" + "AM";
            String channelProgram = PackerNg.getMarket(this, PackageUtils.getAppMetaData(this,"UMENG_CHANNEL"));
            toclzValue = toclzValue + "&" + "channelProgram" + "=" +channelProgram;
            toclzValue = toclzValue + "&" + "newUser=true";
            toclzValue = toclzValue + "&" + "deviceId=" + PushAgent.getInstance(this).getRegistrationId();
          }
        } else {
          //未登录时也带上平台等参数到web页面
          toclzValue = toclzValue + "?" + "platform=" + "AM";
          String channelProgram = PackerNg.getMarket(this, PackageUtils.getAppMetaData(this,"UMENG_CHANNEL"));
          toclzValue = toclzValue + "&" + "channelProgram" + "=" +channelProgram;
          toclzValue = toclzValue + "&" + "newUser=true";
          toclzValue = toclzValue + "&" + "deviceId=" + PushAgent.getInstance(this).getRegistrationId();
        }
        // WebviewActivity reads the final address from the "URL" extra.
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("URL", toclzValue);
        startActivity(intent);
      }
    }
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null) {
      // The "tab" extra defaults to 0, so a new intent without it returns to the home tab. The
      // fragment is set before the tab is selected.
      int intExtra = intent.getIntExtra("tab", 0);
      mTabLayout.setFragment(intExtra);
      mTabLayout.setCurrentTab(intExtra);
    }
    //当从push页面进入frame页面需要走，正常跳转页面脱离主界面就无法走
	  intentData(intent);
  }

  /**
   * Handles both the launch intent and later intents. A non-empty message id is reported as read.
   * A non-empty push payload is parsed as JSON, and its "link_url" field (default "") goes to
   * RouteUtil. Any exception, such as a malformed payload, is caught and ignored.
   */
  private void intentData(Intent intent) {
	  if(intent!=null){
		  try {
		  	String pushMsg = intent.getStringExtra("push_ZM_Message");
            String msgId = intent.getStringExtra("push_ZM_Message_Id");
            //推送消息已读
            if(!StringUtils.isEmpty(msgId)){
                presenter.msgRead(msgId);
            }
			if (!StringUtils.isEmpty(pushMsg)) {
				Log.i(TAG,"pushMessage:"+pushMsg);
				RouteUtil.jumpPage(this, JSONUtils.getString(pushMsg, "link_url", ""));
			}
		  } catch (Exception e) {

		  }
	  }
  }

    private void initTab(String bannerUrl, String[] hours, String[] titles, String userId, String identification) {
        // Returns without building anything once the activity is destroyed, which leaves isInitTab
        // false so onResume does not touch the tabs.
        if (this == null || isDestroyed()) {
            return;
        }

        // Loads the banner into a SimpleTarget that only sets the tab layout background; the
        // bg_tab drawable is the placeholder and error image.
        Glide.with(this)
                .load(bannerUrl)
                .placeholder(R.drawable.bg_tab)
                .error(R.drawable.bg_tab)
                .crossFade()
                .into(new SimpleTarget<GlideDrawable>() {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mTabLayout.setBackground(resource);
                    }

                });

        for (int i = 0; i < mTitles.length; i++) {
            // Each tab entry takes its hour and title from the same index as its title, which is
            // why both arrays need one entry per tab.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i], hours[i], titles[i], userId, identification));
        }


      homeFragment = new HomeFragment();
      publicLessonFragment = new PublicClassFragment();
      doSubjectFragment = new DoTopicFragment();
      coursesFragment = new CoursesTypeFragment();
      userCenterFragment = new UserCenterFragment();

      mFragments.add(homeFragment);
      mFragments.add(publicLessonFragment);
      mFragments.add(doSubjectFragment);
      mFragments.add(coursesFragment);
      mFragments.add(userCenterFragment);

      mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
        @Override public void onTabSelect(int index) {
          // prePos is set to the picked index first; the login-gated branches below then put it
          // back to the tab current before the redirect.
          prePos = index;
          switch (index) {
            case 0:
              mTabLayout.setFragment(0);
              AgentConstant.onEvent(FrameActivity.this, "1_di_shouye");
              break;
            case 1:
              mTabLayout.setFragment(1);
              AgentConstant.onEvent(FrameActivity.this, "1_di_gongkaike");
              break;
            case 2:
              // Tab 2 logs a logged-out or logged-in event, plus a general event for the tab.
              if(UserInfoDaoHelper.get()==null){
                  AgentConstant.onEvent(FrameActivity.this, "1_di_zuotimu_wdl");
              } else {
                  AgentConstant.onEvent(FrameActivity.this, "1_di_zuotimu_ydl");
              }
              mTabLayout.setFragment(2);
              AgentConstant.onEvent(FrameActivity.this, "1_di_zuotimu");
              break;
            case 3:
              if (UserInfoDaoHelper.get() == null) {
                //未登录，跳登录页面
                prePos = mTabLayout.getCurrentTab();
                Intent intent = new Intent(FrameActivity.this, LoginActivity.class);
                intent.putExtra("path", "首页-进入课堂-确定");
                // Request codes 99 and 100 are matched in onActivityResult, which switches to tab
                // 3 or 4 after a successful login.
                startActivityForResult(intent, 99);
              } else {
                mTabLayout.setFragment(3);
                AgentConstant.onEvent(FrameActivity.this, "1_di_1dui1kecheng");
              }
              break;
            case 4:
              if (UserInfoDaoHelper.get() == null) {
                //未登录，跳登录页面
                prePos = mTabLayout.getCurrentTab();
                Intent intent = new Intent(FrameActivity.this, LoginActivity.class);
                intent.putExtra("path", "首页-个人中心-确定");
                startActivityForResult(intent, 100);
              } else {
                mTabLayout.setFragment(4);
                AgentConstant.onEvent(FrameActivity.this, "1_di_gerenzhongxin");
              }
              break;
          }
        }

        @Override public void onTabReselect(int position) {

        }
      });

      // Binds entities and fragments to the content container. isInitTab becomes true only after
      // this, and onResume checks it before changing tabs.
      mTabLayout.setTabData(mTabEntities, this, R.id.frame_fragment_content,mFragments);
      isInitTab = true;

      mTabLayout.setFragment(position);
    }

    /**
     * 1对1点击进入，立即查询需要跳转
     */
    public void goTo1V1List() {
      // Opens the one-to-one tab and logs a sign-in click event with the same path text used by
      // the tab-3 login redirect.
      mTabLayout.setCurrentTab(3);
      HashMap<String, String> map = new HashMap<>();
      map.put("path","首页-进入课堂-确定");
      AgentConstant.onEvent(this,"click_Signin",map);
    }
    /**
     * 去做题目
     */
    public void goToDoTopic() {
      // Selects the topic tab, index 2.
      mTabLayout.setCurrentTab(2);
    }

  @Override protected void onResume() {
    super.onResume();
    // onActivityResult is delivered before onResume, so a returning login result has already
    // switched tabs by the time the login state is read here.
    userTable = UserInfoDaoHelper.get();
    HashMap<String,String> map = new HashMap<>();
    map.put("type",userTable != null ? "登录用户" : "未登录用户");
    AgentConstant.onEvent(this, "0_shouye",map);
    if(isInitTab){

      // When logged out, the screen returns to prePos, except that the user center (4) falls back
      // to home (0). When logged in, the current tab is selected again.
      if (userTable == null) {
        //如果是个人中心，就首页展示第一项
        if (prePos == 4) {
          mTabLayout.setCurrentTab(0);
        } else {
          mTabLayout.setCurrentTab(prePos);
        }
      } else {
        mTabLayout.setCurrentTab(mTabLayout.getCurrentTab());
      }
    }

  }

    private NetWorkStateReceiver mReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes from the bus, then unregisters the receiver registered in onCreate.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
      unregisterReceiver(mReceiver);
    }


    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the exit
     * hint.
     */
    private long firstBackPressTime = 0;


    @Override
    public void onBack() {
        // A playing video handles back first and stops the exit sequence.
        if (VideoPlayerManager.instance().onBackPressd()) return;
        long time = System.currentTimeMillis();
        // A second press within 2000 ms of the recorded one exits: both upload services stop,
        // isNeedLoad is cleared, the application exit runs, this screen finishes, and the default
        // back handling runs. A slower press only restarts the window.
        if (time - firstBackPressTime > 2000L) {
            ToastUtil.showShortToast(getString(R.string.exit_app_tip));
            firstBackPressTime = time;
        } else {
            stopService(new Intent(this, UploadLesoonMP3Service.class));
            stopService(new Intent(this, UploadPicService.class));
            PreferencesUtils.putBoolean(this,"isNeedLoad",false);
            ZenveVioCourseAmApplication.getInstance().exit();
            finish();
            super.onBack();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Called when React Native content does not handle back; it falls through to the
        // platform's default back behaviour.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      // Request 98 opens the topic tab; 99 and 100 are the login redirects from tabs 3 and 4.
      // After 100, prePos becomes 0 so later logged-out returns land on home. The 101 branch runs
      // for any result code, but only when 99 and 100 did not match.
      if (resultCode == RESULT_OK && requestCode == 98) {
        mTabLayout.setFragment(2);
        mTabLayout.setCurrentTab(2);
      }
      if (resultCode == RESULT_OK && requestCode == 99) {
        //登录成功
        mTabLayout.setFragment(3);
        mTabLayout.setCurrentTab(3);
      } else if (resultCode == RESULT_OK && requestCode == 100) {
        //登录成功
        mTabLayout.setFragment(4);
        mTabLayout.setCurrentTab(4);
        prePos = 0;
      } else if(requestCode == 101){
		showFirstLoginDialog();
	  }

      // A lesson evaluation returns the lesson uid and type value as extras; these are handed to a
      // new LessonEvaluatePresenterImpl.
      if (resultCode == RESULT_OK && requestCode == 102) {
        if (data != null) {
          String uid = data.getStringExtra("lessonUId");
          String skillValue = data.getStringExtra("lessTypeValue");
          LessonEvaluatePresenterImpl lessonEvaluatePresenter = new LessonEvaluatePresenterImpl();
          lessonEvaluatePresenter.evaluateLesson(this, uid, skillValue, true);
        }
      }
    }



  @Override public void getClassNameMacthSuccess(ClassNameDataGetBean classNameMacthBean) {
    Log.i(TAG,"getClassNameMacthSuccess-----bean:"+classNameMacthBean.toString());
    // Each server key is saved as a preference string holding its class name, replacing any
    // earlier value under that key, including defaults written by the failure handler.
    HashMap<String, ClassNameDataGetBean.DataBean> dataMap = classNameMacthBean.getData();
    Set<Map.Entry<String, ClassNameDataGetBean.DataBean>> entries = dataMap.entrySet();
    Iterator<Map.Entry<String, ClassNameDataGetBean.DataBean>> iterator = entries.iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, ClassNameDataGetBean.DataBean> next = iterator.next();
      String key = next.getKey() + "";
      Log.i(TAG,"getClassNameMacthSuccess-----key:"+key);
      ClassNameDataGetBean.DataBean value = dataMap.get(key);
      Log.i(TAG,"getClassNameMacthSuccess-----value:"+value.getClassName());
      PreferencesUtils.putString(this, key, value.getClassName());
    }
  }

  @Override public void getClassNameMacthOnCompleted() {
  }

  @Override public void getClassNameMacthOnNextErro(Throwable e) {
  }

  @Override public void getClassNameMacthFailure(String errorCode) {
    try {
        Log.i(TAG,"getClassNameMacthFailure----msg:"+errorCode);
        PreferencesUtils.putString(this, "invite", "cyvozo://RN/ReactOperationActivity?target=InviteFriends");
        PreferencesUtils.putString(this, "about_us", "http://v2-test.example/mobile/app/about-us");
        PreferencesUtils.putString(this, "news_list", "cyvozo://RN/ReactViewContainActivity?target=NewsList");
        PreferencesUtils.putString(this, "mission", "cyvozo://MyTaskActivity");
        PreferencesUtils.putString(this, "charge_lesson", "cyvozo://SetMealPackageActivity");
        PreferencesUtils.putString(this, "question", "cyvozo://QuestionBankActivity");
        PreferencesUtils.putString(this, "public_lesson", "cyvozo://FindFragment");
        PreferencesUtils.putString(this, "private_lesson", "cyvozo://CoursesOpenclassFragment");
        PreferencesUtils.putString(this, "class_hour", "cyvozo://SurplusSubjectTimeDetailActivity");
        PreferencesUtils.putString(this, "integral", "cyvozo://MyIntegralActivity");
        PreferencesUtils.putString(this, "free_try", "cyvozo://RN/ReactOperationActivity?target=OrderForm");
        PreferencesUtils.putString(this, "appointment", "");
        PreferencesUtils.putString(this, "learning_record", "cyvozo://StudyRecordActivity");
        AgentConstant.onEvent(this,"class_name_fail");
    } catch (Exception e) {
    }
  }


    /**
     * Both dates are parsed with the "yyyy-MM-dd" pattern; today is formatted and parsed again so
     * its time of day is dropped. The result is positive when today is after addTime, negative
     * when addTime is later, and 0 on the same day or when addTime cannot be parsed.
     */
    public int comareToDate(String addTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf1.format(new Date());
        int flag=0;
        try {
            //先转换为时间
            Date changeTime = sdf.parse(addTime);
            Date nowTime= sdf.parse(format);

            flag= nowTime.compareTo(changeTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		 // Reads the index onSaveInstanceState stored from prePos and selects that tab before the
		 // superclass restores its own state.
		 position = savedInstanceState.getInt("position");
		//取出保存的tab位置
		mTabLayout.setCurrentTab(position);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//存入当前tab位置
		super.onSaveInstanceState(outState);
		// Saves prePos, not position, so after recreation the screen reopens the last tab the user
		// picked or was returned to.
		outState.putInt("position", prePos);
	}

}
