/*
 * Drives one configured connection through connecting, handshake, auth, request sending and
 * teardown, tracking progress in an integer status and reporting a separate status code to
 * listeners. Connecting runs on a background Handler thread: the server manager's servers for the
 * selected index are resolved into ConnectionInfo entries and handed to a Bootstrap, whose handler
 * chain built in createBootstrap encodes outgoing requests and decodes, records and dispatches
 * incoming responses. Connection state arrives in onStateChanged; success leads to the handshake
 * when enabled, then auth, and onAuthFinished marks the link available. Queued requests go out
 * only while the connection is active and available; otherwise a reconnect, throttled to one per
 * second, is scheduled. init must run before any connect or request call, because workHandler,
 * requestQueue and bootstrap are dereferenced without null checks.
 */
package com.evtanix.lib.communication;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import com.evtanix.lib.communication.auth.IAuth;
import com.evtanix.lib.communication.auth.IAuthListener;
import com.evtanix.lib.communication.connections.ServerInfoUtils;
import com.evtanix.lib.communication.connections.gm.IGMServerManager;
import com.evtanix.lib.communication.dns.DefaultDns;
import com.evtanix.lib.communication.handler.ExceptionHandler;
import com.evtanix.lib.communication.handler.ReConnectInterceptor;
import com.evtanix.lib.communication.handler.RequestBuildHandler;
import com.evtanix.lib.communication.handler.RequestHXPackageEncodeHandler;
import com.evtanix.lib.communication.handler.RequestHXPackageSendHandler;
import com.evtanix.lib.communication.handler.RequestHandler;
import com.evtanix.lib.communication.handler.RequestMiniPackageEncodeHandler;
import com.evtanix.lib.communication.handler.ResponseHXPackageDecodeHandler;
import com.evtanix.lib.communication.handler.ResponseHandler;
import com.evtanix.lib.communication.handler.ResponseMiniBodyDecodeHandler;
import com.evtanix.lib.communication.handler.ResponseMiniHeadDecodeHandler;
import com.evtanix.lib.communication.handler.ResponseScheduleHandler;
import com.evtanix.lib.communication.handler.ResponseStateDispatchHandler;
import com.evtanix.lib.communication.handler.ResponseStructDecodeHandler;
import com.evtanix.lib.communication.handler.ResponseStructDispatchHandler;
import com.evtanix.lib.communication.handshake.HandShakeModel;
import com.evtanix.lib.communication.handshake.Handshake;
import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.HXPackage;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.MiniPackage;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.communication.request.RequestParams;
import com.evtanix.lib.communication.request.rpc.RpcRequest;
import com.evtanix.lib.communication.security.ICipherSuite;
import com.evtanix.lib.communication.server.IServerChangeListener;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.server.ServerUtils;
import com.evtanix.lib.communication.util.IPUtils;
import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.IConnectionHandler;
import com.evtanix.lib.connection.IConnectionOutboundInvoker;
import com.evtanix.lib.connection.IConnectionStateListener;
import com.evtanix.lib.connection.SocketAddressInfo;
import com.evtanix.lib.connection.bootstrap.Bootstrap;
import com.evtanix.lib.connection.bootstrap.IBootstrap;
import com.evtanix.lib.connection.bootstrap.IHandlerProvider;
import com.evtanix.lib.connection.option.ConnectionOptions;
import com.evtanix.lib.connection.request.IRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the connection class and a configure step; the instance registers itself with
 * the state dispatch handler each time the pipeline is built, and onStateChanged acts on the codes
 * it is given.
 */
public abstract class AbstractConnectionManager implements IConnectionManager,
        IConnectionStateListener {

    /**
     * Passed to DefaultDns by checkConfig only when the config has no DNS set.
     */
    public static final long DNS_TIMEOUT                          = 4000L;
    /**
     * fillDefaults writes this and the two constants below into the config only where the config
     * still holds the -1 sentinel.
     */
    public static final int  DEFAULT_CONNECT_TIMEOUT              = 2000;
    /**
     * Also the floor in startTimingReconnection, so the periodic reconnect interval is never below
     * 4 × 250 = 1000.
     */
    public static final int  DEFAULT_RETRY_DELAY                  = 250;
    /**
     * Becomes maxConnections, which sets the request queue's initial capacity and the size above
     * which enqueueRequest drops the queue.
     */
    public static final int  DEFAULT_QUEUE_SIZE                   = 5;

    /**
     * Source of the Android context, the request emitter and the queue management handed out by
     * this manager.
     */
    public final ConnectionServiceImpl        connectionService;
    public final AbstractConnectionConfig     config;

    /**
     * Refreshed by startConnection and onNetworkConnected and set to null by
     * onNetworkDisconnected; onNetworkConnected compares the old and new snapshots to detect a
     * change of network type.
     */
    public NetworkInfoModel                   networkInfo;

    // current connected server
    public ServerInfo                         currentServer;

    // current connection state code
    public volatile int                       statusCode = -1;
    
    // current connection status
    public volatile int                       status = -1;
    
    // connection status
    public volatile boolean                   connected = false;

    /**
     * Rebuilt every time the handler builder lambda runs, and null until that first happens;
     * updateHeader resets its request id.
     */
    public RequestBuildHandler                requestBuildHandler;

    /**
     * One recorder is kept for the manager's whole life, across bootstrap rebuilds; its request
     * handler sits in the request group of the pipeline and its response handler in the response
     * group, and updateHeader clears it.
     */
    public final RequestRecorder    requestRecorder = new RequestRecorder();

    /**
     * Both dispatch handlers are replaced on every pipeline build; destroy clears whichever ones
     * exist.
     */
    public ResponseStateDispatchHandler       stateDispatchHandler;
    public ResponseStructDispatchHandler      structDispatchHandler;
    
    /**
     * Created only when the config enables the handshake; createHandshake destroys any previous
     * instance first.
     */
    public Handshake handshake;

    // work thread
    public HandlerThread                      workThread;
    /**
     * Bound to workThread's looper; connect attempts, DNS resolution and every write are posted
     * here, and reset replaces it along with the thread.
     */
    public Handler                            workHandler;

    /**
     * Read from the config in init and reset and handed to the mini-package encoder and the body
     * and struct decoders; setSessionId feeds its secret random.
     */
    public ICipherSuite                       cipherSuite;
    /**
     * Guarded by synchronizing on the vector itself in enqueueRequest and pollRequest; a forced
     * disconnect clears it.
     */
    public Vector<RequestParams>              requestQueue;

    public IBootstrap                         bootstrap;
    public final AtomicBoolean                retryPending        = new AtomicBoolean(false);
    /**
     * Set by scheduleReconnect and cleared by reconnectTimer 1000 later, so at most one reconnect
     * is posted per such window.
     */
    public final AtomicBoolean                reconnecting        = new AtomicBoolean();
    /**
     * One timer thread serves both the reconnect throttle and the periodic reconnect task; destroy
     * cancels it, and a cancelled java.util.Timer throws IllegalStateException on any later
     * schedule call.
     */
    public final  Timer                       reconnectTimer      = new Timer();

    /**
     * Does not call init; the caller must call init before connecting so the work thread, queue
     * and bootstrap exist.
     */
    public AbstractConnectionManager(ConnectionServiceImpl connectionService,
                                     AbstractConnectionConfig config) {
        this.connectionService = connectionService;
        this.config = config;
        // Defaults are filled before configure so the subclass hook already sees the connect
        // timeout, retry delay and queue size set.
        fillDefaults(config);
        configure(config);
    }

    /**
     * Runs inside the base constructor, so a subclass's own field initializers have not run yet
     * when it is called.
     */
    public abstract void configure(AbstractConnectionConfig config);

    @Override
    public AbstractConnectionConfig getConfig() {
        return config;
    }

    public ConnectionServiceImpl getConnectionService() {
        return connectionService;
    }
    
    //=================== auth ===================
    public void startAuth() {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#StartAuth", getName());
        // With no auth configured, auth finishes at once as a success, so the link becomes
        // available right after the connection or handshake.
        IAuth auth = getConfig().getAuth();
        if (auth != null) {
            auth.startAuth(getType());
        } else {
            onAuthFinished(true);
        }
    }

    @Override
    public void onAuthFinished(boolean success) {
        // Availability and the auth listeners are updated only while a connection exists, but
        // status 5 is set in every case; for example a successful auth sets available true, sends
        // status code 4 and then sets status 5.
        IConnection connection = bootstrap.getConnection();
        if (connection != null) {
            setAvailable(success);
            for (IAuthListener listener : getConfig().getAuthListeners()) {
                listener.onAuth(getType(), success);
            }
            if (success) {
                notifyStatusChange(4);
            } else {
                notifyStatusChange(13);
            }
        }
        setStatus(5);
        LogHelper.tag("Connect").info("ConnectionManager[%s]#FinishAuth:success[%s]", getName(), success);
    }

    //=================== get/state ===================
    @Override
    @Deprecated
    public boolean isConnected() {
        return connected;
    }

    @Override
    public int getConnectionId() {
        // Returns 0 when no connection has been created yet.
        IConnection connection = bootstrap.getConnection();
        if (connection != null) {
            return connection.getId();
        }
        return 0;
    }

    @Override
    public void setTimeout(int timeout) {
        // The timeout is only read when a bootstrap is built (times 1000 for the read timeout), so
        // a change reaches the socket after the next reset or init.
        getConfig().setTimeout(timeout);
    }

    //=================== destroy ===================
    @Override
    public void destroy() {
        // The periodic task is cancelled before the timer itself; the pipeline, thread, bootstrap
        // and handshake are torn down but, unlike reset, nothing is rebuilt, so the manager cannot
        // connect again afterwards.
        stopTimingReconnection();
        reconnectTimer.cancel();
        stopConnection();
        getConfig().reset();
        if (structDispatchHandler != null) {
            structDispatchHandler.clear();
        }
        if (stateDispatchHandler != null) {
            stateDispatchHandler.clear();
        }
        quitWorkThread();
        destroyBootstrap();
        destroyHandshake();
    }

    @Override
    public void init() {
        // The config is checked first so a missing server manager fails before any thread starts;
        // the work thread must exist before the handshake, whose onData posts to workHandler.
        checkConfig();
        createWorkThread();
        
        cipherSuite = getConfig().getCipherSuite();
        createHandshake();

        // The cipher suite and handshake are set before the bootstrap because the handler builder
        // lambda reads those fields when it runs.
        requestQueue = new Vector<>(getConfig().getMaxConnections());
        bootstrap = createBootstrap();

        LogHelper.log("ConnectionManager[%s] init", new Object[]{getName()});
    }

    public final void checkConfig() {
        // Only a missing server manager is fatal; a missing DNS or net stack strategy provider is
        // replaced with a default.
        if (getConfig().getDns() == null) {
            getConfig().setDns(new DefaultDns(DNS_TIMEOUT));
        }

        if (getConfig().getServerManager() == null) {
            throw new IllegalArgumentException("Please set the server manager!");
        }

        if (getConfig().getNetStackStrategyProvider() == null) {
            getConfig().setNetStackStrategyProvider(() -> 3);
        }
    }

    public final IBootstrap createBootstrap() {
        // The connect timeout is cast from long to int, and the read timeout is the config timeout
        // times 1000, so a timeout of 10 gives 10000. The lambda reads cipherSuite and handshake
        // when the bootstrap invokes it, not when createBootstrap is called.
        return new Bootstrap()
                .setConnectionClass(getConnectionClass())
                .setOptions(new ConnectionOptions.Builder()
                        .setConnectionSeq(getType())
                        .setConnectTimeout((int) getConfig().getConnectTimeout())
                        .setReadTimeout(getConfig().getTimeout() * 1000))
                .setHandlerBuilder(provider -> {
                    // Request-side handlers are added from the package send handler down to the
                    // build handler; each numbered hook sits beside the stage that handles its
                    // type: HXPackage (3), MiniPackage (2), RequestInfo (1) and RequestParams (0).
                    provider.addHandler(new RequestHXPackageSendHandler(getType()));
                    addRequestHandlers(3, provider);

                    provider.addHandler(new RequestHXPackageEncodeHandler(getType()));
                    addRequestHandlers(2, provider);

                    // The request recorder is added right after the mini-package encoder, ahead of
                    // the RequestInfo hook.
                    provider.addHandler(new RequestMiniPackageEncodeHandler(getType(), cipherSuite));
                    provider.addHandler(requestRecorder.getRequestHandler());
                    addRequestHandlers(1, provider);

                    // With the handshake disabled no handshake handler is added to either side of
                    // the chain.
                    if (handshake != null) {
                        provider.addHandler(handshake.createRequestHandler());
                    }

                    // Kept in a field so updateHeader can reset its request id.
                    requestBuildHandler = new RequestBuildHandler(getType());
                    provider.addHandler(requestBuildHandler);
                    addRequestHandlers(0, provider);

                    // Separates the request group above from the response group below.
                    provider.addHandler(new ExceptionHandler(getType()));

                    // addResponseHandlers ignores 3 and 0 (only 1 and 2 add a handler), so these
                    // calls and the one further down add nothing in this class.
                    addResponseHandlers(3, provider);
                    // This manager is registered so onStateChanged can react to connection codes;
                    // the handler is kept for destroy to clear.
                    stateDispatchHandler = new ResponseStateDispatchHandler(getType());
                    stateDispatchHandler.register(this);
                    provider.addHandler(stateDispatchHandler);
                    // The decode handler gets the connection type as its argument; subclasses can
                    // override createDecodeHandler to change it.
                    provider.addHandler(createDecodeHandler(getType()));

                    addResponseHandlers(0, provider);
                    provider.addHandler(new ResponseScheduleHandler(getType()));
                    // Response order after the schedule handler: head decode, handshake response,
                    // head hook (1), body decode, struct decode, struct hook (2), recorder, then
                    // struct dispatch.
                    provider.addHandler(new ResponseMiniHeadDecodeHandler(getType()));
                    if (handshake != null) {
                        provider.addHandler(handshake.createResponseHandler());
                    }
                    addResponseHandlers(1, provider);
                    provider.addHandler(new ResponseMiniBodyDecodeHandler(getType(), cipherSuite));
                    provider.addHandler(new ResponseStructDecodeHandler(getType(), cipherSuite));
                    addResponseHandlers(2, provider);

                    // The recorder's response handler comes after both dispatch hooks, so
                    // listeners see a response before the recorder does.
                    provider.addHandler(requestRecorder.getResponseHandler());

                    // This loop only copies the struct receivers present in the config when the
                    // pipeline is built, and then adds the interact receiver.
                    structDispatchHandler = new ResponseStructDispatchHandler(getType());
                    for (IStructReceiver structReceiver : getConfig().getStructReceivers()) {
                        structDispatchHandler.addReceiver(structReceiver);
                    }
                    structDispatchHandler.addInteractReceiver(getConfig().getInteractReceiver());
                    provider.addHandler(structDispatchHandler);
                });
    }

    /**
     * Handed to the Bootstrap, which creates connections of this class.
     */
    public abstract Class<? extends IConnection> getConnectionClass();

    /**
     * 1 adds the head dispatcher, 2 adds the struct dispatcher; any other value adds nothing.
     */
    public void addResponseHandlers(int dir, IHandlerProvider provider) {
        switch (dir) {
            case 1:
                // dispatch packet head
                provider.addHandler(ResponseHandler.of(ResponseInfo.class, this::dispatchResponseHead));
                break;
            case 2:
                // dispatch packet body
                provider.addHandler(ResponseHandler.of(ResponseInfo.class, this::dispatchResponseStruct));
                break;
            default: break;
        }
    }

    /**
     * Each value adds a hook for one outgoing type: 0 RequestParams, 1 RequestInfo, 2 MiniPackage,
     * 3 HXPackage; other values add nothing.
     */
    public void addRequestHandlers(int dir, IHandlerProvider provider) {
        switch (dir) {
            case 0:
                provider.addHandler(RequestHandler.create(RequestParams.class, this::dispatchRequest));
                break;
            case 1:
                provider.addHandler(RequestHandler.create(RequestInfo.class, this::dispatchRequestInfo));
                break;
            case 2:
                provider.addHandler(RequestHandler.create(MiniPackage.class, this::dispatchMiniPackage));
                break;
            case 3:
                provider.addHandler(RequestHandler.create(HXPackage.class, this::notifyHXPackageSent));
                break;
            default: break;
        }
    }

    /**
     * This and the dispatchers below call every handler or listener in the config's list, in list
     * order, and then return false.
     */
    public final boolean dispatchRequest(RequestParams requestParams) {
        for (IRequestHandler handler : getConfig().getRequestHandlers()) {
            handler.handleParams(requestParams);
        }
        return false;
    }

    public final boolean dispatchRequestInfo(RequestInfo requestInfo) {
        for (IRequestHandler handler : getConfig().getRequestHandlers()) {
            handler.handleRequestInfo(requestInfo);
        }
        return false;
    }

    public final boolean dispatchMiniPackage(MiniPackage miniPackage) {
        for (IRequestHandler handler : getConfig().getRequestHandlers()) {
            handler.handlePackage(miniPackage);
        }
        return false;
    }

    /**
     * Listeners hear about a sent package only when it carries data, and they receive its
     * RequestInfo rather than the package.
     */
    public final boolean notifyHXPackageSent(HXPackage hxPackage) {
        for (IDataStateListener listener : getConfig().getDataStateListeners()) {
            if (hxPackage.getData() != null) {
                listener.notifyDataSent(hxPackage.getRequestInfo());
            }
        }
        return false;
    }

    /**
     * Response handlers see the head first; then each data state listener gets a received notice
     * and a state change carrying the response code with the head's id and instance id.
     */
    public final boolean dispatchResponseHead(ResponseInfo miniPackage) {
        for (IResponseHandler handler : getConfig().getResponseHandlers()) {
            handler.handleResponseHead(miniPackage.getHead());
        }
        for (IDataStateListener listener : getConfig().getDataStateListeners()) {
            MiniDataHead miniDataHead = miniPackage.getHead();
            listener.notifyDataReceived(miniDataHead.getId(), miniDataHead.getInstanceId());
            listener.onDataStateChanged(miniPackage.getCode(), miniDataHead.getId(), miniDataHead.getInstanceId());
        }
        return false;
    }

    /**
     * Handlers get the decoded struct together with its head.
     */
    public final boolean dispatchResponseStruct(ResponseInfo miniPackage) {
        for (IResponseHandler handler : getConfig().getResponseHandlers()) {
            handler.handleResponseStruct(miniPackage.getStruct(), miniPackage.getHead());
        }
        return false;
    }

    @Override
    public void onNetworkConnected(NetworkInfo networkInfo) {
        // The previous snapshot is read before it is overwritten so the two can be compared below.
        NetworkInfoModel oldNetworkInfoModel = getNetworkInfo();
        NetworkInfoModel currentNetworkInfoModel = NetworkManager.getNetworkInfoModel(connectionService.getContext());
        setNetworkInfo(currentNetworkInfoModel);
        
        // In status 1 or 6 any new network triggers a reconnect; in 2 through 5 only a change of
        // network type name or code does, and only when a previous snapshot exists; other statuses
        // such as -1 are left alone.
        switch (getStatus()) {
        case 1:
        case 6:
            testNet();
            break;
        case 2:
        case 3:
        case 4:
        case 5:
            if (oldNetworkInfoModel != null) {
                boolean nameChanged = !TextUtils.equals(currentNetworkInfoModel.getNetTypeName(),
                        oldNetworkInfoModel.getNetTypeName());
                boolean typeChanged = currentNetworkInfoModel.getNetType() != oldNetworkInfoModel.getNetType();
                
                //network type changed.
                if (nameChanged || typeChanged) {
                    testNet();
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onNetworkDisconnected(NetworkInfo e) {
        // Clearing the snapshot means the next onNetworkConnected in statuses 2 to 5 finds no old
        // model and does not reconnect; the non-forced disconnect keeps queued requests.
        setNetworkInfo(null);
        disconnect(false);
        notifyStatusChange(1);
    }

    @Override
    public ServerInfo getCurrentServer() {
        return currentServer;
    }

    @Override
    public IGMServerManager getGMServerManager() {
        return getConfig().getGMServerManager();
    }

    public ICipherSuite getCipherSuite() {
        return cipherSuite;
    }

    /**
     * Writes and getStatus reads synchronize on this instance, the same lock disconnect, reset and
     * the connect methods hold.
     */
    public synchronized void setStatus(int status) {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#setStatus:[%s]", getName(), status);
        this.status = status;
    }

    @Override
    public HandShakeModel getHandShakeModel() {
        // Returns null when the handshake is disabled.
        return handshake != null ? handshake.getModel() : null;
    }

    public synchronized int getStatus() {
        return status;
    }

    @Override
    public boolean isActive() {
        // Requires init, since bootstrap is dereferenced directly.
        IConnection connection = bootstrap.getConnection();
        return connection != null && connection.isActive();
    }

    @Override
    public boolean isAvailable() {
        IConnection connection = bootstrap.getConnection();
        // Both a live connection and the available flag are required; the flag is set by
        // onAuthFinished and cleared by reset, state code 20, onStreamEnd and a failed heartbeat.
        return connection != null && available;
    }

    @Override
    public String getName() {
        // Used in every log line and in the work thread's name.
        return this.getClass().getSimpleName();
    }

    @Override
    public synchronized void disconnect(boolean force) {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#disconnect(%s)", getName(), force);
        
        statusCode = -1;
        if (force && requestQueue != null) {
            requestQueue.clear();
        }
        if (getStatus() == 6
                || getStatus() == 1
                || getStatus() == -1) {
            return;
        }

        notifyStatusChange(9);
        setStatus(6);
        // reset quits the current work thread, and HandlerThread.quit discards messages still
        // pending on it, so writes posted but not yet run are lost.
        reset();
        setStatus(1);
    }

    public final void closeSession() {
        // Status code 9 is sent only from statuses 3 to 5; the bootstrap and connection are left
        // as they are.
        if (getStatus() == 3 || getStatus() == 4 || getStatus() == 5) {
            notifyStatusChange(9);
        }
        destroyCipherSuite();
        destroyHandshake();
        setStatus(1);
    }

    @Override
    public synchronized void reset() {
        // Teardown runs before rebuild: the thread, bootstrap, handshake and cipher suite are
        // destroyed, then recreated in the order init uses, so the new pipeline picks up the new
        // cipher suite and handshake.
        quitWorkThread();
        this.statusCode = -1;
        connected = false;
        setAvailable(false);

        setStatus(-1);
        destroyBootstrap();
        destroyHandshake();
        destroyCipherSuite();

        createWorkThread();
        this.cipherSuite = getConfig().getCipherSuite();
        createHandshake();
        this.bootstrap = createBootstrap();
    }

    @Override
    public void stopConnection() {
        // If disconnect ran reset, this closes the freshly built bootstrap rather than the old
        // one.
        disconnect(true);
        if (bootstrap != null) {
            bootstrap.close();
        }
    }

    public void scheduleReconnect() {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#Reconnect", getName());

        // compareAndSet lets only the first caller in each 1000 window post a reconnect; the timer
        // clears the flag whether or not the attempt succeeds. Three calls within a second post
        // one task.
        if (reconnecting.compareAndSet(false, true)) {
            reconnectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    reconnecting.set(false);
                }
            }, 1000);

            // Statuses 2, 3, 4 and 6 reject the attempt; statuses 1, 5 and -1 reach the network
            // check, and a live network leads to a full retry from the first server.
            workHandler.post(() -> {
                int status = getStatus();
                if (status == 2
                        || status == 3
                        || status == 4
                        || status == 6) {
                    LogHelper.tag("Connect").error("ConnectionManager[%s]#Reconnect:intercept[error status:%s]", getName(), String.valueOf(status));
                } else if (!NetworkManager.isNetworkAvailable(getContext())) {
                    LogHelper.tag("Connect").error("ConnectionManager[%s]#Reconnect:intercept[network is unavailable]", getName());
                    notifyStatusChange(1);
                } else {
                    LogHelper.tag("Connect").info("ConnectionManager[%s]#Reconnect:start connect", getName());
                    disconnect(false);
                    connectToServer();
                }
            });
        } else {
            LogHelper.tag("Connect").error("ConnectionManager[%s]#Reconnect:intercept[is reconnecting]", getName());
        }
    }

    @Override
    public synchronized void startConnection() {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#startConnection", getName());

        // An active connection is dropped with force, so requests queued for it are discarded.
        if (isActive()) {
            disconnect(true);
        }

        setNetworkInfo(NetworkManager.getNetworkInfoModel(connectionService.getContext()));
        // Status -1 lets startConnecting accept the attempt that is posted next.
        setStatus(-1);
        workHandler.post(this::connectToServer);
    }

    @Override
    public synchronized void reConnectCurrentServer() {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#reConnectCurrentServer", getName());

        // Resumes from the currently selected server index instead of the first server.
        disconnect(false);
        connectFromIndex(getConfig().getServerManager().getSelectedType());
    }

    @Override
    public synchronized void reConnectAllServer() {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#reConnectAllServer", getName());

        disconnect(false);
        // The selection goes back to index 0 before status code 7 is sent and the attempt starts.
        getConfig().getServerManager().setSelectedType(0);
        notifyStatusChange(7);
        connectCurrentServer();
    }

    @Override
    public void connectNextServer() {
        // Does not disconnect first; startConnecting rejects the attempt unless status is 1 or -1,
        // and an index past the end reaches connectFromIndex's empty-list branch.
        connectFromIndex(getConfig().getServerManager().getSelectedType() + 1);
    }

    public synchronized void reconnectFromFirstServer() {
        this.disconnect(false);
        // Same as reConnectAllServer but without status code 7 or the log line.
        getConfig().getServerManager().setSelectedType(0);
        connectCurrentServer();
    }

    @Override
    public synchronized void connectFromServer(ServerInfo serverInfo) {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#connectFromServer", getName());
        disconnect(false);

        // The disconnect has already happened when the lookup runs, so an unknown server leaves
        // the manager disconnected and only logs.
        int index = ServerUtils.indexOfServer(getConfig().getServerManager(), serverInfo);
        if (index != -1) {
            getConfig().getServerManager().setSelectedType(index);
            notifyStatusChange(7);
            connectCurrentServer();
        } else {
            LogHelper.tag("Connect").error("ConnectionManager[%s]#connectFromServer:intercept[connectFromServer:serverInfo doesn't exist in the serverManager]", getName());
        }
    }

    @Override
    public synchronized void connectServer(ServerInfo serverInfo) {
        int index = ServerUtils.indexOfServer(getConfig().getServerManager(), serverInfo);
        if (index == -1) {
            LogHelper.tag("Connect").error("ConnectionManager[%s]#connectServer:serverInfo doesn't exist in serverList!", getName());
        }

        disconnect(false);
        getConfig().getServerManager().setSelectedType(index);

        // Only the given server is tried, not the servers after it in the manager's list.
        List<ServerInfo> serverInfoList = new ArrayList<>();
        serverInfoList.add(serverInfo);
        notifyStatusChange(7);
        startConnecting(serverInfoList);
    }

    @Override
    public void request(RequestParams params) {
        // A null request is dropped. Every other request is queued first, even when the link is
        // down, so it can be sent after reconnecting.
        if (params == null) {
            LogHelper.tag("Request").error("ConnectionManager[%s]#Request:intercept[requestParams is null]", getName());
            return;
        }

        LogHelper.tag("Request").info("ConnectionManager[%s]#Request:requestParams{...}", getName());
        enqueueRequest(params);
        if (isConnectionReady()) {
            // Sends one queued request, the highest-priority one, which need not be the one just
            // added.
            sendNextRequest();
        } else {
            LogHelper.tag("Request").error("ConnectionManager[%s]#Request:intercept[connection is invalid]", getName());
            // Background requests never trigger a reconnect; otherwise the reconnect runs unless
            // an interceptor exists and its shouldReconnect returns true.
            if (!params.isBackground()) {
                LogHelper.tag("Request").info("ConnectionManager[%s]#Request:trigger reconnect", getName());
                ReConnectInterceptor interceptor = getConfig().getReConnectInterceptor();
                if (interceptor == null || !interceptor.shouldReconnect()) {
                    scheduleReconnect();
                }
            }
        }
    }

    public void enqueueRequest(RequestParams requestParams) {
        synchronized (requestQueue) {
            // The queue is cleared only once its size exceeds the limit: with a limit of 5 the
            // sixth request makes the size 6, and the seventh clears all six before being added
            // alone.
            if (requestQueue.size() > getConfig().getMaxConnections()) {
                requestQueue.removeAllElements();
            }
            requestQueue.add(requestParams);
        }
    }

    @Override
    public void onStateChanged(ConnectionState state) {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#onConnectionStateChanged:[code:%s,errorCode:%s]",
                getName(),
                state.getCode(),
                state.getErrorCode());

        // Code 2 starts the post-connect steps; code 3 sets status 1 so startConnecting accepts
        // the next attempt; code 20 only clears availability while a connection exists; other
        // codes are logged and ignored.
        switch (state.getCode()) {
            case 2:
                LogHelper.tag("Connect").info("ConnectionManager[%s]#FinishConnect:connect success", getName());
                onConnected(state);
                break;

            case 3:
                LogHelper.tag("Connect").info("ConnectionManager[%s]#FinishConnect:connect failed", getName());
                setStatus(1);
                break;

            case 20:
                if (bootstrap != null) {
                    IConnection connection = bootstrap.getConnection();
                    if (connection != null) {
                        setAvailable(false);
                    }
                }
                break;
            default: break;
        }
    }

    public void onConnected(ConnectionState state) {
        // Status goes to 3 while connected but not yet handshaken or authenticated. It moves to 4
        // just before the handshake or auth is started, not when it completes; onAuthFinished
        // later sets 5.
        setStatus(3);
        // The connected flag and the current server are set before the handshake or auth begins,
        // so listeners of those steps see them.
        connected = true;
        resolveCurrentServer(state);
        setStatus(4);
        if (getConfig().isHandshakeEnabled()) {
            startHandshake();
        } else {
            startAuth();
        }
    }

    /**
     * Drops the current connection and starts connecting again.
     */
    public final void testNet() {
        // The non-forced disconnect keeps queued requests; startConnection then force-disconnects
        // only if the link is still active.
        disconnect(false);
        startConnection();
    }

    @Override
    public void request(IRequest httpRequest) {
        // Unlike RequestParams, an IRequest sent while the link is not ready is not queued; only
        // the reconnect path runs.
        if (isConnectionReady()) {
            workHandler.post(() -> writeToConnection(httpRequest));
        } else {
            ReConnectInterceptor interceptor = getConfig().getReConnectInterceptor();
            if (interceptor == null || !interceptor.shouldReconnect()) {
                scheduleReconnect();
            }
        }
    }

    public void writeRequest(IRequest request) {
        // Posts a write without checking readiness; writeToConnection just logs when there is no
        // connection.
        workHandler.post(() -> writeToConnection(request));
    }

    public boolean isConnectionReady() {
        // Ready means the connection is active and also marked available after auth.
        if (!isActive()) {
            return false;
        }

        if (!isAvailable()) {
            return false;
        }
        return true;
    }

    @Override
    public void checkConnection() {
        // The reconnect is still subject to the one-per-second throttle and the status check in
        // scheduleReconnect.
        if (!isConnectionReady()) {
            scheduleReconnect();
        }
    }

    @Override
    public IServerManager getServerManager() {
        return getConfig().getServerManager();
    }

    public void connectCurrentServer() {
        // Starts from whatever index the server manager has selected.
        connectFromIndex(getConfig().getServerManager().getSelectedType());
    }

    /**
     * connect to server List
     */
    public final void connectToServer() {
        // Each call re-initialises the server manager and restarts at index 0; status code 7
        // precedes the attempt, and without a network only status code 1 is sent.
        if (NetworkManager.isNetworkAvailable(getContext())) {
            LogHelper.tag("Connect").info("ConnectionManager[%s]#Connecting:ServerManager init",
                    getName());
            IServerManager serverManager = getConfig().getServerManager();
            serverManager.init();
            serverManager.setSelectedType(0);

            notifyStatusChange(7);
            connectCurrentServer();
        } else {
            LogHelper.tag("Connect").error("ConnectionManager[%s]#Connecting:intercept[network disable]", getName());
            notifyStatusChange(1);
        }
    }

    public final void startConnecting(List<ServerInfo> serverList) {
        // Only statuses 1 and -1 are accepted, and status 2 is set before the post, so a second
        // call arriving in between is rejected.
        int status = getStatus();
        if (status != 1 && status != -1) {
            LogHelper.tag("Connect").info("ConnectionManager[%s]#Connecting:intercept[error status:%s]", getName(), status);
            return;
        }

        setStatus(2);
        workHandler.post(() -> connectWithDns(serverList));
    }

    /**
     * Resolves the servers and connects to them; reports a failure when
     * nothing could be resolved.
     */
    public final void connectWithDns(List<ServerInfo> serverList) {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#Connecting:DNS resolution",
                getName());

        // Runs on the work thread; a null or empty result sends status code 9, sets status 1 and
        // then sends status code 3.
        ConnectionInfo[] connectionInfoArr = resolveDns(serverList);

        if (connectionInfoArr == null || connectionInfoArr.length <= 0) {
            LogHelper.tag("Connect").error("ConnectionManager[%s]#Connecting:intercept[DNS resolution failed, conntionInfo array is empty]",
                    getName());
            notifyStatusChange(9);
            setStatus(1);
            notifyStatusChange(3);
        } else {
            // Holds the same lock as disconnect and reset, so the bootstrap is not swapped between
            // closing, setting the addresses and starting.
            synchronized (this) {
                if (bootstrap.isActive()) {
                    bootstrap.close();
                }
                bootstrap.setConnectionInfos(connectionInfoArr);
                bootstrap.start();
            }
        }
    }

    public ConnectionInfo[] resolveDns(List<ServerInfo> serverList) {
        // Subclasses can override this to resolve servers differently.
        return ServerInfoUtils.buildNormalConnections(getConfig(), serverList);
    }

    public final synchronized void connectFromIndex(int index) {
        // The server list is copied so getSubList works on a snapshot; a null or empty pick sends
        // status code 3 when the network type code is 0 and status code 2 otherwise.
        List<ServerInfo> list = new ArrayList<>(getConfig().getServerManager().getServers());
        List<ServerInfo> serverList = ServerUtils.getSubList(list, index);
        if (serverList != null && !serverList.isEmpty()) {
            startConnecting(serverList);
        } else {
            LogHelper.tag("Connect").info("ConnectionManager[%s]#Connecting:intercept[serverList is empty]", getName());
            int type = NetworkManager.getNetworkTypeCode(connectionService.getContext());
            if (type == 0) {
                notifyStatusChange(3);
            } else {
                notifyStatusChange(2);
            }
        }
    }

    @Override
    public void request(byte[] data) {
        LogHelper.tag("Request").info("ConnectionManager[%s]#Request:byte[...]", getName());
        workHandler.post(() -> writeToConnection(data));
    }

    @Override
    public void request(RpcRequest rpcRequest) {
        // Same readiness and reconnect rules as request(IRequest); an RPC is not queued when the
        // link is down.
        if (isConnectionReady()) {
            workHandler.post(() -> writeToConnection(rpcRequest));
        } else {
            ReConnectInterceptor interceptor = getConfig().getReConnectInterceptor();
            if (interceptor == null || !interceptor.shouldReconnect()) {
                scheduleReconnect();
            }
        }
    }

    @Override
    public boolean isGmEnabled() {
        return false;
    }

    @Override
    public void updateHeader(Map<String, Object> header) {
        // The header map is not used; only the request id counter and the recorder are reset.
        requestBuildHandler.resetRequestId();
        requestRecorder.clear();
    }

    public final void writeToConnection(Object protocol) {
        // Writes are synchronized on the connection so posts from different threads do not
        // interleave in fireWrite; exceptions are logged and not rethrown.
        IConnectionOutboundInvoker invoker = bootstrap.getConnection();
        if (invoker != null) {
            try {
                synchronized (invoker) {
                    invoker.fireWrite(protocol);
                }
            } catch (Exception e) {
                LogHelper.tag("Request").error(e, "ConnectionManager[%s]#request:intercept[connection write error]", getName());
            }
        } else {
            LogHelper.tag("Request").error("ConnectionManager[%s]#request:intercept[connection is null]", getName());
        }
    }

    /**
     * server resolution
     */
    public final void resolveCurrentServer(ConnectionState state) {
        // Finds the first server whose ip, or normalized host, equals the connected host and whose
        // port matches; that entry gets the connected ip, becomes current and selected, and
        // listeners get its index. With no match currentServer keeps its previous value.
        SocketAddressInfo socketAddr = state.getSocketAddressInfo();
        if (socketAddr != null) {
            String ip = socketAddr.getHost();
            int port = socketAddr.getPort();

            List<ServerInfo> serverInfoList = getConfig().getServerManager().getServers();
            if (serverInfoList != null && serverInfoList.size() > 0) {
                for (int index = 0; index < serverInfoList.size(); index++) {
                    ServerInfo serverInfo = serverInfoList.get(index);
                    if ((TextUtils.equals(serverInfo.getIp(), ip)
                            || TextUtils.equals(IPUtils.normalize(serverInfo.getHost()), ip))
                            && port == serverInfo.getPort()) {
                        serverInfo.setIp(ip);
                        currentServer = serverInfo;
                        this.getConfig().getServerManager().setSelectedType(index);
                        for (IServerChangeListener listener : getConfig().getServerChangeListeners()) {
                            listener.onServerChange(getType(), serverInfo, index);
                        }
                        break;
                    }
                }
            }
        }
    }

    public String[] resolveAddresses(String host, String type) {
        // The strategy is read at each call, so setNetStrategy takes effect on the next
        // resolution.
        return IPUtils.filterAddresses(getConfig().getNetStackStrategyProvider().getStackStrategy(), host, type);
    }

    /**
     * pop the request with the highest priority from the queue
     */
    public final RequestParams pollRequest() {
        // Returns the highest priority; the strict comparison keeps the earliest of equal
        // priorities, so priorities 1, 3, 3 select index 1. Null entries are skipped; if every
        // entry is null, the first is removed and null returned.
        synchronized (requestQueue) {
            int queueSize = requestQueue.size();
            if (queueSize == 0) {
                return null;
            }

            int selectIndex = 0;
            RequestParams selectParams = null;
            for (int index = 0; index < queueSize; index++) {
                RequestParams params = requestQueue.elementAt(index);
                if (params != null && (selectParams == null || params.getPriority() > selectParams
                        .getPriority())) {
                    selectParams = params;
                    selectIndex = index;
                }
            }

            if (selectIndex < queueSize) {
                requestQueue.removeElementAt(selectIndex);
            }

            return selectParams;
        }
    }

    public Handshake getHandshake() {
        return handshake;
    }

    @Override
    public String subscribe(IPushResponseCompact pushResponse, int transmissionId) {
        return "";
    }

    @Override
    public void setExtra(String extra) {

    }

    @Override
    public void setInternal(boolean internal) {

    }

    @Override
    public void sendNextRequest() {
        // Availability is checked before a request is removed from the queue, so it stays queued
        // while the connection is not available. Only one request is sent per call.
        RequestParams requestParams = isAvailable() ? pollRequest() : null;
        if (requestParams != null) {
            // The write is posted, so it runs on the work thread after earlier posts.
            workHandler.post(() -> writeToConnection(requestParams));
        }
    }

    @Override
    public void addAuthListener(IAuthListener authListener) {
        getConfig().addAuthListener(authListener);
    }

    @Override
    public void removeConnectionStatusListener(IConnectionStatusListener listener) {
        getConfig().removeConnectionStatusListener(listener);
    }

    @Override
    public void removeAuthListener(IAuthListener authListener) {
        getConfig().removeAuthListener(authListener);
    }

    @Override
    public void addConnectionStatusListener(IConnectionStatusListener listener, boolean callNow) {
        // A null listener is ignored; with callNow the listener at once gets the last status code,
        // which is -1 before any notification or after a disconnect.
        if (listener != null) {
            getConfig().addConnectionStatusListener(listener);
            if (callNow) {
                listener.onStatusChange(getType(), statusCode);
            }
        }
    }

    @Override
    public void addConnectionStatusListener(IConnectionStatusListener listener) {
        // The one-argument form always replays the current status code.
        addConnectionStatusListener(listener, true);
    }

    @Override
    public void addDataSentAndReceivedListener(IDataSentAndReceivedListener listener) {
        getConfig().addDataSentAndReceivedListener(listener);
    }

    @Override
    public void removeDataSentAndReceivedListener(IDataSentAndReceivedListener listener) {
        getConfig().removeDataSentAndReceivedListener(listener);
    }

    @Override
    public void removeDataStateListener(IDataStateListener listener) {
        getConfig().removeDataStateListener(listener);
    }

    @Override
    public void addDataStateListener(IDataStateListener listener) {
        getConfig().addDataStateListener(listener);
    }

    @Override
    public void removeRequestHandler(IRequestHandler requestHandler) {
        getConfig().removeRequestHandler(requestHandler);
    }

    @Override
    public void addRequestHandler(IRequestHandler requestHandler) {
        getConfig().addRequestHandler(requestHandler);
    }

    @Override
    public void addResponseHandler(IResponseHandler structHandler) {
        getConfig().addResponseHandler(structHandler);
    }

    @Override
    public void removeResponseHandler(IResponseHandler structHandler) {
        getConfig().removeResponseHandler(structHandler);
    }

    @Override
    public void addServerChangeListener(IServerChangeListener listener) {
        getConfig().addServerChangeListener(listener);
    }

    @Override
    public void removeServerChangeListener(IServerChangeListener listener) {
        getConfig().removeServerChangeListener(listener);
    }

    public Context getContext() {
        return connectionService.getContext();
    }

    @Override
    public NetworkInfoModel getNetworkInfo() {
        return networkInfo;
    }

    public final void setNetworkInfo(NetworkInfoModel networkInfo) {
        this.networkInfo = networkInfo;
    }

    public final void fillDefaults(AbstractConnectionConfig config) {
        // Each value is replaced only when it still holds the -1 sentinel, so an explicit config
        // value is kept.
        if (config.getConnectTimeout() == -1L) {
            config.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
        }
        if (config.getRetryDelay() == -1L) {
            config.setRetryDelay(DEFAULT_RETRY_DELAY);
        }
        if (config.getMaxConnections() == -1) {
            config.setMaxConnections(DEFAULT_QUEUE_SIZE);
        }
    }

    /**
     * Called with the connection type from createBootstrap; subclasses may return another decoder.
     */
    public IConnectionHandler createDecodeHandler(int length) {
        return new ResponseHXPackageDecodeHandler(length);
    }

    public final void createWorkThread() {
        // Runs at background priority; reset and init each start a new thread and keep no
        // reference to the old one.
        workThread = new HandlerThread(getName() + "#WorkTread", Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    public final void startHandshake() {
        LogHelper.tag("Connect").info("ConnectionManager[%s]#StartHandshake", getName());
        // Only reached from onConnected when the handshake is enabled, which is also when
        // createHandshake builds one.
        handshake.startHandshake();
    }

    public final void createHandshake() {
        // The previous handshake is destroyed before a new one is built.
        if (handshake != null) {
            handshake.destroy();
        }

        if (getConfig().isHandshakeEnabled()) {
            handshake = new Handshake(new Handshake.HandshakeHandler() {
                @Override
                public void onData(byte[] data) {
                    // Handshake bytes bypass the queue and readiness check, since the link is not
                    // yet available during the handshake.
                    request(data);
                }

                @Override
                public void onResult(int result) {
                    LogHelper.tag("Connect").info("ConnectionManager[%s]#FinishHandshake", getName());
                    // A result of -2 sends status code 10, but auth starts after every result.
                    if (result == -2) {
                        notifyStatusChange(10);
                    }
                    startAuth();
                }
            }, getConfig().getHandshakeConfig());
        }
    }

    public final void quitWorkThread() {
        if (workThread != null) {
            // quit discards pending messages; the thread stops after the message it is running.
            workThread.quit();
        }
    }

    public final void destroyBootstrap() {
        if (bootstrap != null) {
            bootstrap.destroy();
        }
    }

    public final void destroyHandshake() {
        if (handshake != null) {
            handshake.destroy();
        }
    }

    public final void destroyCipherSuite() {
        if (cipherSuite != null) {
            cipherSuite.destroy();
        }
    }

    public void notifyStatusChange(int statusCode) {
        // The code is stored before listeners run, so one that reads getStatusCode sees the new
        // value.
        this.statusCode = statusCode;
        for (IConnectionStatusListener listener : getConfig().getConnectionStatusListeners()) {
            listener.onStatusChange(getType(), statusCode);
        }
    }

    //=================== other names of the manager's operations ===================
    // The interface, the subclasses and the callers name some operations differently; these map
    // them onto the methods above.

    // set from the auth result and the link state; isAvailable() reads it
    public volatile boolean available = false;
    /**
     * Gates sendHeartbeatPacket only; setHeartbeatEnabled changes it.
     */
    public volatile boolean heartbeatEnabled = true;
    /**
     * Stored by initModel through setAuthParams and authenticate; resetSession clears it.
     */
    public volatile Map<String, Object> authParams;
    /**
     * The periodic reconnect task, held so stopTimingReconnection can cancel it.
     */
    public TimerTask timingReconnectTask;

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getType() {
        // The config's connection id serves as the connection sequence and as the type given to
        // every handler and listener.
        return getConnectionType();
    }

    @Override
    public int getConnectionType() {
        return getConfig().getConnectionId();
    }

    public IConnection getConnection() {
        // Null-safe, unlike isActive, which dereferences bootstrap directly.
        return bootstrap != null ? bootstrap.getConnection() : null;
    }

    @Override
    public boolean isOnUse() {
        // Reports the config's enabled flag; nothing here checks it before connecting.
        return getConfig().isEnabled();
    }

    @Override
    public boolean canReceive() {
        return isActive();
    }

    @Override
    public boolean canSend() {
        return isConnectionReady();
    }

    @Override
    public void setEnabled(boolean enabled) {
        getConfig().setEnabled(enabled);
    }

    @Override
    public void sendRequest(IRequest request) {
        request(request);
    }

    @Override
    public void send(RequestParams params) {
        request(params);
    }

    public void send(IRequest request) {
        request(request);
    }

    public void postRequest(IRequest request) {
        writeRequest(request);
    }

    @Override
    public void sendMessage(String message) {
        if (message != null) {
            // A null message is ignored; the text is sent as UTF-8 bytes with no readiness check.
            request(message.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @Override
    public void sendRpcRequest(RpcRequest rpcRequest) {
        request(rpcRequest);
    }

    @Override
    public String sendRequestPacket(IPushResponseCompact request, int requestId) {
        // Returns whatever subscribe returns, here always an empty string.
        return subscribe(request, requestId);
    }

    @Override
    public void unsubscribe(String topic) {
        // the plain manager keeps no topics (subscribe returns an empty key)
    }

    /** Auth parameters handed over by the auth flow; the subclasses send them to the server. */
    @Override
    public void initModel(Map<String, Object> model) {
        // The chain initModel, setAuthParams, authenticate ends by storing the map in authParams.
        setAuthParams(model);
    }

    public void setAuthParams(Map<String, Object> params) {
        authenticate(params);
    }

    public void authenticate(Map<String, Object> params) {
        this.authParams = params;
    }

    @Override
    public void startReceive() {
        IConnection connection = getConnection();
        if (connection != null) {
            // Does nothing when no connection exists.
            connection.setAutoRead(true);
        }
    }

    @Override
    public void receive(byte[] data) {
        // Bytes read elsewhere go through the same inbound handlers as bytes read by the socket.
        IConnection connection = getConnection();
        if (connection != null && data != null) {
            // Null data or a missing connection is ignored.
            connection.getPipeline().fireChannelRead(data);
        }
    }

    @Override
    public void connect() {
        startConnection();
    }

    @Override
    public boolean isConnecting() {
        // True only during the span startConnecting marks with status 2.
        return getStatus() == 2;
    }

    @Override
    public void reconnect() {
        // Subject to the one-per-second throttle and the status check in scheduleReconnect.
        scheduleReconnect();
    }

    public void restartConnection() {
        testNet();
    }

    public void onNetworkChanged() {
        testNet();
    }

    /** The server closed the stream: the link can no longer carry requests. */
    public void onStreamEnd() {
        // Availability is cleared first so requests arriving meanwhile stay queued instead of
        // being sent.
        setAvailable(false);
        scheduleReconnect();
    }

    public synchronized void disconnect2(boolean flushQueue) {
        // Availability is cleared even when disconnect returns early because the status is already
        // 1, 6 or -1.
        setAvailable(false);
        disconnect(flushQueue);
    }

    public synchronized void stopConnecting(boolean force) {
        disconnect(force);
    }

    public void stopAll() {
        // The periodic task is stopped first so it cannot schedule a reconnect after the
        // connection is stopped.
        stopTimingReconnection();
        stopConnection();
    }

    public void reset3() {
        reset();
    }

    public boolean isReconnectEnabled() {
        // Any positive reconnect count counts as enabled.
        return getConfig().getReconnectCount() > 0;
    }

    @Override
    public ServerInfo getServerInfo() {
        return currentServer;
    }

    @Override
    public void setServerInfo(ServerInfo newServerInfo) {
        // Only replaces the reference; the connection and the server manager's selection are
        // untouched.
        this.currentServer = newServerInfo;
    }

    @Override
    public void switchServer(ServerInfo serverInfo) {
        connectFromServer(serverInfo);
    }

    @Override
    public void setNetStrategy(int strategy) {
        // Replaces the provider with one returning this constant; it is read again at the next
        // resolveAddresses call.
        getConfig().setNetStackStrategyProvider(() -> strategy);
    }

    @Override
    public NetworkInfoModel getNetworkInfoModel() {
        return getNetworkInfo();
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void checkHeartbeatPacket() {
        checkConnection();
    }

    @Override
    public void sendHeartbeatPacket() {
        // The connection itself sends the heartbeat packets; here a dead link is restarted.
        if (heartbeatEnabled) {
            // With heartbeats disabled this does nothing; otherwise a link that is not ready gets
            // a reconnect.
            checkConnection();
        }
    }

    @Override
    public void setHeartbeatEnabled(boolean enable) {
        this.heartbeatEnabled = enable;
    }

    @Override
    public void updateHeartbeatState(boolean state) {
        // A missed heartbeat marks the link unusable, so the next request reconnects.
        if (!state) {
            // A true state does not restore availability; only onAuthFinished sets the flag true.
            setAvailable(false);
        }
    }

    @Override
    public synchronized void startTimingReconnection() {
        // Any previous task is cancelled first, so at most one runs. The period is four times the
        // larger of the retry delay and 250: a delay of 600 gives 2400, a delay of 100 gives 1000.
        stopTimingReconnection();
        long period = Math.max(getConfig().getRetryDelay(), DEFAULT_RETRY_DELAY) * 4;
        timingReconnectTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; each tick that finds the link not ready asks for a
                // reconnect, which the one-per-second throttle may still reject.
                if (!isConnectionReady()) {
                    scheduleReconnect();
                }
            }
        };
        // Throws IllegalStateException after destroy, because destroy cancels reconnectTimer.
        reconnectTimer.schedule(timingReconnectTask, period, period);
    }

    @Override
    public synchronized void stopTimingReconnection() {
        if (timingReconnectTask != null) {
            // The task is cancelled and dropped so a later start does not stack a second one.
            timingReconnectTask.cancel();
            timingReconnectTask = null;
        }
    }

    /** The emitter routes a request by its connection sequence, which is this manager's config id. */
    @Override
    public IRequestBuilder build() {
        // Each call gets a new builder from the emitter with its sequence set to this manager's
        // connection id.
        return connectionService.getRequestEmitter().build().setSequence(getConfig().getConnectionId());
    }

    //=================== login session ===================
    public volatile boolean loggedIn = false;
    /**
     * Stored and returned only; setAutoLogin changes it.
     */
    public volatile boolean autoLogin = true;
    /**
     * Zero after clearSession; setSessionId also hands the value to the cipher suite.
     */
    public volatile int sessionId = 0;

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
        // the auth's session id is the secret random that secure requests carry
        if (cipherSuite != null) {
            // Skipped when no cipher suite exists, for example before init.
            cipherSuite.setSecretRandom(sessionId);
        }
    }

    public int getSessionId() {
        return sessionId;
    }

    @Override
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    @Override
    public void clearSession() {
        // Only the login flag and session id are cleared; resetSession also drops the auth
        // parameters.
        loggedIn = false;
        sessionId = 0;
    }

    @Override
    public void resetSession() {
        clearSession();
        authParams = null;
    }

    @Override
    public IQueue getQueueManagement() {
        // Returns the service's queue management, not this manager's request queue.
        return connectionService.getQueueManagement();
    }
}
