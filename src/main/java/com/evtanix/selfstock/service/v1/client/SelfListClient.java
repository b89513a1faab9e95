/*
 * Waits for one reply on the shared queue, then unregisters itself and passes a table reply,
 * unchanged, to the callback as a success. Replies of any other struct type are dropped without
 * calling the callback.
 */
package com.evtanix.selfstock.service.v1.client;

import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.router.Router;
import com.evtanix.selfstock.service.SelfStockCallBack;

public class SelfListClient implements ITCPClient {

    /**
     * Shared by all instances and resolved at class load; it can be null, which receive() guards
     * against.
     */
    public static final IConnectionService connectionService = Router.getService(IConnectionService.class,
            "ConnectionService");
    public final SelfStockCallBack<Object> callBack;


    public SelfListClient(SelfStockCallBack<Object> mCallBack) {
        this.callBack = mCallBack;
    }

    public int enqueue() {
        return QueueManagement.getInstance().register(this);
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (connectionService != null) {
            connectionService.getQueueManagement().removeClient(this);
        }
        // Only StuffTableStruct replies reach the callback; the struct itself is the fourth
        // argument, with empty strings in the middle two.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            callBack.onResult(true, "", "", stuffBaseStruct);
        }
    }
}
