/*
 * Rx subscriber that turns each server response or error into one of three callbacks. onNext reads
 * the common response bean and reports success only for code "1". onError maps the exception to a
 * user-facing message, reports it with code "0" and forwards the exception to Bugly crash
 * reporting. onCompleted maps to onFinish, so an error path never reaches onFinish.
 */
package com.zenvevio.course.am.apiservices;

import com.google.gson.JsonParseException;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.lib.common.basecomponents.BaseBean;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * description: 封装了请求后的相关异常处理
 */
public abstract class ApiCallBack<M> extends Subscriber<M> {

    /**
     * 请求数据结束
     */
    public abstract void onFinish();

    /**
     * 请求失败
     *
     * @param code  返回失败状态码
     * @param error 错误信息
     */
    public abstract void onFailure(String code, String error);

    /**
     * 请求成功
     * 成功只是网络层面的，表示获取到的服务器正确有效的数据
     *
     * @param data    您获取到的实体数据
     * @param message 请求后的提示信息
     */
    public abstract void onSuccess(M data, String message);


    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String message;
        // Connectivity is checked first, so while mobile data is off every error, timeouts
        // included, is reported as a lost connection. After that check, the first matching
        // exception type wins.
        if (!NetworkUtils.isMobileConnected(ZenveVioCourseAmApplication.getInstance())) {
            message = "网络断开连接";
        } else if (e instanceof SocketTimeoutException) {
            message = "连接超时";
        } else if (e instanceof SocketException) {
            message = "连接失败";
        } else if (e instanceof ConnectException) {
            message = "连接异常";
        } else if (e instanceof JsonParseException) {
            message = "数据解析错误";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int hc = httpException.code();
            message = httpException.getMessage();
            // Only 504, 502 and 404 get fixed texts. Any other status, for example 500, keeps the
            // HttpException's own message.
            if (hc == 504) {
                message = "网络不给力";
            }
            if (hc == 502 || hc == 404) {
                message = "服务器异常，请稍后再试";
            }
        } else {
            message = "未知错误";
        }
        if (!StringUtils.isEmpty(message)) {
            onFailure("0", message);
        }
        CrashReport.postCatchedException(e);
    }

    @Override
    public void onNext(M baseBean) {
        // Every emitted item must be a BaseBean, or this cast throws.
        BaseBean bean = (BaseBean) baseBean;
        //拿到状态码
        String code = bean.getCode();
        // Any other code, null included, goes to onFailure with the server's own code and message.
        if ("1".equals(code)) {
            //获取数据成功
            onSuccess((M) bean.getData(), bean.getMessage());
        } else {
            //获取数据失败
            onFailure(code, bean.getMessage());
        }
    }

}
