/*
 * Fetches plate index K-lines in one of two modes. With no end time, it runs in summary mode: it
 * requests only data after the newest cached item, then merges the reply into a cache keyed by
 * period and "symbol_count". With an explicit end time, it requests that range directly and never
 * touches the cache. PlateKLineParamProvider builds the URL, headers and market. The reply is
 * parsed with a fixed column list, and the summary-mode merge runs under the same interned
 * cache-key lock used when computing the range.
 */
package com.drateto.core.request.plate;

import android.text.TextUtils;

import com.drateto.core.OHLCItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.model.CacheChartModel;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.quote.OHLCParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.PlateKLineParamProvider;
import com.drateto.core.request.Request;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.OHLCResponse;
import com.drateto.core.util.FormatUtility;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class PlateKLineRequest extends Request {

    /**
     * Shared comma splitter used to turn the select string into column names.
     */
    public static Pattern pattern = Pattern.compile(",");

    /**
     * For example "BK0001.bk" with count 60 gives "BK0001.bk_60"; the overloads without a count
     * use "_-1", so each count has its own cache entry.
     */
    private String buildCacheKey(String code, int count) {
        return code + "_" + count;
    }

    /**
     * Working from the end, the first remote item is inserted after the last older cached item, or
     * at an equal one; anything past the inserted block is then cut off. With cached times [1,2,3]
     * and remote [3,4]: i=2 matches, giving [1,2,3r,4r,3], and truncation to 4 leaves [1,2,3r,4r].
     * The cached list is modified in place and a new list is returned.
     */
    private CopyOnWriteArrayList<OHLCItem> mergeHistory(final String period, CopyOnWriteArrayList<OHLCItem> cacheItems, CopyOnWriteArrayList<OHLCItem> remoteItems) {
        // 如果没有最新的数据，返回本地的数据
        if (remoteItems == null || remoteItems.size() == 0) {
            // An empty reply returns a copy of the cache rather than the cached list itself.
            return new CopyOnWriteArrayList<>(cacheItems);
        }

        long mainTime = FormatUtility.formatStringToLong(remoteItems.get(0).datetime);
        // 分钟级别周期用日期加时间比较
        if (period.startsWith("m") && !"monthk".equals(period)) {
            mainTime = FormatUtility.formatStringToLong(remoteItems.get(0).datetime + remoteItems.get(0).time);
        }

        int focusIndex = -1;
        for (int i = cacheItems.size() - 1; i >= 0; i--) {
            String localDateTime = "-1";
            OHLCItem itemLocalItem = cacheItems.get(i);
            // A null cached item is compared as -1, so any real remote time lands after it.
            if (itemLocalItem != null) {
                localDateTime = itemLocalItem.datetime;
            }
            if (period.startsWith("m") && !"monthk".equals(period)) {
                localDateTime = "-1";
                if (itemLocalItem != null) {
                    localDateTime = itemLocalItem.datetime + itemLocalItem.time;
                }
            }

            long locationTime = FormatUtility.formatStringToLong(localDateTime);

            if (mainTime > locationTime) {
                focusIndex = i + 1;
                cacheItems.addAll(focusIndex, remoteItems);
                break;
            }
            if (mainTime == locationTime) {
                focusIndex = i;
                cacheItems.addAll(focusIndex, remoteItems);
                break;
            }
        }

        // If every cached item is newer, the remote items go at the front and the result contains
        // only them.
        if (focusIndex < 0) {
            focusIndex = 0;
            cacheItems.addAll(focusIndex, remoteItems);
        }
        int avaliableLen = focusIndex + remoteItems.size();
        CopyOnWriteArrayList<OHLCItem> l = new CopyOnWriteArrayList<>();
        List<OHLCItem> avaliableItems = cacheItems.subList(0, avaliableLen);
        l.addAll(avaliableItems);

        return l;
    }

    private boolean isValidCount(int count) {
        // Valid counts run from 1 to 300 inclusive; anything else falls back to the defaults.
        return count > 0 && count <= 300;
    }

    public void send(String symbol, final String period, int count, final IResponseCallback callback) {
        send(symbol, period, "", count, callback);
    }

    public void send(String symbol, final String period, final IResponseCallback callback) {
        // Passing -1 makes the count invalid, so the default range values are used.
        send(symbol, period, "", -1, callback);
    }

    /**
     * endDateTime 为空时按本地缓存增量请求并更新缓存；
     * 以 '#' 结尾时去掉 '#' 作为 begin，条数作为 end；否则条数作为 begin，endDateTime 作为 end
     */
    public void send(String symbol, final String period, String endDateTime, final int count, final IResponseCallback listener) {
        if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(period)) {
            if (listener != null) {
                notifyError(listener, -4, "参数有误");
            }
            return;
        }
        //权限检查
        String permission = MarketPermission.getInstance().getPermission(symbol);
        if(TextUtils.isEmpty(permission)){
            notifyError(listener, 9999, "No Permission");
            return;
        }
        // An empty end time selects summary mode, which reads and updates the cache.
        boolean isSammary = TextUtils.isEmpty(endDateTime);
        final String cacheKey = buildCacheKey(symbol, count);

        // Defaults are begin "-301" and end "-1"; with an empty cache and count 60, begin becomes
        // "-61".
        String beginDateTime = "-301"; //默认
        String endDateTime1 = "-1";

        if (isSammary) {
            synchronized (cacheKey.intern()) {
                CopyOnWriteArrayList<OHLCItem> localHistory = CacheChartModel.getInstance().getChartItems(period, cacheKey);
                if (null == localHistory || localHistory.isEmpty()) {
                    if (isValidCount(count)) {
                        beginDateTime = "-" + (count + 1);
                    }
                } else {
                    // 从缓存中最后一条开始增量拉取
                    OHLCItem localLastLockStep = localHistory.get(localHistory.size() - 1);
                    String localLastKey = localLastLockStep.datetime;

                    if (period.startsWith("m") && !"monthk".equals(period)) {
                        // For minute periods, time divided by 100 is appended, e.g. datetime
                        // "20160704" and time "93000" give "20160704930"; a non-numeric time makes
                        // Long.valueOf throw.
                        localLastKey = localLastKey + (Long.valueOf(localLastLockStep.time) / 100L);
                    }
                    beginDateTime = localLastKey;
                    // The end is the count when valid, otherwise "300".
                    endDateTime1 = isValidCount(count) ? String.valueOf(count) : "300";
                }

            }
        } else {
            // For example, "20160704#" with count 50 gives begin "20160704" and end "50";
            // "20160704" with count 0 gives begin "300" and end "20160704".
            if (!endDateTime.endsWith("#")) {
                beginDateTime = isValidCount(count) ? String.valueOf(count) : "300";
                endDateTime1 = endDateTime;
            } else {
                beginDateTime = endDateTime.substring(0, endDateTime.length() - 1); // 去除末尾的 '#'
                endDateTime1 = isValidCount(count) ? String.valueOf(count) : "300";
            }
        }

        IRequestInfoCallback rl = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {

                String select = "tradeDay,time,highBlockIndex,blockIndex,openBlockIndex,lowBlockIndex,preCloseBlockIndex,totalTrdVolume,totalTradeMoney";

                // This column list must stay identical to the one passed to provider.select, or
                // parsed fields will not line up.
                OHLCResponse result = OHLCParser.parseOHLCResponse(httpData.data, false, pattern.split(select));
                if (isSammary) {
                    synchronized (cacheKey.intern()) {
                        CopyOnWriteArrayList<OHLCItem> localHistory = CacheChartModel.getInstance().getChartItems(period, cacheKey);
                        // With a non-empty cache, an empty reply yields the cached list itself,
                        // and otherwise the merged result.
                        if (localHistory != null && !localHistory.isEmpty()) {
                            result.historyItems = result.historyItems == null || result.historyItems.isEmpty()
                                    ? localHistory
                                    : mergeHistory(period, localHistory, result.historyItems);
                        }
                        // Only non-empty history is stored, so an empty result never overwrites a
                        // cache entry.
                        if (result.historyItems != null && !result.historyItems.isEmpty()) {
                            CacheChartModel.getInstance().putChartItems(period, cacheKey, result.historyItems);
                        }
                    }
                }
                // In range mode the parsed result is delivered without being cached.
                if (null != listener) listener.callback(result);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(listener, errorInfo);
            }
        };

        PlateKLineParamProvider provider = PlateKLineParamProvider.create(period);

        provider.stockCode(symbol)
                .begin(beginDateTime)
                .end(endDateTime1)
                .today("y")
                .select("tradeDay,time,highBlockIndex,blockIndex,openBlockIndex,lowBlockIndex,preCloseBlockIndex,totalTrdVolume,totalTradeMoney");

        String[][] headers = provider.getHeaders();

        // The target market is chosen by the provider from the symbol, separately from the
        // permission check.
        String market = provider.getMarket(symbol);
        get(market, provider.getUrl(), headers, rl, "v1");
    }

    /**
     * The count -1 is invalid, so the range uses "300" beside the given end time.
     */
    public void send(String symbol, final String period, String endDateTime, final IResponseCallback callback) {
        send(symbol, period, endDateTime, -1, callback);
    }
}
