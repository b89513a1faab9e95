package unnamed;

import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.IConnectionHandler;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.IConnectionInboundHandler;
import com.evtanix.lib.connection.bootstrap.Bootstrap;
import com.evtanix.lib.connection.bootstrap.IConnectionInitializer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sits first in every attempted connection's pipeline while the bootstrap races its addresses:
 * holds the handlers to install, lets the first connection that connects win, and passes the
 * state events of losing attempts on only when every attempt and retry has failed.
 */
public abstract class HandlerInitializer implements IConnectionInitializer, IConnectionInboundHandler {

    /** State codes fired by the connections. */
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CONNECT_FAILED = 3;

    public final Bootstrap bootstrap;
    private final List<IConnectionHandler> handlers = new CopyOnWriteArrayList<>();
    private final AtomicInteger failedAttempts = new AtomicInteger();
    private volatile boolean exhausted;

    public HandlerInitializer(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public void addHandler(IConnectionHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    @Override
    public List<IConnectionHandler> getHandlers() {
        return handlers;
    }

    /** A new round of attempts starts. */
    @Override
    public void prepare() {
        failedAttempts.set(0);
        exhausted = false;
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object data) {
        if (!(data instanceof ConnectionState)) {
            ctx.fireChannelRead(data);
            return;
        }
        IConnection connection = ctx.connection();
        int code = ((ConnectionState) data).getCode();
        if (code == STATE_CONNECTED) {
            bootstrap.onConnected(connection);
            if (bootstrap.getConnection() == connection) {
                ctx.fireChannelRead(data);
            }
            return;
        }
        if (code == STATE_CONNECT_FAILED && bootstrap.getConnection() != connection) {
            bootstrap.cancelAttempt(connection);
            if (failedAttempts.incrementAndGet() >= bootstrap.getConnectionCount()) {
                // every address of this round failed: start the next round, or report when none is left
                if (bootstrap.retry()) {
                    exhausted = true;
                    ctx.fireChannelRead(data);
                }
            }
            return;
        }
        if (isReported(connection)) {
            ctx.fireChannelRead(data);
        }
    }

    @Override
    public void exceptionCaught2(IConnectionHandlerContext ctx, Throwable cause) {
        if (isReported(ctx.connection())) {
            ctx.fireExceptionCaught(cause);
        }
    }

    @Override
    public void userEventTriggered(IConnectionHandlerContext ctx, Object evt) {
        ctx.fireUserEventTriggered(evt);
    }

    @Override
    public void handlerAdded2(IConnectionHandlerContext context) {
    }

    @Override
    public void handlerRemoved2(IConnectionHandlerContext context) {
    }

    /** Events of the winning connection go on; so do all once every attempt has failed. */
    private boolean isReported(IConnection connection) {
        IConnection current = bootstrap.getConnection();
        return current == connection || (current == null && exhausted);
    }
}
