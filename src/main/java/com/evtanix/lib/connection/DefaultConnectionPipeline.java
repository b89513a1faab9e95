/*
 * Keeps an ordered, doubly linked chain of handler contexts for one connection, between a fixed
 * head sentinel and a fixed tail sentinel, and lets callers add, remove, replace and look up
 * handlers by instance, name or type. Changes to the links are made while holding this pipeline's
 * monitor, and the handlers' added and removed callbacks run after that lock is released. Until
 * the first connected event passes through the head, those callbacks are not run but are queued as
 * pending tasks in call order. onFirstConnected then runs them once and marks the pipeline
 * registered. Inbound events start at the head and outbound operations start at the tail; the head
 * passes connect, disconnect and write to the connection's unsafe object, while the tail logs
 * exceptions and drops messages and events.
 */
package com.evtanix.lib.connection;

import com.evtanix.lib.connection.exception.ConnectionPipelineException;
import com.evtanix.lib.connection.util.ConnectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;

import unnamed.AbstractHandlerContext;
import unnamed.DefaultHandlerContext;

public final class DefaultConnectionPipeline implements IConnectionPipeline {

    /**
     * Default names take the form SimpleName#0, so each sentinel is named after its own context
     * class, computed once when the class loads.
     */
    public static final String HEAD_NAME = defaultNameOf(HeadContext.class);
    public static final String TAIL_NAME = defaultNameOf(TailContext.class);
    /**
     * Caches the default name for each handler class. The weak keys let a class that is no longer
     * referenced be collected, and uniqueName locks the map because WeakHashMap is not
     * thread-safe.
     */
    public static final WeakHashMap<Class<?>, String> NAME_CACHE =
            new WeakHashMap<Class<?>, String>();

    /**
     * First node of a singly linked FIFO of deferred added and removed callbacks. addPendingTask
     * appends to it, runPendingTasks detaches it, and both do so under this pipeline's monitor.
     */
    public PendingTask pendingTasks;
    /**
     * Stays false until runPendingTasks runs; while it is false, every add, remove or replace
     * queues its callbacks instead of running them.
     */
    public boolean registered;
    /**
     * Makes onFirstConnected act only once, even if the connected event passes the head again.
     */
    public boolean initPending = true;

    public final IConnection connection;

    public final AbstractHandlerContext tail;
    public final AbstractHandlerContext head;

    /**
     * Example: a handler class whose simple name is Decoder yields Decoder#0. uniqueName depends
     * on the last character being the counter that it replaces.
     */
    public static String defaultNameOf(Class<?> handlerType) {
        return ConnectionUtil.simpleClassName(handlerType) + "#0";
    }

    public DefaultConnectionPipeline(IConnection connection) {
        // The connection is assigned before the sentinels are built because the HeadContext
        // constructor reads connection().unsafe() from this pipeline.
        this.connection = ConnectionUtil.checkNotNull(connection, "mIConnection");

        tail = new TailContext(this);
        head = new HeadContext(this);

        // An empty pipeline is the head linked directly to the tail, and every inserted context
        // lands between them; nothing in this class sets head.prev or tail.next.
        head.next = tail;
        tail.prev = head;
    }


    @Override
    public final IConnection connection() {
        return connection;
    }


    /**
     * A null name makes resolveName generate a unique default name.
     */
    public final IConnectionPipeline addFirst(IConnectionHandler handler) {
        return addFirst((String) null, handler);
    }

    public final IConnectionPipeline addLast(IConnectionHandler handler) {
        return addLast((String) null, handler);
    }

    /**
     * The handler is matched by identity, and NoSuchElementException is thrown when that instance
     * is not in the pipeline.
     */
    public final IConnectionPipeline remove(IConnectionHandler handler) {
        removeContext(requireContext(handler));
        return this;
    }

    public final IConnectionPipeline replace(IConnectionHandler oldHandler, String newName, IConnectionHandler newHandler) {
        replaceContext(requireContext(oldHandler), newName, newHandler);
        return this;
    }


    /**
     * Returns the handler that was replaced, not the new one.
     */
    public final IConnectionHandler replace(String oldName, String newName, IConnectionHandler newHandler) {
        return replaceContext(requireContextByName(oldName), newName, newHandler);
    }


    public final <T extends IConnectionHandler> T replace(Class<T> oldHandlerType, String newName, IConnectionHandler newHandler) {
        return (T) replaceContext(requireContextByType(oldHandlerType), newName, newHandler);
    }

    public final IConnectionHandler remove(String name) {
        return removeContext(requireContextByName(name)).getHandler();
    }

    /**
     * Unlike remove, returns null instead of throwing when the handler is absent; the generic
     * return type is an unchecked cast chosen by the caller.
     */
    public final <T extends IConnectionHandler> T removeIfExists(IConnectionHandler handler) {
        return removeAndGetHandler(getContext(handler));
    }

    /**
     * Handlers are appended in array order, and the loop stops at the first null element, so later
     * entries are ignored: [A, null, B] adds only A.
     */
    public final IConnectionPipeline addLast(IConnectionHandler... handlers) {
        if (handlers == null) {
            throw new NullPointerException("handlers");
        }

        for (IConnectionHandler h: handlers) {
            if (h == null) {
                break;
            }
            addLast((String) null, h);
        }
        return this;
    }


    /**
     * Removes the first handler, in order from head to tail, whose class is handlerType or a
     * subtype of it.
     */
    public final <T extends IConnectionHandler> T remove(Class<T> handlerType) {
        return (T) removeContext(requireContextByType(handlerType)).getHandler();
    }

    public final <T extends IConnectionHandler> T removeIfExists(Class<T> handlerType) {
        return removeAndGetHandler(getContextByType(handlerType));
    }

    /**
     * Only the non-null prefix of the array is added, and it keeps its array order at the front of
     * the chain.
     */
    public final IConnectionPipeline addFirst(IConnectionHandler... handlers) {
        if (handlers == null) {
            throw new NullPointerException("handlers");
        }
        if (handlers.length == 0 || handlers[0] == null) {
            return this;
        }

        int size;
        // Counts the leading non-null handlers; size starts at 1 because handlers[0] was already
        // checked above.
        for (size = 1; size < handlers.length; size ++) {
            if (handlers[size] == null) {
                break;
            }
        }

        // Inserting from last to first preserves array order under repeated head insertion. For
        // [A, B, C] the calls add C, then B, then A, which leaves head, A, B, C, followed by the
        // handlers that were already there.
        for (int i = size - 1; i >= 0; i --) {
            IConnectionHandler h = handlers[i];
            addFirst((String) null, h);
        }

        return this;
    }

    public final IConnectionPipeline addFirst(String name, IConnectionHandler handler) {
        AbstractHandlerContext newCtx;
        // The duplicate check, the naming and the linking happen under one lock, so two threads
        // cannot claim the same name or interleave their link writes.
        synchronized (this) {
            checkAndMarkAdded(handler);

            newCtx = newContext(resolveName(name, handler), handler);
            linkAtHead(newCtx);

            // Before registration, the context is initialized here and its added callback is
            // queued; the early return skips the immediate callback.
            if (!registered) {
                newCtx.initialize();
                addPendingTask(newCtx, true);
                return this;
            }
        }

        // Called outside the lock, so handler code does not run while the pipeline monitor is
        // held.
        callHandlerAdded(newCtx);
        return this;
    }

    public final IConnectionPipeline addLast(String name, IConnectionHandler handler) {
        AbstractHandlerContext newCtx;
        synchronized (this) {
            checkAndMarkAdded(handler);

            newCtx = newContext(resolveName(name, handler), handler);
            linkAtTail(newCtx);

            if (!registered) {
                newCtx.initialize();
                addPendingTask(newCtx, true);
                return this;
            }
        }

        callHandlerAdded(newCtx);
        return this;
    }

    public final IConnectionPipeline addBefore(String base, String name, IConnectionHandler handler) {
        AbstractHandlerContext newCtx;
        synchronized (this) {
            checkAndMarkAdded(handler);
            String newName = resolveName(name, handler);
            // The base is looked up after the new name is resolved, so a duplicate name is
            // reported before a missing base, which throws NoSuchElementException.
            AbstractHandlerContext ctx = requireContextByName(base);
            newCtx = newContext(newName, handler);
            // The new context goes between the base's old predecessor and the base.
            linkBefore(ctx, newCtx);

            if (!registered) {
                newCtx.initialize();
                addPendingTask(newCtx, true);
                return this;
            }

        }
        callHandlerAdded(newCtx);
        return this;
    }

    public final IConnectionPipeline addAfter(String base, String name, IConnectionHandler handler) {
        AbstractHandlerContext newCtx;
        synchronized (this) {
            checkAndMarkAdded(handler);
            String newName = resolveName(name, handler);
            AbstractHandlerContext ctx = requireContextByName(base);
            newCtx = newContext(newName, handler);
            // The new context goes between the base and its old successor.
            linkAfter(ctx, newCtx);

            if (!registered) {
                newCtx.initialize();
                addPendingTask(newCtx, true);
                return this;
            }
        }

        callHandlerAdded(newCtx);
        return this;
    }

    /**
     * A null name yields a generated unique name; an explicit name must not already be in use, or
     * IllegalArgumentException is thrown.
     */
    public final String resolveName(String name, IConnectionHandler handler) {
        if (name == null) {
            return uniqueName(handler);
        }
        checkNameUnique(name);
        return name;
    }

    /**
     * Takes the cached default name and, if a context already uses it, strips the last character
     * and tries increasing counters. With Decoder#0 and Decoder#1 taken, it tries Decoder#1 and
     * then returns Decoder#2.
     */
    public final String uniqueName(IConnectionHandler handler) {
        Class clazz = handler.getClass();
        WeakHashMap cache = NAME_CACHE;
        String name;
        synchronized (cache) {
            name = (String) cache.get(clazz);
            if (name == null) {
                name = defaultNameOf(clazz);
                cache.put(clazz, name);
            }
        }
        if (findContextByName(name) != null) {
            String baseName = name.substring(0, name.length() - 1); // Strip the trailing '0'.
            // Open-ended loop; it ends because only finitely many contexts can hold names.
            for (int i = 1; ; i++) {
                name = baseName + i;
                if (findContextByName(name) == null) {
                    return name;
                }
            }
        }

        return name;
    }

    public final void checkNameUnique(String name) {
        if (findContextByName(name) != null) {
            throw new IllegalArgumentException("Duplicate handler name: " + name);
        }
    }

    /**
     * Scans only the handler contexts between the sentinels and compares names with equals, so a
     * null name matches nothing and yields null.
     */
    public final AbstractHandlerContext findContextByName(String name) {
        AbstractHandlerContext ctx = head.next;
        while (ctx != tail) {
            if (ctx.name().equals(name)) {
                return ctx;
            }
            ctx = ctx.next;
        }
        return null;
    }

    /**
     * Only AbstractConnectionHandlerAdapter instances are tracked. Their enabled flag is set on
     * the first add, and adding an instance whose flag is already set throws
     * ConnectionPipelineException; other handler types pass without a check.
     */
    public static void checkAndMarkAdded(IConnectionHandler handler) {
        if (handler instanceof AbstractConnectionHandlerAdapter) {
            AbstractConnectionHandlerAdapter h = (AbstractConnectionHandlerAdapter) handler;
            if (h.enabled) {
                throw new ConnectionPipelineException(h.getClass().getName() + "can't be added or removed multiple times.");
            }
            h.enabled = true;
        }
    }

    /**
     * Runs the context's own added step, then the handler's handlerAdded2. If either throws, the
     * context is unlinked and given the removed callbacks. Every failure is logged rather than
     * rethrown, and the message says whether that cleanup also failed.
     */
    public final void callHandlerAdded(final AbstractHandlerContext ctx) {
        try {
            ctx.callHandlerAdded();
            ctx.getHandler().handlerAdded2(ctx);
        } catch (Throwable t) {
            try {
                synchronized (this) {
                    // The lock is taken again here because callers invoke this method after
                    // releasing it.
                    unlink(ctx);
                }
                try {
                    ctx.getHandler().handlerRemoved2(ctx);
                } finally {
                    ctx.callHandlerRemoved();
                }
            } catch (Throwable t2) {
                Log4Lib.debugWithTag("info", "Failed to remove a handler: " + ctx.name());
                logUnhandledException(new ConnectionPipelineException(
                        ctx.getHandler().getClass().getName() +
                                ".handlerAdded() has thrown an exception; also failed to remove.", t));
                return;
            }
            logUnhandledException(new ConnectionPipelineException(
                    ctx.getHandler().getClass().getName() + ".handlerAdded() has thrown an exception; removed.", t));
        }

    }


    /**
     * Calls the handler's handlerRemoved2 first, then the context's own removed step in a finally
     * so that it always runs. Any throwable is logged, not propagated.
     */
    public final void callHandlerRemoved(final AbstractHandlerContext ctx) {
        try {
            try {
                ctx.getHandler().handlerRemoved2(ctx);
            } finally {
                ctx.callHandlerRemoved();
            }
        } catch (Throwable t) {
            logUnhandledException(new ConnectionPipelineException(ctx.getHandler().getClass().getName() + ".handlerRemoved() has thrown an exception.", t));
        }

    }

    public final void linkAtTail(AbstractHandlerContext newCtx) {
        // The chained assignment sets newCtx.prev to the old last context and keeps it in prev;
        // the four writes splice newCtx between that context and the tail.
        AbstractHandlerContext prev = newCtx.prev = tail.prev;
        newCtx.next = tail;
        prev.next = newCtx;
        tail.prev = newCtx;
    }

    /**
     * On an empty chain oldFirst is the tail, so tail.prev also becomes newCtx.
     */
    public final void linkAtHead(AbstractHandlerContext newCtx) {
        AbstractHandlerContext oldFirst = head.next;
        newCtx.prev = head;
        newCtx.next = oldFirst;
        head.next = newCtx;
        oldFirst.prev = newCtx;
    }

    /**
     * Static and unlocked, so callers must hold the pipeline monitor. ctx.next is read for
     * newCtx.next and for ctx.next.prev before ctx.next is overwritten; reversing the steps would
     * lose the old successor.
     */
    public static void linkAfter(AbstractHandlerContext ctx, AbstractHandlerContext newCtx) {
        newCtx.prev = ctx;
        newCtx.next = ctx.next;
        ctx.next.prev = newCtx;
        ctx.next = newCtx;
    }

    /**
     * Mirror of linkAfter: ctx.prev is used for both the new context's prev and the predecessor's
     * next before ctx.prev is overwritten.
     */
    public static void linkBefore(AbstractHandlerContext ctx, AbstractHandlerContext newCtx) {
        newCtx.prev = ctx.prev;
        newCtx.next = ctx;
        ctx.prev.next = newCtx;
        ctx.prev = newCtx;
    }

    /**
     * Sentinels must not be passed in; this is checked only when assertions are enabled. Returns
     * the removed context so callers can read its handler. The removed callbacks run now, or are
     * queued until registration.
     */
    public final AbstractHandlerContext removeContext(final AbstractHandlerContext ctx) {
        assert ctx != head && ctx != tail;

        synchronized (this) {
            unlink(ctx);
            if (!registered) {
                addPendingTask(ctx, false);
                return ctx;
            }
        }
        callHandlerRemoved(ctx);
        return ctx;
    }

    /**
     * The removed context keeps its own prev and next, which lets destroyBackward keep walking
     * toward the head after unlinking.
     */
    public static void unlink(AbstractHandlerContext ctx) {
        AbstractHandlerContext prev = ctx.prev;
        AbstractHandlerContext next = ctx.next;
        prev.next = next;
        next.prev = prev;
    }

    /**
     * Puts a new context for newHandler in ctx's position and returns the old handler. A null
     * newName gets a generated unique name, while reusing the old context's name skips the
     * uniqueness check because that name is being freed.
     */
    public final IConnectionHandler replaceContext(final AbstractHandlerContext ctx, String newName, IConnectionHandler newHandler) {

        assert ctx != head && ctx != tail;

        AbstractHandlerContext newCtx;
        synchronized (this) {
            checkAndMarkAdded(newHandler);

            if (newName == null) {
                newName = uniqueName(newHandler);
            } else {
                boolean sameName = ctx.name().equals(newName);
                if (!sameName) {
                    checkNameUnique(newName);
                }
            }

            newCtx = newContext(newName, newHandler);
            replaceLink(ctx, newCtx);

            // Tasks are queued added-then-removed, the same order used when registered: the new
            // handler is announced before the old one is retired.
            if (!registered) {
                addPendingTask(newCtx, true);
                addPendingTask(ctx, false);
                return ctx.getHandler();
            }
        }
        callHandlerAdded(newCtx);
        callHandlerRemoved(ctx);
        return ctx.getHandler();

    }

    /**
     * Besides splicing newCtx into oldCtx's place, both of the old context's links are pointed at
     * newCtx, so a walk still positioned on the old context continues into the replacement.
     */
    public static void replaceLink(AbstractHandlerContext oldCtx, AbstractHandlerContext newCtx) {
        AbstractHandlerContext prev = oldCtx.prev;
        AbstractHandlerContext next = oldCtx.next;
        newCtx.prev = prev;
        newCtx.next = next;


        prev.next = newCtx;
        next.prev = newCtx;

        oldCtx.prev = newCtx;
        oldCtx.next = newCtx;
    }


    @Override
    public final IConnectionHandler getLastHandler() {
        // tail.prev is the head only when no handler is present.
        IConnectionHandlerContext last = tail.prev;
        if (last == head) {
            return null;
        }
        return last.getHandler();
    }

    /**
     * Throws NoSuchElementException when the pipeline is empty; otherwise removes the handler next
     * to the head.
     */
    public final IConnectionHandler removeFirst() {
        if (head.next == tail) {
            throw new NoSuchElementException();
        }
        return removeContext(head.next).getHandler();
    }

    public final IConnectionHandler removeLast() {
        if (head.next == tail) {
            throw new NoSuchElementException();
        }
        return removeContext(tail.prev).getHandler();
    }

    @Override
    public final IConnectionHandlerContext getLastContext() {
        IConnectionHandlerContext last = tail.prev;
        if (last == head) {
            return null;
        }
        return last;
    }

    @Override
    public final IConnectionHandlerContext getFirstContext() {
        if (head.next == tail) {
            return null;
        }
        return head.next;
    }

    public final <T extends IConnectionHandler> T removeIfExists(String name) {
        return removeAndGetHandler(getContextByName(name));
    }

    /**
     * A null context means there is nothing to remove and gives null. The cast assumes the context
     * belongs to this pipeline's AbstractHandlerContext chain.
     */
    public final <T extends IConnectionHandler> T removeAndGetHandler(IConnectionHandlerContext ctx) {
        if (ctx == null) {
            return null;

        } else {
            return (T) removeContext((AbstractHandlerContext) ctx).getHandler();
        }
    }

    /**
     * Rejects a null name with NullPointerException, whereas findContextByName would simply miss.
     */
    @Override
    public final IConnectionHandlerContext getContextByName(String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        return findContextByName(name);
    }

    public final AbstractHandlerContext requireContextByType(Class<? extends IConnectionHandler> handlerType) {
        AbstractHandlerContext ctx = (AbstractHandlerContext) getContextByType(handlerType);
        if (ctx == null) {
            throw new NoSuchElementException(handlerType.getName());
        } else {
            return ctx;
        }
    }



    /**
     * Matches by identity starting at head.next. The walk also visits the tail, whose getHandler
     * returns the tail itself, and returns null once it reaches a null next link.
     */
    @Override
    public final IConnectionHandlerContext getContext(IConnectionHandler handler) {
        if (handler == null) {
            throw new NullPointerException("handler");
        }

        AbstractHandlerContext ctx = head.next;
        for (;;) {

            if (ctx == null) {
                return null;
            }

            if (ctx.getHandler() == handler) {
                return ctx;
            }
            ctx = ctx.next;
        }
    }

    /**
     * Returns the first context, going from head toward tail, whose handler class is handlerType
     * or a subtype. Like getContext, it also examines the tail and stops at a null next link.
     */
    @Override
    public final IConnectionHandlerContext getContextByType(Class<? extends IConnectionHandler> handlerType) {
        if (handlerType == null) {
            throw new NullPointerException("handlerType");
        }

        AbstractHandlerContext ctx = head.next;

        for ( ;; ) {
            if (ctx == null) {
                return null;
            }

            if (handlerType.isAssignableFrom(ctx.getHandler().getClass())) {
                return ctx;
            }

            ctx = ctx.next;
        }

    }

    /**
     * Throws NoSuchElementException carrying the missing name.
     */
    public final AbstractHandlerContext requireContextByName(String oldName) {
        AbstractHandlerContext  ctx = (AbstractHandlerContext) getContextByName(oldName);
        if (ctx == null) {
            throw new NoSuchElementException(oldName);
        } else {
            return ctx;
        }
    }

    public final AbstractHandlerContext requireContext(IConnectionHandler handler) {
        AbstractHandlerContext ctx = (AbstractHandlerContext) getContext(handler);
        if (ctx == null) {
            throw new NoSuchElementException(handler.getClass().getName());
        } else {
            return ctx;
        }
    }

    @Override
    public final IConnectionHandler getHandlerByName(String name) {
        IConnectionHandlerContext ctx = getContextByName(name);
        if (ctx == null) {
            return null;
        } else {
            return ctx.getHandler();
        }
    }

    @Override
    public final <T extends IConnectionHandler> T getHandlerByType(Class<T> handlerType) {
        IConnectionHandlerContext ctx = getContextByType(handlerType);
        if (ctx == null) {
            return null;
        }

        return (T) ctx.getHandler();
    }



    /**
     * Returns the names in chain order, excluding both sentinels; the loop stops at the tail or at
     * a null link.
     */
    @Override
    public final List<String> getHandlerNames() {
        List<String> list = new ArrayList<String>();
        AbstractHandlerContext ctx = head.next;

        for (;;) {
            if (ctx == null || ctx == tail) {
                return list;
            }
            list.add(ctx.name());
            ctx = ctx.next;
        }
    }

    /**
     * A LinkedHashMap keeps chain order. Each call builds a new snapshot, so later pipeline
     * changes do not appear in a map already returned.
     */
    public final Map<String, IConnectionHandler> getHandlerMap() {
        Map<String, IConnectionHandler> map = new LinkedHashMap<String, IConnectionHandler>();
        AbstractHandlerContext ctx = head.next;

        for ( ;;) {
            if (ctx == tail) {
                return map;
            }
            map.put(ctx.name(), ctx.getHandler());
            ctx = ctx.next;
        }
    }

    /**
     * Iterates over a fresh snapshot map, so removing entries through this iterator changes only
     * the copy, not the pipeline.
     */
    @Override
    public final Iterator<Map.Entry<String, IConnectionHandler>> iterator() {
        return getHandlerMap().entrySet().iterator();
    }

    @Override
    public final IConnectionHandler getFirstHandler() {
        IConnectionHandlerContext first = getFirstContext();
        if (first == null) {
            return null;
        } else {
            return first.getHandler();
        }
    }


    /**
     * Outbound operations (connect, disconnect, write) are started at the tail; HeadContext is
     * where they are handed to the connection's unsafe object.
     */
    @Override
    public final void fireConnect(ConnectionInfo connectionInfo) {
        tail.fireConnect(connectionInfo);
    }

    @Override
    public final void fireDisconnect(Exception e) {
        tail.fireDisconnect(e);
    }


    /**
     * Inbound reads, exceptions and user events are started at the head context.
     */
    @Override
    public final void fireChannelRead(Object msg) {
        AbstractHandlerContext.fireChannelRead(head, msg);

    }

    @Override
    public final void fireWrite(Object msg) {
        tail.fireWrite(msg);
    }

    @Override
    public final void fireExceptionCaught(Throwable cause) {
        AbstractHandlerContext.fireExceptionCaught(head, cause);
    }

    @Override
    public final void fireUserEventTriggered(Object event) {
        AbstractHandlerContext.fireUserEventTriggered(head, event);
    }


    /**
     * Head sentinel, acting as its own handler: it forwards inbound events to the next context and
     * passes connect, disconnect and write to the unsafe object taken from the connection.
     */
    public final class HeadContext extends AbstractHandlerContext implements IConnectionOutboundHandler, IConnectionInboundHandler{


        public HeadContext(DefaultConnectionPipeline pipeline) {
            super(pipeline, DefaultConnectionPipeline.headName(), false, true);
            unsafe = pipeline.connection().unsafe();
            // Each sentinel runs its own added step when it is constructed, so it never goes
            // through the pending-task queue.
            callHandlerAdded();
        }

        @Override
        public IConnectionHandler getHandler() {
            return this;
        }

        @Override
        public void handlerAdded2(IConnectionHandlerContext ctx) {
            // NOOP
        }

        @Override
        public void handlerRemoved2(IConnectionHandlerContext ctx) {
            // NOOP
        }


        /**
         * Assigned once in the constructor from the pipeline's connection.
         */
        public final IConnection.IUnsafe unsafe;

        @Override
        public void connect(IConnectionHandlerContext ctx, ConnectionInfo connectionInfo) {
            unsafe.connect2(connectionInfo);
        }

        @Override
        public void disconnect(IConnectionHandlerContext ctx, Exception e) {
            unsafe.disconnect(e);
        }

        @Override
        public void write(IConnectionHandlerContext ctx, Object msg) {
            unsafe.write3(msg);
        }

        @Override
        public void exceptionCaught2(IConnectionHandlerContext ctx, Throwable cause) {
            // The head does not consume exceptions; it passes them on toward the tail.
            ctx.fireExceptionCaught(cause);
        }

        @Override
        public void channelRead(IConnectionHandlerContext ctx, Object msg) {
            ctx.fireChannelRead(msg);
        }

        @Override
        public void userEventTriggered(IConnectionHandlerContext ctx, Object event) {
            // A ConnectionState with code 1 triggers onFirstConnected before the event is
            // forwarded, so any queued handler callbacks run before the next handlers see the
            // event.
            if (event instanceof ConnectionState && 1 == ((ConnectionState) event).getCode()) {
                DefaultConnectionPipeline.this.onFirstConnected();
            }
            ctx.fireUserEventTriggered(event);
        }
    }

    /**
     * Tail sentinel and end point for inbound traffic: exceptions that reach it are logged, and
     * messages and user events are dropped.
     */
    public final class TailContext extends AbstractHandlerContext implements IConnectionInboundHandler{
        public TailContext(DefaultConnectionPipeline pipeline) {
            super(pipeline, DefaultConnectionPipeline.tailName(), true, false);
            callHandlerAdded();
        }

        @Override
        public IConnectionHandler getHandler() {
            return this;
        }

        @Override
        public void handlerAdded2(IConnectionHandlerContext ctx) {
            // NOOP
        }

        @Override
        public void handlerRemoved2(IConnectionHandlerContext ctx) {
            // NOOP
        }

        @Override
        public void exceptionCaught2(IConnectionHandlerContext ctx, Throwable cause) {
            // Exception propagation ends here with a log entry; nothing is forwarded.
            DefaultConnectionPipeline.this.logUnhandledException(cause);
        }

        @Override
        public void channelRead(IConnectionHandlerContext ctx, Object msg) {
            DefaultConnectionPipeline.this.discardMessage(msg);
        }

        @Override
        public void userEventTriggered(IConnectionHandlerContext ctx, Object event) {
            DefaultConnectionPipeline.this.discardEvent(event);
        }
    }

    /**
     * Logs the fixed text followed directly by the cause's message, with no separator; the stack
     * trace is not logged.
     */
    public final void logUnhandledException(Throwable cause) {
        Log4Lib.debugWithTag("info", "An exceptionCaught() event was fired, and it reached at the tail of the pipeline. It usually means the last handler in the pipeline did not handle the exception."
        +cause.getMessage());
    }

    // Messages that reach the tail are dropped.
    public final void discardMessage(Object msg) {
    }

    // Events that reach the tail are dropped.
    public final void discardEvent(Object evt) {
    }

    // Runs the queued handler callbacks the first time the connection is established.
    public final void onFirstConnected() {
        if (initPending) {
            initPending = false;
            runPendingTasks();
        }
    }

    /**
     * Sets registered and detaches the pending list under the lock, then runs the tasks outside
     * the lock in queue order. Once registered is true, later add or remove calls invoke their
     * callbacks directly, so no new task joins the detached list.
     */
    public final void runPendingTasks() {
        PendingTask task;
        synchronized (this) {
            assert !registered;
            registered = true;
            task = pendingTasks;
            pendingTasks = null;
        }
        while (task != null) {
            task.run();
            task = task.next;
        }
    }


    public static String headName() {
        return HEAD_NAME;
    }

    public static String tailName() {
        return TAIL_NAME;
    }

    /**
     * Queue node: the context whose callback is deferred, plus the link to the next task.
     */
    public abstract static class PendingTask {
        public final AbstractHandlerContext context;
        public PendingTask next;

        public PendingTask(AbstractHandlerContext context) {
            this.context = context;
        }
        public abstract void run();
    }

    /**
     * Deferred callHandlerAdded for a context that was linked before registration.
     */
    public final class AddTask extends PendingTask {
        public AddTask(AbstractHandlerContext ctx) {
            super(ctx);
        }

        @Override
        public void run() {
            callHandlerAdded(context);
        }
    }
    /**
     * Deferred callHandlerRemoved for a context that was unlinked before registration.
     */
    public final class RemoveTask extends PendingTask {

        public RemoveTask(AbstractHandlerContext ctx) {
            super(ctx);
        }

        @Override
        public void run() {
            callHandlerRemoved(context);
        }
    }

    /**
     * Appends an AddTask or a RemoveTask at the end of the list so the callbacks later run in the
     * order the changes were made; reaching the end is linear in the queue length. Callers hold
     * the pipeline monitor.
     */
    public final void addPendingTask(AbstractHandlerContext ctx, boolean added) {
        assert !registered;

        PendingTask task;
        if (added) {
            task = new AddTask(ctx);
        } else {
            task = new RemoveTask(ctx);
        }
        PendingTask pendingTask = pendingTasks;
        if (pendingTask == null) {
            pendingTasks = task;
        } else {
            while (pendingTask.next != null) {
                pendingTask = pendingTask.next;
            }
            pendingTask.next = task;
        }
    }


    // Walks to the tail, then removes the handlers from the tail back towards the head.
    private synchronized void destroy() {
        destroyForward(head.next, false);
    }

    /**
     * Removes contexts from ctx back toward the head and runs their removed callbacks. A false
     * flag recurses once with true, and that call handles one context and then recurses again, so
     * each context is handled in its own call.
     */
    public final void destroyBackward(AbstractHandlerContext ctx, boolean inEventLoop) {
        AbstractHandlerContext currentHead = head;
        while (ctx != currentHead) {
            if (!inEventLoop) {
                destroyBackward(ctx, true);
                break;
            }
            // unlink leaves ctx.prev intact, so the step after this one can still move to the
            // predecessor.
            synchronized (this) {
                unlink(ctx);
            }
            callHandlerRemoved(ctx);

            ctx = ctx.prev;
            inEventLoop = false;
        }
    }

    /**
     * Moves from ctx to the tail one context per call, using the same flag alternation, then
     * starts destroyBackward from the last handler context; on an empty chain that is the head, so
     * nothing is removed.
     */
    public final void destroyForward(AbstractHandlerContext ctx, boolean inEventLoop) {
        AbstractHandlerContext currentTail = tail;
        while (ctx != currentTail) {
            if (!inEventLoop) {
                destroyForward(ctx, true);
                return;
            }
            ctx = ctx.next;
            inEventLoop = false;
        }
        destroyBackward(currentTail.prev, inEventLoop);
    }



    /**
     * Each handler that is added, or used as a replacement, is wrapped in a DefaultHandlerContext
     * bound to this pipeline.
     */
    public final AbstractHandlerContext newContext(String name, IConnectionHandler handler) {
       return    new DefaultHandlerContext(this, name, handler);
    }

    /**
     * Produces the pipeline's simple name, then "{(a = x.A), (b = x.B)}"; the comma separator is
     * appended only when the next context is not the tail.
     */
    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder()
                .append(ConnectionUtil.simpleName(this))
                .append('{');
        AbstractHandlerContext ctx = head.next;
        for (;;) {
            if (ctx == tail) {
                break;
            }

            buf.append('(')
                    .append(ctx.name())
                    .append(" = ")
                    .append(ctx.getHandler().getClass().getName())
                    .append(')');

            ctx = ctx.next;
            if (ctx == tail) {
                break;
            }
            buf.append(", ");
        }
        buf.append('}');
        return buf.toString();
    }

    // ---------- IConnectionPipeline operations by their interface names ----------

    @Override
    public final IConnectionPipeline removeHandlers(IConnectionHandler... handlers) {
        // Each handler must be present; a missing one throws NoSuchElementException after the
        // earlier ones have already been removed.
        for (IConnectionHandler h : handlers) {
            remove(h);
        }
        return this;
    }

    @Override
    public final IConnectionHandler removeHandlerNamed(String name) {
        return remove(name);
    }

    @Override
    public final <T extends IConnectionHandler> T removeHandlerByType(Class<T> handlerClass) {
        return remove(handlerClass);
    }

    @Override
    public final IConnectionPipeline replaceHandler(String oldHandlerName, IConnectionHandler newHandler) {
        // Passing the old name as the new name keeps the name, which replaceContext accepts
        // without a uniqueness check.
        replace(oldHandlerName, oldHandlerName, newHandler);
        return this;
    }

    @Override
    public final IConnectionPipeline replaceHandlerByName(String oldHandlerName, String newHandlerName, IConnectionHandler newHandler) {
        replace(oldHandlerName, newHandlerName, newHandler);
        return this;
    }

    @Override
    public final IConnectionHandler replaceHandlerAndGet(String oldHandlerName, String newHandlerName, IConnectionHandler newHandler) {
        return replace(oldHandlerName, newHandlerName, newHandler);
    }

    @Override
    public final IConnectionPipeline addHandlers(IConnectionHandler... handlers) {
        return addLast(handlers);
    }

    @Override
    public final IConnectionPipeline addHandler(String name, IConnectionHandler handler) {
        return addLast(name, handler);
    }

    @Override
    public final IConnectionPipeline addFirstHandler(IConnectionHandler handler) {
        return addFirst(handler);
    }

    @Override
    public final IConnectionPipeline addHandlerAfter(String baseName, String name, IConnectionHandler handler) {
        return addAfter(baseName, name, handler);
    }

    @Override
    public final IConnectionPipeline addHandlerBefore(IConnectionHandler baseHandler, String addHandlerName, IConnectionHandler addHandler) {
        // The base handler is found by identity, and its name drives the name-based insert.
        return addBefore(requireContext(baseHandler).name(), addHandlerName, addHandler);
    }

    @Override
    public final <T extends IConnectionHandler> T addHandlerByType(Class<T> type, String handlerName, IConnectionHandler addHandler) {
        // Returns the first handler in chain order whose class is assignable to type. That may be
        // an earlier handler rather than the one just added, or null.
        addLast(handlerName, addHandler);
        return getHandlerByType(type);
    }

    @Override
    public final Map<String, IConnectionHandler> toMap() {
        return getHandlerMap();
    }

    @Override
    public final IConnectionHandler getHeadHandler() {
        // The sentinels are their own handlers, so these return the head and tail contexts
        // themselves.
        return head.getHandler();
    }

    @Override
    public final IConnectionHandler getTailHandler() {
        return tail.getHandler();
    }
}
