/*
 * Last outbound stage for HXPackage objects: it unwraps each package and forwards only its byte
 * array, while any other object is passed through as is.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.HXPackage;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleOutboundHandler;

/**
 * 发送最终数据包
 */
public class RequestHXPackageSendHandler extends SimpleOutboundHandler {
    public final int connectionId;

    public RequestHXPackageSendHandler(int connectionId) {
        this.connectionId = connectionId;
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }

    @Override
    public void write(IConnectionHandlerContext ctx, Object object) {
        if (object instanceof HXPackage) {
            HXPackage pkg = (HXPackage) object;
            // Downstream stages receive only the raw bytes; the success log runs after fireWrite
            // returns and only when the package carries request info.
            ctx.fireWrite(pkg.getData());
            if (pkg.getRequestInfo() != null) {
                LogHelper.withTag("Request")
                        .info("ConnectionManager[%s]#SendHXPackage:success",
                                LogHelper.getTagName(connectionId));
            }
        } else
            ctx.fireWrite(object);
    }
}
