/*
 * Passes real-time data structs from the receive layer to a handler. acceptStruct selects structs
 * whose package id is -3 and whose head type has 12 in its low four bits. filterStruct then hands
 * a struct to the handler only if it is an RTDataStruct; any other type logs a warning and returns
 * false.
 */
package com.evtanix.lib.communication.receive.struct;

import com.evtanix.lib.communication.IStructHandler;
import com.evtanix.lib.communication.IStructReceiver;
import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.realdata.model.RTDataStruct;

/**
 * 处理实时数据的StuffStruct
 */
public class RTRealDataStructObserver implements IStructReceiver {

    public IStructHandler handler;

    public RTRealDataStructObserver(IStructHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean acceptStruct(StuffBaseStruct struct) {
        if (null == struct) return false;
        // 只比较头类型的低4位
        if (struct.getPackageId() == -3 && (struct.getHeadType() & 0xf) == 12) {
            return true;
        }
        return false;
    }

    @Override
    public String getReceiverName() {
        return "RTRealDataStructObserver";
    }

    @Override
    public boolean filterStruct(StuffBaseStruct struct) {
        if (struct instanceof RTDataStruct) {
            return handler.handleStruct(struct);
        } else {
            Log4Lib.logWarn("AM_REAL_DATA", "_dispatchRTStruct(): parse RTDataStruct error!");
            return false;
        }
    }
}
