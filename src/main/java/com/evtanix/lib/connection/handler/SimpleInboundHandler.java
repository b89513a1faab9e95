/*
 * Inbound-only pass-through base. Exceptions, user events and reads go to the context's matching
 * fire method unchanged, and adding or removing the handler logs the name from handlerName under
 * the AM_CONNECTION_INIT tag. Subclasses override only the events they handle.
 */
package com.evtanix.lib.connection.handler;

import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.IConnectionInboundHandler;
import com.evtanix.lib.connection.Log4Lib;

public abstract class SimpleInboundHandler implements IConnectionInboundHandler{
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
        // The cause is forwarded as is, not wrapped or logged here.
        ctx.fireExceptionCaught(cause);
    }

    @Override
    public void userEventTriggered(IConnectionHandlerContext ctx, Object evt) {
        ctx.fireUserEventTriggered(evt);
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        ctx.fireChannelRead(msg);
    }
}
