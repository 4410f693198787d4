/*
 * Declares requesting a verification code and checking one that was entered, each from a parameter
 * map.
 */
package com.zenvevio.course.am.usercenter.presenter;

import java.util.HashMap;

/**
 * 重置密码验证码接口
 */
public interface RevisePasswordVcodePresenter {
    void validateCode(HashMap<String, Object> param);
    void checkValidateCode(HashMap<String, Object> param);
}
