/*
 * Builds one connection manager per configured connection and relays device network changes to all
 * of them. init first hands the ServiceConfig to the service handler so it can fill in connection
 * configs. It then optionally registers a connectivity receiver, and only after that reads the
 * configs, creates each manager by reflection, stores it under its connection id and calls init on
 * each. The receiver calls onNetworkConnected and onNetworkDisconnected, which pass the event to
 * every stored manager. destroy undoes this once per completed init, guarded by the isInit flag.
 */
package com.evtanix.lib.communication;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.request.RequestEmitter;
import com.jiechic.library.android.snappy.Snappy;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectionServiceImpl implements IConnectionService, INetworkStateListener {

    private Context mContext;
    private final SparseArray<IConnectionManager> mConnections = new SparseArray<>();

    private RequestEmitter mRequestEmitter;
    private ProtocolManager mProtocolManager;

    private ConnectionReceiver mConnectionReceiver;
    private Context mReceiverContext;

    private final AtomicBoolean isInit = new AtomicBoolean();
    private final ServiceConfig mServiceConfig = new ServiceConfig();
    private IServiceHandler mServiceHandler;
    private Mode mMode = Mode.EQ;

    private IConnectionManager createConnectionManager(AbstractConnectionConfig config) {
        try {
            if (config == null) {
                return null;
            }
            Class<? extends IConnectionManager> managerClass = config.getConnectionManagerClass();
            if (managerClass == null) return null;
            // The manager class needs a public constructor taking exactly (ConnectionServiceImpl,
            // AbstractConnectionConfig). If that constructor is missing or throws, the catch logs
            // it and returns null, and the config is skipped.
            return managerClass.getConstructor(ConnectionServiceImpl.class, AbstractConnectionConfig.class).newInstance(this, config);
        } catch (Exception e) {
            LogHelper.logWarn(e, "ConnectionServiceImpl#createConnectionManager:create failed!");
            return null;
        }
    }

    private void initConnectionReceiver(Context context) {
        // On re-registration the old receiver is detached and unregistered from the context it was
        // registered on, not from the new one, before a new receiver is made.
        if (mConnectionReceiver != null) {
            mConnectionReceiver.removeNetworkStateListener(this);
            try {
                mReceiverContext.unregisterReceiver(mConnectionReceiver);
            } catch (IllegalArgumentException e) {
                // Its context no longer holds the registration, e.g. an application replaced since.
                LogHelper.logWarn(e, "ConnectionServiceImpl#initConnectionReceiver:unregister failed!");
            }
        }
        mConnectionReceiver = new ConnectionReceiver();
        IntentFilter filter = new IntentFilter();
        mConnectionReceiver.addNetworkStateListener(this);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mConnectionReceiver, filter);
        // Kept so that destroy and the next re-registration unregister through the same context.
        mReceiverContext = context;
    }

    private void initConnections() {
        List<AbstractConnectionConfig> connectionConfigs = mServiceConfig.getConnectionConfigs();
        if (connectionConfigs != null && connectionConfigs.size() > 0) {
            for (AbstractConnectionConfig config : connectionConfigs) {
                IConnectionManager connectionManager = createConnectionManager(config);
                if (connectionManager != null) {
                    int connectionId = config.getConnectionId();
                    // SparseArray.put replaces any earlier manager under the same id, so with
                    // duplicate ids only the last config's manager is kept and initialized.
                    mConnections.put(connectionId, connectionManager);
                    LogHelper.putTagName(connectionId, connectionManager.getName());
                }
            }
        }

        // Managers are initialized only after all of them are created, in ascending connection id
        // order because SparseArray keeps its keys sorted.
        for (int i = 0; i < mConnections.size(); i++) {
            IConnectionManager connectionManager = mConnections.valueAt(i);
            connectionManager.init();
        }
    }

    private void initServerConfig() {
        // Uses the handler without a null check, so init requires a non-null handler; this runs
        // before initConnections, so connection configs the handler adds here are read there.
        mServiceHandler.onServiceConfigLoaded(mServiceConfig);
    }

    private void initSnappy() {
        Snappy.a(mContext);
    }

    @Override
    public ServiceConfig getConfig() {
        return mServiceConfig;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void enableLog(boolean enable) {
        LogHelper.setEnabled(enable);
    }

    @Override
    public void destroy() {
        // compareAndSet makes destroy act only after a completed init that has not already been
        // undone; a second call, or a call before init, does nothing.
        if (isInit.compareAndSet(true, false)) {
            LogHelper.logInfo("ConnectionServiceImpl#destroy: destroy");
            // 初始化时可能未注册网络广播接收器
            if (mConnectionReceiver != null) {
                mConnectionReceiver.removeNetworkStateListener(this);
                // Unregisters through the context the receiver was registered on.
                mReceiverContext.unregisterReceiver(mConnectionReceiver);
                mConnectionReceiver = null;
                mReceiverContext = null;
            }
            for (int i = 0; i < mConnections.size(); i++) {
                IConnectionManager connectionManager = mConnections.valueAt(i);
                connectionManager.destroy();
            }
            mConnections.clear();
            // Calls init on the shared QueueManagement instance, after every manager has been
            // destroyed.
            getQueueManagement().init();
            if (mServiceHandler != null) {
                mServiceHandler.onServiceDestroyed(this);
            }
        }
    }

    @Override
    public IConnectionManager getConnectionManager(int connectionId) {
        // Returns null for an id with no manager, including every id after destroy clears the map.
        return mConnections.get(connectionId);
    }

    @Override
    public IRequestEmitter getRequestEmitter() {
        // Created on first use and then reused for the life of this object; getProtocolManager
        // works the same way.
        if (mRequestEmitter == null) {
            mRequestEmitter = new RequestEmitter(this);
        }
        return mRequestEmitter;
    }

    @Override
    public IQueue getQueueManagement() {
        return QueueManagement.getInstance();
    }

    @Override
    public void init(Context context, IServiceHandler handler) {
        init(context, true, handler);
    }

    @Override
    public void init(Context context, boolean registerReceiver, IServiceHandler handler) {
        LogHelper.logInfo("ConnectionServiceImpl#init: start");
        mContext = context;
        mServiceHandler = handler;
        initServerConfig();
        if (registerReceiver) {
            initConnectionReceiver(mContext);
        }
        initSnappy();
        initConnections();
        // Set only after the managers are initialized, so isInit reports false while init is still
        // running.
        isInit.set(true);
        LogHelper.logInfo("ConnectionServiceImpl#init: end");
        // Called after isInit is true, so the handler sees a service that reports itself
        // initialized.
        mServiceHandler.onServiceInitialized(this);
    }

    @Override
    public void registerConnectionReceiver(Context context) {
        initConnectionReceiver(context);
    }

    @Override
    public boolean isInit() {
        return isInit.get();
    }

    @Override
    public void onNetworkConnected(NetworkInfo networkInfo) {
        // Passes the receiver's event to every stored manager in ascending id order.
        for (int i = 0; i < mConnections.size(); i++) {
            IConnectionManager connectionManager = mConnections.valueAt(i);
            connectionManager.onNetworkConnected(networkInfo);
        }
    }

    @Override
    public void onNetworkDisconnected(NetworkInfo networkInfo) {
        for (int i = 0; i < mConnections.size(); i++) {
            IConnectionManager connectionManager = mConnections.valueAt(i);
            connectionManager.onNetworkDisconnected(networkInfo);
        }
    }

    @Override
    public IProtocol getProtocolManager() {
        if (mProtocolManager == null) {
            mProtocolManager = new ProtocolManager();
        }
        return mProtocolManager;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mMode = mode;
    }
}
