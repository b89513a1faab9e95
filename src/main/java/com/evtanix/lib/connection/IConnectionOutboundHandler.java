package com.evtanix.lib.connection;

/**
 * Handles the calls issued by fireConnect, fireDisconnect and fireWrite, each with the handler's
 * own context.
 */
public interface IConnectionOutboundHandler extends IConnectionHandler {
    /**
     * 进行连接
     * @param connectionInfo 连接信息
     */
    void connect(IConnectionHandlerContext ctx, ConnectionInfo connectionInfo);

    /**
     * 断开连接
     * @param cause 断开的原因
     */
    void disconnect(IConnectionHandlerContext ctx, Exception cause);

    /**
     * 往OutBound写数据时会调用此方法
     */
    void write(IConnectionHandlerContext ctx, Object msg);
}
