/*
 * Keeps today's order-mark state per trading account and sends buy/sell marked prices to
 * registered page listeners. Pages register under a string key. Each account's unique id maps to
 * an AccountOrderInfoProcessor created on first use, and processors report back through the
 * SuperUpdateOrderMarkListener callbacks. onOrderMarkUpdate forwards each update to every page
 * listener on GlobalHandler, but only while WTOrderMarkHandler says marks are active.
 * matchPriceOrders checks the top-of-book prices from the price list against the current account's
 * orders and, on a hit, asks stateRequestProcessor for the order's state and then saves the
 * processor.
 */
package com.evtanix.android.weituo.ordermark;

import com.google.gson.reflect.TypeToken;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.level2mark.Level2MarkChangeListener;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.ResourceUtils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当日委托报单标记数据管理：按账号缓存委托信息，并将买卖委托价格分发给各页面监听。
 *
 * 对外保留单例入口，内部按账号拆分处理器。
 */
public class WTOrderMarkDataManager implements SuperUpdateOrderMarkListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile WTOrderMarkDataManager instance;
    public static final String matchRuleMapFileName = "stock_market_match_rule_map.txt";

    /** 各个页面的监听 */
    public final Map<String, UpdateOrderMarkListener> listeners = new ConcurrentHashMap<>();
    public WTOrderStateRequestProcessor stateRequestProcessor = new WTOrderStateRequestProcessor();
    /**
     * Keyed by WtAccountData unique id, so switching accounts switches to a different cache
     * instead of mixing orders.
     */
    public ConcurrentHashMap<String, AccountOrderInfoProcessor> processors = new ConcurrentHashMap<>();
    /**
     * Null until the first getMatchRuleMap call, then it holds the parsed asset rules.
     */
    public ConcurrentHashMap<String, String> matchRuleMap;

    /**
     * Level2 标记的委托报单变化监听
     */
    public Level2MarkChangeListener level2Listener;

    @Override
    public void onOrderMarkUpdate(Set<String> buyOrderPrices, Set<String> sellOrderPrices, List<OrderInfo> orderList) {
        if (WTOrderMarkHandler.getInstance().isMarkActive()) {
            for (final UpdateOrderMarkListener listener : listeners.values()) {
                if (listener == null) {
                    continue;
                }
                // Each listener call is posted rather than run inline. All listeners receive the
                // same set and list objects.
                GlobalHandler.post(() -> listener.onOrderMarkUpdate(buyOrderPrices, sellOrderPrices, orderList));
            }
        }
    }

    public static WTOrderMarkDataManager getInstance() {
        if (instance == null) {
            synchronized (WTOrderMarkDataManager.class) {
                if (instance == null) {
                    instance = new WTOrderMarkDataManager();
                }
            }
        }
        return instance;
    }

    // ==================== 公开查询方法 ====================

    /**
     * @return 标的证券的信息
     */
    @Override
    public EQBasicStockInfo getStockInfo() {
        // 没有页面监听时返回 Level2 监听的 stockInfo，否则返回第一个页面监听的 stockInfo
        if (listeners.size() == 0) {
            // With no page listeners, the Level2 listener, if set, supplies the stock. Otherwise
            // the result is null.
            return level2Listener != null ? level2Listener.getStockInfo() : null;
        }
        // The loop returns on the first value the map's iterator yields. ConcurrentHashMap order
        // is not registration order, so with several pages the chosen page is not fixed.
        for (UpdateOrderMarkListener listener: listeners.values()) {
            if (listener == null) {
                return null;
            }
            return listener.getStockInfo();
        }
        return null;
    }

    /** 判断当前是否在交易时间内 */
    public boolean isTradingTime() {
        return WeituoDateTimeManager.getInstance().isInterTimeRange(true, 9, 25, 15, 0, 0);
    }

    /**
     * 当前账号开关是否生效。
     */
    public boolean isOrderMarkEnabled() {
        return WTOrderMarkHandler.getInstance().isEnabledForCurrentAccount();
    }

    /** 判断指定账号开关是否生效 */
    public boolean isAccountEnabled(WtAccountData baseAccount) {
        return WTOrderMarkHandler.getInstance().isAccountEnabled(baseAccount);
    }


    /** 当前账号对应的缓存 key */
    public String getCurrentAccountKey() {
        WtAccountData accountData = HQRuntime.INSTANCE.getHQService(AccountDataService.class).getCurWtAccountData();
        return getAccountUniqueId(accountData);
    }

    public ConcurrentHashMap<String, String> getMatchRuleMap() {
        if (matchRuleMap == null) {
            // The asset file is read and parsed only while the cache is null. A null parse result
            // is retried on the next call.
            String rules = ResourceUtils.readAssetFile(matchRuleMapFileName);
            Type newType = new TypeToken<ConcurrentHashMap<String, String>>() {}.getType();
            matchRuleMap = (ConcurrentHashMap) GsonUtils.fromJsonToType(rules, newType);
        }
        return matchRuleMap;
    }

    // ==================== 监听注册 ====================

    /**
     * 注册委托报价报警监听
     */
    public void registerListener(String key, UpdateOrderMarkListener orderListener) {
        if (orderListener == null) {
            return;
        }
        Logger.getLogger("WTOrderMark").info(" register " + orderListener.toString(), new Object[0]);
        // A listener registered under an existing key replaces the old one.
        listeners.put(key, orderListener);
        Logger.getLogger("WTOrderMark").info(" register size : " + listeners.size(), new Object[0]);
        // All pages, the new one included, are cleared first. Fresh data comes only from
        // refreshIfReady, and only when the current account is enabled and has a usable unique id.
        clearOrderMarks();
        if (!WTOrderMarkHandler.getInstance().isEnabledForCurrentAccount()) {
            return;
        }
        AccountOrderInfoProcessor processor = getCurrentProcessor();
        if (processor == null) {
            return;
        }
        processor.refreshIfReady();
    }

    /**
     * 移除所在页面的监听
     */
    public void removeListener(String key) {
        Logger.getLogger("WTOrderMark").info(" remove " + key, new Object[0]);
        listeners.remove(key);
    }

    public void clearOrderMarks() {
        for (UpdateOrderMarkListener listener : listeners.values()) {
            if (listener == null) {
                continue;
            }
            // Passing three nulls is how a listener is told to drop its marks.
            GlobalHandler.post(() -> listener.onOrderMarkUpdate(null, null, null));
        }
    }

    /**
     * 清空各页面标记，并在当前账号开关生效时重新刷新
     */
    public void refreshOrderMarks() {
        clearOrderMarks();
        if (!isOrderMarkEnabled()) {
            return;
        }
        AccountOrderInfoProcessor processor = getCurrentProcessor();
        if (processor == null) {
            return;
        }
        processor.refreshIfReady();
    }

    // ==================== 业务入口 ====================

    /**
     * 用盘口买一、卖一价匹配当前账号的委托，匹配到时请求委托状态
     * @param bidPrice 买一
     * @param askPrice 卖一
     */
    public void matchPriceOrders(String bidPrice, String askPrice) {
        if (!isOrderMarkEnabled()) {
            return;
        }
        // 中午休息不展示
        if (!isNotNoonBreak()) {
            return;
        }
        AccountOrderInfoProcessor processor = getCurrentProcessor();
        if (processor == null) {
            return;
        }
        OrderInfo orderInfo = processor.findMatchingOrder(bidPrice, askPrice);
        if (orderInfo == null) {
            return;
        }
        Logger.getLogger("WTOrderMark").info(" request drcj by pk_price match order_price ", new Object[0]);
        // The callback saves the processor after the state request. What gets saved is decided by
        // AccountOrderInfoProcessor.
        stateRequestProcessor.requestOrderState(orderInfo, () -> processor.save());
    }

    /**
     * 委托报价监听的入口
     */
    @Override
    public void onOrderListChanged(List<OrderInfo> buyInfo, List<OrderInfo> sellInfo) {
        if (level2Listener != null) {
            level2Listener.onOrderListsChanged(buyInfo, sellInfo);
        }
    }

    /**
     * 处理单个订单信息
     */
    public void handleOrderInfo(OrderInfo orderInfo) {
        AccountOrderInfoProcessor processor = getCurrentProcessor();
        if (processor == null) {
            return;
        }
        processor.addOrderInfo(orderInfo);
    }

    // ==================== 对外提供的工具方法 ====================

    public boolean isTradingTimeAt(Date date, Calendar calendar) {
        // The caller's Date is overwritten with the time from WeituoDateTimeManager before the
        // range check. The passed Date is therefore changed by this call.
        date.setTime(WeituoDateTimeManager.getInstance().getTimeMillis(true));
        boolean isTradingDay = WeituoDateTimeManager.getInstance().isInRangeAtDate(date, calendar,
                9, 25, 15, 0, 0);
        return isTradingDay;
    }

    // ==================== 内部辅助方法 ====================

    public AccountOrderInfoProcessor getCurrentProcessor() {
        String uniqueId = getCurrentAccountKey();
        if (isInvalidUniqueId(uniqueId)) {
            return null;
        }
        return getOrCreateProcessor(uniqueId);
    }

    /**
     * With putIfAbsent, if two threads race, both end up with whichever processor was stored
     * first, and the other new instance is dropped.
     */
    public final AccountOrderInfoProcessor getOrCreateProcessor(String uniqueId) {
        AccountOrderInfoProcessor processor = processors.get(uniqueId);
        if (processor == null) {
            AccountOrderInfoProcessor created = new AccountOrderInfoProcessor(uniqueId, this);
            processor = processors.putIfAbsent(uniqueId, created);
            if (processor == null) {
                processor = created;
            }
        }
        return processor;
    }

    public final String getAccountUniqueId(WtAccountData accountData) {
        if (accountData == null) {
            // A missing account maps to "", which isInvalidUniqueId rejects, so
            // getCurrentProcessor returns null.
            return "";
        }
        return accountData.getUniqueID();
    }

    public final boolean isInvalidUniqueId(String uniqueId) {
        return uniqueId == null || uniqueId.isEmpty();
    }

    public final boolean isNotNoonBreak() {
        return !WeituoDateTimeManager.getInstance().isInterTimeRange(true,11, 30,13, 0,  0);
    }

    public void setLevel2MarkChangeListener(Level2MarkChangeListener level2MarkChangeListener) {
        level2Listener = level2MarkChangeListener;
    }

    public static final class BusinessKey {
        public BusinessKey() {
            // Only the constant strings are meant for use. Creating an instance always throws.
            throw new IllegalStateException("the class cannot be instantiated!");
        }

        public static final String FLASH_ORDER_MANAGER = "FlashOrderManager";
        public static final String FENSHI_VERTICAL_PAGE = "FenshiVerticalPage";
        public static final String TRANSACTION = "Transaction";
    }
}
