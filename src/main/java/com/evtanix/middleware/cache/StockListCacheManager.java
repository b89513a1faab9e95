/*
 * Keeps stock code, name and market id in memory in two independent stores: a copy-on-write list
 * used by updateStockList and findBasicStockInfo, and a 200-entry LruCache used by the other
 * lookups, where each stock is stored under its bare code and under code plus "_" plus market. A
 * miss in the LruCache falls back to queryStockInfo, which blocks on a search task run on the
 * network executor, so getStockName, findBasicStockInfoFromCache and getMarketId must not run on
 * the UI thread. isValidMarket screens market strings and parseMarketId turns them into ints.
 */
package com.evtanix.middleware.cache;

import android.text.TextUtils;
import android.util.LruCache;

import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.android.util.StockMarketUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.common.database.util.DBExecutors;
import com.evtanix.fun.database.repository.business.BaseStockSearchTask;
import com.evtanix.fun.database.source.SocketSource;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.middleware.HXStorageService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class StockListCacheManager {

    public static StockListCacheManager instance;
    /**
     * LruCache counts entries, and the writers put each StockInfo under two keys, so 200 entries
     * hold about 100 stocks when both keys are present; eviction drops keys one by one, so one key
     * of a pair can outlive the other.
     */
    public final LruCache<String, StockInfo> stockCache;
    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot while other threads add entries, but edits
     * to a StockInfo's fields, as in updateStockList, change the shared object in place.
     */
    public final List<StockInfo> stockInfoList;

    public StockListCacheManager() {
        stockCache = new LruCache<>(200);
        stockInfoList = new CopyOnWriteArrayList<>();
    }

    public static final String KEY_SEPARATOR = "_";

    public void updateStockList(EQBasicStockInfo basicStockInfo) {
        if (basicStockInfo == null || stockInfoList == null) {
            return;
        }
        String stockCode = basicStockInfo.mStockCode;
        String stockName = basicStockInfo.mStockName;
        if (TextUtils.isEmpty(stockCode) ||
                TextUtils.isEmpty(stockName) ||
                !isValidMarket(basicStockInfo.mMarket)) {
            return;
        }
        int marketId = parseMarketId(basicStockInfo.mMarket);
        StockInfo stockInfo;
        for (int i = 0; i < stockInfoList.size(); i++) {
            stockInfo = stockInfoList.get(i);
            // The check depends only on the input, so every entry takes the same branch: with a
            // valid code an entry counts as a duplicate only when code, name and market all match;
            // otherwise a code-and-name match overwrites that entry's market and stops.
            if (StockSearchClient.isValidStockCode(basicStockInfo)) {
                if (stockInfo != null) { //需同时判断Market
                    if (TextUtils.equals(stockInfo.code, basicStockInfo.mStockCode)
                            && TextUtils.equals(stockInfo.name, basicStockInfo.mStockName)
                            && stockInfo.market == marketId) {
                        return;
                    }
                }
            } else {
                if (stockInfo != null) {
                    if (TextUtils.equals(stockInfo.code, basicStockInfo.mStockCode)
                            && TextUtils.equals(stockInfo.name, basicStockInfo.mStockName)) {
                        stockInfoList.get(i).market = marketId;
                        return;
                    }
                }
            }
        }
        // Reached only when no entry matched; for example, with a valid code, an entry with equal
        // code and name but another market leads to a second entry for that code.
        StockInfo info = new StockInfo();
        info.code = basicStockInfo.mStockCode;
        info.name = basicStockInfo.mStockName;
        info.market = marketId;
        stockInfoList.add(info);
    }

    public void cacheStockInfo(EQBasicStockInfo basicStockInfo) {
        if (basicStockInfo == null ||
            "".equals(basicStockInfo.mStockCode) ||
            "".equals(basicStockInfo.mStockName) ||
            !isValidMarket(basicStockInfo.mMarket)) {
            return;
        }
        if (stockCache == null) {
            return;
        }
        int marketId = parseMarketId(basicStockInfo.mMarket);
        // The market part of the key is the raw mMarket string, not marketId; code "100" with
        // market "5" gives "100_5".
        final String marketKey = basicStockInfo.mStockCode + KEY_SEPARATOR + basicStockInfo.mMarket;
        StockInfo stockInfo = stockCache.get(marketKey);

        // The cached object is reused only if its market and code match the input, and then only
        // its name is refreshed; on a miss or mismatch a new StockInfo is stored under both keys.
        if (stockInfo != null &&
            stockInfo.market == marketId &&
            TextUtils.equals(stockInfo.code, basicStockInfo.mStockCode)) {
            stockInfo.name = basicStockInfo.mStockName;
            //缓存中的StockInfo是同一个对象，所以这里可以不用put对应的key，但是为了缓存StockInfo的时候保持一致性，这里还是put一下
            stockCache.put(marketKey, stockInfo);
            stockCache.put(basicStockInfo.mStockCode, stockInfo);
        } else {
            StockInfo info = new StockInfo();
            info.code = basicStockInfo.mStockCode;
            info.name = basicStockInfo.mStockName;
            info.market = marketId;
            stockCache.put(marketKey, info);
            stockCache.put(basicStockInfo.mStockCode, info);
        }
    }

    public EQBasicStockInfo findBasicStockInfo(EQBasicStockInfo stockInfo) {
        if (stockInfoList == null) {
            return null;
        }
        if (stockInfo == null || !stockInfo.isStockCodeValiable()) {
            return null;
        }
        StockInfo info = null;
        // The first entry with the input code that passes isCodeInMarketGroup for the input code
        // and trade market wins.
        if (StockSearchClient.isValidStockCode(stockInfo)) {  //按市场匹配
            for (StockInfo stock : stockInfoList) {
                info = stock;
                if (TextUtils.equals(info.code, stockInfo.mStockCode)
                        && StockMarketUtils.isCodeInMarketGroup(stockInfo.mStockCode, stockInfo.mTradeMarket, info.market + "")) {
                    break;
                } else {
                    // Resetting info on each non-match leaves it null when nothing matches, so
                    // null is returned instead of the last entry scanned.
                    info = null;
                }
            }
        } else {
            // Without a valid code the market is ignored and the first entry with equal code and
            // name wins; null entries are skipped.
            for (StockInfo stock : stockInfoList) {
                info = stock;
                if (info != null) {
                    if (TextUtils.equals(info.code, stockInfo.mStockCode)
                            && TextUtils.equals(info.name, stockInfo.mStockName)) {
                        break;
                    } else {
                        info = null;
                    }
                }
            }
        }
        EQBasicStockInfo result = null;
        if (info != null) {
            result = new EQBasicStockInfo(info.name, info.code, String.valueOf(info.market));
        }
        return result;
    }

    public String getStockName(String code, String marketId) {
        if (stockCache == null) {
            return null;
        }
        if (code == null || "".equals(code)) {
            return null;
        }

        // An invalid market such as "0" or "-1" falls back to the bare-code key, and then both
        // puts below use the same key.
        String cacheKey = isValidMarket(marketId) ? code + KEY_SEPARATOR + marketId : code;

        StockInfo memoryInfo = stockCache.get(cacheKey);
        if (memoryInfo != null) {
            return memoryInfo.name;
        }

        int marketValue = parseMarketId(marketId);
        StockInfo info = queryStockInfo(code, marketValue);

        if (info != null) {
            stockCache.put(code, info);
            stockCache.put(cacheKey, info);
            return info.name;
        }
        return null;
    }

    /**
     * 判断market id是否合法
     * @param marketId market id
     * @return 合法返回true，否则返回false
     */
    public final boolean isValidMarket(String marketId) {
        // Treats null, empty, "-1", "0" and the literal string "null" as invalid; any other
        // string, non-numeric ones included, passes.
        return (!TextUtils.isEmpty(marketId) &&
                !"-1".equals(marketId) &&
                !"0".equals(marketId) &&
                !"null".equals(marketId));
    }

    /**
     * 将market字符串转换为int值
     * @param marketId market id
     * @return 如果是数字字符串，返回对应int值，否则返回0
     */
    public final int parseMarketId(String marketId) {
        // Any string that RegexUtils.h rejects, or that Integer.parseInt cannot parse, yields 0.
        int result = 0;
        if (RegexUtils.h(marketId)) {
            try {
                result = Integer.parseInt(marketId);
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return result;
    }

    public static class StockInfoSearchTask extends BaseStockSearchTask {

        public boolean validResult = false;

        @Override
        public List<StockInfo> loadFromDb(StockInfo param) {
            // Code and market come from getParams() rather than from the param argument.
            StockInfo stockInfo = HXStorageService.findStockInfo(getParams().code, getParams().market);
            if (stockInfo != null) {
                return Arrays.asList(stockInfo);
            }
            return Collections.emptyList();
        }

        public void setValidResult(boolean validResult) {
            this.validResult = validResult;
        }

        @Override
        public boolean shouldFetch(List<StockInfo> infos, StockInfo params) {
            // validResult starts false, so fetching is only reported once setValidResult(true) is
            // called, as queryStockInfo does after adding the socket source.
            return validResult;
        }
    }

    /**
     * 同步查询StockInfo, 可能会触发网络请求，不能在UI线程调用
     *
     * @param code   stock code
     * @param market market id
     * @return StockInfo
     */
    @Deprecated
    public StockInfo queryStockInfo(String code, int market) {
        // The work runs on the network executor, cast to ExecutorService, and the calling thread
        // blocks on future.get() until it ends.
        Future<StockInfo> future = ((ExecutorService) DBExecutors.getNetworkExecutor()).submit(() -> {
            StockInfoSearchTask task = new StockInfoSearchTask();
            try {
                Result<List<StockInfo>> listResult = task.get(new StockInfo(code, market));
                // Returns the first stored match; an empty or failed result instead adds a
                // SocketSource, enables fetching and executes the task, and this call then returns
                // null.
                if (Result.isSuccess(listResult) && listResult.data.size() > 0) {
                    return listResult.data.get(0);
                } else {
                    task.addSource(new SocketSource());
                    task.setValidResult(true);
                    task.execute(new StockInfo(code, market));
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        });
        try {
            // Any exception from the task or from waiting, interruption included, gives null.
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 先从内存中获取，获取不到时再查询
     */
    public EQBasicStockInfo findBasicStockInfoFromCache(EQBasicStockInfo stockInfo) {
        if (stockCache == null) {
            return null;
        }
        if (stockInfo == null || !stockInfo.isStockCodeValiable()) {
            return null;
        }
        // The market is added to the key only when isMarketIdValiable accepts it.
        String cacheKey = stockInfo.mStockCode;
        if (stockInfo.isMarketIdValiable()) {
            cacheKey = stockInfo.mStockCode + KEY_SEPARATOR + stockInfo.mMarket;
        }
        StockInfo info = stockCache.get(cacheKey);
        EQBasicStockInfo result = null;
        if (info != null) {
            // The result uses the caller's code with the cached name and market.
            result = new EQBasicStockInfo(info.name, stockInfo.mStockCode, String.valueOf(info.market));
        } else {
            info = queryStockInfo(stockInfo.mStockCode, parseMarketId(stockInfo.mMarket));
            if (info != null) {
                stockCache.put(stockInfo.mStockCode, info);
                stockCache.put(cacheKey, info);
                result = new EQBasicStockInfo(info.name, stockInfo.mStockCode, String.valueOf(info.market));
            }
        }
        return result;
    }

    public String getMarketId(String code) {
        if (stockCache == null) {
            return null;
        }
        if (code == null || "".equals(code)) {
            return null;
        }

        // Only the bare-code key is checked, so whichever stock was last stored under that code
        // decides the market.
        StockInfo memoryInfo = stockCache.get(code);
        if (memoryInfo != null) {
            return String.valueOf(memoryInfo.market);
        }

        // Market 0 is passed because none is known, and a found entry is cached under its own code
        // only, not under a code-and-market key.
        StockInfo info = queryStockInfo(code, 0);

        if (info != null) {
            stockCache.put(info.code, info);
            return String.valueOf(info.market);
        }
        return null;
    }

    /**
     * 缓存中不存在该代码时才添加
     */
    public boolean addStockToCache(EQBasicStockInfo info) {
        if (info != null && info.mStockCode != null && !"".equals(info.mStockCode) && isValidMarket(info.mMarket)) {
            // Presence is judged by the bare-code key alone; if that key exists nothing changes
            // and false is returned.
            StockInfo stockInfo = stockCache.get(info.mStockCode);
            if (stockInfo == null) {
                stockInfo = new StockInfo();
                stockInfo.code = info.mStockCode;
                stockInfo.market = parseMarketId(info.mMarket);
                stockInfo.name = info.mStockName;

                stockCache.put(stockInfo.code, stockInfo);
                // Here the key is built from the parsed int market, while cacheStockInfo uses the
                // raw string.
                stockCache.put(stockInfo.code + KEY_SEPARATOR + stockInfo.market, stockInfo);
                return true;
            }
        }
        return false;
    }

    public void removeFromCache(String code) {
        if (code != null && !"".equals(code)) {
            // The bare-code key is removed, along with every other key that holds the same entry.
            StockInfo removed = stockCache.remove(code);
            if (removed != null) {
                // snapshot() returns a copy, so removing keys inside the loop does not disturb it;
                // matching uses ==, so only keys that hold the very same object are removed.
                for (Map.Entry<String, StockInfo> entry : stockCache.snapshot().entrySet()) {
                    if (entry.getValue() == removed) {
                        stockCache.remove(entry.getKey());
                    }
                }
            }
        }
    }

    public static synchronized StockListCacheManager getInstance() {
        // Creation happens inside a synchronized static method, so concurrent first calls still
        // create only one instance.
        if (instance == null) {
            instance = new StockListCacheManager();
        }
        return instance;
    }

    public void clearCache() {
        if (stockCache != null) {
            stockCache.evictAll();
        }
        if (stockInfoList != null) {
            stockInfoList.clear();
        }
    }
}
