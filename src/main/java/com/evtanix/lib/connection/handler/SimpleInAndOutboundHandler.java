/*
 * Gives a handler on both the inbound and outbound sides a pass-through default. Each event goes
 * back to the context unchanged through its matching fire method, and adding or removing the
 * handler only logs its name. A subclass supplies handlerName and overrides just the events it
 * handles; an override decides for itself whether to call the context's fire method.
 */
package com.evtanix.lib.connection.handler;

import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.IConnectionInboundHandler;
import com.evtanix.lib.connection.IConnectionOutboundHandler;
import com.evtanix.lib.connection.Log4Lib;

public abstract class SimpleInAndOutboundHandler implements IConnectionInboundHandler, IConnectionOutboundHandler {
    /**
     * Used only in the add and remove log lines under the AM_CONNECTION_INIT tag.
     */
    public abstract String handlerName();

    @Override
    public void handlerAdded2(IConnectionHandlerContext ctx) {
        Log4Lib.infoWithTag("AM_CONNECTION_INIT", "%s handlerAdded", handlerName());
    }

    @Override
    public void handlerRemoved2(IConnectionHandlerContext ctx) {
        Log4Lib.infoWithTag("AM_CONNECTION_INIT", "%s handlerRemoved", handlerName());
    }

    @Override
    public void exceptionCaught2(IConnectionHandlerContext ctx, Throwable cause) {
        ctx.fireExceptionCaught(cause);
    }

    @Override
    public void connect(IConnectionHandlerContext ctx, ConnectionInfo connectionInfo) {
        ctx.fireConnect(connectionInfo);
    }

    @Override
    public void disconnect(IConnectionHandlerContext ctx, Exception e) {
        ctx.fireDisconnect(e);
    }

    @Override
    public void userEventTriggered(IConnectionHandlerContext ctx, Object evt) {
        ctx.fireUserEventTriggered(evt);
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        ctx.fireChannelRead(msg);
    }

    @Override
    public void write(IConnectionHandlerContext ctx, Object msg) {
        ctx.fireWrite(msg);
    }
}
