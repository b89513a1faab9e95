package com.evtanix.lib.connection;

/**
 * Entry points for inbound events. Both the pipeline and each handler context implement them.
 */
public interface IConnectionInboundInvoker {

    /**
     * 当连接过程中有异常时, 会走到这个方法
     * @param cause 异常
     */
    void fireExceptionCaught(Throwable cause);

    /**
     * 收到数据后调用此方法
     * @param msg 消息体
     */
    void fireChannelRead(Object msg);

    /**
     * 触发自定义的事件，会调用handler的userEventTriggered
     */
    void fireUserEventTriggered(Object evt);
}
