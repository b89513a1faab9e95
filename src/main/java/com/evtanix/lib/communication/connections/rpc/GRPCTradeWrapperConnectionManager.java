/*
 * Presents a single IConnectionManager for trading that wraps two gRPC managers, a plain one and a
 * GM one, and routes calls by the GM switch. Both managers are built in the constructor. init
 * starts both, then setGMEnabled picks currentDelegate and puts the matching server manager into
 * the shared config. Connection, send, query and login-state calls reach only currentDelegate;
 * while it is null they do nothing or return a fallback value. Handler and listener registration,
 * reset, destroy, auto-login and session clearing reach both managers, so these stay in place on
 * whichever manager becomes active after a switch.
 */
package com.evtanix.lib.communication.connections.rpc;

import android.net.NetworkInfo;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.IConnectionStatusListener;
import com.evtanix.lib.communication.IDataSentAndReceivedListener;
import com.evtanix.lib.communication.IDataStateListener;
import com.evtanix.lib.communication.IPushResponseCompact;
import com.evtanix.lib.communication.IRequestHandler;
import com.evtanix.lib.communication.IResponseHandler;
import com.evtanix.lib.communication.NetworkInfoModel;
import com.evtanix.lib.communication.auth.IAuthListener;
import com.evtanix.lib.communication.connections.gm.HsslManager;
import com.evtanix.lib.communication.connections.gm.IGMConnectionManager;
import com.evtanix.lib.communication.connections.gm.IGMServerManager;
import com.evtanix.lib.communication.connections.rpc.gm.GRPCGMConnectionManager;
import com.evtanix.lib.communication.handshake.HandShakeModel;
import com.evtanix.lib.communication.request.RequestParams;
import com.evtanix.lib.communication.request.rpc.RpcRequest;
import com.evtanix.lib.communication.server.IServerChangeListener;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.connection.request.IRequest;

import java.util.Map;

/**
 * 交易使用的连接包装，按是否启用国密(GM)在两种gRPC连接之间切换
 * <p>
 */

public class GRPCTradeWrapperConnectionManager implements IConnectionManager, IGMConnectionManager {

    /**
     * Plain server manager, read from config before any switch. setGMEnabled(false) puts it back
     * into config, so it has to be read here while config still holds the original.
     */
    public final IServerManager serverManager;
    /**
     * GM server list read from config. setGMEnabled(true) casts it to IServerManager and installs
     * it in config in place of serverManager.
     */
    public final IGMServerManager gmServerManager;

    /**
     * The manager that forwarded calls reach: either gmConnectionManager or connectionManager. It
     * is null until init or setGMEnabled runs and null again after shutdown; in that state every
     * forwarded call is a no-op or returns its fallback.
     */
    public IConnectionManager currentDelegate;
    /**
     * Starts false, so init selects the plain manager unless setGMEnabled(true) was called before
     * it. isGMEnabled, isGmEnabled and shouldHideCurrentServer all read this field.
     */
    public boolean gmEnabled = false;

    /**
     * Both managers get the same connectionService and config. Only one is the delegate at a time,
     * but both stay alive and both receive every handler and listener registration.
     */
    public final GRPCGMConnectionManager gmConnectionManager;
    public final GRPCConnectionManager connectionManager;
    public final AbstractConnectionConfig config;

    /**
     * Reads both server managers from config before either manager is created, so serverManager
     * holds what config held at construction. Neither manager is initialised or selected here;
     * init does that.
     */
    public GRPCTradeWrapperConnectionManager(ConnectionServiceImpl connectionService, AbstractConnectionConfig config) {
        this.config = config;
        serverManager = config.getServerManager();
        gmServerManager = config.getGMServerManager();
        gmConnectionManager = new GRPCGMConnectionManager(connectionService, config);
        connectionManager = new GRPCConnectionManager(connectionService, config);
    }

    @Override
    public void sendRpcRequest(final RpcRequest request) {
        // 空实现
    }

    @Override
    public HsslManager getHsslManager() {
        // Taken from the GM manager whatever gmEnabled is. It stays null until init has run,
        // because the GM manager creates its HsslManager in its own init.
        return gmConnectionManager.getHsslManager();
    }

    @Override
    public AbstractConnectionConfig getConfig() {
        return config;
    }

    @Override
    public IGMServerManager getGMServerManager() {
        return gmServerManager;
    }

    @Override
    public IServerManager getServerManager() {
        return serverManager;
    }

    @Override
    public boolean isGMEnabled() {
        return gmEnabled;
    }

    @Override
    public void destroy() {
        // Both managers are destroyed, active or not. currentDelegate is not cleared here, unlike
        // in shutdown.
        connectionManager.destroy();
        gmConnectionManager.destroy();

    }

    @Override
    public void setBackgroundMode(boolean enable) {
        // Only the active manager is told. The inactive one keeps whatever background mode it had,
        // and setGMEnabled does not pass the mode over.
        if (currentDelegate != null) {
            currentDelegate.setBackgroundMode(enable);
        }

    }

    @Override
    public void init() {
        // Both managers are initialised before one is selected, so whichever setGMEnabled picks
        // has already run init. The GM manager also builds its HsslManager here.
        gmConnectionManager.init();
        connectionManager.init();
        // the active manager follows the GM switch (plain gRPC until GM is switched on)
        setGMEnabled(gmEnabled);
    }

    @Override
    public void reset() {
        // Resets both managers but leaves currentDelegate and gmEnabled as they are.
        connectionManager.reset();
        gmConnectionManager.reset();
    }

    @Override
    public void setServer(ServerInfo serverInfo) {
        // Only the active manager takes the new server. The other manager keeps whatever server it
        // had.
        if (currentDelegate != null) {
            currentDelegate.setServer(serverInfo);
        }

    }

    @Override
    public void setTimeout(int timeout) {
        if (currentDelegate != null) {
            currentDelegate.setTimeout(timeout);
        }

    }

    @Override
    public void pause() {
        if (currentDelegate != null) {
            currentDelegate.pause();
        }

    }

    @Override
    public void setPaused(boolean isPausing) {
        if (currentDelegate != null) {
            currentDelegate.setPaused(isPausing);
        }
    }

    @Override
    public void wakeUp() {
        if (currentDelegate != null) {
            currentDelegate.wakeUp();
        }
    }

    @Override
    public void resume() {
        if (currentDelegate != null) {
            currentDelegate.resume();
        }

    }

    @Override
    public boolean isReady() {
        // False when no manager is selected as well as when the selected one is not ready.
        return currentDelegate != null && currentDelegate.isReady();
    }

    @Override
    public void refresh() {
        if (currentDelegate != null) {
            currentDelegate.refresh();
        }
    }

    @Override
    public boolean isRunning() {
        return currentDelegate != null && currentDelegate.isRunning();
    }

    @Override
    public ServerInfo getServer() {
        // With no delegate this returns a new ServerInfo built from empty strings and zeros, not
        // null. getServerInfo and getCurrentServer return null in the same case.
        return currentDelegate != null ? currentDelegate.getServer() : new ServerInfo("", "", "", 0, "", 0, "");
    }

    @Override
    public String getName() {
        // With no delegate the wrapper's own simple class name is returned.
        return currentDelegate != null ? currentDelegate.getName() : this.getClass().getSimpleName();
    }

    @Override
    public NetworkInfoModel getNetworkInfo() {
        // Builds a fresh empty NetworkInfoModel on each call while no manager is selected.
        return currentDelegate != null ? currentDelegate.getNetworkInfo() : new NetworkInfoModel();
    }

    @Override
    public int getConnectionType() {
        // Fixed at 5 for the wrapper itself and not taken from the delegate, so GM and plain modes
        // report the same type.
        return 5;
    }

    @Override
    public void connect() {

        if (currentDelegate != null) {
            currentDelegate.connect();
        }

    }

    @Override
    public void disconnect() {

        if (currentDelegate != null) {
            currentDelegate.disconnect();
        }
    }

    @Override
    public String subscribe(IPushResponseCompact listener, int cmd) {
        // The subscription is made only in the active manager, and setGMEnabled does not move it.
        // With no delegate nothing is subscribed and an empty topic string is returned.
        return currentDelegate != null ? currentDelegate.subscribe(listener, cmd) : "";
    }

    @Override
    public void unsubscribe(String topic) {
        if (currentDelegate != null) {
            currentDelegate.unsubscribe(topic);
        }
    }

    @Override
    public HandShakeModel getHandShakeModel() {
        // Returns a new, empty HandShakeModel when no manager is selected.
        return currentDelegate != null ? currentDelegate.getHandShakeModel() : new HandShakeModel();
    }

    @Override
    public void addRequestHandler(IRequestHandler requestHandler) {
        // Registered on both managers so the handler keeps working after setGMEnabled switches the
        // delegate. removeRequestHandler mirrors this, and the two must stay paired.
        connectionManager.addRequestHandler(requestHandler);
        gmConnectionManager.addRequestHandler(requestHandler);
    }

    @Override
    public void removeRequestHandler(IRequestHandler requestHandler) {
        connectionManager.removeRequestHandler(requestHandler);
        gmConnectionManager.removeRequestHandler(requestHandler);
    }

    @Override
    public void addResponseHandler(IResponseHandler responseHandler) {
        // Registered on both managers for the same reason as request handlers.
        connectionManager.addResponseHandler(responseHandler);
        gmConnectionManager.addResponseHandler(responseHandler);
    }

    @Override
    public void removeResponseHandler(IResponseHandler responseHandler) {
        connectionManager.removeResponseHandler(responseHandler);
        gmConnectionManager.removeResponseHandler(responseHandler);
    }

    @Override
    public void removeDataStateListener(IDataStateListener dataStateListener) {
        // Removes from both managers, matching addDataStateListener, so the two managers' lists
        // stay in step.
        connectionManager.removeDataStateListener(dataStateListener);
        gmConnectionManager.removeDataStateListener(dataStateListener);
    }

    @Override
    public void addServerChangeListener(IServerChangeListener listener) {
        // Server change listeners go to both managers, so changes from either one are reported
        // whichever is active.
        connectionManager.addServerChangeListener(listener);
        gmConnectionManager.addServerChangeListener(listener);
    }

    @Override
    public void removeServerChangeListener(IServerChangeListener listener) {

        connectionManager.removeServerChangeListener(listener);
        gmConnectionManager.removeServerChangeListener(listener);
    }

    @Override
    public void addDataSentAndReceivedListener(IDataSentAndReceivedListener listener) {

        connectionManager.addDataSentAndReceivedListener(listener);
        gmConnectionManager.addDataSentAndReceivedListener(listener);
    }

    @Override
    public void removeDataSentAndReceivedListener(IDataSentAndReceivedListener listener) {

        connectionManager.removeDataSentAndReceivedListener(listener);
        gmConnectionManager.removeDataSentAndReceivedListener(listener);
    }

    @Override
    public void sendParams(RequestParams params) {

        if (currentDelegate != null) {
            // Sends go only through the active manager. With none selected, the params are dropped
            // and no error is raised.
            currentDelegate.sendParams(params);
        }
    }

    @Override
    public void sendRequest(IRequest request) {

        if (currentDelegate != null) {
            currentDelegate.sendRequest(request);
        }
    }

    @Override
    public void sendBytes(byte[] body) {

        if (currentDelegate != null) {
            // The byte array is passed to the active manager as it is. Nothing is queued here
            // while no delegate exists.
            currentDelegate.sendBytes(body);
        }
    }

    @Override
    public void sendMap(Map<String, Object> map) {

        if (currentDelegate != null) {
            currentDelegate.sendMap(map);
        }
    }

    @Override
    public void addDataStateListener(IDataStateListener dataStateListener) {

        connectionManager.addDataStateListener(dataStateListener);
        gmConnectionManager.addDataStateListener(dataStateListener);
    }

    @Override
    public void addAuthListener(IAuthListener authListener) {
        connectionManager.addAuthListener(authListener);
        gmConnectionManager.addAuthListener(authListener);
    }

    @Override
    public void removeAuthListener(IAuthListener authListener) {
        connectionManager.removeAuthListener(authListener);
        gmConnectionManager.removeAuthListener(authListener);

    }

    @Override
    public void addConnectionStatusListener(IConnectionStatusListener addConnectionStatusListener) {
        // Registered on both managers, so status changes from either one reach the listener.
        connectionManager.addConnectionStatusListener(addConnectionStatusListener);
        gmConnectionManager.addConnectionStatusListener(addConnectionStatusListener);
    }

    @Override
    public void setConnectionStatusListener(IConnectionStatusListener listener, boolean add) {
        // The add flag is passed unchanged to both managers, so adding and removing through this
        // call stay symmetric across them.
        connectionManager.setConnectionStatusListener(listener, add);
        gmConnectionManager.setConnectionStatusListener(listener, add);
    }

    @Override
    @Deprecated
    public void removeConnectionStatusListener(IConnectionStatusListener removeConnectionStatusListener) {
        // Deprecated, but it still removes the listener from both managers.
        connectionManager.removeConnectionStatusListener(removeConnectionStatusListener);
        gmConnectionManager.removeConnectionStatusListener(removeConnectionStatusListener);
    }

    @Override
    public void setCurrentServer(ServerInfo currentServer) {
        // Only the active manager records the current server.
        if (currentDelegate != null) {
            currentDelegate.setCurrentServer(currentServer);
        }

    }

    @Override
    public void shutdown() {

        // Only the active manager is shut down and then unselected; the inactive manager is left
        // untouched. Forwarded calls stay no-ops until setGMEnabled or init selects a manager
        // again.
        if (currentDelegate != null) {
            currentDelegate.shutdown();
            currentDelegate = null;
        }
    }

    @Override
    public boolean isAvailable() {
        return currentDelegate != null && currentDelegate.isAvailable();
    }

    @Override
    public void setGMEnabled(boolean gmEnabled) {
        // The flag is stored first so that the getters agree with the delegate chosen below.
        this.gmEnabled = gmEnabled;
        // For example, setGMEnabled(true) makes gmConnectionManager the delegate and puts
        // gmServerManager into config. A later setGMEnabled(false) restores connectionManager and
        // the serverManager captured in the constructor. Neither manager is connected or
        // disconnected here.
        if (gmEnabled) {
            currentDelegate = gmConnectionManager;
            // The cast needs gmServerManager to implement IServerManager as well; otherwise a
            // ClassCastException is thrown.
            config.setServerManager((IServerManager) gmServerManager);
        } else {
            currentDelegate = connectionManager;
            config.setServerManager(serverManager);
        }
    }

    @Override
    public int getStatusCode() {
        // Falls back to 0 when no manager is selected, while getStatus falls back to -1, so the
        // two defaults differ.
        return currentDelegate != null ? currentDelegate.getStatusCode() : 0;
    }

    @Override
    public void onNetworkConnected(NetworkInfo networkInfo) {
        if (currentDelegate != null) {
            // Network events reach only the active manager.
            currentDelegate.onNetworkConnected(networkInfo);
        }
    }

    @Override
    public void onNetworkDisconnected(NetworkInfo last) {
        if (currentDelegate != null) {
            currentDelegate.onNetworkDisconnected(last);
        }
    }

    //=================== forwarded to the active manager ===================

    @Override
    public boolean isOnUse() {
        // These boolean queries answer false when no manager is selected.
        return currentDelegate != null ? currentDelegate.isOnUse() : false;
    }

    @Override
    public boolean canReceive() {
        return currentDelegate != null ? currentDelegate.canReceive() : false;
    }

    @Override
    public boolean canSend() {
        return currentDelegate != null ? currentDelegate.canSend() : false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (currentDelegate != null) {
            currentDelegate.setEnabled(enabled);
        }
    }

    @Override
    public int getConnectionId() {
        // Falls back to 0 with no delegate.
        return currentDelegate != null ? currentDelegate.getConnectionId() : 0;
    }

    @Override
    public int getStatus() {
        // Falls back to -1 with no delegate.
        return currentDelegate != null ? currentDelegate.getStatus() : -1;
    }

    @Override
    public void initModel(Map<String, Object> model) {
        if (currentDelegate != null) {
            currentDelegate.initModel(model);
        }
    }

    @Override
    public void startReceive() {
        if (currentDelegate != null) {
            currentDelegate.startReceive();
        }
    }

    @Override
    public boolean isConnecting() {
        return currentDelegate != null ? currentDelegate.isConnecting() : false;
    }

    @Override
    public void reconnect() {
        if (currentDelegate != null) {
            currentDelegate.reconnect();
        }
    }

    @Override
    public ServerInfo getServerInfo() {
        // Null with no delegate, unlike getServer, which builds an empty ServerInfo.
        return currentDelegate != null ? currentDelegate.getServerInfo() : null;
    }

    @Override
    public void setServerInfo(ServerInfo newServerInfo) {
        if (currentDelegate != null) {
            currentDelegate.setServerInfo(newServerInfo);
        }
    }

    @Override
    public void switchServer(ServerInfo serverInfo) {
        if (currentDelegate != null) {
            currentDelegate.switchServer(serverInfo);
        }
    }

    @Override
    public void setNetStrategy(int strategy) {
        if (currentDelegate != null) {
            currentDelegate.setNetStrategy(strategy);
        }
    }

    @Override
    public NetworkInfoModel getNetworkInfoModel() {
        return currentDelegate != null ? currentDelegate.getNetworkInfoModel() : new NetworkInfoModel();
    }

    @Override
    public void receive(byte[] data) {
        if (currentDelegate != null) {
            currentDelegate.receive(data);
        }
    }

    @Override
    public void sendMessage(String message) {
        if (currentDelegate != null) {
            currentDelegate.sendMessage(message);
        }
    }

    @Override
    public void send(RequestParams params) {
        if (currentDelegate != null) {
            currentDelegate.send(params);
        }
    }

    @Override
    public String sendRequestPacket(IPushResponseCompact request, int requestId) {
        // As with subscribe, an empty string comes back when no manager is selected.
        return currentDelegate != null ? currentDelegate.sendRequestPacket(request, requestId) : "";
    }

    @Override
    public void checkHeartbeatPacket() {
        if (currentDelegate != null) {
            // Heartbeat checks and sends act only on the active manager.
            currentDelegate.checkHeartbeatPacket();
        }
    }

    @Override
    public void sendHeartbeatPacket() {
        if (currentDelegate != null) {
            currentDelegate.sendHeartbeatPacket();
        }
    }

    @Override
    public void startTimingReconnection() {
        // The reconnection timer is started or stopped only on the active manager; the inactive
        // manager's timer is not touched.
        if (currentDelegate != null) {
            currentDelegate.startTimingReconnection();
        }
    }

    @Override
    public void stopTimingReconnection() {
        if (currentDelegate != null) {
            currentDelegate.stopTimingReconnection();
        }
    }

    @Override
    public void setHeartbeatEnabled(boolean enable) {
        if (currentDelegate != null) {
            currentDelegate.setHeartbeatEnabled(enable);
        }
    }

    @Override
    public void updateHeartbeatState(boolean state) {
        if (currentDelegate != null) {
            currentDelegate.updateHeartbeatState(state);
        }
    }

    @Override
    public boolean isConnected() {
        return currentDelegate != null ? currentDelegate.isConnected() : false;
    }

    @Override
    public boolean isActive() {
        return currentDelegate != null ? currentDelegate.isActive() : false;
    }

    @Override
    public ServerInfo getCurrentServer() {
        // Null when no manager is selected.
        return currentDelegate != null ? currentDelegate.getCurrentServer() : null;
    }

    @Override
    public void disconnect(boolean force) {
        if (currentDelegate != null) {
            currentDelegate.disconnect(force);
        }
    }

    @Override
    public void stopConnection() {
        if (currentDelegate != null) {
            currentDelegate.stopConnection();
        }
    }

    @Override
    public void startConnection() {
        if (currentDelegate != null) {
            currentDelegate.startConnection();
        }
    }

    @Override
    public void reConnectCurrentServer() {
        if (currentDelegate != null) {
            currentDelegate.reConnectCurrentServer();
        }
    }

    @Override
    public void reConnectAllServer() {
        if (currentDelegate != null) {
            currentDelegate.reConnectAllServer();
        }
    }

    @Override
    public void connectNextServer() {
        if (currentDelegate != null) {
            currentDelegate.connectNextServer();
        }
    }

    @Override
    public void connectFromServer(ServerInfo serverInfo) {
        if (currentDelegate != null) {
            currentDelegate.connectFromServer(serverInfo);
        }
    }

    @Override
    public void connectServer(ServerInfo serverInfo) {
        if (currentDelegate != null) {
            currentDelegate.connectServer(serverInfo);
        }
    }

    @Override
    public void request(RequestParams params) {
        // All four request overloads forward to the active manager and drop the request when there
        // is none.
        if (currentDelegate != null) {
            currentDelegate.request(params);
        }
    }

    @Override
    public void request(IRequest request) {
        if (currentDelegate != null) {
            currentDelegate.request(request);
        }
    }

    @Override
    public void request(byte[] data) {
        if (currentDelegate != null) {
            currentDelegate.request(data);
        }
    }

    @Override
    public void request(RpcRequest rpcRequest) {
        if (currentDelegate != null) {
            currentDelegate.request(rpcRequest);
        }
    }

    @Override
    public void checkConnection() {
        if (currentDelegate != null) {
            currentDelegate.checkConnection();
        }
    }

    @Override
    public void updateHeader(Map<String, Object> header) {
        if (currentDelegate != null) {
            currentDelegate.updateHeader(header);
        }
    }

    @Override
    public void setExtra(String extra) {
        if (currentDelegate != null) {
            currentDelegate.setExtra(extra);
        }
    }

    @Override
    public void setInternal(boolean internal) {
        if (currentDelegate != null) {
            currentDelegate.setInternal(internal);
        }
    }

    @Override
    public void sendNextRequest() {
        if (currentDelegate != null) {
            currentDelegate.sendNextRequest();
        }
    }

    @Override
    public void onAuthFinished(boolean success) {
        if (currentDelegate != null) {
            currentDelegate.onAuthFinished(success);
        }
    }

    @Override
    public void addConnectionStatusListener(IConnectionStatusListener listener, boolean sendStatus) {
        // The sendStatus flag goes unchanged to both managers.
        connectionManager.addConnectionStatusListener(listener, sendStatus);
        gmConnectionManager.addConnectionStatusListener(listener, sendStatus);
    }

    @Override
    public boolean isGmEnabled() {
        // Reads the same field as isGMEnabled, so both spellings answer alike.
        return gmEnabled;
    }

    @Override
    public boolean isLoggedIn() {
        // False when no manager is selected.
        return currentDelegate != null && currentDelegate.isLoggedIn();
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        // Login state and session id are set on the active manager only. setAutoLogin,
        // clearSession and resetSession below reach both managers.
        if (currentDelegate != null) {
            currentDelegate.setLoggedIn(loggedIn);
        }
    }

    @Override
    public void setSessionId(int sessionId) {
        if (currentDelegate != null) {
            currentDelegate.setSessionId(sessionId);
        }
    }

    @Override
    public void setAutoLogin(boolean autoLogin) {
        // Set on both managers, so the setting holds after a GM switch.
        connectionManager.setAutoLogin(autoLogin);
        gmConnectionManager.setAutoLogin(autoLogin);
    }

    @Override
    public void clearSession() {
        // Clears and resets the session on both managers, whichever is active.
        connectionManager.clearSession();
        gmConnectionManager.clearSession();
    }

    @Override
    public void resetSession() {
        connectionManager.resetSession();
        gmConnectionManager.resetSession();
    }

    @Override
    public com.evtanix.lib.communication.IQueue getQueueManagement() {
        // Returned from the plain manager whatever gmEnabled is.
        return connectionManager.getQueueManagement();
    }

    /** With GM on, the link runs over the GM server list, so the plain list has no current row. */
    @Override
    public boolean shouldHideCurrentServer() {
        return gmEnabled;
    }
}
