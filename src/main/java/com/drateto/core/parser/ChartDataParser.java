/*
 * Turns chart payloads from HttpData responses into ChartResponse, BidChartResponse and
 * ChartSubResponse objects, then pads the minute series so one-day and five-day timelines have a
 * point for every elapsed trading minute. The minute parsers split response.data on the
 * ChartDelimiters separators and decode fields with Base93.getDecodeNumber. They drop points that
 * fall before the first session's open and write per-day reference prices, IOPV reference prices
 * and the volume-ratio base into the CacheChartModel singleton. After parsing, fillChart merges
 * the response with cached items, caches the result and builds the day list. It then calls
 * fillOneDayTimeline or fillFiveDayTimeline, which read session bounds from MarketInfo and insert
 * synthetic points copied from their neighbours. All methods are static and share state only
 * through CacheChartModel and the ChartResponse and QuoteItem objects passed in.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.MarketInfo;
import com.drateto.core.MarketInfoItem;
import com.drateto.core.OHLCItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.exchange.TimeZone;
import com.drateto.core.disklrucache.L;
import com.drateto.core.model.CacheChartModel;
import com.drateto.core.network.HttpData;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.ChartSubResponse;
import com.drateto.core.response.chart.BidChartResponse;
import com.drateto.core.response.chart.BidItem;
import com.drateto.core.util.ChartCalculationUtil;
import com.drateto.core.util.CommonUtils;
import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.StockCatagoryUtil;
import com.drateto.util.Base93;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no mutable state of its own; the only fields are the two key tables, and every result
 * flows through arguments, return values and CacheChartModel.
 */
public class ChartDataParser {

    /**
     * Field order of one minute record after it is split on FIELD_SEPARATOR. Index 2 (datetime)
     * must come before index 4, because the reference-price lookup keys on the first eight
     * characters of item.datetime. The parsers also treat index 4 (reference_price) and index 6
     * (iopvPre) specially by position, so reordering this array changes which field gets that
     * treatment.
     */
    private static final String[] ITEM_KEYS = new String[]{
            "closePrice",
            "tradeVolume",
            "datetime",
            "averagePrice",
            "reference_price",
            "iopv",
            "iopvPre",
            "buyNum",
            "sellNum"
    };
    /**
     * Field order of one bid record. parseBidChartResponse maps field i to BID_KEYS[i] and ignores
     * fields past the seventh, so a shorter record fills only a prefix of these keys.
     */
    private static final String[] BID_KEYS = new String[]{
            "closePrice",
            "referencePrice",   //昨收价
            "time",         //时间
            "buy2",       //买二
            "buy1",       //买一
            "sell1",       //卖一
            "sell2",
    };

    /**
     * 返回市场第一个交易时段开盘时间(HH:mm)的毫秒值
     */
    private static long getOpenTimeMillis(String market, String subtype) {
        // Prefers the entry keyed by market plus subtype and falls back to the market alone when
        // that entry or its timezone is absent. The result is the first session's opening clock
        // time parsed as HH:mm, so it shares its base day with every other HH:mm parse here and
        // can be compared directly. Example: a timezone[0][0] of 0930 becomes 09:30 before
        // parsing.
        MarketInfoItem marketInfoItem = MarketInfo.get(market + subtype);
        if (marketInfoItem == null || marketInfoItem.timezone == null) {
            marketInfoItem = MarketInfo.get(market);
        }
        String[][] timeZones = marketInfoItem.timezone;
        String startTime = insertAtIndex(timeZones[0][0], ":", 2);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date startDate = null;
        try {
            startDate = sdf.parse(startTime);
        } catch (ParseException e) {
            L.printStackTrace(e);
        }
        return startDate.getTime();
    }

    /**
     * 解析首次分时&分时
     */
    public static ChartResponse parseTimeSeriesResponse(HttpData response,
                                                        String stockCode,
                                                        String dataField,
                                                        String market,
                                                        String subtype) {
        // Section 0 of the body holds the minute records and the optional section 1 holds per-day
        // anchors. Unlike parseFiveDayChart, fields here go through setItemFieldFormatted,
        // reference prices are stored decoded but never passed through formatPrice, and
        // formatItemPrices is not called.
        ChartResponse chartResponse = new ChartResponse();
        // mainTime is the Base93-decoded it header. Later code takes its first eight characters as
        // the current day key, and anchors without a datetime fall back to it.
        chartResponse.mainTime = Base93.getDecodeNumber(response.headers.get("it"));
        String data = response.data;

        // With no body the response carries only mainTime and historyItems stays null, which
        // fillChart treats as no new points and replaces with a copy of the cached ones.
        if (TextUtils.isEmpty(data))
            return chartResponse;

        String[] resData = data.split(ChartDelimiters.SECTION_SEPARATOR);
        if (resData == null || resData.length == 0)
            return chartResponse;

        // Reference prices are keyed by the first eight characters of a datetime. Entries are
        // added to the map fetched from CacheChartModel, or to a fresh map, and that map is handed
        // back with setReferencePrice at the end.
        ConcurrentHashMap<String, String> referencePrice = CacheChartModel.getInstance().getReferencePrice(dataField, stockCode);
        if (referencePrice == null) referencePrice = new ConcurrentHashMap<>();
        String[] temp;
        String tmpValue;
        String volume;

        // 解析量比锚值
        if (resData.length > 1 && !TextUtils.isEmpty(resData[1])) {
            // Each anchor record holds a datetime, a reference price and optionally a volume.
            // Records with fewer than two fields are skipped.
            temp = resData[1].split(ChartDelimiters.ITEM_SEPARATOR);
            if (temp.length > 0) {
                for (String postfix : temp) {
                    String[] postItem = postfix.split(ChartDelimiters.FIELD_SEPARATOR);
                    if (postItem.length > 1) {
                        // 解析量比锚值成交量
                        if (postItem.length > 2) {
                            // The third field is read as a plain number without Base93 decoding
                            // and divided by the market's volume unit. Each record that has it
                            // overwrites the stored base, so the last such record wins.
                            // calculateVolRatio later divides by this value.
                            double tradeVolume = FormatUtility.formatStringToDouble(postItem[2]) / FormatUtility.getVolumeUnit(market, subtype);
                            CacheChartModel.getInstance().setVolumeRatioBase(dataField, stockCode, tradeVolume);
                        }

                        // An anchor with no datetime is filed under mainTime's day. Either source
                        // must have at least eight characters or substring throws.
                        volume = Base93.getDecodeNumber(postItem[0]);
                        if (TextUtils.isEmpty(volume)) {
                            volume = chartResponse.mainTime;
                        }
                        volume = volume.substring(0, 8);
                        tmpValue = Base93.getDecodeNumber(postItem[1]);
                        // Empty decoded prices are not stored, so any entry already held for that
                        // day survives.
                        if (!TextUtils.isEmpty(tmpValue)) {
                            CommonUtils.putInMap(referencePrice, volume, tmpValue);
                        }
                    }
                }
            }
        }
        // IOPV reference prices use the same day keys. A day gains an entry only when its first
        // record reaches index 6 without one already stored.
        ConcurrentHashMap<String, String> referenceIOPVPrice = CacheChartModel.getInstance().getReferenceIOPVPrice(dataField, stockCode);
        if (referenceIOPVPrice == null) referenceIOPVPrice = new ConcurrentHashMap<>();
        // historyItems is created only when section 0 has content, so an empty first section
        // leaves it null.
        if (!TextUtils.isEmpty(resData[0])) { //如果有走势数据
            temp = resData[0].split(ChartDelimiters.ITEM_SEPARATOR);

            if (temp.length > 0) {
                OHLCItem item;
                chartResponse.historyItems = new CopyOnWriteArrayList<>();
                for (String t : temp) {
                    item = new OHLCItem();
                    String[] itemValue = t.split(ChartDelimiters.FIELD_SEPARATOR);
                    // Keys are walked by position. A record shorter than ITEM_KEYS leaves the
                    // later fields unset, except index 4, which is handled even when the record
                    // lacks it.
                    for (int i = 0; i < ITEM_KEYS.length; i++) {
                        // Index 4 relies on item.datetime having been set at index 2. For market
                        // bj, the record's own decoded value is put for the day before the lookup.
                        // Other markets read the record's field only when the map has nothing for
                        // that day.
                        if (i == 4) {
                            if (market.equals("bj") && itemValue.length >= 5) {
                                CommonUtils.putInMap(referencePrice, item.datetime.substring(0, 8), Base93.getDecodeNumber(itemValue[i]));
                            }
                            tmpValue = referencePrice.get(item.datetime.substring(0, 8)) == null ? "" : referencePrice.get(item.datetime.substring(0, 8));
                            if (TextUtils.isEmpty(tmpValue) && itemValue.length >= 5) {
                                tmpValue = Base93.getDecodeNumber(itemValue[i]);
                            }
                            // reference_price skips Base93 decoding inside setItemFieldFormatted,
                            // because tmpValue is already decoded by this point.
                            setItemFieldFormatted(ITEM_KEYS[i], item, tmpValue, market, subtype);
                            continue;
                        }
                        if (i < itemValue.length) {
                            // iopvPre takes the day's stored value. For a day with none, the
                            // record's own decoded field is used and then stored, so every later
                            // record of that day gets the same iopvPre whatever its own field
                            // says.
                            if (i == 6) {
                                tmpValue = referenceIOPVPrice.get(item.datetime.substring(0, 8));
                                if (TextUtils.isEmpty(tmpValue)) {
                                    tmpValue = Base93.getDecodeNumber(itemValue[i]);
                                    setItemFieldFormatted(ITEM_KEYS[i], item, tmpValue, market, subtype);
                                    CommonUtils.putInMap(referenceIOPVPrice, item.datetime.substring(0, 8), tmpValue);

                                } else {
                                    setItemFieldFormatted(ITEM_KEYS[i], item, tmpValue, market, subtype);
                                }
                            } else {
                                // Remaining fields are passed raw and decoded inside
                                // setItemFieldFormatted.
                                setItemFieldFormatted(ITEM_KEYS[i], item, itemValue[i], market, subtype);
                            }
                        }
                    }
                    // The open time is recomputed for every record. Records whose hour and minute
                    // fall before the first session's open are parsed but not added.
                    long millisecond = getOpenTimeMillis(market, subtype);
                    if (!isBeforeTime(millisecond, item.datetime)) {
                        chartResponse.historyItems.add(item);
                    }
                }
            }
        }
        // Both maps are written back to the cache and put on the response. The fill methods and
        // fillQuoteMarketAndPrices look them up later by dataField and code.
        CacheChartModel.getInstance().setReferencePrice(dataField, stockCode, referencePrice);
        chartResponse.referencePrice = referencePrice;
        CacheChartModel.getInstance().setReferenceIOPVPrice(dataField, stockCode, referenceIOPVPrice);
        chartResponse.referenceIOPVPrice = referenceIOPVPrice;

        return chartResponse;
    }

    /**
     * 根据已有的走势数据构建分时响应, 过滤开盘时间之前的点位
     */
    public static ChartResponse buildResponseFromHistory(
            CopyOnWriteArrayList<OHLCItem> tempItems,
            String market,
            String subtype,
            String dataField,
            String stockcode) {
        // Builds a response from already-parsed items instead of a network body. The same
        // before-open filter is applied to tempItems, and the reference maps are taken from the
        // cache as they are, possibly null. The kept OHLCItem objects are the same instances held
        // in tempItems.
        ChartResponse chartRes = new ChartResponse();

        // Null or empty input returns a response with no historyItems and no reference maps.
        if (tempItems == null || tempItems.size() == 0) {
            return chartRes;
        }

        long millisecond = getOpenTimeMillis(market, subtype);

        if (tempItems.size() > 0) {
            chartRes.historyItems = new CopyOnWriteArrayList<>();
            for (int i = 0; i < tempItems.size(); i++) {
                if (!isBeforeTime(millisecond, tempItems.get(i).datetime))
                    chartRes.historyItems.add(tempItems.get(i));
            }
        }

        ConcurrentHashMap<String, String> referencePrice = CacheChartModel.getInstance().getReferencePrice(dataField, stockcode);
        ConcurrentHashMap<String, String> referenceIOPVPrice = CacheChartModel.getInstance().getReferenceIOPVPrice(dataField, stockcode);

        chartRes.referencePrice = referencePrice;
        chartRes.referenceIOPVPrice = referenceIOPVPrice;
        return chartRes;
    }

    /**
     * The stockCode argument is parsed as a JSON object with code, date, begin, end and a line
     * array of rows. dimension is a comma-separated list naming the columns, and only columns
     * named bigNetVolume get volume formatting. Example: dimension a,bigNetVolume with row [1,
     * 500] keeps 1 as it is and passes 500 to FormatUtility.formatVolumeRowData.
     */
    public static ChartSubResponse parseChartSubResponse(String stockCode, String dimension, String market, String subtype) {
        String split = ",";
        String[] headArr = dimension.split(split);

        ChartSubResponse result = new ChartSubResponse();
        JSONArray linesJSON = null;
        JSONArray dataJSON = null;
        try {
            JSONObject obj = new JSONObject(stockCode);
            result.code = obj.optString("code");
            result.date = obj.optString("date");
            result.begin = obj.optInt("begin");
            result.end = obj.optInt("end");
            linesJSON = obj.optJSONArray("line");

            // The column count comes from the first row, and with no rows the grid is zero rows by
            // one column. Rows longer than the first are cut. A cell that cannot be read, or whose
            // column has no name in dimension, becomes 0 through the inner catch.
            int lenY = 0;
            int lenX = 1;
            if (linesJSON != null && linesJSON.length() > 0) {
                lenY = linesJSON.length();
                lenX = linesJSON.getJSONArray(0).length();
            }
            result.line = new String[lenY][lenX];
            for (int i = 0; i < lenY; i++) {
                dataJSON = linesJSON.getJSONArray(i);
                for (int j = 0; j < lenX; j++) {
                    try {
                        String data = dataJSON.get(j).toString();
                        if (headArr[j].equals("bigNetVolume")) {
                            result.line[i][j] = FormatUtility.formatVolumeRowData(data, market, subtype);
                        } else {
                            result.line[i][j] = data;
                        }
                    } catch (Exception e) {
                        result.line[i][j] = "0";
                    }
                }
            }
        } catch (Exception e) {
            // If the top-level object is malformed, the fields read before the failure are kept
            // and the partly filled result is returned instead of throwing.
            L.printStackTrace(e);
        }
        return result;
    }

    /**
     * 解析盘口走势数据
     */
    public static BidChartResponse parseBidChartResponse(HttpData response, String market, String subType) {
        // Bid records are split directly on ITEM_SEPARATOR with no sections, and each field is
        // decoded and formatted in setBidField. mainTime is decoded from the it header, as in the
        // minute parsers.
        BidChartResponse chartResponse = new BidChartResponse();
        chartResponse.mainTime = Base93.getDecodeNumber(response.headers.get("it"));
        String data = response.data;
        if (data != null && data.length() != 0) {
            String[] temp = data.split(ChartDelimiters.ITEM_SEPARATOR);
            if (temp != null && temp.length != 0) {
                CopyOnWriteArrayList<BidItem> bidItems = new CopyOnWriteArrayList<>();
                for (String dataItem : temp) {
                    String[] itemValue = dataItem.split(ChartDelimiters.FIELD_SEPARATOR);
                    BidItem item = new BidItem();
                    // size is the shorter of the record and BID_KEYS, so extra fields are ignored
                    // and a short record leaves the later keys unset.
                    int size = itemValue.length >= BID_KEYS.length ? BID_KEYS.length : itemValue.length;
                    for (int i = 0; i < size; ++i) {
                        setBidField(BID_KEYS[i], itemValue[i], item, market, subType);
                    }
                    // When the first bid level is empty, the second level moves into it and buy2
                    // is cleared. A record too short to reach buy1 also takes this path, so buy1
                    // gets whatever buy2 held.
                    if (TextUtils.isEmpty(item.buy1)) {
                        item.buy1 = item.buy2;
                        item.buy2 = "";
                    }
                    bidItems.add(item);
                }
                chartResponse.bidItems = bidItems;
            }
        }
        return chartResponse;
    }

    /**
     * Returns the plain decimal string when market or subtype is empty or the volume is zero;
     * otherwise it returns the FormatUtility.formatVolumeRowData form. formatItemPrices uses it
     * for entrustDiff, which can be negative.
     */
    public static String formatVolumeOrZero(long vol, String market, String subType) {
        return TextUtils.isEmpty(market) || TextUtils.isEmpty(subType) || vol == 0L ?
                String.valueOf(vol)
                : FormatUtility.formatVolumeRowData(String.valueOf(vol), market, subType);
    }

    /**
     * Codes ending in .cff, history K events and option codes read srcPreClosePrice and format it
     * for the quote's market; all other codes take preClosePrice unchanged. In either case a value
     * FormatUtility.couldNum rejects yields null. Callers convert the result with
     * FormatUtility.formatStringToFloat and stop when it is not above zero.
     */
    private static String getPreClosePrice(QuoteItem item, boolean isHistoryKEvent) {
        String lastClose;
        if (item.id.endsWith(".cff") || isHistoryKEvent || StockCatagoryUtil.isOptionStock(item.id, item.subtype)) {
            if (FormatUtility.couldNum(item.srcPreClosePrice)) {
                lastClose = FormatUtility.formatPrice(item.srcPreClosePrice, item.market, item.subtype);
            } else {
                return null;
            }
        } else if (FormatUtility.couldNum(item.preClosePrice)) {
            lastClose = item.preClosePrice;
        } else {
            return null;
        }
        return lastClose;
    }

    /**
     * Appends _hkd1 to codes that StockCatagoryUtil.hkCode accepts when MarketPermission reports
     * hkd1 for them, in any letter case. fillChart and fillOneDayTimeline use the suffixed form
     * for chart items but look up reference prices by the bare quote.id.
     */
    public static String appendHkdSuffix(String stockCode) {
        if (StockCatagoryUtil.hkCode(stockCode))
            if ("hkd1".equalsIgnoreCase(MarketPermission.getInstance().getHkPermission(stockCode))) {
                stockCode += "_hkd1";
            }
        return stockCode;
    }

    /**
     * Splits str at index and joins the two parts around insertStr. The session strings must have
     * at least index characters or substring throws. Example: 0930 with a colon at 2 gives 09:30,
     * the form the HH:mm parsers expect.
     */
    private static String insertAtIndex(String str, String insertStr, int index) {
        String head = str.substring(0, index);
        String tail = str.substring(index, str.length());
        return head + insertStr + tail;
    }

    /**
     * String counterpart of formatVolumeOrZero. An empty market or subtype, or a value that
     * FormatUtility.formatStringToFloat reads as zero, returns val unchanged.
     */
    public static String formatVolumeIfNonZero(String val, String market, String subType) {
        return TextUtils.isEmpty(market) || TextUtils.isEmpty(subType) || FormatUtility.formatStringToFloat(val) == 0 ?
                val :
                FormatUtility.formatVolumeRowData(val, market, subType);
    }

    /**
     * Gives the four-digit hour and minute that is appended to an eight-character day prefix to
     * build synthetic datetimes. Example: a Date at 9:31 yields 0931.
     */
    private static String formatHourMinute(Date date) {
        return new SimpleDateFormat("HHmm").format(date);
    }

    /**
     * Takes closePrice from the last item of the given list. When that list is null or empty it
     * falls back to the cached history items for dataField and stockCode, and returns null when
     * both are empty.
     */
    private static String getLastClosePrice(CopyOnWriteArrayList<OHLCItem> historyItems, String dataField, String stockCode) {
        String lastClose;
        if (historyItems == null || historyItems.isEmpty()) {
            historyItems = CacheChartModel.getInstance().getCachedHistoryItems(dataField, stockCode);
            if (historyItems == null || historyItems.isEmpty())
                return null;
        }

        lastClose = historyItems.get(historyItems.size() - 1).closePrice;
        return lastClose;
    }

    /**
     * 从当前响应结果中, 解析出最新的日期列表
     */
    public static ArrayList<String> buildDayList(String market, String subType, ChartResponse response, String type) {
        // Only ChartTypeFiveDay (five slots) and ChartTypeOneDay (one slot) get slots; any other
        // type ends with an empty list, because the first set throws, is caught, and the dayIndex
        // check breaks the loop. The result is also stored on response.dayList in every path.
        int daySize = 0;
        if (type.equals("ChartTypeFiveDay"))
            daySize = 5;
        else if (type.equals("ChartTypeOneDay"))
            daySize = 1;

        // Slots start as empty strings. Later code counts a slot as filled only when it is
        // non-empty.
        ArrayList<String> dayList = new ArrayList<>();
        /* 初始化日期列表, 并指定日期数目(一天 或 五天) */
        for (int i = 0; i < daySize; i++) {
            dayList.add("");
        }
        CopyOnWriteArrayList<OHLCItem> historyList = response.historyItems;
        if (historyList == null) {
            response.dayList = dayList;
            return dayList;
        }

        // 判断历史数据是否存在
        CopyOnWriteArrayList<OHLCItem> dataList = new CopyOnWriteArrayList<>();
        if (historyList != null) {
            dataList.addAll(historyList);
        }

        int dataSize = dataList.size();

        if (dataSize == 0) {
            response.dayList = dayList;
            return dayList;
        }

        String lastDay = "";
        int dayIndex = 0;

        // Fills slots with distinct day prefixes in the order they first appear in historyItems.
        // Consecutive items on the same day are skipped, and the loop stops once every slot is
        // taken. Example: items on days A, A, B with five slots give A, B and three empty slots. A
        // failure reading a datetime is caught and the previous day is kept.
        for (int i = 0; i < dataSize; ++i) {
            String curDay = lastDay;
            try {
                curDay = dataList.get(i).datetime.substring(0, 8);
                if (lastDay.equals(curDay)) {
                    continue;
                }
                dayList.set(dayIndex, curDay);
                dayIndex++;
            } catch (Exception e) {
                L.printStackTrace(e);
            }
            lastDay = curDay;
            if (dayIndex >= daySize)
                break;
        }
        response.dayList = dayList;
        return dayList;
    }

    /**
     * 保留最后5天历史数据
     */
    private static CopyOnWriteArrayList<OHLCItem> keepLastFiveDays(CopyOnWriteArrayList<OHLCItem> items) {
        // Walks from the newest item backwards and counts a new day each time the eight-character
        // prefix changes; once the sixth day is reached, every older item is marked. Marks are
        // collected in descending index order, so removing them in that order never shifts an
        // index still waiting to be removed. Example: days A, A, B, C, D, E, F drop both A items.
        // The list is changed in place and returned.
        if (items == null) {
            return null;
        }
        ArrayList<Integer> removeIndexes = new ArrayList<>(); // 要删除的条目索引
        int i;
        String lastDay = "";
        String day;
        int dayCount = 0;
        for (i = items.size() - 1; i >= 0; --i) { //统计天数
            if (lastDay.equals("") ||
                    !lastDay.equals(items.get(i).datetime.substring(0, 8))) {
                day = items.get(i).datetime.substring(0, 8);
                ++dayCount;
                lastDay = day;
            }
            if (dayCount > 5) {
                removeIndexes.add(i); //加入待删除列表
            }
        }

        for (i = 0; i < removeIndexes.size(); i++) { //删除指定条目
            items.remove(removeIndexes.get(i).intValue());
        }
        return items;
    }

    /**
     * 将服务器返回的最新数据按时间合并到缓存的历史数据中
     *
     * @param real
     * @return 返回合并后的历史数据集合
     */
    public static CopyOnWriteArrayList<OHLCItem> mergeHistoryItems(CopyOnWriteArrayList<OHLCItem> models,
                                                                   CopyOnWriteArrayList<OHLCItem> real) {
        // When real is null or empty, the cached list is returned as it is.
        if (real == null || real.size() == 0)
            return models;

        // real is inserted as one block, placed by the time of its first item alone. models itself
        // is modified in place by addAll before the copy below is made.
        long realTime = FormatUtility.formatStringToLong(real.get(0).datetime);
        int startIdx = -1;
        String datetime;
        long modelTime;
        // Scans the cache from newest to oldest. The first cached time below realTime puts real
        // right after that item. An equal time puts real in front of it, so the truncation below
        // drops the cached copy and everything after it. Example: cached times 1, 2, 3, 4 and real
        // times 3, 5 stop at the cached 3, insert at index 2 and keep four items: 1, 2, then 3 and
        // 5 from real.
        for (int i = models.size() - 1; i >= 0; i--) {
            OHLCItem item = models.get(i);
            // A null cached item is read as time -1, so it counts as older than any positive
            // realTime.
            datetime = item == null ? "-1" : item.datetime;
            modelTime = FormatUtility.formatStringToLong(datetime);
            if (realTime > modelTime) {
                startIdx = i + 1;
                models.addAll(startIdx, real);
                break;
            }
            if (realTime == modelTime) {
                startIdx = i;
                models.addAll(startIdx, real);
                break;
            }

        }
        // If no cached item is earlier than or equal to realTime, real goes in front, and after
        // truncation the result holds only real's items.
        if (startIdx < 0) {
            startIdx = 0;
            models.addAll(startIdx, real);
        }

        CopyOnWriteArrayList<OHLCItem> result;
        // Keeping only startIdx plus real.size() items discards the cached points that followed
        // the insertion point; the result is a new list over the same items.
        if (startIdx + real.size() <= models.size()) {
            result = new CopyOnWriteArrayList(models.subList(0, startIdx + real.size()));
        } else {
            result = new CopyOnWriteArrayList(models);
        }
        return result;
    }

    /**
     * Synthetic points get volume 0 when FormatUtility.getDataConvertEnabled is false, and null
     * otherwise.
     */
    public static void resetTradeVolume(OHLCItem item) {
        item.tradeVolume = !FormatUtility.getDataConvertEnabled() ? "0" : null;
    }

    /**
     * buyNum and sellNum are read as longs before they are formatted, so entrustDiff is taken from
     * the raw values, not from the converted strings written below. averagePrice is formatted only
     * when above zero. Example: raw buy 500 and sell 800 give entrustDiff from -300.
     */
    private static void formatItemPrices(OHLCItem item, String market, String subtype) {
        long buyNum = FormatUtility.formatStringToLong(item.buyNum);
        long sellNum = FormatUtility.formatStringToLong(item.sellNum);

        item.openPrice = FormatUtility.formatPrice(item.openPrice, market, subtype);
        item.highPrice = FormatUtility.formatPrice(item.highPrice, market, subtype);
        item.lowPrice = FormatUtility.formatPrice(item.lowPrice, market, subtype);
        item.closePrice = FormatUtility.formatPrice(item.closePrice, market, subtype);
        if (FormatUtility.formatStringToFloat(item.averagePrice) > 0)
            item.averagePrice = FormatUtility.formatAvePrice(item.averagePrice, market, subtype);
        item.iopv = FormatUtility.formatPrice(item.iopv, market, subtype);
        item.tradeVolume = formatVolumeIfNonZero(item.tradeVolume, market, subtype);
        item.sellNum = formatVolumeIfNonZero(item.sellNum, market, subtype);
        item.buyNum = formatVolumeIfNonZero(item.buyNum, market, subtype);
        item.entrustDiff = formatVolumeOrZero(buyNum - sellNum, market, subtype);
    }

    /**
     * 一日分时
     *
     * @param quote
     * @param response     服务器响应
     */
    private static void fillOneDayTimeline(QuoteItem quote, int historyCount, ChartResponse response, boolean isHistoryKEvent) {
        // Suffixed code used only when clearing cached one-day items; reference prices below are
        // looked up by quote.id.
        String stockCode = appendHkdSuffix(quote.id);

        // When mainTime is set, the cached one-day reference price for its day must exist.
        // Otherwise nothing is filled and the response keeps its items exactly as merged.
        if (!TextUtils.isEmpty(response.mainTime)) {
            String today = response.mainTime.substring(0, 8);
            String tmp = CacheChartModel.getInstance().getReferencePrice("ChartTypeOneDay", quote.id).get(today);
            if (TextUtils.isEmpty(tmp)) { //没有昨收价
                L.e("昨收价为空!");
                return;
            }
        }

        // 非中金所品种且非历史K线时, 从缓存填充昨收等数据
        if (!quote.id.endsWith(".cff") && !isHistoryKEvent) {
            // For ordinary codes, the quote's market, preClosePrice, datetime and preIOPV are
            // refreshed from the cache before the previous close is read. .cff codes and history K
            // events keep the quote's own values.
            fillQuoteMarketAndPrices("ChartTypeOneDay", quote, response);
        }
        String date = response.mainTime;

        // The previous close is the baseline for flat synthetic points and for max/min. Without a
        // positive value the method returns, leaving totalTimes and max/min unset.
        String strLastDayClosePrice = getPreClosePrice(quote, isHistoryKEvent);
        float lastDayClosePrice = FormatUtility.formatStringToFloat(strLastDayClosePrice);

        if (lastDayClosePrice <= 0) {
            L.e("没有昨收");
            return;
        }
        // realItems is a copy taken before any padding. The max/min at the end therefore reflect
        // the received points plus only the synthetic opening point added to realItems further
        // down.
        CopyOnWriteArrayList<OHLCItem> realItems;
        if (response.historyItems == null)
            realItems = null;
        else
            realItems = new CopyOnWriteArrayList(response.historyItems);

        //根据交易类型和时间图的分割时间找出交易时段
        MarketInfoItem marketInfoItem = MarketInfo.get(quote.market + quote.subtype);

        // Session bounds come from timezone[0] and timezone[1], so the market entry must define
        // two sessions as HHmm-style strings. Without a timezone the method returns early.
        if (marketInfoItem == null || marketInfoItem.timezone == null) {
            marketInfoItem = MarketInfo.get(quote.market);
        }

        if (marketInfoItem == null || marketInfoItem.timezone == null)
            return;

        String[][] timeZone = marketInfoItem.timezone;

        String startTime = insertAtIndex(timeZone[0][0], ":", 2);
        String endTime = insertAtIndex(timeZone[0][1], ":", 2);

        String startTime2 = insertAtIndex(timeZone[1][0], ":", 2);
        String endTime2 = insertAtIndex(timeZone[1][1], ":", 2);

        // All clock times are parsed as HH:mm alone, so they share one base day. Subtracting their
        // getTime values gives minute gaps within a trading day.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);

            Date startDate2 = sdf.parse(startTime2);
            Date endDate2 = sdf.parse(endTime2);
            int tTime1; //交易时间
            int tTime2; //交易时间
            // tTime1 counts morning points including both ends. The cast applies to the
            // millisecond difference before the integer divisions. Example: 0930 to 1130 is
            // 7,200,000 ms, or 120 minutes, so tTime1 is 121.
            tTime1 = (int) (endDate.getTime() - startDate.getTime()) / 1000 / 60 + 1;

            // With historyCount 2 the second session also counts both ends; otherwise it has one
            // point fewer. Example: 1300 to 1500 gives 121 or 120, making totalTime 242 or 241
            // with the morning above.
            if (historyCount == 2) {
                tTime2 = (int) (endDate2.getTime() - startDate2.getTime()) / 1000 / 60 + 1;
            } else {
                tTime2 = (int) (endDate2.getTime() - startDate2.getTime()) / 1000 / 60;
            }

            int totalTime = tTime2 + tTime1; //总的交易时间

            response.totalTimes = totalTime;
            // curDate defaults to the device's current clock time. It is then replaced by the
            // clock time in mainTime, in the quote's datetime, or in the last item, whichever
            // source comes first and is long enough.
            Date now = new Date();
            Date curDate = sdf.parse(sdf.format(now));

            try {
                if (date != null && date.length() > 12)
                    curDate = parseTimeToDate(insertAtIndex(FormatUtility.formatToChartTime(date), ":", 2));
                else if (null != quote.datetime && quote.datetime.length() > 12)
                    curDate = parseTimeToDate(insertAtIndex(FormatUtility.formatToChartTime(quote.datetime), ":", 2));
                else if (response.historyItems != null && response.historyItems.size() > 0) {
                    String lastDateTime = response.historyItems.get(response.historyItems.size() - 1).datetime;
                    curDate = parseTimeToDate(insertAtIndex(FormatUtility.formatToChartTime(lastDateTime), ":", 2));
                }
            } catch (Exception e) {
                L.printStackTrace(e);
            }

            // needSize is how many points the one-day series should hold at curDate. During the
            // morning it is elapsed minutes plus one, and during the break it is tTime1. In the
            // afternoon it is tTime1 plus elapsed minutes, plus one when historyCount is 2, and
            // after the close it is totalTime. Example: open 0930 and curDate 10:00 give 31.
            int needSize = 0;
            // 当前时间比开盘时间早,
            if (curDate.getTime() - startDate.getTime() < 0) {
                // Before the open, a last item on a different day from mainTime clears the cached
                // one-day items and sets historyItems to null. The null branch then builds
                // nothing, because needSize stays zero. A same-day last item keeps every existing
                // point. For market cff the check is skipped, needSize stays zero, and the
                // trimming below empties the list.
                needSize = 0;
                // 尚未开盘
                if (!"cff".equals(quote.market) && (response.historyItems != null && response.historyItems.size() > 0)) {
                    String lastDateTime = response.historyItems.get(response.historyItems.size() - 1).datetime;
                    if (!TextUtils.isEmpty(date) &&
                            !TextUtils.isEmpty(lastDateTime) &&
                            date.length() >= 8 &&
                            lastDateTime.length() >= 8 &&
                            !date.substring(0, 8).equals(lastDateTime.substring(0, 8))) {
                        //历史商品(盘后时间)
                        CacheChartModel.getInstance().clearChartItems("ChartTypeOneDay", stockCode);
                        response.historyItems = null;

                    } else {
                        //交易所没有更新时间或正常收盘，不清空并补齐
                        needSize = response.historyItems.size();
                    }
                }
            }
            // 当前时间点在开盘以后, 补齐历史返回数据以后的数据直到当前时间点
            else if ((curDate.getTime() - startDate.getTime() >= 0 && curDate
                    .getTime() - endDate.getTime() < 0)) {
                needSize = (int) (curDate.getTime() - startDate.getTime()) / 1000 / 60 + 1;
                if (needSize < 1)
                    needSize = 1;
            } else if ((curDate.getTime() - endDate.getTime() >= 0 && curDate
                    .getTime() - startDate2.getTime() < 0)) {
                needSize = tTime1;
            } else if ((curDate.getTime() - startDate2.getTime() >= 0 && curDate
                    .getTime() - endDate2.getTime() < 0)) {
                needSize = tTime1 + (int) ((curDate.getTime() - startDate2.getTime()) / 1000 / 60);
                if (historyCount == 2)
                    needSize += 1;
            } else if (curDate.getTime() - endDate2.getTime() >= 0) {
                needSize = totalTime;
            }

            // Three cases follow. A list with at least needSize points is trimmed, a shorter list
            // is padded minute by minute, and an empty or null list is rebuilt as a flat line at
            // the previous close.
            if (response.historyItems != null) {
                if (response.historyItems.size() > 0) {
                    if (response.historyItems.size() >= needSize) {
                        // With historyCount 2 and points past the morning, a copy of the morning's
                        // last point, stamped with the second session's opening time, is inserted
                        // at tTime1. This happens when the built time differs from startTime2 and
                        // the list is not already over needSize.
                        if (historyCount == 2 && response.historyItems.size() > tTime1) {
                            // 检查第二交易时段开盘点位
                            OHLCItem lastItem = response.historyItems.get(tTime1 - 1);
                            Date afternoonOpen = new Date();
                            afternoonOpen.setTime(startDate2.getTime());
                            String tempDate = lastItem.datetime.substring(0, 8) + formatHourMinute(afternoonOpen);
                            if (!tempDate.substring(8, 12).equals(startTime2.replace(":", ""))) {
                                OHLCItem item = new OHLCItem();
                                item.averagePrice = lastItem.averagePrice;
                                item.closePrice = lastItem.closePrice;
                                item.datetime = tempDate;
                                resetTradeVolume(item);
                                item.iopv = lastItem.iopv;
                                item.iopvPre = lastItem.iopvPre;
                                item.reference_price = lastItem.reference_price;
                                if (response.historyItems.size() <= needSize) {
                                    response.historyItems.add(tTime1, item);
                                }
                            }
                        }
                        // Points beyond needSize are removed from the end of the list.
                        if (response.historyItems.size() > needSize) { // 删除超出范围的点位
                            while (response.historyItems.size() > needSize) {
                                response.historyItems.remove(response.historyItems.size() - 1);
                            }
                        }
                    } else {
                        // 接口返回的点比本地计算出来历史数据要少
                        // 当前时间点在开盘以后, 补齐历史返回数据以后的数据直到当前时间点
                        OHLCItem firstNode = response.historyItems.get(0);
                        // Padding path. If the first point is not at the opening minute, a flat
                        // opening point is created. Its price is that day's reference price, or
                        // the previous close, and closePrice is set equal to it. It always goes
                        // into realItems, but into historyItems only while the list is short of
                        // needSize.
                        boolean flag = firstNode.datetime
                                .substring(8, firstNode.datetime.length())
                                .equals(startTime.replace(":", ""));
                        if (!flag) { // 判断接口返回的数据的第一条是不是跟交易日开盘时间相等
                            OHLCItem item = new OHLCItem();
                            item.datetime = response.historyItems.get(0).datetime
                                    .substring(0, 8)
                                    + startTime.replace(":", "");

                            item.reference_price = response.referencePrice != null
                                    && !TextUtils.isEmpty(response.referencePrice
                                    .get(item.datetime.substring(0, 8))) ? response.referencePrice
                                    .get(item.datetime.substring(0, 8))
                                    : "" + lastDayClosePrice;

                            item.closePrice = item.reference_price;
                            resetTradeVolume(item);

                            item.iopvPre = response.referenceIOPVPrice != null
                                    && !TextUtils.isEmpty(response.referenceIOPVPrice
                                    .get(item.datetime.substring(0, 8))) ? response.referenceIOPVPrice
                                    .get(item.datetime.substring(0, 8)) : quote.preIOPV;

                            realItems.add(0, item);
                            if (response.historyItems.size() < needSize) { // 从零开始补点
                                response.historyItems.add(0, item);
                            }
                        }

                        // i is the read position in historyItems and starts at 1 when there are
                        // two or more points. today comes from that point's day. The morning fill
                        // covers at most the smaller of needSize and tTime1 minutes.
                        int i = 0;
                        if (1 < response.historyItems.size()) {
                            i = 1;
                        }
                        String today = response.historyItems.get(i).datetime.substring(0, 8);
                        int minSize = needSize < tTime1 ? needSize : tTime1;

                        // For each morning minute j from 1, the expected stamp is the open plus j
                        // minutes. If the point at i lacks it, a copy of the preceding point with
                        // reset volume is inserted at j; the point at i itself is copied only when
                        // i is the last index and j is beyond it. Once the list holds needSize
                        // points, each insert drops the last point to keep the size. i advances
                        // one step per minute while it stays inside the list.
                        for (int j = 1; j < minSize; j++) {
                            Date date2 = new Date();
                            date2.setTime(startDate.getTime() + j * 60 * 1000);
                            String tempDate = today + formatHourMinute(date2);
                            OHLCItem oldItem = response.historyItems.get(i);
                            if (oldItem != null) {
                                if (!oldItem.datetime.equals(tempDate)) {
                                    if (j <= i || i != response.historyItems.size() - 1) {
                                        oldItem = response.historyItems.get(i - 1);
                                    }

                                    OHLCItem item = new OHLCItem();
                                    item.averagePrice = oldItem.averagePrice;
                                    item.closePrice = oldItem.closePrice;
                                    item.datetime = tempDate;
                                    resetTradeVolume(item);
                                    item.reference_price = oldItem.reference_price;
                                    item.iopv = oldItem.iopv;
                                    item.iopvPre = oldItem.iopvPre;
                                    if (response.historyItems.size() < needSize) {
                                        response.historyItems.add(j, item);
                                    } else {
                                        response.historyItems.add(j, item);
                                        response.historyItems.remove(response.historyItems.size() - 1);
                                    }
                                }
                                if (i + 1 < response.historyItems.size()) {
                                    i = i + 1;
                                }
                            } else {
                                L.e("走势线数据异常");
                                break;
                            }
                        }


                        // totalTime is capped at needSize, so the afternoon fill below stops at
                        // the point count curDate allows.
                        if (needSize < totalTime)
                            totalTime = needSize;

                        // 收盘后1分钟的点位合并到第一交易时段的最后一个点位
                        if (tTime1 < totalTime) {
                            // A point stamped one minute after the morning close, or after the
                            // afternoon close, is folded into the morning's last slot at index
                            // tTime1 - 1 and then removed. Its prices, reference and IOPV values
                            // replace the slot's, and its volume is added to the slot's. Example:
                            // with a 1130 morning close and tTime1 of 121, a point at 1131 merges
                            // into slot 120.
                            OHLCItem nextItem = response.historyItems.get(i);
                            String lastItemUpdateTime = nextItem.datetime;
                            Date specialTime1 = new Date();
                            specialTime1.setTime(endDate.getTime() + 60 * 1000);
                            Date specialTime2 = new Date();
                            specialTime2.setTime(endDate2.getTime() + 60 * 1000);
                            if (lastItemUpdateTime.endsWith(formatHourMinute(specialTime1))
                                    || lastItemUpdateTime.endsWith(formatHourMinute(specialTime2))) {
                                int target = tTime1 - 1;
                                response.historyItems.get(target).averagePrice = nextItem.averagePrice;
                                response.historyItems.get(target).closePrice = nextItem.closePrice;
                                response.historyItems.get(target).tradeVolume = ""
                                        + (FormatUtility.formatStringToInt(response.historyItems.get(target).tradeVolume) + FormatUtility
                                        .formatStringToInt(nextItem.tradeVolume));
                                response.historyItems.get(target).reference_price = nextItem.reference_price;
                                response.historyItems.get(target).iopv = nextItem.iopv;
                                response.historyItems.get(target).iopvPre = nextItem.iopvPre;
                                response.historyItems.remove(nextItem);

                                if (i >= response.historyItems.size()) //防越界
                                    i -= 1;
                            }
                        }
                        /*
                         * 查看需要遍历的跨度起点
                         */
                        int start = tTime1;
                        // The afternoon fill spans indexes tTime1 to totalTime and stamps each
                        // point startDate2 plus (j - tTime1) minutes. With historyCount 1 both
                        // bounds move up one and inserts go to j - 1, so index tTime1 is stamped
                        // one minute after the second open. Example: a second open of 1300 makes
                        // the first filled point 1301 for historyCount 1 and 1300 for historyCount
                        // 2.
                        int end = totalTime;
                        if (historyCount == 1) {
                            start = start + 1;
                            end = end + 1;
                        }
                        String time;
                        for (int j = start; j < end; j++) { // 填充第二交易时段数据
                            Date date2 = new Date();
                            date2.setTime(startDate2.getTime() + (j - tTime1) * 60 * 1000);
                            time = today + formatHourMinute(date2);
                            OHLCItem oldItem = response.historyItems.get(i);

                            if (oldItem == null) {
                                L.e("走势线数据异常");
                                break;
                            }

                            // A gap copies the preceding point. The point at i is copied only when
                            // i is the last index and j is beyond it, or beyond i + 1 for
                            // historyCount 1. Inserts happen only while the list is at most
                            // needSize long, and nothing is dropped in this loop.
                            if (!oldItem.datetime.equals(time)) {
                                // 补点时取前一个点位的数据
                                if (!(j > (historyCount == 1 ? i + 1 : i) && i == response.historyItems.size() - 1)) {
                                    oldItem = response.historyItems.get(i - 1);
                                }
                                OHLCItem item = new OHLCItem();

                                item.averagePrice = oldItem.averagePrice;
                                item.closePrice = oldItem.closePrice;
                                item.datetime = time;
                                resetTradeVolume(item);
                                item.reference_price = oldItem.reference_price;
                                item.iopv = oldItem.iopv;
                                item.iopvPre = oldItem.iopvPre;
                                if (response.historyItems.size() > needSize) {
                                    // do nothing
                                } else {
                                    if (historyCount == 2)
                                        response.historyItems.add(j, item);
                                    else if (historyCount == 1) {
                                        response.historyItems.add(j - 1, item);
                                    }
                                }
                            }
                            int tp = i + 1;
                            if (tp < response.historyItems.size()) i = tp;
                        }
                    }
                } else {
                    // An empty list is rebuilt as a flat series. Every point has closePrice and
                    // reference_price set to the previous close, a reset volume, and the quote's
                    // IOPV and preIOPV. The day prefix starts as the device date; it is replaced
                    // by mainTime's day, or by the quote's datetime when mainTime is null.
                    response.historyItems = new CopyOnWriteArrayList<>();

                    String strLast = getPreClosePrice(quote, isHistoryKEvent);

                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");

                    String tempToday = sdf1.format(now);

                    if (date == null) {
                        if (quote.datetime != null) {
                            tempToday = quote.datetime.substring(0, 8);
                        }
                    } else {
                        tempToday = date.substring(0, 8);
                    }

                    // The morning gets the smaller of needSize and tTime1 points from the open.
                    // The afternoon then follows the same bounds and historyCount shift as the
                    // padding path.
                    int minTime1 = needSize < tTime1 ? needSize : tTime1;
                    for (int i = 0; i < minTime1; i++) {
                        Date d1 = new Date();
                        d1.setTime(startDate.getTime() + i * 60 * 1000);
                        String datetime = tempToday + formatHourMinute(d1);
                        OHLCItem item = new OHLCItem();
                        item.closePrice = strLast;
                        item.datetime = datetime;
                        resetTradeVolume(item);
                        item.reference_price = strLast;
                        item.iopv = quote.IOPV;
                        item.iopvPre = quote.preIOPV;

                        response.historyItems.add(item);
                    }

                    if (needSize < totalTime) {
                        totalTime = needSize;
                    }

                    int start = tTime1;
                    int end = totalTime;
                    if (historyCount == 1) {
                        start = start + 1;
                        end = end + 1;
                    }

                    for (int i = start; i < end; i++) {
                        Date d2 = new Date();
                        d2.setTime(startDate2.getTime() + (i - tTime1) * 60 * 1000);
                        String datetime = tempToday + formatHourMinute(d2);
                        OHLCItem item = new OHLCItem();
                        item.closePrice = strLast;
                        item.datetime = datetime;
                        resetTradeVolume(item);
                        item.reference_price = strLast;
                        item.iopv = quote.IOPV;
                        item.iopvPre = quote.preIOPV;


                        response.historyItems.add(item);
                    }
                }
            } else {
                // A null list is rebuilt in the same way as an empty one.
                response.historyItems = new CopyOnWriteArrayList<>();

                String strLast = getPreClosePrice(quote, isHistoryKEvent);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");

                String tempToday = sdf1.format(now);

                if (date == null) {
                    if (quote.datetime != null) {
                        tempToday = quote.datetime.substring(0, 8);
                    }
                } else {
                    tempToday = date.substring(0, 8);
                }

                int minSize = (needSize < tTime1) ? needSize : tTime1;

                for (int i = 0; i < minSize; i++) {
                    Date d1 = new Date();
                    d1.setTime(startDate.getTime() + i * 60 * 1000);
                    String datetime = tempToday + formatHourMinute(d1);
                    OHLCItem item = new OHLCItem();
                    item.closePrice = strLast;
                    item.datetime = datetime;
                    resetTradeVolume(item);
                    item.reference_price = strLast;
                    item.iopv = quote.IOPV;
                    item.iopvPre = quote.preIOPV;

                    response.historyItems.add(item);

                }
                if (needSize < totalTime)
                    totalTime = needSize;

                int start = tTime1;
                int end = totalTime;
                if (historyCount == 1) {
                    start = start + 1;
                    end = end + 1;
                }

                for (int i = start; i < end; i++) {
                    Date d2 = new Date();
                    d2.setTime(startDate2.getTime() + (i - tTime1) * 60 * 1000);
                    String datetime = tempToday + formatHourMinute(d2);
                    OHLCItem item = new OHLCItem();
                    item.closePrice = strLast;
                    item.datetime = datetime;
                    resetTradeVolume(item);
                    item.reference_price = strLast;
                    item.iopv = quote.IOPV;
                    item.iopvPre = quote.preIOPV;


                    response.historyItems.add(item);
                }
            }

        } catch (ParseException e) {
            L.printStackTrace(e);
        }

        // 获取最大最小以及昨收价
        float[] caculateMaxMin = ChartCalculationUtil.caculateMaxMin(realItems, lastDayClosePrice);
        // Slots 0, 1 and 3 of the returned array give the max close, min close and max volume,
        // computed from realItems against the previous close. This runs even when a ParseException
        // stopped the filling early.
        response.maxClosePrice = caculateMaxMin[0];
        response.minClosePrice = caculateMaxMin[1];
        response.preCloceFloat = lastDayClosePrice;
        response.maxVolume = caculateMaxMin[3]; // MAX_VOLUME
    }

    /**
     * 更新日期列表并填充交易时段
     *
     * @param quote
     * @param response
     */
    public static void updateDayList(QuoteItem quote, ChartResponse response) {
        // The current day is the first eight characters of mainTime, or else of the quote's
        // datetime. If dayList lacks that day, it goes into the slot right after the non-empty
        // ones. Example: A, B and three empty slots plus a new day C give A, B, C and two empty
        // slots; a full list is left alone. Failures such as a null quote or dayList are caught.
        try {
            String date = "";
            if (response.mainTime != null && response.mainTime.length() >= 8) {
                date = response.mainTime.substring(0, 8);
            } else if (null != quote && quote.datetime != null && quote.datetime.length() >= 8) {
                date = quote.datetime.substring(0, 8);
            }
            int pos = 0;
            if (!response.dayList.contains(date)) {
                int size = response.dayList.size();
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(response.dayList.get(i))) pos++;
                }
                if (pos < size) response.dayList.set(pos, date);
            }
            // Trading sessions are rebuilt for every non-empty day after the day list changes.
            fillTradingTime(quote.market, quote.subtype, response, response.dayList);
        } catch (Exception e) {
            L.printStackTrace(e);
        }

    }

    /**
     * The after-hours series starts from the last close of the regular or cached history, falling
     * back to preClosePrice when neither has one. afterHoursSrc is null when the response has no
     * after-hours section.
     */
    private static void fillAfterHours(ChartResponse chartResponse, String dataField, String afterHoursSrc, String preClosePrice, String mainTime, String stockCode, String market, String subType) {
        String lastClosePrice = getLastClosePrice(chartResponse.historyItems, dataField, stockCode);
        chartResponse.afterHoursChartResponse = AfterHoursChartParser.parseChartString(afterHoursSrc,
                TextUtils.isEmpty(lastClosePrice) ? preClosePrice : lastClosePrice,
                preClosePrice, mainTime, stockCode, market, subType);
    }

    /**
     * 解析当前历史分时
     *
     * @param chartResponse
     * @param historySrc    走势字符串
     * @param market        市场
     * @param subType       子类型
     * @param dataField     数据域
     * @param stockCode     股票代码
     * @param referenceMap  昨收价
     */
    private static void parseHistoryInto(ChartResponse chartResponse,
                                         String historySrc,
                                         String market,
                                         String subType,
                                         String dataField,
                                         String stockCode,
                                         ConcurrentHashMap<String, String> referenceMap) {
        // Same record walk as parseFiveDayChart, except that the caller supplies referenceMap
        // already filled from the anchor section. Reference and IOPV prices taken from records go
        // through formatPrice before use or storage.
        OHLCItem item;
        String tmpValue;

        ConcurrentHashMap<String, String> referenceIOPVPrice = CacheChartModel.getInstance().getReferenceIOPVPrice(dataField, stockCode);
        if (referenceIOPVPrice == null) referenceIOPVPrice = new ConcurrentHashMap<>();
        if (!TextUtils.isEmpty(historySrc)) { // 如果有走势数据
            String[] temp = historySrc.split(ChartDelimiters.ITEM_SEPARATOR);

            if (temp.length > 0) {
                chartResponse.historyItems = new CopyOnWriteArrayList<>();
                for (String t : temp) {
                    item = new OHLCItem();
                    String[] itemValue = t.split(ChartDelimiters.FIELD_SEPARATOR);
                    for (int i = 0; i < ITEM_KEYS.length; i++) {
                        // Index 4 relies on item.datetime set at index 2. bj records first put
                        // their own formatted price for the day; other markets use the map's value
                        // and fall back to the record's own.
                        if (i == 4) {
                            if (market.equals("bj") && itemValue.length >= 5) {
                                CommonUtils.putInMap(referenceMap, item.datetime.substring(0, 8), FormatUtility.formatPrice(Base93.getDecodeNumber(itemValue[i]), market, subType));
                            }
                            tmpValue = referenceMap.get(item.datetime.substring(0, 8)) == null ? "" : referenceMap.get(item.datetime.substring(0, 8));
                            if (TextUtils.isEmpty(tmpValue) && itemValue.length >= 5) {
                                tmpValue = FormatUtility.formatPrice(Base93.getDecodeNumber(itemValue[i]), market, subType);
                            }
                            // The value is already decoded and formatted here, and setItemField
                            // does not decode reference_price or iopvPre again.
                            setItemField(ITEM_KEYS[i], item, tmpValue);
                            continue;
                        }
                        if (i < itemValue.length) {
                            if (i == 6) {
                                tmpValue = referenceIOPVPrice.get(item.datetime.substring(0, 8));
                                if (TextUtils.isEmpty(tmpValue)) {
                                    tmpValue = FormatUtility.formatPrice(Base93.getDecodeNumber(itemValue[i]), market, subType);
                                    setItemField(ITEM_KEYS[i], item, tmpValue);
                                    CommonUtils.putInMap(referenceIOPVPrice, item.datetime.substring(0, 8), tmpValue);
                                } else {
                                    setItemField(ITEM_KEYS[i], item, tmpValue);
                                }
                            } else {
                                setItemField(ITEM_KEYS[i], item, itemValue[i]);
                            }
                        }
                    }
                    // Each item is formatted before the before-open filter runs, and only items at
                    // or after the open enter historyItems.
                    formatItemPrices(item, market, subType);
                    long millisecond = getOpenTimeMillis(market, subType);
                    if (!isBeforeTime(millisecond, item.datetime)) {
                        chartResponse.historyItems.add(item);
                    }
                }
            }
        }
        // referenceMap is written to the cache even when historySrc is empty, so anchor prices
        // supplied by the caller still reach CacheChartModel.
        CacheChartModel.getInstance().setReferencePrice(dataField, stockCode, referenceMap);
        chartResponse.referencePrice = referenceMap;

        CacheChartModel.getInstance().setReferenceIOPVPrice(dataField, stockCode, referenceIOPVPrice);
        chartResponse.referenceIOPVPrice = referenceIOPVPrice;
    }

    /**
     * Every key except reference_price and iopvPre is Base93-decoded first, because callers pass
     * those two already decoded. A key with no case is ignored.
     */
    private static void setItemField(String key, OHLCItem item, String value) {
        if (!key.equals("reference_price") && !key.equals("iopvPre")) {
            value = Base93.getDecodeNumber(value);
        }
        switch (key) {
            case "datetime":
                item.datetime = value;
                break;
            case "tradeVolume":
                item.tradeVolume = value;
                break;
            case "openPrice":
                item.openPrice = value;
                break;
            case "highPrice":
                item.highPrice = value;
                break;
            case "lowPrice":
                item.lowPrice = value;
                break;
            case "closePrice":
                item.closePrice = value;
                break;
            case "averagePrice":
                item.averagePrice = value;
                break;
            case "reference_price":
                item.reference_price = value;
                break;
            case "iopv":
                item.iopv = value;
                break;
            case "iopvPre":
                item.iopvPre = value;
                break;
            case "buyNum":
                item.buyNum = value;
                break;
            case "sellNum":
                item.sellNum = value;
                break;
        }
    }

    /**
     * Used by parseTimeSeriesResponse. tradeVolume gets the market's volume formatting unless
     * market or subtype is empty or the value is zero, and averagePrice is stored only when above
     * zero. buyNum and sellNum have no case, so records parsed this way leave them unset and
     * entrustDiff is not filled.
     */
    private static void setItemFieldFormatted(String key, OHLCItem item, String value, String market, String subType) {
        if (!key.equals("reference_price") && !key.equals("iopvPre")) {
            value = Base93.getDecodeNumber(value);
        }
        switch (key) {
            case "datetime":
                item.datetime = value;
                break;
            case "tradeVolume":
                item.tradeVolume = TextUtils.isEmpty(market) || TextUtils.isEmpty(subType) || FormatUtility.formatStringToFloat(value) == 0 ?
                        value :
                        FormatUtility.formatVolumeRowData(value, market, subType);
                break;
            case "openPrice":
                item.openPrice = value;
                break;
            case "highPrice":
                item.highPrice = value;
                break;
            case "lowPrice":
                item.lowPrice = value;
                break;
            case "closePrice":
                item.closePrice = value;
                break;
            case "averagePrice":
                if (FormatUtility.formatStringToFloat(value) > 0)
                    item.averagePrice = value;
                break;
            case "reference_price":
                item.reference_price = value;
                break;
            case "iopv":
                item.iopv = value;
                break;
            case "iopvPre":
                item.iopvPre = value;
                break;
        }
    }

    /**
     * 填充单图的市场类型, 昨收价, 当前日期, iopv相关价格
     *
     * @param dataField
     * @param quote
     * @param response
     */
    private static void fillQuoteMarketAndPrices(String dataField, QuoteItem quote, ChartResponse response) {
        // Changes the quote in place. market is derived again from the code through
        // MarketPermission, and datetime becomes mainTime. preClosePrice and preIOPV take the
        // cached values for mainTime's day when present and otherwise keep the quote's own. Any
        // exception, for example from a null mainTime, is caught and leaves whatever was set
        // before it.
        try {
            String date = response.mainTime.substring(0, 8);
            quote.market = MarketPermission.getInstance().getMarketByStockCode(quote.id);

            if (CacheChartModel.getInstance().getReferencePrice(dataField, quote.id).get(date) != null) {
                quote.preClosePrice = CacheChartModel.getInstance().getReferencePrice(dataField, quote.id).get(date);
            }

            quote.datetime = response.mainTime;

            if (CacheChartModel.getInstance().getReferenceIOPVPrice(dataField, quote.id).get(date) != null) {
                quote.preIOPV = CacheChartModel.getInstance().getReferenceIOPVPrice(dataField, quote.id).get(date);
            }

        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }


    /**
     * 填充一日/五日分时走势
     *
     * @param dataField
     * @param quote
     * @param response
     */
    public static void fillChart(String dataField, QuoteItem quote, ChartResponse response, int historyCount, boolean isHistoryKEvent) {
        // Chart items are cached under the suffixed code, while the fill methods read reference
        // prices by quote.id.
        String stockCode = appendHkdSuffix(quote.id);

        CopyOnWriteArrayList<OHLCItem> dataModels;

        // Only one-day and five-day charts read cached items. Any other dataField starts from an
        // empty list and matches no case in the final switch, so it gets no padding.
        if (dataField.equals("ChartTypeFiveDay") || dataField.equals("ChartTypeOneDay")) {
            dataModels = CacheChartModel.getInstance().getChartItems(dataField, stockCode);

            // A cached one-day series whose last day differs from mainTime's day is cleared and
            // ignored. Five-day caches keep their older days, and history K events skip this
            // check.
            if (!isHistoryKEvent && response.mainTime != null && response.mainTime.length() >= 8 && dataModels != null && !dataModels.isEmpty()) {
                if (!response.mainTime.substring(0, 8).equals(dataModels.get(dataModels.size() - 1).datetime.substring(0, 8))) {
                    if ("ChartTypeOneDay".equals(dataField)) {
                        // 缓存中是上一个交易日的数据, 需要清空
                        CacheChartModel.getInstance().clearChartItems(dataField, stockCode);
                        dataModels = null;
                    }
                }
            }
        } else {
            dataModels = new CopyOnWriteArrayList<>();
        }

        if (dataModels == null) {
            dataModels = new CopyOnWriteArrayList<>();
        }

        // With cached items, a null response list becomes a copy of the cache; otherwise the
        // response's items are merged into the cache list, and five-day results are cut to the
        // last five days. With an empty cache, response.historyItems is used unchanged.
        CopyOnWriteArrayList<OHLCItem> tempItems = response.historyItems;

        if (dataModels != null && dataModels.size() > 0) {
            if (response.historyItems == null) {
                response.historyItems = new CopyOnWriteArrayList<>(dataModels);
            } else {
                // 将服务器返回的最新数据合并到缓存的历史数据中
                response.historyItems = mergeHistoryItems(dataModels, tempItems);

                if (dataField.equals("ChartTypeFiveDay"))
                    response.historyItems = keepLastFiveDays(response.historyItems);
            }
        }

        // A mainTime shorter than twelve characters is replaced by the quote's datetime, which the
        // later steps use for the current day and clock time.
        if (TextUtils.isEmpty(response.mainTime) || response.mainTime.length() < 12) {
            response.mainTime = quote.datetime;
        }

        // buildDayList also stores its result on the response.
        response.dayList = buildDayList(quote.market, quote.subtype, response, dataField);

        //将最新历史数据缓存到内存中
        if (quote.id != null && response.historyItems != null) {
            // The cache gets a new list holding the merged items before any padding, so synthetic
            // points added by the fill methods are not cached. The item objects are the same ones
            // in response.historyItems, so later changes to an item, such as the volume reset
            // below, also show in the cache.
            CopyOnWriteArrayList<OHLCItem> targetItems = new CopyOnWriteArrayList<>();
            targetItems.addAll(response.historyItems);
            CacheChartModel.getInstance().setChartItems(dataField, stockCode, targetItems);
        }


        // 港股1400子类型的成交量置零
        if (quote.id != null && quote.id.contains("hk") && quote.subtype != null && !quote.subtype.equals("") && quote.subtype.equals("1400"))

            if (response != null && response.historyItems != null && response.historyItems.size() > 0) {
                // For codes containing hk with subtype 1400, every point's volume is set to the
                // string 0. This block is the body of the unbraced if above it.
                for (int i = 0; i < response.historyItems.size(); i++) {
                    response.historyItems.get(i).tradeVolume = "0";
                }
            }

        //指数需要计算 MD值
        if ("ChartTypeOneDay".equals(dataField)) {
            // MD values are computed on the merged items before padding, so synthetic points added
            // later get none from this call.
            computeMovingAverages(quote.id, response);
        }

        // 初始化 daylist
        updateDayList(quote, response);

        // updateDayList has already added the current day and filled tradingTime before the fill
        // methods read dayList. One-day charts also get a volume ratio on every point, padded ones
        // included, once filling is done.
        switch (dataField) {
            case "ChartTypeOneDay":
                fillOneDayTimeline(quote, historyCount, response, isHistoryKEvent);
                calculateVolRatio(response.historyItems, quote, "ChartTypeOneDay");
                break;
            case "ChartTypeFiveDay":
                fillFiveDayTimeline(quote, historyCount, response, isHistoryKEvent);
                break;
        }
    }

    /**
     * 只针对指数计算 SMA(A, 3, 2) 与 SMA(A, 4, 2) 的差值作为 MD
     *
     * @param stockCode
     * @param response
     */
    private static void computeMovingAverages(String stockCode, ChartResponse response) {
        // Only the four listed index codes get MD values; any other code returns with its items
        // untouched.
        if (!stockCode.equals("000001.sh")     //上证
                && !stockCode.equals("399001.sz")    //深成
                && !stockCode.equals("399005.sz")    //中小
                && !stockCode.equals("399006.sz")    //创业
                )
            return;
        if (response.historyItems == null || response.historyItems.size() <= 0) return;

        CopyOnWriteArrayList<OHLCItem> historyItems = response.historyItems;

        // Keeps two smoothed series of averagePrice A, both seeded with A[0]: a_diff_3_2 is (2
        // A[i] + previous) / 3, and a_diff_4_2 is (2 A[i] + 2 previous) / 4. MD is their
        // difference and is left null for the first point. Example: A[0] = 10 and A[1] = 13 give
        // 12 and 11.5, so MD is 0.5.
        List<Float> a_diff_3_2 = new ArrayList<>();
        List<Float> a_diff_4_2 = new ArrayList<>();

        for (int i = 0; i < historyItems.size(); i++) {
            Float md = null;
            if (i > 0) {
                float md_32_pre = a_diff_3_2.size() > 0
                        ? a_diff_3_2.get(a_diff_3_2.size() - 1)
                        : FormatUtility.formatStringToFloat(historyItems.get(0).averagePrice);
                float md_32 = (2 * FormatUtility.formatStringToFloat(historyItems.get(i).averagePrice) + 1 * md_32_pre) / 3;
                a_diff_3_2.add(md_32);

                float md_42_pre = a_diff_4_2.size() > 0
                        ? a_diff_4_2.get(a_diff_4_2.size() - 1)
                        : FormatUtility.formatStringToFloat(historyItems.get(0).averagePrice);
                float md_42 = (2 * FormatUtility.formatStringToFloat(historyItems.get(i).averagePrice) + 2 * md_42_pre) / 4;
                a_diff_4_2.add(md_42);

                // At step i each list holds i + 1 values, so get(i) returns the value just added.
                md = a_diff_3_2.get(i) - a_diff_4_2.get(i);
            } else {
                a_diff_3_2.add(FormatUtility.formatStringToFloat(historyItems.get(0).averagePrice));
                a_diff_4_2.add(FormatUtility.formatStringToFloat(historyItems.get(0).averagePrice));
            }

            historyItems.get(i).setMd(md);
            if (i < response.historyItems.size() && response.historyItems.get(i) != null) {
                response.historyItems.get(i).setMd(historyItems.get(i).getMd());
            }
        }

    }


    /**
     * Replaces response.tradingTime with a map from each non-empty day to two TimeZone entries.
     * The entries are built from timezone[0] and timezone[1] of the market entry, trying the
     * subtype-specific entry first. Only the HHmm open and close values are set, and the full open
     * and close times are left empty. Without a timezone, the existing tradingTime is kept.
     */
    private static void fillTradingTime(String market, String subType, ChartResponse response, ArrayList<String> dateList) {
        String mSubType = TextUtils.isEmpty(subType) ? "" : subType;

        MarketInfoItem info = MarketInfo.get(market + mSubType);

        if (info == null || info.timezone == null) {
            info = MarketInfo.get(market);
        }

        if (info == null || info.timezone == null)
            return;

        String[][] timeZone = info.timezone;

        try {
            response.tradingTime = new HashMap<>();

            for (String date : dateList) {
                if (!TextUtils.isEmpty(date)) {
                    List<TimeZone> tradingTime = new ArrayList<>();
                    TimeZone timeZone1 = new TimeZone();
                    timeZone1.setOpenHhMm(timeZone[0][0]);
                    timeZone1.setCloseHhMm(timeZone[0][1]);
                    timeZone1.setOpenTime("");
                    timeZone1.setCloseTime("");
                    tradingTime.add(timeZone1);

                    TimeZone timeZone2 = new TimeZone();
                    timeZone2.setOpenHhMm(timeZone[1][0]);
                    timeZone2.setCloseHhMm(timeZone[1][1]);
                    timeZone2.setOpenTime("");
                    timeZone2.setCloseTime("");
                    tradingTime.add(timeZone2);

                    response.tradingTime.put(date, tradingTime);
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /**
     * Every value is Base93-decoded. Prices then go through formatPrice and the four bid and ask
     * levels through formatVolumeRowData1, while time is stored decoded but unformatted.
     */
    private static void setBidField(String key, String value, BidItem item, String market, String subtype) {
        String bidValue = Base93.getDecodeNumber(value);
        switch (key) {
            case "time":            // 时间
                item.time = bidValue;
                break;
            case "closePrice":
                bidValue = FormatUtility.formatPrice(bidValue, market, subtype);
                item.closePrice = bidValue;
                break;
            case "referencePrice":// 昨收
                bidValue = FormatUtility.formatPrice(bidValue, market, subtype);
                item.referencePrice = bidValue;
                break;
            case "buy2":            // 买二
                bidValue = FormatUtility.formatVolumeRowData1(bidValue, market, subtype);
                item.buy2 = bidValue;
                break;
            case "buy1":            // 买一
                bidValue = FormatUtility.formatVolumeRowData1(bidValue, market, subtype);
                item.buy1 = bidValue;
                break;
            case "sell1":            // 卖一
                bidValue = FormatUtility.formatVolumeRowData1(bidValue, market, subtype);
                item.sell1 = bidValue;
                break;
            case "sell2":// 卖二
                bidValue = FormatUtility.formatVolumeRowData1(bidValue, market, subtype);
                item.sell2 = bidValue;
                break;
        }
    }

    /**
     * 量比 = 累计成交量 / 累计分钟数 / 量比锚值
     *
     * @param historyItems
     */
    public static void calculateVolRatio(CopyOnWriteArrayList<OHLCItem> historyItems, QuoteItem quote, String type) {
        // Only codes ending in sz, hk or sh get a ratio; other codes, and empty or null input,
        // return with nothing changed.
        if (historyItems == null || historyItems.size() == 0 || quote == null || TextUtils.isEmpty(quote.id))
            return;
        if (!quote.id.endsWith("sz")    //深圳
                && !quote.id.endsWith("hk")    //香港
                && !quote.id.endsWith("sh")    //上海
                )
            return;

        // Each point's ratio is cumulative volume divided by the count of minutes so far and by
        // the cached base for type and quote.id, then passed to FormatUtility.format with 3.
        // Points stamped 1300 add their volume but not a minute. Example: volumes 100 then 200
        // with a base of 50 give 100/1/50 = 2 and 300/2/50 = 3.
        double totalTradeVolume = 0;
        int currMinute = 0;
        for (int i = 0; i < historyItems.size(); i++) {
            OHLCItem model = historyItems.get(i);
            if (!model.datetime.substring(8, 12).equals("1300")) {
                currMinute += 1;
            }
            totalTradeVolume += FormatUtility.formatStringToDouble(model.tradeVolume);

            double volumeRatio = totalTradeVolume / currMinute / CacheChartModel.getInstance().getVolumeRatioBase(type, quote.id);
            model.volRatio = FormatUtility.format(volumeRatio, 3);
        }
    }


    /**
     * 判断数据时间是否早于指定时间
     *
     * @param millisecond
     * @param datetime
     * @return
     */
    private static boolean isBeforeTime(long millisecond, String datetime) {
        // Only the hour and minute of datetime are compared with millisecond, which must come from
        // an HH:mm parse such as getOpenTimeMillis. The current time parsed first is kept only if
        // datetime cannot be parsed. Example: an open of 09:30 and a point at 0925 return true, so
        // the parsers drop that point.
        SimpleDateFormat dataformat = new SimpleDateFormat("HH:mm");
        String formatDate = dataformat.format(new Date());
        Date date = null;

        try {
            date = dataformat.parse(formatDate);
        } catch (ParseException e) {
            L.printStackTrace(e);
        }

        try {
            date = dataformat.parse(insertAtIndex(FormatUtility.formatToChartTime(datetime), ":", 2));
        } catch (ParseException e) {
            L.printStackTrace(e);
        }

        return date.getTime() < millisecond ? true : false;
    }


    /**
     * 解析五日分时
     */
    public static ChartResponse parseFiveDayChart(HttpData response,
                                                  String stockCode,
                                                  String dataField,
                                                  String market,
                                                  String subtype) {
        // Same layout as parseTimeSeriesResponse, with records in section 0 and anchors in section
        // 1. Here, though, reference and IOPV prices go through formatPrice before they are
        // stored, fields go through setItemField, and every item passes formatItemPrices, which
        // also fills entrustDiff.
        ChartResponse chartResponse = new ChartResponse();
        chartResponse.mainTime = Base93.getDecodeNumber(response.headers.get("it"));
        String data = response.data;

        if (TextUtils.isEmpty(data))
            return chartResponse;

        String[] resData = data.split(ChartDelimiters.SECTION_SEPARATOR);
        if (resData == null || resData.length == 0)
            return chartResponse;

        ConcurrentHashMap<String, String> referencePrice = CacheChartModel.getInstance().getReferencePrice(dataField, stockCode);
        if (referencePrice == null) referencePrice = new ConcurrentHashMap<>();
        String[] temp;
        String tempValue;
        String volume;

        // 解析量比锚值
        if (resData.length > 1 && !TextUtils.isEmpty(resData[1])) {
            temp = resData[1].split(ChartDelimiters.ITEM_SEPARATOR);
            if (temp.length > 0) {
                for (String postfix : temp) {
                    String[] postItem = postfix.split(ChartDelimiters.FIELD_SEPARATOR);
                    if (postItem.length > 1) {
                        // 解析量比锚值成交量
                        if (postItem.length > 2) {
                            double tradeVolume = FormatUtility.formatStringToDouble(postItem[2]) / FormatUtility.getVolumeUnit(market, subtype);
                            CacheChartModel.getInstance().setVolumeRatioBase(dataField, stockCode, tradeVolume);
                        }

                        volume = Base93.getDecodeNumber(postItem[0]);
                        if (TextUtils.isEmpty(volume)) {
                            volume = chartResponse.mainTime;
                        }
                        // The anchor's day key is the first eight characters of its decoded
                        // datetime, or of mainTime when it has none.
                        volume = volume.substring(0, 8);
                        tempValue = Base93.getDecodeNumber(postItem[1]);
                        if (!TextUtils.isEmpty(tempValue)) {
                            // 昨收价依然进行转换
                            CommonUtils.putInMap(referencePrice, volume, FormatUtility.formatPrice(tempValue, market, subtype));
                        }
                    }
                }
            }
        }
        ConcurrentHashMap<String, String> referenceIOPVPrice = CacheChartModel.getInstance().getReferenceIOPVPrice(dataField, stockCode);
        if (referenceIOPVPrice == null) referenceIOPVPrice = new ConcurrentHashMap<>();
        if (!TextUtils.isEmpty(resData[0])) { //如果有走势数据
            temp = resData[0].split(ChartDelimiters.ITEM_SEPARATOR);

            if (temp.length > 0) {
                OHLCItem item;
                chartResponse.historyItems = new CopyOnWriteArrayList<>();
                for (String t : temp) {
                    item = new OHLCItem();
                    String[] itemValue = t.split(ChartDelimiters.FIELD_SEPARATOR);
                    for (int i = 0; i < ITEM_KEYS.length; i++) {
                        // Indexes 4 and 6 follow the same day-map rules as in
                        // parseTimeSeriesResponse, but with formatted values.
                        if (i == 4) {
                            if (market.equals("bj") && itemValue.length >= 5) {
                                CommonUtils.putInMap(referencePrice, item.datetime.substring(0, 8),
                                        FormatUtility.formatPrice(Base93.getDecodeNumber(itemValue[i]), market, subtype));
                            }
                            tempValue = referencePrice.get(item.datetime.substring(0, 8)) == null ? "" : referencePrice.get(item.datetime.substring(0, 8));
                            if (TextUtils.isEmpty(tempValue) && itemValue.length >= 5) {
                                tempValue = FormatUtility.formatPrice(Base93.getDecodeNumber(itemValue[i]), market, subtype);
                            }
                            setItemField(ITEM_KEYS[i], item, tempValue);
                            continue;
                        }
                        if (i < itemValue.length) {
                            if (i == 6) {
                                tempValue = referenceIOPVPrice.get(item.datetime.substring(0, 8));
                                if (TextUtils.isEmpty(tempValue)) {
                                    tempValue = FormatUtility.formatPrice(Base93.getDecodeNumber(itemValue[i]), market, subtype);
                                    setItemField(ITEM_KEYS[i], item, tempValue);
                                    CommonUtils.putInMap(referenceIOPVPrice, item.datetime.substring(0, 8), tempValue);

                                } else {
                                    setItemField(ITEM_KEYS[i], item, tempValue);
                                }
                            } else {
                                setItemField(ITEM_KEYS[i], item, itemValue[i]);
                            }
                        }
                    }
                    formatItemPrices(item, market, subtype);
                    long millisecond = getOpenTimeMillis(market, subtype);
                    if (!isBeforeTime(millisecond, item.datetime)) {
                        chartResponse.historyItems.add(item);
                    }
                }
            }
        }
        // The maps are stored under dataField and stockCode for the five-day fill, which reads the
        // reference prices back by quote.id.
        CacheChartModel.getInstance().setReferencePrice(dataField, stockCode, referencePrice);
        chartResponse.referencePrice = referencePrice;
        CacheChartModel.getInstance().setReferenceIOPVPrice(dataField, stockCode, referenceIOPVPrice);
        chartResponse.referenceIOPVPrice = referenceIOPVPrice;

        return chartResponse;
    }

    /**
     * Returns null when time does not parse as HH:mm.
     */
    private static Date parseTimeToDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            L.printStackTrace(e);
        }
        return date;
    }

    /**
     * 五日
     *
     * @param quote
     * @param response     服务器响应
     */
    private static void fillFiveDayTimeline(QuoteItem quote, int historyCount, ChartResponse response, boolean isHistoryKEvent) {
        // As in the one-day fill, ordinary codes refresh the quote from the five-day cache first,
        // and a missing previous close ends the method before any padding.
        if (!quote.id.endsWith(".cff") && !isHistoryKEvent) {
            fillQuoteMarketAndPrices("ChartTypeFiveDay", quote, response);
        }
        ArrayList<String> daylist = response.dayList;
        String date = response.mainTime;

        String strLastDayClosePrice = getPreClosePrice(quote, isHistoryKEvent);

        float lastDayClosePrice = FormatUtility.formatStringToFloat(strLastDayClosePrice);

        if (lastDayClosePrice <= 0) {
            L.e("没有昨收");
            return;
        }

        // Copy taken before padding. Only the first day's synthetic opening point is added to it
        // below, so max/min otherwise reflect received points.
        CopyOnWriteArrayList<OHLCItem> realItems;
        if (response.historyItems == null)
            realItems = null;
        else
            realItems = new CopyOnWriteArrayList(response.historyItems);

        //根据交易类型和时间图的分割时间找出交易时段
        MarketInfoItem info = MarketInfo.get(quote.market + quote.subtype);

        if (info == null || info.timezone == null) {
            info = MarketInfo.get(quote.market);
        }

        // Session strings come from timezone[0] and timezone[1] of the subtype-specific entry or
        // of the market entry.
        String[][] timeZone = info.timezone;
        String startTime = insertAtIndex(timeZone[0][0], ":", 2);
        String endTime = insertAtIndex(timeZone[0][1], ":", 2);

        String startTime2 = insertAtIndex(timeZone[1][0], ":", 2);
        String endTime2 = insertAtIndex(timeZone[1][1], ":", 2);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);

            Date startDate2 = sdf.parse(startTime2);
            Date endDate2 = sdf.parse(endTime2);

            // Session lengths follow the one-day fill, with the afternoon gaining its end point
            // when historyCount is 2. totalTimes spans five full days. Example: 0930 to 1130 and
            // 1300 to 1500 with historyCount 2 give 242 per day and totalTimes of 1210.
            int tTime1 = (int) (endDate.getTime() - startDate.getTime()) / 1000 / 60 + 1;
            int tTime2 = (int) (endDate2.getTime() - startDate2.getTime()) / 1000 / 60;
            if(historyCount == 2){
                tTime2 = tTime2 + 1;
            }
            int totalTime = tTime1 + tTime2;

            response.totalTimes = totalTime * 5;
            Date now = new Date();
            Date curDate = sdf.parse(sdf.format(now));

            try {
                if (date != null && date.length() > 12) {
                    curDate = parseTimeToDate(insertAtIndex(FormatUtility.formatToChartTime(date), ":", 2));
                } else if (null != quote.datetime && quote.datetime.length() > 12) {
                    curDate = parseTimeToDate(insertAtIndex(FormatUtility.formatToChartTime(quote.datetime), ":", 2));
                } else if (response.historyItems != null && response.historyItems.size() > 0) {
                    String lastDateTime = response.historyItems.get(response.historyItems.size() - 1).datetime;
                    curDate = parseTimeToDate(insertAtIndex(FormatUtility.formatToChartTime(lastDateTime), ":", 2));
                }
            } catch (Exception e) {
                L.printStackTrace(e);
            }
            // lastDate starts as eight spaces, so substring(0, 8) works when no slot is filled.
            // The loop leaves lastDate at the last non-empty day and curIndex at the count of
            // filled slots.
            String lastDate = "        ";
            int curIndex = 0;
            if (daylist != null) {
                for (int j = 0; j < daylist.size(); j++) {
                    if (!daylist.get(j).equals("")) {
                        curIndex++;
                        lastDate = daylist.get(j);
                    }
                }
            }
            // needSize starts with a full day for every filled day except the last. The last
            // filled day also counts in full when the quote's datetime is not on it, and then the
            // current day's elapsed points are added using the one-day rules. Example: three
            // filled days with the quote on the third, 242 points per day and curDate 10:00 after
            // a 0930 open give 2 x 242 + 31 = 515.
            int needSize = 0;
            if (curIndex > 0) {
                needSize += (curIndex - 1) * totalTime;
            }

            if (quote.datetime != null && !quote.datetime.startsWith(lastDate.substring(0, 8))) {
                if (curIndex > 0) {
                    needSize += totalTime;
                }
            }

            // 当前时间点不早于开盘时间
            if (curDate.getTime() - startDate.getTime() >= 0) {
                if (curDate.getTime() - endDate.getTime() < 0) { // 当前时间点在开盘以后, 补齐历史返回数据以后的数据直到当前时间点
                    needSize += (int) ((curDate.getTime() - startDate.getTime()) / 1000 / 60) + 1;
                } else if (curDate.getTime() - endDate.getTime() >= 0 && curDate.getTime() - startDate2.getTime() < 0) {
                    needSize += tTime1;
                } else if (curDate.getTime() - startDate2.getTime() >= 0 && curDate.getTime() - endDate2.getTime() < 0) {
                    needSize += (int) (tTime1 + (curDate.getTime() - startDate2.getTime()) / 1000 / 60);
                    if (historyCount == 2) {
                        needSize += 1;
                    }
                } else if (curDate.getTime() - endDate2.getTime() >= 0) {
                    needSize += totalTime;
                }
            } else {
                // 尚未开盘
                if (!"cff".equals(quote.market)) {
                    // Before the open, only a last point on mainTime's day stamped at the opening
                    // minute adds one point. cff quotes add nothing here.
                    if (response.historyItems != null && response.historyItems.size() > 0) {
                        String lastDateTime = response.historyItems.get(response.historyItems.size() - 1).datetime;
                        if (!TextUtils.isEmpty(date) &&
                                !TextUtils.isEmpty(lastDateTime) &&
                                date.length() >= 8 &&
                                lastDateTime.length() >= 8 &&
                                date.substring(0, 8).equals(lastDateTime.substring(0, 8)) &&
                                startTime.replace(":", "").equals(lastDateTime.substring(8, lastDateTime.length()))) {
                            needSize += 1;
                        }
                    }
                }
            }
            if (response.historyItems != null && response.historyItems.size() > 0) {

                // Padding walks each filled day i and stops at the first empty slot or the first
                // day with no cached five-day reference price. Day i owns indexes i x totalTime up
                // to (i + 1) x totalTime, so each earlier day must be complete for the next one to
                // line up.
                if (response.historyItems.size() < needSize) {// 接口返回的点比本地计算出来历史数据要少, 5日直接补齐
                    for (int i = 0; i < daylist.size(); i++) {
                        if (TextUtils.isEmpty(daylist.get(i))) {
                            break;
                        }
                        String usePrice = CacheChartModel
                                .getInstance()
                                .getReferencePrice("ChartTypeFiveDay",
                                        quote.id).get(
                                        daylist.get(i)
                                );
                        if (TextUtils.isEmpty(usePrice)) {
                            break;
                        }

                        int index = i * totalTime;
                        String compareTxt = daylist.get(i).substring(0, 8);

                        // For later days, a missing point at index, or one not at the opening
                        // minute, gets a flat opening point inserted there while the list is short
                        // of needSize; that point is not added to realItems. The first day's
                        // opening point, in the else branch, is added to realItems as well.
                        if (i != 0) {

                            OHLCItem model = null;
                            try {
                                model = response.historyItems.get(index);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                // 该日点位缺失
                            }
                            if (model == null || !model.datetime.substring(8, model.datetime.length()).equals(startTime.replace(":", ""))) { //判断接口返回的该日第一条是不是跟交易日开盘时间相等
                                OHLCItem item = new OHLCItem();
                                item.datetime = compareTxt + startTime.replace(":", "");
                                item.reference_price = response.referencePrice != null && !TextUtils.isEmpty(response.referencePrice.get(item.datetime.substring(0, 8))) ? response.referencePrice.get(item.datetime.substring(0, 8)) : "" + lastDayClosePrice;
                                item.closePrice = item.reference_price;
                                resetTradeVolume(item);
                                item.iopvPre = response.referenceIOPVPrice != null && !TextUtils.isEmpty(response.referenceIOPVPrice.get(item.datetime.substring(0, 8))) ? response.referenceIOPVPrice.get(item.datetime.substring(0, 8)) : quote.preIOPV;

                                if (response.historyItems.size() < needSize) // 从零开始补点
                                    response.historyItems.add(index, item);
                            }
                        }
                        else { //判断接口返回的数据的第一条是不是跟交易日开盘时间相等
                            OHLCItem firstNode = response.historyItems.get(index);
                            if (!firstNode.datetime.substring(8, firstNode.datetime.length()).equals(startTime.replace(":", ""))) {
                                OHLCItem item = new OHLCItem();
                                item.datetime = compareTxt + startTime.replace(":", "");
                                item.reference_price = response.referencePrice != null && !TextUtils.isEmpty(response.referencePrice.get(item.datetime.substring(0, 8))) ? response.referencePrice.get(item.datetime.substring(0, 8)) : "" + lastDayClosePrice;
                                item.closePrice = item.reference_price;
                                resetTradeVolume(item);
                                item.iopvPre = response.referenceIOPVPrice != null && !TextUtils.isEmpty(response.referenceIOPVPrice.get(item.datetime.substring(0, 8))) ? response.referenceIOPVPrice.get(item.datetime.substring(0, 8)) : quote.preIOPV;
                                realItems.add(0, item);
                                if (response.historyItems.size() < needSize)// 从零开始补点
                                    response.historyItems.add(0, item);
                            }
                        }

                        // indexOfRespones reads one past the day's first point when the list
                        // allows it. morningEnd is the end of the day's morning block, but on the
                        // last filled day the morning fill stops at needSize when fewer than
                        // tTime1 points remain.
                        int indexOfRespones = index + 1 >= response.historyItems.size() ? index : index + 1;
                        int morningEnd = index + tTime1;
                        int remainSize = needSize - index;
                        int lastDayIndex = curIndex - 1;
                        // 最后一天只补到需要的点位数
                        int firstEnd = (i == lastDayIndex && remainSize < tTime1) ? remainSize + index : morningEnd;
                        // Morning gaps copy the preceding point, or the point under the read
                        // position when that is the list's last point and j is beyond it. Inserts
                        // happen only while the list is shorter than needSize.
                        for (int j = index + 1; j < firstEnd; j++) {

                            Date d1 = new Date();
                            d1.setTime(startDate.getTime() + (j - index) * 60 * 1000);
                            String datetime = daylist.get(i).substring(0, 8) + formatHourMinute(d1);
                            OHLCItem model = response.historyItems.get(indexOfRespones);

                            if (model == null) {
                                L.e("走势线数据异常");
                                break;
                            }

                            if (!model.datetime.equals(datetime)) {
                                // 补点时取前一个点位的数据
                                if (!(j > indexOfRespones && indexOfRespones == response.historyItems.size() - 1)) {
                                    model = response.historyItems.get(indexOfRespones - 1);
                                }

                                OHLCItem item = new OHLCItem();

                                item.averagePrice = model.averagePrice;
                                item.closePrice = model.closePrice;
                                item.datetime = datetime;
                                resetTradeVolume(item);
                                item.reference_price = model.reference_price;
                                item.iopv = model.iopv;
                                item.iopvPre = model.iopvPre;
                                if (response.historyItems.size() < needSize) {
                                    response.historyItems.add(j, item);
                                }
                            }

                            int temp = indexOfRespones + 1;
                            if (temp < response.historyItems.size())
                                indexOfRespones = temp;

                        }

                        // The afternoon block runs from morningEnd to the end of the day's block.
                        // On the last filled day it is cut to the points remaining of needSize.
                        int star = morningEnd; // 第二交易时段开始
                        int end = index + totalTime; // 第二交易时段结束

                        if (i == lastDayIndex && remainSize < totalTime) {
                            end = remainSize + index;
                        }

                        // Before the afternoon is filled, a point under the read position stamped
                        // one minute after either session close is folded into the day's last
                        // morning slot, index + tTime1 - 1. The slot takes its prices and adds its
                        // volume, and the point is then removed.
                        if (star < end) {
                            String lastItemUpdateTime = response.historyItems.get(indexOfRespones).datetime;
                            Date specialTime1 = new Date();
                            specialTime1.setTime(endDate.getTime() + 60 * 1000);
                            Date specialTime2 = new Date();
                            specialTime2.setTime(endDate2.getTime() + 60 * 1000);
                            if (lastItemUpdateTime.endsWith(formatHourMinute(specialTime1)) || lastItemUpdateTime.endsWith(formatHourMinute(specialTime2))) { //收盘后1分钟的点位合并到第一交易时段的最后一个点位
                                int target = index + tTime1 - 1;
                                response.historyItems.get(target).averagePrice = response.historyItems.get(indexOfRespones).averagePrice;
                                response.historyItems.get(target).closePrice = response.historyItems.get(indexOfRespones).closePrice;
                                response.historyItems.get(target).tradeVolume = ""
                                        + (FormatUtility.formatStringToInt(response.historyItems.get(target).tradeVolume) + FormatUtility
                                        .formatStringToInt(response.historyItems.get(indexOfRespones).tradeVolume));
                                response.historyItems.get(target).reference_price = response.historyItems.get(indexOfRespones).reference_price;
                                response.historyItems.get(target).iopv = response.historyItems.get(indexOfRespones).iopv;
                                response.historyItems.get(target).iopvPre = response.historyItems.get(indexOfRespones).iopvPre;
                                response.historyItems.remove(response.historyItems.get(indexOfRespones));

                                if (indexOfRespones >= response.historyItems.size()) {
                                    indexOfRespones -= 1;
                                }

                            }

                        }

                        // historyCount 1 shifts both bounds up one and inserts at j - 1, giving
                        // the same stamping as the one-day fill: the first afternoon point is one
                        // minute after the second open.
                        if (historyCount == 1) {
                            star = star + 1;
                            end = end + 1;
                        }

                        for (int j = star; j < end; j++) {
                            Date d2 = new Date();
                            d2.setTime(startDate2.getTime() + (j - index - tTime1) * 60 * 1000);
                            String datetime = daylist.get(i).substring(0, 8) + formatHourMinute(d2);
                            OHLCItem model = response.historyItems.get(indexOfRespones);


                            if (model == null) {
                                L.e("走势线数据异常");
                                break;
                            }

                            // When j is beyond the read position and that position is the list's
                            // last point, the point itself is normally copied. For historyCount 1,
                            // the preceding point is used instead if the two are more than 60
                            // seconds apart, comparing full yyyyMMddHHmm times.
                            if (!model.datetime.equals(datetime)) {
                                if (!(j > indexOfRespones && indexOfRespones == response.historyItems.size() - 1)) {
                                    model = response.historyItems.get(indexOfRespones - 1);
                                }
                                else if(1 == historyCount){
                                    // 与前一个点位相差超过1分钟时, 使用前一个点位
                                    try {
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                                        long tp1 = simpleDateFormat.parse(response.historyItems.get(indexOfRespones - 1).datetime).getTime() / 1000;
                                        long tp2 = simpleDateFormat.parse(model.datetime).getTime() / 1000;
                                        if( tp2 - tp1 > 60)
                                            model = response.historyItems.get(indexOfRespones - 1);
                                    } catch (Exception e) {
                                        L.printStackTrace(e);
                                    }
                                }

                                OHLCItem item = new OHLCItem();

                                item.averagePrice = model.averagePrice;
                                item.closePrice = model.closePrice;
                                item.datetime = datetime;
                                resetTradeVolume(item);
                                item.reference_price = model.reference_price;
                                item.iopv = model.iopv;
                                item.iopvPre = model.iopvPre;
                                // Afternoon inserts happen while the list holds at most needSize
                                // points.
                                if (response.historyItems.size() <= needSize) {
                                    if (historyCount == 2)
                                        response.historyItems.add(j, item);
                                    else if (historyCount == 1) {
                                        response.historyItems.add(j - 1, item);
                                    }
                                }
                            }

                            int temp = indexOfRespones + 1;
                            if (temp < response.historyItems.size())
                                indexOfRespones = temp;
                        }
                    }
                }

                // 当前点位比需要补点的多
                else if (response.historyItems.size() > needSize) {
                    // Surplus points are removed from the end; a list already at needSize is left
                    // as it is.
                    while (response.historyItems.size() > needSize) {
                        response.historyItems.remove(response.historyItems.size() - 1);
                    }
                }

                // （相等不处理）
            } else {
                // An empty or null list is rebuilt with a flat current day only when the five-day
                // cache holds a reference price for that day. The day prefix starts as the device
                // date and is replaced by mainTime's day, or by the quote's datetime when mainTime
                // is null.
                response.historyItems = new CopyOnWriteArrayList<>();

                String strLast = getPreClosePrice(quote, isHistoryKEvent);

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");

                String tempToday = sdf1.format(now);

                if (date == null) {
                    if (quote.datetime != null) {
                        tempToday = quote.datetime.substring(0, 8);
                    }
                } else {
                    tempToday = date.substring(0, 8);
                }

                // Point counts follow the one-day flat rebuild. The built day then replaces the
                // first day-list slot; without a cached reference price the list stays empty.
                if (!TextUtils.isEmpty(CacheChartModel.getInstance().getReferencePrice("ChartTypeFiveDay", quote.id).get(tempToday))) {
                    int minTime1 = needSize < tTime1 ? needSize : tTime1;
                    for (int i = 0; i < minTime1; i++) {
                        Date d1 = new Date();
                        d1.setTime(startDate.getTime() + i * 60 * 1000);
                        String datetime = tempToday + formatHourMinute(d1);
                        OHLCItem item = new OHLCItem();
                        item.closePrice = strLast;
                        item.datetime = datetime;
                        resetTradeVolume(item);
                        item.reference_price = strLast;
                        item.iopv = quote.IOPV;
                        item.iopvPre = quote.preIOPV;

                        response.historyItems.add(item);

                    }

                    if (needSize < totalTime)
                        totalTime = needSize;

                    int start = tTime1; // 第二交易时段开始
                    int end = totalTime; // 第二交易时段结束

                    if (historyCount == 1) {
                        start = start + 1;
                        end = end + 1;
                    }

                    for (int i = start; i < end; i++) {
                        Date d2 = new Date();
                        d2.setTime(startDate2.getTime() + (i - tTime1) * 60 * 1000);
                        String datetime = tempToday + formatHourMinute(d2);
                        OHLCItem item = new OHLCItem();
                        item.closePrice = strLast;
                        item.datetime = datetime;
                        resetTradeVolume(item);
                        item.reference_price = strLast;
                        item.iopv = quote.IOPV;
                        item.iopvPre = quote.preIOPV;
                        response.historyItems.add(item);
                    }
                    daylist.set(0, tempToday);
                }
            }
        } catch (ParseException e) {
            L.printStackTrace(e);
        }

        // 获取最大最小以及昨收价
        float[] caculateMaxMin = ChartCalculationUtil.caculateMaxMin(realItems, lastDayClosePrice);
        // Max/min come from realItems, even when padding stopped on a ParseException.
        response.maxClosePrice = caculateMaxMin[0];
        response.minClosePrice = caculateMaxMin[1];
        response.preCloceFloat = lastDayClosePrice;
        response.maxVolume = caculateMaxMin[3]; // MAX_VOLUME
    }

    /**
     * 解析多日走势数据及盘后数据
     *
     * @param response
     * @param stockCode
     * @param dataField
     * @param market
     * @param subtype
     * @return
     */
    public static ChartResponse parseMultiDayChart(HttpData response,
                                                   String stockCode,
                                                   String dataField,
                                                   String market,
                                                   String subtype) {
        // The body has three sections: 0 is the minute history, 1 the after-hours series and 2 the
        // anchors. Anchors are parsed first so their formatted reference prices are already in the
        // map when parseHistoryInto reads it.
        ChartResponse chartResponse = new ChartResponse();
        chartResponse.mainTime = Base93.getDecodeNumber(response.headers.get("it"));
        String data = response.data;

        if (TextUtils.isEmpty(data))
            return chartResponse;

        String[] resData = data.split(ChartDelimiters.SECTION_SEPARATOR);
        if (resData.length == 0)
            return chartResponse;

        ConcurrentHashMap<String, String> referencePrice = CacheChartModel.getInstance().getReferencePrice(dataField, stockCode);
        if (referencePrice == null) referencePrice = new ConcurrentHashMap<>();
        String[] temp;
        String tempValue = "";
        String volume;

        // 解析量比锚值
        if (resData.length > 2 && !TextUtils.isEmpty(resData[2])) {
            // Anchor records follow the same layout as in the other parsers: datetime, reference
            // price and optional volume, with records of fewer than two fields skipped.
            temp = resData[2].split(ChartDelimiters.ITEM_SEPARATOR);
            if (temp.length > 0) {
                for (String postfix : temp) {
                    String[] postItem = postfix.split(ChartDelimiters.FIELD_SEPARATOR);
                    if (postItem.length > 1) {
                        // 解析量比锚值成交量
                        if (postItem.length > 2) {
                            double tradeVolume = FormatUtility.formatStringToDouble(postItem[2]) / FormatUtility.getVolumeUnit(market, subtype);
                            CacheChartModel.getInstance().setVolumeRatioBase(dataField, stockCode, tradeVolume);
                        }

                        volume = Base93.getDecodeNumber(postItem[0]);
                        if (TextUtils.isEmpty(volume)) {
                            volume = chartResponse.mainTime;
                        }
                        volume = volume.substring(0, 8);
                        // tempValue keeps the decoded value of the last anchor with at least two
                        // fields, formatted when not empty. It is the previous close handed to the
                        // after-hours parser and stays empty when there are no anchors.
                        tempValue = Base93.getDecodeNumber(postItem[1]);
                        if (!TextUtils.isEmpty(tempValue)) {
                            // 昨收价依然进行转换
                            tempValue = FormatUtility.formatPrice(tempValue, market, subtype);
                            CommonUtils.putInMap(referencePrice, volume, tempValue);
                        }
                    }
                }
            }
        }

        // 解析历史数据
        parseHistoryInto(chartResponse, resData[0], market, subtype, dataField, stockCode, referencePrice);

        // 盘后数据, 没有时为null
        fillAfterHours(chartResponse, dataField, resData.length > 1 ? resData[1] : null, tempValue, chartResponse.mainTime, stockCode, market, subtype);

        return chartResponse;

    }

}
