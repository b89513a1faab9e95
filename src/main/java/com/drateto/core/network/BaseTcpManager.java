/*
 * Keeps real-time quote push subscriptions over TCP connections grouped by market, and rebuilds
 * them when connections fail, the network changes or the country changes. Public subscribe and
 * unsubscribe calls queue work on the shared single-thread executor. putQuoteItem records each
 * item in subscribeQuoteItems under its code plus a type suffix. subscribeCodes derives a market
 * from the code's ending and merges suffixed codes into codesByMarket. createTcpConnect then
 * resolves a permission-based server address and reuses a TCPDs2 with the same address or the same
 * market, or creates one; each market's socket work runs on its own single-thread executor.
 * Unsubscribing clears push caches and stored items, then removes codes from the connections and
 * from codesByMarket.
 */
package com.drateto.core.network;

import android.text.TextUtils;
import android.util.Log;

import com.drateto.core.AppInfo;
import com.drateto.core.QuoteItem;
import com.drateto.core.ThousandsCacheManager;
import com.drateto.core.ThousandsQueueCacheManager;
import com.drateto.core.TickDetailPushCacheManager;
import com.drateto.core.TickEntrustPushCacheManager;
import com.drateto.core.TickPushCacheManager;
import com.drateto.core.TickRestorePushCacheManager;
import com.drateto.core.TradeQuoteItem;
import com.drateto.core.bean.BaseQuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.bean.param.KLineRequestParam;
import com.drateto.core.disklrucache.L;
import com.drateto.core.mitakebus.BusMessage;
import com.drateto.core.mitakebus.Subscribe;
import com.drateto.core.mqtt.ScheduleTaskExecutor;
import com.drateto.core.mqtt.MqttMessageHub;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.ChartRequestV2;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.OHLCResponse;
import com.drateto.core.response.Response;
import com.drateto.core.util.CounterUtil;
import com.drateto.core.util.SseSerializable;
import com.drateto.core.util.StockCatagoryUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 实时行情按照code 个数 连接 推送管理器的基类
 */

abstract class BaseTcpManager implements SseSerializable {
    /**
     * Used as the log tag for the L calls, and also as the monitor that putQuoteItem synchronizes
     * on while it writes subscribeQuoteItems.
     */
    private final String TAG = "a";
    /**
     * 订阅过的行情项 , 包括明细 和 分时 推送
     */
    private ConcurrentHashMap<String, BaseQuoteItem> subscribeQuoteItems = new ConcurrentHashMap<>();

    /**
     * 地区 , 股票代号
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<String>> codesByMarket = new ConcurrentHashMap<>();

    /**
     * 市场 -> TCP连接
     */
    private ConcurrentMap<String, TCPDs2> tcpConnectionsByMarket = new ConcurrentHashMap<>();

    /**
     * 异步单条线程 , 提交行情订阅请求
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 每个tcp连接提供一个单独的线程来管理
     * 根据market来管理
     */
    private ConcurrentHashMap<String, ExecutorService> executorsByMarket = new ConcurrentHashMap<>();
    /**
     * K线数据
     */
    protected ConcurrentHashMap<KLineRequestParam, OHLCResponse> klineResponses = new ConcurrentHashMap<>();

    /**
     * Created only on the first Hong Kong code that gets a market in subscribeCodes, so the getter
     * returns null until then. It maps the code ("_ti" or "_t" suffix for those types, bare
     * otherwise) to the permission string from MarketPermission. Entries are removed in
     * unsubscribeCodes and all are cleared on a country change.
     */
    private ConcurrentHashMap<String, String> subscribeHkPermissions;

    /**
     * 根据市场获取对应的IP地址
     */
    private String getServerAddress(String market, String type) {
        // A null result means the user lacks permission for this market and type; createTcpConnect
        // then drops the request. Special types also leave serverIP null when the level-2-plus
        // check fails.
        String serverIP = null;
        // Special types (_bs, _e, _te suffixes, sz_plus, sh_plus) need level-2-plus on the market
        // with "plus" stripped. For example "szplus" checks "sz" and looks up the key "tcpszplus".
        if (isSpecialType(type)) {
            if (MarketPermission.getInstance().isLevel2Plus(market.replace("plus", "")))
                serverIP = Network.getInstance().getServerIP("tcp" + market.toLowerCase());
        } else if (isTickDetailType(type)) {
            // Tick-detail types always use the level-2 key and return null without level 2. For
            // example market "sz" with type "_t" gives the key "tcpszl2".
            if (MarketPermission.getInstance().isLevel2(market))
                return Network.getInstance().getServerIP("tcp" + market.toLowerCase() + "l2");
            else
                return null;

        } else {

            // Ordinary types are keyed by market. sh and sz prefer the level-2 address over level
            // 1. Option markets share the underlying exchange's plain key, and shindex always uses
            // the sh level-2 key once level 1 or 2 is granted.
            switch (market) {
                case "sh":
                case "sz":
                    if (MarketPermission.getInstance().isLevel2(market)) {
                        serverIP = Network.getInstance().getServerIP("tcp" + market + "l2");
                    } else if (MarketPermission.getInstance().isLevel1(market)) {
                        serverIP = Network.getInstance().getServerIP("tcp" + market);
                    }
                    break;
                case "shopt":
                    if (MarketPermission.getInstance().isLevel1(market)
                            || MarketPermission.getInstance().isLevel2(market)) {
                        serverIP = Network.getInstance().getServerIP("tcpsh");

                    }
                    break;
                case "szopt":
                    if (MarketPermission.getInstance().isLevel1(market)
                            || MarketPermission.getInstance().isLevel2(market)) {
                        serverIP = Network.getInstance().getServerIP("tcpsz");
                    }
                    break;
                case "shindex":
                    if (MarketPermission.getInstance().isLevel1(market)
                            || MarketPermission.getInstance().isLevel2(market)) {
                        serverIP = Network.getInstance().getServerIP("tcpshl2");
                    }
                    break;
                // Other markets, such as "csi" or a Hong Kong market from MarketPermission, are
                // looked up as "tcp" plus the market with no permission check here.
                default:
                    serverIP = Network.getInstance().getServerIP("tcp" + market);
                    break;//传入tcp + market 取出相应的IP
            }
        }

        return serverIP;

    }

    /**
     * @param code 新增code
     * @param type 当前传过来的type
     */
    private CopyOnWriteArrayList<String> addCodes(String code, CopyOnWriteArrayList<String> codes, String type) {
        // Adds the code with the suffix matching the type to the list, creating the list if it is
        // null, and returns it. addIfAbsent keeps each entry unique, so repeated subscriptions do
        // not grow the list.
        L.i(TAG, "BaseTcpManager:addCodes: []= " + code + " " + type);

        if (codes == null)
            codes = new CopyOnWriteArrayList<>();
        // Case order does not change matching in a Java switch: default runs only when no case
        // matches, and its break stops it falling into the bare-code cases.
        switch (type) {
            case "_bs":
                codes.addIfAbsent(code + "_bs");
                break;
            case "_e":
                codes.addIfAbsent(code + "_e");
                break;
            case "_t":
                codes.addIfAbsent(code + type);
                break;
            case "_te":
                codes.addIfAbsent(code + "_te");
                break;
            case "_ti":
                codes.addIfAbsent(code + type);
                break;
            // The combined type stores both forms. For code "c" the list gains "c_ti" and "c_t".
            case "tickAndDetailSubscribe":
                codes.addIfAbsent(code + "_ti");
                codes.addIfAbsent(code + "_t");
                break;
            // Only "$…_bs" types are kept, with the whole type as the suffix. Any other unknown
            // type adds nothing, but the list (possibly new and empty) is still returned and
            // stored by the caller.
            default:
                if (type.startsWith("$") && type.endsWith("_bs"))
                    codes.addIfAbsent(code + type);
                break;
            // These types share one bare-code entry, so "_line" and "_trade" for the same code put
            // a single entry on the connection.
            case "_":
            case "_trade":
            case "_kLine":
            case "_line":
            case "_line5d":
                codes.addIfAbsent(code);
                break;

        }

        try {
            L.i(TAG, "BaseTcpManager:addCodes: []=" + codes);
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return codes;
    }

    /**
     * 移除Map中原有的市场code , 重新订阅原有市场code
     *
     * @param tcpDs2 TCP配对
     */
    private void removeMarketCodes(TCPDs2 tcpDs2) {

        // The markets carried by this line are read before removeOtherMarketCodes and release run.
        // The line is then dropped from tcpConnectionsByMarket under its own market before the
        // rebuild.
        Map<String, String> codes = tcpDs2.getAllMarketOnThisLine();
        tcpDs2.removeOtherMarketCodes();
        String market = tcpDs2.market;
        tcpDs2.release();
        tcpConnectionsByMarket.remove(market);
        // Map keys are markets. Each one's cumulative list is looked up lowercased in
        // codesByMarket, its push caches are cleared, and the list is reconnected under the
        // released connection's market. Because that runs through createTcpConnect, a line with
        // the same address or market is reused, or a new one is made.
        for (Map.Entry<String, String> entry : codes.entrySet()) {
            //获取codes中保存的其余market 对应的 CodeList
            CopyOnWriteArrayList<String> subCodes = codesByMarket.get(entry.getKey().toLowerCase());
            removeTickAndThousandsCache(subCodes);
            createConnectionsForMarket(market, subCodes);
        }
    }

    /**
     * 判断是否需要更换ServerIp ,是则更换，获取对应市场重新订阅
     *
     * @param tcpDs2 TCP配对
     * @param best   服务器IP
     */
    private void changeServerIp(final TCPDs2 tcpDs2, final String best) {
        // Runs on the shared executor so it is serialized with subscribe work. The connection's
        // CounterUtil is decremented on each failure until it reports finished. Only then are the
        // server-table entries for every market on the line rewritten to the url reported by the
        // failure.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (NetworkManager.isNetworkAvailable(Network.context)) {
                    CounterUtil countUtil = tcpDs2.getmCountUtil();

                    if (!countUtil.isDecrementFinished()) {
                        countUtil.decrement();
                    } else {
                        try {
                            if (countUtil.isFinishedZero())
                                tcpDs2.setmCountUtil(null);
                            Map<String, String> codes = tcpDs2.getAllMarketOnThisLine();

                            for (Map.Entry<String, String> entry : codes.entrySet()) {
                                // Hong Kong markets use the key "tcp"+market. Others add "l2" when
                                // the user has level 2, matching the keys that getServerAddress
                                // reads.
                                if (entry.getKey().contains("hk"))
                                    Network.getInstance().changeTCPServerIP("tcp" + entry.getKey(), best);
                                else {
                                    if (MarketPermission.getInstance().isLevel2(entry.getKey()))
                                        Network.getInstance().changeTCPServerIP("tcp" + entry.getKey() + "l2", best);
                                    else
                                        Network.getInstance().changeTCPServerIP("tcp" + entry.getKey(), best);
                                }
                            }
                        } catch (Exception e) {
                            L.printStackTrace(e);
                        }
                    }
                }

                // Network state is checked again after the switching block. When offline the task
                // waits two seconds, then rebuilds either way, so every failure callback ends in
                // removeMarketCodes.
                if (!NetworkManager.isNetworkAvailable(Network.context)) {
                    // 无网络时先等待2s再重建连接
                    try {
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        L.printStackTrace(ex);
                    }
                }

                removeMarketCodes(tcpDs2);
            }
        });
    }

    /**
     * 重新连接TCP
     *
     * @param tcpDs2 TCP配对
     * @param type   订阅类型
     */
    private void resubscribe(final TCPDs2 tcpDs2, String type, CopyOnWriteArrayList<String> subCodes) {
        // A connected line just resends its subscription. A disconnected line only connects, and
        // the subscription is then sent from onConnected in bindStatusListener. Without a server
        // address nothing is attempted.
        if (tcpDs2.isConnected()) {
            try {
                // Only plain "_" subscriptions that carry newly added codes take this path. Every
                // createConnectionsForMarket path passes null subCodes and skips it.
                if ("_".equals(type) && subCodes != null && !subCodes.isEmpty() && tcpDs2.quoteCodes != null) {
                    for (int i = 0; i < tcpDs2.quoteCodes.size(); i++) {
                        if (subscribeQuoteItems != null) {
                            String stock = tcpDs2.quoteCodes.get(i);
                            // For each code on the line that was just added and already has a
                            // one-day or five-day line item, the line item is stored under the
                            // bare code, replacing what putQuoteItem put there. Its cached quote,
                            // orders and bids are then pushed at once through the MQTT hub's push
                            // handler.
                            if (getLineQuoteItem(stock) != null && subCodes.contains(stock)) {
                                subscribeQuoteItems.put(stock, getLineQuoteItem(stock));
                                QuoteItem quoteItem = ((QuoteItem) subscribeQuoteItems.get(stock));
                                MqttMessageHub.getInstance().getPushHandler().pushQuote(quoteItem, quoteItem.orderItems, quoteItem.bidItems);
                            }
                        }

                    }

                }
                L.e(TAG, "Ds2Runablesubscribe:连线存在,重新订阅----" + tcpDs2.market + tcpDs2.lineInfo + " ccc=  " + tcpDs2.serverAddress);
                tcpDs2.subscribe();
            } catch (Exception e) {
                L.printStackTrace(e);
            }
        } else {
            if (!TextUtils.isEmpty(tcpDs2.serverAddress)) {
                try {
                    tcpDs2.connect();
                } catch (Exception e) {
                    L.printStackTrace(e);
                }
            }
            try {
                L.i(TAG, "Ds2Runable:subscribe run: [ttttt00]=" + tcpDs2.market + tcpDs2.lineInfo + " ccc=  " + tcpDs2.serverAddress);
            } catch (Exception e) {
                L.printStackTrace(e);
            }
        }
    }

    /**
     * "szplus" and "shplus" pass "sz_plus" and "sh_plus" as the type, so getServerAddress takes
     * its special-type path. Other markets pass no type and use the plain market address.
     */
    private void createConnectionsForMarket(String market, CopyOnWriteArrayList<String> codes) {
        if ("szplus".equals(market))
            createTcpConnect(codes.toArray(new String[codes.size()]), market, "sz_plus", null);
        else if ("shplus".equals(market))
            createTcpConnect(codes.toArray(new String[codes.size()]), market, "sh_plus", null);
        else if (("sh".equals(market) || "sz".equals(market))) {
            //深市 or 沪
            CopyOnWriteArrayList<String> tickDetail = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<String> otherOptions = new CopyOnWriteArrayList<>();
            for (String code : codes) {
                if (code.endsWith("_t")) {
                    tickDetail.add(code);
                } else {
                    otherOptions.add(code);
                }
            }
            //增加沪深的逐笔
            createTcpConnect(tickDetail.toArray(new String[tickDetail.size()]), market,
                    "tick_detail", null);
            //普通市场
            createTcpConnect(otherOptions.toArray(new String[otherOptions.size()]), market, null, null);

        } else {
            createTcpConnect(codes.toArray(new String[codes.size()]), market, null, null);
        }
    }

    /**
     * 针对不同的市场 创建对应的的TCP连接
     *
     * @param codess   指定股票代码
     * @param market   市场
     * @param type     订阅类型
     * @param subCodes 本次新增的code列表
     */
    private void createTcpConnect(String[] codess, String market, final String type, final CopyOnWriteArrayList<String> subCodes) {
        L.i(TAG, "TCPManager:createTcpConnect: [createTcpConnect111]= " + market);
        // codess is the market's full cumulative list and subCodes only this call's additions,
        // used by resubscribe for the line-item push. type goes to getServerAddress, so for "_t"
        // on sh or sz the level-2 tick-detail address is chosen.
        final String tcp = getServerAddress(market, type);
        try {
            L.i(TAG, "TCPManager:createtcpConnect: [codess, market]= " + market + " " + String.valueOf(Arrays.asList(codess)) + " " + tcp);
        } catch (Exception e) {
            L.printStackTrace(e);
        }


        // An empty address means no permission, so existing connections are left untouched and
        // nothing is subscribed.
        if (TextUtils.isEmpty(tcp)) {
        } else {

            // The connection is found in three tries: first a line already on the same server
            // address, then a line registered for the same market under a different address, and
            // finally a new TCPDs2.
            boolean createNew = true;

            // Several markets can resolve to one address; for example shopt and sh with level 1
            // both use the "tcpsh" key. They then share one line.
            for (Map.Entry<String, TCPDs2> entry : tcpConnectionsByMarket.entrySet()) {
                TCPDs2 tcpDs2Saved = entry.getValue();
                //连线已存在，更新订阅Code
                if (!TextUtils.isEmpty(tcp) && tcp.equals(tcpDs2Saved.getTcpAddres())) {
                    final TCPDs2 codesList = tcpDs2Saved;
                    // All six push caches are cleared for the codes already on the line before the
                    // new list is added, so data cached under the old subscription is dropped
                    // before resubscribing.
                    TickPushCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                    TickDetailPushCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                    ThousandsCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                    TickEntrustPushCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                    TickRestorePushCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                    ThousandsQueueCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());

                    tcpDs2Saved.addCodes(codess);
                    tcpDs2Saved.setTCPAddress(tcp);
                    try {
                        Log.e("TcpManager", "mMarketCodes:==" + tcpDs2Saved.market + "连线已存在更新code" + tcpDs2Saved.serverAddress + " " + tcpDs2Saved.lineInfo);
                    } catch (Exception e) {
                        L.printStackTrace(e);
                    }
                    // The line stays under its original key, entry.getKey(), not under the
                    // requesting market. removeMarketCodes later rebuilds every market it carries.
                    tcpConnectionsByMarket.put(entry.getKey(), tcpDs2Saved);
                    // Socket work for a line always goes through its market's single-thread
                    // executor, created here on first use, so connect, unsubscribe and subscribe
                    // for one line never overlap.
                    ExecutorService marketThread = executorsByMarket.get(codesList.market);
                    if (null == marketThread) {
                        marketThread = Executors.newSingleThreadExecutor();
                        executorsByMarket.put(codesList.market, marketThread);

                    }

                    marketThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            // A live line is reused as is and only resubscribed. A dead one is
                            // unsubscribed, disconnected and reset first so resubscribe can
                            // connect it again.
                            if (!codesList.isConnected()) {
                                codesList.unSubCodes(codesList.getAllCodes());
                                codesList.disConnect();
                                try {
                                    Log.e("TcpManager", "mMarketCodes:66666666==" + codesList.market + "连线已存在更新code" + codesList.serverAddress + " " + codesList.lineInfo);
                                } catch (Exception e) {
                                    L.printStackTrace(e);
                                }
                                codesList.reset();
                            }
                            resubscribe(codesList, type, subCodes);
                        }
                    });

                    createNew = false;
                    break;
                }

            }

            // Here the market already has a line but the address changed, for example after the
            // permission level changed. That line is repointed to the new address and its codes
            // are replaced.
            if (createNew) {
                //寻找相关联的地区

                for (Map.Entry<String, TCPDs2> entry : tcpConnectionsByMarket.entrySet()) {
                    TCPDs2 tcpDs2Saved = entry.getValue();
                    if (market.equals(tcpDs2Saved.market)) {
                        TickPushCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                        TickDetailPushCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                        ThousandsCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                        TickEntrustPushCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                        TickRestorePushCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());
                        ThousandsQueueCacheManager.getInstance().remove(tcpDs2Saved.getAllCodes());



                        final TCPDs2 codesList = tcpDs2Saved;

                        tcpDs2Saved.setTCPAddress(tcp);
                        tcpDs2Saved.addCodes(codess);
                        tcpConnectionsByMarket.put(market, tcpDs2Saved);
                        ExecutorService marketThread = executorsByMarket.get(codesList.market);
                        if (null == marketThread) {
                            marketThread = Executors.newSingleThreadExecutor();
                            executorsByMarket.put(codesList.market, marketThread);

                        }

                        // Unlike the same-address case, the old socket is always torn down,
                        // because it still points at the previous server. resubscribe then
                        // connects to the address set just above.
                        marketThread.submit(new Runnable() {
                            @Override
                            public void run() {

                                codesList.unSubCodes(codesList.getAllCodes());
                                codesList.disConnect();

                                try {
                                    Log.e("TcpManager", "mMarketCodes:0000==" + codesList.market + "连线已存在更新code" + codesList.serverAddress + " " + codesList.lineInfo);
                                } catch (Exception e) {
                                    L.printStackTrace(e);
                                }
                                codesList.reset();
                                resubscribe(codesList, type, subCodes);
                            }
                        });
                        createNew = false;
                        break;
                    }
                }
            }

            // The status listener is bound before the first connect, so onConnected sends the
            // subscription and a failure goes to changeServerIp. The new executor is stored under
            // this market, replacing any earlier one.
            if (createNew) {
                Log.e("TcpManager", "mMarketCodes:==" + market + "连线不存在创建连线对象tcp=  " + tcp);
                final TCPDs2 codesList = new TCPDs2(tcp, AppInfo.token);
                codesList.market = market;
                codesList.addCodes(codess);
                // 绑定操作
                bindStatusListener(codesList);
                tcpConnectionsByMarket.put(market, codesList);

                ExecutorService marketThread = Executors.newSingleThreadExecutor();
                executorsByMarket.put(market, marketThread);

                marketThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        resubscribe(codesList, type, subCodes);
                    }
                });
            }
        }
    }


    /**
     * 解除订阅之前需要根据类型 , 移除本地记录
     *
     * @param subCodes     解除订阅CodeList
     * @param typeDiscount 解除订阅类型
     */
    private void unsubscribeCodes(String[] subCodes, String[] subCodesWithType, String typeDiscount) {
        // For each connection, the codes that may be dropped are collected, removed from the line
        // and from every codesByMarket list, and then unsubscribed on that market's executor.
        // subCodesWithType has the same length and order as subCodes.
        int codesSize = subCodes.length;
        for (Map.Entry<String, TCPDs2> entry : tcpConnectionsByMarket.entrySet()) {
            TCPDs2 tcpDs2 = entry.getValue();
            List<String> needRemovedCodes = new ArrayList<>();
            for (int i = 0; i < codesSize; i++) {
                // unsubscribe2 has already removed the item being unsubscribed, so this sees what
                // remains. For example, unsubscribing "_line" for "c" while "c_trade" is still
                // stored keeps "c" on the line.
                if (isCodeNotSubscribed(subCodes[i], typeDiscount)) {
                    String stockID = subCodes[i];
                    try {
                        // Tick and special types live on the line with their suffix ("c_ti",
                        // "c_bs"), so the suffixed form is matched. Other types share the bare
                        // code.
                        if ("_ti".equals(typeDiscount) || "_t".equals(typeDiscount) || isSpecialType(typeDiscount)) {
                            stockID = subCodesWithType[i].replace(" ", "");
                        } else {
                            stockID = subCodes[i].replace(" ", "");
                        }
                    } catch (Exception e) {
                        L.printStackTrace(e);
                        continue;
                    }

                    if (!TextUtils.isEmpty(stockID)) {
                        if (tcpDs2.containsCode(stockID))
                            needRemovedCodes.add(stockID);
                    }

                    // The Hong Kong permission entry is removed even when this connection does not
                    // hold the code.
                    if (subscribeHkPermissions != null)//移除对应的港股权限记录
                        subscribeHkPermissions.remove(stockID);


                }
            }
            tcpDs2.removeCodes(needRemovedCodes);

            // The removed codes are also taken out of every market's cumulative list, so a later
            // resubscribeAll does not bring them back.
            for (int i = 0; i < needRemovedCodes.size(); i++) {//根据筛选条件后的codes列表 打印
                L.e(TAG, "TCPManager：unsubscribe Market: " + entry.getKey() + " StockID: " + needRemovedCodes.get(i));
                for (Map.Entry<String, CopyOnWriteArrayList<String>> codesEntry : codesByMarket.entrySet()) {

                    //把之前保存的codes列表 全体减去待移除的 needRemovedCodes 得到剩余codes
                    CopyOnWriteArrayList<String> codesListself = codesEntry.getValue();
                    boolean selfContains = codesListself.contains(needRemovedCodes.get(i));
                    if (selfContains) {
                        codesListself.remove(needRemovedCodes.get(i));
                    }
                }
            }

            // 解除订阅在map中可能取不到tcp
            if (null == tcpDs2 || needRemovedCodes.isEmpty())
                continue;

            // Without an executor the codes are already gone from local state, but no unsubscribe
            // reaches the server.
            ExecutorService marketThread = executorsByMarket.get(tcpDs2.market);
            if (null == marketThread)
                continue;
            marketThread.submit(new Runnable() {
                @Override
                public void run() {
                    tcpDs2.unSubCodes(needRemovedCodes.toArray(new String[needRemovedCodes.size()]));
                }
            });
        }
    }

    /**
     * 绑定状态监听器
     *
     * @param codesList tcp配对
     */
    private void bindStatusListener(final TCPDs2 codesList) {
        // Disconnection is only logged. A failed connect hands its url to changeServerIp, which
        // ends in a rebuild, and a successful connect sends the codes the line holds.
        codesList.setOnStatusListener(new Ds2.StatusListener() {

            @Override
            public void onDisconnected() {
                L.e("TCPLog", "----TCPDs2--------onDisconnect------------");

            }

            @Override
            public void onConnectionFailed(String url) {
                L.i("TCPLog", "===>>><< TCPDs2 onFailure : " + url);
                // 切换服务器
                changeServerIp(codesList, url);
            }

            @Override
            public void onConnected(String serverURI) {
                L.i("TCPLog", "===>>><< TCPDs2 onConnectSuccess : " + serverURI);
                //连接成功
                codesList.subscribe();
            }
        });
    }

    /**
     * 是否可以解除该code的订阅
     */
    private boolean isCodeNotSubscribed(String stockCode, String type) {
        // && binds tighter than ||, so tick ("_ti", "_t") and special types are always removable.
        // Other types are removable only when none of the bare, _line, _line5d, _trade or _kLine
        // entries remain for the code.
        return "_ti".equals(type) || "_t".equals(type) ||
                isSpecialType(type) ||
                subscribeQuoteItems.get(stockCode) == null &&
                        subscribeQuoteItems.get(stockCode + "_line") == null &&
                        subscribeQuoteItems.get(stockCode + "_line5d") == null &&
                        subscribeQuoteItems.get(stockCode + "_trade") == null &&
                        subscribeQuoteItems.get(stockCode + "_kLine") == null;
    }

    /**
     * The one-day line item wins over the five-day one, and the result is null when neither is
     * stored.
     */
    private QuoteItem getLineQuoteItem(String stockCode) {
        QuoteItem subscribeQuoteItem = (QuoteItem) subscribeQuoteItems.get(stockCode + "_line");
        QuoteItem subscribeQuoteItem5D = (QuoteItem) subscribeQuoteItems.get(stockCode + "_line5d");
        subscribeQuoteItem = (subscribeQuoteItem == null ? subscribeQuoteItem5D : subscribeQuoteItem);
        return subscribeQuoteItem;
    }

    /**
     * 全体TCP重新连接
     */
    private void resubscribeAll() {
        // Rebuilds from the cumulative lists and skips markets whose list is empty. Going through
        // createConnectionsForMarket means existing lines are reused by address or market rather
        // than duplicated.
        for (final Map.Entry<String, CopyOnWriteArrayList<String>> entry : codesByMarket.entrySet()) {
            final String market = entry.getKey();
            CopyOnWriteArrayList<String> codesList = entry.getValue();
            if (codesList.size() > 0) {
                createConnectionsForMarket(market, codesList);
            }
        }
    }

    /**
     * 单独请求分时
     */
    private void requestChartData(final BaseQuoteItem item, String type) {
        // putQuoteItem calls this before storing the item, so only entries stored earlier count. A
        // first "_line" subscription for a code with nothing stored returns here. If "_" was
        // subscribed earlier, a "_line" call fetches ChartTypeOneDay.
        if (subscribeQuoteItems == null) return;
        QuoteItem quoteItem = (QuoteItem) subscribeQuoteItems.get(item.id);
        QuoteItem lineQuoteItem = (QuoteItem) subscribeQuoteItems.get(item.id + "_line");
        QuoteItem lineQuoteItem5D = (QuoteItem) subscribeQuoteItems.get(item.id + "_line5d");
        TradeQuoteItem tradeQuoteItem = (TradeQuoteItem) subscribeQuoteItems.get(item.id + "_trade");
        if (quoteItem == null && lineQuoteItem == null && lineQuoteItem5D == null && tradeQuoteItem == null)
            return;
        // Only "_line" and "_line5d" trigger a request; every other type returns without one.
        final String chartType;
        if ("_line".equals(type)) {
            chartType = "ChartTypeOneDay";//一日分时
        } else if ("_line5d".equals(type)) {
            chartType = "ChartTypeFiveDay";//五日分时
        } else {
            return;
        }
        // The chart is pushed under the item's id and chart type. Failures reach an empty
        // exception callback, so no chart is pushed and nothing is retried.
        new ChartRequestV2().send((QuoteItem) item, chartType, new IResponseInfoCallback() {
            @Override
            public void callback(Response response) {
                ChartResponse chartResponse = (ChartResponse) response;

                MqttMessageHub.getInstance().getPushHandler().pushChart(chartResponse, item.id, chartType);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {

            }
        }, true);
    }

    /**
     * 重新连接所有TCP
     */
    protected void reconnectAll() {

        // Each line drops the codes of its other markets, and those codes are unsubscribed and the
        // socket disconnected on that line's market executor. resubscribeAll runs right after on
        // the calling thread. For a reused line, its resubscribe task queues behind the disconnect
        // on the same single-thread executor, so the disconnect runs first.
        for (Map.Entry<String, TCPDs2> entry : tcpConnectionsByMarket.entrySet()) {
            final TCPDs2 tcpDs2 = entry.getValue();
            final List<String> removedCodes = tcpDs2.removeOtherMarketCodes();
            ExecutorService marketThread = executorsByMarket.get(tcpDs2.market);
            // A line with no executor is only logged and keeps its socket.
            if (null == marketThread) {
                L.i(TAG, "TCPManager:reConnectTcp: [mMarketThread]=111111");
            } else {
                marketThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        tcpDs2.unSubCodes(removedCodes.toArray(new String[removedCodes.size()]));
                        tcpDs2.disConnect();
                    }
                });
            }
        }
        resubscribeAll();
    }


    /**
     * "_ti" does not match because it ends in "ti". Null or empty types are false.
     */
    protected boolean isTickDetailType(String type) {
        if (TextUtils.isEmpty(type))
            return false;
        return type.endsWith("_t") || "tick_detail".equals(type);
    }

    /**
     * Stores the item under its bare id for "_" and under id plus suffix for the other types; the
     * combined type stores both "_t" and "_ti". Nothing is stored here for "_kLine" or unknown
     * types. putIfAbsent keeps the first item for a key, so a repeat subscription leaves the
     * stored object unchanged.
     */
    protected void putQuoteItem(BaseQuoteItem quoteItem, String type) {
        requestChartData(quoteItem, type);
        synchronized (TAG) {
            switch (type) {
                case "_ti":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_ti", quoteItem);
                    break;
                case "_t":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_t", quoteItem);
                    break;
                case "tickAndDetailSubscribe":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_t", quoteItem);
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_ti", quoteItem);
                    break;
                case "_":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id, quoteItem);
                    break;
                case "_line":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_line", quoteItem);
                    break;
                case "_line5d":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_line5d", quoteItem);
                    break;
                case "_trade":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_trade", quoteItem);
                    break;
                case "_kLine":
                    break;
                case "_bs":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_bs", quoteItem);
                    break;
                case "_e":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_e", quoteItem);
                    break;
                case "_te":
                    subscribeQuoteItems.putIfAbsent(quoteItem.id + "_te", quoteItem);
                    break;
                default:
                    if (type.startsWith("$") && type.endsWith("_bs"))
                        subscribeQuoteItems.putIfAbsent((quoteItem.id + type), quoteItem);

                    break;
            }
        }
    }

    /**
     * 订阅行情项列表 , 异步行为
     */
    protected void subscribeItems(final List<QuoteItem> quoteItems, final String dataType) {
        // Items are recorded one by one, and all ids are then subscribed in one subscribeCodes
        // call, so each market's connection is updated once per batch. Null items and empty ids
        // are skipped.
        if (quoteItems == null || quoteItems.isEmpty()) return;
        executor.submit(new Runnable() {
            @Override
            public void run() {

                LinkedList<String> subCodes = new LinkedList<>();
                for (BaseQuoteItem quoteItem : quoteItems) {
                    if (quoteItem != null && !TextUtils.isEmpty(quoteItem.id)) {
                        putQuoteItem(quoteItem, dataType);
                        subCodes.add(quoteItem.id);
                    }
                }
                if (!subCodes.isEmpty())
                    subscribeCodes(subCodes.toArray(new String[subCodes.size()]), dataType);
            }
        });
    }

    /**
     * False for a null item; otherwise it follows MarketPermission for the item's market.
     */
    protected boolean isLevel2PlusItem(QuoteItem quoteItem) {
        return quoteItem != null && MarketPermission.getInstance().isLevel2Plus(quoteItem.market);
    }

    /**
     * True for any type ending "_bs", "_e" or "_te", including "$…_bs", and for the two plus
     * types. "_", "_t" and "_ti" are not special.
     */
    protected boolean isSpecialType(String type) {
        return !TextUtils.isEmpty(type) &&
                (type.endsWith("_bs") || type.endsWith("_e") || type.endsWith("_te") || "sz_plus".equals(type) || "sh_plus".equals(type));
    }

    /**
     * 异步重新订阅所有市场
     */
    protected void resubscribeAsync() {
        // Queued on the shared executor so the rebuild does not interleave with subscribe or
        // unsubscribe batches.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                resubscribeAll();
            }
        });

    }

    /**
     * 订阅单个行情项
     *
     * @param quoteItem 行情项
     * @param dataType  数据类型
     */
    protected void unsubscribeItem(final BaseQuoteItem quoteItem, final String dataType) {
        // Records the item and subscribes its id for dataType on the shared executor, the
        // single-item form of subscribeItems. A null item or empty id does nothing.
        if (quoteItem != null && !TextUtils.isEmpty(quoteItem.id)) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // 保存到本地订阅记录
                    putQuoteItem(quoteItem, dataType);
                    subscribeCodes(new String[]{quoteItem.id}, dataType);
                }
            });
        }
    }

    /**
     * Records each trade item and subscribes the collected ids in one subscribeCodes call on the
     * shared executor. Null items and empty ids are skipped.
     */
    protected void unsubscribeItems(final List<TradeQuoteItem> tradeQuoteItems, final String dataType) {
        if (tradeQuoteItems == null || tradeQuoteItems.isEmpty()) return;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                LinkedList<String> subCodes = new LinkedList<>();
                for (BaseQuoteItem quoteItem : tradeQuoteItems) {
                    if (quoteItem != null && !TextUtils.isEmpty(quoteItem.id)) {
                        putQuoteItem(quoteItem, dataType);
                        subCodes.add(quoteItem.id);
                    }
                }
                if (!subCodes.isEmpty())
                    subscribeCodes(subCodes.toArray(new String[subCodes.size()]), dataType);
            }
        });
    }

    /**
     * 订阅CodeList
     *
     * @param subCodes 待订阅股票代码列表
     * @param dataType 订阅类型
     */
    protected void subscribeCodes(String[] subCodes, String dataType) {
        //key market value codes
        ConcurrentHashMap<String, CopyOnWriteArrayList<String>> subMarketCodes = new ConcurrentHashMap<String, CopyOnWriteArrayList<String>>();

        // Spaces are stripped before the market is derived from the code's ending. Codes with no
        // recognised ending get a null market and are ignored.
        for (int i = 0; i < subCodes.length; i++) {
            L.e(TAG, "TCPManager：subscribe [begin]: StockID: " + subCodes[i]);

            if (TextUtils.isEmpty(subCodes[i]))
                continue;

            String dCode = subCodes[i].replace(" ", "");
            String market = null;

            // Within sh, option checks come first, then index, then special types. An ordinary sh
            // code with "_bs" goes to "shplus"; with "_" it stays "sh".
            if (dCode.endsWith("sh")) {
                market = "sh";
                if (StockCatagoryUtil.isHandleShOption(dCode))
                    market = "shopt";
                else if (StockCatagoryUtil.isShIndex(dCode))
                    market = "shindex";
                else if (isSpecialType(dataType))
                    market = "shplus";

            } else if (dCode.endsWith("sz")) {
                market = "sz";

                if (StockCatagoryUtil.isHandleSzOption(dCode))
                    market = "szopt";
                else if (isSpecialType(dataType))
                    market = "szplus";
            } else if (dCode.endsWith("csi")) {
                market = "csi";
            } else if (dCode.endsWith("hk")) {
                // 港股
                String permission = MarketPermission.getInstance().getHkPermission(dCode);
                market = MarketPermission.getInstance().getMarket(permission);

                if (TextUtils.isEmpty(market))//如果权限获取不到，则不订阅港股数据
                    continue;

                if (subscribeHkPermissions == null)
                    subscribeHkPermissions = new ConcurrentHashMap<>();

                if ("_ti".equals(dataType))
                    subscribeHkPermissions.put(dCode + "_ti", permission);
                else if ("_t".equals(dataType))
                    subscribeHkPermissions.put(dCode + "_t", permission);
                else
                    subscribeHkPermissions.put(dCode, permission);

            }

            if (null != market) {

                //保存对应市场的stockID 列表
                CopyOnWriteArrayList<String> myCodes = codesByMarket.get(market);//获取已保存的对应market codes Map


                // codesByMarket keeps the cumulative list per market, while subMarketCodes
                // collects only what this call added.
                myCodes = addCodes(dCode, myCodes, dataType);

                codesByMarket.put(market, myCodes);//更新  市场 对应的stockIDs

                //本次传给接口的也保存
                CopyOnWriteArrayList<String> subMyCodes = subMarketCodes.get(market);//获取本次传入codes Map
                subMyCodes = addCodes(dCode, subMyCodes, dataType);
                subMarketCodes.put(market, subMyCodes);//仅更新 市场对应的stockIDs
            }
        }

        // Each market touched in this call gets its full cumulative list, so the line always
        // carries every code of the market. This call's additions are passed as subCodes for the
        // line-item push in resubscribe.
        for (Map.Entry<String, CopyOnWriteArrayList<String>> entry : subMarketCodes.entrySet()) {
            //通过实际保留列表更新TcpConnect
            CopyOnWriteArrayList<String> codesList = codesByMarket.get(entry.getKey());
            createTcpConnect(codesList.toArray(new String[codesList.size()]), entry.getKey(), dataType, entry.getValue());//同时传入本次新增code列表 entry.getValue()
        }
    }

    /**
     * Only status 2 rebuilds, and it runs on the calling thread rather than the shared executor.
     */
    public void connect(int status) {
        if (status == 2)
            resubscribeAll();
    }

    /**
     * Only status 2 acts. Sockets are closed, but connections and code lists are kept, so a later
     * connect(2) can rebuild them.
     */
    public void disConnect(int status) {
        if (status == 2) {
            for (Map.Entry<String, TCPDs2> entry : tcpConnectionsByMarket.entrySet()) {
                final TCPDs2 tcpDs2 = entry.getValue();
                tcpDs2.disConnect();
            }
        }
    }

    /**
     * Runs on the shared executor. The code suffix is derived from dataType, the matching push
     * caches and stored items are cleared, and unsubscribeCodes then removes codes from the lines.
     * Any exception is logged and the rest of the batch is abandoned.
     */
    protected void unsubscribe2(final String[] subCodes, final int stockCode, final String subtype, final String dataType) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                L.e(TAG, "TCPManager:unsubscribe: [begin]");
                try {
                    //codes 后缀
                    String suffix = "";
                    String[] tickSubCodes = new String[subCodes.length];
                    if (!"_".equals(dataType)) {
                        // K-line entries are keyed by stockCode, subtype and code, so callers must
                        // pass the same values used when the response was stored.
                        if ("_kLine".equals(dataType)) {
                            for (int j = 0; j < subCodes.length; j++) {
                                KLineRequestParam param = new KLineRequestParam(stockCode, subtype, subCodes[j]);
                                klineResponses.remove(param);
                                subscribeQuoteItems.remove(subCodes[j] + "_kLine");
                            }
                        } else {
                            suffix = dataType;
                            //移除推送缓存的数据
                            if ("_ti".equals(dataType)) {
                                TickPushCacheManager.getInstance().remove(subCodes);
                            } else if ("_t".equals(dataType)) {
                                TickDetailPushCacheManager.getInstance().remove(subCodes);
                            } else if ("_bs".equals(dataType)) {
                                ThousandsCacheManager.getInstance().remove(subCodes);
                            } else if ("_e".equals(dataType)) {
                                TickEntrustPushCacheManager.getInstance().remove(subCodes);
                            } else if ("_te".equals(dataType)) {
                                TickRestorePushCacheManager.getInstance().remove(subCodes);
                            } else if (dataType.startsWith("$") && dataType.endsWith("_bs")) {
                                for (String subCode : subCodes)
                                    ThousandsQueueCacheManager.getInstance().remove(subCode + dataType);
                            }
                        }
                    }

                    for (int i = 0; i < subCodes.length; i++) {
                        // Removing a one-day line for a subtype with after-hours trading also
                        // cancels the scheduled task named after the code.
                        if ("_line".equals(dataType) && subscribeQuoteItems.get(subCodes[i] + suffix) != null
                                && StockCatagoryUtil.isSupportAfterHours(subscribeQuoteItems.get(subCodes[i] + suffix).subtype)) {
                            ScheduleTaskExecutor.INSTANCE.removeTask(ScheduleTaskExecutor.INSTANCE.buildTaskName(subCodes[i]));
                        }
                        // tickSubCodes holds the suffixed ids that unsubscribeCodes matches for
                        // tick and special types. For "_line" on "c" it holds "c_line".
                        tickSubCodes[i] = subCodes[i] + suffix;

                        subscribeQuoteItems.remove(subCodes[i] + suffix);
                    }
                    unsubscribeCodes(subCodes, tickSubCodes, dataType);
                } catch (Exception e) {
                    L.printStackTrace(e);
                }

            }
        });
    }

    /**
     * 解除CodeList 订阅
     *
     * @param subCodes 待解除订阅股票代码列表
     */
    protected void unsubscribeByType(String[] subCodes, String typeDiscount) {
        // Null or empty input returns at once. -1 and null only matter for "_kLine", where they
        // become part of the removed K-line keys.
        if (null == subCodes || subCodes.length == 0)
            return;
        unsubscribe2(subCodes, -1, null, typeDiscount);
    }

    /**
     * 订阅CodeList
     *
     * @param subCodes 待订阅股票代码列表
     * @param subType  待订阅类型
     */
    protected void subscribe3(final String[] subCodes, final String subType) {
        // The log is wrapped because Arrays.asList on a null array throws before the null check
        // below can return.
        try {
            Log.e(TAG, "TCPManager:subscribe: [codes******]=" + String.valueOf(Arrays.asList(subCodes)));
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        if (subCodes == null || subCodes.length <= 0)
            return;

        // Each code gets a new QuoteItem with only its id. putIfAbsent leaves an existing stored
        // item in place, and subscribeCodes skips null or empty entries.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < subCodes.length; i++) {
                    QuoteItem subscribeQuoteItem = new QuoteItem();
                    subscribeQuoteItem.id = subCodes[i];
                    putQuoteItem(subscribeQuoteItem, subType);
                }
                subscribeCodes(subCodes, subType);
            }
        });
    }
    /**
     * Returns the live map, so a caller's changes affect later unsubscribes.
     */
    public ConcurrentHashMap<KLineRequestParam, OHLCResponse> getKlineResponses() {
        return klineResponses;
    }

    /**
     * Returns the live map, or null before any Hong Kong code was subscribed.
     */
    public ConcurrentHashMap<String, String> getSubscribeHkPermissions() {
        return subscribeHkPermissions;
    }

    /**
     * Returns the live map that isCodeNotSubscribed and the country rebuild read.
     */
    public ConcurrentHashMap<String, BaseQuoteItem> getSubscribeQuoteItems() {
        return subscribeQuoteItems;
    }

    /**
     * 国家更改
     */
    @Subscribe
    void onDratetoCountryChanged(String country) {
        // A bus subscriber. On the shared executor every line is told the country IP changed, then
        // the line map, Hong Kong permissions and cumulative code lists are cleared. Subscriptions
        // are rebuilt from subscribeQuoteItems, which is left intact.
        L.e("BaseTcpManager", "onDratetoCountryChanged= " + country);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, TCPDs2> entry : tcpConnectionsByMarket.entrySet())
                    entry.getValue().countryIpChanged();
                tcpConnectionsByMarket.clear();

                if (subscribeHkPermissions != null)
                    subscribeHkPermissions.clear();
                codesByMarket.clear();

                //把 subscribeQuoteItems 的key 按订阅类型分组，然后重新订阅
                HashMap<String, ArrayList<String>> codesByDataType = new HashMap<>();
                for (Map.Entry<String, BaseQuoteItem> entry : subscribeQuoteItems.entrySet()) {
                    // Keys are grouped by type by splitting on "_": "c" becomes type "_" with code
                    // "c", and "c_line" becomes "_line" with "c". Keys that split into more than
                    // two parts are skipped.
                    String[] type = entry.getKey().split("_");
                    if (null == type || type.length == 0)
                        continue;

                    if (type.length == 1) {
                        ArrayList<String> codes = codesByDataType.get("_");
                        if (codes == null)
                            codes = new ArrayList<>();
                        codes.add(type[0]);
                        codesByDataType.put("_", codes);
                    } else if (type.length == 2) {
                        ArrayList<String> codes = codesByDataType.get("_" + type[1]);
                        if (codes == null)
                            codes = new ArrayList<>();
                        codes.add(type[0]);
                        codesByDataType.put("_" + type[1], codes);
                    }
                }

                // Each type group is resubscribed in one subscribeCodes call, which derives
                // markets and Hong Kong permissions again and creates fresh lines.
                for (Map.Entry<String, ArrayList<String>> entry : codesByDataType.entrySet())
                    subscribeCodes(entry.getValue().toArray(new String[0]), entry.getKey());
            }
        });
    }


    /**
     * 响应消息
     */
    @Subscribe
    protected void onDratetoEvent(BusMessage message) {
        // Only message what 6 is handled, by queuing reconnectAll on the shared executor; other
        // messages are ignored.
        if (message.what == 6) {
            L.i(TAG, "TCPManager:onDratetoEvent: [messageREConnectTcp+++++]=");
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    reconnectAll();
                }
            });
        }
    }

    /**
     * 移除本身缓存
     */
    public void removeTickAndThousandsCache(CopyOnWriteArrayList<String> codes) {
        // Sorts suffixed codes into the six push caches and strips the suffix, since those caches
        // are keyed by bare code, except for the "$…_bs" queue cache, which keeps the whole key.
        // Bare codes match no group and are left alone. Null or empty input returns.
        if (codes == null || codes.isEmpty())
            return;
        ArrayList<String> tickCodes = new ArrayList<>();
        ArrayList<String> tickDetailCodes = new ArrayList<>();
        ArrayList<String> tickThousandsCodes = new ArrayList<>();
        ArrayList<String> tickEntrustCodes = new ArrayList<>();
        ArrayList<String> tickRestoreCodes = new ArrayList<>();
        ArrayList<String> tickThousandsCodes2 = new ArrayList<>();

        for (String code : codes) {
            if (code.endsWith("_ti")) {
                tickCodes.add(code.replace("_ti", ""));
                continue;
            }

            if (code.endsWith("_t")) {
                tickDetailCodes.add(code.replace("_t", ""));
                continue;
            }

            // "$" separates the queue form from the plain "_bs" form; for example "c$x_bs" goes to
            // the queue list unchanged, while "c_bs" becomes "c".
            if (code.endsWith("_bs") && !code.contains("$")) {
                tickThousandsCodes.add(code.replace("_bs", ""));
                continue;
            }

            if (code.endsWith("_e")) {
                tickEntrustCodes.add(code.replace("_e", ""));
                continue;
            }

            if (code.endsWith("_te")) {
                tickRestoreCodes.add(code.replace("_te", ""));
                continue;
            }

            if (code.contains("$") && code.endsWith("_bs")) {
                tickThousandsCodes2.add(code);
            }
        }

        String[] tickCodeList = tickCodes.toArray(new String[0]);
        String[] tickDetailCodeList = tickDetailCodes.toArray(new String[0]);
        String[] tickThousandsCodeList = tickThousandsCodes.toArray(new String[0]);
        String[] tickEntrustCodeList = tickEntrustCodes.toArray(new String[0]);
        String[] tickRestoreCodeList = tickRestoreCodes.toArray(new String[0]);
        String[] tickThousandsQueueCodeList = tickThousandsCodes2.toArray(new String[0]);

        TickPushCacheManager.getInstance().remove(tickCodeList);
        TickDetailPushCacheManager.getInstance().remove(tickDetailCodeList);
        ThousandsCacheManager.getInstance().remove(tickThousandsCodeList);
        TickEntrustPushCacheManager.getInstance().remove(tickEntrustCodeList);
        TickRestorePushCacheManager.getInstance().remove(tickRestoreCodeList);
        ThousandsQueueCacheManager.getInstance().remove(tickThousandsQueueCodeList);
    }
}
