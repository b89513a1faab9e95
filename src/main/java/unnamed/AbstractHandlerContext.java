/*
 * Each context holds a handler's name, its pipeline and its inbound and outbound flags, and passes
 * events through the next and prev links. Inbound calls skip contexts whose inbound flag is false.
 * If the handler reached there is not an inbound handler, the event is passed on again from that
 * context. Outbound calls stop at the first earlier context flagged outbound and call that handler
 * directly. A lifecycle state moves from INIT through ADD_PENDING and ADDED to REMOVED by way of
 * three final setters.
 */
package unnamed;

import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.DefaultConnectionPipeline;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.IConnectionHandler;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.IConnectionInboundHandler;
import com.evtanix.lib.connection.IConnectionOutboundHandler;
import com.evtanix.lib.connection.IConnectionPipeline;

/**
 * One link of a connection pipeline: the contexts form a doubly linked list from head to tail.
 * Inbound events (read, exception, user event) travel from head towards tail and reach the next
 * inbound handler; outbound operations (connect, disconnect, write) travel from tail towards head
 * and reach the previous outbound handler.
 */
public abstract class AbstractHandlerContext implements IConnectionHandlerContext {

    /**
     * Lifecycle state values; of these, only REMOVED is read in this class, through isRemoved.
     */
    private static final int INIT = 0;
    private static final int ADD_PENDING = 1;
    private static final int ADDED = 2;
    private static final int REMOVED = 3;

    /**
     * Public and volatile so the links can be changed from outside and other threads see the new
     * neighbours; null ends a walk in either direction.
     */
    public volatile AbstractHandlerContext next;
    public volatile AbstractHandlerContext prev;

    private final DefaultConnectionPipeline pipeline;
    private final String name;
    /**
     * Set once at construction; these flags decide whether findNextInbound and findPrevOutbound
     * stop at this context.
     */
    private final boolean inbound;
    private final boolean outbound;
    /**
     * Volatile so isRemoved reflects a state change made on another thread.
     */
    private volatile int state = INIT;

    public AbstractHandlerContext(DefaultConnectionPipeline pipeline, String name, boolean inbound, boolean outbound) {
        // A null name is rejected with NullPointerException before any field is set.
        if (name == null) {
            throw new NullPointerException("name");
        }
        this.pipeline = pipeline;
        this.name = name;
        this.inbound = inbound;
        this.outbound = outbound;
    }

    @Override
    public abstract IConnectionHandler getHandler();

    @Override
    public IConnectionPipeline getPipeline() {
        return pipeline;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public IConnection connection() {
        return pipeline.connection();
    }

    @Override
    public boolean isRemoved() {
        return state == REMOVED;
    }

    /** Marks the context as linked, with its handlerAdded callback still to come. */
    public final void initialize() {
        // Only changes the state; no linking happens here.
        state = ADD_PENDING;
    }

    public final void callHandlerAdded() {
        state = ADDED;
    }

    public final void callHandlerRemoved() {
        state = REMOVED;
    }

    // ---------- inbound: towards the tail ----------

    @Override
    public void fireChannelRead(Object msg) {
        // The search starts after this context, so the current handler never receives its own
        // event again.
        fireChannelRead(findNextInbound(), msg);
    }

    @Override
    public void fireExceptionCaught(Throwable cause) {
        fireExceptionCaught(findNextInbound(), cause);
    }

    @Override
    public void fireUserEventTriggered(Object evt) {
        fireUserEventTriggered(findNextInbound(), evt);
    }

    /** Hands msg to the handler of ctx. */
    public static void fireChannelRead(AbstractHandlerContext ctx, Object msg) {
        // Null means no inbound context remains towards the tail, so the event is dropped without
        // effect.
        if (ctx == null) {
            return;
        }
        IConnectionHandler handler = ctx.getHandler();
        // A context flagged inbound whose handler lacks the inbound interface forwards the event,
        // so the walk continues past it.
        if (handler instanceof IConnectionInboundHandler) {
            ((IConnectionInboundHandler) handler).channelRead(ctx, msg);
        } else {
            ctx.fireChannelRead(msg);
        }
    }

    public static void fireExceptionCaught(AbstractHandlerContext ctx, Throwable cause) {
        if (ctx == null) {
            return;
        }
        IConnectionHandler handler = ctx.getHandler();
        // Exceptions are delivered to exceptionCaught2 of the handler; otherwise they move on down
        // the list just as reads do.
        if (handler instanceof IConnectionInboundHandler) {
            ((IConnectionInboundHandler) handler).exceptionCaught2(ctx, cause);
        } else {
            ctx.fireExceptionCaught(cause);
        }
    }

    public static void fireUserEventTriggered(AbstractHandlerContext ctx, Object evt) {
        if (ctx == null) {
            return;
        }
        IConnectionHandler handler = ctx.getHandler();
        if (handler instanceof IConnectionInboundHandler) {
            ((IConnectionInboundHandler) handler).userEventTriggered(ctx, evt);
        } else {
            ctx.fireUserEventTriggered(evt);
        }
    }

    // ---------- outbound: towards the head ----------

    @Override
    public void fireConnect(ConnectionInfo connectionInfo) {
        // Only the outbound flag selects the context; its handler is then called as an outbound
        // handler directly.
        AbstractHandlerContext ctx = findPrevOutbound();
        if (ctx != null) {
            ((IConnectionOutboundHandler) ctx.getHandler()).connect(ctx, connectionInfo);
        }
    }

    @Override
    public void fireDisconnect(Exception cause) {
        AbstractHandlerContext ctx = findPrevOutbound();
        // If no earlier context is outbound, the disconnect is dropped without effect.
        if (ctx != null) {
            ((IConnectionOutboundHandler) ctx.getHandler()).disconnect(ctx, cause);
        }
    }

    @Override
    public void fireWrite(Object obj) {
        AbstractHandlerContext ctx = findPrevOutbound();
        if (ctx != null) {
            ((IConnectionOutboundHandler) ctx.getHandler()).write(ctx, obj);
        }
    }

    private AbstractHandlerContext findNextInbound() {
        AbstractHandlerContext ctx = next;
        // For head→A(outbound only)→B(inbound), a walk from head skips A and returns B.
        while (ctx != null && !ctx.isInbound()) {
            ctx = ctx.next;
        }
        return ctx;
    }

    private AbstractHandlerContext findPrevOutbound() {
        AbstractHandlerContext ctx = prev;
        // Mirrors findNextInbound along prev links, and returns null when no earlier context is
        // outbound.
        while (ctx != null && !ctx.isOutbound()) {
            ctx = ctx.prev;
        }
        return ctx;
    }

    private boolean isInbound() {
        return inbound;
    }

    private boolean isOutbound() {
        return outbound;
    }

    @Override
    public String toString() {
        // Calls connection(), so building the text goes through the pipeline.
        return getClass().getSimpleName() + "(" + name + ", " + connection() + ")";
    }
}
