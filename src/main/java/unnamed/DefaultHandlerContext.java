/*
 * Wraps one user handler as a pipeline context. It tells the base class whether the handler is
 * inbound, outbound or both, and returns the handler on request.
 */
package unnamed;

import com.evtanix.lib.connection.DefaultConnectionPipeline;
import com.evtanix.lib.connection.IConnectionHandler;
import com.evtanix.lib.connection.IConnectionInboundHandler;
import com.evtanix.lib.connection.IConnectionOutboundHandler;

/**
 * The pipeline context of a user handler; its direction follows the handler's interfaces.
 */
public final class DefaultHandlerContext extends AbstractHandlerContext {

    private final IConnectionHandler handler;

    public DefaultHandlerContext(DefaultConnectionPipeline pipeline, String name, IConnectionHandler handler) {
        // Direction comes from the handler's interfaces. The null check runs only after this call,
        // and a null handler reports both directions as false before it throws.
        super(pipeline, name, handler instanceof IConnectionInboundHandler, handler instanceof IConnectionOutboundHandler);
        if (handler == null) {
            throw new NullPointerException("handler");
        }
        this.handler = handler;
    }

    @Override
    public IConnectionHandler getHandler() {
        return handler;
    }
}
