/*
 * Concrete gRPC manager that reports request and response traffic to listeners held by the config.
 * On handler index 3 it adds hooks for sent GRPCRequests and received GRPCResponses after the base
 * handlers. Each hook passes the event to the data-state listeners and the sent/received
 * listeners, then returns false. configure fills in a server manager and a reconnect count when
 * they are unset, and onStateChanged maps connection codes to availability, status and restart
 * calls.
 */
package com.evtanix.lib.communication.connections.rpc;

import android.net.NetworkInfo;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.IDataSentAndReceivedListener;
import com.evtanix.lib.communication.IDataStateListener;
import com.evtanix.lib.communication.bean.ReceivedDataInfo;
import com.evtanix.lib.communication.bean.SendDataInfo;
import com.evtanix.lib.communication.connections.rpc.handler.ResponseRequestSendOrReceivedHandler;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.server.DefaultServerManager;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.GRPCConnection;
import com.evtanix.lib.connection.GRPCResponse;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.bootstrap.IHandlerProvider;
import com.evtanix.lib.connection.request.GRPCRequest;

/**
 * grpc连接管理器
 */
public class GRPCConnectionManager extends BaseGRPCConnectionManager {

    public static final String logTag = "GRPCConnectionManager";
    /**
     * getConnectionType returns 5, not this value.
     */
    public static final int connectionType = 1;
    public static final String addressFileName = "address.xml";

    public GRPCConnectionManager(ConnectionServiceImpl connectionService, AbstractConnectionConfig config) {
        super(connectionService, config);
    }

    @Override
    public Class<? extends IConnection> getConnectionClass() {
        return GRPCConnection.class;
    }

    @Override
    public int getConnectionType() {
        // Passed to the DefaultServerManager and included in every listener notification.
        return 5;
    }

    public final boolean onRequestSent(GRPCRequest request) {
        // 发送事件回调
        for (IDataStateListener dataStateListener : getConfig().getDataStateListeners()) {
            if (request.isWaitingDialogNeeded()) {
                final RequestInfo info = new RequestInfo();
                info.setNeedWaitingDialog(true);
                info.setPackageId(request.getPackageId());
                dataStateListener.notifyDataSent(info);
            }
        }

        // Sent/received listeners are notified for every request, whatever the waiting-dialog
        // flag, each with a new SendDataInfo built from the request's getters.
        for (IDataSentAndReceivedListener sendAndReceivedListener : getConfig().getDataSentAndReceivedListenersList()) {
            sendAndReceivedListener.notifyDataSent(new SendDataInfo(getConnectionType(),
                    request.getReplyTypeCode(),
                    request.getResponseTimeout(),
                    request.getRequestFnCode(),
                    request.getMethodName(),
                    request.getProtoNameCopy(),
                    request.getSerializeDataCopy()));

        }
        return false;
    }

    public final boolean onResponseReceived(GRPCResponse response) {
        // 接收事件回调
        for (IDataStateListener dataStateListener : getConfig().getDataStateListeners()) {
            // State 0 is reported for every received response, whatever its code.
            dataStateListener.onDataStateChanged(getConnectionType(),
                    response.getPackageId(),
                    0);
        }
        for (IDataSentAndReceivedListener dsrListener : getConfig().getDataSentAndReceivedListenersList()) {
            dsrListener.notifyDataReceived(new ReceivedDataInfo(getConnectionType(),
                    response.getRequestId(),
                    response.getReplyType(),
                    "",
                    response.getSerializeData(),
                    response.getCode(),
                    response.getMessage()));
        }
        return false;
    }

    @Override
    public void addResponseHandlers(int handleIndex, IHandlerProvider iHandlerRegister) {
        super.addResponseHandlers(handleIndex, iHandlerRegister);

        if (handleIndex == 3) {
            // Added after the base class's index-3 handlers on the same chain.
            iHandlerRegister.addHandler(ResponseRequestSendOrReceivedHandler.create(GRPCRequest.class, this::onRequestSent));
            iHandlerRegister.addHandler(ResponseRequestSendOrReceivedHandler.create(GRPCResponse.class, this::onResponseReceived));
        }
    }

    @Override
    public void configure(AbstractConnectionConfig config) {
        // A server manager already set on the config is kept; only a missing one is replaced by
        // one reading address.xml.
        if (config.getServerManager() == null) {
            config.setServerManager(new DefaultServerManager(getContext(),
                    getConnectionType(),
                    addressFileName));
        }
        // -1 is replaced by 1; any other value set on the config stays.
        if (config.getReconnectCount() == -1) {
            config.setReconnectCount(1);
        }
    }

    @Override
    public void onStateChanged(ConnectionState connectionState) {
        super.onStateChanged(connectionState);

        switch (connectionState.getCode()) {
            // Code 2 marks the link available. By the time this switch runs, the base class has
            // already cleared lastDataTime for this code.
            case 2:
                setAvailable(true);
                break;

            case 17:
                onStreamEnd();
                break;

            case 19:
                // A send failure always disconnects with a log flush and reports status 6, whereas
                // the auth manager reconnects when the link is unavailable.
                disconnect2(true);
                notifyStatusChange(6);
                break;
            case 24:
                restartConnection();
                break;
            // Availability is cleared and status set to 1 before status 3 is reported to
            // listeners.
            case 3:
                setAvailable(false);
                setStatus(1);
                notifyStatusChange(3);
                break;
            case 22:
                notifyStatusChange(1);
                break;
        }
    }

    @Override
    public void onNetworkConnected(NetworkInfo networkInfo) {
        // 网络连接事件不做处理
    }
}
