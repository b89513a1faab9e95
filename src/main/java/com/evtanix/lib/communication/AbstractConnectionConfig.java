package com.evtanix.lib.communication;

import com.evtanix.lib.communication.auth.IAuth;
import com.evtanix.lib.communication.auth.IAuthListener;
import com.evtanix.lib.communication.connections.gm.IGMServerManager;
import com.evtanix.lib.communication.dns.Dns;
import com.evtanix.lib.communication.handler.ReConnectInterceptor;
import com.evtanix.lib.communication.security.ICipherSuite;
import com.evtanix.lib.communication.security.INTCipherSuite;
import com.evtanix.lib.communication.server.IServerChangeListener;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings and listener lists for a single connection; ConnectionServiceImpl builds the manager
 * reflectively from getConnectionManagerClass() and stores it under getConnectionId().
 */
public abstract class AbstractConnectionConfig {
    /**
     * The Enabled.
     * 启用
     */
    public boolean enabled;

    /**
     * The Reconnect count.
     * 重连次数
     */
    public int reconnectCount = -1;

    /**
     * The Ping interval.
     * 包间隔
     */
    public int pingInterval = -1;

    /**
     * The Heartbeat timeout.
     * 心跳超时时间
     */
    public long heartbeatTimeout = -1;

    /**
     * The Connect timeout.
     * 连接超时
     */
    public long connectTimeout = -1;
    /**
     * This is the only numeric setting with a positive default; the others below start at -1 and
     * keep it until their setter runs.
     */
    public int timeout = 3000;

    /**
     * Every list is a CopyOnWriteArrayList, so a listener may be added or removed while another
     * thread iterates; each iteration works on a snapshot taken when it starts.
     */
    public final List<IAuthListener> authListeners = new CopyOnWriteArrayList<>();

    /**
     * The Request handlers.
     * 请求处理程序
     */
    public final List<IRequestHandler> requestHandlers = new CopyOnWriteArrayList<>();

    /**
     * The Response handlers.
     * 响应处理程序
     */
    public final List<IResponseHandler> responseHandlers = new CopyOnWriteArrayList<>();

    /**
     * The Connection status listeners.
     * 连接状况监听
     */
    public final List<IConnectionStatusListener> connectionStatusListeners = new CopyOnWriteArrayList<>();

    /**
     * The Server change listeners.
     * 服务切换监听
     */
    public final List<IServerChangeListener> serverChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * The Max connections.
     * 最大连接数
     */
    public int maxConnections = -1;

    /**
     * The Data state listeners.
     */
    public final List<IDataStateListener> dataStateListeners = new CopyOnWriteArrayList<>();

    /**
     * The Data sent and received listeners.
     */
    public final List<IDataSentAndReceivedListener> dataSentAndReceivedListeners = new CopyOnWriteArrayList<>();

    /**
     * The Struct receivers.
     */
    public final List<IStructReceiver> structReceivers = new CopyOnWriteArrayList<>();

    /**
     * The Net stack strategy provider.
     */
    public INetStackStrategyProvider netStackStrategyProvider;

    /**
     * These fields are public, so they can also be assigned directly without going through the
     * setters.
     */
    public IAuth auth;
    public IServerManager serverManager;
    public Dns dns;
    public IGMServerManager gmServerManager;
    public ReConnectInterceptor reConnectInterceptor;
    public ICipherSuite cipherSuite;
    public IInteractReceiver interactReceiver;

    /**
     * @return connection manager class.
     */
    public abstract Class<? extends IConnectionManager> getConnectionManagerClass();

    /**
     * @return connection id.
     */
    public abstract int getConnectionId();

    /**
     * Returns a new INTCipherSuite on every call and does not store it in cipherSuite; use
     * setCipherSuite to keep one.
     */
    public ICipherSuite createCipherSuite() {
        return new INTCipherSuite();
    }

    /**
     * Reset.
     */
    public void reset() {
        // Clears all eight lists.
        CollectionUtils.clearList(requestHandlers);
        CollectionUtils.clearList(responseHandlers);
        CollectionUtils.clearList(dataStateListeners);
        CollectionUtils.clearList(connectionStatusListeners);
        CollectionUtils.clearList(serverChangeListeners);
        CollectionUtils.clearList(authListeners);
        CollectionUtils.clearList(structReceivers);
        CollectionUtils.clearList(dataSentAndReceivedListeners);
        // Only these five references are reset to null; gmServerManager, reConnectInterceptor,
        // cipherSuite, enabled and every numeric setting keep their values.
        netStackStrategyProvider = null;
        auth = null;
        serverManager = null;
        dns = null;
        interactReceiver = null;
    }

    //<editor-fold desc="set and add and remove">
    public void removeRequestHandler(IRequestHandler handler) {
        CollectionUtils.removeItem(requestHandlers, handler);
    }

    public void removeResponseHandler(IResponseHandler handler) {
        CollectionUtils.removeItem(responseHandlers, handler);
    }

    public void removeConnectionStatusListener(IConnectionStatusListener listener) {
        CollectionUtils.removeItem(connectionStatusListeners, listener);
    }

    public void removeServerChangeListener(IServerChangeListener listener) {
        CollectionUtils.removeItem(serverChangeListeners, listener);
    }

    public void addRequestHandler(IRequestHandler handler) {
        CollectionUtils.addIfAbsent(requestHandlers, handler);
    }

    /**
     * Remove auth listener.
     * 移除认证监听
     */
    public void removeAuthListener(IAuthListener listener) {
        CollectionUtils.removeItem(authListeners, listener);
    }

    public void addResponseHandler(IResponseHandler handler) {
        CollectionUtils.addIfAbsent(responseHandlers, handler);
    }

    public void removeDataStateListener(IDataStateListener listener) {
        CollectionUtils.removeItem(dataStateListeners, listener);
    }

    public void addConnectionStatusListener(IConnectionStatusListener listener) {
        CollectionUtils.addIfAbsent(connectionStatusListeners, listener);
    }

    public void removeDataSentAndReceivedListener(IDataSentAndReceivedListener listener) {
        CollectionUtils.removeItem(dataSentAndReceivedListeners, listener);
    }

    public void addServerChangeListener(IServerChangeListener listener) {
        CollectionUtils.addIfAbsent(serverChangeListeners, listener);
    }

    public void removeStructReceiver(IStructReceiver receiver) {
        CollectionUtils.removeItem(structReceivers, receiver);
    }

    public void addAuthListener(IAuthListener listener) {
        CollectionUtils.addIfAbsent(authListeners, listener);
    }

    public void addDataStateListener(IDataStateListener listener) {
        CollectionUtils.addIfAbsent(dataStateListeners, listener);
    }

    public void addDataSentAndReceivedListener(IDataSentAndReceivedListener listener) {
        CollectionUtils.addIfAbsent(dataSentAndReceivedListeners, listener);
    }

    public void addStructReceiver(IStructReceiver receiver) {
        CollectionUtils.addIfAbsent(structReceivers, receiver);
    }

    public IAuth getAuth() {
        return auth;
    }

    /**
     * Set timeout.
     */

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Sets connect timeout.
     *
     * @param connectTimeout the connect timeout
     */
    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * Sets interact receiver.
     *
     * @param interactReceiver the interact receiver
     */
    public void setInteractReceiver(IInteractReceiver interactReceiver) {
        this.interactReceiver = interactReceiver;
    }

    /**
     * Sets net stack strategy provider.
     *
     * @param provider the provider
     */
    public void setNetStackStrategyProvider(INetStackStrategyProvider provider) {
        this.netStackStrategyProvider = provider;

    }

    /**
     * Sets auth.
     *
     * @param auth the auth
     */
    public void setAuth(IAuth auth) {
        this.auth = auth;
    }

    /**
     * 设置gm服务管理
     * Sets gm server manager.
     *
     * @param gmServerManager the gm server manager
     */
    public void setGMServerManager(IGMServerManager gmServerManager) {
        this.gmServerManager = gmServerManager;
    }

    /**
     * Sets dns.
     *
     * @param dns the dns
     */
    public void setDns(Dns dns) {
        this.dns = dns;
    }

    /**
     * Sets re connect interceptor.
     *
     * @param reConnectInterceptor the re connect interceptor
     */
    public void setReConnectInterceptor(ReConnectInterceptor reConnectInterceptor) {
        this.reConnectInterceptor = reConnectInterceptor;
    }

    /**
     * Sets cipher suite.
     *
     * @param cipherSuite the cipher suite
     */
    public void setCipherSuite(ICipherSuite cipherSuite) {
        this.cipherSuite = cipherSuite;
    }

    /**
     * Sets server manager.
     *
     * @param serverManager the server manager
     */
    public void setServerManager(IServerManager serverManager) {
        this.serverManager = serverManager;
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Gets auth listeners.
     *
     * @return auth Listeners
     */
    public List<IAuthListener> getAuthListeners() {
        // Returns the live list, not a copy.
        return authListeners;
    }

    /**
     * Sets max connections.
     */

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    /**
     * Sets heartbeat timeout.
     */
    public void setHeartbeatTimeout(long heartbeatTimeout) {
        this.heartbeatTimeout = heartbeatTimeout;
    }

    /**
     * Sets reconnect count.
     */
    public void setReconnectCount(int reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    /**
     * Sets ping interval.
     */
    public void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }
    //</editor-fold>

    //<editor-fold desc="get">

    /**
     * Gets connection status listeners.
     *
     * @return the connection status listeners
     */
    public List<IConnectionStatusListener> getConnectionStatusListeners() {
        return connectionStatusListeners;
    }

    /**
     * Gets data state listeners.
     *
     * @return the data state listeners
     */
    public List<IDataStateListener> getDataStateListeners() {
        return dataStateListeners;
    }

    /**
     * Gets dns.
     *
     * @return the dns
     */
    public Dns getDns() {
        return dns;
    }

    /**
     * Gets gm server manager.
     *
     * @return the gm server manager
     */
    public IGMServerManager getGMServerManager() {
        return gmServerManager;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Get data sent and received listeners list.
     *
     * @return list
     */
    public List<IDataSentAndReceivedListener> getDataSentAndReceivedListeners() {
        // Returns the same list instance as getDataSentAndReceivedListenersList().
        return dataSentAndReceivedListeners;
    }

    /**
     * Gets interact receiver.
     *
     * @return the interact receiver
     */
    public IInteractReceiver getInteractReceiver() {
        return interactReceiver;
    }

    /**
     * Gets connect timeout.
     *
     * @return the connect timeout
     */
    public long getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Gets net stack strategy provider.
     *
     * @return the net stack strategy provider
     */
    public INetStackStrategyProvider getNetStackStrategyProvider() {
        return netStackStrategyProvider;
    }

    /**
     * Gets re connect interceptor.
     *
     * @return the re connect interceptor
     */
    public ReConnectInterceptor getReConnectInterceptor() {
        return reConnectInterceptor;
    }

    /**
     * Get request handlers list.
     *
     * @return list
     */
    public List<IRequestHandler> getRequestHandlers() {
        return requestHandlers;
    }

    /**
     * Gets max connections.
     */
    public int getMaxConnections() {
        return maxConnections;
    }

    /**
     * Get response handlers list.
     *
     * @return list
     */
    public List<IResponseHandler> getResponseHandlers() {
        return responseHandlers;
    }

    /**
     * Gets reconnect count.
     */
    public int getReconnectCount() {
        return reconnectCount;
    }

    /**
     * Gets data sent and received listeners.
     *
     * @return the data sent and received listeners
     */
    public List<IDataSentAndReceivedListener> getDataSentAndReceivedListenersList() {
        // Returns the same list instance as getDataSentAndReceivedListeners().
        return dataSentAndReceivedListeners;
    }

    /**
     * Get server change listeners list.
     *
     * @return list
     */
    public List<IServerChangeListener> getServerChangeListeners() {
        return serverChangeListeners;
    }

    /**
     * Get heartbeat timeout.
     */

    public long getHeartbeatTimeout() {
        return heartbeatTimeout;
    }

    /**
     * Get ping interval.
     */

    public int getPingInterval() {
        return pingInterval;
    }

    /**
     * Gets server manager.
     *
     * @return the server manager
     */
    public IServerManager getServerManager() {
        return serverManager;
    }

    /**
     * Gets struct receivers.
     *
     * @return struct receiver
     */
    public List<IStructReceiver> getStructReceivers() {
        return structReceivers;
    }

    /**
     * Is enabled boolean.
     *
     * @return the boolean
     */
    public boolean isEnabled() {
        return enabled;
    }
    //</editor-fold>

    // Delay before a retry, in ms; -1 until the manager fills its default.
    public long retryDelay = -1;
    // Whether the manager runs the key handshake before auth, and how long it waits for the reply.
    public boolean handshakeEnabled;
    public int handshakeTimeout = 10 * 1000;

    public long getRetryDelay() {
        return retryDelay;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public boolean isHandshakeEnabled() {
        return handshakeEnabled;
    }

    public void setHandshakeEnabled(boolean handshakeEnabled) {
        this.handshakeEnabled = handshakeEnabled;
    }

    /** Handshake reply timeout in ms. */
    public int getHandshakeConfig() {
        return handshakeTimeout;
    }

    public ICipherSuite getCipherSuite() {
        // A cipher suite set on the config is shared; otherwise each call builds a new one.
        return cipherSuite != null ? cipherSuite : createCipherSuite();
    }
}
