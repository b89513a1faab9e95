/*
 * Consumes each ResponseInfo and routes its struct to whoever should receive it; messages of other
 * types are forwarded. RPC replies go to the pending RpcRequest with the same instance id. Other
 * structs go first to the named IStructReceivers in registration order and, only if none filters
 * them, to the TCP clients listed under the struct's instance id, where an optional
 * IInteractReceiver may claim them first. A client that asks to skip receivers sends the struct
 * straight to the clients. handleStruct fans real-time updates out to subscribers through the same
 * client path.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.IInteractReceiver;
import com.evtanix.lib.communication.ISkipStructReceiver;
import com.evtanix.lib.communication.IStructHandler;
import com.evtanix.lib.communication.IStructReceiver;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.communication.request.rpc.RpcRequest;
import com.evtanix.lib.communication.request.rpc.RpcRequestQueue;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffRpcStruct;
import com.evtanix.middleware.data.realdata.RealDataManager;
import com.evtanix.middleware.data.realdata.model.RTDataStruct;
import com.evtanix.middleware.data.realdata.model.RTDataSubscriber;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ResponseStructDispatchHandler extends SimpleInboundHandler implements IStructHandler {
    /**
     * Keyed by receiver name, so adding a receiver whose name is already present replaces the
     * earlier one while keeping its original place in iteration order; every access here locks the
     * map.
     */
    public final Map<String, IStructReceiver> receivers = new LinkedHashMap<>();
    public final int connectionSeq;
    /**
     * Holds at most one receiver; addInteractReceiver replaces any earlier one.
     */
    public IInteractReceiver interactReceiver;

    public ResponseStructDispatchHandler(int connectionSeq) {
        this.connectionSeq = connectionSeq;
    }

    @Override
    public boolean handleStruct(StuffBaseStruct struct) {
        // Casts without a check, so a struct that is not an RTDataStruct throws
        // ClassCastException.
        RTDataStruct refreshStruct = (RTDataStruct) struct;
        List<Integer> subscribeIds;
        RealDataManager realDataManager = RealDataManager.getInstance();
        subscribeIds = realDataManager.getSubscriberIds(refreshStruct);
        // Each subscriber builds its own update from the same refresh; ids without a subscriber,
        // or subscribers returning null, are skipped, and updates go only to clients, never to
        // receivers.
        for (Integer id : subscribeIds) {
            RTDataSubscriber subscriber = realDataManager.getSubscriber(id);
            if (subscriber != null) {
                StuffBaseStruct updateStruct = subscriber.createUpdate(refreshStruct);
                if (updateStruct != null) {
                    updateStruct.setRealData(true);
                    dispatchToClients(updateStruct);
                }
            }
        }
        // Returns true whether or not any update was sent.
        return true;
    }

    @Override
    public void addReceiver(IStructReceiver receiver) {
        if (receiver != null) {
            synchronized (receivers) {
                receivers.put(receiver.getReceiverName(), receiver);
            }
        }
    }

    @Override
    public void removeReceiver(IStructReceiver receiver) {
        if (receiver != null) {
            synchronized (receivers) {
                receivers.remove(receiver.getReceiverName());
            }
        }
    }

    @Override
    public void clear() {
        synchronized (receivers) {
            receivers.clear();
        }
        interactReceiver = null;
    }

    /**
     * Same effect as clear().
     */
    public void resetReceivers() {
        synchronized (receivers) {
            receivers.clear();
        }
        interactReceiver = null;
    }

    @Override
    public void addInteractReceiver(IInteractReceiver receiver) {
        interactReceiver = receiver;
    }

    @Override
    public void clearReceivers() {
        // Leaves the named receivers in place; only the interact receiver is removed.
        interactReceiver = null;
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }

    @Override
    public void channelRead(IConnectionHandlerContext ctx, Object msg) {
        if (msg instanceof ResponseInfo) {
            // ResponseInfo is not forwarded; dispatch ends here, and a null struct is only logged.
            dispatchStruct(((ResponseInfo) msg).getStruct());
        } else {
            ctx.fireChannelRead(msg);
        }
    }

    public final void dispatchStruct(StuffBaseStruct struct) {
        if (struct != null) {
            if (struct instanceof StuffRpcStruct) {
                // Looked up by the struct's instance id; with no matching request the reply is
                // dropped.
                RpcRequest request = RpcRequestQueue.getInstance().get(struct.getInstanceId());
                if (request != null) {
                    request.deliver(((StuffRpcStruct) struct).getRpcRouteReply());
                    request.cancel();
                }
                // RPC structs return here in every case, so they never reach receivers or clients.
                return;
            }
            LogHelper.withTag("Response").info("ConnectionManager[%s]#StructDispatch:struct info-->\r\n%s", LogHelper.getTagName(connectionSeq), struct.toString());
            Vector<ITCPClient> temp = QueueManagement.getInstance().getClients(struct.getInstanceId());
            // Set when any client for the instance id reports shouldSkip; the loop keeps going,
            // but one such client is enough.
            boolean skip = false;
            if (temp != null) {
                for (ITCPClient client : temp) {
                    if (client instanceof ISkipStructReceiver && ((ISkipStructReceiver) client).shouldSkip()) {
                        LogHelper.withTag("Response").info("ConnectionManager[%s]#StructDispatch:the client[%s] implement ISkipStructReceiver interface", LogHelper.getTagName(connectionSeq), client.getClass().getName());
                        skip = true;
                    }
                }
            }
            // 跳过接收者时直接分发给客户端
            if (!skip && dispatchToReceivers(struct)) {
                // A receiver that filters the struct ends delivery, so clients do not get it.
                return;
            }
            // Reached when skipping or when no receiver handled the struct; false means no client
            // list exists for the instance id.
            if (!dispatchToClients(struct)) {
                LogHelper.withTag("Response").error("ConnectionManager[%s]#StructDispatch:intercept[struct can't be received]", LogHelper.getTagName(connectionSeq));
            }
        } else {
            LogHelper.withTag("Response").error("ConnectionManager[%s]#StructDispatch:intercept[struct is null]", LogHelper.getTagName(connectionSeq));
        }
    }

    public final boolean dispatchToReceivers(StuffBaseStruct struct) {
        if (struct == null) {
            return false;
        }
        // Callbacks run while the lock is held, so addReceiver or removeReceiver on another thread
        // waits until dispatch finishes.
        synchronized (receivers) {
            boolean handle = false;
            for (IStructReceiver receiver : receivers.values()) {
                if (receiver.acceptStruct(struct)) {
                    // Only receivers whose acceptStruct is true get filterStruct; the first true
                    // result stops the loop and is returned, otherwise the method returns false.
                    handle = receiver.filterStruct(struct);
                    if (handle) {
                        LogHelper.withTag("Response").info("ConnectionManager[%s]#StructDispatch:the struct is handled by receiver[%s]", LogHelper.getTagName(connectionSeq), receiver.getClass().getName());
                        break;
                    }
                }
            }
            return handle;
        }
    }
    public final boolean dispatchToClients(StuffBaseStruct struct) {
        Vector<ITCPClient> clients = QueueManagement.getInstance().getClients(struct.getInstanceId());
        if (clients != null) {
            for (final ITCPClient client : clients) {
                // Read once per client, so a concurrent clear affects only later clients.
                IInteractReceiver receiver = interactReceiver;
                if (receiver != null && receiver.handleInteract(struct, client)) {
                    LogHelper.withTag("Response").info("ConnectionManager[%s]#StructDispatch:the struct is intercepted by receiver[%s]", LogHelper.getTagName(connectionSeq),
                            receiver.getClass().getName());
                    // One claim by the interact receiver ends delivery for all remaining clients,
                    // e.g. with three clients and a claim on the first, the other two get nothing.
                    return true;
                } else {
                    if (client != null) {
                        LogHelper.withTag("Response").info("ConnectionManager[%s]#StructDispatch:success");
                        client.receive(struct);
                    }
                }
            }
            // True for any existing client list, even an empty one.
            return true;
        }
        return false;
    }
}
