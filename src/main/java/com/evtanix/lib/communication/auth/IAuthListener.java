package com.evtanix.lib.communication.auth;

/**
 * 流程监听器。
 */
public interface IAuthListener {

    /**
     * 流程运行完成。
     *
     * @param seq            {@link com.evtanix.lib.communication.connections.ConnectionSeq} 流程序列号。
     * @param isAuthPassedOk 本次流程是否被认为通过。
     */
    void onAuth(int seq, boolean isAuthPassedOk);

}
