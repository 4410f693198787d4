package com.zenvevio.course.am.login.view;

public interface ServiceContractView {
    /**
     * 服务协议回调结果
     */
    void onContractSuccess();

    /**
     * Receives the server message when the contract request fails.
     */
    void onContractFailed(String msg);
}
