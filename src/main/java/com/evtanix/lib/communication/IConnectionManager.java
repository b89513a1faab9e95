package com.evtanix.lib.communication;

import com.evtanix.lib.communication.auth.IAuthListener;
import com.evtanix.lib.communication.connections.gm.IGMServerManager;
import com.evtanix.lib.communication.handshake.HandShakeModel;
import com.evtanix.lib.communication.request.RequestParams;
import com.evtanix.lib.communication.request.rpc.RpcRequest;
import com.evtanix.lib.communication.server.IServerChangeListener;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.connection.request.IRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * The interface Connection manager.
 * 长连接管理类
 */
public interface IConnectionManager extends INetworkStateListener {

    /**
     * 返回连接名称
     */

    String getName();

    /**
     * Is on use boolean.
     * @return the boolean
     */
    @Deprecated
    boolean isOnUse();

    /**
     * Can receive boolean.
     * @return the boolean
     */
    boolean canReceive();

    /**
     * Can send boolean.
     * 能发送
     *
     * @return the boolean
     */
    boolean canSend();

    /**
     * Gets config.
     * 获取设置
     *
     * @return the config
     */
    AbstractConnectionConfig getConfig();

    /**
     * The interface Net stack strategy.
     * 网络栈发包策略
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface NetStackStrategy {
        /**
         * Values passed to setNetStrategy; there is no zero or "none" value in this set.
         */
        int STRATEGY_FIRST = 1;
        int STRATEGY_SECOND = 2;
        int STRATEGY_THIRD = 3;
        int STRATEGY_FOURTH = 4;
    }

    /**
     * The interface Status.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Status {
        /**
         * STATUS_NONE is -1, and the other values run from 1 to 6 with no 0.
         */
        int STATUS_NONE = -1;
        int STATUS_FIRST = 1;
        int STATUS_SECOND = 2;
        int STATUS_THIRD = 3;
        int STATUS_FOURTH = 4;
        int STATUS_FIFTH = 5;
        int STATUS_SIXTH = 6;
    }

    /**
     * Add auth listener.
     * 添加认证监听
     *
     * @param listener the listener
     */
    void addAuthListener(IAuthListener listener);

    /**
     * Remove auth listener.
     * 移除认证监听
     *
     * @param listener the listener
     */
    void removeAuthListener(IAuthListener listener);

    /**
     * Enable.
     * 开启
     *
     * @param enabled the enabled
     */
    void setEnabled(boolean enabled);

    /**
     * Init.
     * 初始化
     */
    void init();

    /**
     * Gets connection id.
     * @return the connection id
     */

    int getConnectionId();

    /**
     * Gets status.
     * @return the status
     */

    int getStatus();

    /**
     * Add request handler.
     */

    void addRequestHandler(IRequestHandler requestHandler);

    /**
     * Remove request handler.
     */
    void removeRequestHandler(IRequestHandler requestHandler);

    /**
     * Add response handler.
     */
    void addResponseHandler(IResponseHandler responseHandler);

    /**
     * Remove response handler.
     */
    void removeResponseHandler(IResponseHandler responseHandler);

    /**
     * Add connection status listener.
     * 添加连接状态监听
     */
    void addConnectionStatusListener(IConnectionStatusListener connectionStatusListener);

    /**
     * Add connection status listener.
     * 添加连接状态监听
     *
     * @param connectionStatusListener the connection status listener
     */
    void addConnectionStatusListener(IConnectionStatusListener connectionStatusListener, boolean sendStatus);

    /**
     * Remove connection status listener.
     * 移除连接状态监听
     */
    @Deprecated
    void removeConnectionStatusListener(IConnectionStatusListener connectionStatusListener);

    /**
     * Add server change listener.
     * 追加服务变更监听
     */
    void addServerChangeListener(IServerChangeListener serverChangeListener);

    /**
     * Remove server change listener.
     * 移除服务变更监听
     */
    void removeServerChangeListener(IServerChangeListener serverChangeListener);

    /**
     * Add data state listener.
     * 添加数据状态监听
     */
    void addDataStateListener(IDataStateListener listener);

    /**
     * Remove data state listener.
     * 删除数据状态监听
     */
    void removeDataStateListener(IDataStateListener listener);

    /**
     * Add data sent and received listener.
     * 添加数据发送和接收的侦听器
     */
    void addDataSentAndReceivedListener(IDataSentAndReceivedListener listener);

    /**
     * Remove data sent and received listener.
     * 移除数据发送和接收的侦听器
     */
    void removeDataSentAndReceivedListener(IDataSentAndReceivedListener listener);

    /**
     * Send request.
     * 发送请求
     */
    void sendRequest(IRequest request);

    /**
     * Init model.
     * 初始化型号
     */
    void initModel(Map<String, Object> model);

    /**
     * Receive.
     * 接收
     */
    void startReceive();

    /**
     * Reset.
     * 重置
     */
    void reset();

    /**
     * Connect.
     * 连接
     */
    void connect();

    /**
     * Connecting boolean.
     * 连接中
     *
     * @return the boolean
     */
    boolean isConnecting();

    /**
     * Reconnect.
     * 重连
     */
    void reconnect();

    /**
     * Gets server manager.
     * 获取服务器管理
     *
     * @return the server manager
     */
    IServerManager getServerManager();

    /**
     * Gets gm server manager.
     * 获取gm服务管理
     *
     * @return the gm server manager
     */
    IGMServerManager getGMServerManager();

    /**
     * Gets hand shake model.
     * 获取握手模型
     *
     * @return the hand shake model
     */
    HandShakeModel getHandShakeModel();

    /**
     * Gets server info.
     * 获取服务信息
     *
     * @return the server info
     */
    ServerInfo getServerInfo();

    /**
     * Sets server info.
     * 设置服务信息
     *
     * @param newServerInfo the new server info
     */
    void setServerInfo(ServerInfo newServerInfo);

    /**
     * Switch server.
     * 切换服务
     *
     * @param serverInfo the server info
     */
    void switchServer(ServerInfo serverInfo);

    /**
     * Sets net strategy.
     * 设置网络策略
     *
     * @param strategy the strategy
     */

    void setNetStrategy(int strategy);

    /**
     * Gets network info model.
     * 获取网络信息
     *
     * @return the network info model
     */
    NetworkInfoModel getNetworkInfoModel();

    /**
     * Destroy.
     * 销毁
     */
    void destroy();

    /**
     * Receive.
     * 接收数据
     *
     * @param data the data
     */
    void receive(byte[] data);

    /**
     * Send.
     * 发送
     *
     * @param message the message
     */
    void sendMessage(String message);

    /**
     * Send.
     * 发送
     *
     * @param params the params
     */
    void send(RequestParams params);

    /**
     * Send request packet.
     *
     * @param requestId the request id
     * @param request   the request
     * @return the string
     */
    String sendRequestPacket(IPushResponseCompact request, int requestId);

    /**
     * Send rpc request.
     *
     * @param rpcRequest the rpc request
     */
    void sendRpcRequest(RpcRequest rpcRequest);

    /**
     * Check heartbeat packet.
     */
    void checkHeartbeatPacket();

    /**
     * Send heartbeat packet.
     * 心跳包
     */
    void sendHeartbeatPacket();

    /**
     * Start timing reconnection.
     * 开启定时重连
     */
    void startTimingReconnection();

    /**
     * Stop timing reconnection.
     * 停止定时重连
     */
    void stopTimingReconnection();

    /**
     * Send heartbeat packet enable.
     *
     * @param enable the enable
     */
    void setHeartbeatEnabled(boolean enable);

    /**
     * Update heartbeat state.
     *
     * @param state the state
     */
    void updateHeartbeatState(boolean state);

    // ---- Names the managers and their callers use besides the ones above. Where one is another
    // name for a method above, the default maps onto it; the rest each manager implements. ----

    int getConnectionType();

    boolean isConnected();

    boolean isActive();

    boolean isAvailable();

    ServerInfo getCurrentServer();

    NetworkInfoModel getNetworkInfo();

    void setTimeout(int timeout);

    void disconnect(boolean force);

    void stopConnection();

    void startConnection();

    void reConnectCurrentServer();

    void reConnectAllServer();

    void connectNextServer();

    void connectFromServer(ServerInfo serverInfo);

    void connectServer(ServerInfo serverInfo);

    void request(RequestParams params);

    void request(IRequest request);

    void request(byte[] data);

    void request(RpcRequest rpcRequest);

    void checkConnection();

    boolean isGmEnabled();

    void updateHeader(Map<String, Object> header);

    String subscribe(IPushResponseCompact pushResponse, int topicType);

    void unsubscribe(String topic);

    void setExtra(String extra);

    void setInternal(boolean internal);

    void sendNextRequest();

    void onAuthFinished(boolean success);

    /** Id the RPC requests carry as user_id: the id of the current connection. */
    default int getUserId() {
        return getConnectionId();
    }

    default int getStatusCode() {
        return getStatus();
    }

    default void disconnect() {
        disconnect(false);
    }

    default void shutdown() {
        stopConnection();
    }

    default ServerInfo getServer() {
        return getCurrentServer();
    }

    default void setServer(ServerInfo serverInfo) {
        setServerInfo(serverInfo);
    }

    default void setCurrentServer(ServerInfo serverInfo) {
        setServerInfo(serverInfo);
    }

    default boolean isReady() {
        return isAvailable();
    }

    default boolean isRunning() {
        return isActive();
    }

    default void pause() {
        setPaused(true);
    }

    default void resume() {
        setPaused(false);
    }

    /** A paused link sends no heartbeats. */
    default void setPaused(boolean paused) {
        setHeartbeatEnabled(!paused);
    }

    default void setBackgroundMode(boolean background) {
        setPaused(background);
    }

    default void wakeUp() {
        checkConnection();
    }

    default void refresh() {
        reConnectCurrentServer();
    }

    default void sendParams(RequestParams params) {
        request(params);
    }

    default void sendBytes(byte[] body) {
        request(body);
    }

    default void sendMap(Map<String, Object> map) {
        initModel(map);
    }

    default void setConnectionStatusListener(IConnectionStatusListener listener, boolean add) {
        if (add) {
            addConnectionStatusListener(listener);
        } else {
            removeConnectionStatusListener(listener);
        }
    }

    // ---- login session on this link, as the auth services use it ----

    boolean isLoggedIn();

    void setLoggedIn(boolean loggedIn);

    void setSessionId(int sessionId);

    void setAutoLogin(boolean autoLogin);

    /** Forgets the login: logged out and no session id. */
    void clearSession();

    /** Forgets the login and, unless auto login is on, keeps the link from logging in again. */
    void resetSession();

    IQueue getQueueManagement();

    default int getConnectionSeq() {
        return getConnectionType();
    }

    default void authenticate(Map<String, Object> params) {
        initModel(params);
    }

    default void addStatusListener(IConnectionStatusListener listener, boolean sendStatus) {
        addConnectionStatusListener(listener, sendStatus);
    }

    default void removeStatusListener(IConnectionStatusListener listener) {
        removeConnectionStatusListener(listener);
    }

    default int getState() {
        return getStatus();
    }

    /** Auth has finished (status 5) and the server accepted it. */
    default boolean isAuthenticated() {
        return getStatus() == 5 && isAvailable();
    }

    /**
     * A request builder whose request is sent over this link. Managers built on
     * AbstractConnectionManager provide it; a manager that only wraps others has no link of its own.
     */
    default IRequestBuilder build() {
        throw new UnsupportedOperationException("ConnectionManager[" + getName() + "] builds no requests");
    }

    /** Whether server lists should mark no server as current (the current one is not in them). */
    // ---- reactions to the state of the link this one rides on (connection handlers forward them) ----

    /** The upstream link failed: this link drops its own connection too. */
    default void onUpstreamDisconnected() {
        disconnect();
    }

    /** The upstream link is authenticated: this link connects if it is not up or on its way. */
    default void onUpstreamConnected() {
        if (!isConnected() && !isConnecting()) {
            connect();
        }
    }

    default boolean shouldHideCurrentServer() {
        return false;
    }
}
