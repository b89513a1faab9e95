/*
 * Turns one StuffTableStruct response into a position table made of two integer counters from
 * extra data, a header of column titles and one row object per data row. The chunk constructor
 * fills totalSize, pos, tableHead and dataList in that order through its own read methods, and a
 * second constructor takes ready-made values. The header and the rows use the same ten field ids.
 * The header looks each id up in the table-head arrays, and a row reads the data column for that
 * id at its row index. The header keeps the market column as a string, while a row converts it to
 * a TradeMarketType through parseMarketType.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.component.base.utils.TradeMarketType;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements PositionTable. The row list is returned by getPositionList, pos by getRecordCount and
 * totalSize by getExtraCount.
 */
public final class PositionTableImpl extends PositionTable{

    /**
     * Read from extra-data id 34056. It is 0 when that value is absent or has another masked type.
     */
    public final int totalSize;

    /**
     * Read from extra-data id 34055, with the same fallback to 0.
     */
    public final int pos;

    public final PositionListHead tableHead;

    public final List<PositionListData> dataList;

    /**
     * Builds every field from the same chunk. A missing counter becomes 0, and a missing cell or
     * title becomes null instead of failing construction.
     */
    public PositionTableImpl(final StuffTableStruct chunk){
        totalSize = readTotalSize(chunk);
        pos = readPos(chunk);
        tableHead = readTableHead(chunk);
        dataList = readDataList(chunk);
    }

    public final int readPos(final StuffTableStruct chunk) {
        int result;
        // Masks the type with 0x7000 and reads the value only when the result is 0x2000. For
        // example, 0x2001 passes while 0x3000 does not, and both a failed check and a null value
        // give 0.
        int posType = chunk.getDataType(34055) & 0x7000;
        if (posType == 0x2000) {
            Integer tmp = (Integer) chunk.getExtData(34055);
            if (tmp == null) {

                result = 0;
            } else {
                result = tmp.intValue();
            }
        } else {
            result = 0;
        }
        return result;
    }

    public final int readTotalSize(final StuffTableStruct chunk) {
        int result;
        // Works the same way as readPos, using id 34056.
        int totalSizeType = chunk.getDataType(34056) & 0x7000;
        if (totalSizeType == 0x2000) {
            Integer tmp = (Integer) chunk.getExtData(34056);
            if (tmp == null) {

                result = 0;
            } else {
                result = tmp.intValue();
            }
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public boolean equals(final Object that) {
        if (that == this) {
            return true;
        }
        // Compares through the PositionTable getters, so any PositionTable subclass with equal
        // counters, an equal header and equal rows in the same order counts as equal.
        if (that instanceof PositionTable) {
            return totalSize == ((PositionTable) that).getExtraCount()
                    && pos == ((PositionTable) that).getRecordCount()
                    && tableHead.equals(((PositionTable) that).getListHead())
                    && dataList.equals(((PositionTable) that).getPositionList());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares.
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    @Override
    public String toString() {
        return "PositionTable{" +
                "totalSize=" + totalSize +
                ", pos=" + pos +
                ", tableHead=" + tableHead +
                ", dataList=" + dataList +
                '}';
    }

    /**
     * Null-tolerant Object comparison used by both nested equals methods. It covers the String
     * fields as well as the TradeMarketType field of a row.
     */
    private static boolean same(final Object a, final Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    /**
     * Delegates to buildRows, which creates one row object per chunk row.
     */
    public final List<PositionListData> readDataList(final StuffTableStruct chunk) {
        return PositionListDataImpl.buildRows(chunk);
    }

    public final PositionListHead readTableHead(final StuffTableStruct chunk) {
        return new PositionListHeadImpl(chunk);
    }

    /**
     * Stores the arguments as given, without reading a chunk. The list is kept by reference.
     */
    public PositionTableImpl(final int totalSize, final int pos, final PositionListHead tableHead, final List<PositionListData> dataList) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }

    @Override
    public List<PositionListData> getPositionList() {
        return dataList;
    }

    @Override
    public int getRecordCount() {
        return pos;
    }

    @Override
    public PositionListHead getListHead() {
        return tableHead;
    }

    @Override
    public int getExtraCount() {
        return totalSize;
    }

    /**
     * One position row. Nine of its fields are raw cell strings, and exchangeId holds the market
     * cell converted to TradeMarketType.
     */
    public static class PositionListDataImpl extends PositionListData{

        public final String symbol;

        public final String symbolName;

        public final TradeMarketType exchangeId;

        public final String marketCapitalisation;

        public final String floatProfit;

        public final String ratioProfit;

        public final String quantityCurrent;

        public final String quantityAvailable;

        public final String costPrice;

        public final String lastPrice;

        /**
         * Reads each column at this row. A missing or short column leaves only the affected value
         * null before parsing. The market cell, id 2106, goes through parseMarketType rather than
         * an identity parse.
         */
        public PositionListDataImpl(final StuffTableStruct chunk, final int row){
            symbol = parseSymbol(readCell(chunk, row, 2102));
            symbolName = parseSymbolName(readCell(chunk, row, 2103));
            exchangeId = parseMarketType(readCell(chunk, row, 2106));
            marketCapitalisation = parseMarketCapitalisation(readCell(chunk, row, 2125));
            floatProfit = parseFloatProfit(readCell(chunk, row, 2147));
            ratioProfit = parseRatioProfit(readCell(chunk, row, 3616));
            quantityCurrent = parseQuantityCurrent(readCell(chunk, row, 2117));
            quantityAvailable = parseQuantityAvailable(readCell(chunk, row, 2121));
            costPrice = parseCostPrice(readCell(chunk, row, 2122));
            lastPrice = parseLastPrice(readCell(chunk, row, 2124));
        }

        @Override
        public boolean equals(final Object that) {
            if (that == this) {
                return true;
            }
            if (that instanceof PositionListData) {
                // Pairs each field with the getter that returns it, for example floatProfit with
                // getProfitAndLoss and quantityAvailable with getUsableAmount. The market is
                // compared as a TradeMarketType through equals.
                return same(symbol, ((PositionListData) that).getCode())
                        && same(symbolName, ((PositionListData) that).getName())
                        && same(exchangeId, ((PositionListData) that).getMarketType())
                        && same(marketCapitalisation, ((PositionListData) that).getMarketValue())
                        && same(floatProfit, ((PositionListData) that).getProfitAndLoss())
                        && same(ratioProfit, ((PositionListData) that).getProfitRatio())
                        && same(quantityCurrent, ((PositionListData) that).getCurrentAmount())
                        && same(quantityAvailable, ((PositionListData) that).getUsableAmount())
                        && same(costPrice, ((PositionListData) that).getCostPrice())
                        && same(lastPrice, ((PositionListData) that).getCurrentPrice());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares. null values are allowed.
            return Objects.hash(symbol, symbolName, exchangeId, marketCapitalisation, floatProfit, ratioProfit, quantityCurrent, quantityAvailable, costPrice, lastPrice);
        }

        @Override
        public String toString() {
            return "PositionListData{" +
                    "symbol=" + symbol +
                    ", symbolName=" + symbolName +
                    ", exchangeId=" + exchangeId +
                    ", marketCapitalisation=" + marketCapitalisation +
                    ", floatProfit=" + floatProfit +
                    ", ratioProfit=" + ratioProfit +
                    ", quantityCurrent=" + quantityCurrent +
                    ", quantityAvailable=" + quantityAvailable +
                    ", costPrice=" + costPrice +
                    ", lastPrice=" + lastPrice +
                    '}';
        }

        /**
         * Creates one row object for each index from 0 to getRow() - 1. A count of zero or less
         * gives an empty list.
         */
        public static final List<PositionListData> buildRows(final StuffTableStruct chunk) {
            List<PositionListData> list = new ArrayList<>();
            final int rowCount = chunk.getRow();
            for (int row = 0; row < rowCount; ++row) {
                list.add(new PositionListDataImpl(chunk, row));
            }
            return list;
        }

        /**
         * Returns null for a missing column or for a row outside 0 to length - 1. For example, a
         * column of length 2 gives entries for rows 0 and 1 and null for row 2.
         */
        public static String readCell(final StuffTableStruct chunk, final int row, final int fieldId) {
            String[] fieldData = chunk.getData(fieldId);
            if ((null == fieldData) || (fieldData.length <= row) || (row < 0)) {
                return null;
            } else {
                return fieldData[row];
            }
        }

        /**
         * Builds a row from the given values without reading a chunk. exchangeId is passed in
         * already converted.
         */
        public PositionListDataImpl(final String symbol, final String symbolName, final TradeMarketType exchangeId, final String marketCapitalisation, final String floatProfit, final String ratioProfit, final String quantityCurrent, final String quantityAvailable, final String costPrice, final String lastPrice) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.exchangeId = exchangeId;
            this.marketCapitalisation = marketCapitalisation;
            this.floatProfit = floatProfit;
            this.ratioProfit = ratioProfit;
            this.quantityCurrent = quantityCurrent;
            this.quantityAvailable = quantityAvailable;
            this.costPrice = costPrice;
            this.lastPrice = lastPrice;
        }

        /**
         * Identity parse. The stored strings are exactly the cell strings, null included.
         */
        public final String parseSymbol(final String value) {
            return value;
        }

        public final String parseSymbolName(final String value) {
            return value;
        }

        public final String parseMarketCapitalisation(final String value) {
            return value;
        }

        public final String parseFloatProfit(final String value) {
            return value;
        }

        public final String parseRatioProfit(final String value) {
            return value;
        }

        public final String parseQuantityCurrent(final String value) {
            return value;
        }

        public final String parseQuantityAvailable(final String value) {
            return value;
        }

        public final String parseCostPrice(final String value) {
            return value;
        }

        public final String parseLastPrice(final String value) {
            return value;
        }

        /**
         * The getter names follow the base type, not the field names: getProfitAndLoss returns
         * floatProfit, getMarketValue returns marketCapitalisation and getCurrentAmount returns
         * quantityCurrent.
         */
        @Override
        public String getCostPrice() {
            return costPrice;
        }

        @Override
        public TradeMarketType getMarketType() {
            return exchangeId;
        }

        @Override
        public String getProfitAndLoss() {
            return floatProfit;
        }

        @Override
        public String getCurrentPrice() {
            return lastPrice;
        }

        @Override
        public String getMarketValue() {
            return marketCapitalisation;
        }

        @Override
        public String getUsableAmount() {
            return quantityAvailable;
        }

        @Override
        public String getCurrentAmount() {
            return quantityCurrent;
        }

        @Override
        public String getProfitRatio() {
            return ratioProfit;
        }

        @Override
        public String getCode() {
            return symbol;
        }

        @Override
        public String getName() {
            return symbolName;
        }

    }
    
    /**
     * Header for positions. Each field is the title for the id that the row class reads for the
     * same field, and the market title stays a String.
     */
    public static class PositionListHeadImpl extends PositionListHead{

        public final String symbol;

        public final String symbolName;

        public final String exchangeId;

        public final String marketCapitalisation;

        public final String floatProfit;

        public final String ratioProfit;

        public final String quantityCurrent;

        public final String quantityAvailable;

        public final String costPrice;

        public final String lastPrice;

        /**
         * Looks up each of the ten ids. A missing id, or header arrays that cannot be used, leave
         * that title null.
         */
        public PositionListHeadImpl(final StuffTableStruct chunk){
            symbol = parseSymbol(findTableHeadValue(chunk, 2102));
            symbolName = parseSymbolName(findTableHeadValue(chunk, 2103));
            exchangeId = parseExchangeId(findTableHeadValue(chunk, 2106));
            marketCapitalisation = parseMarketCapitalisation(findTableHeadValue(chunk, 2125));
            floatProfit = parseFloatProfit(findTableHeadValue(chunk, 2147));
            ratioProfit = parseRatioProfit(findTableHeadValue(chunk, 3616));
            quantityCurrent = parseQuantityCurrent(findTableHeadValue(chunk, 2117));
            quantityAvailable = parseQuantityAvailable(findTableHeadValue(chunk, 2121));
            costPrice = parseCostPrice(findTableHeadValue(chunk, 2122));
            lastPrice = parseLastPrice(findTableHeadValue(chunk, 2124));
        }

        @Override
        public boolean equals(final Object that) {
            if (that == this) {
                return true;
            }
            if (that instanceof PositionListHead) {
                // Uses the same field-to-getter pairing as the row's equals. Here every compared
                // value is a string, including the one from getMarketType.
                return same(symbol, ((PositionListHead) that).getCode())
                        && same(symbolName, ((PositionListHead) that).getName())
                        && same(exchangeId, ((PositionListHead) that).getMarketType())
                        && same(marketCapitalisation, ((PositionListHead) that).getMarketValue())
                        && same(floatProfit, ((PositionListHead) that).getProfitAndLoss())
                        && same(ratioProfit, ((PositionListHead) that).getProfitRatio())
                        && same(quantityCurrent, ((PositionListHead) that).getCurrentAmount())
                        && same(quantityAvailable, ((PositionListHead) that).getUsableAmount())
                        && same(costPrice, ((PositionListHead) that).getCostPrice())
                        && same(lastPrice, ((PositionListHead) that).getCurrentPrice());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, exchangeId, marketCapitalisation, floatProfit, ratioProfit, quantityCurrent, quantityAvailable, costPrice, lastPrice);
        }

        @Override
        public String toString() {
            return "PositionListHead{" +
                    "symbol=" + symbol +
                    ", symbolName=" + symbolName +
                    ", exchangeId=" + exchangeId +
                    ", marketCapitalisation=" + marketCapitalisation +
                    ", floatProfit=" + floatProfit +
                    ", ratioProfit=" + ratioProfit +
                    ", quantityCurrent=" + quantityCurrent +
                    ", quantityAvailable=" + quantityAvailable +
                    ", costPrice=" + costPrice +
                    ", lastPrice=" + lastPrice +
                    '}';
        }

        /**
         * Performs a first-match lookup. For example, ids {2124, 2122, 2124} with names {"Last",
         * "Cost", "Other"} and fieldId 2124 return "Last". Null arrays or arrays of unequal length
         * return null, because their indexes would not line up.
         */
        public static String findTableHeadValue(final StuffTableStruct chunk, final int fieldId) {
            final int[] ids = chunk.getTableHeadId();
            if (null == ids) { return null; }
            final String[] names = chunk.getTableHead();
            if (null == names) { return null; }
            if (ids.length != names.length) { return null; }
            int pos = -1;
            for (int testIndex = 0, len = ids.length; testIndex < len; ++testIndex) {
                if (ids[testIndex] == fieldId) {
                    pos = testIndex;
                    break;
                }
            }
            if (pos == -1) {
                // not found
                return null;
            }
            return names[pos];
        }

        /**
         * Builds a header from the given titles without reading a chunk.
         */
        public PositionListHeadImpl(final String symbol, final String symbolName, final String exchangeId, final String marketCapitalisation, final String floatProfit, final String ratioProfit, final String quantityCurrent, final String quantityAvailable, final String costPrice, final String lastPrice) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.exchangeId = exchangeId;
            this.marketCapitalisation = marketCapitalisation;
            this.floatProfit = floatProfit;
            this.ratioProfit = ratioProfit;
            this.quantityCurrent = quantityCurrent;
            this.quantityAvailable = quantityAvailable;
            this.costPrice = costPrice;
            this.lastPrice = lastPrice;
        }

        /**
         * Identity parse for titles. The stored value is the raw header string or null.
         */
        public final String parseSymbol(final String value) {
            return value;
        }

        public final String parseSymbolName(final String value) {
            return value;
        }

        public final String parseExchangeId(final String value) {
            return value;
        }

        public final String parseMarketCapitalisation(final String value) {
            return value;
        }

        public final String parseFloatProfit(final String value) {
            return value;
        }

        public final String parseRatioProfit(final String value) {
            return value;
        }

        public final String parseQuantityCurrent(final String value) {
            return value;
        }

        public final String parseQuantityAvailable(final String value) {
            return value;
        }

        public final String parseCostPrice(final String value) {
            return value;
        }

        public final String parseLastPrice(final String value) {
            return value;
        }

        /**
         * The getter names follow PositionListHead rather than the field names. getMarketType
         * returns the exchangeId title as a String.
         */
        @Override
        public String getCostPrice() {
            return costPrice;
        }

        @Override
        public String getMarketType() {
            return exchangeId;
        }

        @Override
        public String getProfitAndLoss() {
            return floatProfit;
        }

        @Override
        public String getCurrentPrice() {
            return lastPrice;
        }

        @Override
        public String getMarketValue() {
            return marketCapitalisation;
        }

        @Override
        public String getUsableAmount() {
            return quantityAvailable;
        }

        @Override
        public String getCurrentAmount() {
            return quantityCurrent;
        }

        @Override
        public String getProfitRatio() {
            return ratioProfit;
        }

        @Override
        public String getCode() {
            return symbol;
        }

        @Override
        public String getName() {
            return symbolName;
        }

    }
}
