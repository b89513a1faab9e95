/*
 * Handler for incoming traffic: it gets read data, exceptions and custom events, each with its
 * context. OEMConnection delivers received bytes through userEventTriggered, not channelRead.
 */
package com.evtanix.lib.connection;

public interface IConnectionInboundHandler extends IConnectionHandler {
    /**
     * 当Connection收到数据时回调，可以在此自定义数据解析的规则
     * @param data 收到的数据
     */
    void channelRead(IConnectionHandlerContext ctx, Object data);


    /**
     * 异常时回调，可以在此方法处理异常
     * @param cause 异常
     */
    void exceptionCaught2(IConnectionHandlerContext ctx, Throwable cause);

    /**
     * 当其他handler触发fireUserEventTriggered时，会回调该方法
     */
    void userEventTriggered(IConnectionHandlerContext ctx, Object evt);
}
