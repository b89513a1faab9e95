/*
 * Turns the first exception on a connection, other than a ManuallyDisconnectException, into one
 * fireDisconnect call, and suppresses further ones until a ConnectionState event with code 2
 * re-arms it.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.exception.ManuallyDisconnectException;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;

/**
 * 异常信息处理器
 */
public class ExceptionHandler extends SimpleInboundHandler {
    public final int code;
    /**
     * Set when a disconnect is fired; cleared only by a ConnectionState event whose code is 2.
     */
    public boolean exceptionReported;

    public ExceptionHandler(int code) {
        this.code = code;
    }

    @Override
    public void exceptionCaught2(IConnectionHandlerContext context, Throwable throwable) {
        //只上报一次异常，忽略手动断开的异常
        if (throwable instanceof Exception && !(throwable instanceof ManuallyDisconnectException) && !exceptionReported) {
            exceptionReported = true;
            context.connection().fireDisconnect((Exception) throwable);
        }
    }

    @Override
    public void userEventTriggered(IConnectionHandlerContext ctx, Object object) {
        if (object instanceof ConnectionState) {
            if (2 == ((ConnectionState) object).getCode()) {
                exceptionReported = false;
            }
            // Every ConnectionState, code 2 or not, is forwarded as a read via fireChannelRead
            // instead of the superclass's user-event path.
            ctx.fireChannelRead(object);
        } else
            super.userEventTriggered(ctx, object);
    }

    @Override
    public String handlerName() {
        return "ExceptionHandler";
    }
}
