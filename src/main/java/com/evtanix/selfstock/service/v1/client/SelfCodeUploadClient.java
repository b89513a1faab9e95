/*
 * Sends nothing itself: it registers with the shared queue and waits for one reply, then
 * unregisters and turns that reply into a callback result. Text replies with id 1000, 1013 or 1001
 * report success, and id 1012 reports failure with the reply's content as the fourth argument. Any
 * other id, or a reply that is not a text struct, produces no callback at all.
 */
package com.evtanix.selfstock.service.v1.client;

import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.router.Router;
import com.evtanix.selfstock.service.SelfStockCallBack;

public class SelfCodeUploadClient implements ITCPClient {

    /**
     * Looked up once when the class loads and shared by every instance; it may be null, so
     * receive() checks it before use.
     */
    public static final IConnectionService connectionService = Router.getService(IConnectionService.class,
            "ConnectionService");
    public final SelfStockCallBack<Object> callBack;


    public SelfCodeUploadClient(SelfStockCallBack<Object> mCallBack) {
        this.callBack = mCallBack;
    }

    /**
     * Returns the value from QueueManagement.register; callers use it to tie an outgoing request
     * to this client.
     */
    public int enqueue() {
        return QueueManagement.getInstance().register(this);
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Removes this client from the queue before handling the reply, so each registration is
        // meant to serve a single response.
        if (connectionService != null) {
            connectionService.getQueueManagement().removeClient(this);
        }
        if (stuffBaseStruct instanceof StuffTextStruct) {
            StuffTextStruct textStruct = (StuffTextStruct) stuffBaseStruct;
            int rseId = textStruct.getId();
            String content = textStruct.getContent();
            switch (rseId) {
                // 1000 通知成功，1012 通知失败
                case 1000:
                    callBack.onResult(true, "", "", "");
                    break;
                case 1012:
                    callBack.onResult(false, "", "", content);
                    break;
                case 1013:
                    callBack.onResult(true, "", "", "");
                    break;
                case 1001:  {
                    callBack.onResult(true,"","","");
                    callBack.onResult(true,"","","");
                    break;
                }
            }
        }
    }
}
