/*
 * Loads the intraday or five-day chart for a plate index and keeps it incrementally in
 * CacheChartModel. The request starts at the last cached point. The reply is parsed column by
 * column and merged onto the cached items, with day-change handling for each chart type. Max/min
 * and total times are then recomputed, the history may be written back to the cache, and the
 * callback is called. Both building the request and handling the reply synchronize on the same
 * interned string "chart" plus symbol. Because of that, reads and writes of one symbol's cache
 * entry do not interleave.
 */
package com.drateto.core.request.plate;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.OHLCItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.model.CacheChartModel;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.ChartDataParser;
import com.drateto.core.parser.plate.PlateColumnsBuilder;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.Request;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.util.ChartFormatUtil;
import com.drateto.core.util.FormatUtility;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 板块指数分时图
 */

public class PlateChartRequest extends Request {

    /**
     * The symbol must contain a '.'; only the part before the first dot goes into the path. For
     * example "BK0001.bk", five-day, begin 10 gives
     * "/cna/bkline/BK0001?begin=10&end=-1&select=...&period=-4".
     */
    private String buildChartPath(String symbol, String chartType, String select, int begin) {
        // 五日图使用 period=-4，其余为 0
        int period = 0;
        if ("ChartTypeFiveDay".equals(chartType)) {
            period = -4;
        }
        return "/cna/bkline/" + symbol.substring(0, symbol.indexOf(".")) +
                "?begin=" + begin +
                "&end=-1" +
                "&select=" + select +
                "&period=" + period;
    }

    /**
     * Remote items strictly newer than the last local item are appended, an equal one overwrites
     * the last element, and older ones are skipped; the list passed in is modified and returned.
     * The reference time is read once, so with local last 930 and remote 929, 930, 931, the 929 is
     * skipped, 930 replaces the last item and 931 is appended.
     */
    private CopyOnWriteArrayList<OHLCItem> mergeItems(CopyOnWriteArrayList<OHLCItem> localItems, CopyOnWriteArrayList<OHLCItem> ohlcItems) {
        OHLCItem localLastItem = localItems.size() > 0 ? localItems.get(localItems.size() - 1) : null;
        String flagStr = localItems.size() > 0 && localLastItem != null ? localLastItem.datetime : "-1";
        long lastLocalItemDateTime = FormatUtility.formatStringToLong(flagStr);

        long date = 0L;
        int listSize = 0;
        for (int i = 0; i < ohlcItems.size(); i++) {
            // The size is re-read on each pass, so the equal branch always overwrites whatever is
            // currently the last element.
            listSize = localItems.size();
            date = FormatUtility.formatStringToLong(ohlcItems.get(i).datetime);
            if (date > lastLocalItemDateTime) {
                //increase  history items
                localItems.add(ohlcItems.get(i));
            } else if (date == lastLocalItemDateTime) {
                //replace newest history
                localItems.set(listSize - 1, ohlcItems.get(i));
            }
        }
        return localItems;
    }

    public void send(String symbol, String chartType, IResponseCallback callback) {
        // An empty symbol or chart type is reported as -4 when a callback exists; otherwise the
        // method returns silently.
        if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(chartType)) {
            if (callback != null) {
                notifyError(callback, -4, "参数有误");
                return;
            }
            return;
        }

        final String flag = "chart";
        final String lockKey = flag + symbol;
        // Interning makes every request for the same symbol lock one shared String instance, which
        // the reply callback locks again.
        synchronized (lockKey.intern()) {
            CopyOnWriteArrayList<OHLCItem> localItems = CacheChartModel.getInstance().getChartItems(chartType, symbol);

            int begin = 0;
            if (localItems != null && localItems.size() > 0) {
                // Starting at size - 1 requests the last cached point again so it can be
                // refreshed, e.g. 120 cached items give begin 119; an empty cache gives begin 0.
                begin = localItems.size() - 1;
            }
            String permission;
            try {
                // A null permission ends with -8; any exception during the lookup is logged and
                // reported as -4, even when the callback is null.
                permission = MarketPermission.getInstance().getPermission(symbol);
                if (permission == null) {
                    if (callback != null) {
                        notifyError(callback, -8, "抱歉,您无该股票类型权限");
                    }
                    return;
                }
            } catch (Exception e) {
                L.printStackTrace(e);
                notifyError(callback, -4, "参数有误");
                return;
            }

            // The same column list goes into the URL and drives parsing, so its order must match
            // the server's columns.
            final String select = "tradeDay,time,blockIndex,totalTrdVolume,preCloseBlockIndex";
            IRequestInfoCallback listener = new IRequestInfoCallback() {
                @Override
                public void callback(HttpData httpData) {
                    synchronized (lockKey.intern()) {
                        // The cache is read again inside the reply because it may have changed
                        // since the request was built.
                        CopyOnWriteArrayList<OHLCItem> localItems = CacheChartModel.getInstance().getChartItems(chartType, symbol);
                        ChartResponse response = new PlateColumnsBuilder().build(httpData.data, select.split(","));
                        CopyOnWriteArrayList<OHLCItem> ohlcItems = response.historyItems;
                        // Merging happens only when the cache has items; an empty reply then keeps
                        // the cached list, and with an empty cache the parsed items are used as
                        // they are.
                        if (localItems != null && localItems.size() > 0) {
                            if (ohlcItems != null && ohlcItems.size() != 0) {
                                response.historyItems = mergeItems(localItems, ohlcItems);
                            } else {
                                response.historyItems = localItems;
                            }
                        }

                        // The day list is built after merging, so it reflects the combined
                        // history.
                        response.dayList = ChartDataParser.buildDayList("bk", "", response, chartType);
                        QuoteItem quoteItem = new QuoteItem();
                        quoteItem.market = "bk";
                        ChartFormatUtil.addTodayDay(quoteItem, response);
                        boolean isCache = true;
                        if (response.historyItems != null && response.historyItems.size() > 0) {
                            // A day change is detected by comparing the first 8 characters of the
                            // server's mainTime with those of the last history item's datetime.
                            String lastDayLocalHistoryKey = response.historyItems.get(response.historyItems.size() - 1).datetime;
                            String mainTime = response.mainTime;

                            if (!TextUtils.isEmpty(mainTime) && mainTime.length() >= 8) {
                                String mainTimeDay = mainTime.substring(0, 8);

                                if (!TextUtils.isEmpty(lastDayLocalHistoryKey) && lastDayLocalHistoryKey.length() >= 8) {
                                    String lastHistoryDay = lastDayLocalHistoryKey.substring(0, 8);

                                    if (!mainTimeDay.equals(lastHistoryDay)) {
                                        /**
                                         * 比如 表示[20160630 20160701] ---> [20160701 20160704]
                                         * 删除第一个元素
                                         * 拿到差量 20160704 的数据
                                         */
                                        if (chartType.equals("ChartTypeOneDay")) {
                                            // For the one-day chart the cache entry is removed and
                                            // history is cleared; isCache stays true, so the null
                                            // history is then passed to putChartItems.
                                            CacheChartModel.getInstance().removeChartItems("ChartTypeOneDay", symbol);
                                            response.historyItems = null;
                                        } else if (chartType.equals("ChartTypeFiveDay")) {
                                            // For five days with dayList [d1..d5] and a new day d6
                                            // that is not listed, d1 is removed, only items whose
                                            // date is in d2..d5 are kept, and d6 is appended.
                                            if (!response.dayList.contains(mainTimeDay)) {
                                                //移除第一个元素  比如删除20160630
                                                response.dayList.remove(0);

                                                CopyOnWriteArrayList<OHLCItem> results = new CopyOnWriteArrayList<>();
                                                // Iteration runs over a copy so the filtered list is
                                                // built apart from the source.
                                                CopyOnWriteArrayList<OHLCItem> t = new CopyOnWriteArrayList<OHLCItem>(response.historyItems);
                                                for (int i = 0; i < t.size(); i++) {
                                                    if (response.dayList.contains(t.get(i).datetime.substring(0, 8))) {
                                                        results.add(t.get(i));
                                                    }
                                                }
                                                response.historyItems = results;
                                                //再添加一个20160704
                                                response.dayList.add(mainTimeDay);
                                                // The trimmed five-day history is returned but not
                                                // stored, so the cache keeps the untrimmed items.
                                                isCache = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Max and min are computed only after history has its final contents.
                        ChartFormatUtil.calculationMaxMin(null, response);
                        response.totalTimes = ChartFormatUtil.getTotalTimes("bk", null, chartType);
                        if (isCache) {
                            CacheChartModel.getInstance().putChartItems(chartType, symbol, response.historyItems);
                        }

                        // The callback runs while the symbol lock is still held.
                        if(callback!=null)callback.callback(response);
                    }
                }

                @Override
                public void exception(ErrorInfo errorInfo) {
                    notifyErrorInfo(callback, errorInfo);
                }
            };

            String url = buildChartPath(symbol, chartType, select, begin);
            // The Symbol header carries a fixed value; the plate symbol itself travels only in the
            // path.
            String params[][] = {
                    {"Token", AppInfo.token},
                    {"Symbol", "getaddvaluelinenew"},
                    {"permis", permission}
            };

            // The server market is derived from the permission string found earlier.
            String market = MarketPermission.getInstance().getMarket(permission);
            get(market, url, params, listener, "v1");
        }
    }

}
