/*
 * Routes quote-site push data to NetworkManager's handler. handleMessage splits a topic into a
 * code and a type suffix and looks up the subscribed item to get its subtype. It then parses the
 * payload with OptionTQuoteParser, puts tick, tick-detail and entrust results into their push
 * caches, and posts them through send. Quotes are posted through PushHandler. PushHandler and
 * KLineHandler also take chart and K-line responses that are already parsed and wrap them in
 * TCPManager records.
 */
package com.drateto.core.mqtt;

import android.os.Message;

import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.TickDetailPushCacheManager;
import com.drateto.core.TickEntrustPushCacheManager;
import com.drateto.core.TickPushCacheManager;
import com.drateto.core.bean.BaseQuoteItem;
import com.drateto.core.bean.TickData;
import com.drateto.core.bean.TickDetailData;
import com.drateto.core.bean.TickEntrustData;
import com.drateto.core.disklrucache.L;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.TCPManager;
import com.drateto.core.parser.OptionTQuoteParser;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.OHLCResponse;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.util.CodeConverter;

import java.util.ArrayList;

/**
 * Hands push data to the main-thread dispatcher of NetworkManager (message what: 1 quote,
 * 2 ticks, 4 tick details, 6 intraday line, 7 K-line, 10 entrusts).
 */
public class MqttMessageHub {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built hub; without
     * it another thread could see an instance that is non-null but not yet constructed.
     */
    private static volatile MqttMessageHub instance;
    private final PushHandler pushHandler = new PushHandler();
    private final KLineHandler kLineHandler = new KLineHandler();

    public static MqttMessageHub getInstance() {
        if (instance == null) {
            synchronized (MqttMessageHub.class) {
                // The second check, inside the lock, means two threads that both pass the first
                // check still create only one hub.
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
     * A raw push message of a topic. The topic is the subscribed entry: the code, then the type
     * suffix of its subscription ("" quote, "_t" tick details, "_ti" ticks, "_e" entrusts). The
     * payload holds the rows of the quote site's reply of the same type; they are parsed with the
     * subscribed item's subtype, kept in the type's push cache and handed to its listeners
     * (message what: 1 quote, 4 tick details, 2 ticks, 10 entrusts). "clear=true" empties the
     * caches; other types are logged.
     */
    public void handleMessage(String msg, String topic) {
        // A null topic, a null msg or an empty msg is dropped: nothing is parsed, cached or sent.
        if (topic == null || msg == null || msg.isEmpty()) {
            return;
        }
        // The clear command is matched on the whole topic before any splitting, so it never
        // reaches the parsers; it empties the three push caches but sends nothing to listeners.
        if ("clear=true".equals(topic)) {
            TickPushCacheManager.getInstance().clear();
            TickDetailPushCacheManager.getInstance().clear();
            TickEntrustPushCacheManager.getInstance().clear();
            return;
        }
        // The topic is split at the first underscore: "ABC_ti" gives code "ABC" and type "_ti",
        // and "ABC" with no underscore gives type "", which is a quote. The type keeps its
        // underscore so it matches the case labels.
        int cut = topic.indexOf('_');
        String code = cut < 0 ? topic : topic.substring(0, cut);
        String type = cut < 0 ? "" : topic.substring(cut);
        // The lookup uses the full topic, suffix included; a topic with no subscribed entry gives
        // a null subtype, and that null is still passed to the parsers.
        BaseQuoteItem subscribed = TCPManager.getInstance().getSubscribeQuoteItems().get(topic);
        String subtype = subscribed == null ? null : subscribed.subtype;
        String market = CodeConverter.convert(code);
        switch (type) {
            case "":
                // Quote rows are parsed without market or subtype, and each item is pushed on its
                // own, so one message can send several what-1 messages.
                QuoteResponse quotes = OptionTQuoteParser.parseQuote(null, null, msg);
                if (quotes.quoteItems != null) {
                    for (QuoteItem item : quotes.quoteItems) {
                        // A row without its own id takes the code from the topic, so listeners can
                        // tell which symbol it belongs to.
                        if (item.id == null) {
                            item.id = code;
                        }
                        pushHandler.pushQuote(item, item.orderItems, item.bidItems);
                    }
                }
                break;
            case "_t":
                // Each tick kind builds a new holder, puts it in its cache under the code and
                // sends that same object, so the cache and the listeners hold one shared instance.
                TickDetailData detail = new TickDetailData();
                detail.code = code;
                detail.tickDetailItems = OptionTQuoteParser.parseL2TickDetailResponseV2(msg, market, subtype).tickDetailItems;
                TickDetailPushCacheManager.getInstance().put(code, detail);
                send(4, detail);
                break;
            case "_ti":
                TickData tick = new TickData();
                tick.code = code;
                tick.tickItems = OptionTQuoteParser.parseL2TickResponseV2(msg, market, subtype).tickItems;
                TickPushCacheManager.getInstance().put(code, tick);
                send(2, tick);
                break;
            case "_e":
                TickEntrustData entrust = new TickEntrustData();
                entrust.code = code;
                entrust.tickEntrustItems = OptionTQuoteParser.parseL2TickEntrust(msg, market, subtype).tickEntrustItems;
                TickEntrustPushCacheManager.getInstance().put(code, entrust);
                send(10, entrust);
                break;
            // Unknown suffixes such as "_x" are only logged, with the payload length rather than
            // its content.
            default:
                L.i("MqttMessageHub", "push message on " + topic + " (" + msg.length() + " chars) has no reader");
                break;
        }
    }

    /**
     * The nested handlers share this method. obtainMessage takes a pooled Message and sendMessage
     * only queues it, so listeners run later on the handler's thread, not inside this call.
     */
    private static void send(int what, Object obj) {
        NetworkManager manager = NetworkManager.getInstance();
        Message m = manager.mHandler.obtainMessage(what, obj);
        manager.mHandler.sendMessage(m);
    }

    /** quote and intraday-line pushes */
    public static class PushHandler {
        public void pushQuote(QuoteItem quoteItem, ArrayList<OrderQuantityItem> buyQuantities,
                              ArrayList<OrderQuantityItem> sellQuantities) {
            // A null item is ignored; the order-book lists are wrapped as given, even when null.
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
            // A null response is dropped; otherwise the period and chart type travel with it so
            // listeners can match the request.
            if (response == null) {
                return;
            }
            send(7, new TCPManager.KLineRecord(response, chartType, period, code));
        }
    }
}
