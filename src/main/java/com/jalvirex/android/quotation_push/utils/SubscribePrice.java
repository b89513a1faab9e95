package com.jalvirex.android.quotation_push.utils;

import com.jalvirex.android.quotation_push.HQPushManager;
import com.jalvirex.android.quotation_push.beans.BusinessPackage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the push requests: subscribe and cancel prices of stocks (market + code, e.g.
 * "SH600000"), cancel everything, and the heartbeat.
 */
public class SubscribePrice {

    public static final int FUNC_HEART = 0x01;
    public static final int FUNC_SUBSCRIBE = 0x03;
    public static final int FUNC_CANCEL = 0x04;
    public static final int FUNC_CANCEL_ALL = 0x05;
    /** Bytes one stock takes in a request (ASCII, zero padded). */
    public static final int CODE_LENGTH = 12;

    private SubscribePrice() {
    }

    /** Subscribes the prices of the stocks. */
    public static void sendSubRequest(ArrayList<String> stocks) {
        send(FUNC_SUBSCRIBE, stocks);
    }

    /**
     * Subscribes the prices of futures contracts (the QQQH push server, whose host and port the
     * caller sets on PricePushService first); the codes go as they are, without a market prefix.
     */
    public static void sendSubQQQHRequest(ArrayList<String> codes) {
        send(FUNC_SUBSCRIBE, codes);
    }

    /** Cancels the prices of the stocks. */
    public static void cancelRequest(ArrayList<String> stocks) {
        send(FUNC_CANCEL, stocks);
    }

    /** Cancels every subscription. */
    public static void cancelRequest() {
        HQPushManager.getInstance().addRequest(new BusinessPackage(FUNC_CANCEL_ALL, new byte[0]));
    }

    /** Heartbeat that keeps the connection open. */
    public static void xtbMsgRequest() {
        HQPushManager.getInstance().addRequest(new BusinessPackage(FUNC_HEART, new byte[0]));
    }

    private static void send(int funcNo, List<String> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        HQPushManager.getInstance().addRequest(new BusinessPackage(funcNo, packStocks(stocks)));
    }

    /** Count (int) then each stock as CODE_LENGTH bytes. */
    public static byte[] packStocks(List<String> stocks) {
        ByteBuffer buffer = ByteBuffer.allocate(4 + stocks.size() * CODE_LENGTH);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(stocks.size());
        for (String stock : stocks) {
            byte[] code = new byte[CODE_LENGTH];
            byte[] src = (stock == null ? "" : stock).getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(src, 0, code, 0, Math.min(src.length, CODE_LENGTH));
            buffer.put(code);
        }
        return buffer.array();
    }
}
