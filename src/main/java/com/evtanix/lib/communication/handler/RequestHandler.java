/*
 * Outbound interceptor for one message class: a matching write goes to the IHandler, and a true
 * result consumes it so nothing is forwarded. False, a null handler or a non-matching object lets
 * the write continue unchanged.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleOutboundHandler;

public class RequestHandler<T> extends SimpleOutboundHandler {
    public final Class<T> messageClass;
    public final IHandler<T> handler;

    public RequestHandler(Class<T> messageClass, IHandler<T> handler) {
        this.messageClass = messageClass;
        this.handler = handler;
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }

    @Override
    public void write(IConnectionHandlerContext ctx, Object object) {
        boolean intercept = false;
        if (messageClass.isInstance(object)) {
            if (handler != null)
                intercept = handler.handle((T) object);
        }
        if (!intercept) {
            ctx.fireWrite(object);
        }
    }

    public static <T> RequestHandler<T> create(Class<T> t, IHandler<T> handler) {
        return new RequestHandler<>(t, handler);
    }
}
