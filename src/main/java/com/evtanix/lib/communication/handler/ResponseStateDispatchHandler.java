/*
 * Collects connection states from user events and reads, and hands them to registered listeners
 * through StateDispatchThread, which takes queued states in order. notifyState feeds a blocking
 * queue that dispatchState drains; listeners live in a copy-on-write list, so they can be added or
 * removed while a dispatch is iterating. States with code 2 or 5 are also remembered and replayed
 * to each listener passed to register.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.IConnectionStateListener;
import com.evtanix.lib.connection.IStateHandler;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.LoopThread;

/**
 * 连接状态反馈Handler
 */
public class ResponseStateDispatchHandler extends SimpleInboundHandler implements IStateHandler {
    /**
     * Created without a capacity bound, so offer in notifyState does not block.
     */
    public final LinkedBlockingQueue<ConnectionState> stateQueue = new LinkedBlockingQueue<>();
    public final List<IConnectionStateListener> listeners = new CopyOnWriteArrayList<>();
    public final int connectionSeq;
    public final StateDispatchThread dispatchThread;
    //保存连接最末一次成功状态，以便注册反馈接口时调用
    public volatile ConnectionState lastReadyState;

    public ResponseStateDispatchHandler(int connectionSeq) {
        this.connectionSeq = connectionSeq;
        dispatchThread = new StateDispatchThread();
        // Started at construction, so a state taken from the queue before a listener registers
        // reaches only the listeners present then; register's replay covers codes 2 and 5.
        dispatchThread.startLoop();
    }

    public void addListenerObject(Object o) {
        // Throws ClassCastException for objects that are not IConnectionStateListener; unlike
        // register it does not replay lastReadyState.
        addListenerIfAbsent((IConnectionStateListener)o);
    }

    @Override
    public void register(IConnectionStateListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            // Replayed on the caller's thread even for a listener already in the list, so that
            // listener can receive the same state again.
            if (lastReadyState != null) {
                listener.onStateChanged(lastReadyState);
            }
        }
    }

    public void addListenerIfAbsent(IConnectionStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregister(IConnectionStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void clear() {
        listeners.clear();
    }

    @Override
    public void notifyState(ConnectionState res) {
        if (res != null) {
            //输入null不发送
            if (res.getCode() == 2 ||
                    res.getCode() == 5) {
                // Updated before queuing, so a listener registering now gets this state by replay
                // and may get it again from the queue.
                lastReadyState = res;
            }
            stateQueue.offer(res);
        }
    }

    public void reset() {
        listeners.clear();
        stateQueue.clear();
        // Listeners and pending states are dropped before the dispatch thread is told to quit.
        dispatchThread.quit();
    }

    @Override
    public void userEventTriggered(final IConnectionHandlerContext ctx, final Object evt) {
        if (evt instanceof ConnectionState) {
            // States are both dispatched here and passed on, so later handlers see them too.
            notifyState((ConnectionState) evt);
            //把事件向下传递
            ctx.fireUserEventTriggered(evt);
        }else {
            super.userEventTriggered(ctx, evt);
        }
    }

    /**
     * A state that reaches this handler as a read (the RPC links' pipelines pass it on in that form) is
     * dispatched the same way.
     */
    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        if (msg instanceof ConnectionState) {
            notifyState((ConnectionState) msg);
        }
        super.channelRead(ctx, msg);
    }

    @Override
    public String handlerName() {
        return "ResponseStateDispatchHandler";
    }

    public class StateDispatchThread extends LoopThread {
        public StateDispatchThread() {
            super("HX_STATE_DISPATCH_THREAD");
        }

        @Override
        public void dispatchState() throws InterruptedException {
            // Blocks until a state is queued; the for-each then walks the listener list's snapshot
            // at that moment.
            ConnectionState cs = stateQueue.take();
            if (cs != null) {
                for (IConnectionStateListener listener : listeners) {
                    listener.onStateChanged(cs);
                }
            }
        }
    }
}
