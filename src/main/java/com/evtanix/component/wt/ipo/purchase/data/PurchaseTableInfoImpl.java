/*
 * Turns a StuffTableStruct table into a list of purchase items, where each item holds ten string
 * cells from one row. The table constructor passes the struct to
 * PurchaseItemInfoImpl.parsePurchaseItemList, which makes one item per row. Each item reads its
 * cells by column id through getCellValue and passes each cell through a pass method that returns
 * it unchanged. Items can also be built from ten strings, and tables from a list that is already
 * built. Tables and items are equal by content, checked through the PurchaseTableInfo and
 * PurchaseItemInfo getters.
 */
package com.evtanix.component.wt.ipo.purchase.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PurchaseTableInfoImpl extends PurchaseTableInfo {
    /**
     * Null when the struct has no table head names or ids; otherwise one item per row, in row
     * order.
     */
    public final List<PurchaseItemInfo> dataList;

    public PurchaseTableInfoImpl(StuffTableStruct stuffTableStruct) {
        dataList = parsePurchaseItems(stuffTableStruct);
    }

    public PurchaseTableInfoImpl(List<PurchaseItemInfo> dataList) {
        // Keeps the given list without copying it.
        this.dataList = dataList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PurchaseTableInfo)) {
            return false;
        }
        PurchaseTableInfo that = (PurchaseTableInfo) o;
        // Matches any PurchaseTableInfo with an equal item list, including two tables whose lists
        // are both null.
        return Objects.equals(dataList, that.getItems());
    }

    @Override
    public String toString() {
        return "PurchaseTableInfo{" +
                "dataList=" + dataList +
                '}';
    }

    public static class PurchaseItemInfoImpl extends PurchaseItemInfo {
        public final String stockName;
        public final String stockCode;
        public final String stockPrice;
        public final String topLimit;
        public final String stepCount;
        public final String stockMarket;
        public final String hasPurchaseNum;
        public final String tradeMarketCode;
        public final String kcbDebtFlag;
        public final String unit;

        /**
         * Each field comes from the column whose id matches its getFieldNNNN getter, for example
         * stockCode from 2102 and unit from 2222; a column that is absent or shorter than the row
         * index leaves that field null.
         */
        public PurchaseItemInfoImpl(StuffTableStruct stuffTableStruct,
                                    int index) {
            stockName = passStockName(getCellValue(stuffTableStruct, index, 2103));
            stockCode = passStockCode(getCellValue(stuffTableStruct, index, 2102));
            stockPrice = passStockPrice(getCellValue(stuffTableStruct, index, 2127));
            topLimit = passTopLimit(getCellValue(stuffTableStruct, index, 2221));
            stepCount = passStepCount(getCellValue(stuffTableStruct, index, 2900));
            stockMarket = passStockMarket(getCellValue(stuffTableStruct, index, 2108));
            hasPurchaseNum = passHasPurchaseNum(getCellValue(stuffTableStruct, index, 2126));
            tradeMarketCode = passTradeMarketCode(getCellValue(stuffTableStruct, index, 2167));
            kcbDebtFlag = passKcbDebtFlag(getCellValue(stuffTableStruct, index, 3704));
            unit = passUnit(getCellValue(stuffTableStruct, index, 2222));
        }

        /**
         * Arguments go straight into the fields with no checks, in the same order that toString
         * prints them.
         */
        public PurchaseItemInfoImpl(String stockName, String stockCode, String stockPrice, String topLimit,
                                    String stepCount, String stockMarket, String hasPurchaseNum,
                                    String tradeMarketCode, String kcbDebtFlag, String unit) {
            this.stockName = stockName;
            this.stockCode = stockCode;
            this.stockPrice = stockPrice;
            this.topLimit = topLimit;
            this.stepCount = stepCount;
            this.stockMarket = stockMarket;
            this.hasPurchaseNum = hasPurchaseNum;
            this.tradeMarketCode = tradeMarketCode;
            this.kcbDebtFlag = kcbDebtFlag;
            this.unit = unit;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PurchaseItemInfo)) {
                return false;
            }
            PurchaseItemInfo that = (PurchaseItemInfo) o;
            // Each field is matched against the getter numbered after the column it was read from,
            // so an item equals any PurchaseItemInfo whose ten getField values are equal, nulls
            // included.
            return Objects.equals(stockName, that.getField2103()) &&
                    Objects.equals(stockCode, that.getField2102()) &&
                    Objects.equals(stockPrice, that.getField2127()) &&
                    Objects.equals(topLimit, that.getField2221()) &&
                    Objects.equals(stepCount, that.getField2900()) &&
                    Objects.equals(stockMarket, that.getField2108()) &&
                    Objects.equals(hasPurchaseNum, that.getField2126()) &&
                    Objects.equals(tradeMarketCode, that.getField2167()) &&
                    Objects.equals(kcbDebtFlag, that.getField3704()) &&
                    Objects.equals(unit, that.getField2222());
        }

        @Override
        public String toString() {
            return "PurchaseItemInfo{" +
                    "stockName=" + stockName +
                    ", stockCode=" + stockCode +
                    ", stockPrice=" + stockPrice +
                    ", topLimit=" + topLimit +
                    ", stepCount=" + stepCount +
                    ", stockMarket=" + stockMarket +
                    ", hasPurchaseNum=" + hasPurchaseNum +
                    ", tradeMarketCode=" + tradeMarketCode +
                    ", kcbDebtFlag=" + kcbDebtFlag +
                    ", unit=" + unit + '}';
        }

        public static final List<PurchaseItemInfo> parsePurchaseItemList(StuffTableStruct stuffTableStruct) {
            List<PurchaseItemInfo> result = new ArrayList<>();
            int len = stuffTableStruct.getRow();
            String[] head = stuffTableStruct.getTableHead();
            int[] headId = stuffTableStruct.getTableHeadId();
            // Only the presence of head names and ids is tested; if either is missing the result
            // is null rather than an empty list, so callers of getItems must allow for null.
            boolean validity = headId != null && head != null;
            if (!validity) {
                return null;
            }
            // Builds one item per row, from 0 to getRow() minus 1; with a getRow of 0 or less the
            // list is empty.
            for (int i = 0; i < len; i++) {
                result.add(new PurchaseItemInfoImpl(stuffTableStruct, i));
            }
            return result;
        }

        // Returns the cell of the given column for the row, or null when the row is out of range
        public static String getCellValue(StuffTableStruct stuffTableStruct, int index, int fieldId) {
            String[] data = stuffTableStruct.getData(fieldId);
            // Negative indexes and indexes at or past the column length both fall through to null,
            // for example row 5 of a column with 5 entries.
            if (data != null && data.length > index && index >= 0) {
                return data[index];
            }
            return null;
        }

        /**
         * Each getFieldNNNN below returns the field read from column NNNN, and each pass method
         * returns its argument unchanged, so the stored values equal the raw cells.
         */
        @Override
        public String getField2126() {
            return hasPurchaseNum;
        }

        /**
         * The pass methods are final, so the constructor that calls them gets the same unchanged
         * result even when the class is subclassed.
         */
        public final String passHasPurchaseNum(String value) {
            return value;
        }

        @Override
        public String getField3704() {
            return kcbDebtFlag;
        }

        public final String passKcbDebtFlag(String value) {
            return value;
        }

        @Override
        public String getField2900() {
            return stepCount;
        }

        public final String passStepCount(String value) {
            return value;
        }

        @Override
        public String getField2102() {
            return stockCode;
        }

        public final String passStockCode(String value) {
            return value;
        }

        @Override
        public String getField2108() {
            return stockMarket;
        }

        public final String passStockMarket(String value) {
            return value;
        }

        @Override
        public String getField2103() {
            return stockName;
        }

        public final String passStockName(String value) {
            return value;
        }

        @Override
        public String getField2127() {
            return stockPrice;
        }

        public final String passStockPrice(String value) {
            return value;
        }

        @Override
        public String getField2221() {
            return topLimit;
        }

        public final String passTopLimit(String value) {
            return value;
        }

        @Override
        public String getField2167() {
            return tradeMarketCode;
        }

        public final String passTradeMarketCode(String value) {
            return value;
        }

        @Override
        public String getField2222() {
            return unit;
        }

        public final String passUnit(String value) {
            return value;
        }
    }

    @Override
    public List<PurchaseItemInfo> getItems() {
        // Returns the stored list itself, so callers see the same object and can change it.
        return dataList;
    }

    public final List<PurchaseItemInfo> parsePurchaseItems(StuffTableStruct stuffTableStruct) {
        // Delegates to the static parser, so the table holds whatever that parser returns, null
        // included.
        return PurchaseItemInfoImpl.parsePurchaseItemList(stuffTableStruct);
    }
}
