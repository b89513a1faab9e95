/*
 * Routes inbound user events of one given class to an IHandler callback and stops them there,
 * whatever the callback returns. Any other event, and every event when the handler is null, goes
 * on through the superclass's userEventTriggered.
 */
package com.evtanix.lib.communication.connections.rpc.handler;

import com.evtanix.lib.communication.handler.IHandler;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;

public class ResponseRequestSendOrReceivedHandler<T> extends SimpleInboundHandler {

    public final Class<T> messageClass;
    public final IHandler<T> handler;

    public ResponseRequestSendOrReceivedHandler(Class<T> messageClass, IHandler<T> handler) {
        this.messageClass = messageClass;
        this.handler = handler;
    }


    public static <T> ResponseRequestSendOrReceivedHandler<T> create(Class<T> t, IHandler<T> handler) {
        return new ResponseRequestSendOrReceivedHandler<>(t, handler);
    }

    @Override
    public void userEventTriggered(IConnectionHandlerContext ctx, Object object) {
        if (messageClass.isInstance(object) && handler != null) {
            // The cast is unchecked but guarded by isInstance above, and the boolean from handle
            // is ignored, so a matching event is always consumed at this stage.
            handler.handle((T) object);
        } else
            super.userEventTriggered(ctx, object);
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }
}
