package com.zenvevio.course.am.login.view;

import com.zenvevio.lib.signal.bean.login.LoginBean;

/**
 * 登陆返回数据接口
 */
public interface LoginView {
    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress(String result);

    /**
     * 保存用户数据
     *
     * @param usersBean 返回的Bean
     */
    void SaveData(LoginBean usersBean);

    /**
     * Called after hideProgress(result) when the login check fails.
     */
    void loginerror();
}
