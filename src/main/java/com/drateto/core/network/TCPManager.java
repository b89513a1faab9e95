/*
 * Manages push subscriptions for quotes, ticks, order queues, trade items, intraday lines and
 * K-lines on top of BaseTcpManager. The subscribe methods pick a suffix for the kind of data ("_",
 * "_ti", "_t", "_e", "_te", "_bs", "_trade", "_line", "_line5d", "_kLine") and pass the item or
 * codes with it to inherited helpers, and most unsubscribe methods pass the same suffix to
 * unsubscribeByType. K-line subscriptions first fetch history on the inherited executor, cache it
 * in klineResponses and forward it to the MQTT K-line handler. Level-2 kinds are gated by market
 * permission.
 */
package com.drateto.core.network;

import android.text.TextUtils;

import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.TradeQuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.bean.param.KLineRequestParam;
import com.drateto.core.disklrucache.L;
import com.drateto.core.mitakebus.EventBus2;
import com.drateto.core.mqtt.MqttMessageHub;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.BaseKLineRequest;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.OHLCResponse;
import com.drateto.core.response.Response;
import com.drateto.core.util.ChartTypeUtils;
import com.drateto.core.util.KLineMendUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 行情推送订阅管理
 */
public class TCPManager extends BaseTcpManager {

    private static TCPManager instance;

    private TCPManager() {

    }

    /**
     * Double-checked creation under the class lock; registering with EventBus2 inside it registers
     * the instance once, when it is built.
     */
    public static TCPManager getInstance() {
        if (instance == null) {
            synchronized (TCPManager.class) {
                if (instance == null) {
                    instance = new TCPManager();
                    EventBus2.getInstance().register(instance);
                }
            }
        }

        return instance;
    }

    /**
     * 订阅K线推送
     *
     * @param market
     */
    public void subScribeKLines(String market, int period, String chartType) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(chartType))
            return;
        if (ChartTypeUtils.isMinuteK(chartType))//分时K不订阅
            return;
        // The rest runs on the inherited executor, so the caller returns before any request is
        // sent or subscription made.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                KLineRequestParam param = new KLineRequestParam(period, chartType, market);
                //如果接口已经发送请求，不再重复发送
                if (klineResponses == null || !klineResponses.containsKey(param)) {

                    final BaseKLineRequest request = new BaseKLineRequest();

                    request.send(param, new IResponseInfoCallback() {

                        @Override
                        public void callback(Response response) {
                            final OHLCResponse ohlcResponse = (OHLCResponse) response;
                            if (klineResponses == null) {
                                klineResponses = new ConcurrentHashMap<>();
                            }
                            // The placeholder put below marks the request as wanted; if the entry
                            // is gone when the response arrives, the response is dropped.
                            if (!klineResponses.containsKey(param)) {
                                return;
                            }
                            //把结果添加到缓存map中
                            klineResponses.put(param, ohlcResponse);

                            // Today's bar is patched onto the history before it goes to the MQTT
                            // K-line handler; a failed patch is only logged and nothing is
                            // forwarded.
                            KLineMendUtil.mendTodayK(request.getItem(), ohlcResponse, chartType, period, new IResponseInfoCallback() {
                                @Override
                                public void callback(Response response) {
                                    final OHLCResponse ohlcResponse = (OHLCResponse) response;
                                    MqttMessageHub.getInstance().getKLineHandler().handleKLine(ohlcResponse, market, period, chartType);
                                }

                                @Override
                                public void exception(ErrorInfo errorInfo) {
                                    L.i("KlinePush", "mendTodayK: " + errorInfo.toString());
                                }
                            });
                        }

                        @Override
                        public void exception(ErrorInfo errorInfo) {
                            L.i("KlinePush", errorInfo.toString());

                        }
                    });
                }
                //放入空响应作为占位
                if (!klineResponses.containsKey(param)) {
                    // The empty response keeps later calls for the same parameters from sending
                    // the history request again.
                    klineResponses.put(param, new OHLCResponse());
                }
                // The push subscription is made on every call, even when the history is already
                // cached.
                subscribeCodes(new String[]{market}, "_kLine");

            }
        });
    }

    public void subScribeLines(QuoteItem item, String lineType) {
        String suffix;
        // Only the one-day and five-day chart types have line suffixes; any other type does
        // nothing.
        if ("ChartTypeOneDay".equals(lineType)) {
            suffix = "_line";
        } else if ("ChartTypeFiveDay".equals(lineType)) {
            suffix = "_line5d";
        } else {
            return;
        }

        unsubscribeItem(item, suffix);
    }

    public void subscribe(QuoteItem item) {
        unsubscribeItem(item, "_");
    }

    public void subscribe(String marketsCode) {
        // Takes comma-separated codes; null or empty input subscribes nothing.
        if (TextUtils.isEmpty(marketsCode))
            return;
        subscribe(marketsCode.split(","));
    }

    public void subscribe(List<QuoteItem> items) {
        subscribeItems(items, "_");
    }

    public void subscribe(String[] markets) {
        subscribe3(markets, "_");
    }

    public void subscribeThousands(QuoteItem item) {
        // Only for level-2-plus items. Gathers codes of current "_bs" subscriptions, skipping "$"
        // rank-queue keys, and strips the suffix, so "A_bs" gives "A".
        if (!isLevel2PlusItem(item)) {
            return;
        }
        List<String> subscribeList = new ArrayList<>();

        java.util.Iterator<String> it = getSubscribeQuoteItems().keySet().iterator();
        while (it.hasNext()) {
            String code = it.next();
            if (code.endsWith("_bs")) {
                //过滤掉排重列表数据
                if (code.contains("$")) {
                    continue;
                }
                subscribeList.add(code.substring(0, code.indexOf("_bs")));
            }
        }

        if (!subscribeList.isEmpty()) {
            //取消已经订阅的
            String[] stocksCode = subscribeList.toArray(new String[0]);
            // Only the first gathered code, in the map's iteration order, is passed to
            // unsubscribeThousands.
            unsubscribeThousands(stocksCode[0]);
        }

        unsubscribeItem(item, "_bs");
    }

    /**
     * 订阅逐笔队列
     *
     * @param item  行情item
     * @param type1 排位1，为空则不订阅
     * @param type2 排位2，为空则不订阅
     */
    public void subscribeThousandsQueue(QuoteItem item, String type1, String type2) {
        if (!isLevel2PlusItem(item)) {
            return;
        }
        // 取消全部订阅的排位
        List<String> subscribeListRank1 = new ArrayList<>();
        List<String> subscribeListRank2 = new ArrayList<>();

        java.util.Iterator<String> it = getSubscribeQuoteItems().keySet().iterator();
        while (it.hasNext()) {
            String code = it.next();
            // Rank-queue keys look like code$rank_bs, so "A$B_bs" splits into code "A" and rank
            // "B".
            if (code.endsWith("_bs") && code.contains("$")) {
                subscribeListRank1.add(code.substring(0, code.indexOf("$")));
                subscribeListRank2.add(code.substring(code.indexOf("$") + 1, code.indexOf("_bs")));
            }
        }
        // 进行排位取消订阅
        for (int i = 0, len = subscribeListRank1.size(); i < len; i++) {
            // Each rank is passed as the buy rank with no sell rank, so "$B_bs" is built again
            // there; a rank of "一" is skipped there.
            unsubscribeThousandsQueue(subscribeListRank1.get(i), subscribeListRank2.get(i), null);
        }

        // An empty type is not subscribed; each given type gets its own "$type_bs" suffix.
        if (!TextUtils.isEmpty(type1)) {
            unsubscribeItem(item, "$" + type1 + "_bs");
        }

        if (!TextUtils.isEmpty(type2)) {
            unsubscribeItem(item, "$" + type2 + "_bs");
        }
    }

    public void subscribeTick(QuoteItem item) {
        unsubscribeItem(item, "_ti");
    }


    public void subscribeTick(List<QuoteItem> items) {
        subscribeItems(items, "_ti");
    }

    public void subscribeTickDetail(QuoteItem item) {
        // Checked with isLevel2 on the item's market rather than isLevel2PlusItem, and a null item
        // is ignored.
        if (item == null || !MarketPermission.getInstance().isLevel2(item.market)) {
            return;
        }
        unsubscribeItem(item, "_t");
    }

    /**
     * 订阅逐笔委托入口
     *
     * @param item
     */
    public void subscribeTickEntrust(QuoteItem item) {
        if (!isLevel2PlusItem(item)) {
            return;
        }
        unsubscribeItem(item, "_e");
    }

    /**
     * 订阅tick修复
     *
     * @param item
     */
    public void subscribeTickRestore(QuoteItem item) {
        if (!isLevel2PlusItem(item)) {
            return;
        }
        unsubscribeItem(item, "_te");
    }

    public void subscribeTradeItem(TradeQuoteItem item) {

        unsubscribeItem(item, "_trade");
    }

    public void subscribeTradeItem(List<TradeQuoteItem> items) {

        unsubscribeItems(items, "_trade");
    }

    public void unSubScribeKlines(String[] markets, int period, String chartType) {
        unsubscribe2(markets, period, chartType, "_kLine");
    }

    /**
     * Uses the same suffix choice as subScribeLines, and any other type does nothing.
     */
    public void unSubScribeLines(String[] markets, String lineType) {
        String suffix;
        if ("ChartTypeOneDay".equals(lineType)) {
            suffix = "_line";
        } else if ("ChartTypeFiveDay".equals(lineType)) {
            suffix = "_line5d";
        } else {
            return;
        }
        unsubscribeByType(markets, suffix);
    }

    public void unSubsribeTradeItem(String[] items) {
        unsubscribeByType(items, "_trade");
    }

    public void unsubscribe(String[] markets) {
        unsubscribeByType(markets, "_");
    }


    public void unsubscribeThousands(String marketCode) {
        unsubscribeByType(new String[]{marketCode}, "_bs");
    }


    /**
     * 逐笔队列取消订阅
     *
     * @param marketCode 股票代码
     * @param buysRank   买排，为空或一时不处理
     * @param sellRank   卖排，为空或一时不处理
     */
    public void unsubscribeThousandsQueue(String marketCode, String buysRank, String sellRank) {
        // 买排订阅处理
        if (!(TextUtils.isEmpty(buysRank) || "一".equals(buysRank))) {
            unsubscribeByType(new String[]{marketCode}, "$" + buysRank + "_bs");
        }

        // 卖排订阅处理
        if (!(TextUtils.isEmpty(sellRank) || "一".equals(sellRank))) {
            unsubscribeByType(new String[]{marketCode}, "$" + sellRank + "_bs");
        }
    }

    public void unsubscribeTick(String[] markets) {
        unsubscribeByType(markets, "_ti");
    }

    public void unsubscribeTickDetail(String[] markets) {
        unsubscribeByType(markets, "_t");
    }


    /**
     * 推送总线取消逐笔委托
     *
     * @param markets
     */
    public void unsubscribeTickEntrust(String[] markets) {
        unsubscribeByType(markets, "_e");
    }


    /**
     * 取消逐笔tick修复
     *
     * @param markets
     */
    public void unsubscribeTickRestore(String[] markets) {
        unsubscribeByType(markets, "_te");
    }



    /**
     * Holds one K-line response with its chart type, period and code; the package-private fields
     * are set only by the constructor.
     */
    public static class KLineRecord {

        OHLCResponse response;
        String chartType;
        int period;
        String code;

        public KLineRecord(OHLCResponse response, String chartType, int period, String code) {
            this.response = response;
            this.chartType = chartType;
            this.period = period;
            this.code = code;
        }

    }

    /**
     * Holds a chart response with its key and symbol.
     */
    public static class ChartRecord {

        ChartResponse response;
        String key;
        String symbol;

        public ChartRecord(ChartResponse response, String key, String symbol) {
            this.response = response;
            this.symbol=symbol;
            this.key = key;
        }
    }

    /**
     * Pairs a quote with its buy and sell quantity lists; the lists are stored as passed in.
     */
    public static class QuoteOrderBook {
        QuoteItem quote;
        ArrayList<OrderQuantityItem> buyQuantities;
        ArrayList<OrderQuantityItem> sellQuantities;

        public QuoteOrderBook(QuoteItem quote, ArrayList<OrderQuantityItem> buyQuantities, ArrayList<OrderQuantityItem> sellQuantities) {
            this.quote = quote;
            this.buyQuantities = buyQuantities;
            this.sellQuantities = sellQuantities;
        }
    }

    /**
     * Counts refused subscriptions across all lines; being atomic, concurrent failures each get
     * their own count.
     */
    private final java.util.concurrent.atomic.AtomicInteger subscribeFailures = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * A line refused a subscription: all lines subscribe again, at most three times.
     */
    public void onSubscribeFailure() {
        // The first three calls see 1, 2 and 3 and resubscribe; from the fourth call on the count
        // is above 3 and nothing happens.
        if (subscribeFailures.incrementAndGet() <= 3) {
            resubscribeAsync();
        }
    }

}
