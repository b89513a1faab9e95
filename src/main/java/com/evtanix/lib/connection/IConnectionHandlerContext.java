package com.evtanix.lib.connection;

/**
 * One context wraps each handler in a pipeline. It can pass inbound events on and also issue
 * outbound calls.
 */
public interface IConnectionHandlerContext  extends IConnectionInboundInvoker,IConnectionOutboundInvoker{

    IConnectionPipeline getPipeline();

    /**
     * 获取与当前context相关的Handler
     * @return handler
     */
    IConnectionHandler getHandler();

    /**
     * 获取当前HandlerContext的名字
     * @return 名字
     */
    String name();

    /**
     * 获取绑定的连接
     */
    IConnection connection();

    /**
     * 判断绑定的Handler是否已经被删除
     * @return true 被删除
     */
    boolean isRemoved();
}
