package com.evtanix.lib.communication.auth;

/**
 * 流程接口。
 */
public interface IAuth {

    /**
     * 开始流程操作。
     *
     * @param seq {@link com.evtanix.lib.communication.connections.ConnectionSeq} 流程序列号。
     */
    void startAuth(int seq);

}
