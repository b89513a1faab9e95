/*
 * Translates block index requests between server field ids and internal column numbers, and parses
 * the replies into objects. mergeColumns maps requested server ids through the index and money
 * SparseIntArray tables into internal column numbers. parsePlateIndexResponse then reads a
 * delimited text reply in which position i means internal column columns[i], filling one
 * PlateIndexItem per row. toQuoteResponse copies each item into a QuoteItem and AddValueModel
 * pair, while parseChartResponse separately reads a JSON "line" reply into OHLCItem rows. The maps
 * and defaultColumns are static and built once at class load, and the parse methods keep no
 * instance state.
 */
package com.drateto.core.parser.quote;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.drateto.core.AddValueModel;
import com.drateto.core.OHLCItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.PlateIndexItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.parser.ParserConstants;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.PlateIndexResponse;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.util.FormatUtility;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlateColumnsBuilder {
    /**
     * Both maps go from server field id to internal column number. The two id spaces overlap with
     * different meanings, e.g. id 19 maps to 58 here but to 11 in moneyFieldMap, so which list an
     * id arrives in decides its meaning.
     */
    private static final SparseIntArray indexFieldMap = createIndexFieldMap();
    private static final SparseIntArray moneyFieldMap = createMoneyFieldMap();

    /**
     * Used by parsePlateIndexResponse when the caller passes null columns: position i of each row
     * is read as internal column defaultColumns[i], so the first value of a row becomes blockID
     * (column 56).
     */
    private static int[] defaultColumns = new int[]{
            56, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
            28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
            40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59
    };

    /**
     * SparseIntArray keeps its keys sorted ascending, so valueAt iteration in resolveIndexColumns
     * yields internal columns in server-id order, not in the order of this table.
     */
    private static SparseIntArray createIndexFieldMap() {
        // {server field id, internal column}
        final int[][] raw = new int[][]{
                {1, 56},
                {2, 55},
                {10, 44},
                {8, 45},
                {9, 46},
                {205, 47},
                {7, 3},
                {11, 57},
                {18, 5},
                {19, 58},
                {-3, 8},
                {37, 59},
                {53, 48},
                {54, 49},
                {13, 43},
                {20, 36},
                {15, 6},
                {-5, 52},
                {-42, 53},
                {30, 54},
                {201, 4},
                {200, 5},
                {203, 9},
                {204, 10},
                {132, 50},
                {133, 51},
                {202, 7},
                {27, 37},
                {26, 38},
        };
        // raw.length is only the initial capacity; put on a repeated key would overwrite the
        // earlier pair.
        SparseIntArray map = new SparseIntArray(raw.length);
        for (int[] pair : raw) {
            map.put(pair[0], pair[1]);
        }
        return map;
    }

    /**
     * Copies a parsed PlateIndexItem field by field into a QuoteItem, adding a few derived or
     * fixed values.
     */
    private static QuoteItem toQuoteItem(PlateIndexItem item) {
        QuoteItem quoteItem = new QuoteItem();
        quoteItem.id = item.blockID;
        quoteItem.change = item.upsDowns;
        quoteItem.datetime = item.dateTime;
        // datetime longer than 14 characters is cut to its first 14, so any trailing time digits
        // beyond that are dropped.
        if (quoteItem.datetime != null && quoteItem.datetime.length() > 14) {
            quoteItem.datetime = quoteItem.datetime.substring(0, 14);
        }
        quoteItem.lastPrice = item.blockIndex;
        quoteItem.turnoverRate = item.turnoverRate;
        // ratioUpDown is read by position as up, down and same counts; each index is guarded on
        // its own, so an array of length 2 fills upCount and downCount and leaves sameCount unset.
        if (item.ratioUpDown != null && item.ratioUpDown.length > 0) {
            quoteItem.upCount = item.ratioUpDown[0];
        }
        if (item.ratioUpDown != null && item.ratioUpDown.length > 1) {
            quoteItem.downCount = item.ratioUpDown[1];
        }
        if (item.ratioUpDown != null && item.ratioUpDown.length > 2) {
            quoteItem.sameCount = item.ratioUpDown[2];
        }
        quoteItem.changeRate = item.indexChg;
        quoteItem.amount = item.totalTrdMoney;
        quoteItem.flowValue = item.blockFAMC;
        quoteItem.totalValue = item.totalMarketValue;
        quoteItem.volume = item.totalTrdVolume;
        quoteItem.orderRatio = item.committee;
        quoteItem.entrustDiff = item.deviation;
        quoteItem.totalBid = item.buyNum;
        quoteItem.totalAsk = item.sellNum;
        quoteItem.pe = item.ttm;
        quoteItem.pe2 = item.lyr;
        quoteItem.pb = item.marketRate;
        quoteItem.name = item.blockName;
        // The previous close is parsed to a float, multiplied by 100 and turned back into text,
        // e.g. "12.5" becomes 1250.0f and then "1250.0".
        quoteItem.srcPreClosePrice = "" + FormatUtility.formatStringToFloat(item.preCloseBlockIndex) * 100.0F;
        quoteItem.preClosePrice = item.preCloseBlockIndex;
        // subtype and market are the same fixed values for every item.
        quoteItem.subtype = "1400";
        quoteItem.market = "bk";
        quoteItem.openPrice = item.openBlockIndex;
        quoteItem.lowPrice = item.lowBlockIndex;
        quoteItem.close = item.closeBlockIndex;
        quoteItem.highPrice = item.highBlockIndex;
        quoteItem.upDownFlag = item.upDownFlag;
        quoteItem.amplitudeRate = item.amplitude;
        quoteItem.blockChg = item.blockChg;
        quoteItem.averageChg = item.averageChg;
        quoteItem.indexChg5 = item.indexChg5;
        quoteItem.indexChg10 = item.indexChg10;
        return quoteItem;
    }

    /**
     * Both lists are filled in lockstep, so index i in quoteItems and in addValueModel comes from
     * the same PlateIndexItem; when indexItems is null or empty both lists stay unassigned.
     */
    public static QuoteResponse toQuoteResponse(PlateIndexResponse plateResponse) {
        QuoteResponse quoteResponse = new QuoteResponse();
        if (plateResponse.indexItems != null && plateResponse.indexItems.size() > 0) {
            quoteResponse.quoteItems = new ArrayList<>();
            quoteResponse.addValueModel = new ArrayList<>();
            for (PlateIndexItem item : plateResponse.indexItems) {
                QuoteItem quoteItem = toQuoteItem(item);
                AddValueModel addValueModel = toAddValueModel(item);
                quoteResponse.quoteItems.add(quoteItem);
                quoteResponse.addValueModel.add(addValueModel);
            }
        }
        return quoteResponse;
    }

    /**
     * Two modes: a lone -1 returns every mapped internal column followed by 1 and 2; otherwise an
     * ordered, duplicate-free set is built. Example: {7, 10, 999} has no server id 3, so the set
     * starts with the defaults 58 and 8, then 7 maps to 3 and 10 to 44, and 999 is unmapped and
     * dropped, giving {58, 8, 3, 44}.
     */
    private static int[] resolveIndexColumns(int[] columns) {
        // -1 alone requests every known column
        if (columns.length == 1 && columns[0] == -1) {
            // Two extra slots hold columns 1 and 2, which are not values in indexFieldMap; they go
            // last here but first in the other mode.
            int[] result = new int[indexFieldMap.size() + 2];
            for (int i = 0; i < indexFieldMap.size(); i++) {
                result[i] = indexFieldMap.valueAt(i);
            }
            result[result.length - 2] = 1;
            result[result.length - 1] = 2;
            return result;
        }

        LinkedHashSet<Integer> resultSet = new LinkedHashSet<>();
        // Internal columns 1 and 2 are added first, so the date column is read before the time
        // column that parsePlateIndexResponse appends to it.
        if (hasBlockIndexColumn(columns)) {
            resultSet.add(1);
            resultSet.add(2);
        }
        for (int column : defaultExtraColumns()) {
            resultSet.add(column);
        }

        for (int column : columns) {
            // -1 works as an absence marker because no value in indexFieldMap is -1, so this is an
            // exact membership test.
            if (indexFieldMap.get(column, -1) != -1) {
                resultSet.add(indexFieldMap.get(column));
            }
        }

        // LinkedHashSet keeps first-insertion order, so a column requested twice, or already added
        // as a default, keeps its earliest position.
        int[] result = new int[resultSet.size()];
        int index = 0;
        for (Integer column : resultSet) {
            result[index] = column;
            index++;
        }

        return result;
    }

    /**
     * Index columns always come first and money columns are appended after them. When moneyColumns
     * is null or empty, resolveMoneyColumns returns null and only the index columns are returned.
     * The two maps produce disjoint internal column numbers, so concatenation adds no duplicates
     * across the two parts.
     */
    public static int[] mergeColumns(int[] columns, int[] moneyColumns) {
        int[] indexColumns = resolveIndexColumns(columns);
        int[] allColumns = resolveMoneyColumns(moneyColumns);
        if (allColumns != null) {
            int[] mergedColumns = new int[indexColumns.length + allColumns.length];
            System.arraycopy(indexColumns, 0, mergedColumns, 0, indexColumns.length);
            System.arraycopy(allColumns, 0, mergedColumns, indexColumns.length, allColumns.length);
            indexColumns = mergedColumns;
        }
        return indexColumns;
    }

    /**
     * Same construction as createIndexFieldMap; every internal column it produces lies in 11..35
     * or 39..42.
     */
    private static SparseIntArray createMoneyFieldMap() {
        // {server field id, internal column}
        final int[][] raw = new int[][]{
                // fund flow -> internal columns 11..19, 39..42
                {19, 11},
                {20, 12},
                {21, 13},
                {22, 14},
                {23, 15},
                {24, 16},
                {47, 17},
                {58, 18},
                {59, 19},
                {60, 39},
                {61, 40},
                {62, 41},
                {63, 42},

                // trade volume/amount -> internal columns 20..35
                {3, 20},
                {4, 21},
                {5, 22},
                {6, 23},
                {7, 24},
                {8, 25},
                {9, 26},
                {10, 27},
                {11, 28},
                {12, 29},
                {13, 30},
                {14, 31},
                {15, 32},
                {16, 33},
                {17, 34},
                {18, 35},
        };
        SparseIntArray map = new SparseIntArray(raw.length);
        for (int[] pair : raw) {
            map.put(pair[0], pair[1]);
        }
        return map;
    }

    /**
     * Copies the fund-flow fields of a PlateIndexItem into an AddValueModel.
     */
    private static AddValueModel toAddValueModel(PlateIndexItem item) {
        AddValueModel model = new AddValueModel();

        model.ultraLargeNetInflow = item.largeMoneyNetInflow;
        model.largeNetInflow = item.bigMoneyNetInflow;
        model.mediumNetInflow = item.midMoneyNetInflow;
        model.smallNetInflow = item.smallMoneyNetInflow;
        // Inflow and outflow are wrapped in single-element arrays.
        model.fundsInflows = new String[]{item.mainforceMoneyInflow};
        model.fundsOutflows = new String[]{item.mainforceMoneyOutflow};
        model.netCapitalInflow = item.mainforceMoneyNetInflow;
        model.mainforceMoneyNetInflow5 = item.mainforceMoneyNetInflow5;
        model.mainforceMoneyNetInflow10 = item.mainforceMoneyNetInflow10;
        model.mainforceMoneyNetInflow20 = item.mainforceMoneyNetInflow20;
        model.ratioMainforceMoneyNetInflow5 = item.ratioMainforceMoneyNetInflow5;
        model.ratioMainforceMoneyNetInflow10 = item.ratioMainforceMoneyNetInflow10;
        model.ratioMainforceMoneyNetInflow20 = item.ratioMainforceMoneyNetInflow20;
        model.ultraLargeBuyVolume = item.largeVolumeB;
        model.ultraLargeSellVolume = item.largeVolumeS;
        model.ultraLargeBuyAmount = item.largeMoneyB;
        model.ultraLargeSellAmount = item.largeMoneyS;
        model.largeBuyVolume = item.bigVolumeB;
        model.largeSellVolume = item.bigVolumeS;
        model.largeBuyAmount = item.bigMoneyB;
        model.largeSellAmount = item.bigMoneyS;
        model.mediumBuyVolume = item.midVolumeB;
        model.mediumSellVolume = item.midVolumeS;
        model.mediumBuyAmount = item.midMoneyB;
        model.mediumSellAmount = item.midMoneyS;
        model.smallBuyVolume = item.smallVolumeB;
        model.smallSellVolume = item.smallVolumeS;
        model.smallBuyAmount = item.smallMoneyB;
        model.smallSellAmount = item.smallMoneyS;

        return model;
    }

    /**
     * Like resolveIndexColumns but with no default columns; null or empty input returns null,
     * which mergeColumns treats as no money columns.
     */
    private static int[] resolveMoneyColumns(int[] columns) {
        if (columns == null || columns.length == 0) {
            return null;
        }

        // -1 alone requests every known column
        if (columns.length == 1 && columns[0] == -1) {
            int[] result = new int[moneyFieldMap.size()];
            for (int i = 0; i < moneyFieldMap.size(); i++) {
                result[i] = moneyFieldMap.valueAt(i);
            }
            return result;
        }

        LinkedHashSet<Integer> resultSet = new LinkedHashSet<>();
        for (int column : columns) {
            if (moneyFieldMap.get(column, -1) != -1) {
                resultSet.add(moneyFieldMap.get(column));
            }
        }

        int[] result = new int[resultSet.size()];
        int index = 0;
        for (Integer column : resultSet) {
            result[index] = column;
            index++;
        }

        return result;
    }

    /**
     * Checks the raw server ids before mapping, looking for id 3; id 3 is not a key of
     * indexFieldMap, so its only effect is to request internal columns 1 and 2.
     */
    private static boolean hasBlockIndexColumn(int[] columns) {
        for (int column : columns) {
            if (column == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new array on each call, so the caller cannot change a shared copy.
     */
    private static int[] defaultExtraColumns() {
        return new int[]{
                58,
                8
        };
    }

    /**
     * Reads a JSON reply with "date", "time" and a "line" array of rows. Each row is an array read
     * by position using the column names. Unlike OHLCParser, the inner loop runs over
     * columns.length, and optString returns an empty string for positions missing from a row. A
     * JSONException is logged, and the response is returned with whatever was set.
     */
    public ChartResponse parseChartResponse(String response, String[] columns) {
        ChartResponse chartResponse = new ChartResponse();

        if (TextUtils.isEmpty(response)) {
            return chartResponse;
        }

        try {
            JSONObject queryRsp = new JSONObject(response);
            String date = queryRsp.optString("date");
            String time = queryRsp.optString("time");
            // A time starting with "8" or "9" gets a leading zero, e.g. "93000" becomes "093000",
            // so mainTime is the date followed by a six-character time.
            if (!TextUtils.isEmpty(time) && (time.startsWith("9") || time.startsWith("8"))) {
                time = "0" + time;
            }

            chartResponse.mainTime = date + time;
            // historyItems is created before "line" is read, so a reply without "line" yields an
            // empty list rather than an unassigned one.
            chartResponse.historyItems = new CopyOnWriteArrayList<>();

            JSONArray jsonArray = queryRsp.optJSONArray("line");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONArray item = jsonArray.optJSONArray(i);
                // tradeDay is only set when its column is reached, so columns must list "tradeDay"
                // before "time" for the day to appear in datetime.
                String tradeDay = null;
                OHLCItem ohlcItem = new OHLCItem();
                for (int j = 0; j < columns.length; j++) {
                    // Names are first turned into small codes; names not listed keep -1, match no
                    // case in the second switch, and are skipped.
                    int column = -1;
                    switch (columns[j]) {
                        case "tradeDay":
                            column = 0;
                            break;
                        case "time":
                            column = 1;
                            break;
                        case "blockIndex":
                            column = 2;
                            break;
                        case "totalTrdVolume":
                            column = 3;
                            break;
                        case "preCloseBlockIndex":
                            column = 4;
                            break;
                    }
                    switch (column) {
                        case 0:
                            tradeDay = item.optString(j);
                            break;
                        case 1:
                            String datetime = item.optString(j);
                            if (!TextUtils.isEmpty(datetime) && datetime.startsWith("9")) {
                                datetime = "0" + datetime;
                            }
                            ohlcItem.datetime = tradeDay + datetime;
                            // datetime is cut to 12 characters, e.g. an 8-character day plus
                            // "093000" is 14 characters and loses its last two digits.
                            if (ohlcItem.datetime != null && ohlcItem.datetime.length() > 12) {
                                ohlcItem.datetime = ohlcItem.datetime.substring(0, 12);
                            }
                            break;
                        case 2:
                            ohlcItem.closePrice = item.optString(j);
                            ohlcItem.closePrice = FormatUtility.formatPrice(ohlcItem.closePrice, "bk");
                            break;
                        case 4:
                            ohlcItem.reference_price = item.optString(j);
                            ohlcItem.reference_price = FormatUtility.formatPrice(ohlcItem.reference_price, "bk");
                            break;
                        case 3:
                            ohlcItem.tradeVolume = item.optString(j);
                            ohlcItem.tradeVolume = FormatUtility.formatVolumeRowData(ohlcItem.tradeVolume, "bk");
                            break;
                    }
                }
                chartResponse.historyItems.add(ohlcItem);
            }
        } catch (JSONException e) {
            L.printStackTrace(e);
        }
        return chartResponse;
    }

    /**
     * Splits the text reply into rows and values, reading value i of each row as internal column
     * columns[i], which normally come from mergeColumns. An empty reply returns the response with
     * indexItems unassigned, and null columns fall back to defaultColumns.
     */
    public PlateIndexResponse parsePlateIndexResponse(String response, int[] columns) {
        PlateIndexResponse plateIndexResponse = new PlateIndexResponse();

        if (TextUtils.isEmpty(response)) {
            return plateIndexResponse;
        }
        if (columns == null) {
            columns = defaultColumns;
        }

        plateIndexResponse.indexItems = new ArrayList<>();
        // String.split treats both separators as regular expressions and drops trailing empty
        // strings, so trailing empty values of a row are not seen.
        String[] rows = response.split(ParserConstants.ROW_SEPARATOR);
        for (String content : rows) {
            String[] subString = content.split(ParserConstants.COLUMN_SEPARATOR);
            // Extra values beyond the column list, and columns beyond the row's values, are both
            // skipped.
            int length = Math.min(subString.length, columns.length);
            PlateIndexItem indexItem = new PlateIndexItem();
            for (int i = 0; i < length; i++) {
                String value = subString[i];
                switch (columns[i]) {
                    case 45:
                        indexItem.highBlockIndex = value;
                        break;
                    case 46:
                        indexItem.lowBlockIndex = value;
                        break;
                    case 44:
                        indexItem.openBlockIndex = value;
                        break;
                    case 47:
                        indexItem.closeBlockIndex = value;
                        break;
                    case 56:
                        // The block id gets a ".bk" suffix, e.g. "123" becomes "123.bk".
                        indexItem.blockID = value + ".bk";
                        break;
                    case 15:
                        indexItem.mainforceMoneyInflow = value;
                        break;
                    case 16:
                        indexItem.mainforceMoneyOutflow = value;
                        break;
                    case 17:
                        indexItem.mainforceMoneyNetInflow = value;
                        break;
                    case 36:
                        indexItem.totalTrdMoney = value;
                        break;
                    case 37:
                        indexItem.blockFAMC = value;
                        break;
                    case 43:
                        indexItem.totalTrdVolume = value;
                        indexItem.totalTrdVolume = FormatUtility.formatVolumeRowData(indexItem.totalTrdVolume, "bk");
                        break;
                    case 55:
                        indexItem.blockName = value;
                        break;
                    // Falls through into case 1, so dateTime becomes the earlier date followed by
                    // this time value; this depends on column 1 appearing before column 2 in
                    // columns, which resolveIndexColumns guarantees in both modes.
                    case 2:
                        // the time column is appended to the date already read
                        value = indexItem.dateTime + value;
                    case 1:
                        indexItem.dateTime = value;
                        break;
                    case 3:
                        indexItem.blockIndex = value;
                        break;
                    case 58:
                        indexItem.upsDowns = value;
                        break;
                    case 8:
                        indexItem.indexChg = value;
                        indexItem.indexChg = FormatUtility.formatByPower(indexItem.indexChg, 2);
                        break;
                    case 57:
                        indexItem.preCloseBlockIndex = value;
                        break;
                    case 6:
                        indexItem.turnoverRate = value;
                        indexItem.turnoverRate = FormatUtility.formatByPower(indexItem.turnoverRate, 2);
                        break;
                    case 50:
                        indexItem.buyNum = value;
                        indexItem.buyNum = FormatUtility.formatVolumeRowData(indexItem.buyNum, "bk");
                        break;
                    case 51:
                        indexItem.sellNum = value;
                        indexItem.sellNum = FormatUtility.formatVolumeRowData(indexItem.sellNum, "bk");
                        break;
                    case 48:
                        indexItem.committee = value;
                        indexItem.committee = FormatUtility.formatByPower(indexItem.committee, 2);
                        break;
                    case 49:
                        indexItem.deviation = value;
                        indexItem.deviation = FormatUtility.formatVolumeRowData(indexItem.deviation, "bk");
                        break;
                    case 38:
                        indexItem.totalMarketValue = value;
                        break;
                    case 52:
                        indexItem.ttm = value;
                        // ttm and lyr use power 4, while the change, rate and amplitude columns
                        // use power 2.
                        indexItem.ttm = FormatUtility.formatByPower(indexItem.ttm, 4);
                        break;
                    case 53:
                        indexItem.lyr = value;
                        indexItem.lyr = FormatUtility.formatByPower(indexItem.lyr, 4);
                        break;
                    case 54:
                        indexItem.marketRate = value;
                        break;
                    // Column 7 holds a JSON array in text form that is copied into ratioUpDown
                    // element by element; unparsable text is logged and ratioUpDown keeps its
                    // previous value, which toQuoteItem then checks for null.
                    case 7:
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                JSONArray jsonArray = new JSONArray(value);
                                indexItem.ratioUpDown = new String[jsonArray.length()];
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    indexItem.ratioUpDown[j] = jsonArray.optString(j);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 11:
                        indexItem.largeMoneyNetInflow = value;
                        break;
                    case 12:
                        indexItem.bigMoneyNetInflow = value;
                        break;
                    case 13:
                        indexItem.midMoneyNetInflow = value;
                        break;
                    case 14:
                        indexItem.smallMoneyNetInflow = value;
                        break;
                    case 18:
                        indexItem.mainforceMoneyNetInflow5 = value;
                        break;
                    case 19:
                        indexItem.mainforceMoneyNetInflow10 = value;
                        break;
                    case 20:
                        indexItem.largeVolumeB = value;
                        indexItem.largeVolumeB = FormatUtility.formatVolumeRowData(indexItem.largeVolumeB, "bk");
                        break;
                    case 21:
                        indexItem.largeVolumeS = value;
                        indexItem.largeVolumeS = FormatUtility.formatVolumeRowData(indexItem.largeVolumeS, "bk");
                        break;
                    case 22:
                        indexItem.largeMoneyB = value;
                        break;
                    case 23:
                        indexItem.largeMoneyS = value;
                        break;
                    case 24:
                        indexItem.bigVolumeB = value;
                        indexItem.bigVolumeB = FormatUtility.formatVolumeRowData(indexItem.bigVolumeB, "bk");
                        break;
                    case 25:
                        indexItem.bigVolumeS = value;
                        indexItem.bigVolumeS = FormatUtility.formatVolumeRowData(indexItem.bigVolumeS, "bk");
                        break;
                    case 26:
                        indexItem.bigMoneyB = value;
                        break;
                    case 27:
                        indexItem.bigMoneyS = value;
                        break;
                    case 28:
                        indexItem.midVolumeB = value;
                        indexItem.midVolumeB = FormatUtility.formatVolumeRowData(indexItem.midVolumeB, "bk");
                        break;
                    case 29:
                        indexItem.midVolumeS = value;
                        indexItem.midVolumeS = FormatUtility.formatVolumeRowData(indexItem.midVolumeS, "bk");
                        break;
                    case 30:
                        indexItem.midMoneyB = value;
                        break;
                    case 31:
                        indexItem.midMoneyS = value;
                        break;
                    case 32:
                        indexItem.smallVolumeB = value;
                        indexItem.smallVolumeB = FormatUtility.formatVolumeRowData(indexItem.smallVolumeB, "bk");
                        break;
                    case 33:
                        indexItem.smallVolumeS = value;
                        indexItem.smallVolumeS = FormatUtility.formatVolumeRowData(indexItem.smallVolumeS, "bk");
                        break;
                    case 34:
                        indexItem.smallMoneyB = value;
                        break;
                    case 35:
                        indexItem.smallMoneyS = value;
                        break;
                    case 39:
                        indexItem.mainforceMoneyNetInflow20 = value;
                        break;
                    case 40:
                        indexItem.ratioMainforceMoneyNetInflow5 = value;
                        break;
                    case 41:
                        indexItem.ratioMainforceMoneyNetInflow10 = value;
                        break;
                    case 42:
                        indexItem.ratioMainforceMoneyNetInflow20 = value;
                        break;
                    case 59:
                        indexItem.amplitude = value;
                        indexItem.amplitude = FormatUtility.formatByPower(indexItem.amplitude, 2);
                        break;
                    case 9:
                        indexItem.indexChg5 = value;
                        indexItem.indexChg5 = FormatUtility.formatByPower(indexItem.indexChg5, 2);
                        break;
                    case 10:
                        indexItem.indexChg10 = value;
                        indexItem.indexChg10 = FormatUtility.formatByPower(indexItem.indexChg10, 2);
                        break;
                    case 4:
                        indexItem.blockChg = value;
                        indexItem.blockChg = FormatUtility.formatByPower(indexItem.blockChg, 2);
                        break;
                    case 5:
                        indexItem.averageChg = value;
                        indexItem.averageChg = FormatUtility.formatByPower(indexItem.averageChg, 2);
                        break;
                }
            }
            // Both run once per row, after every value has been assigned, so they see the complete
            // item.
            indexItem.caculateOptionChangeRate();
            indexItem.formatColumnValue();
            plateIndexResponse.indexItems.add(indexItem);
        }

        return plateIndexResponse;
    }
}
