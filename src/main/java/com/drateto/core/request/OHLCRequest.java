/*
 * Loads candlestick history for one security and one period, merges the server reply with bars
 * already held in CacheChartModel, and passes the result to the caller. The public send overloads
 * route futures and exchange symbols to their own request classes. Others are resolved to a
 * QuoteItem through QuoteDetailRequest or go straight to the main send, which checks market
 * permission, builds the cache key, derives lastKey from the last cached bar and issues a GET to
 * the period's path. The reply callback splices new bars onto the cached ones and stores the
 * result. It then appends a bar built from the live quote for day, week and month charts, and for
 * daily bars applies adjustment data from CacheFuQuanK or OHLCSubRequest according to fqType.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.CacheFuQuanK;
import com.drateto.core.OHLCItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.model.CacheChartModel;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.KLineParser;
import com.drateto.core.parser.OHLCSub;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.OHLCResponse;
import com.drateto.core.response.OHLCSubResponseV2;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.response.Response;
import com.drateto.core.util.ChartTypeUtils;
import com.drateto.core.util.DateUtils;
import com.drateto.core.util.ExchangeUtil;
import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.PriceCheckUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Relies on Request for get, verSion and the notifyError, notifyErrorInfo and notifyResponse
 * helpers used to report results.
 */
public class OHLCRequest extends Request {
    /**
     * Resume point sent to the server as the Param value: the last cached bar's datetime with its
     * time appended, or null when nothing is cached. It is rewritten at the start of each main
     * send and read only while that call builds its request.
     */
    private String lastKey;

    /**
     * Folds one bar into another and returns curItem itself, changed in place. In
     * appendQuoteToBars curItem is the bar built from the live quote and newItem is the last bar
     * already in the list, so the result keeps the quote's close and takes the earlier bar's open.
     */
    private OHLCItem mergeBar(OHLCItem curItem, OHLCItem newItem, boolean count)
    {
        curItem.openPrice = newItem.openPrice;
        // High and low are compared as floats but copied as the original strings, so a quote high
        // of "10.5" against a stored high of "10.8" leaves "10.8".
        if (FormatUtility.formatStringToFloat(newItem.highPrice) > FormatUtility.formatStringToFloat(curItem.highPrice))
            curItem.highPrice = newItem.highPrice;
        if (FormatUtility.formatStringToFloat(newItem.lowPrice) < FormatUtility.formatStringToFloat(curItem.lowPrice))
            curItem.lowPrice = newItem.lowPrice;
        curItem.reference_price = newItem.reference_price;

        // Only week and month merges pass true. Volume "1000" plus "300" gives "1300.0", because
        // the float sum is turned into text. Amounts are summed as longs, so "2000" plus "3000"
        // gives "5000".
        if (count) {
            curItem.tradeVolume = "" + (FormatUtility.formatStringToFloat(newItem.tradeVolume) + FormatUtility.formatStringToFloat(curItem.tradeVolume));
            curItem.transaction_price = "" + (FormatUtility.formatStringToLong(newItem.transaction_price) + FormatUtility.formatStringToLong(curItem.transaction_price));
        }

        return curItem;
    }


    /**
     * 获取K线历史资料
     */
    @Deprecated
    public void send(final QuoteItem item, final String period, final int count ,final int fqType,final IResponseCallback callback) {
        // Any missing id or period is reported as code -4 before routing, and nothing is sent.
        if (item == null || TextUtils.isEmpty(item.id) || TextUtils.isEmpty(period)) {
            if (callback != null) {
                notifyError(callback,
                        -4,
                        "参数有误");
            }
            return;
        }

        // Futures and exchange symbols are handed off whole and never touch the K-line cache
        // below. The futures path does not receive count or fqType.
        if (ExchangeUtil.futuresCode(item.id)) {//global futures
            new KLineFuturesRequest().send(item, period, callback);
            return;
        }
        if (ExchangeUtil.exchangeCode(item.id) ) {
            new ExchangeKlineRequest().send(item.id, null, period, fqType, callback);
            return;
        }

        String id = item.id;
        String market = item.market;
        String subtype = item.subtype;
        String permis = null;
        String sendMarket = null;
        try {
            // A null permission is reported as code -8. Any exception from the permission or
            // market lookup is reported as code -4 instead.
            permis = MarketPermission.getInstance().getPermission(id);
            if (permis == null) {
                if (callback != null) {
                    notifyError(callback, -8,
                            "抱歉,您无该股票类型权限");
                }
                return;
            }
            // Ids ending in sh or sz always go to market "pb". Every other id uses the market that
            // MarketPermission maps from its permission.
            if (!id.endsWith("sh") && !id.endsWith("sz"))
                sendMarket = MarketPermission.getInstance().getMarket(permis);
            else
                sendMarket = "pb";
        } catch (Exception ex) {
            L.printStackTrace(ex);
            notifyError(callback, -4, "参数有误");
            return;
        }
        final String cacheKey;
        // The key is the id, plus "_count" when count is in 1..300. Only permissions HKD1 or HKDZ
        // on a minute period add "_permis", so for id "abc", count 100 and permission HKD1 on m5
        // the key is "abc_100_HKD1".
        final String cacheKeyNoPermis = buildCacheKey(id, count, null);
        if (("hkd1".toUpperCase().equals(permis)|| "hkdz".toUpperCase().equals(permis)) && ChartTypeUtils.isMinuteK(period)) {
            cacheKey = buildCacheKey(id, count, permis);
        }else {
            cacheKey = cacheKeyNoPermis;
        }
        final String cacheKeyFinal = cacheKey;
        // This read only serves to compute lastKey. The reply callback reads the cache again, so
        // bars stored by another request while this one was in flight are taken into account.
        CopyOnWriteArrayList<OHLCItem> oldList = CacheChartModel.getInstance().getKLineCache(period, cacheKey);
        if (oldList == null)
            oldList = new CopyOnWriteArrayList<OHLCItem>();

        lastKey = null;
        // The resume key comes from the newest cached bar. With datetime "d" and time "t" it is
        // "dt", and with a null time it is just "d".
        if (oldList != null && oldList.size() > 0) {
            OHLCItem item2 = oldList.get(oldList.size() - 1);
            if (item2 != null) {
                lastKey = item2.datetime;
                if (item2.time != null)
                    lastKey += item2.time;
            }
        }

        final String cacheId = id;
        IRequestInfoCallback iRequestInfoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData data) {
                // The cached list is copied into a new list, so the remove and addAll calls below
                // do not change the list still held by CacheChartModel until putKLineCache
                // replaces it.
                CopyOnWriteArrayList<OHLCItem> oldList = CacheChartModel.getInstance().getKLineCache(period, cacheKeyFinal);
                if (oldList == null)
                    oldList = new CopyOnWriteArrayList<OHLCItem>();
                else
                    oldList = new CopyOnWriteArrayList<OHLCItem>(oldList);

                OHLCResponse response = KLineParser.parseOHLC(period, data.data, item.market, item.subtype);

                // Merging happens only when something was cached. With an empty cache the parsed
                // bars are used as they are.
                if (oldList.size() > 0) {
                    // A reply that parses to a null history list falls back to the cached bars
                    // unchanged.
                    if (response.historyItems == null)
                        response.historyItems = oldList;
                    else {
                        OHLCItem oldItem = null;
                        if (oldList.size() > 0)
                            oldItem = oldList.get(oldList.size() - 1);
                        OHLCItem newItem = null;
                        if (response.historyItems.size() > 0)
                            newItem = response.historyItems.get(0);

                        // The cached list's last bar is compared with the reply's first bar. A
                        // missing side becomes "-1", which parses below any real date.
                        String oldTime = (oldList.size() > 0 && oldItem != null) ? oldItem.datetime : "-1";
                        String newTime = (response.historyItems.size() > 0 && newItem != null) ? newItem.datetime : "-1";


                        // Minute bars are ordered by date first and then by time within the date.
                        // If the reply's first bar has a later date than the cached last bar,
                        // neither branch runs and only the freshly parsed bars are kept and
                        // cached.
                        if (period.equals("m5") || period.equals("m15") || period.equals("m30") || period.equals("m60") || period.equals("m120")) {
                            String oldTime2 = (oldList.size() > 0 && oldItem != null) ? oldItem.time : "-1";
                            String newTime2 = (response.historyItems.size() > 0 && newItem != null) ? newItem.time : "-1";
                            // 新資料早於cache最後一筆時, 沿用cache
                            if (FormatUtility.formatStringToLong(newTime) < FormatUtility.formatStringToLong(oldTime)) {
                                oldList = new CopyOnWriteArrayList<OHLCItem>(oldList);
                                response.historyItems = oldList;
                            }
                            else {
                                if (FormatUtility.formatStringToLong(newTime) == FormatUtility.formatStringToLong(oldTime)) {
                                    // Same date: the times are compared as integers. A reply
                                    // starting at time 1000 against a cached last bar at 1030
                                    // keeps the cache. Starting at 1030 or later, the overlapping
                                    // cached bar is replaced.
                                    if (FormatUtility.formatStringToInt(newTime2) < FormatUtility.formatStringToInt(oldTime2)) {
                                        oldList = new CopyOnWriteArrayList<OHLCItem>(oldList);
                                        response.historyItems = oldList;
                                    }
                                    else {
                                        // 以新資料取代cache最後一筆
                                        try {
                                            // The cache holds at least one bar here, because of
                                            // the size check above. The try only logs, so a failed
                                            // removal still appends the reply.
                                            oldList.remove(oldList.size() - 1);
                                        } catch (Exception ex) {
                                            L.printStackTrace(ex);
                                        }
                                        oldList.addAll(response.historyItems);
                                        oldList = new CopyOnWriteArrayList<OHLCItem>(oldList);
                                        response.historyItems = oldList;
                                    }
                                }
                            }
                        }
                        else if (period.equals("dayk") || period.equals("weekk") || period.equals("monthk")) {
                            // 新資料早於cache最後一筆時, 沿用cache
                            if (FormatUtility.formatStringToLong(newTime) < FormatUtility.formatStringToLong(oldTime))
                                oldList = new CopyOnWriteArrayList<OHLCItem>(oldList);
                            else {
                                // 以新資料取代cache最後一筆
                                try {
                                    // Day, week and month bars compare dates only. An equal or
                                    // later first date drops the cached last bar and appends all
                                    // reply bars, so a last bar keyed 5 meeting a reply starting
                                    // at 5 is overwritten by the server's version.
                                    oldList.remove(oldList.size() - 1);
                                } catch (Exception ex) {
                                    L.printStackTrace(ex);
                                }
                                oldList.addAll(response.historyItems);
                                oldList = new CopyOnWriteArrayList<OHLCItem>(oldList);
                            }
                            // Reached for both outcomes of the date comparison, so the daily,
                            // weekly and monthly result is always the merged or kept list.
                            response.historyItems = oldList;
                        }
                    }
                }

                // The snapshot is cached before appendQuoteToBars runs, so the bar built from the
                // live quote is added only to the list handed to the caller, not to the cache.
                CopyOnWriteArrayList<OHLCItem> putCache = new CopyOnWriteArrayList<OHLCItem>();
                putCache.addAll(response.historyItems);

                CacheChartModel.getInstance().putKLineCache(period, cacheKeyFinal, putCache);

                // OHLC更新
                response.historyItems = appendQuoteToBars(response.historyItems, period, item);

                // Only daily bars are adjusted, and ids ending in "bj" are skipped. Adjustment
                // data comes from CacheFuQuanK when present and otherwise from one OHLCSubRequest.
                if (period.equals("dayk") && !cacheId.endsWith("bj")) {
                    // dayk要還原
                    response.fq = CacheFuQuanK.getInstance().getFromCache(cacheId);
                    if (response.fq == null) {
                        // Inside the callback below, its parameter named response hides this outer
                        // one, so the bars travel in res2 to be adjusted and returned.
                        final OHLCResponse res2 = new OHLCResponse();
                        res2.historyItems = response.historyItems;
                        new OHLCSubRequest().sendV2(cacheId, new IResponseInfoCallback() {

                            @Override
                            public void exception(ErrorInfo info) {
                                notifyErrorInfo(callback, info);
                            }

                            @Override
                            public void callback(Response response) {
                                OHLCSubResponseV2 subResponse = (OHLCSubResponseV2) response;
                                if (subResponse.fq != null && subResponse.fq.size() > 0) {
                                    // fqType 0 applies OHLCSubAgo and 1 applies OHLCSubAfter. Any
                                    // other value, such as the 2 passed by the simpler overloads,
                                    // leaves prices unadjusted though the data is still fetched
                                    // and cached.
                                    if (fqType == 0) {
                                        res2.historyItems = OHLCSub.OHLCSubAgo(res2.historyItems, subResponse.fq, market, subtype);
                                    }
                                    else if (fqType == 1) {
                                        res2.historyItems = OHLCSub.OHLCSubAfter(res2.historyItems, subResponse.fq, market, subtype);
                                    }

                                }

                                // Adjustment data is cached even when empty, so later daily
                                // requests for this id skip the fetch. A null result is not cached
                                // and will be fetched again.
                                res2.fq = subResponse.fq;
                                if (res2.fq != null)
                                    CacheFuQuanK.getInstance().addToCache(cacheId, res2.fq);

                                // For ids containing "hk" with subtype "1400", every bar's volume
                                // is set to "0" before the caller sees it.
                                if (cacheId != null && cacheId.contains("hk") && subtype != null
                                        && !subtype.equals("")
                                        && subtype.equals("1400")
                                        && response != null
                                        && res2.historyItems != null
                                        && res2.historyItems.size() > 0) {
                                    for (int i = 0; i < res2.historyItems
                                            .size(); i++) {
                                        res2.historyItems.get(i).tradeVolume = "0";
                                    }
                                }

                                notifyResponse(callback, res2);

                            }

                        });
                        // Returning here means the caller is answered only from the OHLCSubRequest
                        // callback, never also by the notifyResponse at the end.
                        return;
                    }

                    // An empty cached adjustment list leaves prices as they are, whatever fqType
                    // is.
                    if (response.fq.size() > 0) {
                        if (fqType == 0) {
                            response.historyItems = OHLCSub.OHLCSubAgo(response.historyItems, response.fq, market, subtype);
                        }
                        else if (fqType == 1) {
                            response.historyItems = OHLCSub.OHLCSubAfter(response.historyItems, response.fq, market, subtype);
                        }
                    }
                    if (cacheId != null && cacheId.contains("hk") && subtype != null
                            && !subtype.equals("")
                            && subtype.equals("1400")
                            && response != null
                            && response.historyItems != null
                            && response.historyItems.size() > 0) {
                        for (int i = 0; i < response.historyItems
                                .size(); i++) {
                            response.historyItems.get(i).tradeVolume = "0";
                        }
                    }
                }
                else {
                    // Non-daily periods, and daily bars for "bj" ids, get only the same volume
                    // zeroing, with no price adjustment.
                    if (cacheId != null && cacheId.contains("hk") && subtype != null
                            && !subtype.equals("")
                            && subtype.equals("1400")
                            && response != null
                            && response.historyItems != null
                            && response.historyItems.size() > 0) {
                        for (int i = 0; i < response.historyItems
                                .size(); i++) {
                            response.historyItems.get(i).tradeVolume = "0";
                        }
                    }
                }
                notifyResponse(callback, response);
            }

            @Override
            public void exception(ErrorInfo info) {
                notifyErrorInfo(callback, info);
            }
        };

        // The ",count" suffix is added to the Symbol only on a first load with no cached bars.
        // Once lastKey exists, the server is asked for bars from that point instead.
        if (isValidCount(count) && TextUtils.isEmpty(lastKey)) {
            id += "," + count;
        }

        // Each supported period maps to the path of the same name. Any other period issues no
        // request, so the callback is never invoked.
        if (period.equals("dayk")) {
            // The Param entry is sent only when lastKey is set. Every request also carries the
            // token and the permission.
            if (lastKey == null)
                get(sendMarket, "/dayk", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
            else
                get(sendMarket, "/dayk", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"Param", lastKey},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
        } else if (period.equals("weekk")) {
            if (lastKey == null)
                get(sendMarket, "/weekk", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
            else
                get(sendMarket, "/weekk", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"Param", lastKey},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
        } else if (period.equals("monthk")) {
            if (lastKey == null)
                get(sendMarket, "/monthk", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
            else
                get(sendMarket, "/monthk", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"Param", lastKey},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
        } else if (period.equals("m5")) {
            if (lastKey == null)
                get(sendMarket, "/m5", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
            else
                get(sendMarket, "/m5", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"Param", lastKey},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
        } else if (period.equals("m15")) {
            if (lastKey == null)
                get(sendMarket, "/m15", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
            else
                get(sendMarket, "/m15", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"Param", lastKey},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
        } else if (period.equals("m30")) {
            if (lastKey == null)
                get(sendMarket, "/m30", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
            else
                get(sendMarket, "/m30", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"Param", lastKey},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
        } else if (period.equals("m60")) {
            if (lastKey == null)
                get(sendMarket, "/m60", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
            else
                get(sendMarket, "/m60", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"Param", lastKey},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
        } else if (period.equals("m120")) {
            if (lastKey == null)
                get(sendMarket, "/m120", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
            else
                get(sendMarket, "/m120", new String[][]{
                        {"Token", AppInfo.token},
                        {"Symbol", id},
                        {"Param", lastKey},
                        {"permis", permis}
                }, iRequestInfoCallback, verSion);
        }
    }

    /**
     * Builds the CacheChartModel key. Count is added only when isValidCount accepts it, so count
     * -1 gives just the id, and the permission is added only when non-empty.
     */
    private String buildCacheKey(String id, int count, String permis) {
        StringBuilder cacheKeyBuilder = new StringBuilder(id);
        if (isValidCount(count)) {
            cacheKeyBuilder.append("_").append(count);
        }
        if (!TextUtils.isEmpty(permis)) {
            cacheKeyBuilder.append("_").append(permis);
        }
        return cacheKeyBuilder.toString();
    }

    /**
     * Accepts 1 through 300 inclusive. Zero, negative values and larger counts are treated as no
     * count, affecting both the cache key and the Symbol suffix.
     */
    private boolean isValidCount(final int count) {
        return count > 0 && count <= 300;
    }

    public void send(QuoteItem item, String period, final int fqType,final IResponseCallback callback) {
        // Count -1 fails isValidCount, so the bars are cached under the id alone and no count
        // suffix is sent.
        send(item, period, -1, fqType, callback);
    }

    @Deprecated
    public void send(QuoteItem item, String period, IResponseCallback callback) {
        // Passes fqType 2, which matches neither adjustment branch, so daily prices come back
        // unadjusted.
        send(item, period, 2, callback);
    }

    public void send(String symbol, final String period, final int count, final IResponseCallback callback) {
        if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(period)) {
            if (callback != null) {
                notifyError(callback,
                        -4,
                        "参数有误");
            }
            return;
        }
        // Exchange symbols skip the quote lookup and pass count in the fourth argument.
        if (ExchangeUtil.exchangeCode(symbol)) {
            new ExchangeKlineRequest().send(symbol, null, period, count, callback);
            return;
        }
        // The quote lookup supplies the market, subtype and live prices the main send needs. An
        // empty quote list gives a null item, which the main send reports as code -4.
        new QuoteDetailRequest().send(symbol, new IResponseInfoCallback() {

            @Override
            public void exception(ErrorInfo info) {
                notifyErrorInfo(callback, info);
            }

            @Override
            public void callback(Response response) {
                QuoteResponse qResponse = (QuoteResponse) response;
                QuoteItem item = null;
                if (qResponse.quoteItems != null && qResponse.quoteItems.size() > 0)
                    item = qResponse.quoteItems.get(0);
                // Always passes fqType 2, so daily bars from this overload are not price-adjusted.
                send(item, period, count, 2, callback);
            }

        });
    }

    public void send(String symbol, final String period, final IResponseCallback callback) {
        if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(period)) {
            if (callback != null) {
                notifyError(callback,
                        -4,
                        "参数有误");
            }
            return;
        }
        if (ExchangeUtil.exchangeCode(symbol)) {
            // Same flow as the count overload, but exchange symbols receive 2 in the fourth
            // argument and the rest continue through the three-argument QuoteItem send.
            new ExchangeKlineRequest().send(symbol, null, period, 2, callback);
            return;
        }
        new QuoteDetailRequest().send(symbol, new IResponseInfoCallback() {

            @Override
            public void exception(ErrorInfo info) {
                notifyErrorInfo(callback, info);
            }

            @Override
            public void callback(Response response) {
                QuoteResponse qResponse = (QuoteResponse) response;
                QuoteItem item = null;
                if (qResponse.quoteItems != null && qResponse.quoteItems.size() > 0)
                    item = qResponse.quoteItems.get(0);
                send(item, period, callback);
            }

        });
    }

    /**
     * Adds or merges a bar built from the live quote onto the end of the day, week or month list,
     * editing and returning the same list. Minute periods and unusable quotes return the list
     * unchanged.
     */
    private CopyOnWriteArrayList<OHLCItem> appendQuoteToBars(CopyOnWriteArrayList<OHLCItem> inputList, String period, QuoteItem item)
    {
        if (ChartTypeUtils.isMinuteK(period))
            return inputList;

        // The quote's datetime must have at least 8 characters, because its first 8 become the bar
        // date and the rest become the bar time.
        if (item == null ||
                item.id == null || item.id.length() == 0 ||
                item.datetime == null || item.datetime.length() < 8 || inputList == null)
            return inputList;

        OHLCItem newItem = new OHLCItem();
        newItem.datetime = item.datetime.substring(0, 8);
        if (item.datetime.length() >= 8)
            newItem.time = item.datetime.substring(8);
        newItem.openPrice = item.openPrice;
        newItem.highPrice = item.highPrice;
        newItem.lowPrice = item.lowPrice;
        newItem.closePrice = item.lastPrice;
        newItem.reference_price = item.preClosePrice;
        // Quote volume of null, empty, "--" or "-" counts as "0", and a null or empty amount as
        // "0", so the float and long sums in mergeBar get numbers.
        newItem.tradeVolume = (item.volume == null || item.volume.equals("") || item.volume.equals("--") || item.volume.equals("-")) ? "0" : item.volume;
        newItem.transaction_price = (item.amount == null || item.amount.equals("")) ? "0" : item.amount;

        // Nothing is added when PriceCheckUtil rejects the quote's open, high, low and close. An
        // empty list simply receives the new bar.
        if (PriceCheckUtil.hasValidPrices(newItem.openPrice, newItem.highPrice, newItem.lowPrice, newItem.closePrice)) {
            if (inputList.size() > 0) {
                OHLCItem preItem = inputList.get(inputList.size() - 1);
                // The stored last bar's missing volume is rewritten as "0" on that bar object
                // itself before the comparisons below.
                preItem.tradeVolume = (preItem.tradeVolume == null || preItem.tradeVolume.equals("") || preItem.tradeVolume.equals("--") || preItem.tradeVolume.equals("-")) ? "0" : preItem.tradeVolume;
                long newDate = FormatUtility.formatStringToLong( newItem.datetime);
                long preNewDate = FormatUtility.formatStringToLong( preItem.datetime);
                if (period.equals("dayk")) {
                    // Same day: the quote replaces the last bar only when its volume is larger.
                    // Volumes are not summed, so "500" against a stored "400" keeps "500". A quote
                    // dated earlier than the last bar is ignored.
                    if (newDate == preNewDate) {
                        if (FormatUtility.formatStringToFloat(newItem.tradeVolume) > FormatUtility.formatStringToFloat(preItem.tradeVolume))
                            inputList.set(inputList.size() - 1, mergeBar(newItem, preItem, false));
                    }
                    else if (newDate > preNewDate)
                        inputList.add(newItem);
                }
                else if (period.equals("weekk")) {
                    if (newDate > preNewDate) {
                        // A later date in the same week merges into the last bar with volumes and
                        // amounts summed. A later date in a new week starts a new bar, and an
                        // equal or earlier date changes nothing.
                        if (DateUtils.isSameWeek(newItem.datetime, preItem.datetime))
                            inputList.set(inputList.size() - 1, mergeBar(newItem, preItem, true));
                        else
                            inputList.add(newItem);
                    }
                }
                else if (period.equals("monthk")) {
                    if (newDate > preNewDate) {
                        // Same rule as weekly bars, using DateUtils.isSameMonth to choose between
                        // merging into the last bar and appending a new one.
                        if (DateUtils.isSameMonth(newItem.datetime, preItem.datetime))
                            inputList.set(inputList.size() - 1, mergeBar(newItem, preItem, true));
                        else
                            inputList.add(newItem);
                    }
                }
            }
            else
                inputList.add(newItem);
        }

        return inputList;
    }

}
