/*
 * Requests the self list from the server and stores columns 4, 55 and 34338 of the returned table.
 * requestSync and the non-operation branch of syncCode register through getQueueId and send
 * request 2228/1254. receive stores the columns on a new thread through SelfStockHelper and then
 * unregisters the shared instance. When the operation-sync property is set, syncCode passes the
 * code to SelfStockOperationHelper instead.
 */
package com.evtanix.android.service;

import com.evtanix.android.selfstock.HxSelfStockPropertyUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

/**
 * 自选列表同步
 *
 */
public class SelfListSyncManager implements NetWorkClinet {
    /**
     * Set only by getOrCreateInstance; getInstance returns null before that.
     */
    public static SelfListSyncManager instance;

    /**
     * Each call registers this object again; -1 means the queue was full.
     */
    public int getQueueId() {
        int queueId = -1;
        try {
            queueId = QueueManagement.getInstance().register(this);
            return queueId;
        } catch (QueueFullException e) {
            e.printStackTrace();
            return queueId;
        }
    }

    public void unregisterQueue() {
        QueueManagement.getInstance().unregister(this);
    }

    @Override
    public void request() {
    }

    /**
     * Sends an empty request body.
     */
    public final void requestSync() {
        String prt = "";
        HqCoreUtils.sendRequest(2228, 1254, getQueueId(), prt);
    }

    @Override
    public void receive(final StuffBaseStruct stuffBaseStruct) {
        // Replies are dropped while HqCoreUtils.isExiting() is true.
        if (HqCoreUtils.isExiting()) {
            return;
        }
        if (stuffBaseStruct instanceof StuffTableStruct) {
            new Thread("selfListSyncManager") {
                @Override
                public void run() {
                    StuffTableStruct ts = null;
                    ts = (StuffTableStruct) stuffBaseStruct;
                    String[] stockCodes = ts.getData(4);
                    String[] stockNames = ts.getData(55);
                    String[] addedDateStrs = ts.getData(34338);
                    // Checked again after the columns are read, because exiting may begin after
                    // the thread starts.
                    if (HqCoreUtils.isExiting()) {
                        return;
                    }

                    // If storing throws, the unregister below is skipped and this object stays
                    // registered.
                    try {
                        SelfStockHelper.storeStockArrays(stockCodes, stockNames,
                                addedDateStrs);
                        // Unregisters the static instance, which is this object only when it came
                        // from getOrCreateInstance.
                        QueueManagement.getInstance().unregister(getInstance());
                    } catch (Exception e) {
                        // 保存失败时忽略，不做处理
                    }
                }
            }.start();

        }
    }

    public static SelfListSyncManager getOrCreateInstance() {
        if(instance == null){
            instance = new SelfListSyncManager();
        }
        return instance;
    }

    public static SelfListSyncManager getInstance() {
        return instance;
    }

    /**
     * Passes false, so guests are skipped in operation-sync mode.
     */
    public void requestSyncCode(String code) {
        syncCode(code,false);
    }
    /**
     * A null code is sent as an empty string. In operation-sync mode guests sync only when
     * isAccountCancel is true; the other branch sends for any user.
     */
    public void syncCode(String code, boolean isAccountCancel){
        if(code == null){
            code = "";
        }
        if(HxSelfStockPropertyUtils.getProperty().useOperationSync){
            boolean isGuestUser = SelfStockHelper.isGuestUser();
            if(!isGuestUser || isAccountCancel){
                SelfStockOperationHelper.getInstance().syncCodesToServer(code);
            }
        }else{
            // For code X the body starts with CRLF and has CRLF-separated lines pageList=1254,
            // reqPage=1254, reqPageCount=1, ctrlcount=1, ctrlvalue_0=X and reqctrl=4555.
            String prt = "\r\n" +
                    "pageList=1254\r\n" +
                    "reqPage=1254\r\n" +
                    "reqPageCount=1\r\n" +
                    "ctrlcount=1\r\n" +
                    "ctrlvalue_0=" + code + "\r\n" +
                    "reqctrl=4555";
            HqCoreUtils.sendRequest(2228, 1254, getQueueId(), prt);
        }
    }
}
