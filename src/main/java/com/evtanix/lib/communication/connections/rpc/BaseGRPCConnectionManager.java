/*
 * Base gRPC manager that routes server push data to subscribers by topic and treats the link as
 * not ready when no response has arrived for over a minute. onResponseEvent stamps lastDataTime on
 * every response event, and isConnectionReady combines the base check with a staleness test on
 * that stamp. reset3 and state code 2 clear the stamp, so staleness is judged only after data has
 * been seen. subscribe keys each callback to one fixed all-data topic or to one of ten rotating
 * custom keys, and onPushReply dispatches by the reply's topic. In EQ mode, send goes through the
 * service's RPC builder instead and converts the RPC reply back to a GateWayReply.
 */
package com.evtanix.lib.communication.connections.rpc;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.IPushResponseCompact;
import com.evtanix.lib.communication.connections.ServerInfoUtils;
import com.evtanix.lib.communication.handler.ResponseHandler;
import com.evtanix.lib.communication.request.rpc.RpcReply;
import com.evtanix.lib.communication.request.rpc.RpcRequest;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.bootstrap.IHandlerProvider;
import com.evtanix.lib.connection.reply.GRPCPushReply;
import com.evtanix.lib.connection.reply.GRPCResponseEvent;
import com.evtanix.lib.connection.reply.GateWayReply;
import com.evtanix.lib.connection.request.GRPCRequest;
import com.evtanix.lib.connection.request.IRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * grpc连接管理器
 */
public abstract class BaseGRPCConnectionManager extends AbstractConnectionManager {

    public static final int allDataTopicType = 0;
    /**
     * Custom topic suffixes cycle from 0 to 9. The counter reaches 10 after the tenth call, so the
     * eleventh call resets it and reuses suffix 0, replacing that callback.
     */
    public static final int maxTopicCounter = 10;
    public final static String customTopicKey = "quote.custom.topic";
    public final static String allDataKey = "quote.all_data";
    public final static int idleTimeoutMs = 60000;

    public BaseGRPCConnectionManager(ConnectionServiceImpl connectionService, AbstractConnectionConfig config) {
        super(connectionService, config);
    }

    /**
     * Maps each key returned by subscribe to its callback. A key holds one callback, and a later
     * put replaces the earlier one.
     */
    public final Map<String, IPushResponseCompact> topicCallbacks = new ConcurrentHashMap<>();
    public final AtomicInteger topicCounter = new AtomicInteger(0);
    /**
     * 0 means no data has been seen yet. The field is volatile, so a write on one thread is
     * visible to reads on another.
     */
    public volatile long lastDataTime = 0;

    // 判断数据是否超时
    private boolean isDataStale() {
        long delta = System.currentTimeMillis() - lastDataTime;
        // A lastDataTime of 0 is never stale. For example, with last data at t and now at t +
        // 60001 ms, the delta of 60001 exceeds 60000, so the data is stale.
        return lastDataTime > 0 && delta > idleTimeoutMs;
    }

    // 数据回调
    public final boolean onPushReply(GRPCPushReply event) {
        final IPushResponseCompact callback = topicCallbacks.get(event.getTopic());
        if (callback != null) {
            callback.onPushReply(event);
        }
        // Always returns true, even when no callback is subscribed for the reply's topic.
        return true;
    }

    @Override
    public void addResponseHandlers(int handleIndex, IHandlerProvider iHandlerRegister) {
        super.addResponseHandlers(handleIndex, iHandlerRegister);

        // Both handlers go only on the index-3 chain: response events update the timestamp, and
        // push replies are dispatched to subscribers.
        if (handleIndex == 3) {
            iHandlerRegister.addHandler(ResponseHandler.of(GRPCResponseEvent.class, this::onResponseEvent));
            iHandlerRegister.addHandler(ResponseHandler.of(GRPCPushReply.class, this::onPushReply));
        }
    }

    @Override
    public ConnectionInfo[] resolveDns(List<ServerInfo> serverInfos) {
        return ServerInfoUtils.buildGrpcConnections(getConfig(), serverInfos);
    }

    @Override
    public boolean isConnectionReady() {
        if (super.isConnectionReady()) {
            // A connection the base class reports as ready still reports not ready once its data
            // is stale.
            return !isDataStale();
        }
        return false;
    }

    @Override
    public void reset3() {
        lastDataTime = 0;
        super.reset3();
    }

    // 记录收包时间
    public final boolean onResponseEvent(GRPCResponseEvent response) {
        // Only records the time and returns false, leaving the event unhandled.
        lastDataTime = System.currentTimeMillis();
       return false;
    }

    @Override
    public String subscribe(IPushResponseCompact pushResponse, int topicType) {
        String topicKey;
        if (topicType == allDataTopicType) {
            topicKey = allDataKey;
        } else {
            topicCounter.compareAndSet(maxTopicCounter, 0);
            topicKey = customTopicKey + topicCounter.getAndIncrement();
        }
        topicCallbacks.put(topicKey, pushResponse);
        return topicKey;
    }

    @Override
    public void unsubscribe(String key) {
        // Removing a key that is not present changes nothing.
        topicCallbacks.remove(key);
    }

    @Override
    public void send(IRequest request) {
        // In EQ mode only GRPCRequest instances are forwarded, through the RPC path; other request
        // types are not passed on.
        if (getConnectionService().getMode() == IConnectionService.Mode.EQ) {
            if (request instanceof GRPCRequest) {
                final GRPCRequest realRequest = (GRPCRequest)request;
                RpcRequest rpcRequest = toRpcRequest(realRequest);
                rpcRequest.send(rpcReply -> {
                    final GateWayReply reply = toGateWayReply(rpcReply);
                    // Runs when the RPC replies, handing the request's own callback the reply
                    // converted to a GateWayReply.
                    realRequest.getResponseCallback().onResponse(reply);
                });
            }
        } else {
            super.send(request);
        }
    }

    /**
     * The response timeout is cast to int; the method name becomes the method and the service name
     * becomes the path.
     */
    public final RpcRequest toRpcRequest(GRPCRequest gRPCRequest) {
        return getConnectionService()
                .getRequestEmitter()
                .getRpcBuilder()
                .setTimeout((int) gRPCRequest.getResponseTimeout())
                .setMethod(gRPCRequest.getMethodName())
                .setPayload(gRPCRequest.getSerializeDataCopy())
                .setPath(gRPCRequest.getServiceName())
                .build();
    }

    public final GateWayReply toGateWayReply(final RpcReply reply){
        // The first GateWayReply argument is fixed at 0; the other arguments are taken from the
        // RpcReply.
        return new GateWayReply(0,
                reply.getReplyType(),
                reply.getCode(),
                reply.getMessage(),
                reply.getData());
    }

    @Override
    public void onStateChanged(ConnectionState connectionState) {
        // Code 2 clears the timestamp before the base handling, so a new connection is not judged
        // stale by data from the previous one.
        if (connectionState.getCode() == 2) {
            lastDataTime = 0;
        }
        super.onStateChanged(connectionState);
    }
}
