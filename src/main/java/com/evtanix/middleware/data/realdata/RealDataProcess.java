package com.evtanix.middleware.data.realdata;

import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.MobileDataProcessor;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.realdata.model.RTDataStruct;

import java.io.IOException;

/**
 * Real-time data on the receive path: parses the refresh packets (package id -3) and hands reply
 * tables of registered instances to {@link RealDataManager}.
 *
 * Refresh body, low byte first: stockCount(u16), then per stock code(str) market(str)
 * fieldCount(u16) and per field dataId(i32) color(i32) value(str); str = length(u16) + GBK bytes.
 */
public final class RealDataProcess {

    private RealDataProcess() {
    }

    public static boolean isRegistered(int instanceId) {
        return RealDataManager.getInstance().isRegistered(instanceId);
    }

    /** A table reply of a registered instance: kept as the base of its refreshes. */
    public static void dispatch(int instanceId, StuffBaseStruct struct) {
        if (struct instanceof StuffTableStruct) {
            RealDataManager.getInstance().onTableReceived(instanceId, (StuffTableStruct) struct);
        }
    }

    /** Parses a refresh body; null when it is empty or cut short. */
    public static StuffBaseStruct parseRealData(byte[] data, int offset, int count, MiniDataHead head) {
        if (data == null || offset < 0 || count <= 0 || offset + count > data.length) {
            return null;
        }
        MobileDataProcessor.Reader in = new MobileDataProcessor.Reader(data, offset, count);
        try {
            int stockCount = in.readUnsignedShort();
            RTDataStruct struct = new RTDataStruct();
            for (int i = 0; i < stockCount; i++) {
                String code = MobileDataProcessor.readString(in);
                String market = MobileDataProcessor.readString(in);
                RTDataStruct.StockData stock = new RTDataStruct.StockData(code, market);
                int fieldCount = in.readUnsignedShort();
                for (int f = 0; f < fieldCount; f++) {
                    int dataId = in.readInt();
                    int color = in.readInt();
                    String value = MobileDataProcessor.readString(in);
                    stock.values.put(dataId, value);
                    stock.colors.put(dataId, color);
                }
                struct.addStock(stock);
            }
            struct.setUpdateTime(System.currentTimeMillis());
            return struct.getStockCount() > 0 ? struct : null;
        } catch (IOException e) {
            return null;
        }
    }
}
