/*
 * Outbound-only pass-through base. Connect, disconnect and write go to the context's matching fire
 * method with their arguments unchanged, and adding or removing the handler logs the name from
 * handlerName under the AM_CONNECTION_INIT tag. Subclasses override only the operations they
 * handle.
 */
package com.evtanix.lib.connection.handler;

import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.IConnectionOutboundHandler;
import com.evtanix.lib.connection.Log4Lib;

public abstract class SimpleOutboundHandler implements IConnectionOutboundHandler{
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
    public void connect(IConnectionHandlerContext ctx, ConnectionInfo connectionInfo) {
        ctx.fireConnect(connectionInfo);
    }

    @Override
    public void disconnect(IConnectionHandlerContext ctx, Exception e) {
        ctx.fireDisconnect(e);
    }

    @Override
    public void write(IConnectionHandlerContext ctx, Object msg) {
        // The message object is forwarded as is; any encoding is left to overriding subclasses.
        ctx.fireWrite(msg);
    }
}
