/*
 * Passes messages of one runtime type to an IHandler and forwards everything else. A message the
 * handler accepts by returning true stops here; a false return, a message of another type, or a
 * null handler sends it on unchanged.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;

public class ResponseHandler<T> extends SimpleInboundHandler {
    public final IHandler<T> handler;
    public final Class<T> type;

    public ResponseHandler(final Class<T> type, IHandler<T> handler) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        if (type.isInstance(msg) && handler != null) {
            // The unchecked cast matches the isInstance test above.
            if (!handler.handle((T)msg)) {
                ctx.fireChannelRead(msg);
            }
        }else {
            ctx.fireChannelRead(msg);
        }
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }

    public static <T> ResponseHandler<T> of(final Class<T> type, final IHandler<T> handler) {
        return new ResponseHandler<>(type, handler);
    }
}
