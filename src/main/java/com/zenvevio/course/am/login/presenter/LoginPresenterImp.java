package com.zenvevio.course.am.login.presenter;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;
import com.zenvevio.course.am.login.model.LoginModel;
import com.zenvevio.course.am.login.model.LoginModelImp;
import com.zenvevio.course.am.login.model.OnLoginListener;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.lib.signal.bean.login.LoginBean;

/**
 * 登陆逻辑层实现类（解耦Activity View动作）
 * @see OnLoginListener
 */

public class LoginPresenterImp implements OnLoginListener,
		LoginPresenter {

	/**
	 * Reports the login check result back to loginView. loginView is null after onDestroy, so
	 * every callback checks it first.
	 */
	private Context mcontext;
	private LoginView loginView;
	private LoginModel loginModel;
	private LoginBean usersBean;
	private boolean mIsOpenClassLogin = false;

	public LoginPresenterImp(Context context, LoginView loginView) {
		this.mcontext = context;
		this.loginView = loginView;

		loginModel = new LoginModelImp();

	}

	@Override
	public void onLoginSuccess(LoginBean result) {

		usersBean = result;
		AgentConstant.onEvent(mcontext, "0_denglu_dlcg");
		// The session id and access token go into the request headers first, so requests made
		// after this carry them.
		HeaderParams.setToken(result.getData().getSessionid(),result.getData().getAccessToken());
		final String mobile = result.getData().getMobile();


		// 设置统计服务userId
		ZMTrackerAPI.userId(result.getData().getUserid());
		// 以手机号添加推送别名和标签
		PushAgent.getInstance(mcontext).addAlias(mobile, "zm_mobile",
				new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean b, String s) {

					}
				});
		PushAgent.getInstance(mcontext).addAlias(mobile, "account",
				new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean b, String s) {

					}
				});

		PushAgent.getInstance(mcontext).getTagManager().addTags(new TagManager.TCallBack() {
			@Override
			public void onMessage(boolean b, ITagManager.Result result) {
			}
		},mobile);

		MiPushClient.setUserAccount(mcontext,result.getData().getMobile(),"");
		MiPushClient.setAlias(mcontext,result.getData().getMobile(),"");

		/**
		 * 如果从OpenClass进入，则不保存用户信息
		 */
		if (loginView != null) {
			loginView.hideProgress("");
			if (!mIsOpenClassLogin) {
				loginView.SaveData(result);
			}
		}
	}

	@Override
	public void onLoginFailure(String result) {
		if (loginView != null) {
			loginView.hideProgress(result);
			loginView.loginerror();
		}

	}


	@Override
	public void CheckLogin(String mobile, String password, String loadingHint, boolean isSilent, boolean isOpenClassLogin) {
		if (!isSilent && loginView != null) {
			loginView.showProgress();
		}

		// Stored before the request starts because onLoginSuccess reads it when the model calls
		// back.
		this.mIsOpenClassLogin = isOpenClassLogin;
		loginModel.checkMobile(mcontext, mobile, password, loadingHint, this);
	}

	/**
	 * 销毁对象
	 */
	public void onDestroy() {
		// Callbacks arriving after this skip all view updates.
		loginView = null;
	}




}
