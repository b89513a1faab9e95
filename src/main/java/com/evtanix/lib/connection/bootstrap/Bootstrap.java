/*
 * Races connection attempts against a list of addresses and keeps the first one that connects.
 * Each start builds the options, discards the previous attempts, and then scheduleConnections
 * creates one connection per address, schedules its connect at growing delays and, for some
 * protocols, arms a timeout task. The attempts live in connectionWrappers, which resetConnections
 * empties before each round. onConnected adopts the first active connection and cancels or closes
 * the rest; retry runs the whole round again while retries remain.
 */
package com.evtanix.lib.connection.bootstrap;

import com.evtanix.lib.connection.BaseSocketConnection;
import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.IConnectionHandler;
import com.evtanix.lib.connection.IConnectionPipeline;
import com.evtanix.lib.connection.Log4Lib;
import com.evtanix.lib.connection.option.ConnectionOptions;
import com.evtanix.lib.connection.util.ConnectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ConnectionHolder;
import unnamed.HandlerInitializer;

/**
 * 功能: 连接可用性控制，多个地址超时重连功能
 */

public class Bootstrap extends AbstractBootstrap {

    public static final int MAX_ATTEMPTS = 5;
    public static final int MIN_ATTEMPTS = 2;
    public static final int MAX_PARALLEL_ATTEMPTS = 4;
    public static final String STATE_INITIALIZER_NAME = "ConnectionStateInitializer";
    public final List<ConnectionInfo> connectionInfos = new ArrayList<>();
    public volatile IConnection connection;
    public ConnectionOptions connectionOptions;
    public List<ConnectionHolder<IConnection>> connectionWrappers = new ArrayList<>();
    /**
     * Counts down once per retry and is reset to retryCount on each start.
     */
    public final AtomicInteger remainingRetries = new AtomicInteger(0);

    @Override
    public synchronized void start() {
        closeCurrent();
        startConnecting();
    }

    @Override
    public synchronized void close() {
        closeCurrent();
    }

    @Override
    public synchronized void destroy() {
        closeCurrent();
        scheduler.shutdown();
    }

    @Override
    public IConnectionInitializer createInitializer() {
        return new HandlerInitializer(this) {
            @Override
            public void initConnection(IConnection connection) {
                final IConnectionPipeline pipeline = connection.getPipeline();
                // The initializer adds itself under a fixed name so resetConnections can find and
                // remove it from abandoned attempts; the user handlers follow.
                pipeline.addHandler(STATE_INITIALIZER_NAME, this);
                pipeline.addHandlers(getHandlers().toArray(new IConnectionHandler[0]));
            }
        };
    }

    public final synchronized void resetConnections() {
        for (int i = 0; i < connectionWrappers.size(); i++) {
            final ConnectionHolder<IConnection> c = connectionWrappers.get(i);
            // Each old attempt loses its state initializer and its timeout before its connect task
            // is cancelled or its connection is closed.
            removeStateInitializer(c.getConnection().getPipeline());
            c.cancelTimeout();
            closeOrCancel(c);
        }
        connectionWrappers.clear();
    }

    public final synchronized void scheduleConnections() {
        getInitializer().prepare();
        long timeDelay = 0;
        for (int i = 0; i < connectionInfos.size(); i++) {
            final ConnectionHolder<IConnection> c = createConnection();
            final ConnectionInfo info = connectionInfos.get(i);
            final Runnable task = () -> c.getConnection().fireConnect(info);
            connectionWrappers.add(c);
            if (i > 0) {
                // Delays accumulate, and the first address's delay is ignored: per-address delays
                // of 0, 300 and 500 ms start attempts at 0, 300 and 800 ms.
                timeDelay += info.getConnectDelay();
            }
            c.setFuture(scheduler.schedule(task, timeDelay, TimeUnit.MILLISECONDS));
            final long timeout = connectionOptions.getConnectTimeout();
            final int protocol = BaseSocketConnection.ConnectionSpec.getProtocol(c.getConnection().getId());
            // The timeout counts from each attempt's own start: with an 8000 ms timeout and a 300
            // ms delay it fires at 8300 ms, closing or cancelling that attempt and posting a state
            // event.
            if ((protocol == 2 || protocol == 3 || protocol == 4) && timeout > 0) {
                c.setTimeoutFuture(scheduler.schedule(() -> {
                    closeOrCancel(c);
                    c.getConnection().getPipeline().fireChannelRead(ConnectionUtil.createStateEvent(c.getConnection(), 3));
                }, timeout + timeDelay, TimeUnit.MILLISECONDS));
            }
        }
    }

    @Override
    public synchronized boolean isActive() {
        return connection != null && connection.isActive();
    }

    public final void startConnecting() {
        remainingRetries.set(retryCount);
        // optionsBuilder must be set before start is called.
        if (optionsBuilder.build().getConnectTimeout() <= 0) {
            // Example: 4 addresses give min(5, max(3, 2)) = 3, so 12000 ms; 1 address gives 2, so
            // 8000 ms; 10 addresses are capped at 5, so 20000 ms.
            final int connectionCount = Math.min(MAX_ATTEMPTS, Math.max(connectionInfos.size() - 1, MIN_ATTEMPTS));
            optionsBuilder.setConnectTimeout(connectionCount * 4000);
        }
        connectionOptions = optionsBuilder.build();
        resetConnections();
        scheduleConnections();
    }

    public int getConnectionCount() {
        return connectionInfos.size();
    }

    public boolean retry() {
        // getAndDecrement tests the old value: with retryCount 2, the first two calls start new
        // rounds and return false, and the third returns true, meaning retries are used up.
        if (remainingRetries.getAndDecrement() > 0) {
            resetConnections();
            scheduleConnections();
            return false;
        }
        return true;
    }

    public synchronized boolean onConnected(IConnection connection) {
        final IConnection oldConnection = this.connection;
        // Only a connection arriving while none is active is adopted, and every other attempt then
        // has its timeout cancelled and is cancelled or closed; a connection that arrives while
        // one is already active is simply closed.
        if (this.connection == null || !this.connection.isActive()) {
            for (int i = 0; i < connectionWrappers.size(); i++) {
                final ConnectionHolder<IConnection> c = connectionWrappers.get(i);
                c.cancelTimeout();
                if (c.getConnection() == connection) {
                    this.connection = connection;
                } else {
                    closeOrCancel(c);
                }
            }
        } else {
            connection.close();
        }
        // True only when the current connection changed.
        return oldConnection != this.connection;
    }

    public final void closeCurrent() {
        if (connection != null) {
            connection.close();
            connection.setAutoRead(false);
            connection = null;
        }
    }

    @Override
    public synchronized void initConnection(IConnection connection) throws Exception {
        connection.setOptions(connectionOptions);
        getInitializer().initConnection(connection);
    }

    /**
     * Cancels only the timeout of the matching attempt; its connect task keeps running.
     */
    public synchronized void cancelAttempt(IConnection connection) {
        for (int i = 0; i < connectionWrappers.size(); i++) {
            final ConnectionHolder<IConnection> c = connectionWrappers.get(i);
            if (c.getConnection() == connection) {
                c.cancelTimeout();
            }
        }
    }

    public synchronized boolean removeStateInitializer(IConnectionPipeline pipeline) {
        boolean removed = false;
        // Any pipeline error is swallowed and reported as not removed.
        try {
            if (pipeline.getContextByName(STATE_INITIALIZER_NAME) != null) {
                pipeline.removeHandlerNamed(STATE_INITIALIZER_NAME);
                removed = true;
            }
        } catch (Exception ignored) {
        }
        return removed;
    }

    public final void closeOrCancel(final ConnectionHolder<IConnection> connectionWrapper) {
        try {
            final Future<?> future = connectionWrapper.getFuture();
            // A finished task means connect already ran, so the connection is closed; otherwise
            // cancel(true) stops the task before or during its run.
            if (future.isDone()) {
                connectionWrapper.getConnection().close();
            } else {
                future.cancel(true);
            }
        } catch (Exception e) {
            Log4Lib.errorWithThrowable(e, "close or cancel task failed");
        }
    }

    @Override
    public synchronized IBootstrap setConnectionInfos(ConnectionInfo[] connectionInfos) {
        // A null array leaves the list unchanged; any other array replaces it entirely.
        if (connectionInfos != null) {
            this.connectionInfos.clear();
            this.connectionInfos.addAll(Arrays.asList(connectionInfos));
        }
        return this;
    }

    /**
     * 获取当前连接实例
     *
     * @return 连接实例
     */
    @Override
    public IConnection getConnection() {
        return connection;
    }
}
