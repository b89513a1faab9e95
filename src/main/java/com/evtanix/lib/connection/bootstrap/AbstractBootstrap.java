/*
 * Holds configuration shared by bootstrap implementations: the options builder, the retry count, a
 * scheduler and the factory that builds connections. Setters return this so calls can be chained.
 * createConnection asks the factory for a new connection and passes it to the subclass's
 * initConnection. The subclass creates the initializer lazily on first use, and that one instance
 * is shared afterwards.
 */
package com.evtanix.lib.connection.bootstrap;

import com.evtanix.lib.connection.ConnectionFactory;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.Log4Lib;
import com.evtanix.lib.connection.ReflectiveConnectionFactory;
import com.evtanix.lib.connection.option.ConnectionOptions;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ConnectionHolder;

/**
 * 功能: 提供统一的初始化方法
 */
public abstract class AbstractBootstrap implements IBootstrap {
    public static final int DEFAULT_RETRY_COUNT = 0;
    public volatile ConnectionOptions.Builder optionsBuilder;
    public volatile IConnectionInitializer initializer;
    public volatile int retryCount = DEFAULT_RETRY_COUNT;
    /**
     * Runs the scheduled connect and timeout tasks of subclasses; Bootstrap.destroy shuts it down.
     */
    public volatile ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(0);
    public volatile ConnectionFactory<? extends IConnection> connectionFactory;

    @Override
    public IBootstrap setConnectionClass(Class<? extends IConnection> connectionClass) {
        if (connectionClass == null) {
            throw new NullPointerException("connectionClass");
        }
        // A class without a public no-arg constructor is rejected here; the call also fails if a
        // factory was already set.
        return setConnectionFactory(new ReflectiveConnectionFactory<>(connectionClass));
    }

    public abstract void initConnection(IConnection connection) throws Exception;

    public abstract IConnectionInitializer createInitializer();

    /**
     * If create or initConnection throws, the error is only logged and the holder wraps whatever
     * exists, possibly null or a partly initialized connection.
     */
    public final ConnectionHolder<IConnection> createConnection() {
        IConnection connection = null;
        try {
            connection = connectionFactory.create();
            initConnection(connection);
        } catch (Exception e) {
            Log4Lib.errorWithThrowable(e, "create connection failed");
        }
        return new ConnectionHolder<>(connection);
    }

    /**
     * Synchronized so that concurrent first calls create only one initializer.
     */
    public synchronized IConnectionInitializer getInitializer() {
        if (initializer == null) {
            initializer = createInitializer();
        }
        return initializer;
    }

    public final IBootstrap setConnectionFactory(ConnectionFactory<? extends IConnection> factory) {
        if (factory == null) {
            throw new NullPointerException("channelFactory");
        }
        // The factory can be set only once; a second call throws.
        if (connectionFactory != null) {
            throw new IllegalStateException("channelFactory set already");
        }
        connectionFactory = factory;
        return self();
    }

    @Override
    public IBootstrap setOptions(ConnectionOptions.Builder opts) {
        if (opts == null) {
            throw new NullPointerException("builder");
        }
        optionsBuilder = opts;
        return self();
    }

    @Override
    public IBootstrap setHandlerBuilder(IHandlerBuilder builder) {
        // The builder receives the shared initializer as its handler provider; a null builder
        // throws NullPointerException.
        builder.apply(getInitializer());
        return self();
    }

    @Override
    public IBootstrap setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    public final IBootstrap self() {
        return this;
    }
}
