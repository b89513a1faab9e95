package com.evtanix.lib.connection;

/**
 * 连接输出事件接口，定义了连接会调用的主要方法。
 */
public interface IConnectionOutboundInvoker {

    /**
     * 调用connect时会触发这个方法
     */
    void fireConnect(ConnectionInfo connectionInfo);

    /**
     * 调用disconnect时会触发这个方法
     * @param cause 断开的原因
     */
    void fireDisconnect(Exception cause);

    /**
     * 写一条数据
     */
    void fireWrite(Object obj);
}
