/*
 * Tracks one account's pending orders and turns them into price marks for the stock the listener
 * is showing. addOrderInfo puts a new order in pendingOrderInfos until dataLoaded or dataPending
 * is set, and after that into orderInfos. updateOrderDealNums checks orderInfos against the fill
 * records in drcjModels and drops orders that are fully filled. pushMarksToListener matches orders
 * to the listener's stock by code plus a market rule, or by code plus name. It caches the buy and
 * sell price sets and reports them, and findMatchingOrder later reads those cached sets to choose
 * an order whose price crossed the quote.
 */
package com.evtanix.android.weituo.ordermark;

import android.text.TextUtils;

import com.evtanix.android.weituo.flashorder.FlashOrderUtils;
import com.evtanix.android.weituo.todayprofit.DRCJModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.CharUtil;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AccountOrderInfoProcessor {

    /**
     * Every matching method reads this list. A LinkedList makes the iterator removal in
     * updateOrderDealNums cheap.
     */
    public List<OrderInfo> orderInfos = new LinkedList<>();
    /**
     * No matching method reads this list, so orders queued here produce no marks.
     */
    public List<OrderInfo> pendingOrderInfos = new LinkedList<>(); // 挂单信息

    public List<OrderInfo> getOrderInfos() {
        return orderInfos;
    }

    /**
     * Fill records that updateOrderDealNums matches to orders by contractNo.
     */
    public List<DRCJModel> drcjModels = new LinkedList<>();// 成交信息
    public static final String CACHE_FILE_NAME = "orderMark.dat";

    /**
     * pushMarksToListener acts only while this equals the manager's current account key.
     */
    public String uniqueId;
    public SuperUpdateOrderMarkListener listener;

    public AccountOrderInfoProcessor(String uniqueId,
                                     SuperUpdateOrderMarkListener listener) {
        // Same as the three-argument form with loadCacheImmediately set to true.
        this(uniqueId, listener, true);
    }

    public AccountOrderInfoProcessor(String uniqueId,
                                     SuperUpdateOrderMarkListener listener,
                                     boolean loadCacheImmediately) {
        this.uniqueId = uniqueId;
        this.listener = listener;
        if (loadCacheImmediately) {
            loadFromCache(this.uniqueId);
        }
    }


    /**
     * Rebuilds each order's filled quantity from every fill record with the same contract number.
     * Example: orderNum 500 with deal records "200" and "-300" sums to 500, so the order is filled
     * and removed. Null entries in orderInfos are removed, and null fill records are skipped.
     */
    public final void updateOrderDealNums() {
        for (Iterator<OrderInfo> iterator = orderInfos.iterator(); iterator
                .hasNext(); ) {
            OrderInfo orderInfo = iterator.next();
            if (orderInfo == null) {
                iterator.remove();
                continue;
            }
            // dealDoneNum is cleared only when at least one record matches, so repeated calls
            // recompute the count rather than add to it. An order with no matching record keeps
            // its previous count.
            boolean reset = true;
            for (DRCJModel drcjModel : drcjModels) {
                if (drcjModel == null) {
                    continue;
                }
                if (TextUtils.equals(drcjModel.contractNo, orderInfo.contractNo)) {
                    if (reset) {
                        orderInfo.dealDoneNum = 0;
                        reset = false;
                    }
                    orderInfo.dealDoneNum += toAbsInt(drcjModel.dealNum);
                    // 挂单全部成交时,移除
                    if (orderInfo.isFilled()) {
                        // Removing through the iterator avoids a ConcurrentModificationException.
                        // The break stops scanning records for an order that is already gone.
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 去正负整数
     *
     * @param value 原来的值
     * @return 正整数
     */
    public static int toAbsInt(String value) {
        // Drops everything from the first dot before parsing. For example, "-300.00" becomes
        // "-300" and returns 300, and "12.7" returns 12, truncated rather than rounded. Null
        // returns 0. ".5" becomes empty and returns 0, as do "abc" and values outside the int
        // range, because the NumberFormatException is swallowed.
        int num = 0;
        try {
            if (value != null) {
                int pointIdx = value.indexOf(".");
                if (pointIdx != -1 && pointIdx < value.length()) {
                    value = value.substring(0, pointIdx);
                }
                num = Math.abs(Integer.valueOf(value));
            }
        } catch (NumberFormatException e) {

        }
        return num;
    }

    /**
     * 实时行情刷新,订单标记刷新
     */
    public synchronized void refreshIfReady() {
        // Nothing is pushed until one of the data flags is set. Being synchronized, this cannot
        // interleave with addOrderInfo or findMatchingOrder on the same instance.
        if (dataLoaded || dataPending) {
            pushMarksToListener();
        }
    }

    public Set<String> buyOrderPrices;
    public Set<String> sellOrderPrices;

    public final void pushMarksToListener() {
        if (listener == null) {
            return;
        }
        // Stops a processor for another account from drawing its orders over the active account's
        // quote.
        String accountKey = WTOrderMarkDataManager.getInstance().getCurrentAccountKey();
        if (accountKey == null || !accountKey.equals(uniqueId)) {
            return;
        }
        EQBasicStockInfo eqBasicStockInfo = listener.getStockInfo();
        if (eqBasicStockInfo == null) {
            return;
        }
        // Only market types 1 and 4 get marks. For any other type the listener is not called and
        // the cached price sets keep their previous values.
        int market = FlashOrderUtils.getMarketType(eqBasicStockInfo);
        if (market != 1 && market != 4) {
            return;
        }

        Set<String> buyPrices = collectOrderPrices(eqBasicStockInfo, true);
        Set<String> sellPrices = collectOrderPrices(eqBasicStockInfo, false);
        // findMatchingOrder reads these cached sets, so they reflect the last push that got this
        // far.
        buyOrderPrices = buyPrices;
        sellOrderPrices = sellPrices;
        // Marks are reported before the per-side order lists. Both come from the same orderInfos
        // snapshot within this call.
        listener.onOrderMarkUpdate(buyPrices, sellPrices, getMatchedOrders(eqBasicStockInfo));

        List<OrderInfo> buyOrders = getOrdersForStock(eqBasicStockInfo, true);
        List<OrderInfo> sellOrders = getOrdersForStock(eqBasicStockInfo, false);
        listener.onOrderListChanged(buyOrders, sellOrders);
    }

    /**
     * Returns both buy and sell orders for the stock whose price passes isPriceValid. There is no
     * null check, so eqBasicStockInfo must be non-null; pushMarksToListener checks it before
     * calling.
     */
    public final List<OrderInfo> getMatchedOrders(EQBasicStockInfo eqBasicStockInfo) {
        List<OrderInfo> orders = new ArrayList<>();
        for (OrderInfo orderInfo : orderInfos) {
            String code = orderInfo.stockCode;
            String name = orderInfo.stockName;
            String market = orderInfo.stockMarket;
            if (isSameOrderStock(eqBasicStockInfo.mStockCode, eqBasicStockInfo.mStockName, eqBasicStockInfo.mMarket, code, name, market)) {
                if (orderInfo.isPriceValid()) {
                    orders.add(orderInfo);
                }
            }
        }
        return orders;
    }

    // 添加一个挂单
    synchronized public void addOrderInfo(OrderInfo orderInfo) {
        // Before loading finishes the order is only queued. Afterwards it joins the active list
        // and save runs.
        if (!dataLoaded && !dataPending) {
            pendingOrderInfos.add(orderInfo);
        } else {
            orderInfos.add(orderInfo);
            // 持久化
            save();
        }
        Logger.tag(OrderMarkConstant.LOG_TAG).log(" record " + orderInfo.toString());
        // Runs even when the order was queued, but queued orders are not in orderInfos, so the
        // marks do not change then.
        pushMarksToListener();
    }

    /**
     * Returns null for null stock info, otherwise a set that may be empty. The HashSet merges
     * orders at the same price string, and prices compare as text, so "10.5" and "10.50" stay
     * separate entries.
     */
    public final Set<String> collectOrderPrices(EQBasicStockInfo eqBasicStockInfo, boolean buy) {
        if (eqBasicStockInfo == null) {
            return null;
        }
        Set<String> result = new HashSet<>();
        for (OrderInfo orderInfo : orderInfos) {
            String code = orderInfo.stockCode;
            String name = orderInfo.stockName;
            String market = orderInfo.stockMarket;
            if (isSameOrderStock(eqBasicStockInfo.mStockCode, eqBasicStockInfo.mStockName, eqBasicStockInfo.mMarket, code, name, market)) {
                if (orderInfo.isBuy() == buy && orderInfo.isPriceValid()) {
                    result.add(orderInfo.orderPrice);
                }
            }
        }
        Logger.tag(OrderMarkConstant.LOG_TAG).log(" isBuy " + buy + " , " + result.toString());
        return result;
    }

    /**
     * "卖出" is tested first, so a status containing both words counts as a sell. An empty status or
     * one with neither word returns false and leaves drcjModel.buy unchanged.
     */
    public static boolean setDirectionFromStatus(DRCJModel drcjModel, String status) {
        if (!TextUtils.isEmpty(status)) {
            if (status.contains("卖出")) {
                drcjModel.buy = false;
                return true;
            } else if (status.contains("买入")) {
                drcjModel.buy = true;
                return true;
            }
        }
        return false;
    }

    /////////////////////////// 持久化&反序列化 ////////////////////////////
    public volatile boolean dataLoaded = false;
    public boolean dataPending = false;
    volatile public boolean syncing = false;
    volatile public boolean saving = false;

    public final void loadFromCache(final String accountKey) {

    }

    synchronized public void save() {

    }

    // 根据股票代码/名称 和盘口买一价 和 盘口卖一价 匹配一个挂单（顺序：买、卖）
    synchronized public OrderInfo findMatchingOrder(String bidPrice1, String askPrice1) {
        // Uses the price sets cached by the last pushMarksToListener or setOrderPrices, so it
        // finds nothing before either has run. Buy prices come first: the first one whose
        // compareIntegerPart result against askPrice1 is positive wins. Because the sets are
        // HashSets, which qualifying price is chosen depends on iteration order. When askPrice1 is
        // "--", both checks are skipped and the result is null.
        OrderInfo result = null;
        // 第一优先级 检查：挂单买价 > 盘口卖一价
        if (!"--".equals(askPrice1) && askPrice1 != null && buyOrderPrices != null) {
            for (String buyOrderPrice : buyOrderPrices) {
                if (StringUtils.compareIntegerPart(buyOrderPrice, askPrice1) > 0) {
                    EQBasicStockInfo eqBasicStockInfo = listener.getStockInfo();
                    // This can still return null if orderInfos changed after the sets were cached.
                    result = findOrderByPrice(eqBasicStockInfo, buyOrderPrice, true);
                    break;
                }
            }
        }
        // 第二优先级 检查: 挂单卖价 < 盘口买一价
        if (!"--".equals(askPrice1) && result == null) {
            if (bidPrice1 != null && sellOrderPrices != null) {
                for (String sellOrderPrice : sellOrderPrices) {
                    if (StringUtils.compareIntegerPart(sellOrderPrice, bidPrice1) < 0) {
                        EQBasicStockInfo eqBasicStockInfo = listener.getStockInfo();
                        result = findOrderByPrice(eqBasicStockInfo, sellOrderPrice, false);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the first order, in list order, whose side matches and whose price string equals
     * price exactly. price must be non-null, because equals is called on it.
     */
    public final OrderInfo findOrderByPrice(EQBasicStockInfo eqBasicStockInfo, String price, boolean isBuy) {
        if (eqBasicStockInfo == null) {
            return null;
        }
        for (OrderInfo orderInfo : orderInfos) {
            String code = orderInfo.stockCode;
            String name = orderInfo.stockName;
            String market = orderInfo.stockMarket;
            if (isSameOrderStock(eqBasicStockInfo.mStockCode, eqBasicStockInfo.mStockName, eqBasicStockInfo.mMarket, code, name, market)) {
                if (orderInfo.isBuy() == isBuy && orderInfo.isPriceValid()) {
                    if (price.equals(orderInfo.orderPrice)) {
                        return orderInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null for null stock info but an empty list when nothing matches, so callers must
     * handle both.
     */
    public List<OrderInfo> getOrdersForStock(EQBasicStockInfo eqBasicStockInfo, boolean isBuy) {
        if (eqBasicStockInfo == null) {
            return null;
        }
        List<OrderInfo> orders = new ArrayList<>();
        for (OrderInfo orderInfo : orderInfos) {
            String code = orderInfo.stockCode;
            String name = orderInfo.stockName;
            String market = orderInfo.stockMarket;
            if (isSameOrderStock(eqBasicStockInfo.mStockCode, eqBasicStockInfo.mStockName, eqBasicStockInfo.mMarket, code, name, market)) {
                if (orderInfo.isBuy() == isBuy && orderInfo.isPriceValid()) {
                    orders.add(orderInfo);
                }
            }
        }
        return orders;
    }

    /**
     * Overwrites the cached sets read by findMatchingOrder. The next pushMarksToListener that
     * reaches its caching step replaces them again.
     */
    public void setOrderPrices(Set<String> buyOrderPrices, Set<String> sellOrderPrices) {
        this.buyOrderPrices = buyOrderPrices;
        this.sellOrderPrices = sellOrderPrices;
    }

    /**
     * 判断两个股票，是否为同一只股票
     *
     * @param stockCode   行情股票代码
     * @param stockName   行情股票名称
     * @param marketId    行情市场id
     * @param stockCode2  委托股票代码
     * @param stockName2  委托股票名称
     * @param stockCode2MarketId 委托市场id
     * @return 是否为同一只股票
     */
    public static boolean isSameOrderStock(String stockCode, String stockName, String marketId, String stockCode2, String stockName2, String stockCode2MarketId) {
        // The market-rule check runs first, and the name check is the fallback. Either one alone
        // is enough to count as the same stock.
        if (isSameStockMarket(stockCode, marketId, stockCode2, stockCode2MarketId)) {
            return true;
        }
        if (isSameStockByName(stockCode, stockName, stockCode2, stockName2)) {
            return true;
        }
        return false;
    }

    public static boolean isSameStockMarket(String stockCode, String marketId, String stockCode2, String stockCode2MarketId) {
        // Both sides need a non-empty code and an integer market id, and the codes must be equal.
        if (TextUtils.isEmpty(stockCode)
                || !RegexUtils.isInteger(marketId)) {
            return false;
        }
        if (TextUtils.isEmpty(stockCode2)
                || !RegexUtils.isInteger(stockCode2MarketId)) {
            return false;
        }
        if (!TextUtils.equals(stockCode, stockCode2)) {
            return false;
        }
        // An empty map is used if the manager has none, and then the result is false. The map is
        // fetched twice, once to test it and once to use it.
        ConcurrentHashMap<String, String> marketRuleMap = new ConcurrentHashMap<>();
        if (WTOrderMarkDataManager.getInstance().getMatchRuleMap() != null) {
            marketRuleMap = WTOrderMarkDataManager.getInstance().getMatchRuleMap();
        }
        if (marketRuleMap != null) {
            // The order's market id is translated through the rule map. Unless the mapped value is
            // an integer string, the result is false.
            String mappedId = marketRuleMap.get(stockCode2MarketId);
            if (RegexUtils.isInteger(mappedId)) {
                // Clears the low three bits of the quote's market id before comparing. For
                // example, 17 & ~7 = 16 matches a mapped id of "16", and so do 18 through 23.
                if ((Integer.valueOf(marketId) & ~0x7) == Integer
                        .valueOf(mappedId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSameStockByName(String stockCode, String stockName, String stockCode2, String stockName2) {
        // Codes must be equal and both names non-empty. The quote name must then contain the order
        // name.
        if (TextUtils.isEmpty(stockCode)
                || TextUtils.isEmpty(stockName)) {
            return false;
        }
        if (TextUtils.isEmpty(stockCode2)
                || TextUtils.isEmpty(stockName2)) {
            return false;
        }
        if (!TextUtils.equals(stockCode, stockCode2)) {
            return false;
        }
        // Spaces are removed from both names first. For example, "XY Tech A" becomes "XYTechA",
        // which contains "XYTech", so it matches.
        if (stockName.replaceAll(" ", "").contains(stockName2.replaceAll(" ", ""))) {
            return true;
        }
        // Second try, comparing both names after CharUtil.normalize and again with spaces removed.
        if (CharUtil.normalize(stockName).replaceAll(" ", "").contains(
                CharUtil.normalize(stockName2).replaceAll(" ", ""))) {
            return true;
        }
        return false;
    }
}
