package com.drateto.core.mqtt;

import android.os.Message;

import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.TCPManager;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.OHLCResponse;

import java.util.ArrayList;

/**
 * Hands push data to the main-thread dispatcher of NetworkManager (message what: 1 quote,
 * 6 intraday line, 7 K-line).
 */
public class MqttMessageHub {
    private static volatile MqttMessageHub instance;
    private final PushHandler pushHandler = new PushHandler();
    private final KLineHandler kLineHandler = new KLineHandler();

    public static MqttMessageHub getInstance() {
        if (instance == null) {
            synchronized (MqttMessageHub.class) {
                if (instance == null) {
                    instance = new MqttMessageHub();
                }
            }
        }
        return instance;
    }

    public PushHandler getPushHandler() {
        return pushHandler;
    }

    public KLineHandler getKLineHandler() {
        return kLineHandler;
    }

    /**
     * A raw push message of a topic. The wire format of the push payload is not part of this
     * code base, so raw messages are logged and dropped; pushes built from HTTP replies go
     * through the handlers.
     */
    public void handleMessage(String msg, String topic) {
        L.i("MqttMessageHub", "push message on " + topic + " (" + (msg == null ? 0 : msg.length()) + " chars) not decoded");
    }

    private static void send(int what, Object obj) {
        NetworkManager manager = NetworkManager.getInstance();
        Message m = manager.mHandler.obtainMessage(what, obj);
        manager.mHandler.sendMessage(m);
    }

    /** quote and intraday-line pushes */
    public static class PushHandler {
        public void pushQuote(QuoteItem quoteItem, ArrayList<OrderQuantityItem> buyQuantities,
                              ArrayList<OrderQuantityItem> sellQuantities) {
            if (quoteItem == null) {
                return;
            }
            send(1, new TCPManager.QuoteOrderBook(quoteItem, buyQuantities, sellQuantities));
        }

        public void pushChart(ChartResponse response, String code, String chartType) {
            if (response == null) {
                return;
            }
            send(6, new TCPManager.ChartRecord(response, chartType, code));
        }
    }

    /** K-line pushes */
    public static class KLineHandler {
        public void handleKLine(OHLCResponse response, String code, int period, String chartType) {
            if (response == null) {
                return;
            }
            send(7, new TCPManager.KLineRecord(response, chartType, period, code));
        }
    }
}
