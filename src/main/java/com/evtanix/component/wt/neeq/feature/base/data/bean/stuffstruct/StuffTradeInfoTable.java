/*
 * Builds a fixed snapshot of a trade list from a StuffTableStruct: a header of column labels, one
 * row object per table row, and two integers read from the struct's extra data. The outer
 * constructor reads the total size, then the position, the header and the rows. Each of these
 * helpers touches only the struct, so none depends on another. The header and row classes use the
 * same eight column ids, and each passes its raw strings through identity formatters. Equality in
 * all three classes reads the other side through base-class getters, so an instance can equal
 * another implementation that holds the same values.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the parsed table. All four fields are final and set once by a constructor, and the getters
 * return the stored references, the list included.
 */
public final class StuffTradeInfoTable extends TradeInfoTable {

    /**
     * Value of extra item 34056, or 0 when it is absent or fails the type test; exposed through
     * getTotalCount.
     */
    public final int totalSize;
    /**
     * Value of extra item 34055, or 0 in the same cases; getRowCount returns this value, which is
     * independent of dataList.size().
     */
    public final int pos;
    public final TradeInfoListHead tableHead;
    /**
     * Holds one entry per struct row when parsed; the second constructor stores whatever list it
     * receives.
     */
    public final List<TradeInfoTable.TradeInfoListData> dataList;

    /**
     * Each reader runs before any field is assigned, which works because none of them reads this
     * object's own state.
     */
    public StuffTradeInfoTable(StuffTableStruct tableStruct) {
        this.totalSize = readTotalSize(tableStruct);
        this.pos = readPos(tableStruct);
        this.tableHead = readTableHead(tableStruct);
        this.dataList = readDataList(tableStruct);
    }

    /**
     * Stores the given values as they are, with no null or range checks.
     */
    public StuffTradeInfoTable(int totalSize, int pos, TradeInfoListHead tableHead,
            List<TradeInfoTable.TradeInfoListData> dataList) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }

    /**
     * Returns 0 unless the data type of item 34055, masked with 28672, is exactly 8192 and the
     * value is non-null. For example, 8195 passes because 8195 & 28672 = 8192, while 12288 & 28672
     * = 12288 gives 0.
     */
    public final int readPos(StuffTableStruct tableStruct) {
        // only integer-typed extra data carries the position
        int dataType = tableStruct.getDataType(34055) & 28672;
        if (dataType != 8192) {
            return 0;
        }

        Object value = tableStruct.getExtData(34055);
        if (value == null) {
            return 0;
        }
        // Once the type test passes, the value must be an Integer, because any other object type
        // throws ClassCastException here; the unboxed value is returned as is, negatives included.
        return ((Integer) value).intValue();
    }

    /**
     * Applies the same mask-and-compare test as readPos, but to item 34056, so a value stored
     * under a failing type still reads as 0.
     */
    public final int readTotalSize(StuffTableStruct tableStruct) {
        // only integer-typed extra data carries the total size
        int dataType = tableStruct.getDataType(34056) & 28672;
        if (dataType != 8192) {
            return 0;
        }

        Object value = tableStruct.getExtData(34056);
        if (value == null) {
            return 0;
        }

        return ((Integer) value).intValue();
    }

    /**
     * Delegates to the row class, so a table and a standalone row list come from the same loop.
     */
    public final List<TradeInfoTable.TradeInfoListData> readDataList(StuffTableStruct tableStruct) {
        return StuffTradeInfoListData.loadDataList(tableStruct);
    }

    /**
     * Labels come from the struct's head arrays, not from its rows, so a table with zero rows
     * still gets a header object.
     */
    public final TradeInfoListHead readTableHead(StuffTableStruct tableStruct) {
        return new StuffTradeInfoListHead(tableStruct);
    }

    /**
     * Accepts any TradeInfoTable and matches totalSize against getTotalCount and pos against
     * getRowCount. The list comparison follows List.equals, which depends on order and calls each
     * row's equals.
     */
    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if(! (o instanceof TradeInfoTable)) {
            return false;
        }

        TradeInfoTable other = (TradeInfoTable)o;

        return  this.totalSize == other.getTotalCount()
                && this.pos == other.getRowCount()
                && this.tableHead.equals(other.getHeader())
                && this.dataList.equals(other.getRows());
    }

    /**
     * Hashes the same four values that equals compares, so the two stay consistent between
     * instances of this class.
     */
    @Override
    public int hashCode() {
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    @Override
    public String toString() {
        return "TradeInfoTable{" +
                "totalSize=" + totalSize +
                ", pos=" + pos +
                ", tableHead=" + tableHead +
                ", dataList=" + dataList +
                '}';
    }

    @Override
    public List<TradeInfoListData> getRows() {
        return dataList;
    }

    /**
     * Reports pos, the value of extra item 34055, rather than a count taken from the list.
     */
    @Override
    public int getRowCount() {
        return pos;
    }

    @Override
    public TradeInfoListHead getHeader() {
        return tableHead;
    }

    @Override
    public int getTotalCount() {
        return totalSize;
    }

    /**
     * One table row: eight strings read at the same row index from eight columns, each null when
     * its column or row is missing.
     */
    public static class StuffTradeInfoListData extends TradeInfoTable.TradeInfoListData {
        public final String symbol;
        public final String symbolName;
        public final String tradeDate;
        public final String tradeTime;
        public final String price;
        public final String quantity;
        public final String actionName;
        public final String tradeAmount;

        /**
         * Each cell is looked up on its own, so a missing column leaves only its own field null
         * while the other fields still fill.
         */
        public StuffTradeInfoListData(StuffTableStruct tableStruct, int rowIndex) {
            this.symbol        = formatSymbol       (readCell(tableStruct, rowIndex, 2102));
            this.symbolName    = formatSymbolName   (readCell(tableStruct, rowIndex, 2103));
            this.tradeDate     = formatTradeDate    (readCell(tableStruct, rowIndex, 2141));
            this.tradeTime     = formatTradeTime    (readCell(tableStruct, rowIndex, 2142));
            this.price         = formatPrice        (readCell(tableStruct, rowIndex, 2129));
            this.quantity      = formatQuantity     (readCell(tableStruct, rowIndex, 2128));
            this.actionName    = formatActionName   (readCell(tableStruct, rowIndex, 2109));
            this.tradeAmount   = formatTradeAmount  (readCell(tableStruct, rowIndex, 2131));
        }

        /**
         * Stores values as given; null fields are allowed, and equals handles them through
         * Objects.equals.
         */
        public StuffTradeInfoListData(String symbol, String symbolName, String tradeDate, String tradeTime,
                String price, String quantity, String actionName, String tradeAmount) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.tradeDate = tradeDate;
            this.tradeTime = tradeTime;
            this.price = price;
            this.quantity = quantity;
            this.actionName = actionName;
            this.tradeAmount = tradeAmount;
        }

        /**
         * Compares field by field with any TradeInfoListData through its getField getters;
         * Objects.equals treats two null cells as equal, and all eight must match.
         */
        @Override
        public boolean equals(Object o) {

            if (o == this) {
                return true;
            }

            if(! (o instanceof TradeInfoTable.TradeInfoListData)) {
                return false;
            }

            TradeInfoTable.TradeInfoListData other = (TradeInfoTable.TradeInfoListData)o;

            return       Objects.equals(this.symbol, other.getField2102())
                    &&   Objects.equals(this.symbolName, other.getField2103())
                    &&   Objects.equals(this.tradeDate, other.getField2141())
                    &&   Objects.equals(this.tradeTime, other.getField2142())
                    &&   Objects.equals(this.price, other.getField2129())
                    &&   Objects.equals(this.quantity, other.getField2128())
                    &&   Objects.equals(this.actionName, other.getField2109())
                    &&   Objects.equals(this.tradeAmount, other.getField2131());
        }

        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, tradeDate, tradeTime, price, quantity, actionName, tradeAmount);
        }

        @Override
        public String toString() {
            return "TradeInfoListData{" +
                    "symbol=" + symbol +
                    ", symbolName=" + symbolName +
                    ", tradeDate=" + tradeDate +
                    ", tradeTime=" + tradeTime +
                    ", price=" + price +
                    ", quantity=" + quantity +
                    ", actionName=" + actionName +
                    ", tradeAmount=" + tradeAmount +
                    '}';
        }

        @Override
        public String getField2102 () {
            return symbol;
        }

        @Override
        public String getField2103 () {
            return symbolName;
        }

        @Override
        public String getField2141 () {
            return tradeDate;
        }

        @Override
        public String getField2142 () {
            return tradeTime;
        }

        @Override
        public String getField2129 () {
            return price;
        }

        @Override
        public String getField2128 () {
            return quantity;
        }

        @Override
        public String getField2109 () {
            return actionName;
        }

        @Override
        public String getField2131 () {
            return tradeAmount;
        }

        /**
         * Identity pass-through. All eight format methods are final, so a subclass cannot change
         * what the constructor stores.
         */
        public final String formatSymbol(String symbol) {
            return symbol;
        }

        public final String formatSymbolName(String symbolName) {
            return symbolName;
        }

        public final String formatTradeDate(String tradeDate) {
            return tradeDate;
        }

        public final String formatTradeTime(String tradeTime) {
            return tradeTime;
        }

        public final String formatPrice(String price) {
            return price;
        }

        public final String formatQuantity(String quantity) {
            return quantity;
        }

        public final String formatActionName(String actionName) {
            return actionName;
        }

        public final String formatTradeAmount(String tradeAmount) {
            return tradeAmount;
        }

        /**
         * Builds rows 0 through getRow() minus 1 in order; a row count of 0 or less yields an
         * empty ArrayList. When getRow() exceeds a column's length, those rows get null for that
         * column instead of failing.
         */
        public static final List<TradeInfoListData> loadDataList(StuffTableStruct tableStruct) {
            List<TradeInfoListData> dataList = new ArrayList<>();
            int size = tableStruct.getRow();
            for(int i = 0; i < size; ++i) {
                dataList.add(new StuffTradeInfoListData(tableStruct, i));
            }
            return dataList;
        }

        /**
         * Returns null for a missing column, a row past the end of the column, or a negative row.
         * With a 3-element column, row 2 returns the third cell and row 3 returns null.
         */
        public static String readCell(StuffTableStruct stuffTable, int rowPos, int columnId) {
            String[] colData = stuffTable.getData(columnId);
            if(colData == null) {
                return null;
            }

            if( colData.length <= rowPos ) {
                return null;
            }

            // This check still comes before the array access, so a negative row never reaches the
            // indexing and cannot throw.
            if(rowPos < 0) {
                return null;
            }

            return colData[rowPos];
        }
    }

    /**
     * Column labels for the same eight ids as the row class, taken from the struct's parallel
     * head-id and head-label arrays.
     */
    public static class StuffTradeInfoListHead extends TradeInfoListHead {
        public final String symbol;
        public final String symbolName;
        public final String tradeDate;
        public final String tradeTime;
        public final String price;
        public final String quantity;
        public final String actionName;
        public final String tradeAmount;

        /**
         * Calls findHeadValue once per column, rescanning the head ids each time; a column missing
         * from the head gets a null label.
         */
        public StuffTradeInfoListHead(StuffTableStruct tableStruct) {
            this.symbol        = formatSymbol       (findHeadValue(tableStruct, 2102 ));
            this.symbolName    = formatSymbolName   (findHeadValue(tableStruct, 2103 ));
            this.tradeDate     = formatTradeDate    (findHeadValue(tableStruct, 2141 ));
            this.tradeTime     = formatTradeTime    (findHeadValue(tableStruct, 2142 ));
            this.price         = formatPrice        (findHeadValue(tableStruct, 2129 ));
            this.quantity      = formatQuantity     (findHeadValue(tableStruct, 2128 ));
            this.actionName    = formatActionName   (findHeadValue(tableStruct, 2109 ));
            this.tradeAmount   = formatTradeAmount  (findHeadValue(tableStruct, 2131 ));
        }

        public StuffTradeInfoListHead(String symbol, String symbolName, String tradeDate, String tradeTime,
                String price, String quantity, String actionName, String tradeAmount) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.tradeDate = tradeDate;
            this.tradeTime = tradeTime;
            this.price = price;
            this.quantity = quantity;
            this.actionName = actionName;
            this.tradeAmount = tradeAmount;
        }

        /**
         * Uses the same field-by-field, null-tolerant comparison as the row class, here against
         * any TradeInfoListHead.
         */
        @Override
        public boolean equals(Object o) {

            if (o == this) {
                return true;
            }

            if(! (o instanceof TradeInfoTable.TradeInfoListHead)) {
                return false;
            }

            TradeInfoTable.TradeInfoListHead other = (TradeInfoTable.TradeInfoListHead)o;
            return       Objects.equals(this.symbol, other.getField2102())
                    &&   Objects.equals(this.symbolName, other.getField2103())
                    &&   Objects.equals(this.tradeDate, other.getField2141())
                    &&   Objects.equals(this.tradeTime, other.getField2142())
                    &&   Objects.equals(this.price, other.getField2129())
                    &&   Objects.equals(this.quantity, other.getField2128())
                    &&   Objects.equals(this.actionName, other.getField2109())
                    &&   Objects.equals(this.tradeAmount, other.getField2131());
        }

        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, tradeDate, tradeTime, price, quantity, actionName, tradeAmount);
        }

        @Override
        public String toString() {
            return "TradeInfoListHead{" +
                    "symbol=" + symbol +
                    ", symbolName=" + symbolName +
                    ", tradeDate=" + tradeDate +
                    ", tradeTime=" + tradeTime +
                    ", price=" + price +
                    ", quantity=" + quantity +
                    ", actionName=" + actionName +
                    ", tradeAmount=" + tradeAmount +
                    '}';
        }

        @Override
        public String getField2102 () {
            return symbol;
        }

        @Override
        public String getField2103 () {
            return symbolName;
        }

        @Override
        public String getField2141 () {
            return tradeDate;
        }

        @Override
        public String getField2142 () {
            return tradeTime;
        }

        @Override
        public String getField2129 () {
            return price;
        }

        @Override
        public String getField2128 () {
            return quantity;
        }

        @Override
        public String getField2109 () {
            return actionName;
        }

        @Override
        public String getField2131 () {
            return tradeAmount;
        }

        public final String formatSymbol(String symbol) {
            return symbol;
        }

        public final String formatSymbolName(String symbolName) {
            return symbolName;
        }

        public final String formatTradeDate(String tradeDate) {
            return tradeDate;
        }

        public final String formatTradeTime(String tradeTime) {
            return tradeTime;
        }

        public final String formatPrice(String price) {
            return price;
        }

        public final String formatQuantity(String quantity) {
            return quantity;
        }

        public final String formatActionName(String actionName) {
            return actionName;
        }

        public final String formatTradeAmount(String tradeAmount) {
            return tradeAmount;
        }

        /**
         * Finds the first slot whose id equals columnIndex and returns the label at that slot in
         * the parallel array. For example, ids {2102, 2103} with columnIndex 2103 give position 1
         * and so the second label. Null arrays, unequal lengths or no match give null; with
         * duplicate ids the first match wins because of the break.
         */
        public static String findHeadValue(StuffTableStruct tableStruct, int columnIndex) {
            int[] headId = tableStruct.getTableHeadId();
            if(headId == null) {
                return null;
            }

            String[] headStr = tableStruct.getTableHead();
            if(headStr == null) {
                return null;
            }

            // The two arrays are paired by position, so a length mismatch returns null for every
            // column instead of pairing ids with the wrong labels.
            if( headId.length != headStr.length) {
                return null;
            }

            // -1 means not found, since no valid slot index is negative.
            int position = -1;

            for(int i = 0; i < headId.length; ++i) {
                if(headId[i] == columnIndex) {
                    position = i;
                    break;
                }
            }

            if(position == -1) {
                return null;
            }

            return headStr[position];
        }
    }

}
